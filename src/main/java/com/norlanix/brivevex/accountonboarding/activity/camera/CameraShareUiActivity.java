/*
 * Full-screen camera screen that reads its capture mode and sets the title and orientation for it.
 * It hands the preview container to a CameraCaptureController. The capture button takes one shot,
 * after which the controller opens the result screen and finishes this activity.
 */
package com.norlanix.brivevex.accountonboarding.activity.camera;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.component.GreatTextView;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;

public class CameraShareUiActivity extends BaseCameraActivity {
    private CameraCaptureController captureController;
    private CameraCaptureController.CaptureMode captureMode;

    @Override
    protected int setContentView() {
        return R.layout.ob_activity_camera;
    }

    /**
     * Saves the mode so setupData can restore it when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureMode != null) {
            outState.putSerializable("key capture mode", captureMode);
        }
    }

    /**
     * Reads the mode from the launching intent on first creation and from saved state after
     * recreation, both under the same key.
     */
    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            captureMode = (CameraCaptureController.CaptureMode) getIntent().getSerializableExtra("key capture mode");
        } else {
            captureMode = (CameraCaptureController.CaptureMode) savedInstanceState.getSerializable("key capture mode");
        }
    }

    /**
     * The switch needs the mode set by setupData and throws if it is null. SELFIE, SPT, PAYSLIP
     * and BANKST keep the layout's title and orientation. NPWP, SIGNNATURE and CC set their own
     * title and landscape. KTP, SUPKTP and SUPSIGN only switch to landscape.
     */
    @Override
    protected void setupLayout() {
        GreatTextView title = findViewById(R.id.gtvTitle);
        setImmersiveMode();
        switch (captureMode) {
            case SELFIE:
            case SPT:
            case PAYSLIP:
            case BANKST:
                break;
            case NPWP:
                title.setText(getString(R.string.ob_lbl_place_npwp));
                setLandscape(true);
                break;
            case SIGNNATURE:
                title.setText(getString(R.string.ob_lbl_place_signed));
                setLandscape(true);
                break;
            case CC:
                title.setText(getString(R.string.ob_lbl_place_credit_card));
                setLandscape(true);
                break;
            default:
                setLandscape(true);
        }
        FrameLayout previewFL = findViewById(R.id.camera_preview);
        captureController = new CameraCaptureController();
        captureController.start(this, previewFL, captureMode);
        findViewById(R.id.ivCross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ivCapture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the listener first makes later taps do nothing, so only one picture is
                // taken; the controller finishes this screen after handling the capture, so it is
                // never set again.
                findViewById(R.id.ivCapture).setOnClickListener(null);
                LoadingDialog.show(CameraShareUiActivity.this);
                ImageView resultIv = findViewById(R.id.ivResult);
                captureController.showResultIn(resultIv);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the camera before the superclass teardown.
        captureController.release();
        super.onDestroy();
    }

    @Override
    public String getScreenTitle() {
        return null;
    }

    @Override
    protected void onResume() {
        // Restarts the controller's preview on each resume before the superclass handling.
        captureController.resume();
        super.onResume();
    }
}
