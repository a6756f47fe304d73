/*
 * Abstract EditText base. Every constructor routes attrs to the subclass init: null from the
 * context-only constructor, and the given attrs otherwise. Preset methods pair a length cap with
 * an input type. Subclasses supply styling in init and callers pick a preset after construction.
 */
package com.dortaria.greatbase_reg.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public abstract class SHEditText extends EditText {
    public SHEditText(Context context) {
        super(context);
        init1(null);
    }

    public SHEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init1(attrs);
    }

    public SHEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init1(attrs);
    }

    /**
     * final, so every constructor path reaches init. It runs inside the superclass constructor, so
     * field initializers of the concrete subclass have not run yet when init executes.
     */
    public final void init1(AttributeSet attrs) {
        init(attrs);
    }

    public abstract void init(AttributeSet attrs);

    /**
     * The value is taken as dp, so 14 means 14 dp scaled by density and ignores the user's font
     * scale, unlike sp.
     */
    public void setTextSize(int size){ // set text size in dp
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * Replaces all existing filters with a single length filter, so any earlier filters are
     * dropped. It is skipped in the layout editor preview.
     */
    public void setMaxLength(int legth) {
        if(!isInEditMode()) {
            super.setFilters(new InputFilter[]{new InputFilter.LengthFilter(legth)});
        }
    }

    @SuppressLint("RtlHardcoded")
    public void isAmount(int length) {
        setMaxLength(length);
        // Moves the cursor to the end of the current text before the input type changes.
        setSelection(getText().length());
        setGravity(Gravity.LEFT);
        // The number class without signed or decimal flags gives a digits-only keyboard.
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void isNummeric(int length) {
        setMaxLength(length);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void isPassword(int length) {
        setMaxLength(length);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Combines the number class with password variation, giving a masked digits-only field.
     */
    public void isPasswordNumeric(int length) {
        setMaxLength(length);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public void isEmail(int length) {
        setMaxLength(length);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }
}
