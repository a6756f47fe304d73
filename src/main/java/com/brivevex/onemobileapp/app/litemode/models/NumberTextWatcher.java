/*
 * Restricts an amount input field to a comma-grouped decimal number and keeps it formatted while
 * the user types. The constructor derives the digit regexes and a length cap from the decimal
 * count, limit mode and maximum length. setupAmountInput then installs on the same field a length
 * filter, the emoji filter, a numeric input type, a text watcher and a focus listener. On each
 * edit, onTextChanged undoes leading zeros, a deleted decimal point or a character that breaks the
 * regexes. afterTextChanged regroups commas through getDecimalFormattedString and reports the text
 * to the optional SpecialAmountListener. When focus leaves the field, amounts at or below zero are
 * cleared and others are reformatted with the symbol appended.
 */
package com.brivevex.onemobileapp.app.litemode.models;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lib.ocbcnispmodule.component.ui.CEditText;
import com.dortaria.greatbase.shutil.SHConvertor;
import com.dortaria.greatbase.shutil.SHEditorActionListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHLog;

import java.util.StringTokenizer;

public class NumberTextWatcher {

    private CEditText etAmount;
    private SpecialAmountListener specialAmountListener;
    /**
     * Selects the four-digit decimal regex and the four-digit truncation in
     * getDecimalFormattedString; when false, two digits are used.
     */
    private boolean is4Decimal;
    private String symbol;
    private boolean isSymbol;
    /**
     * Read only in the symbol branch of afterTextChanged, so it has no effect when the symbol is
     * empty.
     */
    private boolean isFocusRemoveDecimal;


    /**
     * The 19 allows 15 digits plus their 4 grouping commas (15 + (15 - 1) / 3 = 19).
     */
    private String REGEX_15_FRONT = "^[0-9,]{0,19}?$";
    private String REGEX_NO_LIMIT_FRONT = "^[0-9,]{0,100}?$"; // No limit amount front-size
    private String REGEX_2_BACK = "^[0-9]{0,2}?$";
    private String REGEX_4_BACK = "^[0-9]{0,4}?$";

    /**
     * Returns "" to drop the whole inserted text and null to accept it unchanged. The whole source
     * is rejected if any single character falls in one of the listed character categories or if
     * containsIllegalCharacters flags anything in it.
     */
    public InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(
                CharSequence source,
                int start,
                int end,
                Spanned dest,
                int dstart,
                int dend
        ) {

            for (int index = start; index < end; index++) {

                int type = Character.getType(source.charAt(index));

                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL || type == Character.ENCLOSING_MARK || type == Character.COMBINING_SPACING_MARK || containsIllegalCharacters(source.toString())) {
                    return "";
                }
            }
            return null;
        }

        // Scans the full string and returns true at the first character, or surrogate pair, that
        // falls in one of the commented ranges or matches one of the listed single values.
        private boolean containsIllegalCharacters(String s) {
            final int length = s.length();
            for (int offset = 0; offset < length; offset++) {
                final char ch = s.charAt(offset);

                if ('\uD800' <= ch && ch <= '\uDBFF') {
                    // combine the surrogate pair into its code point
                    int codePoint = (ch - 55296) * 1024 + (s.charAt(offset + 1) - 56320) + 65536;
                    if (118784 <= codePoint && codePoint <= 128895) { //Emojis
                        return true;
                    }
                } else if (Character.isHighSurrogate(ch)) {
                    if (s.charAt(offset + 1) == 0x20E3) { //Emojis
                        return true;
                    }
                } else {
                    if (ch >= 0x2100 && ch <= 0x27ff) { //Misc symbols and Dingbats
                        return true;
                    } else if (ch >= 0x2B05 && ch <= 0x2b07) { // More Dingbats
                        return true;
                    } else if (ch >= 0x2934 && ch <= 0x2935) { // More Dingbats
                        return true;
                    } else if (ch >= 0x3297 && ch <= 0x3299) { // More Dingbats
                        return true;
                    } else if (ch == 0xa9 || ch == 0xae || ch == 0x303d
                            || ch == 0x3030 || ch == 0x2b55
                            || ch == 0x2b1c || ch == 0x2b1b) { // Emoji
                        return true;
                    } else if (ch == 0x2b50 ) { // Emoji
                        return true;
                    }
                }
            }
            return false;
        }

    };

    /**
     * These defaults are replaced in the constructor before setupAmountInput reads them.
     */
    private String REGEX_FRONT = REGEX_15_FRONT;
    private String REGEX_BACK = REGEX_2_BACK;
    private int amountLengthWithComa = 25;

    /**
     * Private; get2DecimalListener is the only way to build an instance in this class.
     */
    private NumberTextWatcher(CEditText etAmount, SpecialAmountListener specialAmountListener, boolean is4Decimal, boolean isInputNoLimit, int maxLength, String symbol) {
        this.etAmount = etAmount;
        this.specialAmountListener = specialAmountListener;
        this.is4Decimal = is4Decimal;
        this.symbol = symbol;
        this.isSymbol = !TextUtils.isEmpty(symbol);

        if (is4Decimal)
            REGEX_BACK = REGEX_4_BACK;
        else
            REGEX_BACK = REGEX_2_BACK;

        if (isInputNoLimit) {
            REGEX_FRONT = REGEX_NO_LIMIT_FRONT;
            amountLengthWithComa = 100;
        } else {
            REGEX_FRONT = REGEX_15_FRONT;
            amountLengthWithComa = 25;
        }

        // Widens the front limit to allow for grouping commas. For example, maxLength 15 gives 15
        // + 14 / 3 = 19, so the regex becomes {0,19} and the length filter allows 29 characters.
        if (maxLength != 0) {
            maxLength = maxLength + ((maxLength - 1) / 3);
            REGEX_FRONT = "^[0-9,]{0," + maxLength + "}?$";
            amountLengthWithComa = maxLength + 10;
        }

        // Must run last, because the LengthFilter it creates reads amountLengthWithComa as set
        // above.
        setupAmountInput();
    }

    /**
     * Builds a watcher with two decimals, the 19-character front limit, no extra max length and an
     * empty symbol, so isSymbol is false.
     */
    public static NumberTextWatcher get2DecimalListener(CEditText etAmount, SpecialAmountListener specialAmountListener) {
        return new NumberTextWatcher(etAmount, specialAmountListener, false, false, 0, "");
    }

    public void setFocusRemoveDecimal(boolean focusRemoveDecimal) {
        isFocusRemoveDecimal = focusRemoveDecimal;
    }

    private void setupAmountInput() {
        InputFilter[] FILTER = new InputFilter[2];
        FILTER[0] = new InputFilter.LengthFilter(amountLengthWithComa);
        FILTER[1] = EMOJI_FILTER;
        etAmount.setFilters(FILTER);
        // The signed flag lets the keyboard offer a minus sign, but a "-" fails REGEX_FRONT and is
        // removed in onTextChanged.
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        etAmount.addTextChangedListener(new TextWatcher() {
            private String beforeText;
            int selectionStart;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                selectionStart = etAmount.getSelectionStart();
                // Kept so that onTextChanged can restore the integer part if the decimal point
                // gets deleted.
                beforeText = s.toString();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Text set while the field is not focused, such as the reformat on focus loss,
                // skips all of these corrections.
                if (etAmount.isFocused() && !TextUtils.isEmpty(s.toString())) {
                    // Drops one leading zero from "00". The resulting setText fires the watcher
                    // again, which removes further zeros one at a time.
                    if (text.startsWith("00")) {
                        String newText = text.substring(1, text.length());
                        etAmount.setText(newText);
                    } else if (text.startsWith("0") && text.length() >= 2 && s.charAt(1) != '.') {
                        String newText = text.substring(1, text.length());
                        etAmount.setText(newText);
                    } else if (!text.contains(".") && beforeText.contains(".") && !beforeText.endsWith(".")) {
                        String newAmount = TextUtils.split(beforeText, "\\.")[0];
                        etAmount.setText(newAmount);
                    } else {
                        String[] splitText = TextUtils.split(text, "\\.");
                        String front = splitText[0];
                        String back = splitText.length > 1 ? splitText[1] : "";
                        // On a regex mismatch, removes the single character at start, which
                        // assumes one character was typed. For example, with two decimals, "1.234"
                        // typed at start 4 becomes "1.23".
                        if (!front.matches(REGEX_FRONT) || !back.matches(REGEX_BACK)) {
                            if (start == 0) {
                                etAmount.setText(s.toString().substring(1, s.toString().length()));
                            } else if (start > 0) {
                                etAmount.setText(s.toString().substring(0, start) + s.toString().substring(start + 1, s.toString().length()));
                            }

                        }
                    }
                } else {
                    SHLog.e("etAmount.isFocused()");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Detached while the text is rewritten, so the setText calls below do not
                    // re-enter this method recursively.
                    etAmount.removeTextChangedListener(this);
                    String value = etAmount.getText().toString();
                    // Runs only when a symbol is configured and the text does not already contain
                    // it.
                    if (!value.equals("") && isSymbol && !value.contains(symbol)) {
                        if (isFocusRemoveDecimal && value.contains(".")) {
                            value = value.substring(0, value.indexOf('.'));
                            etAmount.setText(value);
                        }

                        if (value.startsWith(".")) {
                            etAmount.setText("0.");
                        }
                        // Any leading zero not followed by a point empties the field in this
                        // branch.
                        if ((value.startsWith("0")) && (!value.startsWith("0."))) {
                            etAmount.setText("");
                        }

                        String newValue = etAmount.getText().toString().replaceAll(",", "");
                        // Checks the value taken before the corrections above, not the current
                        // text.
                        if (!value.equals("")) {
                            etAmount.setText(getDecimalFormattedString(newValue));
                        }
                        etAmount.setSelection(etAmount.getText().length());
                    } else {
                        // Strips the old commas and regroups them, then moves the cursor to the
                        // end. On empty text, getDecimalFormattedString throws at charAt(-1), and
                        // the catch block re-attaches the watcher.
                        String newValue = etAmount.getText().toString().replaceAll(",", "");
                        etAmount.setText(getDecimalFormattedString(newValue));
                        etAmount.setSelection(etAmount.getText().length());
                    }
                    etAmount.addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                    etAmount.addTextChangedListener(this);
                }
                // Receives the displayed text with commas still present and with the symbol
                // removed.
                if (specialAmountListener != null) {
                    String textChanged = etAmount.getText().toString();
                    if (isSymbol)
                        textChanged = textChanged.replaceAll(symbol, "");
                    specialAmountListener.onAmountChanged(textChanged);
                }

            }
        });
        etAmount.setOnEditorActionListener(new SHEditorActionListener());
        etAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Amounts that parse to zero or less are cleared. Otherwise SHFormatter formats
                // the value without the symbol, and the symbol is appended again. Any exception
                // leaves the text as it was.
                if (!hasFocus) {
                    try {
                        if (SHConvertor.stringToDouble(etAmount.getText().toString()) <= 0) {
                            etAmount.setText("");
                        } else {
                            String value = etAmount.getText().toString();
                            if (isSymbol)
                                value = value.replaceAll(symbol, "");
                            etAmount.setText(SHFormatter.Amount.format(value, is4Decimal) + symbol);
                        }
                    } catch (Exception e) {
                        //do nothing
                    }
                }
            }
        });
    }

    /**
     * Keeps at most the first two "." tokens, treating the first as the integer part and
     * truncating the second to two or four digits. It inserts a comma every three digits counted
     * from the right. For example, "1234567.891" gives "1,234,567.89", and "1234." (a single
     * token) keeps its trailing point and gives "1,234.".
     */
    public String getDecimalFormattedString(String value) {
        String decNumber = "";
        StringTokenizer lst = new StringTokenizer(value, ".");

        int countNum = lst.countTokens();
        if (countNum > 1) {
            value = lst.nextToken();
            decNumber = lst.nextToken();

            int maxTail = 2;
            if (is4Decimal)
                maxTail = 4;

            if (decNumber.length() > maxTail){
                decNumber = decNumber.substring(0, maxTail);
            }
        }
        String tempVal = "";
        int tempDot = value.length() - 1;
        // Excludes a trailing point from the grouping loop and re-adds it at the end of the
        // result.
        if (value.charAt(value.length() - 1) == '.') {
            tempDot--;
            tempVal = ".";
        }
        int tempCount = 0;
        for (int i = tempDot; i >= 0; i--) {
            // Adds the comma before the fourth, seventh and later digits counted from the right,
            // so "1234" becomes "1,234".
            if (tempCount == 3) {
                tempVal = "," + tempVal;
                tempCount = 0;
            }
            tempVal = value.charAt(i) + tempVal;
            tempCount++;
        }

        if (decNumber.length() > 0) {
            tempVal = tempVal + "." + decNumber;
        }

        return tempVal;
    }

    /**
     * Removes every comma, for example "1,234.50" becomes "1234.50". A string with no commas is
     * returned as the same instance.
     */
    public static String trimCommaOfString(String string) {

        if (string.contains(",")) {
            return string.replace(",", "");
        } else {
            return string;
        }

    }

    /**
     * Implemented by callers that want the amount after each edit has been corrected and
     * reformatted.
     */
    public interface SpecialAmountListener {
        void onAmountChanged(String newAmount);
    }
}
