/*
 * Shows the captured or drawn signature and lets the user retake it with the camera, redraw it on
 * the signature pad, or submit it. The image list arrives in the intent under the "sign path" key
 * and is written back under that same key when state is saved. setupLayout reads the list that
 * setupData restored, so it relies on setupData having run first. Confirming hands the whole list
 * to the base class's submitImages.
 */
package com.norlanix.brivevex.accountonboarding.activity.createInformation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.camera.CameraShareUiActivity;
import com.norlanix.brivevex.accountonboarding.activity.camera.CameraCaptureController;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.ImageInfoListRB;

import java.util.ArrayList;

public class ObSignCaptureResultActivity extends ObBaseResultActivity {

    /**
     * Image entries for the signature: only the first is displayed, but the whole list is
     * submitted on confirm.
     */
    ArrayList<ImageInfoListRB> imageInfoList;

    @Override
    protected int setContentView() {
        return R.layout.ob_activity_signture_result;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Uses the same key as the intent extra, so setupData can read either source with one key
        // after the activity is recreated.
        outState.putSerializable("sign path", imageInfoList);
    }

    @Override
    protected void setupData() {
        // Saved state takes priority; the intent extra is only read on a fresh launch, when no
        // state was saved.
        if (savedInstanceState != null) {
            imageInfoList = (ArrayList<ImageInfoListRB>) savedInstanceState.getSerializable("sign path");
        } else {
            imageInfoList = (ArrayList<ImageInfoListRB>) getIntent().getSerializableExtra("sign path");
        }
    }

    @Override
    protected void setupLayout() {
        ImageView ivSignature = findViewById(R.id.ivSignature);
        // Only index 0 is shown, so the list must hold at least one entry by the time the layout
        // is built.
        ivSignature.setImageURI(Uri.parse(imageInfoList.get(0).getImageData().getPath()));

        findViewById(R.id.gobvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retakeSignature();
            }
        });
        findViewById(R.id.gobvRedraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redrawSignature();
            }
        });
        findViewById(R.id.gobvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmSignature();
            }
        });
    }

    public void retakeSignature() {
        Intent intent = new Intent(this, CameraShareUiActivity.class);
        intent.putExtra("key capture mode", CameraCaptureController.CaptureMode.SIGNNATURE);
        // CLEAR_TOP finishes every activity above an existing camera instance in the task, this
        // one included, and brings that instance forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void redrawSignature() {
        Intent intent = new Intent(this, ObSignPadActivity.class);
        // With CLEAR_TOP, a pad screen still in the back stack is reused and this result screen is
        // closed, rather than a second pad being pushed on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void confirmSignature() {
        // Submits every entry in the list, not only the displayed first one.
        submitImages(this, imageInfoList);
    }

    @Override
    public String getScreenTitle() {
        return null;
    }

}
