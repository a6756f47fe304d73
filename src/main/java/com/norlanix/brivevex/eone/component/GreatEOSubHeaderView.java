/*
 * A bold, padded text label on a colored band that marks a section. Defaults come from resources,
 * and XML attributes can override the text, background color and boldness. applyStyle then shows
 * the background color and text.
 */
package com.norlanix.brivevex.eone.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

public class GreatEOSubHeaderView extends GreatEOTextView {
    private String text = "";
    /**
     * Holds a resolved color value, not a resource id.
     */
    int backColor = 0;
    boolean bold;

    public GreatEOSubHeaderView(Context context) {
        super(context);
        initView(null);
    }

    public GreatEOSubHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public GreatEOSubHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        int padding10LeftRight = SHUtils.applyDimensionDp(getContext(), 10);
        int padding10TopBottom = SHUtils.applyDimensionDp(getContext(), 10);
        setPadding(padding10LeftRight, padding10TopBottom, padding10LeftRight, padding10TopBottom);
        setTextColor(ContextCompat.getColor(getContext(), R.color.subHeaderTextColor));
        setBold(true);
        backColor = ContextCompat.getColor(getContext(), R.color.subHeaderBackgroundColor);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GreatEOSubHeaderView);
            text = a.getString(R.styleable.GreatEOSubHeaderView_eo_sh_text);
            // When the attribute is absent, the default background color is kept.
            backColor = a.getColor(R.styleable.GreatEOSubHeaderView_eo_sh_backColor, backColor);
            // Boldness defaults to true when the attribute is missing, matching the earlier
            // setBold(true) call.
            bold = a.getBoolean(R.styleable.GreatEOSubHeaderView_eo_sh_bold, true);
            setBold(bold);
            a.recycle();
        }
        applyStyle();
    }

    private void applyStyle() {
        setBackgroundColor(backColor);
        setText(text);
    }


    /**
     * Sets the shown text directly; the text field keeps its attribute value.
     */
    public void setSubHeader(String subheaderTitle) {
        setText(subheaderTitle);
    }


    /**
     * The argument is a color resource id, except -1, which selects the default sub-header
     * background. This method does not update backColor.
     */
    public void setColor(int value) {
        if (value == -1) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.subHeaderBackgroundColor));
        } else {
            setBackgroundColor(ContextCompat.getColor(getContext(), value));
        }
    }

    /**
     * NORMAL uses the default family's regular style and replaces any previous typeface.
     */
    public void setBold(boolean isBold) {
        if (isBold) {
            setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
