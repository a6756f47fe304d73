package com.dortaria.greatbase_aob.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This fork's name for the greatbase edit text (input types, length limits, no emoji).
 */
public abstract class SHEditText extends com.dortaria.greatbase.component.SHEditText {

    public SHEditText(Context context) {
        super(context);
    }

    public SHEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SHEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
