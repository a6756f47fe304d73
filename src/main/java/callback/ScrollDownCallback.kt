package callback

/** Told when the "scroll down" button of a long page is tapped; the page then scrolls to its end. */
fun interface ScrollDownCallback {
    fun onScrollDown()
}
