/*
 * Callbacks a camera screen uses to configure its GreatMBCameraView, supply orientation, message
 * and overlay view, and receive the captured bitmap.
 */
package com.norlanix.brivevex.mbanking2.activity.nti.uihelper.uploadDoc.camera.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;

public interface CMController {
    void setCamera(GreatMBCameraView view);
    int setOrientation();
    String setMessage(Context context);
    View setOverlay(Context context);
    void onCapture(Bitmap bitmap);
}
