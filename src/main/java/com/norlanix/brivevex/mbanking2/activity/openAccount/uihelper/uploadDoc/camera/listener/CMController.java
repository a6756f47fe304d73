/*
 * Contract for camera-screen helpers: take the camera view, build an overlay view and message
 * text, report an orientation, and receive the captured bitmap.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.camera.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;

public interface CMController {

    void setCamera(GreatMBCameraView cameraKitView);

    View setOverlay(Context context);

    String setMessage(Context context);


    int setOrientation();

    void onCapture(Bitmap bitmap);


}
