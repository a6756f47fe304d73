/*
 * Turns a six-digit day-month-year birth date into a full date by choosing a century. guessUserDOB
 * tries the centuries 20, 19 and 18 in turn and keeps the first result that falls within the last
 * 100 years and is at least 17 years ago. getDiffYears makes a simpler two-way choice based on the
 * computed age and only logs the result. getCalendar wraps a Date so its fields can be read.
 */
package com.norlanix.brivevex.mbanking2.util;

import android.util.Log;

import com.dortaria.greatbase.shutil.SHDateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CheckAge {

    /**
     * @param _userDOB user dob like 060997 (day month year)
     * @return guessed date of birth, or null if no century gives a valid one
     */

    public java.util.Date guessUserDOB(String _userDOB) {

        // Order matters here: the first century that passes every check wins, so the most recent
        // plausible year is preferred.
        ArrayList<String> _guessCentury = new ArrayList<>();
        _guessCentury.add("20");
        _guessCentury.add("19");
        _guessCentury.add("18");

        // The input must have at least six characters laid out as ddMMyy; shorter input makes
        // substring throw, and characters after the sixth are ignored.
        String _day = _userDOB.substring(0, 2);
        String _month = _userDOB.substring(2, 4);
        String _year = _userDOB.substring(4, 6);

        Calendar _calendarMax = Calendar.getInstance();
        Log.v("date today -", "" + _calendarMax.getTime());

        Calendar _calendarMin = Calendar.getInstance();
        _calendarMin.add(Calendar.YEAR, -100);
        Log.v("date 100yr -", "" + _calendarMin.getTime());

        Calendar _calendarAgeYear = Calendar.getInstance();
        _calendarAgeYear.add(Calendar.YEAR, -17);
        Log.v("date 17yr -", "" + _calendarAgeYear.getTime());

        boolean _dobValid = false;
        Calendar _calendarSuspectDOB = Calendar.getInstance();
        Calendar _calendar2 = Calendar.getInstance();

        for (String century : _guessCentury) {
            String _dmy = _day + "-" + _month + "-" + century + _year;

            _calendarSuspectDOB.setTime(SHDateTime.Formatter.toDate(_dmy, "dd-MM-yyyy"));

            Log.v("date suspect dob -", "" + _calendarSuspectDOB.getTime());

            // The window is strictly after today minus 100 years, before now, and before today
            // minus 17 years. For example, with "060997" the date 06-09-2097 is not before now, so
            // 06-09-1997 is tried next and accepted.
            if (_calendarSuspectDOB.getTime().after(_calendarMin.getTime())
                    && _calendarSuspectDOB.before(_calendarMax)
                    && _calendarSuspectDOB.before(_calendarAgeYear)) {
                Log.v("date actual dob -", "" + _calendarSuspectDOB.getTime());
                _dobValid = true;
                // This aliases the loop's Calendar rather than copying it, which works because the
                // loop stops right after.
                _calendar2 = _calendarSuspectDOB;
                break;
            }
        }

        if (_dobValid) {
            return _calendar2.getTime();
        }
        // Reached when no century lands inside the window; the logged value is then the last guess
        // tried.
        Log.v("date not valid -", "" + _calendar2.getTime());
        return null;
    }

    public void getDiffYears(String _userDOB) {
        String _dmy = "";

        Log.v("----------------------", "---------------------------");

        String year = _userDOB.substring(_userDOB.length() - 2);
        _dmy = _userDOB.substring(0, 4) + "20" + year;

        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
        try {
            Date date = sdf.parse(_dmy);
            Date d = new Date();

            Calendar dob = getCalendar(date);
            Calendar today = getCalendar(d);

            // Age is counted in whole years: the year difference, reduced by one below when this
            // year's birthday is still ahead, either by month or in the same month with a later
            // day.
            int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

            if (dob.get(Calendar.MONTH) > today.get(Calendar.MONTH) ||
                    (dob.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                            dob.get(Calendar.DATE) > today.get(Calendar.DATE))) {
                age--;
            }
            // An age under 17 for the 20xx reading switches to the 19xx reading; there is no
            // 100-year bound on this path.
            if (age < 17) {
                date = sdf.parse(_userDOB.substring(0, 4) + "19" + year);
            } else {
                date = sdf.parse(_dmy);
            }

            sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            _dmy = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.v("date actual dob -", "" + _dmy);
    }

    public Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTime(date);
        return cal;
    }


}
