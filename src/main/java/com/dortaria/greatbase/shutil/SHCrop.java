package com.dortaria.greatbase.shutil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;

/**
 * Takes a picture with the camera app or picks one from the gallery, for the caller's
 * onActivityResult to hand to activityResult, which crops it to its centred square (the round
 * profile photo) and stores it in the app's cache.
 */
public class SHCrop {
    public static final int REQUEST_IMAGE_CAPTURE = 3101;
    public static final int REQUEST_PICK_IMAGE = 3102;

    public static void imageCapture(Activity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE);
    }

    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * For one of this class's requests: the picture (the camera's, or the picked one), cropped to
     * its centred square, is stored in the cache under filename and handed to the listener. Other requests and unreadable pictures
     * are ignored.
     */
    public static void activityResult(Activity activity, int requestCode, Intent data, String filename, OnActivityResult listener) {
        if (data == null || (requestCode != REQUEST_IMAGE_CAPTURE && requestCode != REQUEST_PICK_IMAGE)) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_IMAGE_CAPTURE && data.getExtras() != null) {
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (data.getData() != null) {
            Uri uri = data.getData();
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                SHLog.e(e.getMessage());
            }
        }
        if (bitmap == null) {
            return;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        String filePath = SHImageUtil.storeImageToCacheDir(activity, bitmap, filename, false);
        listener.onResult(bitmap, filename, filePath, 0);
    }

    public interface OnActivityResult {
        void onResult(Bitmap bitmap, String filename, String filePath, int rotate);
    }
}
