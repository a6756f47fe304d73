/*
 * Shared camera screen for the card, signature and selfie screens: it inflates one layout, inserts
 * the subclass overlay from createPreviewView into the container, lets the subclass configure the
 * camera view and passes every decoded capture to onImageCaptured. Subclasses supply the title,
 * overlay, facing, camera mode and capture handling. A nonzero camera mode both rotates the
 * preview display and triggers a resize of the decoded bitmap. The camera starts in onResume and
 * stops in onPause, and the close button goes through inflateContent so that subclasses can change
 * where it leads.
 */
package com.norlanix.brivevex.eone.activity.general.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.RelativeLayout;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.general.BasePictureGetActivity;
import com.norlanix.brivevex.eone.activity.general.camera.preview.CameraPreviewCallback;
import com.norlanix.brivevex.eone.component.GreatEOCameraView;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.eone.util.Camera1;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHImageUtil;

import java.util.Date;

public abstract class ShareBaseCameraActivity extends BasePictureGetActivity
        implements CameraPreviewCallback {

    /**
     * Looked up in initViews; the touch and capture listeners and the pause and resume hooks all
     * reach the camera through this field.
     */
    GreatEOCameraView cameraView;

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_share_camera_base;
    }

    @Override
    public void initViews() {
        hideTopBar();
        setImmersiveMode();
        RelativeLayout container = (RelativeLayout) findViewById(R.id.rlContainer);
        // The overlay is created before any listener exists, so a crop rectangle a subclass
        // computes here is ready before a capture can start.
        container.addView(createPreviewView(this));

        container.setOnTouchListener((view, motionEvent) -> {
            cameraView.getCamera1().onFocus(view, motionEvent);
            return false;
        });

        GreatEOTextView gtvTitle = (GreatEOTextView) findViewById(R.id.gtvTitle);
        gtvTitle.setText(getTitle(this));
        cameraView = findViewById(R.id.cvView);
        onCameraViewReady(cameraView);
        // Mode 0 leaves the display orientation as it is.
        if (getCameraMode() != 0) {
            cameraView.getCamera1().setDisplayOrientation(getCameraMode());
        }

        findViewById(R.id.ivCross).setOnClickListener(v -> inflateContent());
        findViewById(R.id.ivCapture).setOnClickListener(v -> cameraView.getCamera1().takePicture(new Camera1.CallBackCamera() {
            @Override
            public void onPictureTaken(byte[] data, int degree, int mode) {
                // The loading indicator covers only decoding and resizing, and it is cancelled
                // before onImageCaptured, so subclass work such as cropping and saving runs
                // without it.
                Loading.showLoading(ShareBaseCameraActivity.this);
                Bitmap b = SHImageUtil.convertByteArrayToBitmap(data);
                if (getCameraMode() != 0) {
                    Bitmap r = SHImageUtil.resizeBitmap(b, degree, mode);
                    b = r;
                }
                Loading.cancelLoading();
                onImageCaptured(b);
            }
        }));
    }

    @Override
    protected void onPause() {
        // The camera is stopped before the superclass pause; subclass onPause overrides reach this
        // through super.
        cameraView.getCamera1().stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The camera is started before the superclass resume.
        cameraView.getCamera1().start();
        super.onResume();
    }

    /**
     * The close button. The capture ends with finishWithResult; a screen that must go back
     * elsewhere overrides this.
     */
    protected void inflateContent() {
        finishWithResult();
    }

    protected String appendTimestamp(String st) {

        Date date = new Date();
        // Appends milliseconds since the epoch as decimal digits, so NPWP with a time value of 42
        // becomes NPWP42.
        st = st + date.getTime();

        return st;
    }

    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        // postRotate turns the whole bitmap, and createBitmap with filtering produces a new bitmap
        // of the rotated size; at 90 or 270 degrees width and height swap.
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }
}
