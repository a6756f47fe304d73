/*
 * Callbacks through which a camera screen asks for orientation, overlay view and message text, is
 * handed the camera view, and receives the captured Bitmap.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.camera.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;

public interface CMController {
    int setOrientation();
    void setCamera(GreatMBCameraView cameraSurfaceView);
    void onCapture(Bitmap bitmap);
    View setOverlay(Context context);
    String setMessage(Context context);
}
