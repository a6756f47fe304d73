/*
 * Vertical header label over a styled edit box, configured from XML header, hint and input-type
 * attributes. Type codes 0, 1 and 2 map to NUMBER, EMAIL and PHONE. Each type applies a character
 * limit through isNummeric or isEmail on the inner GreatRegEditText. Callers read the entered
 * value through getEditText.
 */
package com.norlanix.brivevex.registration.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase_reg.shutil.SHUtils;
import com.norlanix.brivevex.registration.R;
import com.norlanix.brivevex.registration.util.FontUtils2;

public class GreatRegInputLayout extends LinearLayout {

    /**
     * Each code is the integer stored in the XML attribute. fromCode scans the values in order and
     * throws IllegalArgumentException for any other code, so a value outside 0 to 2 makes
     * inflation fail.
     */
    private enum InputType {
        NUMBER(0),
        EMAIL(1),
        PHONE(2);

        int code;

        InputType(int code){
            this.code = code;
        }

        public static InputType fromCode(int code){
            for (InputType inputType:InputType.values()){
                if(inputType.code==code){
                    return inputType;
                }
            }

            throw new IllegalArgumentException();
        }
    }

    private GreatRegTextView headerView;
    private GreatRegEditText editText;
    /**
     * The empty default is overwritten by getString, which yields null when the attribute is
     * missing.
     */
    private String header = "";
    private String hint = "";
    private InputType inputType;
    private int inputTypeCode;

    public GreatRegInputLayout(Context context) {
        super(context);
        initView(null);
    }

    public GreatRegInputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs){
        setOrientation(VERTICAL);
        headerView = new GreatRegTextView(getContext());
        int padding = SHUtils.applyDimensionDp(getContext(), 10);
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
        headerView.setPadding(0, padding, padding, padding);
        headerView.setTypeface(FontUtils2.createTypeface(getContext(),"TheSans-B5Plain.otf"));
        int editPadding = SHUtils.applyDimensionDp(getContext(), 12);
        editText = new GreatRegEditText(getContext());
        editText.setPadding(editPadding,editPadding,editPadding, editPadding);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        editText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.input_box_text));
        editText.setTypeface(FontUtils2.createTypeface(getContext(),"TheSans-B6SemiBold.otf"));
        editText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rectangle_input));
        addView(headerView);
        addView(editText);
        if(attrs!=null){
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.GreatRegInputLayout);
            header = array.getString(R.styleable.GreatRegInputLayout_reg_input_header);
            hint = array.getString(R.styleable.GreatRegInputLayout_reg_input_hint);
            // -1 marks a missing attribute; inputType then stays null and the field keeps no type
            // restriction.
            inputTypeCode = array.getInt(R.styleable.GreatRegInputLayout_reg_input_type,-1);
            // Example: code 2 resolves to PHONE, which applyInputType turns into isNummeric(13).
            inputType = inputTypeCode == -1 ? null : InputType.fromCode(inputTypeCode);
            array.recycle();
            bindText();
        }
        // Outside the attrs block because inputType can only be non-null after XML parsing; with
        // no attributes it keeps its default null and this is skipped.
        if (inputType != null) {
            applyInputType();
        }
    }

    private void bindText(){
        headerView.setText(header);
        editText.setHint(hint);
    }

    private void applyInputType(){
        switch (inputType){
            case NUMBER :
                // NUMBER allows 16 numeric characters, PHONE 13, EMAIL 100.
                editText.isNummeric(16);break;
            case EMAIL:
                editText.isEmail(100);break;
            case PHONE:
                editText.isNummeric(13);break;
        }
    }

    public GreatRegEditText getEditText() {
        return editText;
    }
}
