package dk

/** Only the digits of a typed number (an ID card or phone number without spaces, dashes or "+"). */
fun String.digitOnly(): String = filter { it.isDigit() }

/**
 * A phone number or e-mail address shown with its middle hidden: a phone keeps its first four and
 * last two digits, an address the first two letters of its name and the whole domain.
 */
fun String.maskMobileOrEmail(): String {
    val at = indexOf('@')
    if (at < 0) return replace("(?<=\\d{4})\\d(?=\\d{2})".toRegex(), "*")
    val name = substring(0, at)
    return name.take(2) + "*".repeat((name.length - 2).coerceAtLeast(0)) + substring(at)
}
