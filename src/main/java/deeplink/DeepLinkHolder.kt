package deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.brivevex.byon.ui.prelogin.PreLoginActivity
import session.AutoLoginFlag

/**
 * The app link the app was opened with, kept until a screen acts on it.
 */
object DeepLinkHolder {

    var uri: Uri? = null

    fun linkType(): ChatLinkType = ChatLinkType.fromUri(uri)

    /**
     * Hands the pending link to the pre-login screen, which takes the user through login to the
     * linked screen.
     */
    fun handle(activity: Activity) {
        if (uri == null) return
        // it goes on by itself (its login button shows on a bound phone only)
        if (linkType() != ChatLinkType.PRE_LOGIN) AutoLoginFlag.enabled = true
        activity.startActivity(
            Intent(activity, PreLoginActivity::class.java)
                .putExtra(".deeplinkName", linkType().name)
        )
    }

    fun open(activity: Activity, link: Uri) {
        uri = link
        handle(activity)
    }
}
