/*
 * A text view that, when inflated with attributes, reads a font name from its tag and applies the
 * typeface FontCache.get returns for it.
 */
package com.tormero.onevcn_android.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tormero.onevcn_android.helper.FontCache;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Exceptions, such as the one from a view without a tag, are swallowed, so a failed lookup
        // leaves the default typeface.
        try {
            String fontAwesomeName = getTag().toString();
            if (fontAwesomeName != null || !fontAwesomeName.isEmpty() || fontAwesomeName.equalsIgnoreCase("null")){
                Typeface myTypeface = FontCache.get(fontAwesomeName, context);
                if (myTypeface != null) {
                    this.setTypeface(myTypeface);
                }
            }
        } catch (Exception ignored) {
        }
    }

}
