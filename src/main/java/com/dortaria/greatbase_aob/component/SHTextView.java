package com.dortaria.greatbase_aob.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This fork's name for the greatbase text view.
 */
public class SHTextView extends com.dortaria.greatbase.component.SHTextView {

    public SHTextView(Context context) {
        super(context);
    }

    public SHTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SHTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
