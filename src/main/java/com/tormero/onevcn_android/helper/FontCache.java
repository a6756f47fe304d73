/*
 * Keeps one Typeface per asset path in a static synchronized Hashtable, so each font file is
 * loaded from assets once per process.
 */
package com.tormero.onevcn_android.helper;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontCache {
    private static Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();

    public static Typeface get(String name, Context context) {
        Typeface tf = fontCache.get(name);

        if(tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), name);
            } catch (Exception e) {
                // A failed load returns null without caching anything, so the next call tries
                // again.
                return null;
            }
            fontCache.put(name, tf);
        }
        return tf;
    }
}
