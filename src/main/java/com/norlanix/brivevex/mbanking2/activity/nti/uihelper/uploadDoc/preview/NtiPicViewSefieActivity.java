/*
 * Shows a selfie picture for preview and, on confirm, uploads it and records the returned id in
 * imageUuidList before reopening the optional upload-documents page. The picture object comes from
 * saved state or the launching intent. When it has no image data yet, the camera screen opens at
 * once. A picture sent back by the camera replaces the object and refreshes the preview, while the
 * camera's RESULT_GO_BACK_DOC result closes this screen too. Retake only closes this screen, and
 * Confirm runs the upload, whose success callback updates the list and restarts the upload page.
 */
package com.norlanix.brivevex.mbanking2.activity.nti.uihelper.uploadDoc.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.nti.BaseNtiActivity;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiUploadDocumentsActivity_Page3Optional;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.BasePictureGetActivity;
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

public class NtiPicViewSefieActivity extends BaseNtiActivity implements BaseDialogFragment.ButtonActionListener {

    /**
     * Picture shown in the preview; it is replaced whole by each object the camera returns, and
     * saved on state save so a recreated screen keeps the latest capture.
     */
    private ImageInfoListRB imageInfoListRB;

    /**
     * One key serves the launching intent, the saved state and the extra the camera screen sends
     * back.
     */
    public static final String KEY_DATA_SEFIE = "key data sefie";

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_SEFIE, imageInfoListRB);
    }

    @Override
    protected void setupData() {
        // Saved state takes priority over the intent, so a picture returned by the camera after
        // launch is not overwritten by the launch extra.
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

        // Retake only closes this screen; it does not reopen the camera.
        findViewById(R.id.gbvRetake).setOnClickListener(v -> finish());
        findViewById(R.id.gbvConfirm).setOnClickListener(v ->
                storeOCRImage_pal()
        );
        // refreshUi returns early when there is no image, so on first entry without a picture the
        // preview stays empty while the camera opens.
        refreshUi();
        // No picture yet: open the camera straight away
        if (imageInfoListRB.getImageData() == null)
        {
            // Passing true marks an automatic launch on entry; the dialog path passes false.
            goCamera(true);
        }

    }

    @Override
    public int innerContentId() {
        return R.layout.activity_pal_view_selfie;
    }

    /**
     * Request code checked in onActivityResult to match camera results.
     */
    private static final int REQUEST_CAMERA_SEFIE_INPUT = 67;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a non-null picture replaces the current one; a null extra keeps the
        // earlier picture on screen.
        if (requestCode == REQUEST_CAMERA_SEFIE_INPUT && resultCode == RESULT_OK) {
            ImageInfoListRB captured = (ImageInfoListRB) data.getSerializableExtra(NtiPicViewSefieActivity.KEY_DATA_SEFIE);
            if (captured != null) {
                imageInfoListRB = captured;
                refreshUi();
            }
        }
        else if (requestCode == REQUEST_CAMERA_SEFIE_INPUT && resultCode == BasePictureGetActivity.RESULT_GO_BACK_DOC) {
            finish();
        }
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase bean) {
        // Only the "key dialog selfie" dialog with action "key action capture" (case-insensitive)
        // reopens the camera; every other tag or action does nothing.
        switch (bean.getTag()) {
            case "key dialog selfie":
                if (bean.getActionId().equalsIgnoreCase("key action capture")) {
                    goCamera(false);
                }
                break;
            default:
                break;
        }
    }

    private void refreshUi() {
        if (imageInfoListRB.getImageData() == null) return;

        ImageView imageView = findViewById(R.id.ivPreviewImg);
        // The stored file path is parsed as a URI and loaded straight into the ImageView.
        imageView.setImageURI(Uri.parse(imageInfoListRB.getImageData().getPath()));
    }


    private void goCamera(boolean comeFrom) {
        Intent intent = new Intent(NtiPicViewSefieActivity.this, PALSefieCameraActivity.class);
        intent.putExtra("come from", comeFrom);
        startActivityForResult(intent, REQUEST_CAMERA_SEFIE_INPUT);
    }

    private void goBackUploadDoc() {
        Loading.showLoading(NtiPicViewSefieActivity.this);
        palGoToPage(PageNavigate.UploadDocument);
    }

    private void storeOCRImage_pal(){
        // The loading indicator shown here is cancelled in the success callback.
        Loading.showLoading(this);
        final SetupWS setupWS = new SetupWS();
        setupWS.storeOCRImage_pal(imageInfoListRB, new SimpleSoapResult<SStoreOCRImage>(this){
            @Override
            public void taskEndResult(SStoreOCRImage result) {
                Loading.cancelLoading();

                SubBeanImageUuidList imageUuid = new SubBeanImageUuidList();
                // The new entry pairs the doc type "SKTP" with the uuid the server returned.
                imageUuid.setData("SKTP", result.getUuid());

                // Replace any earlier selfie entry with the new one
                if (imageUuidList != null) {
                    for (int i = 0; i < imageUuidList.size(); i++) {
                        if (imageUuidList.get(i).getDocType().equalsIgnoreCase("SKTP")) {
                            imageUuidList.remove(i);
                        }
                    }
                    // The new entry is appended only after the scan, so the removal loop never
                    // reaches it.
                    imageUuidList.add(imageUuid);
                } else {
                    // With no list yet, a fresh one is created holding only this entry.
                    imageUuidList = new ArrayList<>();
                    imageUuidList.add(imageUuid);
                }

                // The page-3 instance reached through its static field is finished and a new one
                // started, so that page is rebuilt with the updated list.
                NtiUploadDocumentsActivity_Page3Optional.activity.finish();
                Intent intent = new Intent(NtiPicViewSefieActivity.this, NtiUploadDocumentsActivity_Page3Optional.class);
                nextWithRefreshSessionFinish(intent);
             }

        });
    }
}
