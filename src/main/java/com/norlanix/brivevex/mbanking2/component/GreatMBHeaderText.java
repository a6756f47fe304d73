/*
 * Text view styled as a section header: 10dp padding on the left, top and bottom and none on the
 * right, at least 48dp tall, a gray background and vertically centred text. Every constructor
 * applies the same style right after the parent constructor.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;

public class GreatMBHeaderText extends GreatMBTextView {

    public GreatMBHeaderText(Context context) {
        super(context);
        applyHeaderStyle(null);
    }

    public GreatMBHeaderText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyHeaderStyle(attrs);
    }

    public GreatMBHeaderText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyHeaderStyle(attrs);
    }

    /**
     * Runs after super, so these values replace any padding, background or gravity given in XML.
     */
    private void applyHeaderStyle(AttributeSet attrs) {
        setPadding(
                SHUtils.applyDimensionDp(getContext(), 10),
                SHUtils.applyDimensionDp(getContext(), 10),
                0,
                SHUtils.applyDimensionDp(getContext(), 10)
        );
        setMinimumHeight(SHUtils.applyDimensionDp(getContext(), 48));
        setBackgroundColor(ContextCompat.getColor(getContext(),R.color.colorGray3));
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
