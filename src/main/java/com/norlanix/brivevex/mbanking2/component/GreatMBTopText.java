/*
 * A GreatMBTextView preset with size 13, centred gravity, a grey resource colour and a fixed font.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.mbanking2.R;

public class GreatMBTopText extends GreatMBTextView {
    public GreatMBTopText(Context context) {
        super(context);
        applyDefaults();
    }

    public GreatMBTopText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaults();
    }

    public GreatMBTopText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyDefaults();
    }

    /**
     * Runs after the super constructor in every constructor, so these values replace any size,
     * gravity, colour or typeface that constructor set.
     */
    private void applyDefaults() {
        setTextSize(13);
        setGravity(Gravity.CENTER);
        setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF888888));
        if (!isInEditMode()) setTypeface("TheSans-B5Plain.otf");
    }
}
