/*
 * Edit text for the passcode view that can stop the Back key from closing the soft keyboard. Once
 * setStickKeyboard(true) is called, onKeyPreIme takes Back before the input method sees it. Every
 * other key passes through unchanged. init adds nothing to the base setup.
 */
package com.lib.ocbcnispmodule.component.passcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class SixDigitEditText extends ONeMobileEditText {
    private boolean stickKeyboard;

    public SixDigitEditText(Context context) {
        super(context);
    }

    public SixDigitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SixDigitEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SixDigitEditText(Context context, AttributeSet attrs, int defStyle, int defStyle2) {
        super(context, attrs, defStyle, defStyle2);
    }

    public void setStickKeyboard(boolean stickKeyboard) {
        this.stickKeyboard = stickKeyboard;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Returning true consumes the event, so only Back with the flag set is swallowed.
        return stickKeyboard && keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void init(AttributeSet attrs) {

    }
}
