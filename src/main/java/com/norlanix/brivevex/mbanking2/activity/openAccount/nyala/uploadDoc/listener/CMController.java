/*
 * Contract with hooks for an orientation value, a Context-built message and overlay view, a
 * GreatMBCameraView to receive, and a captured Bitmap.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.uploadDoc.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;

public interface CMController {

    int setOrientation();

    String setMessage(Context context);

    View setOverlay(Context context);

    void setCamera(GreatMBCameraView gbCamera);

    void onCapture(Bitmap bitmap);

}
