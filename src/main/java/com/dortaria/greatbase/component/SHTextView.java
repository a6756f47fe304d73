/*
 * Text view base class that adds an int size setter, so a whole-number size is read as dp.
 */
package com.dortaria.greatbase.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

abstract public class SHTextView extends AppCompatTextView {

    public SHTextView(Context context) {
        super(context);
    }

    public SHTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SHTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * An int argument picks this overload rather than the float one, which uses sp. For example,
     * setTextSize(14) gives 14dp.
     */
    public void setTextSize(int type) {
        float size = (float) type;
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

}
