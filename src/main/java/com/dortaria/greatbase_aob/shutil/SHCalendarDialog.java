package com.dortaria.greatbase_aob.shutil;

import android.content.Context;

import java.util.Date;

/**
 * This fork's name for the greatbase date dialog (opens on today, limited to minDate..maxDate).
 */
public abstract class SHCalendarDialog extends com.dortaria.greatbase_reg.shutil.SHCalendarDialog {

    public SHCalendarDialog(Context context, Date maxDate, Date minDate) {
        super(context, maxDate, minDate);
    }
}
