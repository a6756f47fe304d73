package com.norlanix.brivevex.mbanking2.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.HashMap;
import java.util.Map;

/**
 * The module's fonts are assets under fonts/ (e.g. "TheSans-B7Bold.otf"). Each one is loaded once
 * per process.
 */
public class FontUtil {
    private static final String FONT_FOLDER = "fonts/";
    private static final String DEFAULT_FONT = "TheSans-B5Plain.otf";
    private static final Map<String, Typeface> cache = new HashMap<>();

    /**
     * Null when the asset can't be loaded; the caller's view then keeps its own font.
     */
    public static synchronized Typeface getTypeFace(Context context, String fontName) {
        Typeface typeface = cache.get(fontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), FONT_FOLDER + fontName);
                cache.put(fontName, typeface);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return typeface;
    }

    /**
     * The text in the module's default font, for places that take a CharSequence (menus, tabs).
     */
    public static SpannableString initTypeface(Context context, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        spannable.setSpan(new CustomTypefaceSpan("", getTypeFace(context, DEFAULT_FONT)), 0, spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
