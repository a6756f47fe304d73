/*
 * Static date helpers built on SimpleDateFormat and Calendar, creating a fresh formatter on each
 * call. convert and getDate use the device's default locale, while calToString and dateToString
 * fix Locale.US. The printDate pair use dateToString and startOfYesterday to put a today or
 * yesterday label before the formatted date. The difference helpers return raw milliseconds, which
 * convertMillistoDay turns into whole days.
 */
package com.tormero.onevcn_android.helper;

import android.app.Activity;

import com.tormero.onevcn_android.R;
import com.tormero.onevcn_android.connection.AppController;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateConverter {
    /**
     * Returns null when source does not match the pattern; the parse error is only printed.
     */
    public static Date convert(String source, String dateFormat){
        DateFormat format = new SimpleDateFormat(dateFormat);

        Date date = null;
        try {
            date = format.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static String getDate(long milliSeconds, String dateFormat)
    {
        DateFormat formatter = new SimpleDateFormat(dateFormat);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);

        return formatter.format(calendar.getTime());
    }

    public static String calToString(Calendar calendar, String format) {
        SimpleDateFormat judul = new SimpleDateFormat(format, Locale.US);
        return judul.format(calendar.getTime());
    }

    public static String dateToString(Date date, String format){
        return new SimpleDateFormat(format, Locale.US).format(date);
    }

    /**
     * Positive when date lies in the future: a date one hour ahead gives about 3600000.
     */
    public static long getDiff(Date date) {
        Date CurrentTime = new Date();
        long diff = date.getTime() - CurrentTime.getTime();
        return diff;
    }

    /**
     * The reverse sign of getDiff: positive for dates in the past.
     */
    public static long getDiffCurrentToPast(Date date) {
        Date CurrentTime = new Date();
        long diff = CurrentTime.getTime() - date.getTime();
        return diff;
    }

    /**
     * Positive when the first date is the later one.
     */
    public static long compare(Date firstDate, Date secondDate) {
        long diff = firstDate.getTime() - secondDate.getTime();
        return diff;
    }

    /**
     * Same time of day one day back, not midnight, so it does not equal startOfYesterday.
     */
    public static Date yesterday() {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return cal.getTime();
    }

    private static Date startOfYesterday() {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Both dates are cut to midnight in the default time zone before comparing, so any time on the
     * same calendar day counts as today. Today's label comes from the given activity and
     * yesterday's from the application instance; other dates get no label. The truncated date is
     * what gets formatted, so any time fields in format print as zero.
     */
    public static String printDate(Date date, String format, Activity activity){
        Date currentDate = new Date();
        Calendar calSource = Calendar.getInstance();
        calSource.setTime(currentDate);
        calSource.set(Calendar.HOUR_OF_DAY, 0);
        calSource.set(Calendar.MINUTE, 0);
        calSource.set(Calendar.SECOND, 0);
        calSource.set(Calendar.MILLISECOND, 0);

        Date curDate = calSource.getTime();

        Calendar calDest = Calendar.getInstance();
        calDest.setTime(date);
        calDest.set(Calendar.HOUR_OF_DAY, 0);
        calDest.set(Calendar.MINUTE, 0);
        calDest.set(Calendar.SECOND, 0);
        calDest.set(Calendar.MILLISECOND, 0);

        Date dt = calDest.getTime();

        if(dt.compareTo(curDate) == 0){
            return (activity.getString(R.string.msg_today) + ", " + dateToString(dt, format));
        } else if(dt.compareTo(startOfYesterday()) == 0){
            return (AppController.getInstance().getString(R.string.msg_yesterday) + ", " + dateToString(dt, format));
        } else {
            return "" + dateToString(dt, format);
        }
    }

    /**
     * Works like printDate, except that date only picks the label and rawDate is what gets
     * formatted, so the printed time keeps its hours and minutes.
     */
    public static String printDateHistory(Date date, Date rawDate, String format, Activity activity){
        Date currentDate = new Date();
        Calendar calSource = Calendar.getInstance();
        calSource.setTime(currentDate);
        calSource.set(Calendar.HOUR_OF_DAY, 0);
        calSource.set(Calendar.MINUTE, 0);
        calSource.set(Calendar.SECOND, 0);
        calSource.set(Calendar.MILLISECOND, 0);

        Date curDate = calSource.getTime();

        Calendar calDest = Calendar.getInstance();
        calDest.setTime(date);
        calDest.set(Calendar.HOUR_OF_DAY, 0);
        calDest.set(Calendar.MINUTE, 0);
        calDest.set(Calendar.SECOND, 0);
        calDest.set(Calendar.MILLISECOND, 0);

        Date dt = calDest.getTime();

        if(dt.compareTo(curDate) == 0){
            return (activity.getString(R.string.msg_today) + ", " + dateToString(rawDate, format));
        } else if(dt.compareTo(startOfYesterday()) == 0){
            return (AppController.getInstance().getString(R.string.msg_yesterday) + ", " + dateToString(rawDate, format));
        } else {
            return "" + dateToString(rawDate, format);
        }
    }

    /**
     * Counts whole days by integer division by 86400000 ms: 172800000 gives 2 and 100000000 gives
     * 1. Negative input truncates toward zero, so -100000000 gives -1.
     */
    public static long convertMillistoDay(long miliseconds){
        long count = 0;

        long hari = miliseconds / 86400000;
        long sisa = miliseconds % 86400000;

        count = hari;

        return count;
    }
}
