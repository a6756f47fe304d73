/*
 * Shared base for the loan document camera screens. Subclasses supply the overlay, title text,
 * camera setup, display orientation and what to do with the captured bitmap. setupLayout wires
 * these into the layout: it adds the overlay, forwards touches to focus, and binds the close and
 * capture buttons. A picture is decoded, resized when the orientation is non-zero, and passed to
 * onCapture. The preview is started in onResume and stopped in onPause, which relies on
 * setupLayout having assigned cvView first.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dortaria.greatbase.shutil.SHImageUtil;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.BasePictureGetActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.camera.listener.CMController;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.BasePreApprLoanActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.Camera1;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.Date;

public abstract class PALShareBaseCameraActivity extends BasePictureGetActivity implements CMController {

    /**
     * Assigned in setupLayout and read by the touch listener, the capture button and the lifecycle
     * methods.
     */
    GreatMBCameraView cvView;

    @Override
    public int innerContentId() {
        return R.layout.activity_share_mb_camera_base;
    }

    /**
     * Exposes the subclass's loan activity reference, which the subclasses use to navigate the
     * loan flow.
     */
    abstract BasePreApprLoanActivity basePreApprLoanActivity();

    @Override
    protected void setupLayout() {
        hideTopbar();
        askForFullScreen();
        RelativeLayout rlContainer = (RelativeLayout) findViewById(R.id.rlContainer);
        // The overlay is added to the container; a subclass that keeps a rect has it set inside
        // this call.
        rlContainer.addView(setOverlay(this));
        rlContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touches trigger focus at the touched point. Returning false leaves the event
                // unconsumed, so other handlers still receive it.
                cvView.getCamera1().onFocus(view, motionEvent);
                return false;
            }
        });
        GreatMBTextView tvTitle = (GreatMBTextView) findViewById(R.id.gtvTitle);
        tvTitle.setText(setMessage(this));
        cvView = (GreatMBCameraView) findViewById(R.id.cvView);
        setCamera(cvView);
        // setOrientation is called again in the picture callback, so subclasses must return a
        // stable value.
        if (setOrientation() != 0)
            cvView.getCamera1().setDisplayOrientation(setOrientation());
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
                        // The loading indicator covers only decoding and resizing; it is cancelled
                        // before onCapture, so anything onCapture does runs without it.
                        Loading.showLoading(PALShareBaseCameraActivity.this);
                        Bitmap fotoRealBitmap = SHImageUtil.convertByteArrayToBitmap(data);
                        if (setOrientation() != 0)
                            fotoRealBitmap = SHImageUtil.resizeBitmap(fotoRealBitmap, width, height);
                        Loading.cancelLoading();
                        onCapture(fotoRealBitmap);
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        // The camera is stopped before super.onPause, so the preview is released while the
        // activity is leaving the foreground.
        cvView.getCamera1().stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The camera starts before super.onResume, so cvView must already be set by setupLayout.
        cvView.getCamera1().start();
        super.onResume();
    }

    /**
     * Appends the current epoch milliseconds to the type, so "KTP" becomes "KTP" followed by that
     * number. Two captures within the same millisecond would share a name.
     */
    protected String getName(String documentType) {
        return documentType + (new Date()).getTime();
    }

    /**
     * Builds a new bitmap with the rotation applied and filtering on; the source bitmap is not
     * modified.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

}
