/*
 * Forwards each key event seen before the input method handles it to an optional listener, then
 * returns false so the event still gets its normal handling. Without a listener it behaves like a
 * plain EditText.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.amount.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class OtherAmountEditText extends EditText {

    private KeyImeChange keyImeChangeListener;

    public interface KeyImeChange {
        void onKeyIme(int keyCode, KeyEvent event);
    }

    /**
     * Passing null stops the forwarding, and a later call replaces the earlier listener.
     */
    public void setKetImeChangeListener(KeyImeChange listener) {
        keyImeChangeListener = listener;
    }

    public OtherAmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyImeChangeListener != null) {
            keyImeChangeListener.onKeyIme(keyCode, event);
        }
        return false;
    }
}
