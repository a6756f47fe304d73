/*
 * Callback contract for a camera preview screen: supplies the camera mode, preview view and title,
 * and receives the ready camera view and each captured bitmap.
 */
package com.norlanix.brivevex.eone.activity.general.camera.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.norlanix.brivevex.eone.component.GreatEOCameraView;

public interface CameraPreviewCallback {

    int getCameraMode();
    View createPreviewView(Context context);
    String getTitle(Context context);
    void onCameraViewReady(GreatEOCameraView cameraView);
    void onImageCaptured(Bitmap bitmap);
}
