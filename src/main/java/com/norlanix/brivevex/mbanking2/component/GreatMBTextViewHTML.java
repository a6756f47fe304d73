/*
 * An HtmlTextView that adds an int text size read as dp and a typeface chosen by font file name.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.norlanix.brivevex.mbanking2.util.FontUtil;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class GreatMBTextViewHTML extends HtmlTextView {

    public GreatMBTextViewHTML(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GreatMBTextViewHTML(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GreatMBTextViewHTML(Context context) {
        super(context);
    }

    /**
     * The int is read as dp, so 14 means 14 density-independent pixels scaled to the screen.
     */
    public void setTextSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setTypeface(String typefacePath) {
        // In the layout editor the font lookup is skipped and the current typeface stays.
        if (!isInEditMode()) {
            super.setTypeface(FontUtil.getTypeFace(getContext(), typefacePath));
        }
    }
}
