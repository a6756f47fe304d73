/*
 * Reformats an EditText's amount as the user types, putting commas between thousands groups and
 * passing the comma-free value to a listener. The watcher detaches itself before rewriting the
 * text and reattaches afterward, even after an exception, so its own setText calls do not re-enter
 * it.
 */
package com.dortaria.greatbase_aob.shutil;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.StringTokenizer;

public class SHThousandAmountTextWatcher extends SHTextWatchBase {

    private EditText editText;
    private ThousandAmountListener thousandChangedListener;

    public interface ThousandAmountListener {
        void onThousandChanged(String string);
    }

    public SHThousandAmountTextWatcher(EditText editText, ThousandAmountListener thousandChangedListener) {
        this.editText = editText;
        this.thousandChangedListener = thousandChangedListener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {

            editText.removeTextChangedListener(this);
            String value = editText.getText().toString();

            if (!TextUtils.isEmpty(value)) {

                // A leading zero that does not start a decimal, as in "05", clears the field, so
                // an amount can begin with 0 only as "0.".
                if (value.startsWith("0") && !value.startsWith("0.") && !value.startsWith(".")) {
                    editText.setText("");
                }

                // Reads the text again because the line above may have cleared it. The listener
                // gets the value before the grouped text is written back.
                String str = SHFormatter.Amount.formatRemoveComma(editText.getText().toString());
                thousandChangedListener.onThousandChanged(str);
                editText.setText(getDecimalFormattedString(str));
                // Places the cursor after the last character of the reformatted text.
                editText.setSelection(editText.getText().toString().length());
            }
            editText.addTextChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            editText.addTextChangedListener(this);
        }
    }

    /**
     * Groups integer digits in threes from the right and keeps any fractional part, so
     * "1234567.89" becomes "1,234,567.89". For "1234." the tokenizer finds one token, so value
     * keeps its trailing dot, which the loop skips and then puts back, giving "1,234.".
     */
    private String getDecimalFormattedString(String value) {
        StringTokenizer lst = new StringTokenizer(value, ".");
        String str1 = "";
        String str2 = "";
        if (lst.countTokens() > 1) {
            value = lst.nextToken();
            str2 = lst.nextToken();
        }
        int i = value.length() - 1;
        if (value.charAt(value.length() - 1) == '.') {
            i--;
            str1 = ".";
        }
        int ctr = 0;
        for (; i >= 0; i--) {
            if (ctr == 3) {
                str1 = ',' + str1;
                ctr = 0;
            }
            str1 = value.charAt(i) + str1;
            ctr++;
        }
        if (str2.length() > 0)
            str1 = str1 + '.' + str2;
        return str1;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
