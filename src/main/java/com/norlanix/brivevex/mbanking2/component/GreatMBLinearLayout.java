package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose subclasses build their content in init, called from every constructor
 * (attrs is null for the code-only constructor).
 */
public abstract class GreatMBLinearLayout extends LinearLayout {

    public GreatMBLinearLayout(Context context) {
        super(context);
        init(null);
    }

    public GreatMBLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GreatMBLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public abstract void init(AttributeSet attrs);
}
