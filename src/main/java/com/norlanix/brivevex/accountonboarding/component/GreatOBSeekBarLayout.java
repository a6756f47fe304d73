/*
 * Builds an amount picker: a currency label and an editable amount field above a SeekBar, with the
 * two controls kept in step. The bar moves in steps of 1,000,000. setupSeekBar sets its max to
 * (max − min) / 1,000,000 and maps a step back to min + step × 1,000,000, while typing in the
 * field moves the bar to the matching step. Settings come from a UiBean through onAction or from
 * XML attributes. Both paths fill the value fields and call refresh, which rebuilds the bar,
 * labels and amount text. In bean mode, each change from either control writes the chosen amount
 * into the bean's selectedAmount.
 */
package com.norlanix.brivevex.accountonboarding.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.dortaria.greatbase_aob.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase_aob.shutil.SHFormatter;
import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.component.contract.ActionCallback;
import com.norlanix.brivevex.accountonboarding.component.contract.ViewUpdater;

public class GreatOBSeekBarLayout extends LinearLayout implements ActionCallback {

    /**
     * progressValue, maxValue and minValue are amounts in currency units, not SeekBar steps.
     */
    private double progressValue;
    private double maxValue;
    private double minValue;
    private Context context;
    private SeekBar seekBar;
    private GreatOBEditText amountInput;
    private GreatTextView ccyView;
    private GreatTextView headerView;
    private ViewUpdater listener;
    private UiBean uiBean;
    private String ccy;
    private String header;
    /**
     * Chooses which amount format refresh uses for the field text.
     */
    private boolean focus;

    public GreatOBSeekBarLayout(Context context, UiBean bean, ViewUpdater listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.uiBean = bean;
        // uiBean is set before init so init can apply it once the child views exist.
        this.setTag(bean.getTag());
        init(null);
    }

    public GreatOBSeekBarLayout(Context context) {
        super(context);
        init(null);
    }

    public GreatOBSeekBarLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet);
    }

    public GreatOBSeekBarLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(attributeSet);
    }

    private void init(AttributeSet attributeSet){

        LinearLayout baseView = new LinearLayout(getContext());
        baseView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        baseView.setOrientation(VERTICAL);

        LinearLayout horizontalLayout = new LinearLayout(getContext());
        horizontalLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        horizontalLayout.setOrientation(HORIZONTAL);

        headerView = new GreatTextView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(params);

        ccyView = new GreatTextView(getContext());
        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER_VERTICAL;
        ccyView.setLayoutParams(params2);
        ccyView.setTextSize(20);
        ccyView.setTypeface(Typeface.DEFAULT_BOLD);
        ccyView.setTextColor(Color.BLACK);

        amountInput = new GreatOBEditText(getContext());
        LayoutParams params3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params3.gravity = Gravity.CENTER_VERTICAL;
        amountInput.clearFocus();
        amountInput.setLayoutParams(params3);
        amountInput.setTextColor(Color.BLACK);
        amountInput.setTypeface(Typeface.DEFAULT_BOLD);
        amountInput.setBackgroundColor(Color.TRANSPARENT);
        amountInput.setMaxLength(24);
        // Signed decimal keypad, limited to 24 characters.
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        SHAmountTextChangeListener.get2DecimalListener(amountInput, new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String text) {
                if(!TextUtils.isEmpty(text)){
                    try {
                        // Commas are stripped before parsing. Example with min 0 and max
                        // 10,000,000: typing "3,500,000" gives 3500000, and (3500000 − 0) /
                        // 1,000,000 = 3.5, which truncates to step 3. Values below min move the
                        // bar to 0, and values above max move it to maxValue / 1,000,000.
                        if(Double.parseDouble(SHFormatter.Amount.formatRemoveComma(text)) < minValue){
                            seekBar.setProgress(0);
                        }else if(Double.parseDouble(SHFormatter.Amount.formatRemoveComma(text)) > maxValue){
                            seekBar.setProgress((int) (maxValue / 1000000));
                        }else  {
                            seekBar.setProgress((int) ((Double.parseDouble(SHFormatter.Amount.formatRemoveComma(text)) - minValue) / 1000000));
                        }
                    } catch (NumberFormatException e) {
                        // Partial input such as "-" or "." is not a number yet; the bar stays put.
                    }
                }
                // The raw field text, commas included and possibly empty, becomes the selected
                // amount. onAction parses it back with the commas removed.
                if(uiBean != null) {
                    uiBean.getUiObSeekbarBean().setSelectedAmount(text);
                }
            }
        });

        horizontalLayout.addView(ccyView);
        horizontalLayout.addView(amountInput);

        seekBar = new SeekBar(getContext());
        LayoutParams params4 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        seekBar.setPadding(25, 0 , 25 , 0);
        seekBar.setLayoutParams(params4);

        baseView.addView(headerView);
        baseView.addView(horizontalLayout);
        baseView.addView(seekBar);

        addView(baseView);

        // Bean path: onAction runs only after seekBar, amountInput and the labels exist, because
        // refresh writes to all of them.
        if(uiBean != null) {
            onAction(uiBean);
        }

        if(attributeSet != null) {
            TypedArray styled = getContext().obtainStyledAttributes(attributeSet, R.styleable.GreatOBSeekBarLayout);
            // Missing attributes default to -1. The integer attribute values are held as doubles.
            progressValue = styled.getInt(R.styleable.GreatOBSeekBarLayout_ob_progress, -1);
            maxValue = styled.getInt(R.styleable.GreatOBSeekBarLayout_ob_max, -1);
            minValue = styled.getInt(R.styleable.GreatOBSeekBarLayout_ob_min, -1);
            ccy = styled.getString(R.styleable.GreatOBSeekBarLayout_ob_sb_ccy);
            header = styled.getString(R.styleable.GreatOBSeekBarLayout_ob_sb_header);
            styled.recycle();

            refresh();
        }
    }

    private void refresh(){
        // Rebuilds the bar from the current fields with a 1,000,000 step each time refresh runs.
        setupSeekBar(minValue, maxValue, progressValue, 1000000);
        ccyView.setText(ccy);
        headerView.setText(header);
        // String.valueOf on a double gives text such as "5000000.0", and that text is stored in
        // the bean before being formatted for display.
        String amount = String.valueOf(progressValue);
        if(uiBean != null) {
            uiBean.getUiObSeekbarBean().setSelectedAmount(amount);
        }
        if(focus) {
            amountInput.setText(
                    SHFormatter.Amount.formatRemoveCommaFromDouble(
                            Double.parseDouble(amount),
                            false));
        }else{
            amountInput.setText(SHFormatter.Amount.format(amount, false));
        }
    }

    @Override
    public void onAction(UiBean bean) {
        // A null or empty selected amount falls back to the bean's default value. Otherwise an
        // earlier choice is parsed with commas removed, so re-applying the bean keeps it. Text
        // that is not a number makes parseDouble throw NumberFormatException.
        if(TextUtils.isEmpty(bean.getUiObSeekbarBean().getSelectedAmount())){
            progressValue = bean.getUiObSeekbarBean().getDefaultValue();
        }else {
            progressValue = Double.parseDouble(SHFormatter.Amount.formatRemoveComma(bean.getUiObSeekbarBean().getSelectedAmount()));
        }
        maxValue = bean.getUiObSeekbarBean().getMaxValue();
        minValue = bean.getUiObSeekbarBean().getMinValue();
        ccy = bean.getUiObSeekbarBean().getCcy();
        header = bean.getUiObSeekbarBean().getHeader();
        this.focus = bean.getUiObSeekbarBean().isFocus();

        // One-shot margin step: after the first layout, this view's parent-assigned params get
        // dp-converted margins and the listener removes itself.
        if(bean.getUiObSeekbarBean().getMargin() != null){
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if(getLayoutParams() instanceof LinearLayout.LayoutParams){
                        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)getLayoutParams();
                        linearLayoutParams.setMargins(SHUtils.applyDimensionDp(getContext(), bean.getUiObSeekbarBean().getMargin().getLeft()),
                                SHUtils.applyDimensionDp(getContext(), bean.getUiObSeekbarBean().getMargin().getTop()),
                                SHUtils.applyDimensionDp(getContext(), bean.getUiObSeekbarBean().getMargin().getRight()),
                                SHUtils.applyDimensionDp(getContext(), bean.getUiObSeekbarBean().getMargin().getBottom()));
                        setLayoutParams(linearLayoutParams);
                    }
                }
            });
        }

        refresh();
    }

    private void setupSeekBar(final double min, final double max, double progress, final double scale) {
        // Example: min 0 and max 10,000,000 give range 10, so the bar has 11 positions. A
        // fractional range is truncated by the int cast when set as the max.
        final double range = (max - min) / scale;
        seekBar.setMax((int) range);
        // The starting step is progress / scale. For example, 3,000,000 becomes step 3.
        seekBar.setProgress((int) (progress / scale));

        // Each refresh installs a new listener that replaces the previous one, capturing the
        // current min, max and range.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled. Calls to setProgress from code, such as typing in
                // the field or refresh, do not rewrite the amount text.
                if(fromUser) {
                    // The int step is compared with the double range. Only a whole range can
                    // match, and then the field shows max itself.
                    if (progress == range) {
                        amountInput.setText(SHFormatter.Amount.format(max));
                    } else {
                        // Example with min 0: step 4 shows the formatted value of 4,000,000.
                        amountInput.setText(SHFormatter.Amount.format(min + (progress * scale)));
                    }
                    seekBar.setProgress(progress);
                    if(uiBean != null) {
                        // Stores the unformatted value, for example "4000000.0" for step 4 with
                        // min 0.
                        uiBean.getUiObSeekbarBean().setSelectedAmount(String.valueOf(min + (progress * scale)));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
