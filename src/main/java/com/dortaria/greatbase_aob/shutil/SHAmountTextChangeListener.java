/*
 * Turns an SHEditText into an amount field that holds a comma-grouped number with limits on its
 * integer digits and decimals. The constructor takes the limits from the factory's flags, then
 * setupAmountInput puts a text watcher, an editor action listener and a focus listener on the
 * field. While the field has focus, onTextChanged undoes keystrokes that break the rules.
 * afterTextChanged then adds commas through getDecimalFormattedString and reports the text to the
 * SpecialAmountListener. Losing focus clears the field or formats it through SHFormatter.
 */
package com.dortaria.greatbase_aob.shutil;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dortaria.greatbase_aob.component.SHEditText;
import com.dortaria.greatbase.shutil.SHConvertor;
import com.dortaria.greatbase.shutil.SHEditorActionListener;

import java.util.StringTokenizer;

public class SHAmountTextChangeListener {

    /**
     * Integer-part patterns count digits and commas together: 19 characters hold 15 digits with
     * their four commas, as in 123,456,789,012,345.
     */
    private String REGEX_15_FRONT;
    private String REGEX_NO_LIMIT_FRONT;
    private String REGEX_2_BACK;
    private String REGEX_4_BACK;
    private String REGEX_FRONT;  // default
    private String REGEX_BACK;  // default
    /**
     * Max length of the field, kept above the integer pattern's limit so the dot and decimals
     * still fit, for example 25 against 19.
     */
    private int amountLengthWithComa; // default
    private SHEditText etAmount;
    private SpecialAmountListener specialAmountListener;
    private boolean is4Decimal;
    private boolean isFocusRemoveDecimal;


    private SHAmountTextChangeListener(SHEditText etAmount, SpecialAmountListener specialAmountListener, boolean is4Decimal, boolean noLimit, int customLimit) {
        // The trailing ? makes each {0,n} lazy. Because ^ and $ anchor the whole string, the set
        // of matched strings is the same as without it.
        REGEX_15_FRONT = "^[0-9,]{0,19}?$";
        REGEX_NO_LIMIT_FRONT = "^[0-9,]{0,100}?$";
        REGEX_2_BACK = "^[0-9]{0,2}?$";
        REGEX_4_BACK = "^[0-9]{0,4}?$";

        REGEX_FRONT = REGEX_15_FRONT;
        REGEX_BACK = REGEX_2_BACK;
        amountLengthWithComa = 25;

        this.etAmount = etAmount;
        this.specialAmountListener = specialAmountListener;
        this.is4Decimal = is4Decimal;

        if (is4Decimal) REGEX_BACK = REGEX_4_BACK;
        else REGEX_BACK = REGEX_2_BACK;

        if (noLimit) {
            REGEX_FRONT = REGEX_NO_LIMIT_FRONT;
            amountLengthWithComa = 100;
        } else {
            REGEX_FRONT = REGEX_15_FRONT;
            amountLengthWithComa = 25;
        }

        // customLimit counts digits only. For 12, (12-1)/3 + 12 = 15 characters, enough for
        // 123,456,789,012. The max length becomes 25, which leaves room for the dot and decimals.
        if(customLimit != 0) {
            // digits plus one comma per group of three
            int amountLengthWithComa = (customLimit - 1) / 3 + customLimit;

            REGEX_FRONT = "^[0-9,]{0," + amountLengthWithComa + "}?$";
            this.amountLengthWithComa = amountLengthWithComa + 10;
        }

        setupAmountInput();
    }

    public static SHAmountTextChangeListener get2DecimalListener(SHEditText etAmount, SpecialAmountListener specialAmountListener) {
        return new SHAmountTextChangeListener(etAmount, specialAmountListener, false, false, 0);
    }

    public static SHAmountTextChangeListener get2DecimalNoLimitListener(SHEditText etAmount, SpecialAmountListener specialAmountListener) {
        return new SHAmountTextChangeListener(etAmount, specialAmountListener, false, true, 0);
    }

    public static SHAmountTextChangeListener get4DecimalListener(SHEditText etAmount, SpecialAmountListener specialAmountListener) {
        return new SHAmountTextChangeListener(etAmount, specialAmountListener, true, false, 0);
    }

    public static SHAmountTextChangeListener get2DecimalCustomLimitListener(SHEditText etAmount, SpecialAmountListener specialAmountListener, int limitAmount) {
        // noLimit is true here, but a non-zero limitAmount replaces both values that flag set; 0
        // keeps the 100-character setup.
        return new SHAmountTextChangeListener(etAmount, specialAmountListener, false, true, limitAmount);
    }

    /**
     * Read in every afterTextChanged, so it takes effect from the next edit. When true, everything
     * from the dot onward is cut, so "12.5" becomes "12".
     */
    public void setFocusRemoveDecimal(boolean focusRemoveDecimal) {
        isFocusRemoveDecimal = focusRemoveDecimal;
    }

    private void setupAmountInput() {
        etAmount.setMaxLength(amountLengthWithComa); // amount field
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etAmount.addTextChangedListener(new TextWatcher() {
            int selectionStart;
            private String beforeText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saved so that onTextChanged can tell whether the edit removed a dot.
                beforeText = s.toString();
                selectionStart = etAmount.getSelectionStart();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                String str = text.toString();

                // Only edits made while the field has focus are checked. Text that code sets while
                // the field is unfocused skips these rules but still passes through
                // afterTextChanged.
                if (etAmount.isFocused() && !TextUtils.isEmpty(text.toString())) {
                    // setText runs this watcher again with the shorter text. "005" becomes "05" on
                    // this pass and "5" on the next through the single-zero branch, while "0.5" is
                    // kept.
                    if (str.startsWith("00")) {
                        str = str.substring(1, str.length());
                        etAmount.setText(str);
                        return;
                    } else if (str.startsWith("0") && str.length() >= 2 && str.charAt(1) != '.') {
                        str = str.substring(1, str.length());
                        etAmount.setText(str);
                        return;
                    }


                    // Deleting the dot from a value with decimals drops the decimals rather than
                    // joining them to the integer part: "12.34" edited to "1234" is reset to "12".
                    if (!str.contains(".") && beforeText.contains(".") && !beforeText.endsWith(".")) {
                        etAmount.setText(TextUtils.split(beforeText, "\\.")[0]);
                        return;
                    }

                    String[] amounts = TextUtils.split(str, "\\.");
                    String front = amounts[0], back = amounts.length > 1 ? amounts[1] : "";

                    // A rejected edit is undone by deleting the one character at start, which
                    // assumes a single character was inserted there. With two decimals, typing 5
                    // after "12.34" gives "12.345" with start 5, and removing index 5 restores
                    // "12.34". A leading "-" is dropped the same way.
                    if (!front.matches(REGEX_FRONT) || !back.matches(REGEX_BACK))
                        if (start == 0)
                            etAmount.setText(text.toString().

                                    substring(1, text.toString().

                                            length()));
                        else if (start > 0)
                            etAmount.setText(text.toString().

                                    substring(0, start) + text.toString().

                                    substring(start + 1, text.toString().

                                            length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = "";
                try {
                    // The watcher is detached so that its own setText calls do not run it again.
                    // It is attached again on both the normal path and the exception path.
                    etAmount.removeTextChangedListener(this);

                    str = etAmount.getText().toString();
                    if (!str.equals("")) {
                        if (isFocusRemoveDecimal) {
                            if (str.contains(".")) {
                                str = str.substring(0, str.indexOf('.'));
                                etAmount.setText(str);
                            }
                        }

                        if (str.startsWith(".")) {
                            // A leading dot becomes "0.", so ".5" typed in an empty field turns
                            // into a valid decimal.
                            etAmount.setText("0.");
                        }

                        // Clears a value such as a lone "0". With the rules in onTextChanged, a 0
                        // can only begin a decimal like "0.5".
                        if (str.startsWith("0") && !str.startsWith("0.")) {
                            etAmount.setText("");
                        }


                        // Commas are removed before formatting because getDecimalFormattedString
                        // would count them as digits. The caret then moves to the end, even after
                        // an edit in the middle.
                        str = etAmount.getText().toString().replaceAll(",", "");
                        if (!str.equals("")) etAmount.setText(getDecimalFormattedString(str));
                        etAmount.setSelection(etAmount.getText().length());
                    }


                    etAmount.addTextChangedListener(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    etAmount.addTextChangedListener(this);
                }

                // Runs after each change, including those this method rewrote, and passes the text
                // with commas; trimCommaOfString removes them.
                if (specialAmountListener != null)
                    specialAmountListener.onAmountChanged(etAmount.getText().toString());
            }
        });
        etAmount.setOnEditorActionListener(new SHEditorActionListener());

        etAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss, a value parsed as zero or less is cleared and any other value is
                // formatted by SHFormatter with the same decimal count. An exception from either
                // step leaves the text unchanged.
                if (!hasFocus) {
                    try {
                        if (SHConvertor.stringToDouble(etAmount.getText().toString()) <= 0) {
                            etAmount.setText("");
                        } else {
                            etAmount.setText(SHFormatter.Amount.format(etAmount.getText().toString(), is4Decimal));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Expects a value without commas. For "1234567.891", str1 is "1234567" and str2 "891", cut to
     * "89" for two decimals, giving "1,234,567.89". A trailing dot, as in "12.", is kept, and
     * tokens after a second dot are dropped. An empty value throws on charAt(-1), which is why
     * afterTextChanged skips it.
     */
    public String getDecimalFormattedString(String value) {
        StringTokenizer lst = new StringTokenizer(value, ".");
        String str1 = value;
        String str2 = "";
        if (lst.countTokens() > 1) {
            str1 = lst.nextToken();
            str2 = lst.nextToken();

            int decimalCount = 2;
            if (is4Decimal) decimalCount = 4;

            if (str2.length() > decimalCount) str2 = str2.substring(0, decimalCount);
        }
        String str3 = "";
        int i2 = -1, i3 = 0;

        int i1 = str1.length() - 1;
        if (str1.charAt(i1) == '.') {
            i1--;
            str3 = ".";
        }

        // insert a comma every three digits from the right
        for (i2 = i1; i2 >= 0; i2--) {
            // i3 counts digits since the last comma, and a comma goes in before the fourth, so
            // "1234" becomes "1,234".
            if (i3 == 3) {
                str3 = "," + str3;
                i3 = 0;
            }
            str3 = str1.charAt(i2) + str3;
            i3++;
        }

        if (str2.length() > 0)
            str3 = str3 + '.' + str2;

        return str3;
    }

    /**
     * Removes every comma, so "1,234.56" becomes "1234.56"; a string without commas is returned as
     * it is.
     */
    public static String trimCommaOfString(String s) {
        if (s.contains(",")) {
            return s.replace(",", "");
        } else {
            return s;
        }
    }


    /**
     * Called from afterTextChanged with the field's formatted text after each change.
     */
    public interface SpecialAmountListener {
        void onAmountChanged(String amount);
    }
}
