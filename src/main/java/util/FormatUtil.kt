package util

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Values as the requests send them: dates in ISO form, amounts as exact decimals.
 */
object FormatUtil {
    const val API_DATE_PATTERN = "yyyy-MM-dd"

    /** Today, as the requests send a date. */
    fun currentDate(): String = SimpleDateFormat(API_DATE_PATTERN, Locale.US).format(Date())

    /** The amount as it reads in decimal (0.1 stays 0.1). */
    fun toBigDecimal(amount: Double): BigDecimal = BigDecimal.valueOf(amount)
}
