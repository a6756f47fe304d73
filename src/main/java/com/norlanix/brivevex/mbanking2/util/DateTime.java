/*
 * Date helpers built on SHDateTime: format pattern constants, a day-level comparison with an
 * offset, and a count of recurrences between two dates. compareIsBefore shifts one date and
 * compares calendar days through isBefore, ignoring the time of day. getRecurringTime maps each
 * frequency to a day interval and divides the day difference from DateCalculation, with a
 * month-based count for monthly schedules.
 */
package com.norlanix.brivevex.mbanking2.util;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHLog;

import java.util.Calendar;
import java.util.Date;

public class DateTime extends SHDateTime {
    public final static String DayMonth = "dd MMMM"; // value<dd MMMM>, display<27 Januari>
    public final static String DayMonthYear = "dd MMM yyyy"; // value<dd MMM yyyy>, display<27 Jan 2009>
    public final static String DayMonthYear1 = "dd/MM/yyyy"; // value<dd/MM/yyyy>, display<27/01/2018>
    public final static String DayMonthYear12HourTime = "dd/MM/yyyy, hh:mma"; // value<dd/MM/yyyy, hh:mma>, display<27/01/2009, 09:34AM>
    public final static String DayMonthYear24HourTime = "dd-MM-yyyy HH:mm"; //Value<dd-MM-yyyy HH:mm>, display<27-01-2009 09:14>
    public final static String DayMonthYear2 = "yyyy-MM-dd"; // value<yyyy-MM-dd>, display<2009-01-27>
    public final static String DayMonthYear3 = "dd MMMM yyyy"; // value<dd MMMM yyyy>, display<27 Januari 2018>
    public final static String MonthDayYear12HourTime = "MMM dd, yyyy hh:mm:ss a";
    public final static String WeeksDayMonthYear12HourTime = "EEEE dd/MM/yyyy, hh:mma";
    public final static String MonthsNumeric = "M"; // value<M>, display<1>
    public final static String MonthsFullName = "MMMM"; // value<MMMM>, display<Januari>
    public final static String MonthsYear = "MM/yyyy"; //Values<MM/yyyy>
    public final static String Years = "yy"; //Values<yy>, display <18>
    public final static String YearsFullName = "yyyy"; // value<yyyy>

    /**
     * Each frequency appears under two names, and getRecurringTime treats each pair the same:
     * DAILY with HARIAN, WEEKLY with MINGGUAN, MONTHLY with BULANAN.
     */
    public enum FrequencyType {DAILY, WEEKLY, MONTHLY, HARIAN, MINGGUAN, BULANAN}

    public static boolean compareIsBefore(Date currenDate, Date compareDate, int dayAfter) {
        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTime(currenDate);
        // Setting DAY_OF_YEAR past the end of the year relies on the default lenient Calendar
        // rolling over, so adding 3 days to December 30 gives January 2 of the next year. A
        // negative dayAfter moves the date backwards.
        calendarCurrent.set(Calendar.DAY_OF_YEAR, calendarCurrent.get(Calendar.DAY_OF_YEAR) + dayAfter);

        Calendar calendarCompare = Calendar.getInstance();
        calendarCompare.setTime(compareDate);

        // True when compareDate falls on a day strictly earlier than currenDate plus dayAfter
        // days; the same day gives false.
        return isBefore(calendarCompare, calendarCurrent);
    }

    private static boolean isBefore(Calendar c1, Calendar c2) {
        int y1 = c1.get(Calendar.YEAR);
        int m1 = c1.get(Calendar.MONTH);
        int d1 = c1.get(Calendar.DATE);
        int y2 = c2.get(Calendar.YEAR);
        int m2 = c2.get(Calendar.MONTH);
        int d2 = c2.get(Calendar.DATE);

        // Compares year, month and day strictly, field by field. In the same year and month, day
        // 10 against day 11 gives true; month 5 against month 4 gives false whatever the days.
        return y1 < y2 || (y1 <= y2 && m1 <= m2 && (m1 < m2 || d1 < d2));
    }

    public static int getRecurringTime(Date startDate, Date endDate, FrequencyType type) {
        SHLog.i("this is getRecurringTime");
        Calendar _startRecurring = Calendar.getInstance();
        Calendar _lastRecurring = Calendar.getInstance();

        // Times are cleared on these calendars, but the counts below use the original startDate
        // and endDate.
        _startRecurring.setTime(DateCalculation.getZeroTime(startDate));
        _lastRecurring.setTime(DateCalculation.getZeroTime(endDate));

        int intervalTerm;

        switch (type) {
            case DAILY:
            case HARIAN:
                // Daily counts one occurrence per day plus the first. Weekly counts one per full 7
                // days plus the first, so 14 days apart gives 14 / 7 + 1 = 3.
                intervalTerm = 1;
                break;
            case WEEKLY:
            case MINGGUAN:
                intervalTerm = 7;
                break;
            case MONTHLY:
            case BULANAN:
                // In the first branch below, a month is approximated as 30 days.
                intervalTerm = 30;
                break;
            default:
                intervalTerm = 1;
                break;
        }

        if (intervalTerm == 30) {
            //Periksa tanggal
            Calendar startData = Calendar.getInstance();
            // Example for the month-based branch: starting on the 31st of month 0 and ending on
            // the 15th of month 2 in the same year, 31 > 15, so the count is 0 * 12 + 2 - 0 = 2.
            startData.setTime(startDate);

            Calendar endData = Calendar.getInstance();
            endData.setTime(endDate);

            // The extra occurrence is counted only when the end day-of-month has reached the
            // start's. Otherwise the count is the calendar months between them, start included.
            if (startData.get(Calendar.DATE) <= endData.get(Calendar.DATE))
                return DateCalculation.daysDifference(startDate, endDate) / intervalTerm + 1;
            else return (endData.get(Calendar.YEAR) - startData.get(Calendar.YEAR)) * 12
                    + endData.get(Calendar.MONTH) - startData.get(Calendar.MONTH);
        } else
            return DateCalculation.daysDifference(startDate, endDate) / intervalTerm + 1;
    }
}
