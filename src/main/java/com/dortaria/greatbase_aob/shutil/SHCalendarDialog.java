package com.dortaria.greatbase_aob.shutil;

import android.content.Context;

import java.util.Date;
import java.util.Locale;

/**
 * This fork's name for the greatbase date dialog (opens on today, limited to minDate..maxDate).
 */
public abstract class SHCalendarDialog extends com.dortaria.greatbase_reg.shutil.SHCalendarDialog {

    public SHCalendarDialog(Context context, Date maxDate, Date minDate) {
        super(context, maxDate, minDate);
    }

    /**
     * This fork reads the picked date's text back in English (SHUtils.convertDateFormat), whatever
     * language the module has set.
     */
    @Override
    protected Locale dateTextLocale() {
        return Locale.ENGLISH;
    }
}
