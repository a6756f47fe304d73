package validation

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Dates as the receipts show them.
 */
object DateFormatter {

    private val serverPatterns = listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

    /**
     * A server date ("2025-01-05T10:15:00") as "05 Jan 2025 10:15" (the time only when it has one);
     * any other text is kept as it is.
     */
    fun formatDate(text: String): String {
        serverPatterns.forEach { pattern ->
            try {
                val date = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(text)
                if (date != null) {
                    val shown = if (pattern.contains("HH")) "dd MMM yyyy HH:mm" else "dd MMM yyyy"
                    return SimpleDateFormat(shown, Locale.US).format(date)
                }
            } catch (e: ParseException) {
                // not this pattern
            }
        }
        return text
    }
}
