/*
 * Static Android helpers for dp-to-pixel conversion, view id generation, lenient number parsing,
 * drawable-to-bitmap rendering, locale switching, keyboard hiding, Base64 decoding and date string
 * conversion. The only shared state is the atomic counter behind the pre-API-17 view id path.
 * setLanguage and isChangeLanguage both pass the requested language through checkLocale, so they
 * can only ever end up with "id" or "en". Parse failures are mostly absorbed: numbers fall back to
 * 0, and dates fall back to an empty string or null.
 */
package com.dortaria.greatbase_aob.shutil;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class SHUtils {

	/**
	 * The float from applyDimension is truncated toward zero. For example, 10 dp at density 1.5
	 * gives 15 px, and 3 dp at density 1.33 gives 3.99, which becomes 3.
	 */
	public static int applyDimensionDp(Context context, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
	/**
	 * View.generateViewId only exists from API 17, so older devices use the local counter. Both
	 * paths assign the id straight to target.
	 */
	public static void generateViewId(final View target) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			target.setId(generateViewId());
		} else {
			target.setId(View.generateViewId());
		}
	}
	/**
	 * Get a value that is not potentially already used by an XML layout file.
	 * <p>
	 * WARNING: There are ~16M available values. If it runs out, it will loop
	 * back to 1 and you may get duplicates.
	 */
	private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
	/**
	 * This is lock-free. It reads the counter, computes the successor and retries if another
	 * thread changed the counter before compareAndSet, so concurrent callers get distinct values
	 * until the counter wraps. It returns the value before the increment: the first call returns 1
	 * and leaves 2.
	 */
	private static int generateViewId() {
		for (;;) {
			final int result = sNextGeneratedId.get();
			// aapt-generated IDs have the high byte nonzero; clamp to the range
			// under that.
			int newValue = result + 1;
			// 0x00FFFFFF is 16777215. When the current value is 16777215, that value is returned
			// and 1 is stored for the next caller.
			if (newValue > 0x00FFFFFF)
				newValue = 1; // Roll over to 1, not 0.
			if (sNextGeneratedId.compareAndSet(result, newValue)) {
				return result;
			}
		}
	}

	/**
	 * Null-safe unboxing that maps null to 0.0.
	 */
	public static double getDouble(Double value) {
		return value == null ? 0 : value;
	}

	/**
	 * value must be non-null. Every character except digits, '.' and '-' is stripped first, so "Rp
	 * 1,250.50" becomes "1250.50" and parses to 1250.5.
	 */
	public static double getDouble(String value) {
		value = value.replaceAll("[^\\d.-]", "");
		value = value.replaceAll(",", "");

		if (TextUtils.isEmpty(value)) {
			return 0;
		} else {
			try {
				// The leftover text can still be malformed, such as "1.2.3" or "5-3". parseDouble
				// rejects these, and the method returns 0.
				return Double.parseDouble(value);
			} catch (NumberFormatException e) {
				return 0;
			}
		}
	}

	/**
	 * For example, 2147483648L throws, while -5L returns -5.
	 */
	public static int safeLongToInt(long l) {
		if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
			throw new IllegalArgumentException
					(l + " cannot be cast to int without changing its value.");
		}
		return (int) l;
	}

	/**
	 * For a BitmapDrawable, its own bitmap object is returned. Any other drawable is rendered into
	 * a new ARGB_8888 bitmap. With empty bounds and an intrinsic size of -1, as a ColorDrawable
	 * has, the result is 1x1.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		// We ask for the bounds if they have been set as they would be most
		// correct, then we check we are  > 0
		final int width = !drawable.getBounds().isEmpty() ?
				drawable.getBounds().width() : drawable.getIntrinsicWidth();

		final int height = !drawable.getBounds().isEmpty() ?
				drawable.getBounds().height() : drawable.getIntrinsicHeight();

		// Now we check we are > 0
		final Bitmap bitmap = Bitmap.createBitmap(width <= 0 ? 1 : width, height <= 0 ? 1 : height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// This rebounds the drawable to the whole bitmap so drawing fills it, replacing the
		// caller's bounds. For example, bounds 10,10-60,40 give a 50x30 bitmap, and the drawable
		// is left at 0,0-50,30.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);

		return bitmap;
	}

	/**
	 * Delegates unchanged to setLanguage.
	 */
	public static void forceLocale(Context context, String lang) {
		setLanguage(context, lang);
	}

	/**
	 * An empty string leaves everything untouched. Any other value is mapped by checkLocale, then
	 * written to both the JVM default locale and the resources configuration.
	 */
	public static void setLanguage(Context context, @NonNull String language) {

		if(language.isEmpty()){
			return;
		}

		String lang_opp = SHUtils.checkLocale(language);

		// The Locale constructor lowercases the language, so "ID" is stored as "id".
		Locale locale = new Locale(lang_opp);
		Locale.setDefault(locale);
		Configuration config = context.getResources().getConfiguration();
		config.locale = locale;
		context.getResources().updateConfiguration(config,context.getResources().getDisplayMetrics());
	}

	/**
	 * Uses the same mapping as setLanguage and compares case-insensitively. For example, with the
	 * current language "en" and a request for "fr", "fr" maps to "id", so the method returns true.
	 */
	public static boolean isChangeLanguage(Context context, @NonNull String language) {

		if(TextUtils.isEmpty(language)){
			return false;
		}

		String lang_opp = SHUtils.checkLocale(language);
		Locale locale = new Locale(lang_opp);
		return !context.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(locale.getLanguage());
	}

	/**
	 * Any non-empty value other than "en" (in any case) maps to "ID", and empty or null maps to
	 * "EN". For example, "En" gives "EN" and "ms" gives "ID".
	 */
	public static String checkLocale(String language){
		if(!TextUtils.isEmpty(language) && !language.equalsIgnoreCase("en")){
			language = "ID";
		} else {
			language = "EN";
		}

		return language;
	}

	/**
	 * A null view is ignored. The window token of the view identifies which window's keyboard to
	 * hide.
	 */
	public static void hideKeyboard(Context context, View view) {
		if (view != null) {
			InputMethodManager inputManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Flag 0 equals Base64.DEFAULT. BitmapFactory returns null when the decoded bytes are not an
	 * image it can read.
	 */
	public static Bitmap decodeBase64(String input) {
		byte[] decodedByte = Base64.decode(input, 0);
		return BitmapFactory
				.decodeByteArray(decodedByte, 0, decodedByte.length);
	}

	public static byte[] StringToByteArray(String input){
		return Base64.decode(input, Base64.DEFAULT);
	}

	/**
	 * The pattern uses hh, which is the 12-hour clock with no AM/PM marker, followed by
	 * milliseconds.
	 */
	public static String formatImgName(Date dateTime) {
		return "IMG"
				+ SHDateTime.Formatter.toFormat(dateTime, "yyyy_MM_dd_hh_mm_ss_SSS")
				+ ".img";
	}

	/**
	 * Parses with fromFormat and reformats with toFormat, both in the English locale. Any
	 * exception, including a null date or an invalid pattern, is printed and "" is returned.
	 */
	public static String convertDateFormat(String fromFormat, String toFormat, String date) {

		SimpleDateFormat sdfOutput = new SimpleDateFormat(toFormat, Locale.ENGLISH);

		String strOutputDateTime = "";
		Date d = null;
		try {
			SimpleDateFormat sdfInput = new SimpleDateFormat(fromFormat, Locale.ENGLISH);
			d = sdfInput.parse(date);
			strOutputDateTime = sdfOutput.format(d);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return strOutputDateTime;
	}

	/**
	 * Returns null on a ParseException. The formatter is built outside the try, so an invalid
	 * pattern throws IllegalArgumentException to the caller, and a null dateTime is not caught
	 * either.
	 */
	public static Date getDateTimeFormat(String dateTimeFormat, String dateTime) {
		SimpleDateFormat dateTimeFormatter = new SimpleDateFormat(dateTimeFormat,
				Locale.US);
		Date newDateTime = null;
		try {
			newDateTime = dateTimeFormatter.parse(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return newDateTime;
	}
}
