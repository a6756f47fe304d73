package utils

/** The text followed by [suffix] ("Tahapan" → "Tahapan -"); an empty text stays empty. */
fun String.withSuffix(suffix: String): String = if (isEmpty()) this else "$this $suffix"

/**
 * A label put in front of other text: runs of spaces made one and a single space at the end
 * ("Title:" → "Title: "); an empty label stays empty.
 */
fun String.normalize(): String {
    val text = trim().replace(Regex("\\s+"), " ")
    return if (text.isEmpty()) text else "$text "
}
