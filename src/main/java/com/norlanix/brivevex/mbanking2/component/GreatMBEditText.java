/*
 * Edit text that sets a bundled font when created, taken from the custom font_name attribute when
 * one is given and a default plain font otherwise, and that can keep the soft keyboard open.
 * setStickKeyboard sets the flag that onKeyPreIme returns.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.lib.ocbcnispcore.util.FontUtil;
import com.dortaria.greatbase.component.SHEditText;
import com.norlanix.brivevex.mbanking2.R;

public class GreatMBEditText extends SHEditText {

    private boolean stickKeyboard;

    public GreatMBEditText(Context context) {
        super(context);
        applyDefaultTypeface();
    }

    public GreatMBEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public GreatMBEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {

        // Reads the font name from the custom styleable; a null or empty name falls back to the
        // default font.
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.custom);

        String fontName = attributeArray.getString(R.styleable.custom_font_name);
        if (fontName == null) {
            applyDefaultTypeface();
        } else if (!fontName.isEmpty()) {
            setTypeface(FontUtil.getTypeFace(context, fontName));
            attributeArray.recycle();
        } else {
            applyDefaultTypeface();
        }
    }

    private void applyDefaultTypeface() {
        // Skipped when isInEditMode is true, so the layout preview never calls FontUtil.
        if (!isInEditMode()) {
            super.setTypeface(com.norlanix.brivevex.mbanking2.util.FontUtil.getTypeFace(getContext(), "TheSans-B5Plain.otf"));
        }
    }

    public void setTypeface(String name) {
        if (!isInEditMode()) {
            super.setTypeface(com.norlanix.brivevex.mbanking2.util.FontUtil.getTypeFace(getContext(), name));
        }
    }

    public void setStickKeyboard(boolean stick) {
        this.stickKeyboard = stick;
    }

    /**
     * Returning true marks the key event as handled before the input method sees it, so with the
     * flag set a key such as Back does not close the keyboard; false lets events pass on as usual.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        return this.stickKeyboard;
    }
}
