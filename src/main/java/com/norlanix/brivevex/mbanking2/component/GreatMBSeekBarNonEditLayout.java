/*
 * Pairs an amount field with a seek bar, inflated from the non-edit seek bar layout, and keeps the
 * two in step. Typed amounts reach updateProgress through the amount text listener and move the
 * bar. Dragging writes min + position × step into the field, and the tracking flag stops that text
 * from feeding back into the bar during the drag. updateErrorState checks the amount against min,
 * max and the available balance, sets the flag read by isInvalid, and shows or hides the error
 * row; there is no step-multiple check. The below-min and above-max messages are built on each
 * check from string resources, with the formatted limit appended. init calls setSeekbar with a
 * range of 0 to 100 in steps of 1, and each later call replaces the range and the bar listener.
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

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.util.FontUtil;

import java.math.BigDecimal;

public class GreatMBSeekBarNonEditLayout extends LinearLayout {

    private GreatMBTextView titleView;
    private GreatMBTextView currencyView;
    private GreatMBEditText amountView;
    private SeekBar seekBar;
    private ImageView errorIcon;
    private LinearLayout errorContainer;
    private GreatMBTextView errorMessageView;

    // true when the current amount fails any check
    private boolean invalid;

    /**
     * Only setEnableEdit sets it; at the end of a drag it decides whether the field becomes
     * focusable again.
     */
    private boolean editable;

    /*Seekbar variable*/
    private double minAmount = 0;
    /**
     * These bounds serve both for mapping positions to amounts and for the min and max checks;
     * only setSeekbar changes them.
     */
    private double maxAmount = 100;
    /**
     * setSeekbar may multiply this by 10 until the step count fits in an int; the scaled value is
     * used from then on.
     */
    private double step = 10;
    /*end seekbar variable*/

    /*Input validation variable*/
    private boolean tracking = false;
    /*End validation variable*/

    /*Insufficient Balance Related Variables*/
    private double availableAmount = 0.0;
    /**
     * This only picks whether the insufficient-balance message is written. An amount above
     * availableAmount still sets invalid when it is false.
     */
    private boolean checkAvailable = true;
    /**
     * Tells setSeekbar whether the balance came from a caller; setAvailableAmount sets it and
     * nothing clears it.
     */
    private boolean availableAmountSet = false;

    /**
     * Each constructor ends in init, so the child views and the default range exist before any
     * setter runs.
     */
    public GreatMBSeekBarNonEditLayout(Context context) {
        super(context);
        init(null);
    }

    public GreatMBSeekBarNonEditLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GreatMBSeekBarNonEditLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet set){
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The null root drops the layout's own root params; addView below supplies explicit ones.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_seekbar_non_edit, null);
        titleView = mView.findViewById(R.id.gtvTitle);
        currencyView = mView.findViewById(R.id.gtvCurrency);
        currencyView.setTypeface("TheSans-B7Bold.otf");

        amountView = mView.findViewById(R.id.gmetAmount);
        amountView.setTypeface(FontUtil.getTypeFace(getContext(), "TheSans-B7Bold.otf"));

        seekBar = mView.findViewById(R.id.seekBar);
        errorContainer = mView.findViewById(R.id.llErrorContainer);
        errorIcon = mView.findViewById(R.id.ivErrorIcon);
        errorMessageView = mView.findViewById(R.id.gtvErrorMsg);

        addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Skipped during a drag because the drag writes the field text itself; feeding that text
        // back would move the bar again.
        SHAmountTextChangeListener.get2DecimalNoLimitListener(amountView, new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String amount) {
                if (!tracking) {
                    updateProgress(amount, minAmount, maxAmount, step);
                }
            }
        });
        // No balance is set yet, so this call also makes availableAmount 100.
        setSeekbar(0, 100, 1);
    }

    /**
     * Example: min 0, max 50, step 15 gives 3 whole steps (45) and a remainder of 5, so setMax(4);
     * position 4 maps to 60, which setAmountFromProgress clamps to 50.
     */
    public void setSeekbar(double min, final double max, double stepValue){
        this.minAmount = min;
        this.maxAmount = max;
        this.step = stepValue;

        // setMax takes an int; with a range of 5e9 and step 1 the step becomes 10, giving 5e8
        // positions.
        while(isOutOfIntRange((max-min)/this.step)){
            this.step = step * 10;
        }
        boolean slack = (max - min) % this.step != 0;
        int stepCount = (int) ((max - min) / this.step);
        this.seekBar.setMax(stepCount + (slack ? 1 : 0));
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Stays -1 until the first touch starts, and again while a text write runs, so
            // user-flagged changes at those times are ignored.
            private int lastProgress = -1;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) { //-- changed by user
                    if (lastProgress == -1) { //-- no start or end detected
                        return;
                    }
                    lastProgress = -1;
                    setAmountFromProgress(progress);
                    lastProgress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Focus is dropped so typing cannot compete with the drag; it returns only if
                // editing is enabled.
                amountView.setFocusable(false);
                //-- set the initial value when start tracking occurred
                lastProgress = seekBar.getProgress();
                // Written before tracking is set, so this first write still goes through
                // updateProgress and is validated.
                setAmountFromProgress(seekBar.getProgress());
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //-- set the last value
                setAmountFromProgress(seekBar.getProgress());
                // The final write happens while tracking is still true and so skips
                // updateProgress; the direct updateErrorState call supplies the checks the drag
                // skipped.
                tracking = false;
                updateErrorState();
                if (editable){
                    amountView.setFocusable(true);
                    amountView.setFocusableInTouchMode(true);
                }
            }

            // Example: min 100, step 25, position 2 gives 150; only the slack position can exceed
            // max and be clamped.
            private void setAmountFromProgress(int progress){
                double last  = min+(progress * step);
                if (last > max){
                    last = max;
                }
                // BigDecimal from the double plus toPlainString avoids exponent forms like 1.0E7
                // that Double.toString would produce.
                BigDecimal bigAmount = new BigDecimal(last);
                amountView.setText(SHFormatter.Amount.format(bigAmount.toPlainString()));
            }
        });

        // An empty field gets min; otherwise the current text is reformatted and checked against
        // the new range.
        if (TextUtils.isEmpty(amountView.getText())){
            setText(min);
        } else {
            setText(amountView.getText().toString());
        }

        // Until setAvailableAmount is called the balance follows max. 0 also counts as unset and
        // becomes max, so a balance of 0 set before this call is replaced.
        if (availableAmount == 0 || !availableAmountSet){
            availableAmount = max;
            updateErrorState();
        }

    }

    /**
     * Example: min 10, step 5, amount 32 gives 22 / 5 = 4.4, cut to position 4. An empty amount
     * moves the bar to 0 and returns without validating.
     */
    private void updateProgress(String amount, double min, double max, double step){
        if (TextUtils.isEmpty(amount)){
            seekBar.setProgress(0);
            return;
        }

        double curAmount = Double.parseDouble(amount.replaceAll(",", ""));
        // An amount at or above max puts the bar at its end, the extra position of an uneven range.
        int progress = curAmount >= max ? seekBar.getMax() : (int) ((curAmount - min)/step);
        seekBar.setProgress(progress);
        updateErrorState();
    }

    /**
     * invalid is true when the amount is empty, above availableAmount, below min or above max.
     */
    private void updateErrorState(){
        // Example with min 10, max 100 and balance 60: 70 fails on balance, 5 fails on min, and 40
        // passes.
        invalid = TextUtils.isEmpty(getAmount())
                || availableAmount < Double.parseDouble(getAmount())
                || Double.parseDouble(getAmount()) < minAmount
                || Double.parseDouble(getAmount()) > maxAmount;
        // The first matching branch writes the message, with balance checked before min and max.
        // An empty amount writes none, so the row keeps the view's previous text.
        if (invalid){
            String errorMessage = "";
            if (!TextUtils.isEmpty(getAmount())){
                if (checkAvailable) {
                    if (Double.parseDouble(getAmount()) > availableAmount) {
                        errorMessage = getContext().getString(R.string.mb2_oa_error_insufficientFunds);
                        errorMessageView.setText(errorMessage);
                    } else if (Double.parseDouble(getAmount()) < minAmount) {
                        // Read from resources on every check, so callers cannot replace these
                        // messages; setErrorMessage text is overwritten by the next failing check.
                        errorMessage = getContext().getString(R.string.mb2_oa_error_belowMinFunds_default) + SHFormatter.Amount.format(minAmount);
                        errorMessageView.setText(errorMessage);
                    } else if (Double.parseDouble(getAmount()) > maxAmount) {
                        errorMessage = getContext().getString(R.string.mb2_oa_error_aboveMixFunds_default) +  SHFormatter.Amount.format(maxAmount);
                        errorMessageView.setText(errorMessage);
                    }
                } else {
                    // With checkAvailable off, an amount above the balance but within min and max
                    // shows the row without writing a new message.
                    if (Double.parseDouble(getAmount()) < minAmount) {
                        errorMessage = getContext().getString(R.string.mb2_oa_error_belowMinFunds_default) + SHFormatter.Amount.format(minAmount);
                        errorMessageView.setText(errorMessage);
                    } else if (Double.parseDouble(getAmount()) > maxAmount) {
                        errorMessage = getContext().getString(R.string.mb2_oa_error_aboveMixFunds_default) +  SHFormatter.Amount.format(maxAmount);
                        errorMessageView.setText(errorMessage);
                    }

                }
            }

            errorContainer.setVisibility(VISIBLE);
        } else {
            errorContainer.setVisibility(GONE);
        }
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    public void setTitleGravity(int gravity){
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.gravity = gravity;
        titleView.setLayoutParams(params);
    }

    public void setCurrency(String currency){
        currencyView.setText(currency);
    }

    public String getCurrency(){
        return currencyView.getText().toString();
    }

    /**
     * Commas are stripped before parsing, so "2,000" becomes 2000 and is formatted again. Empty
     * input is replaced by the formatted min and comes back through this method; unparseable text
     * falls back to min, and the checks then run twice.
     */
    public void setText(String amount){
        if (TextUtils.isEmpty(amount)){
            setText(SHFormatter.Amount.format(minAmount));
        } else {
            try{
                BigDecimal bg = new BigDecimal(amount.replaceAll(",", ""));
                amountView.setText(SHFormatter.Amount.format(bg.toPlainString()));
            } catch (NumberFormatException e){
                setText(minAmount);
            }
        }
        updateErrorState();
    }

    public void setText(double amount){
        BigDecimal bigAmount = new BigDecimal(amount);
        amountView.setText(SHFormatter.Amount.format(bigAmount.toPlainString()));
        updateErrorState();
    }

    /**
     * The comma-free form is what updateErrorState parses and what addTextWatcher hands to
     * callers.
     */
    public String getAmount(){
        return amountView.getText().toString().replaceAll(",", "");
    }

    public void setErrorIcon(@DrawableRes int resource){
        errorIcon.setImageResource(resource);
    }

    public void setErrorMessage(String message){
        errorMessageView.setText(message);
    }

    /**
     * Falls back to maxAmount when the text cannot be parsed, and always turns the balance message
     * on.
     */
    public void setAvailableAmount(String amount){
        try{
            setAvailableAmount(Double.parseDouble(amount.replaceAll(",", "")), true);
        } catch (NumberFormatException e){
            setAvailableAmount(maxAmount, true);
        }
    }

    /**
     * Once set, a later setSeekbar keeps this balance unless it is 0; validation runs immediately.
     */
    public void setAvailableAmount(double amount, boolean checkAvailable){
        this.availableAmount = amount;
        this.availableAmountSet = true;
        this.checkAvailable = checkAvailable;
        updateErrorState();
    }

    /**
     * Returns the result of the most recent updateErrorState; nothing is recomputed here.
     */
    public boolean isInvalid(){
        return invalid;
    }

    /**
     * A drag turns focus off again, and it comes back at the end of the drag only while this is
     * true.
     */
    public void setEnableEdit(boolean enable){
        this.editable = enable;
        amountView.setFocusable(editable);
        amountView.setFocusableInTouchMode(editable);
    }

    /**
     * Every call stacks a new wrapper. Validation runs before the caller's watcher, which receives
     * the comma-free amount rather than the field's Editable.
     */
    public void addTextWatcher(final SHTextWatchBase textWatcher){
        amountView.addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                updateErrorState();
                textWatcher.afterTextChanged(new SpannableStringBuilder(getAmount()));
            }
        });
    }

    /**
     * Protects the int argument of setMax; exactly Integer.MAX_VALUE steps still passes.
     */
    private boolean isOutOfIntRange(double value){
        return value > (double) Integer.MAX_VALUE;
    }

}
