package eazyprolife

/** The footer button's action of an EazyProLife step: the next step. */
fun interface FooterDefaults {
    fun onNext()
}
