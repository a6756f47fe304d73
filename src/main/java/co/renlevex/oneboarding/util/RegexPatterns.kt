package co.renlevex.oneboarding.util

/**
 * The input patterns of the onboarding forms (see Validator and InputFilterUtilities).
 */
object RegexPatterns {
    /** A mobile number as typed, without country code: 08 and digits (length is checked apart). */
    val cellphone = Regex("^08\\d+$")
    /** An office number with its area code: 0 and digits. */
    val workphone = Regex("^0\\d+$")
    val numeric = Regex("^\\d+$")
    val alphaNumeric = Regex("^[a-zA-Z0-9]+$")
    val alphabetWithSpace = Regex("^[a-zA-Z ]+$")
    /** An amount grouped by thousands as the fields show it, e.g. 1.500.000. */
    val priceWithThousandGrouping = Regex("^\\d{1,3}(\\.\\d{3})*$")
    /** The characters a text field takes (letters, digits, space and common punctuation). */
    val oneTextFieldChar = Regex("^[a-zA-Z0-9 .,'@/&()_+:-]+$")
    /** A user name needs a letter beside its digits. */
    val userName = Regex("[a-zA-Z]")
}
