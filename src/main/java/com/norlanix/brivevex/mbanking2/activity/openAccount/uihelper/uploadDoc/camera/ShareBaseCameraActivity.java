/*
 * Shared base for the document camera screens. setupLayout builds the screen in order: it adds the
 * subclass overlay, sets the title from setMessage, applies setCamera, and applies setOrientation
 * when it is non-zero, then wires the close, capture and tap-to-focus handlers. A capture decodes
 * the JPEG bytes to a bitmap, resizes it to the preview size when the orientation is non-zero, and
 * passes it to the subclass's onCapture, which saves it and decides where the result goes. The
 * camera is started in onResume and stopped in onPause.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dortaria.greatbase.shutil.SHImageUtil;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.BasePictureGetActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.camera.listener.CMController;
import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.Camera1;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.Date;

/**
 * Subclasses supply the overlay, message, orientation, camera facing and capture handling.
 */
public abstract class ShareBaseCameraActivity extends BasePictureGetActivity implements CMController {

    // Member Variable
    GreatMBCameraView cvView;

    // View Function
    @Override
    public int innerContentId() {
        return R.layout.activity_share_mb_camera_base;
    }

    @Override
    protected void setupLayout() {
        // Top Bar Setting
        hideTopbar();
        // Full screen keeps the screen size read by the subclasses' overlay calculations in line
        // with the visible preview area.
        askForFullScreen();

        // Container Setting
        RelativeLayout rlContainer = findViewById(R.id.rlContainer);

        // frame setting
        rlContainer.addView(setOverlay(ShareBaseCameraActivity.this));

        rlContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // cvView is assigned further down in this method, but this only runs on a touch,
                // after setup has finished.
                cvView.getCamera1().onFocus(v, event);
                // Returning false leaves the event unconsumed, so focusing does not claim the
                // touch.
                return false;
            }
        });

        // textview
        GreatMBTextView gtvTitle = findViewById(R.id.gtvTitle);
        gtvTitle.setText(setMessage(ShareBaseCameraActivity.this));

        // Camera Setting
        cvView = findViewById(R.id.cvView);
        // Facing is set before the orientation so that the rotation applies to the chosen camera.
        setCamera(cvView);
        if (setOrientation()!=0) {
            cvView.getCamera1().setDisplayOrientation(setOrientation());
        }


        // Btn Setting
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
                    public void onPictureTaken(byte[] data, int measuredWidth, int measuredHeight) {
                        // The loading indicator is shown only while decoding and resizing, and is
                        // cancelled before onCapture.
                        Loading.showLoading(ShareBaseCameraActivity.this);

                        // Byte Array to bitmap
                        Bitmap bitmap = SHImageUtil.convertByteArrayToBitmap(data);

                        // Check Resize
                        if (ShareBaseCameraActivity.this.setOrientation()!=0) {
                            // Scaling the bitmap to the measured preview size puts it in the same
                            // coordinate space as the overlay rect that the subclasses crop with.
                            bitmap = SHImageUtil.resizeBitmap(bitmap, measuredWidth, measuredHeight);
                        }

                        // Stop Loading
                        Loading.cancelLoading();

                        // set Capture
                        ShareBaseCameraActivity.this.onCapture(bitmap);
                    }
                });
            }
        });

    }

    // Life Cycle
    @Override
    protected void onPause() {
        // The camera is released before the activity pauses and started again in onResume, so the
        // camera is only held while the screen is in the foreground.
        cvView.getCamera1().stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        cvView.getCamera1().start();
        super.onResume();
    }
    // Common Activity Function
    protected String getName(String prefix) {
        // The result is the prefix followed directly by the epoch milliseconds with no separator,
        // for example "SIGN" plus the digits.
        return prefix + new Date().getTime();
    }


    /**
     * This returns a new bitmap and leaves src untouched. With filtering on, a 90 or 270 degree
     * rotation swaps the width and height.
     */
    public static Bitmap rotateImage(Bitmap src, float degree) {

        // create new matrix object
        Matrix matrix = new Matrix();

        // setup rotation degree
        matrix.postRotate(degree);
        // return new bitmap rotated using matrix
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

}
