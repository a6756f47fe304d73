/*
 * Draws a button that uppercases its label and styles itself by ButtonType. TYPE_0 gets the left
 * background with black text, TYPE_1 gets the right background with colour and enabled state from
 * setDisabledState, and TYPE keeps the platform styling. The type comes from the eo_bt_style
 * attribute or the code constructor, and updateUi reapplies text and style after each change.
 */
package com.norlanix.brivevex.eone.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.eone.R;

public class GreatEOButtonView extends Button{
    public enum ButtonType{
        TYPE(-1),
        TYPE_0(0), //Left button
        TYPE_1(1); //Right button

        int value;
        ButtonType(int value){
            this.value = value;
        }

        /**
         * Maps the XML style value to a type. A missing attribute gives -1 and so TYPE, while any
         * value other than -1, 0 or 1 throws IllegalArgumentException during inflation.
         */
        public static ButtonType fromValue(int value){
            for(ButtonType et : values()){
                if(et.value == value) return et;
            }
            throw new IllegalArgumentException();
        }
    }

    private String text;
    private boolean disabled;
    private ButtonType buttonType = ButtonType.TYPE;
    private int styleValue;

    public GreatEOButtonView(Context context) {
        super(context);
        initAttributes(null);
    }

    public GreatEOButtonView(Context context, String text, ButtonType buttonType){
        super(context);
        this.text = text;
        this.buttonType = buttonType;
        initAttributes(null);
    }

    public GreatEOButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public GreatEOButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(final AttributeSet attrs){
        if(attrs != null){
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GreatEOButtonView);
            text = typedArray.getString(R.styleable.GreatEOButtonView_eo_bt_text);
            styleValue = typedArray.getInt(R.styleable.GreatEOButtonView_eo_bt_style, -1);
            buttonType = ButtonType.fromValue(styleValue);

            typedArray.recycle();
        }
        updateUi();
    }

    public void updateUi(){
        String mBtTitle = text;

        if(!TextUtils.isEmpty(mBtTitle))
            mBtTitle = mBtTitle.toUpperCase();

        // Calls the inherited setText because this class's setText(String) calls updateUi, so
        // calling it here would recurse without end.
        super.setText(mBtTitle);

        switch (buttonType){
            case TYPE_0:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.eo_btn_left_background));
                setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
                break;
            case TYPE_1:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.eo_btn_right_background));
                setDisabledState(disabled);
                break;
        }
    }

    /**
     * Disabled gives grey text and blocks clicks, and enabled gives white text. The state is kept
     * in the disabled field.
     */
    public void setDisabledState(boolean disabled){
        // Sets the text colour whatever the buttonType, so on a TYPE_0 button it replaces the
        // black; updateUi calls it only for TYPE_1.
        this.disabled = disabled;
        if(disabled){
            setEnabled(false);
            setTextColor(ContextCompat.getColor(getContext(), R.color.btnGreyText));
        } else {
            setEnabled(true);
            setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        }
    }

    /**
     * Stores the raw text; only the displayed label is uppercased.
     */
    public void setText(String text) {
        this.text = text;
        updateUi();
    }
}
