package common

import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/** Dates the server sends in ISO form ("2025-01-05", "2025-01-05T09:30:00"), as the screens show them. */
object DateFormatter {

    fun formatIsoDate(iso: String, pattern: String): String = format(iso, "yyyy-MM-dd", pattern)

    fun formatIsoDateTime(iso: String, pattern: String): String = format(iso, "yyyy-MM-dd'T'HH:mm:ss", pattern)

    /** [iso] read in [isoPattern] and shown in [pattern]; text in another form is kept as it is. */
    private fun format(iso: String, isoPattern: String, pattern: String): String = try {
        val parsed = SimpleDateFormat(isoPattern, Locale.US).parse(iso)
        if (parsed == null) iso else SimpleDateFormat(pattern, Locale.getDefault()).format(parsed)
    } catch (e: ParseException) {
        iso
    }
}

/** An exchange rate as the screens show it: up to four decimals, thousands separated. */
fun formatExchangeRate(rate: BigDecimal): String = String.format(Locale.US, "%,.4f", rate).trimEnd('0').trimEnd('.')
