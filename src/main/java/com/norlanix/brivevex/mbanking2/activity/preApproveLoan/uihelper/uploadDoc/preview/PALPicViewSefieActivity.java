/*
 * Shows a selfie image for review and uploads it when the user confirms. The ImageInfoListRB bean
 * comes from saved state or the launching intent; if it has no image yet, the camera screen opens
 * at once with "come from" set to true. Retake reopens the camera with false. A camera result
 * either replaces the bean and the preview or, with RESULT_GO_BACK_DOC, closes this screen.
 * Confirm stores the image through SetupWS, files the uuid under "SKTP" and reopens the upload
 * document screen.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.BasePictureGetActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.BasePreApprLoanActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanUploadDocActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.camera.PALSefieCameraActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SStoreOCRImage;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class PALPicViewSefieActivity extends BasePreApprLoanActivity implements BaseDialogFragment.ButtonActionListener {
    private ImageInfoListRB imageInfoListRB;
    public static final String KEY_DATA_SEFIE = "key data sefie";
    /**
     * Request code that onActivityResult matches for both the success result and the go-back
     * result of the camera screen.
     */
    private static final int REQUEST_CAMERA_SEFIE_INPUT = 0x43;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the current bean so that a recreated activity shows the same selfie.
        outState.putSerializable(KEY_DATA_SEFIE, imageInfoListRB);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState != null) {
            imageInfoListRB = (ImageInfoListRB) savedInstanceState.getSerializable(KEY_DATA_SEFIE);
        } else {
            imageInfoListRB = (ImageInfoListRB) getIntent().getSerializableExtra(KEY_DATA_SEFIE);
        }
    }

    @Override
    protected void setupLayout() {
        setTopbarWhite();
        showTitle(getString(R.string.mb2_oa_lbl_previewSelfie));
        findViewById(R.id.gbvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goCamera(false);
            }
        });


        findViewById(R.id.gbvConfirm).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                storeOCRImage_pal();
            }
        });
        refreshUi();
        // refreshUi returns early when there is no image, so on a first visit the preview stays
        // empty while the camera opens.
        if (imageInfoListRB.getImageData() == null) {
            goCamera(true);
        }
    }

    @Override
    public int innerContentId() {
        return R.layout.activity_pal_view_selfie;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CAMERA_SEFIE_INPUT && resultCode == RESULT_OK) {
            // The bean is replaced by whatever came back; refreshUi only runs when that value is
            // not null.
            imageInfoListRB = (ImageInfoListRB) intent.getSerializableExtra(KEY_DATA_SEFIE);
            if (imageInfoListRB != null) {
                refreshUi();
            }
        } else if (requestCode == REQUEST_CAMERA_SEFIE_INPUT && resultCode == BasePictureGetActivity.RESULT_GO_BACK_DOC) {
            finish();
        }
    }


    @Override
    public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
        String tag = uiDialogBeanBase.getTag();
        // Only the capture action under the "key dialog selfie" tag is handled; other tags and
        // actions do nothing, and no dialog is hidden here.
        switch (tag) {
            case "key dialog selfie":
                if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action capture")) {
                    goCamera(false);
                }
                break;

        }

    }

    private void refreshUi() {
        if (imageInfoListRB.getImageData() == null) {
            return;
        }
        ImageView imageView = findViewById(R.id.ivPreviewImg);
        imageView.setImageURI(Uri.parse(imageInfoListRB.getImageData().getPath()));
    }

    private void goCamera(boolean comeFrom) {
        Intent intent = new Intent(this, PALSefieCameraActivity.class);
        intent.putExtra("come from", comeFrom);
        startActivityForResult(intent, REQUEST_CAMERA_SEFIE_INPUT);
    }

    private void goBackUploadDoc() {
        Loading.showLoading(this);
        // Loading is shown first, then palGoToPage from the base activity moves to the upload
        // document page.
        palGoToPage(PageNavigate.UploadDocument);
    }

    private void storeOCRImage_pal() {
        Loading.showLoading(this);
        new SetupWS().storeOCRImage_pal(imageInfoListRB, new SimpleSoapResult<SStoreOCRImage>(this) {
            @Override
            public void taskEndResult(SStoreOCRImage sStoreOCRImage) {
                Loading.cancelLoading();
                SubBeanImageUuidList subBeanImageUuidList = new SubBeanImageUuidList();
                // The selfie uuid is filed under the "SKTP" doc type, and earlier entries of that
                // type are removed before the new one is added.
                subBeanImageUuidList.setData("SKTP", sStoreOCRImage.getUuid());
                if (imageUuidList != null) {
                    for (int i = 0; i < imageUuidList.size(); i++) {
                        if (imageUuidList.get(i).getDocType().equalsIgnoreCase("SKTP")) {
                            imageUuidList.remove(i);
                        }
                    }
                    imageUuidList.add(subBeanImageUuidList);
                } else {
                    imageUuidList = new ArrayList<>();
                    imageUuidList.add(subBeanImageUuidList);
                }
                // As in the NPWP preview, the static upload document instance is finished and a
                // fresh one is started.
                PALoanUploadDocActivity.activity.finish();
                Intent intent = new Intent(PALPicViewSefieActivity.this, PALoanUploadDocActivity.class);
                nextWithRefreshSessionFinish(intent);
            }
        });
    }
}
