package resource

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.brivevex.byon.common_ui.base.BaseActivity

/**
 * The app-wide no-internet handling. The resumed screen (BaseActivity.onResume) points
 * [retryAction] and [noInternetAction] at itself and listens for the network through
 * [networkCallback]; a failed call asks for the no-internet screen with [showNoInternet].
 */
object NetworkErrorHandler {

    var retryAction: () -> Unit = {}

    var noInternetAction: () -> Unit = {}

    var networkCallback: NetworkStateCallback? = null

    /** True from the moment the no-internet screen is asked for until the network is back. */
    var hasNoInternetDialog: Boolean = false

    fun showNoInternet() {
        hasNoInternetDialog = true
        noInternetAction()
    }

    /**
     * For a screen that comes back while the no-internet screen is still asked for: once the
     * device is online again the screen retries; offline, it stays as it is.
     */
    fun showNoInternet(activity: BaseActivity) {
        if (isConnected(activity)) {
            hasNoInternetDialog = false
            activity.onRetryRequested()
        }
    }

    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }
}
