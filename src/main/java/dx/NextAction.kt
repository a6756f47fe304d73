package dx

/** What follows a settings step (for example agreeing to terms). */
fun interface NextAction {
    fun onNext()
}
