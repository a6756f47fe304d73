package com.norlanix.brivevex.mbanking2.util;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.dortaria.greatbase.shutil.SHLog;

import java.io.IOException;

/**
 * The document cameras' preview and capture on the android.hardware.Camera API, drawn into the
 * given SurfaceView. start() opens the camera facing the chosen side once the surface exists;
 * stop() releases it. A tap focuses, when auto focus is on.
 */
@SuppressWarnings("deprecation")
public class Camera1 implements SurfaceHolder.Callback {
    private final SurfaceView surfaceView;
    private Camera camera;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int displayOrientation;
    private boolean autoFocus;
    private boolean surfaceReady;
    private boolean started;

    public Camera1(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        surfaceView.getHolder().addCallback(this);
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    /**
     * Camera.CameraInfo.CAMERA_FACING_BACK (0) or CAMERA_FACING_FRONT; takes effect at the next
     * start.
     */
    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setDisplayOrientation(int degrees) {
        displayOrientation = degrees;
        if (camera != null) {
            camera.setDisplayOrientation(degrees);
        }
    }

    public void start() {
        started = true;
        openIfReady();
    }

    public void stop() {
        started = false;
        release();
    }

    public void onFocus(View view, MotionEvent event) {
        if (camera != null && autoFocus && event.getAction() == MotionEvent.ACTION_UP) {
            try {
                camera.autoFocus(null);
            } catch (RuntimeException e) {
                SHLog.e(e.getMessage());
            }
        }
    }

    /**
     * The JPEG bytes go to the callback with the preview's size on screen. Nothing happens while
     * the camera is closed.
     */
    public void takePicture(final CallBackCamera callBack) {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                callBack.onPictureTaken(data, surfaceView.getMeasuredWidth(), surfaceView.getMeasuredHeight());
                try {
                    cam.startPreview();
                } catch (RuntimeException e) {
                    SHLog.e(e.getMessage());
                }
            }
        });
    }

    private void openIfReady() {
        if (!started || !surfaceReady || camera != null) {
            return;
        }
        try {
            camera = Camera.open(findCamera());
            camera.setDisplayOrientation(displayOrientation);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            SHLog.e(e.getMessage());
            release();
        }
    }

    private int findCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    private void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openIfReady();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        release();
    }

    public interface CallBackCamera {
        void onPictureTaken(byte[] data, int measuredWidth, int measuredHeight);
    }
}
