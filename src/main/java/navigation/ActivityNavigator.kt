package navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.os.bundleOf
import com.brivevex.byon.ui.webview.WebViewActivity

/**
 * Opens the in-app web view with its extras; [onFinishAction] runs once when that web view
 * closes.
 */
object ActivityNavigator {

    var onFinishAction: () -> Unit = {}

    /** The screen that opened the web view through [navigate]: a page ending with a transaction hands it back there. */
    var opener: Class<out Activity>? = null

    fun openWebView(activity: Activity, extras: Array<Pair<String, Any?>>) {
        activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtras(bundleOf(*extras)))
    }

    /**
     * As [openWebView]; [onFinished] runs when the web view closes, [fallback] when it can't
     * be opened.
     */
    fun navigate(
        activity: Activity,
        extras: Array<Pair<String, Any?>>,
        onFinished: () -> Unit,
        fallback: () -> Unit = {},
    ) {
        onFinishAction = onFinished
        opener = activity.javaClass
        try {
            openWebView(activity, extras)
        } catch (e: ActivityNotFoundException) {
            onFinishAction = {}
            fallback()
        }
    }
}
