/*
 * Parses, reformats and compares date strings through caller-supplied SimpleDateFormat patterns,
 * and produces the current or a given time as formatted text. Parsing goes through java.util.Date
 * and Calendar. The elapsed-time method rebuilds both instants as Joda DateTime values so it can
 * count minutes and seconds between them. Parse failures are printed and mapped to a per-method
 * fallback instead of being thrown.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.util;

import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLLogger;
import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLValidator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.Seconds;

public class SLDateUtil {

	/**
	 * Shared patterns with a comma after the year and an abbreviated month name, whose text
	 * follows the default locale. SimpleDateFormat is not synchronized, so these shared instances
	 * must not be used from several threads at once.
	 */
	public static final SimpleDateFormat frontend_dateTimeFormat = new SimpleDateFormat(
			"yyyy,MMM dd HH:mm");

	public static final SimpleDateFormat frontend_dateTimeSecondFormat = new SimpleDateFormat(
			"yyyy,MMM dd HH:mm:ss");

	public static final SimpleDateFormat frontend_dateFormat = new SimpleDateFormat(
			"yyyy,MMM dd");

	/**
	 * Null or empty input gives "". Input that the original pattern cannot parse is logged and
	 * returned unchanged.
	 */
	public static String formatDateFormat(String dateStr,
			SimpleDateFormat originalFormat, SimpleDateFormat requiredFormat) {
		String result;
		try {
			if (!SLValidator.isNull(dateStr)) {
				Date parseDate = originalFormat.parse(dateStr);
				result = requiredFormat.format(parseDate);
			} else {
				result = "";
			}
		} catch (ParseException ex) {
			ex.printStackTrace();
			SLLogger.logDebug("CONVERT ", "formatted DateString : " + dateStr);
			result = dateStr;
		}
		return result;
	}

	/**
	 * Only the month and day-of-month fields of the two parsed dates are compared. Either string
	 * being null or empty, or a parse failure, gives false.
	 */
	public static boolean isSameDay(String date1, String date2,
			SimpleDateFormat originalFormat1, SimpleDateFormat originalFormat2) {
		boolean sameDay = false;
		if (!SLValidator.isNull(date1) && !SLValidator.isNull(date2)) {
			try {
				Date d1 = originalFormat1.parse(date1);
				Date d2 = originalFormat2.parse(date2);
				Calendar calendar1 = Calendar.getInstance();
				calendar1.setTime(d1);
				int day1 = calendar1.get(Calendar.DAY_OF_MONTH);
				int month1 = calendar1.get(Calendar.MONTH);

				Calendar calendar2 = Calendar.getInstance();
				calendar2.setTime(d2);
				int day2 = calendar2.get(Calendar.DAY_OF_MONTH);
				int month2 = calendar2.get(Calendar.MONTH);
				sameDay = (month1 == month2) && (day1 == day2);
			} catch (ParseException e) {
				e.printStackTrace();
				return false;
			}
		}
		return sameDay;
	}

	/**
	 * There is no null check here, unlike isSameDay, so both strings must be non-null; only the
	 * month field is compared.
	 */
	public static boolean isSameMonth(String date1, String date2,
			SimpleDateFormat originalFormat1, SimpleDateFormat originalFormat2) {
		boolean sameMonth = false;
		try {
			Date d1 = originalFormat1.parse(date1);
			Date d2 = originalFormat2.parse(date2);

			Calendar calendar1 = Calendar.getInstance();
			calendar1.setTime(d1);
			int month1 = calendar1.get(Calendar.MONTH);

			Calendar calendar2 = Calendar.getInstance();
			calendar2.setTime(d2);
			int month2 = calendar2.get(Calendar.MONTH);
			sameMonth = (month1 == month2);
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
		return sameMonth;
	}

	/**
	 * Get current device date and time on specific format
	 * 
	 * @param dateTimeFormat
	 *            : desired date time data format
	 * @return string of current device date and time
	 */
	public static String getDeviceDateTime(SimpleDateFormat dateTimeFormat) {
		return formatCalendarToDate(
				Calendar.getInstance(Locale.getDefault()), dateTimeFormat);
	}

	/**
	 * The calendar's instant is rendered in the time zone held by the format, not in the
	 * calendar's own zone.
	 */
	public static String formatCalendarToDate(Calendar calendar,
			SimpleDateFormat sourceFormat) {
		return sourceFormat.format(calendar.getTime());
	}

	/**
	 * Both strings must match the same pattern; the counts are positive when date2 is later than
	 * date1.
	 */
	public static String getDateDifferentsInSecondFormat(String date1,
			String date2, SimpleDateFormat originalFormat) {
		String resultString = "";
		String minute, second;
		try {
			Date d1 = originalFormat.parse(date1);
			Calendar calendar1 = Calendar.getInstance();
			calendar1.setTime(d1);
			// Calendar months start at 0 and Joda months at 1, hence the +1.
			DateTime dateTime1 = new DateTime(calendar1.get(Calendar.YEAR),
					calendar1.get(Calendar.MONTH) + 1,
					calendar1.get(Calendar.DAY_OF_MONTH),
					calendar1.get(Calendar.HOUR_OF_DAY),
					calendar1.get(Calendar.MINUTE),
					calendar1.get(Calendar.SECOND));

			Date d2 = originalFormat.parse(date2);
			Calendar calendar2 = Calendar.getInstance();
			calendar2.setTime(d2);
			DateTime dateTime2 = new DateTime(calendar2.get(Calendar.YEAR),
					calendar2.get(Calendar.MONTH) + 1,
					calendar2.get(Calendar.DAY_OF_MONTH),
					calendar2.get(Calendar.HOUR_OF_DAY),
					calendar2.get(Calendar.MINUTE),
					calendar2.get(Calendar.SECOND));

			int interval = Minutes.minutesBetween(dateTime1, dateTime2)
					.getMinutes();
			// Whole minutes between the instants are reduced modulo 60 for the minute part.
			minute = interval % 60 + "";

			second = Seconds.secondsBetween(dateTime1, dateTime2).getSeconds()
					+ "";
			if (SLValidator.isNull(minute) && SLValidator.isNull(second)) {
				return "";
			} else {
				// Single-character values get a leading zero, so 5 becomes "05"; a negative value
				// such as "-5" already has two characters and stays as it is.
				minute = (minute.length() == 1) ? ("0" + minute) : minute;
				second = second.length() == 1 ? ("0" + second) : second;
			}

		} catch (ParseException ex) {
			ex.printStackTrace();
			return resultString;
		}
		resultString = minute + ":" + second;
		return resultString;
	}

	/**
	 * Milliseconds since the epoch, which do not depend on the device time zone.
	 */
	public static long getUTCTimeInMilliseconds() {
		return System.currentTimeMillis();
	}

	/**
	 * The instant is formatted in the format's time zone, which is the device default unless the
	 * caller set another.
	 */
	public static String getUTCTimeInDateTimeFormat(long milliSeconds,
			SimpleDateFormat originalFormat) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(milliSeconds);
		return originalFormat.format(calendar.getTime());
	}

}
