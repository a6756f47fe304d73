/*
 * Runs ImageUtil.cropAndBlur on the first activity passed to execute off the main thread, wraps
 * the bitmap in a BitmapDrawable, and hands it to the listener given at construction once back on
 * the main thread.
 */
package com.lib.ocbcnispcore.tasks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.lib.ocbcnispcore.util.ImageUtil;

public class ImageBlurTask extends AsyncTask<Activity, Void, Drawable> {

    ResultListener imageBlurResult;

    public ImageBlurTask(ResultListener imageBlurResult) {
        this.imageBlurResult = imageBlurResult;
    }

    @Override
    protected Drawable doInBackground(Activity... activity) {

        // Only the first activity is used; calling execute with no activity throws here.
        Bitmap blurImage = new ImageUtil().cropAndBlur(activity[0]);
        return new BitmapDrawable(activity[0].getResources(), blurImage);
    }

    @Override
    protected void onPostExecute(Drawable drawable) {

        // The listener from the constructor must be non-null, since it is called without a check.
        imageBlurResult.onSuccess(drawable);
    }

    public interface ResultListener {
        void onSuccess(Drawable result);
    }
}
