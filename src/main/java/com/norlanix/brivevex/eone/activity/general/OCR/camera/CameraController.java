package com.norlanix.brivevex.eone.activity.general.OCR.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Runs the camera for the OCR screen: shows the preview on the given surface and hands the
 * newest preview frame to the detector on a worker thread, dropping frames it can't keep up with.
 */
@SuppressWarnings("deprecation")
public class CameraController {
    private final Detector<?> detector;
    private final int facing;
    private final boolean autoFocus;
    private final Object frameLock = new Object();
    private Camera camera;
    private Size previewSize;
    private byte[] pendingFrame;
    private Thread worker;

    public CameraController(Detector<?> detector, int facing, boolean autoFocus) {
        this.detector = detector;
        this.facing = facing;
        this.autoFocus = autoFocus;
    }

    public void start(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        camera = open();
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        previewSize = new Size(size.width, size.height);
        List<String> modes = parameters.getSupportedFocusModes();
        if (autoFocus && modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        camera.setPreviewDisplay(holder);
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                synchronized (frameLock) {
                    pendingFrame = data;
                    frameLock.notifyAll();
                }
            }
        });
        camera.startPreview();
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                detectFrames(previewSize);
            }
        });
        worker.start();
    }

    private Camera open() throws IOException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                try {
                    return Camera.open(i);
                } catch (RuntimeException e) {
                    throw new IOException("camera " + i + " can't be opened", e);
                }
            }
        }
        throw new IOException("no camera facing " + facing);
    }

    private void detectFrames(Size size) {
        while (!Thread.currentThread().isInterrupted()) {
            byte[] data;
            synchronized (frameLock) {
                while (pendingFrame == null) {
                    try {
                        frameLock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                data = pendingFrame;
                pendingFrame = null;
            }
            Bitmap bitmap = toBitmap(data, size);
            if (bitmap != null) {
                detector.receiveFrame(new Frame.Builder().setBitmap(bitmap).build());
            }
        }
    }

    /**
     * Preview frames come as NV21.
     */
    private static Bitmap toBitmap(byte[] nv21, Size size) {
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, size.getWidth(), size.getHeight(), null);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, size.getWidth(), size.getHeight()), 90, jpeg);
        byte[] bytes = jpeg.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Captures a full picture; the preview goes on afterwards.
     */
    public void takePicture(final Camera.PictureCallback callback) {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                callback.onPictureTaken(data, cam);
                if (camera != null) {
                    camera.startPreview();
                }
            }
        });
    }

    public void stop() {
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void release() {
        stop();
        detector.release();
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public int getCameraFacing() {
        return facing;
    }
}
