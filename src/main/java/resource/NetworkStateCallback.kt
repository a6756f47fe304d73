package resource

import android.net.ConnectivityManager
import android.net.Network
import com.brivevex.byon.common_ui.base.BaseActivity

/**
 * The resumed screen's network listener: when the network comes back while the no-internet
 * screen is up, that screen (the resumed one) is asked to retry.
 */
class NetworkStateCallback(private val activity: BaseActivity) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        activity.runOnUiThread {
            if (NetworkErrorHandler.hasNoInternetDialog) {
                NetworkErrorHandler.hasNoInternetDialog = false
                activity.onRetryRequested()
            }
        }
    }
}
