/*
 * Previews the KK document image held in an ImageInfoListRB, lets the user retake it with a camera
 * or gallery screen, and uploads it on confirm. setupData reads the bean from saved state or the
 * intent, and refreshUi shows it. onActivityResult replaces the bean and swaps the KK entry in the
 * inherited imageOptionalInfoListRBs list. On confirm, storeOCRImage sends the KK entry from that
 * list through FetchStoreImage and records the returned uuid in the inherited imageUuidList. A
 * static activity field exposes the live instance so the upload callback can finish this screen
 * and the optional-upload screen before reopening the latter.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.BaseSecuredLoanActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.SecuredLoanOptionalUploadDocActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.camera.SecuredLoanKKCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery.SecuredLoanKKGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SStoreImage;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class SecuredLoanPicViewKKActivity extends BaseSecuredLoanActivity implements BaseDialogFragment.ButtonActionListener {
    /**
     * The caller's intent extra, the results from the retake screens and the saved-state bundle
     * all use this one key, so they must stay in step.
     */
    public static final String KEY_DATA_SECURED_LOAN_KK = "key kartu keluarga result bean";
    /**
     * Request code for the gallery path; it must differ from
     * SecuredLoanOptionalUploadDocActivity.REQUEST_KK_INPUT so onActivityResult can tell the two
     * branches apart.
     */
    public static final int REQUEST_KK_UPLOAD= 49;
    private ImageInfoListRB imageInfoListRB;
    GreatMBButtonView gbvConfirm;
    /**
     * Set in storeOCRImage to the last KK entry of imageOptionalInfoListRBs, and that entry is
     * what gets uploaded, not imageInfoListRB.
     */
    private ImageInfoListRB imageInfoListRBTemp;
    /**
     * Static handle to the live instance, set in setupData and cleared in onDestroy, which the
     * upload callback uses to finish this screen.
     */
    public static Activity activity;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the current bean lets a recreated activity restore a retaken image instead of
        // rereading the original intent extra.
        outState.putSerializable(KEY_DATA_SECURED_LOAN_KK, imageInfoListRB);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handle only while it still points here, so destroying an older instance does
        // not drop a newer one.
        if (activity == this) {
            activity = null;
        }
    }

    @Override
    protected void setupData() {
        activity = this;
        if(savedInstanceState != null){
            imageInfoListRB = (ImageInfoListRB) savedInstanceState.getSerializable(KEY_DATA_SECURED_LOAN_KK);
        }else{
            imageInfoListRB = (ImageInfoListRB) getIntent().getSerializableExtra(KEY_DATA_SECURED_LOAN_KK);
        }
    }

    @Override
    protected void setupLayout() {
        setTopbarWhite();
        // Passes the current bean to the inherited back handling for cancelling the upload.
        showBackForCancelUploadImage(imageInfoListRB,false);
        showTitle(getString(R.string.mb2_securedloan_lbl_review_kartu_title));
        GreatMBTextView hashTnc = findViewById(R.id.gtvTncMsg);
        String kk = getString(R.string.mb2_securedloan_lbl_review_kartu_tncDesc);
        hashTnc.setText(kk);
        buttonConf();
        findViewById(R.id.gbvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's buttons come back through onActionClickListener tagged "key dialog
                // kk".
                dialogShow(DialogFactory.buildFamilyCardDialog(SecuredLoanPicViewKKActivity.this),null);
            }
        });
        refreshUi();
    }

    @Override
    public int innerContentId() {
        return R.layout.activity_securedloan_review_mcert;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the current image and list stay unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_KK_UPLOAD) {
                ImageInfoListRB response = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_SECURED_LOAN_KK);
                // The old KK entry is removed from the shared list before the returned one is
                // added, with doc types matched ignoring case.
                for (int i = 0; i < imageOptionalInfoListRBs.size(); i++) {
                    if(imageOptionalInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("KK")){
                        imageOptionalInfoListRBs.remove(i);
                    }
                }
                imageInfoListRB = response;
                imageOptionalInfoListRBs.add(response);
                refreshUi();
            }else if (requestCode == SecuredLoanOptionalUploadDocActivity.REQUEST_KK_INPUT) {
                ImageInfoListRB response = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_SECURED_LOAN_KK);
                for (int i = 0; i < imageOptionalInfoListRBs.size(); i++) {
                    if(imageOptionalInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("KK")){
                        imageOptionalInfoListRBs.remove(i);
                    }
                }
                imageInfoListRB = response;
                imageOptionalInfoListRBs.add(response);
                refreshUi();
            }

        }
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
        // Only the "key dialog kk" tag starts a screen; any other tag just dismisses the dialog.
        switch (uiDialogBeanBase.getTag()) {
            case "key dialog kk":
                if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action capture")) {
                    Intent captureSelfie = new Intent(this, SecuredLoanKKCameraActivity.class);
                    // Must stay equal to the REQUEST_KK_INPUT checked in onActivityResult.
                    startActivityForResult(captureSelfie, SecuredLoanOptionalUploadDocActivity.REQUEST_KK_INPUT);
                } else if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action upload")) {
                    Intent uploadSelfie = new Intent(this, SecuredLoanKKGalleryActivity.class);
                    uploadSelfie.putExtra("come from",true);
                    startActivityForResult(uploadSelfie, REQUEST_KK_UPLOAD);
                }
                break;
        }
        // Runs after every action, including one that opened a screen, so the dialog always
        // closes.
        dialogDismiss();
    }

    private void refreshUi() {
        // Without image data the preview keeps whatever it already shows.
        if(imageInfoListRB.getImageData()==null){
            return;
        }
        ImageView ivImagePreview = findViewById(R.id.ivPreviewImg);
        // The stored path string is parsed as a URI and loaded into the preview.
        ivImagePreview.setImageURI(Uri.parse(imageInfoListRB.getImageData().getPath()));
    }

    private void buttonConf() {
        gbvConfirm = findViewById(R.id.gbvConfirm);
        gbvConfirm.updateEnabledColor(true);
        gbvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeOCRImage();
            }
        });
    }

    private void storeOCRImage() {
        // This loading indicator is cancelled in the result callback.
        Loading.showLoading(this);
        // If several KK entries exist, the last one wins; if none exists, imageInfoListRBTemp
        // keeps its earlier value, which is null on first use.
        for (ImageInfoListRB i : imageOptionalInfoListRBs) {
            if (i.getImageDocType().equalsIgnoreCase("KK")) {
                imageInfoListRBTemp = i;
            }
        }
        new FetchStoreImage(this, imageInfoListRBTemp, getStoreImgModuleCode(), "", false) {

            // Receives the stored image; its uuid is what the following steps keep under doc type
            // KK.
            @Override
            public void result(SStoreImage storeImage) {
                Loading.cancelLoading();
                SubBeanImageUuidList sub = new SubBeanImageUuidList();
                sub.setData("KK", storeImage.getUuid());
                // Any KK uuid entry is replaced, or the list is created if absent, so it ends with
                // the new uuid for KK.
                if(imageUuidList!=null) {
                    for (int i = 0; i < imageUuidList.size(); i++) {
                        if(imageUuidList.get(i).getDocType().equalsIgnoreCase("KK")) {
                            imageUuidList.remove(i);
                        }
                    }
                    imageUuidList.add(sub);
                } else{
                    imageUuidList = new ArrayList<>();
                    imageUuidList.add(sub);
                }
                // This screen and any existing optional-upload screen are finished before a new
                // optional-upload screen starts, so only one instance of it remains.
                if(activity!=null){
                    activity.finish();
                }
                if(SecuredLoanOptionalUploadDocActivity.activity!=null){
                    SecuredLoanOptionalUploadDocActivity.activity.finish();
                }
                Intent intent = new Intent(SecuredLoanPicViewKKActivity.this,SecuredLoanOptionalUploadDocActivity.class);
                startActivity(intent);
            }
        };
    }

}
