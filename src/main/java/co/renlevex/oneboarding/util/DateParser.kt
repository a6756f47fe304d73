/*
 * Turns date text into Calendar objects and supplies the locale's day, month and year order with a
 * label for each. Long dates go through one shared formatter, while work dates get a new formatter
 * on each call. Both parsers start from the current time, so on a parse failure the caller
 * receives "now".
 */
package co.renlevex.oneboarding.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import co.renlevex.oneboarding.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@SuppressLint("ConstantLocale", "NewApi")
object DateParser {

    var LocalLongDateFormat = "dd MMMM yyyy"
    var WorkingDateFormat = "M/yyyy"
    val sdfLocalLongDate = SimpleDateFormat(LocalLongDateFormat, Locale.getDefault())
    /**
     * Read once when the object is first used and never refreshed. The month is zero-based, as
     * with all Calendar.MONTH values.
     */
    val CURRENT_YEAR = Calendar.getInstance().get(Calendar.YEAR)
    val CURRENT_MONTH = Calendar.getInstance().get(Calendar.MONTH)
    val MIN_BACK_DATE = CURRENT_YEAR - 100 // Min back date is 100 years ago

    fun getDateLocaleOrder(): List<String> {
        // Only the exact tag en-US gets month first. Tags such as en-GB fall back to day, month,
        // year.
        val dateFormat = if(Locale.getDefault().toLanguageTag() == "en-US") listOf("M","d","y") else listOf("d","M","y")
        return dateFormat.toMutableList()
            .filter { dateUnit -> listOf("d", "M", "y").contains(dateUnit)}
            .distinct()
    }

    fun getStringResourceFromDateCode(context: Context, code: CharSequence): String {
        // Any code other than "d" or "M", even an empty one, gets the year label.
        return when (code) {
            "d" -> context.getString(R.string.date)
            "M" -> context.getString(R.string.month)
            else -> context.getString(R.string.year)
        }
    }

    /**
     * The month name in the text must match the default locale's spelling. On failure the current
     * time is returned unchanged.
     */
    fun getCalendarFromLocalLongDate(longDateFormat: String): Calendar {
        val calendar = Calendar.getInstance()
        try {
            val date = sdfLocalLongDate.parse(longDateFormat)
            calendar.time = date
        } catch (e: ParseException) {
            Log.d("DateParser", e.localizedMessage)
        }
        return calendar
    }

    fun getCalendarByWorkDate(workDate: String): Calendar {
        val calendar = Calendar.getInstance()
        // The pattern has no day or time, so parsing sets the day to 1 and the time to midnight.
        val sdf = SimpleDateFormat(WorkingDateFormat, Locale.getDefault())
        try {
            val date = sdf.parse(workDate)
            calendar.time = date
        } catch (e: ParseException) {
            Log.d("DateParserException", e.localizedMessage)
        }
        return calendar
    }

}
