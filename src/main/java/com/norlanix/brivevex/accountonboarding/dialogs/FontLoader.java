/*
 * Loads a Typeface from the app's assets by prefixing the bare file name with the fonts folder, so
 * "a.ttf" is read from "fonts/a.ttf".
 */
package com.norlanix.brivevex.accountonboarding.dialogs;

import android.content.Context;
import android.graphics.Typeface;

public class FontLoader {

	public static Typeface loadTypeface(Context context, String assetFontName) {
		String fontRef = null;
		fontRef = fontPath(assetFontName);

		Typeface t = Typeface.createFromAsset(context.getAssets(), fontRef);

		return t;
	}

	private static String fontPath(String fontName) {
		return "fonts/" + fontName;
	}
}
