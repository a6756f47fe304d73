/*
 * Labelled input field: a header text above a box that holds a GreatMBEditText, an optional
 * right-side text and an optional right icon, with an error line below. init builds the views,
 * reads GreatMB attributes into the fields, then calls refreshViews to copy the fields into the
 * views and applyInputType to set the input mode, in that order. Later calls such as
 * setHeaderText, showError, hideError and the enable and disable pair change the views directly,
 * and getContentInput exposes the edit text to callers.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;

public class GreatMBInputLayout extends LinearLayout {

    private GreatMBTextView headerView;
    private GreatMBEditText contentInput;
    private GreatMBTextView rightTextView;
    private GreatMBTextView errorView;
    private ImageView rightIcon;
    private LinearLayout contentBox;

    /**
     * Null until set from XML or setHeaderText; null or empty hides the header view.
     */
    private String headerText = null;
    private String contentText;
    private String contentHint;
    private String rightText = null;

    /**
     * Text sizes and the length limit used when no attribute overrides them.
     */
    private int headerSize = 12;
    private int contentSize = 16;
    private int maxLength = 500;
    private int headerColor;
    private int contentColor;
    private int rightTextColor;
    /**
     * Stays NORMAL unless the obcb2InputType attribute names another type.
     */
    private InputType inputType = InputType.NORMAL;

    public GreatMBInputLayout(Context context) {
        super(context);
        init(null);
    }

    public GreatMBInputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GreatMBInputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        // Defaults are resolved before attributes are read, so the typed-array lookups below can
        // fall back to them.
        headerColor = ContextCompat.getColor(getContext(), R.color.colorC9333333);
        contentColor = ContextCompat.getColor(getContext(), R.color.colorFF333333);
        // Right text shares the content colour unless an attribute overrides it.
        rightTextColor = contentColor;
        setOrientation(LinearLayout.VERTICAL);

        int padding = SHUtils.applyDimensionDp(getContext(), 10);
        headerView = new GreatMBTextView(getContext());
        headerView.setTypeface("TheSans-B5Plain.otf");
        headerView.setPadding(0, padding, padding, padding);

        int contentPadding = SHUtils.applyDimensionDp(getContext(), 12);
        contentInput = new GreatMBEditText(getContext());
        contentInput.setTypeface("TheSans-B6SemiBold.otf");
        // Transparent so the box's input_box_background shows behind the text.
        contentInput.setBackgroundColor(Color.TRANSPARENT);
        contentInput.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);

        rightTextView = new GreatMBTextView(getContext());
        int rightPadding = SHUtils.applyDimensionDp(getContext(), 12);
        rightTextView.setTextSize(12);
        rightTextView.setPadding(0, 0, rightPadding, 0);

        int iconSize = SHUtils.applyDimensionDp(getContext(), 20);

        LayoutParams rightIconLayout = new LayoutParams(iconSize, iconSize);
        rightIconLayout.gravity = Gravity.CENTER_VERTICAL;
        rightIconLayout.setMargins(0, 0, contentPadding, 0);

        rightIcon = new ImageView(getContext());
        // Hidden until setIconRight gives it an image.
        rightIcon.setVisibility(GONE);

        contentBox = new LinearLayout(getContext());
        contentBox.setOrientation(HORIZONTAL);
        contentBox.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.input_box_background));
        // Zero width with weight 1: the edit text fills whatever the right text and icon leave.
        contentBox.addView(contentInput, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        contentBox.addView(rightTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentBox.addView(rightIcon, rightIconLayout);

        errorView = new GreatMBTextView(getContext());
        errorView.setTypeface("TheSans-B5Plain.otf");
        errorView.setTextSize(13);
        errorView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFFD0021B));
        int errorPadding = SHUtils.applyDimensionDp(getContext(), 10);
        errorView.setPadding(0, 0, errorPadding, 0);
        // Hidden until showError is called.
        errorView.setVisibility(GONE);

        // Children are added header, box, error, so the error line always sits under the box.
        addView(headerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(contentBox, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(errorView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GreatMB);

            headerText = typedArray.getString(R.styleable.GreatMB_ocbc2HeaderText);
            rightText = typedArray.getString(R.styleable.GreatMB_ocbc2ContentTextOnRight);
            // Fallback chain: the explicit right-text colour, else the XML content colour, else
            // the default content colour; with only ocbc2ContentColor set, right text and content
            // share that colour.
            rightTextColor = typedArray.getColor(R.styleable.GreatMB_ocbc2ContentTextOnRightColor,
                    typedArray.getColor(R.styleable.GreatMB_ocbc2ContentColor, rightTextColor));
            headerSize = typedArray.getInt(R.styleable.GreatMB_ocbc2HeaderSize, headerSize);
            headerColor = typedArray.getColor(R.styleable.GreatMB_ocbc2HeaderColor, headerColor);
            contentText = typedArray.getString(R.styleable.GreatMB_ocbc2ContentText);
            contentHint = typedArray.getString(R.styleable.GreatMB_ocbc2ContentHint);
            contentSize = typedArray.getInt(R.styleable.GreatMB_ocbc2ContentSize, contentSize);
            contentColor = typedArray.getColor(R.styleable.GreatMB_ocbc2ContentColor, contentColor);
            maxLength = typedArray.getInt(R.styleable.GreatMB_ocbc2MaxLength, maxLength);
            // A missing attribute gives -1, which maps to NORMAL; any id outside -1..5 makes
            // fromId throw IllegalArgumentException during construction.
            inputType = InputType.fromId(typedArray.getInt(R.styleable.GreatMB_obcb2InputType, -1));

            typedArray.recycle();
        }

        // refreshViews applies maxLength first, then applyInputType makes its type-specific call
        // last.
        refreshViews();
        applyInputType();
    }

    private void refreshViews() {
        headerView.setText(this.headerText);
        headerView.setTextSize(this.headerSize);
        headerView.setTextColor(this.headerColor);

        contentInput.setText(this.contentText);
        contentInput.setHint(this.contentHint);
        contentInput.setTextSize(this.contentSize);
        contentInput.setTextColor(this.contentColor);
        contentInput.setMaxLength(this.maxLength);
        contentInput.setTypeface("TheSans-B6SemiBold.otf");

        rightTextView.setText(this.rightText);
        rightTextView.setTextColor(this.rightTextColor);

        // TextUtils.isEmpty treats null and "" alike, so a missing attribute hides the header.
        if (TextUtils.isEmpty(this.headerText)) {
            headerView.setVisibility(GONE);
        } else {
            headerView.setVisibility(VISIBLE);
        }


        // The right-side text view takes no space unless it has text.
        if (TextUtils.isEmpty(this.rightText)) {
            rightTextView.setVisibility(GONE);
        } else {
            rightTextView.setVisibility(VISIBLE);
        }
    }

    private void applyInputType() {

        // Each case passes a length to the edit text: ACCOUNT 16, EMAIL 100, PHONE 13, AMOUNT 18,
        // PASSWORD_NUMBER 6; NUMBER and NORMAL use maxLength, which defaults to 500.
        switch (inputType) {
            case ACCOUNT:
                this.contentInput.isNumeric(16);
                break;
            case EMAIL:
                this.contentInput.isEmail(100);
                break;
            case PHONE:
                this.contentInput.isNumeric(13);
                break;
            case AMOUNT:
                this.contentInput.isNumeric(18);
                break;
            case NUMBER:
                this.contentInput.isNumeric(maxLength);
                break;
            case PASSWORD_NUMBER:
                this.contentInput.isPasswordNumeric(6);
                break;
            default:
                this.contentInput.isNormal(maxLength);
        }
    }

    public GreatMBTextView getHeaderText() {
        return this.headerView;
    }

    /**
     * Updates the field as well as the view, so a later refreshViews shows the same text.
     */
    public void setHeaderText(String text) {
        this.headerText = text;

        if (TextUtils.isEmpty(text)) {
            headerView.setVisibility(GONE);
        } else {
            headerView.setVisibility(VISIBLE);
        }
        this.headerView.setText(text);
    }

    public GreatMBEditText getContentInput() {
        return this.contentInput;
    }

    /**
     * Makes the icon visible; no method in the class hides it again.
     */
    public void setIconRight(@DrawableRes int res) {
        rightIcon.setVisibility(VISIBLE);
        rightIcon.setImageResource(res);
    }

    public void setOnRightIconClickListener(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    /**
     * Shows the line and sets its text; hideError only hides it and keeps the last text.
     */
    public void showError(String error) {
        errorView.setVisibility(VISIBLE);
        errorView.setText(error);
    }

    public void hideError() {
        errorView.setVisibility(GONE);
    }

    /**
     * Disables the edit text and swaps the box to the disabled drawable; setContentEnable restores
     * both.
     */
    public void setContentDisableClick() {
        contentInput.setEnabled(false);
        contentBox.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.input_box_background_disable));
    }

    public void setContentEnable() {
        contentInput.setEnabled(true);
        contentBox.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.input_box_background));
    }

    /**
     * Maps the integer values of the obcb2InputType attribute to input modes; NORMAL (-1) is also
     * what a missing attribute gives.
     */
    private enum InputType {
        NORMAL(-1), ACCOUNT(0), EMAIL(1), PHONE(2), AMOUNT(3), NUMBER(4), PASSWORD_NUMBER(5);

        int id;

        InputType(int i) {
            this.id = i;
        }

        /**
         * Linear search over all values; when nothing matches it throws rather than returning a
         * default.
         */
        public static InputType fromId(int id) {
            for (InputType type : InputType.values()) {
                if (type.id == id) {
                    return type;
                }
            }
            throw new IllegalArgumentException();
        }
    }


}
