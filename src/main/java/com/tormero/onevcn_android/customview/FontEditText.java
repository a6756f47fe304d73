/*
 * An edit text whose typeface is set from the name in its view tag via FontCache.get, but only
 * when built through the constructor that takes attributes.
 */
package com.tormero.onevcn_android.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.tormero.onevcn_android.helper.FontCache;

@SuppressWarnings("ALL")
public class FontEditText extends AppCompatEditText {

    public FontEditText(Context context) {
        super(context);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any tag text reaches the cache lookup; with no tag the thrown exception is swallowed and
        // the default typeface stays, as it does when the cache returns null.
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

    public FontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
