/*
 * Button with a fixed extra-bold typeface and 16dp text whose label and look come from XML
 * attributes. Style 0 gives the left background with black text. Style 1 gives the right
 * background with a text colour that follows the enabled state through updateTextColor. Built from
 * code without attributes, it gets only the font and size.
 */
package com.norlanix.brivevex.registration.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.registration.R;
import com.norlanix.brivevex.registration.util.FontUtils2;

public class GreatRegButtonView extends AppCompatButton {

    private int style;
    private String text;

    public GreatRegButtonView(Context context){
        super(context);
        initView(null);
    }


    public GreatRegButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs){
        setTypeface(FontUtils2.createTypeface(getContext(),"TheSans-B8ExtraBold.otf"));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        if(attrs!=null){
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.GreatRegButtonView);
            text = array.getString(R.styleable.GreatRegButtonView_reg_button_text);
            // Defaults to -1 when the attribute is absent, which matches no case, so background
            // and colour stay as inherited; the label from setText is still applied and may be
            // null.
            style = array.getInt(R.styleable.GreatRegButtonView_reg_button_style,-1);
            array.recycle();
            applyStyle();
        }
    }

    private void applyStyle(){
        setText(text);
        switch (style){
            case 0:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_left_background));
                setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                break;
            case 1:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_right_background));
                // The colour is chosen from the enabled state at inflation only; callers that
                // later toggle enabled must call updateTextColor themselves to keep the two in
                // step.
                updateTextColor(isEnabled());
                break;
        }

    }

    /**
     * White text when enabled, grey text otherwise.
     */
    public void updateTextColor(boolean enabled){
        if(enabled){
            setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        }else {
            setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        }
    }
}
