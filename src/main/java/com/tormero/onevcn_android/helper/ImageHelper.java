package com.tormero.onevcn_android.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

/**
 * Images of the VDC screens: community logos and backgrounds go to the server as Base64 JPEGs and
 * come back the same way; popups blur a screenshot of the screen behind them.
 */
public class ImageHelper {

    /** community backgrounds and logos already fetched, by community name */
    public static HashMap<String, Bitmap> tempImageBg = new HashMap<>();
    public static HashMap<String, Bitmap> tempImageLogo = new HashMap<>();

    public static Bitmap decodeImage(String base64) {
        if (base64 == null || base64.trim().isEmpty()) {
            return null;
        }
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap decodeFile(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static void deleteImage(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    /** the picture at path, scaled to width x height, as a Base64 JPEG */
    public static String encodeImage(String path, int width, int height) {
        return encodeBitmapImageScaled(BitmapFactory.decodeFile(path), width, height);
    }

    public static String encodeBitmapImageScaled(Bitmap bitmap, int width, int height) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** what the activity's window shows now */
    public Bitmap createScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public Bitmap cropAndBlur(Activity activity) {
        return fastblur(createScreenShot(activity), 0.2f, 10);
    }

    /**
     * Shrinks the picture by scale, then blurs it with a box blur of the given radius (one pass
     * across, one down).
     */
    public Bitmap fastblur(Bitmap source, float scale, int radius) {
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, false).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, width, height, radius, 1, width);
        boxBlur(pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** averages each pixel with its radius neighbours along lines of length n, step apart */
    private static void boxBlur(int[] pixels, int n, int lines, int radius, int step, int lineStep) {
        int[] line = new int[n];
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            for (int i = 0; i < n; i++) {
                line[i] = pixels[start + i * step];
            }
            for (int i = 0; i < n; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(n - 1, i + radius); k++) {
                    int p = line[k];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    count++;
                }
                pixels[start + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
