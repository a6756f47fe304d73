/*
 * Caches a profile picture in the background and records the resulting path on the current user.
 * When StaticData.imageProfile is null or empty, the default user drawable is scaled to 50x50,
 * JPEG-encoded at quality 100 and stored instead. Otherwise the first byte array passed to execute
 * is stored. Both branches write under the name profilePictureBitmap, and onPostExecute sets the
 * returned string as the user's image URI.
 */
package com.lib.ocbcnispcore.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import androidx.core.content.ContextCompat;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.ImageUtil;

import java.io.ByteArrayOutputStream;

public class ImageProfileTask extends AsyncTask<byte[], Void, String> {
    Context context;

    public ImageProfileTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(byte[]... byteProfPic) {

        if (StaticData.imageProfile == null || StaticData.imageProfile.length == 0) {

            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_default_user);
            Bitmap bitmap = ImageUtil.drawableToBitmap(drawable);
            bitmap = Bitmap.createScaledBitmap(bitmap, 50, 50, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] profPic = baos.toByteArray();
            return ImageUtil.storeImageToCacheDir(context, profPic, "profilePictureBitmap", R.drawable.ic_default_user);
        } else {
            return ImageUtil.storeImageToCacheDir(context, byteProfPic[0], "profilePictureBitmap", R.drawable.ic_default_user);
        }
    }

    @Override
    protected void onPostExecute(String string) {
        // StaticData.currentUser must be set before this runs, or this line throws.
        StaticData.currentUser.setImageUri(string);
    }
}
