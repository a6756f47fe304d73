package formatter

import resource.AccountNumberFormatter

/** The card number in groups of four, as the card shows it. */
fun String.toCardNumber(): String = AccountNumberFormatter.format(this, " ")

/** The card number in groups of four, joined by [separator]. */
fun String.formatCardNumber(separator: String): String = AccountNumberFormatter.format(this, separator)
