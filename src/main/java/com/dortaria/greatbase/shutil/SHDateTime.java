package com.dortaria.greatbase.shutil;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The greatbase name for the date helpers (date arithmetic and formatting).
 */
public class SHDateTime extends com.dortaria.greatbase_reg.shutil.SHDateTime {

    public static class DateCalculation extends com.dortaria.greatbase_reg.shutil.SHDateTime.DateCalculation {

        /**
         * The same day at 00:00:00.000.
         */
        public static Date getZeroTime(Date date) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            return cal.getTime();
        }

        /**
         * Whole calendar days from startDate to endDate (negative when endDate is earlier); the
         * time of day is ignored.
         */
        public static int daysDifference(Date startDate, Date endDate) {
            long millis = getZeroTime(endDate).getTime() - getZeroTime(startDate).getTime();
            return (int) Math.round(millis / (24d * 60 * 60 * 1000));
        }

        /**
         * Whole months from startDate to endDate: a month counts once its day is reached, so
         * 15 Jan to 14 Mar is 1 and to 15 Mar is 2.
         */
        public static int monthsDifference(Date startDate, Date endDate) {
            Calendar start = Calendar.getInstance();
            start.setTime(startDate);
            Calendar end = Calendar.getInstance();
            end.setTime(endDate);
            int months = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                    + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
            if (end.get(Calendar.DAY_OF_MONTH) < start.get(Calendar.DAY_OF_MONTH)) {
                months--;
            }
            return months;
        }
    }

    public static class Formatter extends com.dortaria.greatbase_reg.shutil.SHDateTime.Formatter {

        /**
         * Re-formats a server date (read in English) for the given app language ("en", "in"):
         * month and day names come out in that language. Unparseable or null input comes back as
         * it is.
         */
        public static String fromValueToValueWithLocale(String value, String valueFormat, String returnFormat, String language) {
            if (value == null) {
                return null;
            }
            try {
                Date date = new SimpleDateFormat(valueFormat, Locale.US).parse(value);
                return new SimpleDateFormat(returnFormat, new Locale(language == null ? "en" : language)).format(date);
            } catch (ParseException e) {
                return value;
            }
        }

        public static String toDateWithLocale(String value, String valueFormat, String returnFormat, String language) {
            return fromValueToValueWithLocale(value, valueFormat, returnFormat, language);
        }

        /**
         * 1 for January to 12 for December.
         */
        public static int getDateMonth(Date date) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            return cal.get(Calendar.MONTH) + 1;
        }

        public static int getDateYear(Date date) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            return cal.get(Calendar.YEAR);
        }

        /**
         * The month's full name (1 = January) in the device language.
         */
        public static String getMonthFullName(int month) {
            return new DateFormatSymbols(Locale.getDefault()).getMonths()[month - 1];
        }

        /**
         * A time in milliseconds since the epoch (as text) in the given pattern; text that is no
         * number comes back as it is.
         */
        public static String fromMilliSecondToValue(String milliSecond, String requireFormat) {
            try {
                return toFormat(new Date(Long.parseLong(milliSecond)), requireFormat);
            } catch (NumberFormatException e) {
                return milliSecond;
            }
        }

        /**
         * True when both fall on the same calendar day.
         */
        public static boolean isToday(Date today, Date date) {
            return DateCalculation.daysDifference(today, date) == 0;
        }
    }
}
