/*
 * Static helpers that write, locate and delete byte content in app-private internal files, the
 * app's external Downloads folder and the shared picture gallery. Internal files are addressed by
 * bare name through openFileOutput and deleteFile, while external ones live under
 * getExternalFilesDir(DIRECTORY_DOWNLOADS). A name written by one helper must therefore be located
 * or deleted with its matching counterpart. Gallery saves go through MediaStore on KitKat and
 * later, and through a direct file in public Pictures before that.
 */
package com.dortaria.greatbase_reg.shutil;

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
    /**
     * Only builds the path and marks it world-readable; the file is not created, so setReadable
     * does nothing if nothing exists yet under that name.
     */
    @SuppressLint("SetWorldReadable")
    public static String getFilePathInternal(Context context, String filename) {
        File file = new File(context.getFilesDir(), filename);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            file.setReadable(true, false);
        }

        return file.getPath();
    }

    public static String writeToInternalStorage(Context context, byte[] bytes) {
        // The name is "__" followed by the current epoch milliseconds; two writes in the same
        // millisecond get the same name, and the second overwrites the first.
        final String filename = "__" + Calendar.getInstance().getTimeInMillis();
        return writeToInternalStorage(context, filename, bytes);
    }

    /**
     * Returns the filename on success so callers can pass it to deleteFile or getFilePathInternal;
     * any exception is printed and yields null. MODE_PRIVATE replaces an existing file of that
     * name.
     */
    public static String writeToInternalStorage(Context context, String filename, byte[] bytes) {
        try {
            FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            try {
                fos.write(bytes);
            } finally {
                fos.close();
            }

            return filename;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void writeToSDFile(Context context, String filename, byte[] bytes) {
        try {
            File file =
                    new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), filename);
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

    public static void writeToMedia(Context context, String filename, byte[] bytes) {
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), filename);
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

    public static void writeToMedia(Context context, ContentResolver contentResolver,
            String filename, byte[] bytes) {
        // Bytes that are not a decodable image give a null bitmap, which addImageToGallery treats
        // as failure, so "failed to save" is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (addImageToGallery(contentResolver, bitmap, filename, "") != null) {
                SHLog.d("success saved :" + filename);
            } else {
                SHLog.d("failed to save :" + filename);
            }
        } else {
            writeToMedia(context, filename, bytes);
        }
    }

    /**
     * Inserts the MediaStore row first to get a content Uri, then streams the bitmap into it as
     * JPEG at quality 50. If the bitmap is null or writing fails, the row is deleted again so no
     * empty gallery entry remains, and null is returned; otherwise the Uri string is returned.
     */
    public static String addImageToGallery(final ContentResolver cr, final Bitmap bitmapImage,
            final String title, final String description) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");

        Uri url = null;
        String stringUrl = null;    /* value to be returned */
        try {
            url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (bitmapImage != null) {
                OutputStream imageOut = cr.openOutputStream(url);
                try {
                    bitmapImage.compress(Bitmap.CompressFormat.JPEG, 50, imageOut);
                } finally {
                    imageOut.close();
                }
                ContentUris.parseId(url);
            } else {
                cr.delete(url, null, null);
                url = null;
            }
        } catch (Exception e) {
            if (url != null) {
                cr.delete(url, null, null);
                url = null;
            }
        }
        if (url != null) {
            stringUrl = url.toString();
        }
        return stringUrl;
    }

    public static void allScan(Activity activity) {
        // Asks the media scanner to rescan the whole external storage root, so files written
        // directly, as writeToMedia does, can appear in the gallery.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" +
                Environment.getExternalStorageDirectory())));
    }

    /**
     * Removes a file from the internal storage used by writeToInternalStorage; true only if it was
     * deleted.
     */
    public static boolean deleteFile(Context context, String filename) {
        return context.deleteFile(filename);
    }

    public static String getFilePathExternal(Context context, String filename) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), filename);
        return file.getPath();
    }

    /**
     * Deletes from the same external Downloads folder that writeToSDFile and getFilePathExternal
     * use.
     */
    public static boolean delete(Context context, String filename) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), filename);
        return file.delete();
    }
}
