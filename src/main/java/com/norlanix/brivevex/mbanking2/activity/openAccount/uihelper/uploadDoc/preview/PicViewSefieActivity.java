/*
 * Shows a preview of a selfie held in an ImageInfoListRB and lets the user retake or confirm it.
 * The image info comes from saved state when the activity is recreated, and otherwise from the
 * launching intent, under the same key that onSaveInstanceState writes. setupLayout wires the two
 * buttons, draws the preview, and opens the camera at once if no image is held yet. A camera
 * result of RESULT_OK swaps in the new info and redraws it, while RESULT_GO_BACK_DOC closes this
 * screen too. Retake opens a dialog, and that dialog's capture action opens the camera again.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.preview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.BasePictureGetActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.camera.SefieCameraActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class PicViewSefieActivity extends BasePicViewActivity implements ShareDialogUiFragment.OnShareDialogFragmentCallback {
    // [START] Local Parameter
    // ==========================================================================================================================
    public static final String KEY_DATA_SEFIE = "key data sefie";
    // request code
    private static final int REQUEST_CAMERA_SEFIE_INPUT = 0x43;

    /**
     * Null image data inside this object means no photo has been taken yet. setupLayout and
     * refreshUi read it without a null check, so setupData must have filled it first.
     */
    private ImageInfoListRB imageInfoListRB;
    // ==========================================================================================================================
    // [END] Local Parameter

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key setupData reads on recreation, so the chosen photo survives a
        // rotation or process restore.
        outState.putSerializable(KEY_DATA_SEFIE, imageInfoListRB);
    }

    /**
     * Saved state wins over the intent, and both are read under KEY_DATA_SEFIE. If neither holds a
     * value, the field stays null.
     */
    @Override
    protected void setupData() {
        // retrieve data
        if (savedInstanceState != null) {
            // back activity
            imageInfoListRB = (ImageInfoListRB) savedInstanceState.getSerializable(KEY_DATA_SEFIE);
        } else {
            // new activity
            imageInfoListRB = (ImageInfoListRB) getIntent().getSerializableExtra(KEY_DATA_SEFIE);
        }
    }

    @Override
    protected void setupLayout() {
        showTitle("eo_lbl_reviewSelfieWithKtp");

        findViewById(R.id.gbvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPopOutSelectionType();
            }
        });
        findViewById(R.id.gbvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackUploadDoc();
            }
        });

        // refresh ui
        refreshUi();
        // With no photo yet, the camera opens straight away and is passed true, unlike a retake
        // from the dialog.
        if (imageInfoListRB.getImageData() == null) {
            goCamera(true);
        }
    }

    @Override
    public int innerContentId() {
        return R.layout.activity_mb_view_sefie;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA_SEFIE_INPUT && resultCode == Activity.RESULT_OK) {
            // Replaces the current image info with the camera's result and redraws the preview,
            // only when a value came back; otherwise the old one stays.
            ImageInfoListRB result = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_SEFIE);
            if (result != null) {
                imageInfoListRB = result;
                refreshUi();
            }
        } else if (requestCode == REQUEST_CAMERA_SEFIE_INPUT && resultCode == BasePictureGetActivity.RESULT_GO_BACK_DOC) {
            // The camera asked to go back to the document list, so this preview closes as well
            // rather than staying on top.
            finish();
        }
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase dialogBean) {
        String tag = dialogBean.getTag();
        switch (tag) {
            case "key dialog selfie":
                // Only the capture action of the selfie dialog reopens the camera, passing false.
                // Other tags and actions are ignored.
                if (dialogBean.getActionId().equalsIgnoreCase("key action capture")) {
                    goCamera(false);
                }
                break;
            default:
        }
    }

    /*
     * *********************************************************************************************************************************************************************************************
     * FUNCTION HELPER HERE
     * *********************************************************************************************************************************************************************************************
     */
    /**
     * go to pop out the select type action
     */
    private void goPopOutSelectionType() {
        dialogShow(UiDialogHelper.goPopOutSelfie(PicViewSefieActivity.this));
    }

    /**
     * function to refresh ui
     */
    private void refreshUi() {
        if (imageInfoListRB.getImageData() == null) {
            // Nothing to show yet, so the image view is left as it is.
            return;
        }
        ((ImageView) findViewById(R.id.ivPreviewImg)).setImageURI(Uri.parse(imageInfoListRB.getImageData().getPath()));
    }

    /**
     * go to camera
     */
    private void goCamera(boolean shouldCameraFinish) {
        Intent intent = new Intent(this, SefieCameraActivity.class);
        // Passes true when the camera opens automatically from setupLayout and false when it is a
        // retake; the camera activity decides what the flag does.
        intent.putExtra("come from", shouldCameraFinish);
        startActivityForResult(intent, REQUEST_CAMERA_SEFIE_INPUT);
    }

    /**
     * show loading screen
     */
    private void goBackUploadDoc() {
        Loading.showLoading(PicViewSefieActivity.this);
    }
}
