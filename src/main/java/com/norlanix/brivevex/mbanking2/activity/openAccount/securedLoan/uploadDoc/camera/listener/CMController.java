/*
 * Contract a camera screen implements to supply its prompt text, overlay view and orientation, and
 * to receive the camera view and each captured bitmap.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.camera.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;

public interface CMController {

    /**
     * Although named like setters, setMessage, setOverlay and setOrientation return their values
     * instead of taking them.
     */
    String setMessage(Context context);
    View setOverlay(Context context);
    void onCapture(Bitmap bmImage);
    void setCamera(GreatMBCameraView cameraModel);
    int setOrientation();

}
