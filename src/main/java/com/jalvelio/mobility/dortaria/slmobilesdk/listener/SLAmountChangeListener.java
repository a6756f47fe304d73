/*
 * Watches an EditText and passes each changed text, with the field itself, to
 * SLCurrencyUtil.checkNumber, and moves the caret to the end both before and after every change.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.jalvelio.mobility.dortaria.slmobilesdk.util.SLCurrencyUtil;

public class SLAmountChangeListener implements TextWatcher {
    private EditText editText;

    public SLAmountChangeListener(EditText editText){
        this.editText = editText;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Setting the selection to the text length puts the caret after the last character, so
        // typing continues at the end.
        this.editText.setSelection(this.editText.length());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Receives the full new text on every edit, not only the inserted part.
        SLCurrencyUtil.checkNumber(s.toString(),this.editText);
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.editText.setSelection(this.editText.length());
    }
}
