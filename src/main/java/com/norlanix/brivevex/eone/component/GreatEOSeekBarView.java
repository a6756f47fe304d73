/*
 * Pairs an editable amount with a seek bar, so the user can either type a value or drag to pick
 * one in steps of 1,000,000 from minValue. The double fields hold the range and start value, taken
 * from XML attributes or from setUp, and updateViews converts them into the seek bar's max and
 * progress. Two listeners keep the views in step: dragging rewrites the text and typing moves the
 * bar. The tracking flag stops a drag from reporting every intermediate value, so the
 * ValueListener hears once when the finger lifts.
 */
package com.norlanix.brivevex.eone.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAmountTextChangeListener;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHFormatter;

import java.math.BigDecimal;

public class GreatEOSeekBarView extends LinearLayout {


    /**
     * Receives the chosen amount as a string, either built from the seek bar position or taken
     * from the typed text through SHFormatter.
     */
    public interface ValueListener {
        void onValueChanged(String value);
    }

    private GreatEOEditText amountEditText;
    private SeekBar seekBar;
    private GreatEOTextView currencyView, headerView;
    /**
     * All of these default to 0 when no attributes are given, and a missing attribute reads as -1.
     * scaledProgress and scaledMax are only working values for updateViews.
     */
    private double progressValue, minValue, maxValue, scaledProgress, scaledMax;
    private String currency, header;
    private ValueListener listener;
    /**
     * True from the start to the end of a touch drag on the seek bar. While it is set, the amount
     * listener neither reports a value nor moves the bar.
     */
    private boolean tracking;

    public GreatEOSeekBarView(Context context) {
        super(context);
        initView(null);
    }

    public GreatEOSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public GreatEOSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout amountLayout = new LinearLayout(getContext());
        amountLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        amountLayout.setOrientation(LinearLayout.HORIZONTAL);

        headerView = new GreatEOTextView(getContext());
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(headerParams);

        currencyView = new GreatEOTextView(getContext());
        LinearLayout.LayoutParams currencyParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        currencyParams.gravity = Gravity.CENTER_VERTICAL;
        currencyView.setLayoutParams(currencyParams);
        currencyView.setTextSize(20);
        currencyView.setTypeface(Typeface.DEFAULT_BOLD);
        currencyView.setTextColor(Color.BLACK);

        amountEditText = new GreatEOEditText(getContext());
        LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        amountParams.gravity = Gravity.CENTER_VERTICAL;
        amountEditText.clearFocus();
        amountEditText.setLayoutParams(amountParams);
        amountEditText.setTextColor(Color.BLACK);
        amountEditText.setTypeface(Typeface.DEFAULT_BOLD);
        amountEditText.setBackgroundColor(Color.TRANSPARENT);
        amountEditText.setMaxLength(24);

        setupAmountListener();

        amountLayout.addView(currencyView);
        amountLayout.addView(amountEditText);

        seekBar = new SeekBar(getContext());
        LinearLayout.LayoutParams seekParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        seekBar.setPadding(25, 0, 25, 0);
        seekBar.setLayoutParams(seekParams);

        setupSeekBarListener();

        rootLayout.addView(headerView);
        rootLayout.addView(amountLayout);
        rootLayout.addView(seekBar);
        addView(rootLayout);

        // These values are read after the views exist and then applied by updateViews. Progress,
        // max and min are read as integers into double fields.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GreatEOSeekBarLayout);
            progressValue = a.getInt(R.styleable.GreatEOSeekBarLayout_eo_progress, -1);
            maxValue = a.getInt(R.styleable.GreatEOSeekBarLayout_eo_max, -1);
            minValue = a.getInt(R.styleable.GreatEOSeekBarLayout_eo_min, -1);
            currency = a.getString(R.styleable.GreatEOSeekBarLayout_eo_sb_ccy);
            header = a.getString(R.styleable.GreatEOSeekBarLayout_eo_sb_header);
            a.recycle();
        }
        updateViews();
    }

    private void updateViews() {
        // Each seek bar step stands for 1,000,000 above minValue, and the int casts truncate. For
        // example, min 1,000,000 and max 50,000,000 give scaledMax 49, and a progress of 2,500,000
        // gives 1.
        scaledMax = (maxValue - minValue) / 1000000;
        scaledProgress = (progressValue - minValue) / 1000000;

        // If maxValue minus minValue is below 1,000,000, the max becomes 0 and the bar cannot
        // move.
        seekBar.setMax((int) scaledMax);
        seekBar.setProgress((int) scaledProgress);
        // The text always starts at minValue, not at progressValue. Building the BigDecimal from
        // the double's string and calling toPlainString removes exponent notation: 12,000,000
        // concatenates as "1.2E7" and comes out as "12000000", while 3,000,000 stays "3000000.0".
        amountEditText.setText(new BigDecimal("" + minValue).toPlainString());
        currencyView.setText(currency);
        headerView.setText(header);
    }

    /**
     * Replaces the range, currency and header, then refreshes. progressValue is left as it was, so
     * the bar position is recomputed from the old progress against the new range.
     */
    public void setUp(double minValue, double maxValue, String currency, String header) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.currency = currency;
        this.header = header;
        updateViews();
    }

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }


    private void setupSeekBarListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only moves made by the user rewrite the text. Progress set from code, as the
                // amount listener does, arrives with fromUser false, so the text is not rewritten
                // and the two listeners do not call each other in a loop.
                if (fromUser) {
                    // Clearing focus first takes the cursor out of the amount field before its
                    // text is replaced.
                    if(amountEditText.hasFocus()) amountEditText.clearFocus();

                    // Turns the step back into an amount. For example, min 1,000,000 and progress
                    // 4 give 5,000,000, shown as "5000000.0".
                    BigDecimal currentValue = new BigDecimal("" + (minValue + (progress * 1000000.0)));
                    amountEditText.setText(currentValue.toPlainString());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports the final position once per drag, computed the same way as in
                // onProgressChanged.
                tracking = false;
                if (listener != null) {
                    BigDecimal currentValue = new BigDecimal("" + (minValue + (seekBar.getProgress() * 1000000.0)));
                    listener.onValueChanged(currentValue.toPlainString());
                }
            }
        });
    }

    private void setupAmountListener() {
        SHAmountTextChangeListener.get2DecimalListener(amountEditText, new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String formattedAmount) {
                // Text changes made by dragging are skipped here, because onStopTrackingTouch
                // sends the final value instead.
                if (!tracking) {
                    if (listener != null && !TextUtils.isEmpty(formattedAmount)) {
                        listener.onValueChanged(SHFormatter.Amount.formatRemoveComma(formattedAmount));
                    }
                    if (!TextUtils.isEmpty(formattedAmount)) {
                        // Maps the typed amount back to a step, truncating. With min 1,000,000,
                        // typing 7,500,000 gives 6.5 and sets progress 6. Empty text is skipped
                        // because parseDouble throws on it.
                        seekBar.setProgress((int) ((Double.parseDouble(SHFormatter.Amount.formatRemoveComma(formattedAmount)) - minValue) / 1000000));
                    }
                }
            }
        });
    }

    public GreatEOEditText getGobetAmount() {
        return amountEditText;
    }
}
