package com.lib.ocbcnispmodule.component.passcode;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

/**
 * Six-digit passcode field: hidden numeric input that reports the passcode once all six digits
 * are in.
 */
public class Passcode extends ONeMobileEditText {
    public static final int LENGTH = 6;
    private OnPinEnteredListener onPinEnteredListener;

    public Passcode(Context context) {
        super(context);
    }

    public Passcode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Passcode(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(AttributeSet attrs) {
        isPasswordNumeric(LENGTH);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == LENGTH && onPinEnteredListener != null) {
                    onPinEnteredListener.onPinEntered(s.toString());
                }
            }
        });
    }

    public void setOnPinEnteredListener(OnPinEnteredListener onPinEnteredListener) {
        this.onPinEnteredListener = onPinEnteredListener;
    }

    public void clearText() {
        setText("");
    }

    /**
     * Focuses the field and brings up the keyboard.
     */
    public void callFocus() {
        requestFocus();
        InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public interface OnPinEnteredListener {
        void onPinEntered(String pin);
    }
}
