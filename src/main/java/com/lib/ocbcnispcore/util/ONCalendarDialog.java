package com.lib.ocbcnispcore.util;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;

import com.lib.ocbcnispmodule.component.spinnerdatepicker.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date dialog that opens as soon as it is created, on currentDate, limited to minDate..maxDate
 * (either may be null). isSpinner shows day/month/year spinners instead of a calendar. The picked
 * date is handed to onDateSet with its "dd MMM yyyy" text (in dateTextLocale) and its time in
 * milliseconds.
 */
public abstract class ONCalendarDialog {

    public ONCalendarDialog(Context context, boolean isSpinner, Date maxDate, Date minDate, Date currentDate) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate != null ? currentDate : new Date());

        if (isSpinner) {
            final DatePicker picker = new DatePicker(context);
            if (maxDate != null) picker.setMaxDate(maxDate.getTime());
            if (minDate != null) picker.setMinDate(minDate.getTime());
            picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            new AlertDialog.Builder(context)
                    .setView(picker)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            picked(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> picked(year, month, day),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            if (maxDate != null) dialog.getDatePicker().setMaxDate(maxDate.getTime());
            if (minDate != null) dialog.getDatePicker().setMinDate(minDate.getTime());
            dialog.show();
        }
    }

    private void picked(int year, int month, int day) {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(year, month, day);
        Date date = picked.getTime();
        onDateSet(date, new SimpleDateFormat("dd MMM yyyy", dateTextLocale()).format(date), date.getTime());
    }

    /** The locale of onDateSet's date text: the default one, which the callers read it back with. */
    protected Locale dateTextLocale() {
        return Locale.getDefault();
    }

    public abstract void onDateSet(Date date, String dateDisplay, long timeInMillis);
}
