/*
 * Provides a full-screen camera screen whose details come from subclasses through CMController:
 * overlay view, title text, camera setup, display orientation and what to do with the captured
 * picture. setupLayout wires the overlay, title, camera, close button and shutter. A shot is
 * decoded into a Bitmap, resized when an orientation is set, and handed to onCapture. The camera
 * starts in onResume and stops in onPause, so cvView must already be set by setupLayout.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.uploadDoc;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.RelativeLayout;

import com.dortaria.greatbase.shutil.SHImageUtil;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.BaseNyalaActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.uploadDoc.listener.CMController;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.BasePictureGetActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.Date;

public abstract class BaseNyalaCameraShareActivity extends BasePictureGetActivity implements CMController {

    /**
     * Bound in setupLayout; the lifecycle methods and the touch and shutter handlers all reach the
     * camera through it.
     */
    GreatMBCameraView cvView;

    @Override
    public int innerContentId() {
        return R.layout.activity_share_mb_camera_base;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void setupLayout() {
        hideTopbar();
        askForFullScreen();

        RelativeLayout rlContainer = findViewById(R.id.rlContainer);
        rlContainer.addView(setOverlay(this));

        // Touches are forwarded for tap-to-focus. Returning false leaves the event unconsumed.
        rlContainer.setOnTouchListener((v, event) -> {
            cvView.getCamera1().onFocus(v, event);
            return false;
        });

        GreatMBTextView gtvTitle = (GreatMBTextView) findViewById(R.id.gtvTitle);
        gtvTitle.setText(setMessage(this));

        cvView = findViewById(R.id.cvView);
        setCamera(cvView);
        // A zero orientation leaves the camera's default display rotation. A subclass returning 90
        // has the preview rotated and captured images resized.
        if (setOrientation() != 0)
            cvView.getCamera1().setDisplayOrientation(setOrientation());

        findViewById(R.id.ivCross).setOnClickListener(v -> {
            goBack();
        });
        findViewById(R.id.ivCapture).setOnClickListener(view -> {
            // The callback gets the raw image bytes plus a width and height. Loading is shown
            // during decoding and cancelled before onCapture runs.
            cvView.getCamera1().takePicture((data, width, height) -> {
                Loading.showLoading(BaseNyalaCameraShareActivity.this);
                Bitmap bp = SHImageUtil.convertByteArrayToBitmap(data);
                if (setOrientation() != 0)
                    bp = SHImageUtil.resizeBitmap(bp, width,  height);
                Loading.cancelLoading();
                onCapture(bp);
            });
        });

    }

    @Override
    protected void onPause() {
        // Stopped before the superclass pause so the camera is released as the screen leaves the
        // foreground.
        cvView.getCamera1().stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        cvView.getCamera1().start();
        super.onResume();
    }

    /**
     * Appends the current epoch milliseconds to the prefix, so "NPWP" becomes "NPWP" followed by
     * digits such as "NPWP1234567". This gives file names that differ between captures.
     */
    protected String getName(String param) {
        String date = new Date().getTime()+"";
        return param+date;
    }

    abstract BaseNyalaActivity baseNyalaActivity();

    /**
     * Rotates the whole bitmap about its origin with filtering on. createBitmap sizes the result
     * to the rotated bounds, so at 90 degrees width and height swap.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

}
