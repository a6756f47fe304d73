/*
 * Decodes content-URI images into bitmaps capped near 300000 pixels, manages a "MyAppImage" folder
 * under the public Pictures directory, and writes text files to external storage. getImageFolder
 * must run before createImage, because createImage places its file inside that folder without
 * creating it. The image decode reads the stream twice: once for the bounds only and once for the
 * pixels.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

public class SLFileUtil {

    /**
     * Resolved once at class load; both the folder field and createImage build on it.
     */
    private static final File picturesDirectory = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

    private static final File imageFolder = new File(picturesDirectory, "MyAppImage");

    public static Bitmap getBitmapFromURI(Context c, Uri uri) {
        try {
            InputStream in = c.getContentResolver().openInputStream(uri);

            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inSampleSize = 1;
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels. The
            // stream is then closed and reopened, because this pass consumes it.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, o);
            in.close();

            int scale = 1;
            // Finds the first scale whose squared reduction brings the pixel count to 300000 or
            // below. For 2000x1500 (3000000 pixels) the loop stops at 4, since 3 still leaves
            // about 333333.
            while ((o.outWidth * o.outHeight) * (1 / Math.pow(scale, 2)) > 300000) {
                scale++;
            }

            Bitmap b = null;
            in = c.getContentResolver().openInputStream(uri);
            if (scale > 1) {
                // Stepping back one keeps the decoded image above the target, so the later resize
                // only shrinks it; the decoder may also round inSampleSize down to a power of two.
                scale--;
                // scale to max possible inSampleSize that still yields an image
                // larger than target
                o = new BitmapFactory.Options();
                o.inSampleSize = scale;
                b = BitmapFactory.decodeStream(in, null, o);
                if (b == null) {
                    in.close();
                    return null;
                }

                // resize to desired dimensions
                int height = b.getHeight();
                int width = b.getWidth();

                // Solves width*height = 300000 while keeping the aspect ratio: a 1000x750 bitmap
                // gives y about 474 and x about 632.
                double y = Math.sqrt((300000 / (((double) width)
                        / height)));
                double x = (y / height) * width;

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(b, (int) x, (int) y,
                        true);
                // The intermediate bitmap is recycled at once, because only the scaled copy is
                // returned.
                b.recycle();
                b = scaledBitmap;

                System.gc();
            } else {
                // Images already at or under 300000 pixels are decoded at full size.
                b = BitmapFactory.decodeStream(in);
            }
            in.close();

            return b;
        } catch (IOException e) {
            // Any IOException from opening, decoding or closing yields null.
            return null;
        }
    }

    public static File getImageFolder() {

        // mkdir creates only the last level, so it fails and null is returned if the Pictures
        // directory itself is missing.
        if (imageFolder == null || !imageFolder.exists()) {
            boolean mkdir = imageFolder.mkdir();
            if (mkdir) {
                return imageFolder;
            } else {
                return null;
            }
        }
        return imageFolder;

    }


    /**
     * Returns the file only when it is newly created. An existing file, or an IOException such as
     * a missing MyAppImage folder, gives null.
     */
    public static File createImage(String filename) {

        File image = new File(picturesDirectory,
                File.separator + "MyAppImage" + File.separator + filename);

        if (!image.exists()) {
            try {
                image.createNewFile();
                return image;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Function will save out the current contents of a string into a text file on the SD card
     *
     * @param sFileName String New filename
     * @param sBody     String Body of new text file
     * @param filePath  String Path of new text file
     */
    public static void writeToSDFile(String filePath, String sFileName, String sBody) {

        // filePath is appended as text to the storage root path, so it should begin with a
        // separator, as in "/logs".
        File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + filePath);
        root.mkdirs();
        // ".txt" is appended to the name, and an existing file of that name is overwritten.
        File gpxfile = new File(root, sFileName + ".txt");
        FileOutputStream fos;

        try {

            fos = new FileOutputStream(gpxfile);
            PrintWriter pw = new PrintWriter(fos);
            pw.println(sBody);
            pw.flush();
            pw.close();

            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            SLLogger.logError("******* File not found. Did you add a WRITE_EXTERNAL_STORAGE permission to the manifest?");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
