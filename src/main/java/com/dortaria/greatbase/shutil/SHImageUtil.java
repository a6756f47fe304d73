/*
 * Static helpers that decode, scale, crop, render and save Android bitmaps. The save methods write
 * JPEG or PNG into the app cache or the app's external pictures folder and return the file or its
 * path. When no bitmap or bytes are given, they decode a drawable resource instead. insertImage
 * publishes a bitmap through MediaStore on Android 10 (Q) and later, or to an app pictures file
 * before that, then adds a micro thumbnail. Most failures are caught and printed, so callers get
 * an empty string or a file that may not hold a complete image rather than an exception.
 */
package com.dortaria.greatbase.shutil;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SHImageUtil {
    /**
     * Selector values for getImageDimension; any other value makes it return 0.
     */
    public static final int SIZE_HEIGHT = 0;
    public static final int SIZE_WIDTH = 1;

    /**
     * If bytes is null or empty, the drawable resource defaultImage is decoded instead. Otherwise
     * decodeByteArray yields null for data it cannot decode, and that null is passed on to the
     * caller.
     */
    private static Bitmap convertByteArrayToBitmap(Context context, byte[] bytes, int defaultImage) {
        Bitmap bitmap;

        if (bytes == null || bytes.length == 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), defaultImage);
        } else {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return bitmap;
    }

    /**
     * bytes must be non-null, since its length is read before decoding.
     */
    public static Bitmap convertByteArrayToBitmap(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Saves a JPEG at quality 50 into the cache directory and returns its path, or "" after an
     * IOException or NullPointerException. With isThumbnails, the longer side becomes 600 and the
     * other side keeps the ratio. For example, 1200x800 becomes 600x400 and 800x1200 becomes
     * 400x600. A square goes to the height branch and becomes 600x600. Smaller images are scaled
     * up the same way, so 300x200 becomes 600x400.
     */
    public static String storeImageToCacheDir(Context context, Bitmap bitmap, String filename, boolean isThumbnails) {
        Bitmap myBitmap = null;
        OutputStream output = null;
        File f = null;
        // Keeps the caller's bitmap so the finally block never recycles it, because the scaling
        // calls can hand back the input itself.
        Bitmap source = bitmap;

        try {
            // This same-size copy is the working bitmap; the thumbnail sizes below are computed
            // from it.
            myBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false); //recycle 1
            double width = bitmap.getWidth();
            double height = bitmap.getHeight();

            if (isThumbnails) {
                if (myBitmap.getWidth() > myBitmap.getHeight()) {
                    int MAX_WIDTH = 600;
                    width = MAX_WIDTH;
                    height = (double) myBitmap.getHeight() / (double) myBitmap.getWidth() * MAX_WIDTH;
                } else {
                    int MAX_HEIGHT = 600;
                    height = MAX_HEIGHT;
                    width = (double) myBitmap.getWidth() / (double) myBitmap.getHeight() * MAX_HEIGHT;
                }
            }

            // Reassigns the parameter to the final scaled bitmap, which is why the original is
            // tracked separately in source.
            bitmap = Bitmap.createScaledBitmap(myBitmap, (int) width, (int) height, false); //recycle 2
            f = new File(context.getCacheDir(), filename);
            output = new BufferedOutputStream(new FileOutputStream(f));
            output.flush();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, output);
            output.close();

            return Uri.fromFile(f).getPath();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } finally {
            // Both intermediates are recycled after the file is written or the write fails, unless
            // either is the caller's bitmap.
            if (myBitmap != null && myBitmap != source) {
                myBitmap.recycle();
            }
            if (bitmap != null && bitmap != source) {
                bitmap.recycle();
            }
        }

        // Reached only after one of the caught exceptions.
        return "";
    }

    /**
     * Always takes the isPNG=true route, which writes a quality-100 JPEG into the app's external
     * pictures directory.
     */
    public static String storeImageToCacheDir(Context context, Bitmap bitmap, String filename, int defaultPicture) {
        return Uri.fromFile(storeImageToCacheDirFile(context, bitmap, filename, defaultPicture, true)).getPath();
    }

    /**
     * isPNG chooses only the directory: true means getExternalFilesDir(DIRECTORY_PICTURES), false
     * means the cache directory. The format is JPEG at quality 100 in both cases. A null bitmap is
     * replaced by the decoded defaultPicture resource. The returned File is null if an exception
     * happens before it is created.
     */
    public static File storeImageToCacheDirFile(Context context, Bitmap bitmap, String filename, int defaultPicture, boolean isPNG) {
        File f = null;

        try {
            Bitmap myBitmap;

            if (bitmap == null) {
                myBitmap = BitmapFactory.decodeResource(context.getResources(), defaultPicture);
            } else {
                myBitmap = bitmap;
            }

            if (isPNG) {
                f = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename);
            } else {
                f = new File(context.getCacheDir(), filename);
            }

            OutputStream output = new BufferedOutputStream(new FileOutputStream(f));
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return f;
    }


    /**
     * Converts the File from storeImageToCacheDirFile into a path string, honouring the caller's
     * directory choice.
     */
    public static String storeImageToCacheDir(Context context, Bitmap bitmap, String filename, int defaultPicture, boolean isPNG) {
        return Uri.fromFile(storeImageToCacheDirFile(context, bitmap, filename, defaultPicture, isPNG)).getPath();
    }

    /**
     * Path-returning wrapper around storePNGToCacheDirFile.
     */
    public static String storeImagePNGToCache(Context context, Bitmap bitmap, String filename, int defaultPicture) {
        return Uri.fromFile(storePNGToCacheDirFile(context, bitmap, filename, defaultPicture)).getPath();
    }

    /**
     * Always writes lossless PNG into the cache directory; the quality argument has no effect for
     * PNG. A null bitmap again falls back to the defaultPicture resource.
     */
    public static File storePNGToCacheDirFile(Context context, Bitmap bitmap, String filename, int defaultPicture) {
        File f = null;

        try {
            Bitmap myBitmap;

            if (bitmap == null) {
                myBitmap = BitmapFactory.decodeResource(context.getResources(), defaultPicture);
            } else {
                myBitmap = bitmap;
            }

            f = new File(context.getCacheDir(), filename);
            OutputStream output = new BufferedOutputStream(new FileOutputStream(f));
            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return f;
    }


    /**
     * defaultPicture is applied twice. Null or empty bytes decode the resource first. Bytes that
     * decode to null then reach the null-bitmap fallback in storeImageToCacheDirFile, which writes
     * the resource as a cache JPEG.
     */
    public static String storeImageToCacheDir(Context context, byte[] bytes, String filename, int defaultPicture) {
        Bitmap bitmap = convertByteArrayToBitmap(context, bytes, defaultPicture);
        return storeImageToCacheDir(context, bitmap, filename, defaultPicture, false);

    }

    /**
     * Stretches to exactly newWidth x newHeight without keeping the aspect ratio and without
     * bilinear filtering.
     */
    public static Bitmap resizeBitmap(Bitmap srcBmp, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(srcBmp, newWidth, newHeight, false);

    }

    /**
     * Returns the inserted content Uri as a string on Q and later, the target file path before Q,
     * or "" if neither was produced. The result is captured before the bitmap is written, so a
     * failed write can still return a Uri or path. With a null bitmap on Q and later, the new row
     * is deleted but its Uri string is still returned.
     */
    public static String insertImage(Activity activity, Bitmap bitmap, String title, String description) {
        String imageString = "";

        try {
            ContentResolver cr = activity.getContentResolver();
            File f = null;
            Uri url = null;
            ContentValues values = new ContentValues();

            try {
                // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, matching the
                // units of those MediaStore columns.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Images.Media.TITLE, title);
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
                    values.put(MediaStore.Images.Media.DESCRIPTION, description);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                    values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                    values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());

                    // insert can return null, in which case url stays null and nothing is returned
                    // or thumbnailed for this branch.
                    url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {

                    // A null or empty title is replaced by the current Unix time in seconds, so
                    // the file is named after that number with a .jpg extension.
                    if (title == null) {
                        title = String.valueOf(System.currentTimeMillis() / 1000);
                    } else if (title.isEmpty()) {
                        title = String.valueOf(System.currentTimeMillis() / 1000);
                    }

                    f = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), title + ".jpg");
                }


            } catch (Exception e) {
                //Do nothing...
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (url != null) {
                    imageString = url.toString();

                    // Rewrites the date columns right after insertion, before any pixels are
                    // written.
                    updateImage(cr, url);
                }

                //Scan pictures folder
                SHFileHelper.allScan(activity);
            } else {
                if (f != null) {
                    imageString = f.getPath();
                }
            }

            // Writes through the content resolver on Q and later, or directly to the file before
            // Q.
            if (bitmap != null) {
                OutputStream out;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    out = cr.openOutputStream(url);
                } else {
                    out = new FileOutputStream(f);
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();

                // url is non-null only on the Q-and-later path, so thumbnails are generated only
                // there. The system MINI_KIND thumbnail is scaled to a 50x50 MICRO_KIND entry.
                if (url != null) {
                    long id = ContentUris.parseId(url);
                    Bitmap miniThumb = MediaStore.Images.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
                    storeThumbnail(cr, miniThumb, id, 50F, 50F, MediaStore.Images.Thumbnails.MICRO_KIND);
                }

            } else {
                if (url != null) {
                    cr.delete(url, null, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imageString;
    }

    /**
     * Sets DATE_ADDED and DATE_MODIFIED to the current time in seconds and DATE_TAKEN to the same
     * instant in milliseconds. It updates the collection URI filtered by _ID, not the item URI.
     */
    private static void updateImage(ContentResolver contentResolver, Uri urlImage) {
        long id = ContentUris.parseId(urlImage);

        long timestamp = System.currentTimeMillis() / 1000;

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, timestamp);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, timestamp);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, timestamp * (long) 1000);

        String where = MediaStore.Images.ImageColumns._ID + "=?";
        String[] selArgs = {"" + id};

        contentResolver.update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values, where, selArgs);
    }

    /**
     * miniThumb must be non-null, since its size is read outside the try. Each axis is scaled
     * independently to the target size. For example, a 512x384 mini thumbnail gets scaleX 50/512
     * and scaleY 50/384, giving about 50x50 with the aspect ratio not kept. The row records the
     * bitmap's actual scaled size. Insert or write failures are only logged.
     */
    private static void storeThumbnail(
            ContentResolver contentResolver, Bitmap miniThumb, long cropId, float width, float height, int kind) {

        Matrix matrix = new Matrix();
        float scaleX = width / miniThumb.getWidth();
        float scaleY = height / miniThumb.getHeight();
        matrix.setScale(scaleX, scaleY);
        Bitmap scaledBitmap = Bitmap.createBitmap(miniThumb,
                0, 0, miniThumb.getWidth(), miniThumb.getHeight(), matrix,
                true);

        ContentValues values = new ContentValues(4);
        values.put(MediaStore.Images.Thumbnails.KIND, kind);
        // The image id is narrowed to int for this column.
        values.put(MediaStore.Images.Thumbnails.IMAGE_ID, (int) cropId);
        values.put(MediaStore.Images.Thumbnails.HEIGHT, scaledBitmap.getHeight());
        values.put(MediaStore.Images.Thumbnails.WIDTH, scaledBitmap.getWidth());

        try {
            Uri thumbUri = contentResolver.insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, values);
            if (thumbUri != null) {
                OutputStream thumbOut = contentResolver.openOutputStream(thumbUri);
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut);
                thumbOut.close();
            }
        } catch (Exception e) {
            Log.e("SHImageUtil", e.getMessage());
        }
    }


    /**
     * inJustDecodeBounds reads only the header and allocates no pixels. If the file cannot be
     * decoded, outWidth and outHeight are -1, so that is what is returned.
     */
    public static int getImageDimension(String imagePath, int dimension) {
        int width;
        int height;

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, bounds);

        if (dimension == SIZE_HEIGHT) {
            height = bounds.outHeight;
            return height;
        } else if (dimension == SIZE_WIDTH) {
            width = bounds.outWidth;
            return width;
        } else {
            return 0;
        }
    }

    /**
     * Height comes before width in the parameters, unlike createBitmap. The background, or white
     * if there is none, is painted first and the view drawn over it. Anything outside totalWidth x
     * totalHeight is clipped.
     */
    public static Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * rc must lie inside bmp; otherwise createBitmap throws IllegalArgumentException.
     */
    public static Bitmap cropBitmap(Rect rc, Bitmap bmp) {
        return Bitmap.createBitmap(bmp, rc.left, rc.top, rc.width(), rc.height());
    }

    /**
     * Decodes Base64 with DEFAULT flags; malformed input makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static byte[] stringToByteArray(String s) {
        return Base64.decode(s, Base64.DEFAULT);
    }
}
