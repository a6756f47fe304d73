package com.lib.ocbcnispmodule.component.spinnerdatepicker;

import android.content.Context;

/**
 * Date picker shown as day/month/year spinners, without the calendar.
 */
public class DatePicker extends android.widget.DatePicker {

    public DatePicker(Context context) {
        super(context);
        setCalendarViewShown(false);
        setSpinnersShown(true);
    }
}
