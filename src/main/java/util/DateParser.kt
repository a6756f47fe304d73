package util

import dateformat.DateFormatUtil
import java.text.SimpleDateFormat
import java.util.Locale

/** Reading and writing the dates the date fields show ("05 Jan 2025"). */
object DateParser {
    fun createSimpleDateFormatInstance(): SimpleDateFormat =
        SimpleDateFormat(DateFormatUtil.DISPLAY_DATE_PATTERN, Locale.getDefault()).apply { isLenient = false }
}
