package links

/** The kinds of link the app's texts carry. */
object UriSchemes {

    /** A web page (http or https), opened in the browser; other links are the app's own. */
    fun isWebUrl(link: String): Boolean =
        link.startsWith("http://", ignoreCase = true) || link.startsWith("https://", ignoreCase = true)
}
