package com.norlanix.brivevex.registration.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Typefaces from assets/fonts, loaded once per name; a font that can't be loaded falls back to
 * the default typeface.
 */
public final class FontUtils2 {
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    private FontUtils2() {
    }

    public static Typeface createTypeface(Context context, String fontName) {
        synchronized (cache) {
            Typeface typeface = cache.get(fontName);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
                } catch (RuntimeException e) {
                    typeface = Typeface.DEFAULT;
                }
                cache.put(fontName, typeface);
            }
            return typeface;
        }
    }
}
