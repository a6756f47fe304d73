/*
 * Turns an EditText into an amount field with two or four decimal places, created through the two
 * static factories. Construction sets a numeric input type and attaches a text watcher, an
 * editor-action listener and a focus listener, which share the field and the is4Decimal flag. The
 * watcher removes a single typed character that leaves the text invalid and reports each change to
 * the optional SpecialAmountListener. Losing focus formats or clears the amount, and gaining focus
 * strips its commas for editing.
 */
package com.dortaria.greatbase_reg.shutil;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dortaria.greatbase.shutil.SHFormatter;

public class SHAmountTextChangeListener {
    /**
     * Two-decimal pattern: a first digit from 1 to 9, up to 14 more digits, at most one further
     * character of any kind, then up to two digits; the four-decimal pattern differs only in
     * allowing four trailing digits.
     */
    private static final String REGEX_SPECIAL_AMOUNT = "^[1-9][0-9]{0,14}.?[0-9]{0,2}?$";
    private static final String REGEX_15_DIGIT = "^[\\d]{1,15}$";
    private static final String REGEX_SPECIAL_AMOUNT_4_DECIMAL = "^[1-9][0-9]{0,14}.?[0-9]{0,4}?$";
    private static final String REGEX_17_DIGIT = "^[\\d]{1,17}$";

    private EditText etAmount;
    private SpecialAmountListener specialAmountListener;
    private boolean is4Decimal;

    public static SHAmountTextChangeListener get2DecimalListener(EditText etAmount,
                                                                 SpecialAmountListener specialAmountListener) {
        return new SHAmountTextChangeListener(etAmount, specialAmountListener, false);
    }

    public static SHAmountTextChangeListener get4DecimalListener(EditText etAmount,
                                                                 SpecialAmountListener specialAmountListener) {
        return new SHAmountTextChangeListener(etAmount, specialAmountListener, true);
    }

    private SHAmountTextChangeListener(EditText etAmount,
                                       SpecialAmountListener specialAmountListener,
                                       boolean is4Decimal) {
        this.etAmount = etAmount;
        this.specialAmountListener = specialAmountListener;
        setupAmountInput();
        // This is set after setupAmountInput, but the listeners read the field when their events
        // fire, not when they are attached.
        this.is4Decimal = is4Decimal;
    }

    private void setupAmountInput() {
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etAmount.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // drop the character just typed when the text is no longer a valid amount
                if (!is4Decimal) {
                    // Rejects text that has no comma and fails the amount pattern, or has no dot
                    // and is not 1 to 15 plain digits. Only one-character inserts are checked, so
                    // pasted text passes. Example: typing 5 at the end of 12.34 gives 12.345,
                    // which fails, so index 5 is cut and 12.34 returns.
                    if ((!s.toString().contains(",")
                            && !s.toString().matches(REGEX_SPECIAL_AMOUNT)
                            || !s.toString().contains(".")
                                && !s.toString().matches(REGEX_15_DIGIT))
                            && s.toString().length() > 0 && count == 1) {
                        if (start == 0) {
                            // setText re-enters this watcher with count equal to the new length,
                            // so the check runs again only when one character remains.
                            etAmount.setText(s.toString().substring(1, s.toString().length()));
                        } else if (start > 0) {
                            etAmount.setText(s.toString().substring(0, start) + s.toString().substring(start + 1, s.toString().length()));
                        }
                    }
                } else {
                    // Same test as above, but with four decimal places and up to 17 plain digits.
                    if ((!s.toString().contains(",")
                            && !s.toString().matches(REGEX_SPECIAL_AMOUNT_4_DECIMAL)
                            || !s.toString().contains(".")
                            && !s.toString().matches(REGEX_17_DIGIT))
                            && s.toString().length() > 0 && count == 1) {
                        if (start == 0) {
                            etAmount.setText(s.toString().substring(1, s.toString().length()));
                        } else if (start > 0) {
                            etAmount.setText(s.toString().substring(0, start) + s.toString().substring(start + 1, s.toString().length()));
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (specialAmountListener != null) {
                    specialAmountListener.onAmountChanged(s.toString());
                }
                // Reformats only while the field is unfocused, e.g. after a programmatic setText
                // of 2500. The setText here re-enters this method, and the comma test ends that
                // once the text holds a comma.
                if (!etAmount.isFocused() && SHConvertor.stringToDouble(etAmount.getText().toString()) >= 1000 && !etAmount.getText().toString().contains(",")) {
                    etAmount.setText(SHFormatter.Amount.format(etAmount.getText().toString(), is4Decimal));
                }
            }
        });

        etAmount.setOnEditorActionListener(new SHEditorActionListener());
        etAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (!hasFocus) {
                        // Empty, unparseable, zero and negative text all count as at most 0 here
                        // and are cleared; any exception is swallowed.
                        if (SHConvertor.stringToDouble(etAmount.getText().toString()) <= 0) {
                            etAmount.setText("");
                        } else {
                            etAmount.setText(SHFormatter.Amount.format(etAmount.getText().toString(), is4Decimal));
                        }
                    } else {
                        etAmount.setText(SHFormatter.Amount.formatRemoveComma(etAmount.getText().toString()));
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    public interface SpecialAmountListener {
        void onAmountChanged(String amount);
    }
}
