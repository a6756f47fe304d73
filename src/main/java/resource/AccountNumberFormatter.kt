package resource

/**
 * Card and account numbers in groups of four digits ("1234 5678 9012").
 */
object AccountNumberFormatter {

    fun format(number: String, separator: String = " "): String =
        number.filterNot { it.isWhitespace() }.chunked(4).joinToString(separator)
}
