/*
 * Callbacks a camera screen uses to get its orientation value, overlay view and message text, to
 * receive the camera view, and to take the captured bitmap.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.camera.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;

public interface CMController {

    int setOrientation();

    View setOverlay(Context context);

    String setMessage(Context context);

    void setCamera(GreatMBCameraView camera);

    void onCapture(Bitmap bitmap);
}
