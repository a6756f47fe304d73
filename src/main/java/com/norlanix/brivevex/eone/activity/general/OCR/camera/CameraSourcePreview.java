/*
 * Hosts a SurfaceView for the camera preview, scales it to cover the whole view, and starts the
 * camera only when both a start request and a drawing surface exist. start records the controller
 * and sets startRequested, and SurfaceCallback sets surfaceAvailable when the surface is created.
 * startIfReady is called from start, from surfaceCreated and from every onLayout, and the camera
 * starts on whichever call finds both flags true. After starting, it passes the preview size and
 * camera facing to an optional GraphicOverlay so drawn graphics line up with the picture.
 */
package com.norlanix.brivevex.eone.activity.general.OCR.camera;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.images.Size;

import java.io.IOException;

public class CameraSourcePreview extends ViewGroup {
    private Context context;
    private SurfaceView surfaceView;
    /**
     * Set by start and cleared once the camera has started, so later layouts do not start it
     * again.
     */
    private boolean startRequested;
    /**
     * Tracks the surface's lifetime, because the camera needs a live holder to draw into.
     */
    private boolean surfaceAvailable;
    private CameraController cameraSource;
    private GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        startRequested = false;
        surfaceAvailable = false;
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    @RequiresPermission(Manifest.permission.CAMERA)
    public void start(CameraController cameraSource) throws IOException {
        // A null controller stops the current one before the field is overwritten with null.
        if (cameraSource == null) {
            stop();
        }
        this.cameraSource = cameraSource;
        if (this.cameraSource != null) {
            startRequested = true;
            startIfReady();
        }
    }

    @RequiresPermission(Manifest.permission.CAMERA)
    public void startWithOverlay(CameraController cameraSource, GraphicOverlay overlay) throws IOException {
        // The overlay must be set before start, because startIfReady may run at once and reads it.
        this.overlay = overlay;
        start(cameraSource);
    }

    public void stop() {
        if (cameraSource != null) cameraSource.stop();
    }

    /**
     * Unlike stop, this also drops the reference, so a later start needs a new controller.
     */
    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    @RequiresPermission(Manifest.permission.CAMERA)
    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable) {
            cameraSource.start(surfaceView.getHolder());
            if (overlay != null) {
                Size size = cameraSource.getPreviewSize();
                // Portrait gets the shorter preview side as width and landscape the longer one; a
                // 640x480 preview in portrait gives setCameraInfo(480, 640, facing).
                int min = Math.min(size.getWidth(), size.getHeight());
                int max = Math.max(size.getWidth(), size.getHeight());
                if (isPortrait()) {
                    overlay.setCameraInfo(min, max, cameraSource.getCameraFacing());
                } else {
                    overlay.setCameraInfo(max, min, cameraSource.getCameraFacing());
                }
                overlay.clear();
            }
            startRequested = false;
        }
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        // These defaults apply until the controller reports a preview size.
        int previewWidth = 320;
        int previewHeight = 240;
        if (cameraSource != null) {
            Size size = cameraSource.getPreviewSize();
            if (size != null) {
                previewWidth = size.getWidth();
                previewHeight = size.getHeight();
            }
        }
        // Width and height are swapped in portrait so the aspect ratio follows the screen's
        // orientation.
        if (isPortrait()) {
            int tmp = previewWidth;
            previewWidth = previewHeight;
            previewHeight = tmp;
        }
        int viewWidth = i2 - i;
        int viewHeight = i3 - i1;
        int childWidth;
        int childHeight;
        int childXOffset = 0;
        int childYOffset = 0;
        float widthRatio = (float) viewWidth / (float) previewWidth;
        float heightRatio = (float) viewHeight / (float) previewHeight;
        // Scales by the larger ratio so the preview covers the view, centering it and cropping the
        // overflow; a 240x320 preview in a 1080x1920 view gives ratios 4.5 and 6.0, so the child
        // is 1440x1920 and is shifted left by 180.
        if (widthRatio > heightRatio) {
            childWidth = viewWidth;
            childHeight = (int) ((float) previewHeight * widthRatio);
            childYOffset = (childHeight - viewHeight) / 2;
        } else {
            childWidth = (int) ((float) previewWidth * heightRatio);
            childHeight = viewHeight;
            childXOffset = (childWidth - viewWidth) / 2;
        }
        for (int i4 = 0; i4 < getChildCount(); i4++) {
            getChildAt(i4).layout(
                    -1 * childXOffset, -1 * childYOffset,
                    childWidth - childXOffset, childHeight - childYOffset
            );
        }
        try {
            // Layout is another point where the request and the surface may both be ready;
            // exceptions from starting are ignored here.
            startIfReady();
        } catch (SecurityException se) {
        } catch (IOException ioe) {
        }
    }

    private boolean isPortrait() {
        int orientation = context.getResources().getConfiguration().orientation;
        // Any orientation other than portrait, including an undefined one, is treated as
        // landscape.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) return false;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) return true;
        return false;
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // The surface now exists, so a start requested earlier can go ahead.
            surfaceAvailable = true;
            try {
                CameraSourcePreview.this.startIfReady();
            } catch (SecurityException se) {
            } catch (IOException ioe) {
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            surfaceAvailable = false;
        }
    }
}
