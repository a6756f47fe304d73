/*
 * Shows an MCERT image for review, lets the user replace it through the camera or the gallery, and
 * uploads it on confirm. The previewed bean comes from saved state or the launching intent. Each
 * replacement swaps the MCERT entry in the inherited imageOptionalInfoListRBs list and redraws the
 * preview. Confirm sends that list's MCERT entry through FetchStoreImage. Its callback records the
 * returned uuid under "MCERT" in imageUuidList, finishes this screen and any live optional-upload
 * screen, and starts a new SecuredLoanOptionalUploadDocActivity.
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
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.camera.SecuredLoanMCERTCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery.SecuredLoanMCertGalleryActivity;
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

public class SecuredLoanPicViewMCertActivity extends BaseSecuredLoanActivity implements BaseDialogFragment.ButtonActionListener {

    /**
     * Intent extra and saved-state key for the previewed ImageInfoListRB; the camera and gallery
     * screens return their bean under this same key.
     */
    public static final String KEY_DATA_SECURED_LOAN_MCERT = "key mcert result bean";
    /**
     * Request code for the gallery pick; the camera uses
     * SecuredLoanOptionalUploadDocActivity.REQUEST_MCERT_INPUT, and onActivityResult branches on
     * the two codes.
     */
    public static final int REQUEST_MCERT_UPLOAD = 81;

    GreatMBButtonView gbvConfirm;

    /**
     * imageInfoListRB is the bean shown in the preview, while imageInfoListRBTemp receives the
     * MCERT entry taken from the list at upload time.
     */
    private ImageInfoListRB imageInfoListRB,imageInfoListRBTemp;
    /**
     * Static handle to the current instance so the upload callback can finish it by reference; it
     * is set in setupData and cleared in onDestroy.
     */
    public static Activity activity;

    @Override
    protected void setupData() {
        activity = this;

        // Saved state is read before the intent, so a recreated screen keeps a replacement image
        // instead of reverting to the one it was launched with.
        if(savedInstanceState != null){
            imageInfoListRB = (ImageInfoListRB) savedInstanceState.getSerializable(KEY_DATA_SECURED_LOAN_MCERT);
        } else {
            imageInfoListRB = (ImageInfoListRB) getIntent().getSerializableExtra(KEY_DATA_SECURED_LOAN_MCERT);
        }

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_SECURED_LOAN_MCERT, imageInfoListRB);
    }

    @Override
    protected void onDestroy() {
        // Clears the handle only while it still points here, so destroying an older instance does
        // not erase the reference held by a newer one.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setupLayout() {
        setTopbarWhite();
        showBackForCancelUploadImage(imageInfoListRB, false);
        showTitle(getString(R.string.mb2_securedloan_lbl_review_mcert_title));
        GreatMBTextView gtvTncMsg = findViewById(R.id.gtvTncMsg);
        gtvTncMsg.setText(getString(R.string.mb2_securedloan_lbl_review_mcert_tncDesc));

        buttonConf();

        findViewById(R.id.gbvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retake opens the MCERT source dialog; its buttons come back through
                // onActionClickListener with the tag "key dialog mcert".
                dialogShow(DialogFactory.buildMcertDialog(SecuredLoanPicViewMCertActivity.this), null);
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

        // REQUEST_MCERT_UPLOAD is the gallery result and REQUEST_MCERT_INPUT the camera result. Both
        // carry the new bean under the same key and are handled the same way.
        if(resultCode == RESULT_OK){
            if(requestCode == REQUEST_MCERT_UPLOAD){
                ImageInfoListRB tmpImageInfoListRB = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_SECURED_LOAN_MCERT);

                // Removes MCERT entries from the optional-document list, then appends the new
                // bean, which also becomes the previewed one.
                for(int i =0; i< imageOptionalInfoListRBs.size(); i++){
                    if(imageOptionalInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("MCERT")){
                        imageOptionalInfoListRBs.remove(i);
                    }
                }
                imageInfoListRB = tmpImageInfoListRB;
                imageOptionalInfoListRBs.add(imageInfoListRB);
                refreshUi();
            } else if(requestCode == SecuredLoanOptionalUploadDocActivity.REQUEST_MCERT_INPUT){
                // result from the camera capture
                ImageInfoListRB tmpImageInfoListRB = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_SECURED_LOAN_MCERT);

                // The camera branch makes the same replacement with the bean returned by the
                // camera screen.
                for(int i =0; i< imageOptionalInfoListRBs.size(); i++){
                    if(imageOptionalInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("MCERT")){
                        imageOptionalInfoListRBs.remove(i);
                    }
                }
                imageInfoListRB = tmpImageInfoListRB;
                imageOptionalInfoListRBs.add(imageInfoListRB);
                refreshUi();
            }
        }
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
        switch (uiDialogBeanBase.getTag()){
            case "key dialog mcert":

                // Capture starts the camera with REQUEST_MCERT_INPUT and upload starts the gallery
                // with REQUEST_MCERT_UPLOAD. onActivityResult tells the two results apart by these codes.
                if(uiDialogBeanBase.getActionId().equalsIgnoreCase("key action capture")){
                    Intent intent = new Intent(this, SecuredLoanMCERTCameraActivity.class);
                    startActivityForResult(intent, SecuredLoanOptionalUploadDocActivity.REQUEST_MCERT_INPUT);
                } else if(uiDialogBeanBase.getActionId().equalsIgnoreCase("key action upload")) {
                    Intent intent = new Intent(this, SecuredLoanMCertGalleryActivity.class);
                    intent.putExtra("come from", true);
                    startActivityForResult(intent, REQUEST_MCERT_UPLOAD);
                }
                break;
            default:
                break;
        }
        // The dialog is dismissed after every action, including tags or action ids that start
        // nothing.
        dialogDismiss();
    }

    private void refreshUi(){
        // Without image data there is no path to load, so the preview keeps whatever it already
        // showed.
        if(imageInfoListRB.getImageData() == null){
            return;
        }

        ImageView imgPreview = findViewById(R.id.ivPreviewImg);

        // The preview is loaded from the path stored in the bean's image data, parsed into a Uri.
        imgPreview.setImageURI(Uri.parse(imageInfoListRB.getImageData().getPath()));
    }

    private void buttonConf() {
        gbvConfirm = findViewById(R.id.gbvConfirm);

        // Confirm is styled enabled straight away because this screen has no input field to check
        // before uploading.
        gbvConfirm.updateEnabledColor(true);

        gbvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeOCRImage();
            }
        });
    }

    private void storeOCRImage(){
        // The loading indicator stays up until the result callback cancels it.
        Loading.showLoading(this);

        // The upload uses the list's MCERT entry, not the previewed field. With several matches
        // the last one wins, and with none imageInfoListRBTemp keeps its earlier value.
        for(ImageInfoListRB imageInfoListRB : imageOptionalInfoListRBs){
            if(imageInfoListRB.getImageDocType().equalsIgnoreCase("MCERT"))
                imageInfoListRBTemp = imageInfoListRB;
        }

        // An empty string goes in the slot where the NPWP screen passes its digits-only number.
        new FetchStoreImage(SecuredLoanPicViewMCertActivity.this, imageInfoListRBTemp, getStoreImgModuleCode(), "", false){

            @Override
            public void result(SStoreImage out) {
                Loading.cancelLoading();
                SubBeanImageUuidList subBeanImageUuidList = new SubBeanImageUuidList();
                // The returned uuid is recorded under the doc type "MCERT".
                subBeanImageUuidList.setData("MCERT", out.getUuid());
                // Existing "MCERT" uuids are removed before the new one is appended. A null list
                // is created first, so imageUuidList ends up non-null and holding the new entry.
                if(imageUuidList !=null){
                    for(int i =0; i<imageUuidList.size(); i++){
                        if(imageUuidList.get(i).getDocType().equalsIgnoreCase("MCERT")){
                            imageUuidList.remove(i);
                        }
                    }
                    imageUuidList.add(subBeanImageUuidList);
                }else{
                    imageUuidList = new ArrayList<>();
                    imageUuidList.add(subBeanImageUuidList);
                }

                // Closes this preview and any live SecuredLoanOptionalUploadDocActivity through
                // their static handles, then starts a new SecuredLoanOptionalUploadDocActivity in
                // their place.
                if(SecuredLoanPicViewMCertActivity.activity !=null){
                    SecuredLoanPicViewMCertActivity.activity.finish();
                }

                if(SecuredLoanOptionalUploadDocActivity.activity !=null){
                    SecuredLoanOptionalUploadDocActivity.activity.finish();
                }

                Intent it = new Intent(SecuredLoanPicViewMCertActivity.this, SecuredLoanOptionalUploadDocActivity.class);
                startActivity(it);
            }
        };
    }
}
