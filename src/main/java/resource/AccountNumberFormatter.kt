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
}
