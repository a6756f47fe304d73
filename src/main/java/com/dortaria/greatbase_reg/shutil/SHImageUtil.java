/*
 * Decodes image bytes into bitmaps, saves a bitmap as a JPEG in the app cache, and reads image
 * dimensions from a file without loading its pixels.
 */
package com.dortaria.greatbase_reg.shutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SHImageUtil {

    /**
     * Selectors for getImageDimension's dimen argument.
     */
    public static final int SIZE_HEIGHT = 0;
    public static final int SIZE_WIDTH = 1;

    public static Bitmap convertByteArrayToBitmap(byte[] imageBytes) {
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    /**
     * Uses imageBytes when non-null, otherwise decodes the drawable imageResId, then writes it at
     * JPEG quality 100 to cacheDir/filename. Returns that file's path, or "" on IO failure or when
     * decoding gave no bitmap, which surfaces as the caught NullPointerException.
     */
    public static String storeImageToCacheDir(final Context context, final byte[] imageBytes,
            final String filename, final int imageResId) {
        File cacheImage = null;

        try {
            Bitmap bm =
                    imageBytes != null ? convertByteArrayToBitmap(imageBytes) : BitmapFactory.decodeResource(
                            context.getResources(), imageResId);
            cacheImage = new File(context.getCacheDir(), filename);
            OutputStream out = new BufferedOutputStream(new FileOutputStream(cacheImage));
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
            return "";
        } catch (IOException ioException) {
            ioException.printStackTrace();
            return "";
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
            return "";
        }

        return Uri.fromFile(cacheImage).getPath();
    }

    public static int getImageDimension(final String path, final int dimen) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds only the header is read, so decodeFile returns no bitmap and
        // just fills outHeight and outWidth.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);

        if (dimen == SIZE_HEIGHT)
            return bounds.outHeight;

        if (dimen == SIZE_WIDTH)
            return bounds.outWidth;

        // Any dimen other than SIZE_HEIGHT or SIZE_WIDTH gives 0.
        return 0;
    }
}
