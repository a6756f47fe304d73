package ki

/** Told the link of a ticker that was tapped. */
fun interface LinkClickListener {
    fun onLinkClick(link: String)
}

/** What a ticker does by default. */
object TickerDefaults {
    /** A tapped link of a ticker that only informs: nothing opens. */
    val onLinkClick = LinkClickListener {}
}
