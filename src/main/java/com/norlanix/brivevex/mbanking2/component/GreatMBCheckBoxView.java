/*
 * Renders a custom checkbox row: a scaled-down CheckBox that cannot be tapped directly, followed
 * by a description text. The checked flag and description live in fields, and updateView copies
 * them onto the children. Taps are therefore handled by the whole row through the overridden
 * setOnClickListener, which toggles the flag before calling the caller's listener. setDisable
 * swaps the box drawable and blocks later listener installs, while text-level click handling is
 * delegated to GreatMBTextView.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;

import java.util.ArrayList;

public class GreatMBCheckBoxView extends LinearLayout {

    private CheckBox checkBox;
    private GreatMBTextView descText;
    private Spanned description;
    /**
     * Holds the real state; the CheckBox only mirrors it through updateView or setChecked.
     */
    private boolean checked;
    /**
     * While true, setOnClickListener and the single-argument setTextClickListener return without
     * installing anything.
     */
    private boolean disabled;

    public GreatMBCheckBoxView(Context context) {
        super(context);
        init(null);
    }

    public GreatMBCheckBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GreatMBCheckBoxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        setOrientation(HORIZONTAL);

        checkBox = new CheckBox(getContext());
        checkBox.setButtonDrawable(R.drawable.check_box_red);
        int margin = SHUtils.applyDimensionDp(getContext(), 16);
        SHUtils.applyDimensionDp(getContext(), 8);
        LinearLayout.LayoutParams checkboxLayoutParam =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int minSpace = margin;
        checkboxLayoutParam.setMargins(minSpace,0,minSpace,0);
        checkBox.setLayoutParams(checkboxLayoutParam);
        // Scaling shrinks only the drawn box; getHeight still reports the unscaled layout height,
        // which the layout listener below copies.
        checkBox.setScaleX(0.6f);
        checkBox.setScaleY(0.6f);
        checkBox.setFocusableInTouchMode(false);
        checkBox.setFocusable(false);
        // With click and focus off on the box, taps fall through to this row's own listener, and
        // the state stays in the checked field.
        checkBox.setClickable(false);

        LinearLayout.LayoutParams textLayoutParam =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        descText = new GreatMBTextView(getContext());
        descText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF333333));
        descText.setTypeface("TheSans-B4SemiLight.otf");
        descText.setGravity(Gravity.CENTER_VERTICAL);
        textLayoutParam.gravity = Gravity.FILL;
        textLayoutParam.setMargins(0, SHUtils.applyDimensionDp(getContext(), 0),
                SHUtils.applyDimensionDp(getContext(), 0),
                SHUtils.applyDimensionDp(getContext(), 0));

        // The box's height is known only after the first layout pass, so the text's minimum height
        // is set then. The listener removes itself first so it runs only once.
        ViewTreeObserver vto = checkBox.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                descText.setMinimumHeight(checkBox.getHeight());
            }
        });

        addView(checkBox);
        addView(descText, textLayoutParam);

        // Without attributes, description stays null and the box stays unchecked until
        // setDescription, setChecked or a click. Null or empty XML text becomes an empty
        // SpannedString.
        if (attrs != null) {
            TypedArray TA = getContext().obtainStyledAttributes(attrs, R.styleable.GreatMBCheckBoxView);
            String text = TA.getString(R.styleable.GreatMBCheckBoxView_ocbc2CbDesc);
            checked = TA.getBoolean(R.styleable.GreatMBCheckBoxView_ocbc2CbChecked, checked);
            TA.recycle();
            if (!TextUtils.isEmpty(text)) {
                description = new SpannedString(text);
            } else {
                description = new SpannedString("");
            }
            updateView();
        }
    }

    /**
     * Re-applies both fields; it runs after every click toggle, so text set directly on descText
     * is replaced by description.
     */
    public void updateView() {
        descText.setText(description);
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Updates the state without running any click listener.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        checkBox.setChecked(this.checked);
    }

    public void setDescription(Spanned text) {
        description = text;
        descText.setText(description);
    }

    /**
     * Keeps a SpannedString copy for later updateView calls but shows the raw String now; null or
     * empty input stores an empty span.
     */
    public void setDescription(String text) {
        if (!TextUtils.isEmpty(text)) {
            description = new SpannedString(text);
        } else {
            description = new SpannedString("");
        }
        descText.setText(text);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * Installs the toggling behaviour without a caller callback.
     */
    public void setOnClickListener() {
        setOnClickListener(null);
    }

    /**
     * Wraps the caller's listener: a click flips checked, redraws, then reports this view.
     * Example: with checked false, a tap sets it to true and the listener sees isChecked() ==
     * true. If disabled is true at call time nothing is installed, and re-enabling later does not
     * install it.
     */
    @Override
    public void setOnClickListener(final OnClickListener clickListener) {
        if (disabled) return;
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checked = !checked;
                updateView();
                if (clickListener != null) {
                    clickListener.onClick(GreatMBCheckBoxView.this);
                }
            }
        });
    }

    /**
     * A listener on descText makes the text consume its own taps, so taps on the text run this
     * listener instead of toggling the box.
     */
    public void setTextClickListener(final OnClickListener clickListener) {
        if (disabled) return;
        descText.setOnClickListener(clickListener);
    }

    public void setTextClickListener(String clickedText, int color, boolean dontHighlight, final OnClickListener clickListener) {
        descText.setClickableText(clickedText, color, dontHighlight, clickListener);
    }

    public void setMultiTextClickListener(
            final ArrayList<String> clickedStrings,
            int color,
            boolean dontHighlight,
            final GreatMBTextView.TextClickListener clickListener) {

        descText.setClickableMultipleText(clickedStrings, color, dontHighlight, clickListener);
    }

    public void setMultiTextClickListener(
            final ArrayList<String> clickedStrings,
            final String contentString,
            int color,
            boolean dontHighlight,
            final GreatMBTextView.TextClickListener clickListener) {

        descText.setClickableMultipleText(
                clickedStrings,
                contentString,
                color,
                dontHighlight,
                false,
                clickListener);
    }

    /**
     * The box stays non-clickable in both states, so taps still route to the row. Only the
     * drawable and the row's enabled, clickable and focusable flags change.
     */
    public void setDisable(boolean disabled) {
        this.disabled = disabled;
        this.setEnabled(!disabled);
        this.setClickable(!disabled);
        this.setFocusableInTouchMode(false);
        this.setFocusable(!disabled);
        checkBox.setClickable(false);
        if (disabled) {
            checkBox.setButtonDrawable(R.drawable.ic_check_disable);
        } else {
            checkBox.setButtonDrawable(R.drawable.check_box_red);
        }
    }
}
