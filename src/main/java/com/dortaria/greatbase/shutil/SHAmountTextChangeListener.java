/*
 * Keeps an SHEditText holding a comma-grouped amount with a bounded integer part, two or four
 * decimals and an optional trailing symbol. The factories fix the decimal count, length limit,
 * symbol and keyboard type, and the constructor turns these into regex and max-length settings
 * before wiring the listeners. While the user types, onTextChanged strips leading zeros and undoes
 * any keystroke that breaks the regex limits. afterTextChanged then detaches itself, regroups the
 * text with commas, reattaches, and reports the value without the symbol to the
 * SpecialAmountListener. When focus is lost, the focus listener clears amounts that are not
 * positive or reformats them through SHFormatter.Amount with the symbol appended.
 */
package com.dortaria.greatbase.shutil;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dortaria.greatbase.component.SHEditText;

import java.util.StringTokenizer;

/**
 * This class is to manage the input of amount of transaction on screen.
 * This limits the decimal part to two or four digits and input is in decimal format
 */
public class SHAmountTextChangeListener {
    private SHEditText etAmount;
    private SpecialAmountListener specialAmountListener;
    /**
     * Switches from two to four decimals in three places: the decimal regex, the truncation in
     * getDecimalFormattedString and the focus-loss formatting.
     */
    private boolean is4Decimal;
    private String symbol;
    /**
     * True when symbol is non-empty. It decides whether the symbol is appended and stripped, and
     * it also stops zero-valued text from being cleared.
     */
    private boolean isSymbol;
    /**
     * Defaults to false. When set, every afterTextChanged cuts the text at the first '.', so no
     * decimals survive.
     */
    private boolean isFocusRemoveDecimal;
    /**
     * Counts digits and commas together. 19 characters fit 15 grouped digits, e.g.
     * 999,999,999,999,999.
     */
    private String REGEX_15_FRONT = "^[0-9,]{0,19}?$";
    /**
     * Up to 100 digits and commas in the integer part, chosen when isNoLimit is true.
     */
    private String REGEX_NO_LIMIT_FRONT = "^[0-9,]{0,100}?$";
    /**
     * The decimal part may hold zero to two digits; REGEX_4_BACK below allows zero to four.
     */
    private String REGEX_2_BACK = "^[0-9]{0,2}?$";
    private String REGEX_4_BACK = "^[0-9]{0,4}?$";
    /**
     * These two patterns are overwritten in the constructor before any watcher runs, so the
     * initializers here only matter as defaults.
     */
    private String REGEX_FRONT = REGEX_15_FRONT;
    private String REGEX_BACK = REGEX_2_BACK;
    /**
     * Passed to setMaxLength. 25 leaves room beyond the 19 integer characters for a point and up
     * to four decimals.
     */
    private int amountLengthWithComa = 25;


    private SHAmountTextChangeListener(SHEditText etAmount, SpecialAmountListener specialAmountListener, boolean is4Decimal, boolean isNoLimit, int customLimit, String symbol, boolean isNumberOnly) {

        this.etAmount = etAmount;
        this.specialAmountListener = specialAmountListener;
        this.is4Decimal = is4Decimal;
        this.symbol = symbol;
        this.isSymbol = !TextUtils.isEmpty(symbol);


        if (is4Decimal)
            REGEX_BACK = REGEX_4_BACK;
        else
            REGEX_BACK = REGEX_2_BACK;

        if (isNoLimit) {
            REGEX_FRONT = REGEX_NO_LIMIT_FRONT;
            amountLengthWithComa = 100;
        } else {
            REGEX_FRONT = REGEX_15_FRONT;
            amountLengthWithComa = 25;
        }
        // A customLimit of 0 keeps the preset patterns, and any other value overrides them, even
        // in no-limit mode. A comma is added for each full group of three after the first digit.
        // For example, customLimit 7 gives 7 + 6/3 = 9 characters (9,999,999) and a max length of
        // 19. customLimit 6 gives 6 + 5/3 = 7 characters (999,999).
        if (customLimit != 0) {
            final int front = customLimit;
            final int newAmountLengthWithComa = front + (front - 1) / 3;
            REGEX_FRONT = "^[0-9,]{0," + newAmountLengthWithComa + "}?$";
            amountLengthWithComa = newAmountLengthWithComa + 10;
        }
        // Must run after the fields above are set, since it reads amountLengthWithComa and the
        // listeners read the patterns.
        setupAmountInput(isNumberOnly);
    }

    /**
     * The keyboard is number-only with two decimals and the 19-character integer pattern.
     */
    public static SHAmountTextChangeListener get2NumberOnlyDecimalListener(SHEditText etAmount, SpecialAmountListener specialAmountListener){
        return new SHAmountTextChangeListener(etAmount, specialAmountListener, false, false, 0, "", true);
    }

    public static SHAmountTextChangeListener get2DecimalListener(SHEditText etAmount, SpecialAmountListener specialAmountListener) {
        return new SHAmountTextChangeListener(etAmount, specialAmountListener, false, false, 0, "", false);
    }

    public static SHAmountTextChangeListener get2DecimalNoLimitListener(SHEditText etAmount, SpecialAmountListener specialAmountListener) {
        return new SHAmountTextChangeListener(etAmount, specialAmountListener, false, true, 0, "", false);
    }

    public static SHAmountTextChangeListener get4DecimalListener(SHEditText etAmount, SpecialAmountListener specialAmountListener) {
        return new SHAmountTextChangeListener(etAmount, specialAmountListener, true, false, 0, "", false);
    }
    /**
     * Only the custom-limit factory with a symbol argument enables the trailing symbol; every
     * other factory passes "".
     */
    public static SHAmountTextChangeListener get2DecimalCustomLimitListener(SHEditText etAmount, SpecialAmountListener specialAmountListener, int customLimit, String symbol) {
        return new SHAmountTextChangeListener(etAmount, specialAmountListener, false, true, customLimit, symbol, false);
    }
    public static SHAmountTextChangeListener get2DecimalCustomLimitListener(SHEditText etAmount, SpecialAmountListener specialAmountListener, int customLimit) {
        return new SHAmountTextChangeListener(etAmount, specialAmountListener, false, true, customLimit, "", false);
    }
    public static SHAmountTextChangeListener get2NumberOnlyCustomLimitListener(SHEditText etAmount, SpecialAmountListener specialAmountListener, int customLimit) {
        return new SHAmountTextChangeListener(etAmount, specialAmountListener, false, true, customLimit, "", true);
    }

    /**
     * Takes effect from the next afterTextChanged onward, so it can be toggled after construction.
     */
    public void setFocusRemoveDecimal(boolean focusRemoveDecimal) {
        isFocusRemoveDecimal = focusRemoveDecimal;
    }

    private void setupAmountInput(boolean isNumberOnly) {
        etAmount.setMaxLength(amountLengthWithComa);
        // Number-only mode omits the signed and decimal flags, so the keyboard offers no '.' or
        // '-'.
        if (isNumberOnly)
            etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        else
            etAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etAmount.addTextChangedListener(new TextWatcher() {
            int cursorPosition;
            private String beforeText;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                cursorPosition = etAmount.getSelectionStart();
                // Kept so onTextChanged can tell that a '.' was just deleted from text that had
                // decimals.
                beforeText = charSequence.toString();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String value = charSequence.toString();

                // Returns early when the field is not focused or the text is empty.
                // afterTextChanged still runs in both cases.
                if (!etAmount.isFocused() || TextUtils.isEmpty(charSequence.toString())) {
                    SHLog.e("etAmount.isFocused()");
                    return;
                }

                // setText re-enters this watcher while it is still attached. So "005" becomes "05"
                // here, and the next branch then turns it into "5".
                if (value.startsWith("00")) {
                    String newString = value.substring(1, value.length());
                    etAmount.setText(newString);
                    return;
                } else if (value.startsWith("0") && value.length() >= 2 && value.charAt(1) != '.') {
                    String newString = value.substring(1, value.length());
                    etAmount.setText(newString);
                    return;
                } else if (!value.contains(".") && beforeText.contains(".") && !beforeText.endsWith(".")) {
                    etAmount.setText(TextUtils.split(beforeText, "\\.")[0]);
                    return;
                }


                String sValue[] = TextUtils.split(value, "\\.");
                String front = "";
                String back = "";

                front = sValue[0];
                if (sValue.length > 1)
                    back = sValue[1];


                // With two decimals, typing "1.234" gives back = "234", which fails REGEX_BACK and
                // marks the input over the limit.
                boolean isOverLimit = !front.matches(REGEX_FRONT) || !back.matches(REGEX_BACK);
                if (isOverLimit) {
                    // Removes the single character at the change start i, and drops the first
                    // character when i is 0. The removal assumes one character was inserted.
                    if (i == 0) {
                        etAmount.setText(charSequence.toString().substring(1, charSequence.toString().length()));
                    } else if (i > 0) {
                        etAmount.setText(charSequence.toString().substring(0, i) + charSequence.toString().substring(i + 1, charSequence.toString().length()));
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Detached so the setText calls below do not re-enter this method. Both the
                    // normal path and the catch block attach it again.
                    etAmount.removeTextChangedListener(this);
                    String value = etAmount.getText().toString();
                    SHLog.e("!value.equals(\"\") : " + !value.equals(""));
                    SHLog.e("(isSymbol) : " + isSymbol);
                    SHLog.e("!value.contains(symbol) :" + !value.contains(symbol));
                    SHLog.e("symbol :" + symbol);
                    SHLog.e("value :" + value);
                    SHLog.e("(isSymbol && !value.contains(symbol)) : " + (isSymbol && !value.contains(symbol)));
                    SHLog.e("=========================");

                    SHLog.e("(isSymbol && !value.contains(symbol)) : " + value);
                    SHLog.e("(etAmount) : " + etAmount.getText());

                    if (!value.equals("")) {
                        if (isFocusRemoveDecimal && value.contains(".")) {
                            value = value.substring(0, value.indexOf('.'));
                            etAmount.setText(value);
                        }
                        // A lone leading point is completed to "0.".
                        if (value.startsWith("."))
                            etAmount.setText("0.");
                        // The checks after this line read the field again rather than value, so
                        // this reset and the one above feed the formatting step. Without a symbol,
                        // "0" is cleared to "".
                        if (value.startsWith("0") && !value.startsWith("0.") && !isSymbol)
                            etAmount.setText("");


                        // Commas are stripped before regrouping, so "12,3456" becomes "123456" and
                        // then "123,456".
                        String cleanString = etAmount.getText().toString().replaceAll(",", "");
                        String formatted = getDecimalFormattedString(cleanString);
                        // The symbol is appended only while the field lacks focus, so it is never
                        // shown during typing.
                        String text = isSymbol && !etAmount.hasFocus() ? formatted + symbol : formatted;
                        etAmount.setText(text);

                        // setText resets the cursor, so it is placed at the end. An edit in the
                        // middle of the number therefore jumps the cursor to the end.
                        etAmount.setSelection(etAmount.getText().length());
                    }

                    etAmount.addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reattaches after any failure so later keystrokes are still formatted. The
                    // field keeps whatever text the last successful setText left.
                    etAmount.addTextChangedListener(this);
                }
                // Runs after the watcher is re-attached. replace treats symbol as literal
                // text.
                if (specialAmountListener != null) {
                    // The reported value keeps its commas, for example "1,234.5".
                    String value = etAmount.getText().toString();
                    if (isSymbol && value.contains(symbol)) {
                        value = value.replace(symbol, "");
                    }
                    specialAmountListener.onAmountChanged(value);
                }

            }
        });

        etAmount.setOnEditorActionListener(new SHEditorActionListener());

        etAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // When focus is lost, a value parsed as zero or below is cleared unless a symbol
                // is set. Otherwise the symbol is stripped, the amount is reformatted and the
                // symbol is re-appended. With no symbol, "" is appended, so nothing changes.
                // Exceptions are swallowed and leave the text as it was.
                if (!hasFocus) {
                    try {
                        if (SHConvertor.stringToDouble(etAmount.getText().toString()) <= 0 && !isSymbol) {
                            etAmount.setText("");
                        } else {
                            String value = etAmount.getText().toString();
                            String amount;
                            amount = isSymbol ? value.replace(symbol, "") : value;
                            etAmount.setText(
                                    SHFormatter.Amount.format(amount, is4Decimal)
                                            + symbol
                            );
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

    }

    /**
     * This method groups the integer part with commas and trims the decimal part
     *
     * @param amount Use to set decimal formatted string of String type
     * @return String as the formatted string
     */
    public String getDecimalFormattedString(String amount) {
        // amount must be non-empty, because an empty string reaches str1.charAt(-1) and throws
        // StringIndexOutOfBoundsException. StringTokenizer skips empty tokens, so "12." and ".5"
        // yield one token and stay whole in str1. "1.2.3" keeps "1" and "2" and drops "3".
        StringTokenizer lst = new StringTokenizer(amount, ".");
        String str1 = "";
        String str2 = "";
        if (lst.countTokens() > 1) {
            str1 = lst.nextToken();
            str2 = lst.nextToken();
            int limit = 2;
            if (is4Decimal) limit = 4;
            if (str2.length() > limit) {
                str2 = str2.substring(0, limit);
            }
        } else str1 = amount;
        String str3 = "";
        int i2 = 0;
        int i3 = str1.length() - 1;
        // Keeps the trailing point of input like "12." out of the grouping loop and puts it back
        // at the end.
        if (str1.charAt(str1.length() - 1) == '.') {
            i3--;
            str3 = ".";
        }
        // Walks from the last digit, putting a comma before every third digit: "1234567" becomes
        // "1,234,567".
        for (int i = i3; i >= 0; i--) {
            if (i2 == 3) {
                str3 = "," + str3;
                i2 = 0;
            }
            str3 = str1.charAt(i) + str3;
            i2++;
        }
        // The point is re-added only when decimal digits remain after truncation.
        if (str2.length() > 0)
            str3 = str3 + "." + str2;
        return str3;
    }

    /**
     * Removes every comma, so "1,234,567" becomes "1234567"; text without commas is returned as
     * is.
     */
    public static String trimCommaOfString(String string) {
        if (string.contains(",")) {
            return string.replace(",", "");
        } else {
            return string;
        }
    }

    /**
     * Receives the field text after each change, with commas kept and any symbol removed.
     */
    public interface SpecialAmountListener {
        void onAmountChanged(String amount);
    }

}
