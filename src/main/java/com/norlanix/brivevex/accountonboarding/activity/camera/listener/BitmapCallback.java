package com.norlanix.brivevex.accountonboarding.activity.camera.listener;

import android.graphics.Bitmap;

/**
 * Receives the picture the camera preview took.
 */
public interface BitmapCallback {

    void onBitmapReceived(Bitmap bitmap);
}
