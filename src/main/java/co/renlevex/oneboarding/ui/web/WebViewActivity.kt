/*
 * Shows either a web address or an HTML string in a WebView, chosen from intent extras. Callers
 * build those extras with withData. Terms content is not put in the extra: it is stored through
 * LocalCache, and setupViews reads it back when the type is WEB_VIEW_TNC.
 */
package co.renlevex.oneboarding.ui.web

import android.util.Patterns
import android.webkit.WebViewClient
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BaseActivity
import co.renlevex.oneboarding.util.LocalCache
import android.widget.ImageView
import android.webkit.WebView

// Views of web_view_activity, looked up by id (in place of the kotlinx.android.synthetic properties)
private val WebViewActivity.img_back: ImageView get() = findViewById(R.id.img_back)
private val WebViewActivity.webView: WebView get() = findViewById(R.id.webView)

class WebViewActivity : BaseActivity() {

    override val urlPage = ""

    override val layoutRes get() = R.layout.web_view_activity

    override fun setupViews() {
        img_back.setOnClickListener { doBack() }

        val typeWeb = intent.getIntExtra(WEB_TYPE, 0)
        // The terms type ignores CONTENT_WEB_KEY, which withData leaves empty for it, and reads
        // the cached text instead. Any other type uses the extra, or an empty string when the
        // extra is absent.
        var urlPage = if(typeWeb == WEB_VIEW_TNC) {
            tnc_content
        }
        else {
            intent.getStringExtra(CONTENT_WEB_KEY)?: ""
        }

        // Text matching the web-address pattern is loaded as a page with JavaScript enabled.
        // Anything else is rendered as inline HTML.
        if (Patterns.WEB_URL.matcher(urlPage).matches()) {
            // An address starting with http, which includes https, is kept as it is. Otherwise the
            // https: prefix is put in front.
            if(!urlPage.startsWith("http")) {
                urlPage = "https:$urlPage"
            }

            webView.settings?.javaScriptEnabled = true
            webView.webViewClient = WebViewClient()

            webView.loadUrl(urlPage)
        }
        else {
            webView.loadData(urlPage, "text/html; charset=utf-8", "UTF-8")
        }

    }

    override fun subscribeState() {

    }

    companion object {
        const val CONTENT_WEB_KEY = ".web_content"
        const val WEB_TYPE = ".webType"
        const val WEB_VIEW_GENERAL = 0
        const val WEB_VIEW_TNC = 1

        var tnc_content by LocalCache(".tncKey", "")

        /**
         * Returns the extra pairs for the intent. For WEB_VIEW_TNC the content is first written to
         * the cache and the extra is left empty.
         */
        fun withData(content : String, type: Int = WEB_VIEW_GENERAL) : Array<Pair<String, *>>
        {
            var tmpContent = content
            if(type == WEB_VIEW_TNC) {
                tnc_content = content
                tmpContent = ""
            }
            return arrayOf(
                CONTENT_WEB_KEY to tmpContent,
                WEB_TYPE to type
            )
        }
    }
}
