package welcome

import com.brivevex.byon.common_ui.models.FeaturesWebView
import com.brivevex.byon.ui.prelogin.PreLoginActivity

/** A link in the maintenance notice: opens in the in-app web view. */
class MaintenanceLinkClickHandler(private val activity: PreLoginActivity) : (String) -> Unit {

    override fun invoke(url: String) {
        activity.openWebView(url, FeaturesWebView())
    }
}
