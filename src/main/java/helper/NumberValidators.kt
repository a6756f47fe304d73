package helper

/** Checks of a text's form. */
enum class NumberValidators(private val pattern: Regex) {
    /** Digits only (an account number, not a name). */
    NUMERIC(Regex("\\d+"));

    fun isValid(text: String): Boolean = pattern.matches(text)
}
