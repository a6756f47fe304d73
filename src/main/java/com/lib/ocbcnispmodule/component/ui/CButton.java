/*
 * Button that, when inflated with XML attributes, reads a font name from the custom styleable and
 * applies the typeface FontUtil returns for it.
 */
package com.lib.ocbcnispmodule.component.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.util.FontUtil;

public class CButton extends AppCompatButton {
    /**
     * Code-only construction has no attributes to read, so no custom font is applied here.
     */
    public CButton(Context context) {
        super(context);

    }

    public CButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public CButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        TypedArray attributeArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.custom);

        String fontName = attributeArray.getString(R.styleable.custom_font_name);


        setTypeface(FontUtil.getTypeFace(context, fontName));
        // Recycled only after the font name has been read, because the array can no longer be used
        // afterwards.
        attributeArray.recycle();
    }
}
