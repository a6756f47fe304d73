/*
 * Shared base for the NTI document camera screens. setupLayout builds the screen from the subclass
 * hooks for overlay, title message, camera facing and orientation. The capture button takes a
 * picture, decodes it, resizes it when an orientation is set, and passes the bitmap to the
 * subclass's onCapture. The camera preview starts in onResume and stops in onPause.
 */
package com.norlanix.brivevex.mbanking2.activity.nti.uihelper.uploadDoc.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dortaria.greatbase.shutil.SHImageUtil;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.nti.BaseNtiActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.BasePictureGetActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.camera.listener.CMController;
import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.Camera1;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.Date;

public abstract class NtiShareBaseCameraActivity extends BasePictureGetActivity implements CMController {
    /**
     * Assigned in setupLayout. onPause, onResume and the touch listener all dereference it, so
     * setupLayout must run before any of them.
     */
    GreatMBCameraView cvView;

    abstract BaseNtiActivity baseNtiActivity();

    @Override
    public int innerContentId() {
        return R.layout.activity_share_mb_camera_base;
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        askForFullScreen();

        RelativeLayout rlContainer = (RelativeLayout) findViewById(R.id.rlContainer);
        rlContainer.addView(setOverlay(this));
        rlContainer.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cvView.getCamera1().onFocus(v, event);
                // Returning false leaves the touch unconsumed after focusing, so the container's
                // own touch handling still runs.
                return false;
            }
        });

        GreatMBTextView gtvTitle = (GreatMBTextView) findViewById(R.id.gtvTitle);
        gtvTitle.setText(setMessage(this));

        cvView = (GreatMBCameraView) findViewById(R.id.cvView);
        setCamera(cvView);

        // Zero is treated as no rotation, so the preview keeps the camera's default display
        // orientation.
        if (setOrientation() != 0) {
            cvView.getCamera1().setDisplayOrientation(setOrientation());
        }

        findViewById(R.id.ivCross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        findViewById(R.id.ivCapture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvView.getCamera1().takePicture(new Camera1.CallBackCamera() {
                    @Override
                    public void onPictureTaken(byte[] pictureData, int w, int h) {
                        // The loading indicator wraps only decoding and resizing. It is cancelled
                        // before onCapture, so the subclass's file saving runs with it hidden.
                        Loading.showLoading(NtiShareBaseCameraActivity.this);
                        Bitmap original = SHImageUtil.convertByteArrayToBitmap(pictureData);
                        Bitmap resize = original;
                        // Resizes to the w and h reported by the callback only for rotated
                        // previews; with orientation 0 the decoded bitmap passes on unchanged.
                        if (setOrientation() != 0) {
                            resize = SHImageUtil.resizeBitmap(original, w, h);
                        }
                        Loading.cancelLoading();
                        onCapture(resize);
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        cvView.getCamera1().stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        cvView.getCamera1().start();
        super.onResume();
    }

    /**
     * Appends the current epoch milliseconds to the given prefix.
     */
    protected String getName(String name) {
        return name + new Date().getTime();
    }

    /**
     * Rotates about the origin and lets createBitmap shift the result back into view, with
     * filtering on. A 90 or 270 degree angle swaps width and height.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }


}
