/*
 * Gathers static helpers for an Android app: dp and dimension conversion, view id generation,
 * lenient parsing of numeric strings, drawable-to-bitmap rendering, locale switching, showing and
 * hiding the keyboard, currency text assembly, file size lookup and a shared double-click guard.
 * The helpers work independently, except that setLanguage and isChangeLanguage both map a language
 * through checkLocale. The fallback for view ids draws from one atomic counter shared by all
 * threads.
 */
package com.dortaria.greatbase.shutil;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class SHUtils {

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
    private static final int ONE_KILOBYTE = 1000;
    public static final int SIZE_BYTE = 0;
    public static final int SIZE_KILOBYTE = 1;
    public static final int SIZE_MEGABYTE = 2;

    private SHUtils() {
        /* This utility class is not publicly instantiable */
    }

    /**
     * Converts dp to pixels with the context's display metrics and truncates; 16 dp at density
     * 2.75 gives 44.
     */
    public static int applyDimensionDp(Context context, int minDimension) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minDimension, context.getResources().getDisplayMetrics());
    }

    /**
     * Reads a dimension resource in pixels and drops any fraction.
     */
    public static int applyDimensionSdp(Context context, @DimenRes int minDimensionSdp) {
        return (int) context.getResources().getDimension(minDimensionSdp);
    }

    public static void generateViewId(View view) {
        // Before API 17, View.generateViewId is unavailable, so the local counter supplies the id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.setId(generateViewId());
        } else {
            view.setId(View.generateViewId());
        }
    }

    private static int generateViewId() {
        // Returns the current counter value and advances it in one compare-and-set; if another
        // thread moved the counter first, the set fails and the loop retries. At 0x00FFFFFF it
        // returns that value and stores 1.
        while (true) {
            int result = sNextGeneratedId.get();
            // Keep generated ids within 0x00FFFFFF.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF)
                newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    public static double getDouble(Double number) {
        // A null Double becomes 0.
        if (number == null) {
            return 0;
        }
        return number;
    }

    public static String getNumberOnly(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }

        String pureNumber = "";
        // Keeps only digits and dots, so "$ 1,250.50" becomes "1250.50"; every dot is kept.
        pureNumber = number.replaceAll("[^\\d.]", "");

        return pureNumber;

    }

    public static double getDouble(String number) {
        if (TextUtils.isEmpty(number)) {
            return 0;
        }

        // Strip leading characters that are not digits, '.' or '-'
        String first = "";
        // Each pass drops one leading character that is not a digit, '.' or '-'; a last such
        // character becomes "0" so the loop ends. "$1,250.5" becomes "1,250.5", and "ab" goes
        // through "b" to "0".
        do {
            first = String.valueOf(number.charAt(0));
            if (first.matches("[^\\d.-]")) {
                number = number.length() > 1 ? number.substring(1, number.length()) : "0";
            }
        }
        while (first.matches("[^\\d.-]") && number.length() > 0);

        // Commas are removed everywhere, so "1,250.5" parses as 1250.5; any other text that does
        // not parse yields 0.
        number = number.replaceAll(",", "");

        // Variable holding the converted number;
        double value;

        try {
            //Gets the converted number in double format
            value = (Double.parseDouble(number));
        } catch (NumberFormatException e) {
            //To catch the NumberFormatException if there is one and returning 0
            value = 0;
        }
        return value;
    }

    // Convert drawable to bitmap
    public static Bitmap drawableToBitmap(Drawable drawable) {

        // A BitmapDrawable hands back its own bitmap without any drawing.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Non-empty bounds take priority over the intrinsic size, which is -1 for drawables
        // without one and is then raised to 1.
        int width = !drawable.getBounds().isEmpty() ? drawable.getBounds().width() : drawable.getIntrinsicWidth();

        int height = !drawable.getBounds().isEmpty() ? drawable.getBounds().height() : drawable.getIntrinsicHeight();

        // Handle the situation for width/height is 0;
        width = width > 0 ? width : 1;
        height = height > 0 ? height : 1;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable's bounds are reset to the bitmap size and stay that way after the call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static void setLanguage(Context context, @NonNull String language) {

        if(language.isEmpty()) {
            return;
        }

        // Any language other than "en", in any case, maps to "ID".
        String checkedLocale = checkLocale(language);
        Locale myLocale = new Locale(checkedLocale);
        // Sets the JVM default locale and also updates the configuration of this context's
        // Resources.
        Locale.setDefault(myLocale);
        Resources res = context.getResources();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    public static boolean isChangeLanguage(Context context, @NonNull String language) {
        if (TextUtils.isEmpty(language)) {
            return false;
        }
        // Compares only language codes and ignores case: with the app in "en", input "fr" maps to
        // "ID" and returns true, while "EN" returns false.
        String checkedLocale = checkLocale(language);
        Locale newLocale = new Locale(checkedLocale);
        // Current locale
        return !context.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(newLocale.getLanguage());
    }

    public static String checkLocale(String currLanguage) {
        return currLanguage.equalsIgnoreCase("en") ? "EN" : "ID";
    }

    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Toggles the soft input, so it hides the keyboard if the keyboard is already showing.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    public static void hideKeyboard(@NonNull Context context, View view) {
        // A null view does nothing, since the window token comes from the view.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String convertCurrencyAmount(String amount, String compID) {
        if (TextUtils.isEmpty(compID)) {
            return null;
        }
        // A sign in compID moves to the front: amount "100" with "-USD" gives "- 100 USD". An
        // empty amount or an unsigned compID falls to the last branch, which joins the two with
        // two spaces and leaves any sign in place.
        if (!TextUtils.isEmpty(amount) && compID.contains("-")) {
            return "- " + amount + " " + compID.replace("-", "");
        } else if (!TextUtils.isEmpty(amount) && compID.contains("+")) {
            return "+ " + amount + " " + compID.replace("+", "");
        } else {
            return amount + "  " + compID;
        }
    }

    public static String convertCurrencyAmountWithSign(String amount, String compID) {
        if (TextUtils.isEmpty(compID)) {
            return null;
        }
        // Works like convertCurrencyAmount, except that the unsigned or empty-amount case gets a
        // "+ " prefix and one space.
        if (!TextUtils.isEmpty(amount) && compID.contains("-")) {
            return "- " + amount + " " + compID.replace("-", "");
        } else if (!TextUtils.isEmpty(amount) && compID.contains("+")) {
            return "+ " + amount + " " + compID.replace("+", "");
        } else {
            return "+ " + amount + " " + compID;
        }
    }

    public static String convertTextContainsCurrencyAmount(@Nullable String text) {
        String newText = "";
        if (!TextUtils.isEmpty(text)) {
            // Collects every digit and dot in order, so "Total 1,500.00" yields "1500.00". The
            // second pattern strips the number runs together with their comma or space separators,
            // which leaves "Total " before the formatted amount.
            String amount = text.replaceAll("[^0-9.]", "");
            newText = text.replaceAll("[0-9.]+([,\\s]+[0-9.]+)*", "") + SHFormatter.Amount.format(amount);
        }
        return newText;
    }

    public static String getName(String name) {
        // Appends the current epoch milliseconds to name.
        long timestamp = new Date().getTime();
        name += timestamp;
        return name;
    }

    public static long getSizeInByte(Uri uri, int type) {
        // Reads the file at the URI path; a missing file gives length 0.
        File file = new File(uri.getPath());
        long size_byte = 0;
        switch (type) {
            case SIZE_BYTE: {
                size_byte = file.length();
                break;
            }
            case SIZE_KILOBYTE: {
                // Units are decimal and the divisions truncate: 1,500,000 bytes gives 1500 KB or 1
                // MB, and an unknown type returns 0.
                size_byte = file.length() / ONE_KILOBYTE;
                break;
            }
            case SIZE_MEGABYTE: {
                size_byte = file.length() / ONE_KILOBYTE / ONE_KILOBYTE;
                break;
            }
            default:
                size_byte = 0;
        }
        return size_byte;
    }
    private static long lastClickTime = 0;
    private static final int doubleClickPeriodms = 700;
    /**
     * Shared by all callers; returns true within 700 ms of the last click that returned false,
     * without moving lastClickTime, so repeated taps stay blocked until 700 ms after that click.
     */
    public static boolean isFastDoubleClick()
    {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (Math.abs(timeD)  < doubleClickPeriodms) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
