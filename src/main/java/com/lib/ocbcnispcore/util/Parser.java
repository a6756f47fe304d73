/*
 * Collects stateless helpers for converting units, images, dates and numbers on Android. The pixel
 * helpers turn dp values into pixels from the display density, and the status-bar helpers either
 * use them or read the system dimension. The date helpers build a new SimpleDateFormat in the
 * default locale on each call, and when parsing fails they fall back to the current time, to null
 * or to the unchanged input. The number helpers add digit grouping, and format is pinned to
 * English symbols. The shared locale and symbols fields are the only static state.
 */
package com.lib.ocbcnispcore.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import cz.msebera.android.httpclient.util.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Parser {

    private final static String DEFAULT_DECIMAL_FORMAT = "###,###,###,###,##0.00";
    private final static String DEFAULT_4_DECIMAL_FORMAT = "###,###,###,###,##0.0000";

    /**
     * Fixed English locale, so format writes a comma for grouping and a dot for decimals whatever
     * the device locale is.
     */
    private static Locale locale = new Locale("en");
    private static DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);

    /**
     * Adds 0.5 before the int cast so the result rounds to nearest: 3 dp at density 1.5 gives 4.5
     * + 0.5 = 5.0, so 5 px.
     */
    public static int dpToPx(Context con, int dp) {
        float density = con.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5f);
    }

    /**
     * Unlike dpToPx the cast truncates: 3 dp at density 1.5 gives 4.5, so 4 px.
     */
    public static int applyDimensionDp(Context context, int unit) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, unit,
                context.getResources().getDisplayMetrics());
    }

    public static Bitmap byteToBitmap(byte[] imgByte) {
        Bitmap bmp = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
        return bmp;
    }

    public static String dateToStringFormat(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String result = sdf.format(date);
        return result;
    }

    public static Date stringFormatToDate(String stringFormat, String format) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            date = sdf.parse(stringFormat);
        } catch (Exception e) {
            // unparseable input falls back to the current date
        }

        return date;
    }

    public static String toRupiahFormat(String val) {
        DecimalFormat decimalFormat = new DecimalFormat("###,###");

        // Integer.parseInt accepts only whole numbers within int range, so "1.5" or a value above
        // 2147483647 throws NumberFormatException; "1234567" becomes "1,234,567" using the default
        // locale's grouping separator.
        String formattedValue = decimalFormat.format(Integer.parseInt(val));
        return formattedValue;
    }

    public static Bitmap base64toBitmap(String imgString) {
        byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        return decodedByte;
    }

    /**
     * val is zero-based as in Calendar.MONTH, so 0 gives the first month, named in the default
     * locale.
     */
    public static String getMonth(int val) {
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        return months[val];
    }

    public static String getPretyTime(long val) {
        return TimeAgoHelper.getTimeAgo(val);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and the method then
        // returns 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getGeneralStatusBarHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // Only DENSITY_LOW screens get 24 dp; every other density, including ones not listed, gets
        // 38 dp, and both are converted through dpToPx.
        switch (displayMetrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                return Parser.dpToPx(context, 24);
            default:
                return Parser.dpToPx(context, 38);
        }
    }

    /**
     * Instance method, unlike the rest; reads the asset json.json into a buffer sized by
     * available() and decodes it as UTF-8, returning null if opening or reading throws
     * IOException.
     */
    public String loadJSONFromAsset(Activity activity) {
        String json = null;
        try {
            InputStream is = activity.getAssets().open("json.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public static String format(String val, boolean isFourDec) {
        // Null or empty input is returned as it came, so null stays null.
        if (TextUtils.isEmpty(val)) {
            return val;
        }

        BigDecimal bigDecimal = null;
        String formatStr = DEFAULT_DECIMAL_FORMAT;
        try {
            // Text that is not a number makes the BigDecimal constructor throw, and the input is
            // then returned unchanged.
            bigDecimal = new BigDecimal(val);
            if(isFourDec) {
                formatStr = DEFAULT_4_DECIMAL_FORMAT;
            }
        }catch (Exception e) {
            e.printStackTrace();
            return val;
        }

        // DecimalFormat rounds half-even by default: "1234567.891" gives "1,234,567.89", or
        // "1,234,567.8910" with four decimals.
        DecimalFormat decimalFormat = new DecimalFormat(formatStr, symbols);
        return decimalFormat.format(bigDecimal);
    }

    /**
     * Copies each public field of source, inherited ones included, into the public field of the
     * same name on target. Names that target lacks are skipped after a stack trace. A value of
     * incompatible type makes set throw IllegalArgumentException, which is not caught and ends the
     * loop.
     */
    public static void copyObject(Object source, Object target) {
        Field[] fields = source.getClass().getFields();

        for (Field s : fields) {
            try {
                Field t = target.getClass().getField(s.getName());

                t.set(target, s.get(source));

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
    }

    public static String toFormat(Date date, String targetFormat) {

        SimpleDateFormat targetSDF = new SimpleDateFormat(targetFormat);
        String targetDate = targetSDF.format(date);
        return targetDate;
    }

    /**
     * Falls back to the current date when parsing fails.
     */
    public static Date toDate(String date, String targetFormat) {
        return toDate(date, targetFormat, false);
    }

    public static Date toDate(String date, String targetFormat, boolean isNull) {
        SimpleDateFormat targetSDF = new SimpleDateFormat(targetFormat);
        Date targetDate = null;

        try {
            targetDate = targetSDF.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();

            // isNull picks the result for a failed parse: null, or the current date.
            if (isNull) {
                return null;
            } else {
                targetDate = new Date();
            }
        }

        return targetDate;
    }

    /**
     * Reparses val with valPattern and reprints it with targetPattern, so yyyy-MM-dd to dd/MM/yyyy
     * reorders the same date's fields; null input returns null.
     */
    public static String fromValueToValue(String val, String valPattern, String targetPattern) {
        if (val == null) {
            return null;
        }
        SimpleDateFormat valSDF = new SimpleDateFormat(valPattern);
        Date rtn;

        try {
            rtn = valSDF.parse(val);
            val = toFormat(rtn, targetPattern);
        }catch (ParseException e) {
            // unparseable input is returned unchanged
        }

        return val;
    }

    public static String getCurrentDate() {
        Calendar cal = Calendar.getInstance();
        // Local time, down to the millisecond.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return sdf.format(cal.getTime());
    }

    public static String repeat(String character, int count) {
        // new char[count] is filled with '\0', and each of these is replaced by character:
        // repeat("ab", 3) gives "ababab", count 0 gives "", and a negative count throws
        // NegativeArraySizeException.
        String joint = new String(new char[count]).replace("\0", character);
        return joint;
    }

}
