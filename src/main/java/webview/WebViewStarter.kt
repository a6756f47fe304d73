package webview

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import com.brivevex.byon.ui.webview.WebViewActivity

/** Opens the web view with [extras] (its page: ".paramWebView"). */
fun Activity.startWebViewActivity(vararg extras: Pair<String, Any?>) {
    startActivity(Intent(this, WebViewActivity::class.java).putExtras(bundleOf(*extras)))
}
