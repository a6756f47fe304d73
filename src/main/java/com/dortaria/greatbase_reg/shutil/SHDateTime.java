/*
 * Provides static date helpers in two nested groups: DateCalculation shifts dates on a Calendar
 * and builds day suffixes, and Formatter converts between Date and String with SimpleDateFormat.
 * Both groups create a fresh Calendar or formatter on every call, so no state is shared between
 * calls.
 */
package com.dortaria.greatbase_reg.shutil;

import android.annotation.SuppressLint;

import com.google.common.base.Preconditions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class SHDateTime {
    public static final String DATE_FORMATTER_TYPE_2 = "dd MMM yyyy";
    public static final String DATE_FORMATTER_TYPE_3 = "ddMMyyyy";

    public static class DateCalculation{
        public static Date getDatePlusDay(Date curDate, int day) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(curDate);
            // Setting the field past its range relies on Calendar's default leniency, so day 364
            // plus 5 rolls into the following year and a negative day moves back; the time of day
            // is kept.
            cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + day);
            return cal.getTime();
        }

        public static String getTodayDate(String requireFormat) {
            return new SimpleDateFormat(requireFormat, Locale.US).format(new Date());
        }

        public static Date getDatePlusMonths(Date curDate, int month) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(curDate);
            // Unlike Calendar.add, which clamps the day, a lenient set keeps the day of month, so
            // 31 January plus one month becomes 31 February and rolls into early March.
            cal.set(Calendar.MONTH,cal.get(Calendar.MONTH) + month);
            return cal.getTime();
        }

        public static Date getDateCountDate(Date startDate, Date endDate, int month) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            cal.set(Calendar.MONTH,cal.get(Calendar.MONTH) + month);

            // Caps the shifted start date at endDate; when the two are equal, endDate itself is
            // returned.
            if (cal.getTime().getTime() < endDate.getTime()) {
                return cal.getTime();
            } else {
                return endDate;
            }
        }

        public static String getDayOfMonthSuffix(int dayOfMonth) {
            Preconditions.checkArgument(dayOfMonth >= 1 && dayOfMonth <= 31, "illegal day of month: " + dayOfMonth);
            // 11 to 13 are checked before the last digit, so 11 gives th while 21 gives st and 23
            // gives rd; values outside 1 to 31 throw IllegalArgumentException.
            if (dayOfMonth >= 11 && dayOfMonth <= 13) {
                return "th";
            }
            switch (dayOfMonth % 10) {
                case 1:
                    return "st";
                case 2:
                    return "nd";
                case 3:
                    return "rd";
                default:
                    return "th";
            }
        }
    }

    public static class Formatter{
        public static String toFormat(Date date, String requireFormat) {
            SimpleDateFormat format = new SimpleDateFormat(requireFormat);
            return format.format(date);
        }

        public static Date toDate(String sDate, String requireFormat) {
            return toDate(sDate, requireFormat, false);
        }

        public static Date toDate(String sDate, String requireFormat, boolean isReturnNull) {
            Date date;
            SimpleDateFormat format = new SimpleDateFormat(requireFormat);
            try {
                date = format.parse(sDate);
            } catch (ParseException e) {
                e.printStackTrace();
                // On a parse failure the caller gets null or, by default, the current time.
                if (isReturnNull) return null;
                date = new Date();
            }
            return date;
        }

        public static String fromValueToValue(String value, String mValueDateFormat, String mReturnDateFormat){
            if (value == null)
                return null;
            SimpleDateFormat sdf = new SimpleDateFormat(mValueDateFormat);
            Date date;
            try {
                date = sdf.parse(value);
                return toFormat(date, mReturnDateFormat);
            } catch (ParseException e) {
                // Unparseable input comes back unchanged, so the result may still be in the source
                // format.
                return value;
            }
        }
    }

}
