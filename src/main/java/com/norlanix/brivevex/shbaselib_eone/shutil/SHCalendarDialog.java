package com.norlanix.brivevex.shbaselib_eone.shutil;

import android.content.Context;

import com.lib.ocbcnispcore.util.ONCalendarDialog;

import java.util.Date;

/**
 * This fork's date dialog: a calendar that opens at once on today, limited to minDate..maxDate
 * (either may be null), handing the picked date to onDateSet.
 */
public abstract class SHCalendarDialog extends ONCalendarDialog {

    public SHCalendarDialog(Context context, Date maxDate, Date minDate) {
        super(context, false, maxDate, minDate, null);
    }
}
