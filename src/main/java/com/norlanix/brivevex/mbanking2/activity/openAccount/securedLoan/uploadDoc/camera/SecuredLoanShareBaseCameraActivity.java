/*
 * Shared base for the secured-loan document camera screens. Subclasses supply the camera setup,
 * title message, overlay view, orientation and capture handler, and setupLayout wires them into
 * one full-screen layout with tap-to-focus, a close button and a capture button. Each capture
 * decodes the returned bytes into a bitmap and resizes it when an orientation is set. The bitmap
 * is then passed to onCapture.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dortaria.greatbase.shutil.SHImageUtil;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.BaseSecuredLoanActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.BasePictureGetActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.camera.listener.CMController;
import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.Camera1;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.Date;

public abstract class SecuredLoanShareBaseCameraActivity extends BasePictureGetActivity implements CMController {

    GreatMBCameraView cvView;

    abstract BaseSecuredLoanActivity baseSecuredLoanActivity();

    @Override
    public int innerContentId() {
        return R.layout.activity_share_mb_camera_base;
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        askForFullScreen();

        RelativeLayout rlContainer = (RelativeLayout) findViewById(R.id.rlContainer);
        // setOverlay runs before setCamera and before any capture, so subclasses can store their
        // crop frame there first.
        rlContainer.addView(setOverlay(this));
        rlContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                cvView.getCamera1().onFocus(view, motionEvent);
                // Returning false leaves the touch unconsumed after focus is requested.
                return false;
            }
        });
        GreatMBTextView gtvTitle = (GreatMBTextView) findViewById(R.id.gtvTitle);
        gtvTitle.setText(setMessage(this));

        cvView = (GreatMBCameraView) findViewById(R.id.cvView);
        setCamera(cvView);

        if(setOrientation() != 0) {
            cvView.getCamera1().setDisplayOrientation(setOrientation());
        }


        findViewById(R.id.ivCross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        findViewById(R.id.ivCapture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cvView.getCamera1().takePicture(new Camera1.CallBackCamera() {
                    @Override
                    public void onPictureTaken(final byte[] bytes, final int rawWidth, final int rawHeight) {
                        Loading.showLoading(SecuredLoanShareBaseCameraActivity.this);

                        Bitmap bitmap = SHImageUtil.convertByteArrayToBitmap(bytes);
                        Bitmap bitmapC;

                        // The resize to the camera's raw width and height happens only when the
                        // orientation is non-zero. Otherwise the decoded bitmap is passed on
                        // unchanged.
                        if (setOrientation() != 0) {
                            bitmapC = SHImageUtil.resizeBitmap(bitmap, rawWidth, rawHeight);
                        } else {
                            bitmapC = bitmap;
                        }

                        // The loading indicator is closed before onCapture, so a subclass that
                        // finishes the activity does so with no indicator showing.
                        Loading.cancelLoading();

                        onCapture(bitmapC);
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        // The camera is stopped before super.onPause and started before super.onResume, so it runs
        // only while the screen is in the foreground. Both calls rely on setupLayout having
        // assigned cvView.
        cvView.getCamera1().stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        cvView.getCamera1().start();
        super.onResume();
    }

    /**
     * Appends the current time in milliseconds to the prefix, so "KK" at 1234 ms gives "KK1234".
     * Repeated captures get distinct names unless they fall in the same millisecond.
     */
    protected String getName(String name) {
        long l = new Date().getTime();
        return name + l;
    }

    /**
     * Returns a new filtered bitmap rotated by angle degrees. At 90 degrees a 400x300 source
     * becomes 300x400.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
