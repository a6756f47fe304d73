/*
 * Shared capture screen that subclasses configure through hooks: the overlay, the title message,
 * the camera facing, the orientation, and what to do with the picture. setupLayout goes full
 * screen and places the overlay. It also wires tap-to-focus, the close button and the capture
 * button, all of which act on cvView. The camera is started in onResume and stopped in onPause,
 * both through cvView, so setupLayout must have assigned it first. When a picture is taken, its
 * bytes are decoded to a bitmap, resized only when setOrientation is non-zero, and passed to
 * onCapture.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dortaria.greatbase.shutil.SHImageUtil;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.BasePictureGetActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.camera.listener.CMController;
import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.Camera1;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.Date;

public abstract class DashboardShareBaseCameraActivity extends BasePictureGetActivity implements CMController{

    /**
     * Assigned in setupLayout; the touch and capture handlers and the lifecycle methods all read
     * it.
     */
    GreatMBCameraView cvView;

    @Override
    public int innerContentId() {
        return R.layout.activity_share_mb_camera_base;
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        askForFullScreen();
        RelativeLayout rlContainer = (RelativeLayout) findViewById(R.id.rlContainer);
        // The overlay is appended as the last child of rlContainer, so it draws above the children
        // the layout already holds.
        rlContainer.addView(setOverlay(this));

        rlContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                cvView.getCamera1().onFocus(view, motionEvent);
                // Returning false leaves the touch unconsumed, so the container's other handling
                // still receives it.
                return false;
            }
        });

        GreatMBTextView gtvTitle = (GreatMBTextView) findViewById(R.id.gtvTitle);
        gtvTitle.setText(setMessage(this));

        cvView = (GreatMBCameraView) findViewById(R.id.cvView);
        // The subclass picks the camera facing here, before the orientation is applied and before
        // onResume starts the camera.
        setCamera(cvView);

        // A zero orientation skips both this call and the resize in the capture callback; the
        // selfie screen relies on this.
        if (setOrientation() != 0) {
            cvView.getCamera1().setDisplayOrientation(setOrientation());
        }

        View ivCross = findViewById(R.id.ivCross);
        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        View ivCapture = findViewById(R.id.ivCapture);
        ivCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cvView.getCamera1().takePicture(new Camera1.CallBackCamera() {
                    @Override
                    public void onPictureTaken(byte[] data, int width, int height) {
                        // The loading indicator is shown and cancelled within this callback,
                        // covering only the decode and resize.
                        Loading.showLoading(DashboardShareBaseCameraActivity.this);
                        Bitmap bitmap = SHImageUtil.convertByteArrayToBitmap(data);
                        Bitmap rotateB = bitmap;
                        if(setOrientation() != 0) {
                            // The bitmap is resized to the width and height reported by the camera
                            // callback, not rotated, despite the variable name.
                            rotateB = SHImageUtil.resizeBitmap(bitmap, width, height);
                        }
                        Loading.cancelLoading();
                        onCapture(rotateB);
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        // The camera is stopped before super.onPause, so the preview ends before the activity
        // finishes pausing.
        cvView.getCamera1().stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        cvView.getCamera1().start();
        super.onResume();
    }

    abstract BaseActivityDashboardEnhancement baseActivity();

    /**
     * With the prefix "KTP", the result is "KTP" followed by the current epoch milliseconds. Two
     * calls within the same millisecond produce the same name.
     */
    protected String getName (String prefix) {
        Date date = new Date();
        return prefix + date.getTime();
    }

    /**
     * Rotates the whole source about the origin with filtering on. createBitmap returns a bitmap
     * sized to the rotated bounds, so 90 or 270 degrees swaps width and height.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }
}
