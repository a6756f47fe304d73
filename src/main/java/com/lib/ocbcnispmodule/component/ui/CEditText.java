/*
 * Edit field that, when inflated with XML attributes, reads a font name from the custom styleable
 * and sets the typeface FontUtil resolves from it.
 */
package com.lib.ocbcnispmodule.component.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.util.FontUtil;

public class CEditText extends AppCompatEditText {

    /**
     * No attributes reach this constructor, so the custom font step is skipped.
     */
    public CEditText(Context context) {
        super(context);
    }

    public CEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public CEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        TypedArray attributeArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.custom);

        // getString yields null when the layout sets no font name, and that null is passed
        // straight to FontUtil.
        String fontName = attributeArray.getString(R.styleable.custom_font_name);

        setTypeface(FontUtil.getTypeFace(context, fontName));
        attributeArray.recycle();
    }
}
