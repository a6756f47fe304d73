package com.norlanix.brivevex.eone.util;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;
import java.util.List;

/**
 * Drives an android.hardware.Camera into a SurfaceView: start/stop follow the screen's lifecycle,
 * the preview starts once the surface exists, and a capture hands back the JPEG with the preview's
 * measured size.
 */
@SuppressWarnings("deprecation")
public class Camera1 implements SurfaceHolder.Callback {
    private final SurfaceView preview;
    private Camera camera;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int displayOrientation;
    private boolean autoFocus;
    private boolean surfaceReady;

    public Camera1(SurfaceView preview) {
        this.preview = preview;
        preview.getHolder().addCallback(this);
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    /**
     * 0 is the back camera, 1 the front one. An open camera is reopened with the new facing.
     */
    public void setFacing(int facing) {
        this.facing = facing;
        if (camera != null) {
            stop();
            start();
        }
    }

    public void setDisplayOrientation(int degrees) {
        displayOrientation = degrees;
        if (camera != null) {
            camera.setDisplayOrientation(degrees);
        }
    }

    public void start() {
        if (camera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                try {
                    camera = Camera.open(i);
                } catch (RuntimeException e) {
                    // in use or not allowed: no preview
                    return;
                }
                break;
            }
        }
        if (camera == null) {
            return;
        }
        camera.setDisplayOrientation(displayOrientation);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setRotation(displayOrientation);
        List<String> modes = parameters.getSupportedFocusModes();
        if (autoFocus && modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        startPreview();
    }

    public void stop() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void onFocus(View view, MotionEvent event) {
        if (camera != null && autoFocus && event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                camera.autoFocus(null);
            } catch (RuntimeException ignored) {
                // focus already running
            }
        }
    }

    public void takePicture(final CallBackCamera callBackCamera) {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                callBackCamera.onPictureTaken(data, preview.getMeasuredWidth(), preview.getMeasuredHeight());
                if (camera != null) {
                    camera.startPreview();
                }
            }
        });
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            stop();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public interface CallBackCamera {
        void onPictureTaken(byte[] data, int measuredWidth, int measuredHeight);
    }
}
