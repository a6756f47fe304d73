/*
 * Writes byte files to the app's internal files directory and to its external Downloads and
 * Pictures directories, and inserts images into the shared MediaStore. Write helpers close their
 * stream in a finally block and catch failures, printing the stack trace. Only the internal writer
 * and the gallery insert report failure, by returning null. Names given to the internal helpers
 * are bare file names, while the external helpers resolve names against getExternalFilesDir.
 */
package com.norlanix.brivevex.shbaselib_eone.shutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

public class SHFileHelper {

    @SuppressLint("SetWorldReadable")
    @SuppressWarnings("deprecation")
    public static String getFilePathInternal(final Context context, final String fileName) {
        // Only builds the path; the file is not created here, but if it exists it is made readable
        // by all apps on API 9 and later.
        final File file = new File(context.getFilesDir(), fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            file.setReadable(true, false);
        }
        return file.getPath();
    }

    public static String writeToInternalStorage(Context context, byte[] bytes) {
        // The name is two underscores followed by the current millisecond count; two writes in the
        // same millisecond get the same name and the second replaces the first.
        final long fileName = Calendar.getInstance().getTimeInMillis();
        return writeToInternalStorage(context, "__" + fileName, bytes);
    }

    public static String writeToInternalStorage(Context context, String fileName, byte[] bytes) {
        try {
            // MODE_PRIVATE replaces any existing file of that name. The returned name is what
            // deleteFile expects, and null means opening or writing threw.
            FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            try {
                fos.write(bytes);
            } finally {
                fos.close();
            }
            return fileName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * <pre>
     * writes bytes to the app's external downloads directory
     *     </pre>
     */
    public static void writeToSDFile(Context context, String fileName, byte[] bytes) {
        try {
            File root = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            File file = new File(root, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bytes);
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * <pre>
     * writes bytes to the app's external pictures directory
     *     </pre>
     */
    public static void writeToMedia(Context context, String fileName, byte[] bytes) {
        try {
            File root = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File file = new File(root, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bytes);
            } finally {
                fos.close();
            }
            SHLog.d("success saved :" + file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeToMedia(Context context, ContentResolver resolver, String fileName, byte[] bytes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the bytes are decoded and inserted through MediaStore. Bytes
            // that do not decode give a null bitmap, which makes addImageToGallery remove the new
            // row and save nothing.
            Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            SHFileHelper.addImageToGallery(resolver, bm, fileName, "");
            SHLog.d("success saved :" + fileName);
        } else {
            // Older versions write the raw bytes to the app's external Pictures directory instead.
            SHFileHelper.writeToMedia(context, fileName, bytes);
        }
    }

    public static String addImageToGallery(ContentResolver resolver, final Bitmap bitmap, String title, String description) {

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");



        Uri url = null;
        // Stays null unless the row was inserted and the bitmap written, so callers get either a
        // content URI string or null.
        String stringUrl = null;    /* value to be returned */

        try {
            // The row is created first to obtain a URI to stream the JPEG into; every failure
            // after this point deletes the row, so no empty entry is left in the gallery.
            url = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            if (bitmap != null) {
                OutputStream imageOut = resolver.openOutputStream(url);
                try {
                    // JPEG at quality 50, matching the MIME type put in the row above.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, imageOut);
                } finally {
                    imageOut.close();
                }

                ContentUris.parseId(url);
            } else {
                resolver.delete(url, null, null);
                url = null;
            }
        } catch (Exception e) {

            if (url != null) {
                resolver.delete(url, null, null);
                url = null;
            }
        }

        if (url != null) {
            stringUrl = url.toString();
        }

        return stringUrl;
    }

    /**
     * <pre>
     * is being used to update the media library in a device.
     *     </pre>
     */
    public static void allScan(Activity activity) {
        // Broadcasts a scan of the app's external Downloads directory so files written there by
        // writeToSDFile are picked up by the media library.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS))));
    }

    public static boolean deleteFile(Context context, String fileName) {
        // Deletes from internal storage, the counterpart of writeToInternalStorage; returns false
        // if the file is not there.
        return context.deleteFile(fileName);
    }

    public static String getFilePathExternal(Context context, String fileName) {
        File root = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(root, fileName);
        return file.getPath();
    }

    public static boolean delete(Context context, String fileName) {
        // Deletes from the external Downloads directory used by writeToSDFile and
        // getFilePathExternal; returns false if nothing was removed.
        File root = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(root, fileName);
        return file.delete();
    }
}
