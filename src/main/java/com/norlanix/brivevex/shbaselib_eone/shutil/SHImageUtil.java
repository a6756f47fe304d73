package com.norlanix.brivevex.shbaselib_eone.shutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

/**
 * This fork's name for the greatbase image helper, with the two forms only this fork's callers
 * use: an image read from a file path, and an image stored from its encoded bytes.
 */
public final class SHImageUtil {

    private SHImageUtil() {
    }

    public static Bitmap convertByteArrayToBitmap(byte[] bytes) {
        return com.dortaria.greatbase.shutil.SHImageUtil.convertByteArrayToBitmap(bytes);
    }

    public static String storeImageToCacheDir(Context context, Bitmap bitmap, String filename, boolean isThumbnails) {
        return com.dortaria.greatbase.shutil.SHImageUtil.storeImageToCacheDir(context, bitmap, filename, isThumbnails);
    }

    /**
     * Undecodable bytes store nothing and give null.
     */
    public static String storeImageToCacheDir(Context context, byte[] bytes, String filename, boolean isThumbnails) {
        Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap == null ? null : storeImageToCacheDir(context, bitmap, filename, isThumbnails);
    }

    public static Bitmap resizeBitmap(Bitmap srcBmp, int newWidth, int newHeight) {
        return com.dortaria.greatbase.shutil.SHImageUtil.resizeBitmap(srcBmp, newWidth, newHeight);
    }

    public static Bitmap cropBitmap(Rect rc, Bitmap bmp) {
        return com.dortaria.greatbase.shutil.SHImageUtil.cropBitmap(rc, bmp);
    }

    public static Bitmap getBitmapFromPath(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
