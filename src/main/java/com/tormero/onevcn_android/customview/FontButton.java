/*
 * A button whose typeface comes from a name stored in its tag, looked up through FontCache.get;
 * only the constructor taking attributes does this.
 */
package com.tormero.onevcn_android.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.tormero.onevcn_android.helper.FontCache;

@SuppressWarnings("ALL")
public class FontButton extends Button {

    public FontButton(Context context) {
        super(context);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A missing tag makes toString throw, and that or any other exception is ignored, leaving
        // the default typeface; a null typeface from the cache also leaves it unchanged.
        try {
            String fontAwesomeName = getTag().toString();
            if (fontAwesomeName != null || !fontAwesomeName.isEmpty() || fontAwesomeName.equalsIgnoreCase("null")){
                Typeface myTypeface = FontCache.get(fontAwesomeName, context);
                if (myTypeface != null) {
                    this.setTypeface(myTypeface);
                }
            }
        } catch (Exception e) {
        }
    }

    public FontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
