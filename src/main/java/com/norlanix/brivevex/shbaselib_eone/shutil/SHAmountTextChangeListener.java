/*
 * Turns an SHEditText into a numeric amount field. A private constructor, reached through four
 * factory methods, chooses the patterns that bound the integer part and the fraction (2 or 4
 * digits). It also sets the field's max length, then setupAmountInput attaches a text watcher, an
 * editor-action listener and a focus listener. On each edit, onTextChanged drops leading zeros or
 * the typed character when the text breaks the patterns. afterTextChanged, detached from the field
 * while it runs, regroups thousands with getDecimalFormattedString and notifies the
 * SpecialAmountListener. When the field loses focus, the text is cleared if it is not positive, or
 * reformatted by SHFormatter.Amount.
 */
package com.norlanix.brivevex.shbaselib_eone.shutil;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.norlanix.brivevex.shbaselib_eone.component.SHEditText;

import java.util.StringTokenizer;

/**
 * SHAmountTextChangeListener perform:
 * <p>
 * - Handle all logic when there is an input in the edittext
 * - Format the edittext with exactly two decimal places
 * - Format the edittext with exactly four decimal places
 * - Format the edittext with 15 digit length
 * - Format the edittext with 100 digit length
 */
public class SHAmountTextChangeListener {
    private SHEditText etAmount;
    /**
     * Max characters for the field, commas included; set in the constructor and applied in
     * setupAmountInput.
     */
    private int amountLengthWithComa;
    private SpecialAmountListener specialAmountListener;
    /**
     * Front patterns count digits and commas together; this one allows 0 to 19 characters.
     */
    private String REGEX_15_FRONT = "^[0-9,]{0,19}?$";
    /**
     * Allows up to 100 digit and comma characters in the integer part.
     */
    private String REGEX_NO_LIMIT_FRONT = "^[0-9,]{0,100}?$";
    /**
     * Fraction patterns: at most 2 or 4 digits after the point.
     */
    private String REGEX_2_BACK = "^[0-9]{0,2}?$";
    private String REGEX_4_BACK = "^[0-9]{0,4}?$";
    /**
     * Active patterns read by onTextChanged; the constructor may replace both.
     */
    private String REGEX_FRONT = REGEX_15_FRONT;
    private String REGEX_BACK = REGEX_2_BACK;
    /**
     * When true, afterTextChanged drops the point and everything after it.
     */
    private boolean isFocusRemoveDecimal;
    /**
     * Selects four fraction digits for the pattern, for truncation in getDecimalFormattedString
     * and for focus-loss formatting.
     */
    private boolean is4Decimal;

    private SHAmountTextChangeListener(SHEditText etAmount, SpecialAmountListener amountListener, boolean is4Decimal, boolean isNoLimit, int amountLimit) {
        amountLengthWithComa = 25;
        this.etAmount = etAmount;
        specialAmountListener = amountListener;
        this.is4Decimal = is4Decimal;
        if (is4Decimal) {
            REGEX_BACK = REGEX_4_BACK;
        }
        if (isNoLimit) {
            REGEX_FRONT = REGEX_NO_LIMIT_FRONT;
            amountLengthWithComa = 100;
        } else {
            REGEX_FRONT = REGEX_15_FRONT;
            amountLengthWithComa = 25;
        }

        // A non-zero limit counts integer digits and overrides both the front pattern and the
        // length, even in no-limit mode. Example: amountLimit 12 gives (12-1)/3 + 12 = 15
        // characters, that is 12 digits plus 3 commas, and a max length of 10 + 15 = 25.
        if (amountLimit != 0) {
            int commaCount = (amountLimit - 1) / 3 + amountLimit;
            REGEX_FRONT = "^[0-9,]{0," + commaCount + "}?$";
            amountLengthWithComa = 10 + commaCount;
        }
        // Runs after the limits above so the final length is the one applied.
        setupAmountInput();
    }

    public static SHAmountTextChangeListener get2DecimalListener(SHEditText etAmount, SpecialAmountListener amountListener) {
        return new SHAmountTextChangeListener(etAmount, amountListener, false, false, 0);
    }

    public static SHAmountTextChangeListener get2DecimalNoLimitListener(SHEditText etAmount, SpecialAmountListener amountListener) {
        return new SHAmountTextChangeListener(etAmount, amountListener, false, true, 0);
    }

    public static SHAmountTextChangeListener get4DecimalListener(SHEditText etAmount, SpecialAmountListener amountListener) {
        return new SHAmountTextChangeListener(etAmount, amountListener, true, false, 0);
    }

    public static SHAmountTextChangeListener get2DecimalCustomLimitListener(SHEditText etAmount, SpecialAmountListener amountListener, int amountLimit) {
        // Passes isNoLimit true, so a limit of 0 leaves the 100-character setup, while any other
        // limit replaces it.
        return new SHAmountTextChangeListener(etAmount, amountListener, false, true, amountLimit);
    }

    /**
     * Removes every comma, e.g. "1,234,567" becomes "1234567"; a null argument throws because
     * contains is called on it.
     */
    public static String trimCommaOfString(String string) {
        if (string.contains(",")) {
            return string.replace(",", "");
        } else {
            return string;
        }
    }

    /**
     * Read by afterTextChanged on each later edit, so the change takes effect from the next
     * keystroke.
     */
    public void setFocusRemoveDecimal(boolean isFocusRemoveDecimal) {
        this.isFocusRemoveDecimal = isFocusRemoveDecimal;
    }

    private void setupAmountInput() {
        etAmount.setMaxLength(amountLengthWithComa);
        // The signed and decimal flags let the number keyboard offer minus and point keys.
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etAmount.addTextChangedListener(new TextWatcher() {
            int selectionStart;

            private String beforeText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The old text is kept so onTextChanged can restore its integer part when a point
                // is deleted.
                selectionStart = etAmount.getSelectionStart();
                beforeText = s.toString();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                // Only edits in a focused field are checked, so the focus listener's reformatting
                // passes untouched, as does an emptied field.
                if (!etAmount.isFocused() || TextUtils.isEmpty(s.toString())) {
                    return;
                }

                // Each setText re-enters this watcher, so leading zeros go one per pass: "007"
                // becomes "07", then "7".
                if (string.startsWith("00")){
                    String rawString = string.substring(1, string.length());
                    etAmount.setText(rawString);
                    return;
                }
                // A single leading zero stays only before a point: "0.5" is kept but "05" becomes
                // "5".
                if (string.startsWith("0") && string.length() >= 2 && string.charAt(1) != '.') {
                    String rawString = string.substring(1, string.length());
                    etAmount.setText(rawString);
                    return;
                }

                // The pattern check runs when the new text has a point, the old one had none, or
                // the old one ended with one. Otherwise a point was deleted between digits and the
                // field falls back to the old integer part, e.g. "12.34" edited to "1234" reverts
                // to "12".
                if (string.contains(".") || !beforeText.contains(".") || beforeText.endsWith(".")) {
                    String[] split = TextUtils.split(string, "\\.");
                    String front = split[0];
                    String back = "";
                    // Without a point, back stays empty and so matches the fraction pattern.
                    if (split.length > 1) {
                        back = split[1];
                    }

                    // If both parts fit, the edit stands; otherwise the single character at start
                    // is removed. Example: typing 4 at start 4 in "1.23" gives "1.234", whose back
                    // "234" fails the 2-digit pattern, so the field returns to "1.23".
                    if (front.matches(REGEX_FRONT) && back.matches(REGEX_BACK)) {
                        return;
                    } else if (start == 0) {
                        etAmount.setText(s.toString().substring(1, s.toString().length()));
                    } else if (start > 0) {
                        etAmount.setText(s.toString().substring(0, start) + s.toString().substring(start + 1, s.toString().length()));
                    }
                } else {
                    etAmount.setText(TextUtils.split(beforeText, "\\.")[0]);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches first so its own setText calls don't re-enter it, and it
                // re-attaches on both the normal and the exception path.
                try {
                    etAmount.removeTextChangedListener(this);
                    String value = etAmount.getText().toString();
                    if (!value.equals("")) {
                        boolean hasFraction = value.contains(".");

                        // With the flag set, "12.50" becomes "12".
                        if (isFocusRemoveDecimal && hasFraction) {
                            value = value.substring(0, value.indexOf('.'));
                            etAmount.setText(value);
                        }

                        // The comma step below rereads the field, so it formats this replacement
                        // rather than value.
                        if (value.startsWith(".")) {
                            etAmount.setText("0.");
                        }

                        // Clears text led by a zero with no point after it, such as a lone "0";
                        // zeros before other digits were already removed in onTextChanged.
                        if (value.startsWith("0") && !value.startsWith("0.")) {
                            etAmount.setText("");
                        }

                        // Commas are stripped and rebuilt from the field's current text, then the
                        // caret moves to the end.
                        String str = etAmount.getText().toString().replaceAll(",", "");
                        if (!str.equals("")) {
                            etAmount.setText(getDecimalFormattedString(str));
                        }
                        etAmount.setSelection(etAmount.getText().length());
                    }
                    etAmount.addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                    etAmount.addTextChangedListener(this);
                }

                // Runs after every change, including those made by this watcher, and passes the
                // formatted text.
                if (specialAmountListener != null) {
                    specialAmountListener.onAmountChanged(etAmount.getText().toString());
                }
            }
        });

        etAmount.setOnEditorActionListener(new SHEditorActionListener());

        etAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On leaving the field, text that is zero, negative or unparsable (stringToDouble
                // reads it as 0.0) is cleared, and any other value is reformatted. Exceptions are
                // swallowed, leaving the text as it was. Since the field is unfocused,
                // onTextChanged skips these updates, but afterTextChanged still regroups them.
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
     * Splits at the point with StringTokenizer, cuts the fraction to 2 or 4 digits, then walks the
     * integer part right to left, adding a comma every three digits. Expects comma-free, non-empty
     * input. Example: "1234567.891" in 2-decimal mode gives "1,234,567.89".
     */
    public String getDecimalFormattedString(String value) {
        StringTokenizer lst = new StringTokenizer(value, ".");
        String str1 = value;
        String str2 = "";
        if (lst.countTokens() > 1) {
            str1 = lst.nextToken();
            str2 = lst.nextToken();
            int maxDecimal;
            if (is4Decimal) {
                maxDecimal = 4;
            } else {
                maxDecimal = 2;
            }
            if (str2.length() > maxDecimal) {
                str2 = str2.substring(0, maxDecimal);
            }
        }
        String str3 = "";
        int i = str1.length() - 1;
        // A trailing point yields one token, so it is carried into str3 and the digits before it
        // are grouped: "1234." becomes "1,234."; an empty string throws here.
        if (str1.charAt(str1.length() - 1) == '.') {
            i--;
            str3 = ".";
        }
        int j = 0;
        while (i >= 0) {
            // j counts digits placed since the last comma, so a comma goes in before every fourth
            // one.
            if (j == 3) {
                str3 = "," + str3;
                j = 0;
            }
            str3 = str1.charAt(i) + str3;
            j++;
            i--;
        }
        // The point is added back only when a fraction token existed; a trailing point was already
        // kept above.
        if (str2.length() > 0) str3 = str3 + '.' + str2;
        return str3;
    }

    /**
     * Receives the field's text after every change.
     */
    public interface SpecialAmountListener {
        void onAmountChanged(String value);
    }
}
