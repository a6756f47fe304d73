/*
 * Loads the regular and bold EncodeSans typefaces from the app's assets folder. The class keeps no
 * cache, so every call goes through createFromAsset again.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {

    public static Typeface EncodeSansRegular(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"font/EncodeSans-Regular.ttf");
    }

    public static Typeface EncodeSansBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"font/EncodeSans-Bold.ttf");
    }

}
