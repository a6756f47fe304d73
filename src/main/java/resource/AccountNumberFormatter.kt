package resource

/**
 * Card and account numbers in groups of four digits ("1234 5678 9012").
 */
object AccountNumberFormatter {

    fun format(number: String, separator: String = " "): String =
        number.filterNot { it.isWhitespace() }.chunked(4).joinToString(separator)

    /** [value] followed by its [label] ("1.250 Poin Seru") when [withLabel] and both are there. */
    fun format(value: String, label: String, withLabel: Boolean): String =
        if (withLabel && value.isNotEmpty() && label.isNotEmpty()) "$value $label" else value

    /** A description on one line: its line breaks become spaces. */
    fun formatDescription(description: String): String = description.replace('\n', ' ').trim()

    /** An account number with all but its last four digits hidden, after its currency ("IDR •••• 7890"). */
    fun mask(accountNumber: String, currencyCode: String): String {
        val visible = accountNumber.takeLast(4)
        val hidden = "\u2022".repeat(accountNumber.length - visible.length)
        return listOf(currencyCode, format(hidden + visible)).filter { it.isNotEmpty() }.joinToString(" ")
    }
}
