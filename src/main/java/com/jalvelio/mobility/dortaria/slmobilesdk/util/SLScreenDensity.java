package com.jalvelio.mobility.dortaria.slmobilesdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLGlobal;
import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLLogger;

public class SLScreenDensity {

    /**
     * The integer codes are the float densities times ten, matching getScreenDensityInt: 1.5f
     * gives 15 and 3.0f gives 30.
     */
    public final static int density_mdpi_int = 10;
    public final static int density_hdpi_int = 15;
    public final static int density_xhdpi_int = 20;
    public final static int density_xxhdpi_int = 30;
    public final static int density_xxxhdpi_int = 40;
    public final static float density_mdpi_float = 1.0f;
    public final static float density_hdpi_float = 1.5f;
    public final static float density_xhdpi_float = 2.0f;
    public final static float density_xxhdpi_float = 3.0f;
    public final static float density_xxxhdpi_float = 4.0f;

    /**
     * Get screen's density in float format
     *
     * @param context Current Activity Context
     * @return float value
     */
    public static float getScreenDensity(Context context) {
        float densityValue = context.getResources().getDisplayMetrics().density;
        SLLogger.logInfo("GET ", "Screen Density : " + densityValue);
        return densityValue;
    }

    /**
     * Get screen's density in INT format
     *
     * @param context Current Activity Context
     * @return Screen Resolution in Int
     */
    public static int getScreenDensityInt(Context context) {
        float densityTemp = context.getResources().getDisplayMetrics().density;
        // Scaled by ten and truncated so one decimal survives. 2.625 gives 26.25, truncated to 26,
        // which matches none of the constants above.
        int densityValue = (int) (densityTemp * 10.0f);
        SLLogger.logInfo("GET ", "Screen Density : " + densityValue);
        return densityValue;
    }

    /**
     * Get screen's width in PIXEL
     *
     * @param context Current Activity Context
     * @return Screen width in Pixel
     */
    public static int getScreenWidthInPixel(Context context) {

        // Width and height follow the current orientation, so they swap when the device rotates.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();

        display.getMetrics(metrics);
        int width = metrics.widthPixels;

        SLLogger.logInfo("GET ", "Screen Width in Pixel : " + width);
        return width;
    }

    /**
     * Get screen's height in PIXEL
     *
     * @param context Current Activity Context
     * @return Screen height in pixel
     */
    public static int getScreenHeightInPixel(Context context) {

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        display.getMetrics(metrics);
        int height = metrics.heightPixels;

        SLLogger.logInfo("GET ", "Screen Height in Pixel : " + height);
        return height;
    }

    /**
     * This method converts device independent pixels to device specific pixels.
     *
     * @param context Current Activity Context
     * @param dp      A value in dp (device independent pixels) unit. Which we need to convert into pixels
     * @return int A value to represent px equivalent to dp depending on device density
     */
    public static int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        int temp = dp;
        // Rounds to the nearest pixel: 10dp at density 1.5 gives 15px, and 3dp at 1.5 gives 4.5,
        // rounded to 5px.
        int px = Math.round(temp * r.getDisplayMetrics().density);

        SLLogger.logInfo("CONVERT ", "From " + dp + "dp > " + px + "px");

        return px;
    }

    /**
     * This method converts device specific pixels to device independent pixels.
     *
     * @param px A value in px (device specific pixels) unit. Which we need to convert into dp
     * @return int A value to represent dp equivalent to px value
     */
    public static int pxToDP(int px) {

        // Reads the global context rather than a parameter, so SLGlobal must already hold a
        // context when this is called.
        Resources r = SLGlobal.getContext() != null ? SLGlobal.getContext().getResources() : null;
        // 15px at density 2.0 gives 7.5, rounded to 8dp.
        int dp = Math.round((px) / r.getDisplayMetrics().density);

        SLLogger.logInfo("CONVERT ", "From " + px + "px > " + dp + "dp");

        return dp;
    }

    /**
     * Convert to SP size
     *
     * @param context current activity context
     * @param origin  original value in PIXEL
     * @return value in SP
     */
    public static float pixelsToSp(Context context, Float origin) {
        // scaledDensity includes the user's font-size setting, so 30px at a scaledDensity of 3.0
        // gives 10sp. origin is unboxed, so a null value throws.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        float result = origin / scaledDensity;
        SLLogger.logInfo("CONVERT ", "From " + origin + "px > " + result + "sp");
        return result;
    }

    /**
     * Get screen width
     *
     * @param context current activity context
     * @return screen width
     */
    public static int getScreenWidth(Context context) {
        // Same default display as getScreenWidthInPixel, read through getSize.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Get screen height
     *
     * @param context current activity context
     * @return screen height
     */
    public static int getScreenHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }
}
