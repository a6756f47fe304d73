/*
 * Static helpers that write, locate and delete byte arrays as files in the app's private files
 * directory, in its external Downloads and Pictures directories, and in the shared MediaStore
 * image collection. Internal writes return the stored name, or null on failure. External writes
 * only print exceptions. The path, write and delete helpers for each area resolve names against
 * the same directory, so a name written by one helper can be found or removed by its counterpart.
 */
package com.dortaria.greatbase.shutil;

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
    public static String getFilePathInternal(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Passing false for ownerOnly makes the file readable by all users; this only changes
            // a permission bit and creates nothing if the file does not exist.
            file.setReadable(true, false);
        }
        return file.getPath();
    }

    public static String writeToInternalStorage(Context context, byte[] end) {
        // The generated name is "__" followed by the current time in milliseconds, and it is
        // returned so the caller can find the file later.
        return writeToInternalStorage(context, "__" + Calendar.getInstance().getTimeInMillis(), end);
    }

    public static String writeToInternalStorage(Context context, String fileName, byte[] end) {
        FileOutputStream fos;
        try {
            // MODE_PRIVATE replaces any existing file of that name. The inner finally closes the
            // stream even when the write throws, and a failure in opening, writing or closing
            // makes the method return null.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            try {
                fos.write(end);
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return fileName;
    }

    public static void writeToSDFile(Context context, String fileName, byte[] end) {
        File sdCard = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(sdCard, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            try {
                fOut.write(end);
            } finally {
                fOut.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeToMedia(Context context, String fileName, byte[] end) {
        File directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        try {
            File file = new File(directory, fileName);
            FileOutputStream fOut = new FileOutputStream(file);
            try {
                fOut.write(end);
            } finally {
                fOut.close();
            }
            SHLog.d("success saved :" + file.getPath() );
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeToMedia(Context context, ContentResolver contentResolver, String fileName, byte[] end) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // decodeByteArray gives null for bytes that are not a decodable image;
            // addImageToGallery then deletes its row and returns null, so the failure message is
            // logged.
            Bitmap bitmap = BitmapFactory.decodeByteArray(end, 0, end.length);
            if (addImageToGallery(contentResolver,bitmap,fileName,"") != null) {
                SHLog.d("success saved :" + fileName);
            } else {
                SHLog.d("failed to save :" + fileName);
            }
        } else {
            // Below KitKat the raw bytes go into the app's external Pictures directory instead of
            // the MediaStore.
            writeToMedia(context, fileName, end);
        }
    }

    public static String addImageToGallery(ContentResolver resolver, Bitmap bitmap, String title, String description) {

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = null;
        String stringUrl = null;    /** value to be returned */

        try {
            // The row is inserted before any pixels are written, so each failure path below
            // deletes it again, leaving no empty gallery entry.
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if(bitmap != null) {
                OutputStream imageOut = resolver.openOutputStream(uri);
                try {
                    // The bitmap is re-encoded as JPEG at quality 50 whatever its source format,
                    // matching the MIME type declared above.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, imageOut);
                } finally {
                    imageOut.close();
                }

                // The parsed id is discarded; parseId throws for a URI without a numeric id, and
                // the catch then deletes the row.
                ContentUris.parseId(uri);
            } else {
                resolver.delete(uri, null, null);
                uri = null;
            }
        } catch (Exception e) {
            if (uri != null) {
                resolver.delete(uri, null, null);
                uri = null;
            }
        }

        if (uri != null) {
            stringUrl = uri.toString();
        }
        return stringUrl;
    }

    public static void allScan(Activity activity) {
        // Asks the media scanner to scan from the external storage root.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + Environment.getExternalStorageDirectory())));
    }

    public static boolean deleteFile(Context context, String fileName) {
        // Deletes from the internal files directory that writeToInternalStorage writes to,
        // returning false if nothing was removed.
        return context.deleteFile(fileName);
    }

    public static String getFilePathExternal(Context context, String fileName) {
        File sdCard = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(sdCard, fileName);
        return file.getPath();
    }

    public static boolean delete(Context context, String fileName) {
        File sdCard = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(sdCard, fileName);
        // Returns false when the file is absent or cannot be removed.
        return file.delete();
    }
}
