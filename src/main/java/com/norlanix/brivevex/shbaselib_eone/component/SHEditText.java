/*
 * Edit text base that applies common input settings through one-call methods. Each is* method
 * replaces the keyboard input type, so the last one called wins. setMaxLength replaces any
 * existing input filters with a single length limit.
 */
package com.norlanix.brivevex.shbaselib_eone.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

@SuppressLint("AppCompatCustomView")
public abstract class SHEditText extends AppCompatEditText {

    public SHEditText(Context context) {
        super(context);
    }

    public SHEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SHEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The int is read as scaled pixels, so setTextSize(14) gives 14 sp and follows the user's
     * font-size setting.
     */
    public void setTextSize(int textSize) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setMaxLength(int maxLength){
        // Skipped in the layout editor preview, so the limit applies only on a device.
        if (!isInEditMode()){
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(maxLength);
            // Replaces every filter already set, so a filter added earlier is dropped; maxLength
            // 10 stops input at the tenth character.
            super.setFilters(fArray);
        }

    }

    public void isNormal(){
        this.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public void isEmail(){
        this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    public void isNumeric(){
        // The decimal flag lets the numeric keyboard offer a decimal point.
        this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public void isNumbeWithOutSpecial(){
        this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The key listener accepts only the ten digits, so a decimal point or sign from the
        // keyboard is rejected even though the input type allows decimals.
        this.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
    }

    public void isPassword(){
        this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void isPasswordNumeric(){
        // Numeric keyboard with the typed digits masked.
        this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

}
