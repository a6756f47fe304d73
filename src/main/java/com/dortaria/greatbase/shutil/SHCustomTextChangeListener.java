package com.dortaria.greatbase.shutil;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Input fields that show what is typed in a fixed written form.
 */
public class SHCustomTextChangeListener {

    /**
     * Shows the typed tax number (NPWP) as 99.999.999.9-999.999 once it has its 15 digits; the
     * listener hears the text as shown after every change.
     */
    public static void SHNPWPTextChangeListener(Context context, final EditText editText, final SpecialFormatterListener listener) {
        editText.addTextChangedListener(new TextWatcher() {
            private boolean selfChange;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selfChange) {
                    return;
                }
                String formatted = SHFormatter.NPWPFormat(s.toString());
                if (formatted.length() > 15 && !formatted.equals(s.toString())) {
                    selfChange = true;
                    editText.setText(formatted);
                    editText.setSelection(formatted.length());
                    selfChange = false;
                }
                listener.onChanged(editText.getText().toString());
            }
        });
    }

    public interface SpecialFormatterListener {
        void onChanged(String value);
    }
}
