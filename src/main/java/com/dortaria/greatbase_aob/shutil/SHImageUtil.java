/*
 * Static helpers convert bitmaps to and from bytes, save a bitmap as a JPEG in the app cache
 * directory, and read an image file's height or width without decoding its pixels. When saving,
 * the image can first be scaled down, and a failure is reported as an empty string rather than an
 * exception.
 */
package com.dortaria.greatbase_aob.shutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SHImageUtil {

    /**
     * Selector values for the size argument of getImageDimension; any other value makes it return
     * 0.
     */
    public static final int SIZE_HEIGHT = 0;
    public static final int SIZE_WIDTH = 1;

    /**
     * Writes the bitmap as a JPEG at quality 100 to a file named fileName in the cache directory
     * and returns that file's path, or an empty string when an IO error or null pointer occurs.
     */
    public static String storeImageToCacheDir(Context context, Bitmap bitmapImage, String fileName, boolean isCompress) {
        File file = null;
        Bitmap scaleBitmap = null;
        try {
            scaleBitmap = Bitmap.createScaledBitmap(bitmapImage, bitmapImage.getWidth(), bitmapImage.getHeight(), false);
            // Without compression the output keeps the source size; at the later
            // createScaledBitmap call the first of these two values is passed as the target width
            // and the second as the target height.
            double newHeight = bitmapImage.getWidth();
            double newWidth = bitmapImage.getHeight();

            if (isCompress) { // compress image
                // The longer side becomes 600 pixels and the other keeps the aspect ratio, so a
                // 1200x800 image becomes 600x400 and an 800x1200 one becomes 400x600. A square
                // image takes the else branch and becomes 600x600.
                if (scaleBitmap.getWidth() > scaleBitmap.getHeight()) {

                    newHeight = 600d;
                    newWidth = (((double) scaleBitmap.getHeight() / (double) scaleBitmap.getWidth()) * 600d);

                } else { // height bigger than width

                    newHeight = (((double) scaleBitmap.getWidth() / (double) scaleBitmap.getHeight()) * 600d);
                    newWidth = 600d;
                }
            }
            // The int casts truncate toward zero, so a 1000x333 source gives 600x199.8 and is
            // written as 600x199.
            bitmapImage = Bitmap.createScaledBitmap(scaleBitmap, (int) newHeight, (int) newWidth, false);

            file = new File(context.getCacheDir(), fileName);
            OutputStream fOut = new BufferedOutputStream(new FileOutputStream(file));
            fOut.flush();
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } catch (NullPointerException e) {
            e.printStackTrace();
            // A null pointer or an IO error gives an empty string instead of a path.
            return "";
        } finally {
            // Recycling runs on success and failure alike, releasing the pixel memory of the
            // scaled bitmaps.
            if (scaleBitmap != null) scaleBitmap.recycle();
            if (bitmapImage != null) bitmapImage.recycle();
        }
        return Uri.fromFile(file).getPath();//getFile
    }

    public static byte[] convertBitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] imageInByte = byteArrayOutputStream.toByteArray();
        return imageInByte;
    }

    public static Bitmap convertByteArrayToBitmap(byte[] byteArray) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        return bitmap;
    }

    /**
     * Setting inJustDecodeBounds makes decodeFile fill only outWidth and outHeight from the file
     * header, so the image's pixels are never loaded into memory.
     */
    public static int getImageDimension(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (size == SIZE_HEIGHT) {
            return options.outHeight;
        }  if (size == SIZE_WIDTH) {
            return options.outWidth;
        }

        return 0;
    }
}
