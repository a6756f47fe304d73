/*
 * Hosts an amount field, a seek bar and minus/plus buttons that stay in step, with each control
 * moving the shown amount by a fixed step between a minimum and a maximum. Every change ends up as
 * text in the amount field. The field's amount listener then repositions the bar, and the bar's
 * listener writes amounts back into the field while the user drags. The tracking flag keeps the
 * two from feeding each other during a drag. setSeekbar must be called first: it sizes the bar,
 * installs the bar listener and puts a valid amount in the field.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.util.FontUtil;

import java.math.BigDecimal;

public class GreatMBSeekBarPlusMinusLayout extends LinearLayout {
    private GreatMBTextView currencyView;
    private SeekBar seekBar;
    private GreatMBEditText amountEdit;
    private double minValue = 0;
    private double maxValue = 100;
    private double stepValue = 10;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch; while set, typed or
     * formatted amounts do not move the bar.
     */
    private boolean tracking = false;
    private boolean editEnabled;
    /**
     * Mirror of the bar's current position, updated on every change, including programmatic ones,
     * so the buttons step from where the bar really is.
     */
    private int progress = 0;
    private ImageView minusButton;
    private ImageView plusButton;

    public GreatMBSeekBarPlusMinusLayout(Context context) {
        super(context);
        initView(null);
    }

    public GreatMBSeekBarPlusMinusLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public GreatMBSeekBarPlusMinusLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View linearLayout = layoutInflater.inflate(R.layout.view_seekbar_plus_minus, null);
        currencyView = linearLayout.findViewById(R.id.gtvCurrency);
        currencyView.setTypeface("TheSans-B7Bold.otf");
        amountEdit = linearLayout.findViewById(R.id.gmetAmount);
        amountEdit.setTypeface(FontUtil.getTypeFace(getContext(), "TheSans-B7Bold.otf"));

        seekBar = linearLayout.findViewById(R.id.seekBar);
        minusButton = linearLayout.findViewById(R.id.ivMinus);
        plusButton = linearLayout.findViewById(R.id.ivPlus);

        addView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        SHAmountTextChangeListener.get2DecimalNoLimitListener(amountEdit, new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String amount) {
                if (!tracking) {
                    updateSeekBar(amount, minValue, maxValue, stepValue);
                }
            }
        });

        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps one position down from the current bar position, floored at the minimum;
                // e.g. min 0, step 10, progress 3 gives 20.
                double newValue = minValue + (progress * stepValue) - stepValue;
                if (newValue < minValue) {
                    newValue = minValue;
                }
                BigDecimal bigDecimal = new BigDecimal(newValue);
                // Only the text is set here; the amount listener then moves the bar to match,
                // which updates progress.
                amountEdit.setText(SHFormatter.Amount.format(bigDecimal.toPlainString()));
            }
        });

        plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps one position up, capped at the maximum; e.g. min 0, max 25, step 10,
                // progress 2 gives 30, clamped to 25.
                double newValue = minValue + (progress * stepValue) + stepValue;
                if (newValue > maxValue) {
                    newValue = maxValue;
                }
                BigDecimal bigDecimal = new BigDecimal(newValue);
                amountEdit.setText(SHFormatter.Amount.format(bigDecimal.toPlainString()));
            }
        });
    }

    public void setSeekbar(double min, double max, double value) {
        minValue = min;
        maxValue = max;
        stepValue = value;
        // Grow the step until the number of steps fits into an int
        while (isOverflow((maxValue - minValue) / stepValue)) {
            stepValue *= 10;
        }
        int maxInt;
        // A range that is not a whole number of steps gets one extra position for the partial last
        // step; e.g. 0..25 by 10 gives max 3, and position 3 yields 30, which updateAmount clamps
        // to 25.
        if ((maxValue - minValue) % stepValue != 0) {
            maxInt = (int) ((maxValue - minValue) / stepValue) + 1;
        } else {
            maxInt = (int) ((maxValue - minValue) / stepValue);
        }
        seekBar.setMax(maxInt);
        // Each call installs a fresh listener, so lastProgress starts at -1 again.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            private int lastProgress = -1;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                GreatMBSeekBarPlusMinusLayout.this.progress = progress;
                if (!fromUser) {
                    // We're not interested in programmatically generated changes to
                    // the progress bar's position.
                    return;
                }

                // lastProgress is -1 until a touch has started, so user-driven changes only act
                // once onStartTrackingTouch has recorded a position.
                if (lastProgress == -1) return;
                lastProgress = -1;

                updateAmount(progress);
                lastProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The field loses focus for the drag so typing cannot compete with the bar.
                amountEdit.setFocusable(false);
                lastProgress = seekBar.getProgress();
                updateAmount(seekBar.getProgress());
                // Set after the first write, so that write may still reposition the bar; later
                // writes during the drag do not.
                tracking = true;
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                updateAmount(seekBar.getProgress());
                tracking = false;
                // Focus comes back only if editing was allowed through setEnableEdit.
                if (editEnabled) {
                    amountEdit.setFocusable(true);
                    amountEdit.setFocusableInTouchMode(true);
                }
            }

            private void updateAmount(int amount) {
                // Uses the min and max passed to setSeekbar together with the possibly enlarged
                // stepValue.
                double value = min + (amount * stepValue);
                if (value > max) {
                    value = max;
                }
                BigDecimal bigDecimal = new BigDecimal(value);
                amountEdit.setText(SHFormatter.Amount.format(bigDecimal.toPlainString()));
            }
        });

        // Leaves the field holding either the minimum or the existing text re-parsed and
        // re-formatted against the new range.
        if (TextUtils.isEmpty(amountEdit.getText())) {
            setText(min);
        } else {
            setText(amountEdit.getText().toString());
        }
    }

    private void updateSeekBar(String amount, double minValue, double maxValue, double valueDiff) {
        if (TextUtils.isEmpty(amount)) {
            // An empty field puts the bar at its start.
            seekBar.setProgress(0);
        } else {
            // Thousands separators are stripped before parsing.
            double amountDouble = Double.parseDouble(amount.replaceAll(",",""));
            // Truncates toward zero: 24 with min 0 and step 10 gives position 2. SeekBar clamps
            // values outside 0..max. An amount at or above max puts the bar at its end.
            if (amountDouble >= maxValue) {
                seekBar.setProgress(seekBar.getMax());
            } else {
                seekBar.setProgress((int) ((amountDouble - minValue) / valueDiff));
            }
        }
    }

    public void setCurrency(String currency) {
        currencyView.setText(currency);
    }

    public String getCurrency() {
        return currencyView.getText().toString();
    }

    public void setText(String amount) {
        if (TextUtils.isEmpty(amount)) {
            // Formats the minimum and recurses, so the formatted string goes through the parsing
            // branch.
            setText(SHFormatter.Amount.format(minValue));
        } else {
            try {
                BigDecimal bigDecimal = new BigDecimal(amount.replaceAll(",", ""));
                amountEdit.setText(SHFormatter.Amount.format(bigDecimal.toPlainString()));
            } catch (NumberFormatException e) {
                // Unparsable text falls back to the minimum.
                setText(minValue);
            }
        }
    }

    public void setText(double value) {
        BigDecimal bigDecimal = new BigDecimal(value);
        // toPlainString never uses exponent form, so the formatter receives plain digits.
        amountEdit.setText(SHFormatter.Amount.format(bigDecimal.toPlainString()));
    }

    public String getAmount() {
        // Returns the field text without thousands separators, e.g. "1,250.50" becomes "1250.50".
        return amountEdit.getText().toString().replaceAll(",", "");
    }

    public void setEnableEdit (boolean enabled) {
        // Also read by onStopTrackingTouch when it decides whether to restore focus after a drag.
        editEnabled = enabled;
        amountEdit.setFocusable(editEnabled);
        amountEdit.setFocusableInTouchMode(editEnabled);
    }

    public void addAmountWatcher(final SHTextWatchBase watcher) {
        amountEdit.addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                // The caller's watcher receives the separator-free amount from getAmount rather
                // than the edited text itself.
                watcher.afterTextChanged(new SpannableStringBuilder(getAmount()));
            }
        });
    }

    private boolean isOverflow(double value) {
        return value > Integer.MAX_VALUE;
    }
}
