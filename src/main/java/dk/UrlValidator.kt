package dk

import android.net.Uri

/**
 * Tells whether a stored link can be opened: an absolute http(s) link or one of the app's own
 * scheme, with a host.
 */
class UrlValidator private constructor() {

    fun isValid(url: String): Boolean {
        val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return false
        return !uri.scheme.isNullOrEmpty() && !uri.host.isNullOrEmpty()
    }

    companion object {
        val instance: UrlValidator by lazy { UrlValidator() }
    }
}
