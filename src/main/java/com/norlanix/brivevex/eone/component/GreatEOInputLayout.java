/*
 * Builds a form field in code: a vertical stack of an optional header, an optional sub-header and
 * one edit box, with the header and hint also readable from XML attributes. Text state lives in
 * the header, subHeader and hint fields. Each setter that changes them calls updateViews, which
 * copies all three into the child views and hides either label while its text is empty or null.
 * Input type, length limit, text watchers and the enabled look are passed straight to the inner
 * GreatEOEditText, which callers can also reach directly.
 */
package com.norlanix.brivevex.eone.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

public class GreatEOInputLayout extends LinearLayout {
    /**
     * The two setInputType methods map these values to configuration calls on the inner edit text.
     */
    public enum InputType {
        NUMBER,
        PASSWORD,
        NORMAL,
        AMOUNT,
        EMAIL;
    }

    private GreatEOTextView headerView, subHeaderView;
    private String header = "", subHeader = "";
    private GreatEOEditText editText;
    private String hint = "";

    public GreatEOInputLayout(Context context) {
        super(context);
        initView(null);
    }

    public GreatEOInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public GreatEOInputLayout(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    /**
     * The child views are created before the attributes are read, because the closing updateViews
     * call writes into headerView, subHeaderView and editText and needs all three to exist. The
     * header container has no left padding, while its top, right and bottom get the 10 value.
     */
    private void initView(AttributeSet attrs) {
        LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        int padding10 = SHUtils.applyDimensionDp(getContext(), 10);

        LinearLayout headerContainer = new LinearLayout(getContext());
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer.setPadding(0, padding10, padding10, padding10);

        headerView = new GreatEOTextView(getContext());
        SHUtils.generateViewId(headerView);
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout.LayoutParams headerViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(headerViewParams);

        subHeaderView = new GreatEOTextView(getContext());
        SHUtils.generateViewId(subHeaderView);
        subHeaderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout.LayoutParams subHeaderViewParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        subHeaderView.setLayoutParams(subHeaderViewParams);

        headerContainer.addView(headerView);
        headerContainer.addView(subHeaderView);

        int padding = SHUtils.applyDimensionDp(getContext(), 12);
        editText = new GreatEOEditText(getContext());
        SHUtils.generateViewId(editText);
        editText.setPadding(padding, padding, padding, padding);
        editText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.hintIBGreyColor));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.eo_enable_input_box_background));
        LinearLayout.LayoutParams editTextParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        editText.setLayoutParams(editTextParams);
        rootLayout.addView(headerContainer);
        rootLayout.addView(editText);
        addView(rootLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Without attributes, header and hint keep their initial empty strings. With attributes, a
        // missing one comes back null, which updateViews treats the same as empty when it decides
        // header visibility.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GreatEOInputLayout);
            header = a.getString(R.styleable.GreatEOInputLayout_eo_il_header);
            hint = a.getString(R.styleable.GreatEOInputLayout_eo_il_hint);
            a.recycle();
        }
        // A null watcher is ignored, so this call adds nothing.
        setOnChangeTextWatch(null);
        updateViews();
        setInputEnabled(true);
    }

    public void setSubHeader(String subHeader) {
        this.subHeader = subHeader;
        updateViews();
    }

    public GreatEOTextView getGtvSubHeader() {
        return subHeaderView;
    }

    /**
     * Rewrites all three texts on every call, so a setter can change one field and rely on this
     * method to refresh the rest unchanged. A header or sub-header of "" or null gives View.GONE,
     * which removes the label from the layout instead of leaving blank space. For example,
     * setSubHeader("") collapses the second line.
     */
    private void updateViews() {
        headerView.setText(header);
        subHeaderView.setText(subHeader);
        editText.setHint(hint);
        headerView.setVisibility(TextUtils.isEmpty(header) ? View.GONE : View.VISIBLE);
        subHeaderView.setVisibility(TextUtils.isEmpty(subHeader) ? View.GONE : View.VISIBLE);
    }

    public void setHeader(String header) {
        this.header = header;
        updateViews();
    }

    public void setInputText(String value) {
        editText.setText(value);
    }

    public void setHint(String hint) {
        this.hint = hint;
        updateViews();
    }

    public String getHint() {
        return this.hint;
    }

    /**
     * Sets header and hint together with one refresh instead of two.
     */
    public void setUpComponent(String header, String hint) {
        this.header = header;
        this.hint = hint;
        updateViews();
    }

    public void setOnChangeTextWatch(TextWatcher mTextWatcher) {
        if (mTextWatcher != null) {
            editText.addTextChangedListener(mTextWatcher);
        }
    }

    /**
     * Unlike setInputTypeWithLength, this method sets no length limit.
     */
    public void setInputType(InputType inputType) {
        switch (inputType) {
            case PASSWORD:
                editText.isPassword();
                // falls through: a password is also numeric
            case NUMBER:
                editText.isNumeric();
                break;
            case NORMAL:
                editText.isNormal();
                break;
            case EMAIL:
                editText.isEmail();
                break;
        }
    }

    /**
     * Applies the length limit first, then the mode. The mappings differ from setInputType: NUMBER
     * uses isNumbeWithOutSpecial, PASSWORD does not fall through to isNumeric, and AMOUNT uses
     * isNumeric.
     */
    public void setInputTypeWithLength(InputType inputType, int length) {
        editText.setMaxLength(length);
        switch (inputType) {
            case NUMBER:
                editText.isNumbeWithOutSpecial();
                break;
            case PASSWORD:
                editText.isPassword();
                break;
            case NORMAL:
                editText.isNormal();
                break;
            case EMAIL:
                editText.isEmail();
                break;
            case AMOUNT:
                editText.isNumeric();
                break;
        }
    }

    public GreatEOEditText getGtEditText() {
        return editText;
    }

    /**
     * An empty field gives "".
     */
    public String getInputText() {
        return editText.getText().toString();
    }

    /**
     * Disabling clears the clickable flag and both focus flags, so the field can no longer take
     * input focus, and swaps in the disabled background. Enabling restores all three flags and the
     * enabled background.
     */
    public void setInputEnabled(boolean isEnabled) {
        editText.setClickable(isEnabled);
        editText.setFocusable(isEnabled);
        editText.setFocusableInTouchMode(isEnabled);
        if (isEnabled) {
            editText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.eo_enable_input_box_background));
        } else {
            editText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.eo_disable_input_box_background));
        }
    }
}
