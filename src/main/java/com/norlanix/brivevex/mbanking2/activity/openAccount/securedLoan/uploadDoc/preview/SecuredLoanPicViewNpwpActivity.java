/*
 * Shows an NPWP image for review beside an NPWP number field, lets the user replace the image
 * through the camera or the gallery, and uploads the image and number on confirm. The previewed
 * bean comes from saved state or the intent. Each replacement swaps the NPWP entry in the
 * inherited imageInfoListRBs list and redraws the preview. Every edit to the field stores its
 * digits in slResultBean and restyles the confirm button. Confirm works only when the field is
 * non-empty; it sends the list's NPWP entry and the number, minus dots and hyphens, through
 * FetchStoreImage. The callback records the uuid under "NPWP", finishes this screen and any live
 * upload-doc screen, and starts a new SecuredLoanUploadDocActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHCustomTextChangeListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.BaseSecuredLoanActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.SecuredLoanUploadDocActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.camera.SecuredLoanNPWPCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery.SecuredLoanNPWPGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SStoreImage;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class SecuredLoanPicViewNpwpActivity extends BaseSecuredLoanActivity implements BaseDialogFragment.ButtonActionListener {

    /**
     * Intent extra and saved-state key for the previewed bean; the camera and gallery screens
     * return their bean under the same key.
     */
    public static final String KEY_DATA_SECURED_LOAN_NPWP = "KEY_DATA_SECURED_LOAN_NPWP";
    /**
     * Request code for the gallery pick; the camera uses SecuredLoanUploadDocActivity.REQUEST_NPWP
     * instead.
     */
    public static final int REQUEST_NPWP_INPUT = 66;

    /**
     * When this host is set, onActionClickListener hides the selection dialog through it;
     * otherwise it hides the inherited dialogFragment view.
     */
    private DialogFactory.DialogHost dialogFragmentShow;

    private GreatMBButtonView gbvConfirm;

    private GreatMBInputLayout gilNpwpNumber;

    /**
     * imageInfoListRB is the bean in the preview, while imageInfoListRBTemp receives the NPWP
     * entry chosen from the list when uploading.
     */
    private ImageInfoListRB imageInfoListRB, imageInfoListRBTemp;
    /**
     * Static handle to the live instance, so the upload callback can finish this screen by
     * reference. It is reassigned on every setupData and cleared when this instance is destroyed.
     */
    public static Activity activity;

    @Override
    protected void setupData() {
        activity = this;

        // Saved state wins over the intent, so a recreated screen keeps the replacement image.
        if(savedInstanceState != null){
            imageInfoListRB = (ImageInfoListRB) savedInstanceState.getSerializable(KEY_DATA_SECURED_LOAN_NPWP);
        } else {
            imageInfoListRB = (ImageInfoListRB) getIntent().getSerializableExtra(KEY_DATA_SECURED_LOAN_NPWP);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only while it still refers to this instance, so a newer
        // instance stays reachable.
        if(activity == this){
            activity = null;
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_SECURED_LOAN_NPWP, imageInfoListRB);
    }

    @Override
    protected void setupLayout() {
        setTopbarWhite();
        showBackForCancelUploadImage(imageInfoListRB, true);
        showTitle(getString(R.string.mb2_securedloan_lbl_upload_npwp_title));

        findViewById(R.id.gbvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPopOutSelectionType();
            }
        });

        gbvConfirm = findViewById(R.id.gbvConfirm);
        gbvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler checks the field again, so an empty number never starts an
                // upload, whatever the button's styling.
                if(isNonEmpty()){
                    storeOCRImage();
                }
            }
        });

        gilNpwpNumber = (GreatMBInputLayout) findViewById(R.id.gilNpwpNumber);
        gilNpwpNumber.setVisibility(View.VISIBLE);

        gilNpwpNumber.getContentInput().isNumeric();

        // Each change reported by the NPWP text listener is stored in slResultBean with every
        // non-digit removed, so the bean holds only digits whatever the field displays.
        SHCustomTextChangeListener.SHNPWPTextChangeListener(
                SecuredLoanPicViewNpwpActivity.this,
                gilNpwpNumber.getContentInput(),new SHCustomTextChangeListener.SpecialFormatterListener() {
                    @Override
                    public void onChanged(String newStringValue) {

                        slResultBean.setNpwpNumber(SHFormatter.removeNonNumberFromString(newStringValue));
                        // Re-evaluates the confirm button's styling on every edit.
                        buttonConf();
                    }
                });

        refreshUi();
    }

    @Override
    public int innerContentId() {
        return R.layout.activity_secured_loan_view_npwp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

            // REQUEST_NPWP_INPUT is the gallery result and REQUEST_NPWP the camera result. Both are
            // handled the same way.
            if(resultCode == RESULT_OK){
                if(requestCode == REQUEST_NPWP_INPUT){
                    ImageInfoListRB tmpImageInfoListRB = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_SECURED_LOAN_NPWP);

                    // Removes NPWP entries from the document list, then appends the new bean,
                    // which also becomes the previewed one.
                    for(int i =0; i< imageInfoListRBs.size(); i++){
                        if(imageInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("NPWP")){
                            imageInfoListRBs.remove(i);
                        }
                    }
                    imageInfoListRB = tmpImageInfoListRB;
                    imageInfoListRBs.add(imageInfoListRB);
                    refreshUi();
                } else if(requestCode == SecuredLoanUploadDocActivity.REQUEST_NPWP){
                    // result from the camera capture
                    ImageInfoListRB tmpImageInfoListRB = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_SECURED_LOAN_NPWP);

                    // The camera branch makes the same replacement with the bean returned by the
                    // camera screen.
                    for(int i =0; i< imageInfoListRBs.size(); i++){
                        if(imageInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("NPWP")){
                            imageInfoListRBs.remove(i);
                        }
                    }
                    imageInfoListRB = tmpImageInfoListRB;
                    imageInfoListRBs.add(imageInfoListRB);
                    refreshUi();
                }
            }
    }

    private boolean isNonEmpty(){
        boolean result = true;

        // Only emptiness is tested, not length or format, so a single digit such as "1" makes this
        // return true.
        if(TextUtils.isEmpty(gilNpwpNumber.getContentInput().getText().toString())){
            result = false;
        }

        return result;
    }

    private void buttonConf() {

        // Styles confirm from isNonEmpty; an empty field, for example, leads to
        // updateEnabledColor(false).
        if(isNonEmpty()){
            gbvConfirm.updateEnabledColor(true);
        } else {
            gbvConfirm.updateEnabledColor(false);
        }
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {

        switch (uiDialogBeanBase.getTag()){
            case "key dialog npwp":
                // Capture starts the camera with REQUEST_NPWP and upload starts the gallery with
                // REQUEST_NPWP_INPUT. onActivityResult tells the two results apart by these codes.
                if(uiDialogBeanBase.getActionId().equalsIgnoreCase("key action capture")){
                    Intent intent = new Intent(this, SecuredLoanNPWPCameraActivity.class);
                    startActivityForResult(intent, SecuredLoanUploadDocActivity.REQUEST_NPWP);
                } else if(uiDialogBeanBase.getActionId().equalsIgnoreCase("key action upload")) {
                    Intent intent = new Intent(this, SecuredLoanNPWPGalleryActivity.class);
                    intent.putExtra("come from", false);
                    startActivityForResult(intent, REQUEST_NPWP_INPUT);
                }
                break;
            default:
                break;
        }
        // The dialog is hidden after every action, including unknown tags and action ids.
        if(dialogFragmentShow!=null)
            dialogFragmentShow.hide();
        else
            dialogFragment.setVisibility(View.GONE);
    }

    private void goPopOutSelectionType(){
        // Opens the NPWP source dialog; its buttons come back to onActionClickListener with the
        // tag "key dialog npwp".
        dialogShow(DialogFactory.buildNpwpDialog(this), null);
    }

    private void refreshUi(){
        // Without image data nothing is refreshed, including the number field and the button
        // styling.
        if(imageInfoListRB.getImageData() == null){
            return;
        }
        // The field mirrors the number stored in slResultBean; a null or empty stored number
        // clears it.
        if(!TextUtils.isEmpty(slResultBean.getNpwpNumber()))
            gilNpwpNumber.getContentInput().setText(slResultBean.getNpwpNumber());
        else
            gilNpwpNumber.getContentInput().setText("");

        ImageView imgPreview = findViewById(R.id.ivPreviewImg);

        imgPreview.setImageURI(Uri.parse(imageInfoListRB.getImageData().getPath()));

        // Button styling follows the field content that was just set.
        buttonConf();
    }

    private void storeOCRImage(){
        // The loading indicator stays up until the result callback cancels it.
        Loading.showLoading(this);

        // Picks the list's NPWP entry rather than the previewed field. With several matches the
        // last wins, and with none imageInfoListRBTemp keeps its earlier value.
        for(ImageInfoListRB imageInfoListRB : imageInfoListRBs){
            if(imageInfoListRB.getImageDocType().equalsIgnoreCase("NPWP"))
                imageInfoListRBTemp = imageInfoListRB;
        }
        // The number is sent with dots and hyphens removed, so "12.34-5" becomes "12345"; any
        // other character passes through unchanged.
        new FetchStoreImage(SecuredLoanPicViewNpwpActivity.this, imageInfoListRBTemp, getStoreImgModuleCode(), gilNpwpNumber.getContentInput().getText().toString().replaceAll("[.-]", ""), false){

            @Override
            public void result(SStoreImage out) {
                Loading.cancelLoading();
                SubBeanImageUuidList subBeanImageUuidList = new SubBeanImageUuidList();
                // The returned uuid is recorded under the doc type "NPWP".
                subBeanImageUuidList.setData("NPWP", out.getUuid());
                // Old "NPWP" uuids are removed before the new one is appended. A null list is
                // created first, so imageUuidList always ends up holding the new entry.
                if(imageUuidList !=null){
                    for(int i =0; i<imageUuidList.size(); i++){
                        if(imageUuidList.get(i).getDocType().equalsIgnoreCase("NPWP")){
                            imageUuidList.remove(i);
                        }
                    }
                    imageUuidList.add(subBeanImageUuidList);
                }else{
                    imageUuidList = new ArrayList<>();
                    imageUuidList.add(subBeanImageUuidList);
                }

                // Closes this preview and any live SecuredLoanUploadDocActivity through their
                // static handles, then starts a new SecuredLoanUploadDocActivity in their place.
                if(SecuredLoanPicViewNpwpActivity.activity !=null){
                    SecuredLoanPicViewNpwpActivity.activity.finish();
                }

                if(SecuredLoanUploadDocActivity.activity !=null){
                    SecuredLoanUploadDocActivity.activity.finish();
                }

                Intent it = new Intent(SecuredLoanPicViewNpwpActivity.this, SecuredLoanUploadDocActivity.class);
                startActivity(it);
            }
        };
    }

}
