/*
 * Lets the user pick an amount either by typing it into the amount field or by dragging a seek
 * bar, and keeps the two in step. Typed amounts reach updateProgress through the amount text
 * listener, which moves the bar. Dragging runs the seek bar listener, which writes min + position
 * × step into the field; the shared tracking flag keeps that text from being fed back into the bar
 * during the drag. setText, updateProgress, setAvailableAmount and the end of a drag all call
 * updateErrorState. It checks the amount against min, max, the available balance and, optionally,
 * the step multiple, sets the flag read by isInvalid, and shows or hides the error row. init calls
 * setSeekbar with a range of 0 to 100 in steps of 1; each later call replaces the range and the
 * bar listener.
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

public class GreatMBSeekBarLayout extends LinearLayout {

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
     * Set only by setEnableEdit; onStopTrackingTouch reads it to decide whether the amount field
     * gets focus back after a drag turned focus off.
     */
    private boolean editable;

    /*Seekbar variable*/
    private double minAmount = 0;
    /**
     * The min and max bounds serve both for mapping bar positions to amounts and for validation;
     * only setSeekbar changes them.
     */
    private double maxAmount = 100;
    /**
     * Can end up larger than the value passed to setSeekbar, which multiplies it by 10 until the
     * range fits in an int; the scaled value is what the progress mapping and the multiple check
     * use.
     */
    private double step = 10;
    /**
     * Read on each updateErrorState; the setter does not revalidate, so a new setting applies at
     * the next amount change.
     */
    private boolean multiplicationValidationActive;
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
    // true once a caller has set availableAmount
    private boolean availableAmountSet = false;
    /**
     * The first three are read from string resources in init; multiplicationErrorMessage has no
     * default and stays null until setMultiplicationErrorMessage is called.
     */
    private String insufficientBalanceMessage, minErrorMessage, maxErrorMessage, multiplicationErrorMessage;

    /**
     * Each constructor ends in init, so the child views and the default range exist before any
     * setter can run.
     */
    public GreatMBSeekBarLayout(Context context) {
        super(context);
        init(null);
    }

    public GreatMBSeekBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GreatMBSeekBarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet set){
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Inflated with a null root, so the root params declared in the layout are dropped; the
        // explicit params passed to addView below size it instead.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_seekbar, null);
        insufficientBalanceMessage = getContext().getString(R.string.mb2_oa_error_insufficientFunds);
        minErrorMessage = getContext().getString(R.string.mb2_oa_error_belowMinFunds_default);
        maxErrorMessage = getContext().getString(R.string.mb2_oa_error_aboveMixFunds_default);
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

        // While a drag runs, the field text is written by the bar itself, so this callback skips
        // updateProgress then to avoid pushing that text back into the bar.
        SHAmountTextChangeListener.get2DecimalNoLimitListener(amountView, new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String amount) {
                if (!tracking) {
                    updateProgress(amount, minAmount, maxAmount, step);
                }
            }
        });
        // Because no balance has been set yet, this default call also makes availableAmount 100.
        setSeekbar(0, 100, 1);
    }

    /**
     * The listener captures min and max from this call. Example: min 0, max 105, step 10 gives 10
     * whole steps plus a remainder of 5, so setMax(11); position 11 maps to 110, which
     * setAmountFromProgress clamps to 105.
     */
    public void setSeekbar(double min, final double max, double stepValue){
        this.minAmount = min;
        this.maxAmount = max;
        this.step = stepValue;

        // SeekBar.setMax takes an int, so the step grows tenfold until the step count fits. With
        // min 0, max 1e10 and step 1 there are 1e10 steps, too many; step 10 gives 1e9, which
        // fits.
        while(isOutOfIntRange((max-min)/this.step)){
            this.step = step * 10;
        }
        boolean slack = (max - min) % this.step != 0;
        int stepCount = (int) ((max - min) / this.step);
        this.seekBar.setMax(stepCount + (slack ? 1 : 0));
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Stays -1 until the first touch starts, so user-flagged changes before any touch,
            // such as from keys, are ignored.
            private int lastProgress = -1;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) { //-- changed by user
                    if (lastProgress == -1) { //-- no start or end detected
                        return;
                    }
                    // Cleared while the text is written, so a user-flagged progress callback
                    // raised during that write returns early instead of writing again.
                    lastProgress = -1;
                    setAmountFromProgress(progress);
                    lastProgress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Focus is taken away so typing cannot compete with the drag; onStopTrackingTouch
                // gives it back only when editing is enabled.
                amountView.setFocusable(false);
                //-- set the initial value when start tracking occurred
                lastProgress = seekBar.getProgress();
                // Runs before tracking is set, so this write still goes through the text listener
                // and updateProgress, which also validates the starting amount.
                setAmountFromProgress(seekBar.getProgress());
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //-- set the last value
                setAmountFromProgress(seekBar.getProgress());
                // tracking is cleared only after the final write, so that write skips
                // updateProgress; updateErrorState is called directly because no drag write ran
                // the checks.
                tracking = false;
                updateErrorState();
                if (editable){
                    amountView.setFocusable(true);
                    amountView.setFocusableInTouchMode(true);
                }
            }

            // Example: min 5, step 10, position 3 gives 35. The slack position runs past max and
            // is clamped to it.
            private void setAmountFromProgress(int progress){
                double last  = min+(progress * step);
                if (last > max){
                    last = max;
                }
                // new BigDecimal(double) with toPlainString writes the value without exponent
                // notation, where Double.toString would give 1.0E7 for ten million.
                BigDecimal bigAmount = new BigDecimal(last);
                amountView.setText(SHFormatter.Amount.format(bigAmount.toPlainString()));
            }
        });

        // An empty field is filled with min; an existing amount is reformatted and checked again
        // against the new range.
        if (TextUtils.isEmpty(amountView.getText())){
            setText(min);
        } else {
            setText(amountView.getText().toString());
        }

        // setText above validated against the old balance. An unset or zero balance is replaced by
        // max here and the checks run again, so without a caller balance the upper bound is
        // effectively max.
        if (availableAmount == 0 || !availableAmountSet){
            availableAmount = max;
            updateErrorState();
        }

    }

    /**
     * Example: min 0, step 10, amount 37 gives 3.7, cut to position 3. A below-min amount gives a
     * negative position, which SeekBar clamps to 0. An empty amount moves the bar to 0 and returns
     * without running the checks, so invalid keeps its earlier value.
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
     * The listed failures are: empty, above availableAmount, below min, above max, and, when the
     * multiple check is on, not a multiple of step. Any of these makes invalid true and shows the
     * error container.
     */
    private void updateErrorState(){
        // With min 0, max 100, step 10 and the multiple check on, 25 fails because 25 % 10 is 5,
        // while 30 passes.
        if (multiplicationValidationActive) {
            invalid = !(!TextUtils.isEmpty(getAmount())
                    && !(availableAmount < Double.parseDouble(getAmount()))
                    && !(Double.parseDouble(getAmount()) < minAmount)
                    && !(Double.parseDouble(getAmount()) > maxAmount)
                    && Double.parseDouble(getAmount()) % step == 0);
        } else {
            invalid = !(!TextUtils.isEmpty(getAmount())
                    && !(availableAmount < Double.parseDouble(getAmount()))
                    && !(Double.parseDouble(getAmount()) < minAmount)
                    && !(Double.parseDouble(getAmount()) > maxAmount));
        }
        // Messages are tried in a fixed order (balance, min, max, multiple), and only the first
        // match is written. With an empty amount no message is written, so the row shows whatever
        // the message view last held.
        if (invalid){
            String errorMessage = "";
            if (!TextUtils.isEmpty(getAmount())){
                if (checkAvailable) {
                    if (Double.parseDouble(getAmount()) > availableAmount) {
                        errorMessage = insufficientBalanceMessage;
                        errorMessageView.setText(errorMessage);
                    } else if (Double.parseDouble(getAmount()) < minAmount) {
                        errorMessage = minErrorMessage;
                        errorMessageView.setText(errorMessage);
                    } else if (Double.parseDouble(getAmount()) > maxAmount) {
                        errorMessage = maxErrorMessage;
                        errorMessageView.setText(errorMessage);
                    } else if (multiplicationValidationActive) {
                        if (Double.parseDouble(getAmount()) % step != 0) {
                            errorMessage = multiplicationErrorMessage;
                            errorMessageView.setText(errorMessage);
                        }
                    }
                } else {
                    // With checkAvailable off, an amount above the balance but inside min and max
                    // matches none of these branches, so the row appears with its previous text.
                    if (Double.parseDouble(getAmount()) < minAmount) {
                        errorMessage = minErrorMessage;
                        errorMessageView.setText(errorMessage);
                    } else if (Double.parseDouble(getAmount()) > maxAmount) {
                        errorMessage = maxErrorMessage;
                        errorMessageView.setText(errorMessage);
                    } else if (multiplicationValidationActive) {
                        if (Double.parseDouble(getAmount()) % step != 0) {
                            errorMessage = multiplicationErrorMessage;
                            errorMessageView.setText(errorMessage);
                        }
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

    /**
     * The new params replace whatever params the title had in the inflated layout, keeping only
     * this gravity with wrap width and match height.
     */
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

    public void setMultiplicationValidationActive(boolean multiplicationValidationActive){
        this.multiplicationValidationActive = multiplicationValidationActive;
    }

    /**
     * These message setters only store text; a message already on screen changes at the next
     * updateErrorState.
     */
    public void setInsuficientBalanceMessage(String insuficientBalanceMessage){
        this.insufficientBalanceMessage = insuficientBalanceMessage;
    }

    public void setMultiplicationErrorMessage(String multiplicationErrorMessage){
        this.multiplicationErrorMessage = multiplicationErrorMessage;
    }

    public void setMinErrorMessage(String minErrorMessage){
        this.minErrorMessage = minErrorMessage;
    }

    public void setMaxErrorMessage(String maxErrorMessage){
        this.maxErrorMessage = maxErrorMessage;
    }

    /**
     * Commas are stripped before parsing, so "1,250.50" is read as 1250.50 and formatted again.
     * Empty input is rewritten as the formatted min and comes back through this method; text
     * BigDecimal cannot parse falls back to min. In both fallback cases the checks run twice.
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
     * updateErrorState parses this result with Double.parseDouble, so grouping commas must be
     * removed here.
     */
    public String getAmount(){
        return amountView.getText().toString().replaceAll(",", "");
    }

    public void setErrorIcon(@DrawableRes int resource){
        errorIcon.setImageResource(resource);
    }

    /**
     * Only the message text changes; the error row's visibility stays as the last check left it.
     */
    public void setErrorMessage(String message){
        errorMessageView.setText(message);
    }

    /**
     * Text that cannot be parsed sets the balance to maxAmount. This overload always turns the
     * balance message on.
     */
    public void setAvailableAmount(String amount){
        try{
            setAvailableAmount(Double.parseDouble(amount.replaceAll(",", "")), true);
        } catch (NumberFormatException e){
            setAvailableAmount(maxAmount, true);
        }
    }

    /**
     * Marks the balance as set by a caller, so a later setSeekbar keeps it unless it is 0, and
     * validates at once.
     */
    public void setAvailableAmount(double amount, boolean checkAvailable){
        this.availableAmount = amount;
        this.availableAmountSet = true;
        this.checkAvailable = checkAvailable;
        updateErrorState();
    }

    /**
     * Not recomputed here; it reflects whichever call last ran updateErrorState.
     */
    public boolean isInvalid(){
        return invalid;
    }

    public void setEnableEdit(boolean enable){
        this.editable = enable;
        amountView.setFocusable(editable);
        amountView.setFocusableInTouchMode(editable);
    }

    /**
     * Each call adds another wrapper. The wrapper validates first, so isInvalid is current inside
     * the caller's watcher, and it passes the comma-free amount instead of the field's Editable.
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
     * A count equal to Integer.MAX_VALUE still counts as in range.
     */
    private boolean isOutOfIntRange(double value){
        return value > (double) Integer.MAX_VALUE;
    }

}
