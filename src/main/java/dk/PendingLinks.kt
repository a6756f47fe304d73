package dk

import android.content.Context

/**
 * A link the app was asked to open before it could: a web page ([webUrl]) or an app link
 * ([uriString]). [store] keeps the web link across restarts.
 */
object PendingLinks {

    var webUrl: String = ""

    var uriString: String = ""

    val store = Store()

    class Store {
        private var context: Context? = null

        fun init(context: Context) {
            this.context = context.applicationContext
            webUrl = prefs()?.getString(KEY, "").orEmpty()
        }

        fun save(url: String) {
            prefs()?.edit()?.putString(KEY, url)?.apply()
        }

        private fun prefs() = context?.getSharedPreferences("pending_links", Context.MODE_PRIVATE)
    }

    private const val KEY = "web_url"
}
