package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * A GreatMBInputLayout whose header reads as the field's title.
 */
public class GreatMBInputLayoutWithTitle extends GreatMBInputLayout {

    public GreatMBInputLayoutWithTitle(Context context) {
        super(context);
    }

    public GreatMBInputLayoutWithTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GreatMBInputLayoutWithTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitleText(String title) {
        setHeaderText(title);
    }
}
