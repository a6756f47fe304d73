/*
 * Text view base whose int setTextSize overload takes the size as scaled pixels, for example 16
 * gives 16 sp.
 */
package com.norlanix.brivevex.shbaselib_eone.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class SHTextView extends AppCompatTextView {

    public SHTextView(Context context) {
        super(context);
    }

    public SHTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SHTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextSize(int textSize) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }
}
