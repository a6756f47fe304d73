package util

import android.net.Uri

/**
 * Web addresses with query parameters.
 */
object UrlBuilder {

    /** [url] with [params] added as query parameters (encoded). */
    fun build(url: String, params: Map<String, String>): String =
        Uri.parse(url).buildUpon().apply {
            params.forEach { (key, value) -> appendQueryParameter(key, value) }
        }.build().toString()
}
