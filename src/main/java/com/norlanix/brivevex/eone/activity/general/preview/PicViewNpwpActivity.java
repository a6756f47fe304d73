/*
 * Previews a picture of the NPWP document and uploads it. setupData loads the image bean from
 * saved state or the intent, and initViews wires retake and confirm and, if no image exists yet,
 * opens the camera or gallery at once. Camera and gallery both return on request code 66,
 * replacing the bean and refreshing the preview. Confirm uploads the single image with the cached
 * reference number and, when a UUID comes back, marks the bean completed and hands it to
 * UploadDocumentActivity.
 */
package com.norlanix.brivevex.eone.activity.general.preview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.funding.UploadDocumentActivity;
import com.norlanix.brivevex.eone.activity.general.BasePictureGetActivity;
import com.norlanix.brivevex.eone.activity.general.camera.NPWPCameraActivity;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.activity.general.gallery.NPWPGalleryActivity;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SImageReturn;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.util.Loading;

import java.util.ArrayList;
import java.util.Arrays;

public class PicViewNpwpActivity extends BasePicViewActivity implements ShareDialogFragment.ShareDialogCallback {

    /**
     * Cached user input; only its reference number is used, in submitImage.
     */
    private CacheUserInputRequestBean userInputRequest;
    private ImageInfoListRB imageInfo;
    /**
     * Source for the first missing picture: the camera when true, the gallery when false. It
     * defaults to true when neither saved state nor intent carries it.
     */
    private boolean captureMode;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key data npwp", imageInfo);
        outState.putBoolean("key capture", captureMode);
    }

    @Override
    protected void setupData() {
        userInputRequest = CacheStore.UserInputCache.get(this);
        if (savedState != null) {
            imageInfo = (ImageInfoListRB) savedState.getSerializable("key data npwp");
            captureMode = savedState.getBoolean("key capture", true);
        } else {
            imageInfo = (ImageInfoListRB) getIntent().getSerializableExtra("key data npwp");
            captureMode = getIntent().getBooleanExtra("key capture", true);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_view_npwp;
    }

    @Override
    public void initViews() {
        setTitle2(getResources().getString(R.string.eo_lbl_reviewNpwp));
        findViewById(R.id.gbvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retake shows the NPWP picture dialog through inflateContent, and
                // onActionSelected handles the choice.
                inflateContent();
            }
        });
        findViewById(R.id.gbvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitImage();
            }
        });
        // refreshPreview returns early without an image. The picker opened below fills it through
        // onActivityResult.
        refreshPreview();
        if (imageInfo.getImageData() == null) {
            if (captureMode) {
                // comeFrom true marks this automatic open; the dialog paths pass false.
                openCamera(true);
            } else {
                openGallery(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result without a bean keeps the current one. resultCodeWithPicture closes this
        // preview as well.
        if (requestCode == 66 && resultCode == Activity.RESULT_OK) {
            imageInfo = (ImageInfoListRB) data.getSerializableExtra("key data npwp");
            if (imageInfo != null) {
                refreshPreview();
            }
        } else if (requestCode == 66 && resultCode == BasePictureGetActivity.resultCodeWithPicture) {
            finish();
        }
    }

    @Override
    public void onActionSelected(UIDialogBeanBase dialogBeanBase) {
        if (dialogBeanBase.getTag().equals("key dialog npwp")) {
            clearDialogs();
            if (dialogBeanBase.getActionId().equalsIgnoreCase("key action capture")) {
                openCamera(false);
            } else if (dialogBeanBase.getActionId().equalsIgnoreCase("key action upload")) {
                openGallery(false);
            }
        }
    }

    private void inflateContent() {
        showDialog(DialogFactory.npwpPictureDialog(PicViewNpwpActivity.this));
    }

    private void refreshPreview() {
        if (imageInfo.getImageData() == null) {
            return;
        }
        ImageView ivPreview = findViewById(R.id.ivPreviewImg);
        ivPreview.setImageURI(Uri.parse(imageInfo.getImageData().getPath()));
    }

    private void openGallery(boolean comeFrom) {
        Intent intent = new Intent(this, NPWPGalleryActivity.class);
        intent.putExtra("come from", comeFrom);
        startActivityForResult(intent, 66);
    }

    private void openCamera(boolean comeFrom) {
        Intent intent = new Intent(this, NPWPCameraActivity.class);
        intent.putExtra("come from", comeFrom);
        startActivityForResult(intent, 66);
    }

    /**
     * Wraps the single bean in a list for the upload call. An absent or empty UUID list only hides
     * the loading and stays on this screen. Otherwise the bean is marked completed and the first
     * UUID is stored.
     */
    private void submitImage() {
        Loading.showLoading(this);
        new SetupWS().accountOnBoardingSubmitOCRImage(new ArrayList<>(Arrays.asList(imageInfo)), userInputRequest.getGeneralInfo().getReferenceNumber(), new SimpleSoapResult(this) {
            @Override
            public void taskEndResult(SoapShareBaseBean returnBean) {
                onImageUploadResult((SImageReturn) returnBean);
            }

            public void onImageUploadResult(SImageReturn result) {
                Loading.cancelLoading();
                if (result.getUuid() == null || result.getUuid().isEmpty()) {
                    return;
                }
                imageInfo.setCompleted(true);
                imageInfo.setUuid(result.getUuid().get(0));
                Intent intent = new Intent(PicViewNpwpActivity.this, UploadDocumentActivity.class);
                // If UploadDocumentActivity is already in the task, CLEAR_TOP finishes the
                // activities above it and SINGLE_TOP delivers the bean to that instance through
                // onNewIntent instead of creating a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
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
