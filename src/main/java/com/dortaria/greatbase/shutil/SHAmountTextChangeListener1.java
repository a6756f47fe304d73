/*
 * Keeps an SHEditText holding a comma-grouped amount with two or four decimals. It has no trailing
 * symbol and does no per-keystroke filtering. The constructor sets the max length and decimal
 * settings, then wires a TextWatcher, an editor action listener and a focus listener. All typing
 * work is done in afterTextChanged. It detaches itself, fixes a leading point or zero, regroups
 * through getDecimalFormattedString, moves the cursor to the end, reattaches and reports the text.
 * On focus loss, amounts that are not positive are cleared and the rest are reformatted by
 * SHFormatter.Amount.
 */
package com.dortaria.greatbase.shutil;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import com.dortaria.greatbase.component.SHEditText;

import java.util.StringTokenizer;

/**
 * This class is to manage the input of amount of transaction on screen.
 * This limits the decimal part to two or four digits and input is in decimal format
 */
public class SHAmountTextChangeListener1 {
    private SHEditText etAmount;
    private SpecialAmountListener specialAmountListener;
    private boolean is4Decimal;
    /**
     * Unlike the other amount listener, this pattern counts digits only, with no commas, up to 14.
     */
    private String REGEX_15_FRONT = "^[0-9]{0,14}?$";
    private String REGEX_NO_LIMIT_FRONT = "^[0-9]{0,100}?$";
    private String REGEX_2_BACK = "^[0-9]{0,2}?$";
    private String REGEX_4_BACK = "^[0-9]{0,4}?$";
    private String REGEX_FRONT = REGEX_15_FRONT;
    private String REGEX_BACK = REGEX_2_BACK;
    /**
     * Set to 25 for limited listeners and 100 for the no-limit one, then applied as the field's
     * max length.
     */
    private int amountLengthWithComa = 25;


    private SHAmountTextChangeListener1(SHEditText etAmount, SpecialAmountListener specialAmountListener, boolean is4Decimal, boolean isNoLimit) {

        this.etAmount = etAmount;
        this.specialAmountListener = specialAmountListener;
        this.is4Decimal = is4Decimal;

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
        // Must follow the field assignments, since setupAmountInput reads amountLengthWithComa.
        setupAmountInput();
    }

    public static SHAmountTextChangeListener1 get2DecimalListener(SHEditText etAmount, SpecialAmountListener specialAmountListener) {
        return new SHAmountTextChangeListener1(etAmount, specialAmountListener, false, false);
    }

    public static SHAmountTextChangeListener1 get2DecimalNoLimitListener(SHEditText etAmount, SpecialAmountListener specialAmountListener) {
        return new SHAmountTextChangeListener1(etAmount, specialAmountListener, false, true);
    }

    public static SHAmountTextChangeListener1 get4DecimalListener(SHEditText etAmount, SpecialAmountListener specialAmountListener) {
        return new SHAmountTextChangeListener1(etAmount, specialAmountListener, true, false);
    }


    private void setupAmountInput() {
        etAmount.setMaxLength(amountLengthWithComa);
        // The signed flag allows a '-' to be typed, which the grouping loop in
        // getDecimalFormattedString accounts for.
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        etAmount.addTextChangedListener(new TextWatcher() {
            int cursorPosition;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                cursorPosition = etAmount.getSelectionStart();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Detached so the setText calls below do not re-enter this method. It is
                    // reattached on both the normal and the exception path.
                    etAmount.removeTextChangedListener(this);
                    String value = etAmount.getText().toString();

                    if (!value.equals("")) {
                        if (value.startsWith("."))
                            etAmount.setText("0.");
                        // Any leading zero not followed by a point clears the whole field, for
                        // example "05" or "0". There is no symbol exception here. The empty text
                        // then makes the formatting throw, and the catch reattaches the watcher
                        // with the field left empty.
                        if (value.startsWith("0") && !value.startsWith("0."))
                            etAmount.setText("");


                        // Reads the field again, so the resets above take effect. Commas are
                        // removed before regrouping.
                        String cleanString = etAmount.getText().toString().replaceAll(",", "");
                        String formatted = getDecimalFormattedString(cleanString);
                        if (!value.equals(""))
                            etAmount.setText(formatted);

                        // setText resets the cursor, so it is moved to the end after each
                        // reformat.
                        etAmount.setSelection(etAmount.getText().length());
                    }

                    etAmount.addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                    etAmount.addTextChangedListener(this);
                }
                if (specialAmountListener != null) {
                    // Reports the formatted text with its commas, for example "1,234.56".
                    specialAmountListener.onAmountChanged(etAmount.getText().toString());
                }

            }
        });

        etAmount.setOnEditorActionListener(new SHEditorActionListener());

        etAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    try {
                        // Reformats on focus loss and swallows parse or format exceptions, leaving
                        // the text unchanged.
                        if (SHConvertor.stringToDouble(etAmount.getText().toString()) <= 0) {
                            etAmount.setText("");
                        } else {
                            etAmount.setText(
                                    SHFormatter.Amount.format(etAmount.getText().toString(), is4Decimal)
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
        // Same splitting as the other listener: amount must be non-empty, empty tokens are
        // skipped, and only the first two point-separated tokens are kept.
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
        if (str1.charAt(str1.length() - 1) == '.') {
            i3--;
            str3 = ".";
        }
        for (int i = i3; i >= 0; i--) {
            // Skips the comma that would land after a leading '-'. "-123456" becomes "-123,456"
            // rather than "-,123,456".
            if (i2 == 3 && str1.charAt(i) != '-') {
                str3 = "," + str3;
                i2 = 0;
            }
            str3 = str1.charAt(i) + str3;
            i2++;
        }
        if (str2.length() > 0)
            str3 = str3 + "." + str2;
        return str3;
    }

    /**
     * Removes every comma, so "12,345" becomes "12345"; other text is returned unchanged.
     */
    public static String trimCommaOfString(String string) {
        if (string.contains(",")) {
            return string.replace(",", "");
        } else {
            return string;
        }
    }

    /**
     * Called after each text change with the field's current formatted text.
     */
    public interface SpecialAmountListener {
        void onAmountChanged(String amount);
    }


}
