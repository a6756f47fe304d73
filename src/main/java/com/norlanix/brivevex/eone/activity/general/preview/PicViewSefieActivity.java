/*
 * Shows a captured selfie for review, lets the user retake it through a dialog, and uploads it on
 * confirm. The previewed image, imageInfo, is restored from saved state when recreating and taken
 * from the launching intent otherwise. The same "key data sefie" key is used for saved state, the
 * intent and the camera result. If there is no image data yet, the selfie camera opens at once. On
 * confirm the image is sent with the cached reference number. A non-empty uuid list marks it
 * completed and hands it back to UploadDocumentActivity.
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
import com.norlanix.brivevex.eone.activity.general.BasePictureGetActivity;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.activity.general.camera.SefieCameraActivity;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SImageReturn;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.util.Loading;

import java.util.ArrayList;
import java.util.Arrays;

public class PicViewSefieActivity extends BasePicViewActivity implements ShareDialogFragment.ShareDialogCallback {
    /**
     * Cached user input, reloaded from CacheStore in every setupData call; only its reference
     * number is used, when uploading.
     */
    private CacheUserInputRequestBean userInput;
    /**
     * The single image being reviewed; replaced by each camera result and marked completed with a
     * uuid after a successful upload.
     */
    private ImageInfoListRB imageInfo;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key data sefie", imageInfo);
    }

    @Override
    protected void setupData() {
        userInput = CacheStore.UserInputCache.load(this);

        // Restored state takes priority, so a retaken image survives recreation instead of
        // reverting to the one the intent first carried.
        if (savedState != null) {
            imageInfo = (ImageInfoListRB) savedState.getSerializable("key data sefie");
        } else {
            imageInfo = (ImageInfoListRB) getIntent().getSerializableExtra("key data sefie");
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_view_sefie;
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.eo_lbl_reviewSelfieWithKtp));

        findViewById(R.id.gbvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelfieDialog();
            }
        });

        findViewById(R.id.gbvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSefie();
            }
        });

        showPreviewImage();

        // Relies on setupData having set imageInfo; with no picture yet the camera opens straight
        // away with true, while a retake passes false.
        if (imageInfo.getImageData() == null) {
            openSefieCamera(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 67 matches the request code used in openSefieCamera; RESULT_OK brings a new image under
        // the shared key.
        if (requestCode == 67 && resultCode == RESULT_OK) {
           // A result without the extra leaves imageInfo null, and the preview is then left as it
           // was.
           imageInfo = (ImageInfoListRB) data.getSerializableExtra("key data sefie");
            if (imageInfo != null) {
                showPreviewImage();
            }
        } else if (requestCode == 67 && resultCode == BasePictureGetActivity.resultCodeWithPicture) {
            finish();
        }
    }

    @Override
    public void onActionSelected(UIDialogBeanBase base) {
        switch (base.getTag()) {
            case "key dialog selfie": {
                clearDialogs();
                // Only the capture action reopens the camera; every other action just dismisses
                // the dialogs, and the case then falls into default, which only breaks.
                if (base.getActionId().equalsIgnoreCase("key action capture")) {
                    openSefieCamera(false);
                }
            }
            default: {
                break;
            }
        }
    }

    private void showSelfieDialog() {
        showDialog(DialogFactory.selfiePictureDialog(this));
    }

    private void showPreviewImage() {
        // No image data means nothing to show, so the view keeps whatever it displays.
        if (imageInfo.getImageData() == null) { return; }
        ImageView image = findViewById(R.id.ivPreviewImg);
        image.setImageURI(Uri.parse(imageInfo.getImageData().getPath()));
    }

    private void openSefieCamera(boolean cameFrom) {
        Intent intent = new Intent(this, SefieCameraActivity.class);
        intent.putExtra("come from", cameFrom);
        startActivityForResult(intent, 67);
    }

    private void submitSefie() {
        Loading.showLoading(this);
        final SetupWS setupWS = new SetupWS();
        // The one image is wrapped in a list because the upload call takes a list.
        setupWS.accountOnBoardingSubmitOCRImage(new ArrayList<>(Arrays.asList(imageInfo)), userInput.getGeneralInfo().getReferenceNumber(),
                new SimpleSoapResult(this) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean result) {
                        SImageReturn sir = (SImageReturn) result;
                        handleUploadResult(sir);
                    }

                    public void handleUploadResult(SImageReturn sir) {
                        Loading.cancelLoading();

                        // A null or empty uuid list only dismisses the loading indicator;
                        // imageInfo stays incomplete and the user remains here.
                        if ((sir.getUuid() == null || sir.getUuid().isEmpty())) {
                            return;
                        }

                        imageInfo.setCompleted(true);
                        // Only the first uuid is kept, matching the single image sent.
                        imageInfo.setUuid(sir.getUuid().get(0));

                        Intent intent = new Intent(PicViewSefieActivity.this, UploadDocumentActivity.class);
                        // With CLEAR_TOP and SINGLE_TOP an existing UploadDocumentActivity in the
                        // task is brought forward, activities above it, including this one, are
                        // removed, and it receives the result in onNewIntent.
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
