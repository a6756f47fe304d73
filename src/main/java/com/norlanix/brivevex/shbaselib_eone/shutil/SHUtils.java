/*
 * Collects static Android helpers: dp and pixel conversion, view id generation, Gson-based list
 * copying, lenient number parsing, drawable-to-bitmap rendering, locale switching between English
 * and Indonesian, soft keyboard control and currency string formatting. The methods are
 * independent, except that setLanguage relies on checkLocale and the private id generator backs
 * the public one on old API levels. The only shared state is the atomic id counter.
 */
package com.norlanix.brivevex.shbaselib_eone.shutil;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class SHUtils {
    /**
     * Next id handed out by the fallback generator; it starts at 1 and is only advanced by
     * compare-and-set.
     */
    private final static AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    //convert dp to pixels
    public static int applyDimensionDp(Context context, int dp) {
        // The cast truncates, so 10 dp at density 2.625 gives 26.25 and returns 26.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return px;
    }

    public static int applyDimensionDimen(Context context, int res) {
        // getDimension already scales to pixels; the cast drops the fraction.
        int px = (int) context.getResources().getDimension(res);
        return px;
    }

    //convert dp to pixels
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi over the 160 dpi baseline, so 10 dp at 480 dpi gives 30 px;
        // convertPixelsToDp divides by the same factor.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    //convert pixels to dp
    public static float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * Generate a value suitable for use in {@link View#setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    private static int generateViewId() {
        for (;;) {
            // If another thread moves the counter between this read and the compare-and-set, the
            // attempt fails and is retried with the new value.
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    public static void generateViewId(View view) {
        // Below API 17 the local counter supplies the id; from 17 on the platform generator is
        // used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.setId(generateViewId());
        } else {
            view.setId(View.generateViewId());
        }
    }

    public static <T> ArrayList<T> cloneArrayList(ArrayList<T> list) {
        Gson gson = new Gson();
        // Deep copy by a JSON round trip: each element is parsed back into its own runtime class,
        // so subclasses are kept, fields Gson skips are lost and null elements stay null.
        String json = gson.toJson(list);

        JsonArray array = gson.fromJson(json, JsonArray.class);
        // A null list serializes to JSON null, which parses back as null, so a null list yields
        // null.
        if (array == null) {
            return null;
        }
        ArrayList<T> copy = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            T item = list.get(i);
            copy.add(item == null ? null : (T) gson.fromJson(array.get(i), item.getClass()));
        }
        return copy;
    }

    public static double getDouble(Double aDouble) {
        if (aDouble==null) {
            return 0;
        }
        return aDouble;
    }

    public static double getDouble(String amount) {
        // Keeps only digits and dots, so "1,250.50" gives 1250.5; text with two dots such as
        // "1.2.3" fails parsing and returns 0.0, as empty text does.
        String formatted = amount.replaceAll("[^\\d.]", "").replaceAll(",","");
        if (TextUtils.isEmpty(formatted)) {
            return 0.0;
        }
        try {
            return Double.parseDouble(formatted);
        } catch (NumberFormatException nfe) {
            return 0.0;
        }
    }

    public static Bitmap drawableToBitmap (Drawable drawable) {
        Bitmap bitmap = null;

        // A BitmapDrawable returns its own bitmap rather than a new one.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }

        int width;
        int height;
        // The intrinsic size is used when no bounds are set; a size of 0 or less, as color
        // drawables report, is raised to 1 so createBitmap gets a valid size.
        if(drawable.getBounds().isEmpty()) {
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        } else {
            width = drawable.getBounds().width();
            height = drawable.getBounds().height();
        }
        // Single color bitmap will be created of 1x1 pixel when there is no size
        bitmap = Bitmap.createBitmap(width <= 0 ? 1 : width, height <= 0 ? 1 : height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // As a side effect, the drawable's bounds are changed to the bitmap size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static void setLanguage(Context context, @NonNull String language) {
        // The converted locale is set both as the JVM default and on the context's resource
        // configuration.
        String convert = checkLocale(language);
        Locale locale = new Locale(convert);
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public static boolean isSameLanguageLocal(Context context, String langFromApi) {
        String currentLanguage = Locale.getDefault().getLanguage();
        if ("id".equalsIgnoreCase(langFromApi)) {
            // Indonesian may be reported by Locale as either "id" or "in", so both count as a
            // match.
            return currentLanguage.equalsIgnoreCase("id") || currentLanguage.equalsIgnoreCase("in");
        }
        return currentLanguage.equalsIgnoreCase(langFromApi);
    }

    public static String checkLocale(String remoteLocale) {
        // Only empty text or "en" in any case maps to "EN"; every other value, not only "id", maps
        // to "ID".
        if (TextUtils.isEmpty(remoteLocale) || remoteLocale.equalsIgnoreCase("en")) {
            return "EN";
        }
        return "ID";
    }

    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm)
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
    }

    public static void hideKeyboard(Context context, View view) {
        if (null != view) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String convertCurrencyAmount(String currency, String amount) {
        if (TextUtils.isEmpty(amount)) {
            return null;
        }
        // A sign in the amount is removed and put before the currency, so "IDR" and "-500" give
        // "-IDR500"; with an empty currency the amount keeps its sign in place.
        if (!TextUtils.isEmpty(currency) && amount.contains("-")) {
            return "-" + currency + amount.replace("-", "");
        } else if (!TextUtils.isEmpty(currency) && amount.contains("+")) {
            return "+" + currency + amount.replace("+", "");
        }
        return currency + amount;
    }

    public static String convertCurrencyAmountWithSign(String currency, String amount) {
        if (TextUtils.isEmpty(amount)) {
            return null;
        }
        if (!TextUtils.isEmpty(currency) && amount.contains("-")) {
            return "-" + currency + amount.replace("-", "");
        } else if (!TextUtils.isEmpty(currency) && amount.contains("+")) {
            return "+" + currency + amount.replace("+", "");
        }
        // Differs from convertCurrencyAmount only here: an unsigned amount gets a leading "+", so
        // "IDR" and "500" give "+IDR500".
        return "+" + currency + amount;
    }

    /**
     * This method converts text that contains a currency and an amount into the currency
     * followed by the amount formatted with {@link SHFormatter.Amount}.
     * @param text input string (type text contains currency and amount)
     * @return the currency followed by the formatted amount, or an empty string for empty input
     */
    public static String convertTextContainsCurrencyAmount(String text) {
       if (!TextUtils.isEmpty(text)) {
           // For "IDR 1,000.50" the digits-and-dots part is "1000.50"; removing the comma between
           // digits gives "IDR 1000.50", removing the numeric part leaves "IDR ", and the
           // formatted amount is appended.
           final String numericAmount = text.replaceAll("[^0-9.]","");
           final String currencyAmount = text.replaceAll("(?<=[0-9])[,\\s]+(?=[0-9])", "").replace(numericAmount, "")+SHFormatter.Amount.format(numericAmount);
           return currencyAmount;
       }
       return "";
    }

    public static String getName(String parseTo) {
        Date date = new Date();
        // Appends the current time in milliseconds since the epoch, so calls made in different
        // milliseconds give different names.
        return parseTo + date.getTime();
    }
}
