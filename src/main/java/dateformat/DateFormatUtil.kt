package dateformat

import util.FormatUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Converts the dates the screens show into the form the requests send.
 */
object DateFormatUtil {
    /** How the date fields show a date, e.g. "05 Jan 2025". */
    const val DISPLAY_DATE_PATTERN = "dd MMM yyyy"

    /** A shown date in the requests' form ("2025-01-05"); text in another form is kept as it is. */
    fun parsedDate(date: String): String = try {
        val parsed = SimpleDateFormat(DISPLAY_DATE_PATTERN, Locale.getDefault()).parse(date)
        if (parsed == null) date else SimpleDateFormat(FormatUtil.API_DATE_PATTERN, Locale.US).format(parsed)
    } catch (e: ParseException) {
        date
    }

    /** A date of the requests' form ("2025-01-05") as the date fields show it ("05 Jan 2025"). */
    fun formatDate(date: String): String = format(date, DISPLAY_DATE_PATTERN)

    /** A date of the requests' form ("2025-01-05") shown in [pattern] (the date fields' by default); text in another form is kept as it is. */
    fun format(date: String, pattern: String = DISPLAY_DATE_PATTERN): String = try {
        val parsed = SimpleDateFormat(FormatUtil.API_DATE_PATTERN, Locale.US).parse(date)
        if (parsed == null) date else SimpleDateFormat(pattern, Locale.getDefault()).format(parsed)
    } catch (e: ParseException) {
        date
    }

    /** [date] written in [from] ("yyMM") shown in [to] ("MM/yy"); text in another form is kept as it is. */
    fun formatDate(date: String, from: String, to: String): String = try {
        SimpleDateFormat(from, Locale.US).apply { isLenient = false }.parse(date)?.let { SimpleDateFormat(to, Locale.US).format(it) } ?: date
    } catch (e: ParseException) {
        date
    }
}
