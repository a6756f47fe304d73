/*
 * Abstract AppCompatTextView whose three constructors pass attrs (null for the context-only one)
 * to the subclass init. init runs before the concrete subclass's field initializers. A dp-based
 * text size overload is provided.
 */
package com.dortaria.greatbase_reg.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class SHTextView extends AppCompatTextView {

    public SHTextView(Context context) {
        super(context);
        init1(null);
    }

    public SHTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init1(attrs);
    }

    public SHTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init1(attrs);
    }

    private void init1(AttributeSet attrs) {
        init(attrs);
    }

    public abstract void init(AttributeSet attrs);

    /**
     * The value is taken as dp, so it scales with density but not with the user's font scale.
     */
    public void setTextSize(int size){ // set text size in dp
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
}
