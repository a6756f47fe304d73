package com.dortaria.greatbase.shutil;

import android.content.Context;

import java.util.Date;

/**
 * The greatbase name for the date dialog. The picked date's text comes in DEFAULT_CALENDAR_FORMAT;
 * the module keeps dates it sends in DEFAULT_CALENDAR_FORMAT_DASH.
 */
public abstract class SHCalendarDialog extends com.dortaria.greatbase_reg.shutil.SHCalendarDialog {
    public static final String DEFAULT_CALENDAR_FORMAT = "dd MMM yyyy";
    public static final String DEFAULT_CALENDAR_FORMAT_DASH = "dd-MM-yyyy";

    public SHCalendarDialog(Context context, Date maxDate, Date minDate) {
        super(context, maxDate, minDate);
    }
}
