package com.norlanix.brivevex.eone.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Typefaces from the app's assets/fonts, loaded once per name. A font that can't be loaded falls
 * back to the default typeface.
 */
public final class FontUtil {
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    private FontUtil() {
    }

    public static Typeface getTypeFace(Context context, String fontName) {
        synchronized (cache) {
            if (!cache.containsKey(fontName)) {
                Typeface typeface;
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
                } catch (RuntimeException e) {
                    typeface = Typeface.DEFAULT;
                }
                cache.put(fontName, typeface);
            }
            return cache.get(fontName);
        }
    }
}
