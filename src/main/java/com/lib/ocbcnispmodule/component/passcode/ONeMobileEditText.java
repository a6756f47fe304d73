package com.lib.ocbcnispmodule.component.passcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

/**
 * Every constructor ends in init, so each subclass sets itself up the same way whichever
 * constructor the framework picks.
 */
@SuppressLint("AppCompatCustomView")
public abstract class ONeMobileEditText extends EditText {

    public ONeMobileEditText(Context context) {
        super(context);
        initial(null);
    }

    public ONeMobileEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(attrs);
    }

    public ONeMobileEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initial(attrs);
    }

    public ONeMobileEditText(Context context, AttributeSet attrs, int defStyle, int defStyle2) {
        super(context, attrs, defStyle, defStyle2);
        initial(attrs);
    }

    /**
     * Run subclass initialization
     *
     * @param attrs passed to init
     */
    public final void initial(AttributeSet attrs) {
        // This runs inside the superclass constructor, before the subclass's own field
        // initializers, so init must not rely on subclass fields.
        init(attrs);
    }

    public abstract void init(AttributeSet attrs);

    /**
     * Set TextSize
     *
     * @param size to set
     */
    public void setTextSize(int size) {
        // The size is taken in dp, not sp, so it does not follow the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * Set Max Length
     *
     * @param maxLength to set
     */
    public void setMaxLength(int maxLength) {
        // Skipped in the layout preview.
        if (!this.isInEditMode()) {
            // Replaces every existing filter with this single length filter.
            super.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    /**
     * Set Amount InputType
     *
     * @param maxLength to set
     */
    @SuppressLint("RtlHardcoded")
    public void isAmount(int maxLength) {
        setMaxLength(maxLength);
        // Puts the cursor after any text already present.
        setSelection(getText().length());
        setGravity(Gravity.LEFT);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }


    /**
     * Set Numeric InputType
     *
     * @param maxLength to set
     */
    public void isNummeric(int maxLength) {
        setMaxLength(maxLength);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Set Password InputType
     *
     * @param maxLength to set
     */
    public void isPassword(int maxLength) {
        setMaxLength(maxLength);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Set Password Nummeric InputType
     *
     * @param maxLength to set
     */
    public void isPasswordNumeric(int maxLength) {
        setMaxLength(maxLength);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /**
     * Set Email InputType
     *
     * @param maxLength to set
     */
    public void isEmail(int maxLength) {
        setMaxLength(maxLength);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }
}
