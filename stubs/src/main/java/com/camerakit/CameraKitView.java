/*
 * Stand-in for camerakit's CameraKitView (not served). It shows and captures from the camera, a
 * device that isn't here: the view is a black preview area, the camera never opens and no image is
 * captured.
 */
package com.camerakit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraKitView extends FrameLayout {
    private int flash;

    public CameraKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /** The flash mode the app picks (0 off, 1 on); kept for the camera that isn't here. */
    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public void setPreviewListener(PreviewListener listener) {
    }

    public void setCameraListener(CameraListener listener) {
    }

    public void captureImage(ImageCallback callback) {
    }

    public interface PreviewListener {
        void onStart();

        void onStop();
    }

    public interface CameraListener {
        void onOpened();

        void onClosed();
    }

    public interface ImageCallback {
        void onImage(CameraKitView view, byte[] jpeg);
    }
}
