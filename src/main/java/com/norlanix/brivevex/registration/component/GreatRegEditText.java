/*
 * Thin SHEditText subclass that replaces the inherited init hook with an empty body and can
 * swallow key events before the input method sees them. When stickKeyboard is true, every key
 * reaching onKeyPreIme is reported as handled; the default false lets them through.
 */
package com.norlanix.brivevex.registration.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.dortaria.greatbase_reg.component.SHEditText;

public class GreatRegEditText extends SHEditText {

    private boolean stickKeyboard;

    public GreatRegEditText(Context context) {
        super(context);
    }

    public GreatRegEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GreatRegEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty override, so whatever attribute handling SHEditText puts in init does not run for this
     * class.
     */
    @Override
    public void init(AttributeSet attrs) {

    }

    public void setStickKeyboard(boolean stickKeyboard){
        this.stickKeyboard = stickKeyboard;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Returns the flag directly; true consumes the key before the IME, false passes it on.
        return stickKeyboard;
    }
}
