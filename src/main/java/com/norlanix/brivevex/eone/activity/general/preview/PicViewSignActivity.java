/*
 * Shows a signature image for review and uploads it on confirm. The image can come from the sign
 * camera or the drawing screen. captureEnabled, true unless the intent says otherwise, picks which
 * of the two opens automatically when no image exists yet. Both screens are started without a
 * result request, so a new image returns through onNewIntent under "key data sign". An intent
 * carrying "key from doc" as true closes this screen instead. The upload works as for the selfie:
 * the first returned uuid completes the image, which is then passed to UploadDocumentActivity.
 */
package com.norlanix.brivevex.eone.activity.general.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.funding.UploadDocumentActivity;
import com.norlanix.brivevex.eone.activity.general.DigitalSignActivity;
import com.norlanix.brivevex.eone.activity.general.camera.SignCameraActivity;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SImageReturn;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.util.Loading;

import java.util.ArrayList;
import java.util.Arrays;

public class PicViewSignActivity extends BasePicViewActivity {
    /**
     * Cached user input; supplies the reference number for the upload.
     */
    private CacheUserInputRequestBean userInput;
    /**
     * The signature image under review; replaced by each image delivered through onNewIntent.
     */
    private ImageInfoListRB imageInfo;
    /**
     * True selects the sign camera, false the drawing screen, when no image exists on first
     * display.
     */
    private boolean captureEnabled;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key data sign", imageInfo);
        // Stored with the image so a recreated screen keeps the same capture choice.
        outState.putBoolean("key capture", captureEnabled);
    }

    @Override
    protected void setupData() {
        userInput = CacheStore.UserInputCache.load(this);

        if (savedState != null) {
            imageInfo = (ImageInfoListRB) savedState.getSerializable("key data sign");
            // Defaults to true when the saved bundle lacks the flag, matching the intent default
            // below.
            captureEnabled = savedState.getBoolean("key capture", true);
        } else {
            imageInfo = (ImageInfoListRB) getIntent().getSerializableExtra("key data sign");
            captureEnabled = getIntent().getBooleanExtra("key capture", true);
        }
    }

    @Override
    public int getContentLayoutId() {
        return com.norlanix.brivevex.eone.R.layout.eo_activity_view_sign;
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.eo_lbl_signResultTitle));

        findViewById(R.id.gbvRedraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDigitalSign(false);
            }
        });

        findViewById(R.id.gbvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSignCamera(false);
            }
        });

        findViewById(R.id.gbvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSign();
            }
        });

        inflateContent();

        // Auto-opens the chosen capture screen with true; the redraw and retake buttons pass
        // false.
        if (imageInfo.getImageData() == null) {
            if (captureEnabled) {
                openSignCamera(true);
            } else {
                openDigitalSign(true);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        boolean fromDocument = intent.getBooleanExtra("key from doc", false);
        // The document screen can send this flag to close the preview instead of updating it.
        if (fromDocument) {
            finish();
        } else {
            // Overwrites imageInfo even when the extra is absent; the preview is only redrawn for
            // a non-null image.
            imageInfo = (ImageInfoListRB) intent.getSerializableExtra("key data sign");
            if (imageInfo != null) {
                inflateContent();
            }
        }
    }

    private void inflateContent() {
        // Without image data the preview is left unchanged.
        if (imageInfo.getImageData() == null) { return; }
        ImageView image = findViewById(R.id.ivPreviewImg);
        image.setImageURI(Uri.parse(imageInfo.getImageData().getPath()));
    }

    private void openDigitalSign(boolean cameFrom) {
        Intent intent = new Intent(this, DigitalSignActivity.class);
        intent.putExtra("come from", cameFrom);
        // No result is requested, so the drawn signature must come back as a new intent to this
        // activity.
        startActivity(intent);
    }

    private void openSignCamera(boolean cameFrom) {
        Intent intent = new Intent(this, SignCameraActivity.class);
        intent.putExtra("come from", cameFrom);
        // Like openDigitalSign, relies on onNewIntent to receive the captured image.
        startActivity(intent);
    }

    private void submitSign() {
        Loading.showLoading(this);
        final SetupWS setupWS = new SetupWS();
        // The single signature is sent as a one-element list with the cached reference number.
        setupWS.accountOnBoardingSubmitOCRImage(new ArrayList<>(Arrays.asList(imageInfo)), userInput.getGeneralInfo().getReferenceNumber(),
                new SimpleSoapResult(this) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean result) {
                        SImageReturn sir = (SImageReturn) result;
                        handleUploadResult(sir);
                    }

                    public void handleUploadResult(SImageReturn sir) {
                        Loading.cancelLoading();

                        // A null or empty uuid list only hides the loading indicator and leaves
                        // the image incomplete.
                        if ((sir.getUuid() == null || sir.getUuid().isEmpty())) {
                            return;
                        }

                        imageInfo.setCompleted(true);
                        // The first uuid identifies the uploaded signature.
                        imageInfo.setUuid(sir.getUuid().get(0));

                        Intent intent = new Intent(PicViewSignActivity.this, UploadDocumentActivity.class);
                        // Brings an existing UploadDocumentActivity to the front through
                        // onNewIntent, clearing this screen from above it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("key single doc result", imageInfo);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public String getModuleType() {
        return null;
    }
}
