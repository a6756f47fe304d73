package com.norlanix.brivevex.eone.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.norlanix.brivevex.shbaselib_eone.component.SHEditText;

/**
 * Edit text that can keep keys, back included, from reaching the IME.
 */
public class GreatEOEditText extends SHEditText {

    private boolean stickKeyboard;

    public GreatEOEditText(Context context) {
        super(context);
    }

    public GreatEOEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GreatEOEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Method used to set the keyboard is still active or not
     * @param stickKeyboard true will set sticky otherwise false
     */
    public void setStickKeyboard(boolean stickKeyboard){
        this.stickKeyboard = stickKeyboard;
    }

    /**
     * using this mechanism to detect the flag keyboard still active or not
     * if active we could block event of onKeyPreIme() so back button is not functioning anymore
     * @param keyCode code of the pressed key
     * @param event of the key
     * @return true will stick the keyboard otherwise no
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // While true every key is consumed before the IME, so back no longer closes the keyboard.
        // When false the event passes on as usual. The superclass handler is never called.
        return stickKeyboard;
    }
}
