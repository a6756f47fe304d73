/*
 * Shows a picked or captured document image for preview, lets the user type a number for it, then
 * uploads the image and submits its uuid with that number. The image bean comes from the launching
 * intent or from saved state, and it is kept across recreation under KEY_DATA_NPWP. When the bean
 * has no image yet, setupLayout opens the gallery picker at once. Retake offers camera or gallery
 * through a dialog, and both pickers return a new bean through onActivityResult, which swaps it
 * into the inherited imageInfoListRBs list and redraws. Confirm runs storeImage, which chains an
 * image upload and a data submit before opening the done screen.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHLog;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadBOID.ActivityDashboardBOIDDone;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.camera.DashboardNPWPCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.gallery.DashboardNPWPGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.BasePictureGetActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardSubmitData;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SStoreImage;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

/**
 * Acts as the dialog button listener, so the choices from the retake dialog arrive in
 * onActionClickListener.
 */
public class DashboardPicViewNpwpActivity
        extends BaseActivityDashboardEnhancement
        implements BaseDialogFragment.ButtonActionListener {

    /**
     * Request code for the gallery picker; REQUEST_NPWP_INPUT is the one used for the camera, and
     * both pickers return their bean under KEY_DATA_NPWP.
     */
    public static final int REQUEST_NPWP = 96;
    public static final int REQUEST_NPWP_INPUT = 66;
    /**
     * Key for the image bean in the launch intent, in saved state and in both picker results.
     */
    public static final String KEY_DATA_NPWP = "key data npwp";

    /**
     * Number field whose text is copied into imageInfoListRB on every edit.
     */
    GreatMBInputLayout gilNpwpNumber;

    /**
     * Not assigned in this class, so onActionClickListener hides the inherited dialogFragment view
     * instead.
     */
    private DialogFactory.DialogHost dialogHost;

    /**
     * The methods here use this bean without a null check, so the intent or saved state must
     * supply it.
     */
    private ImageInfoListRB imageInfoListRB;
    /**
     * Keeps its default false in this class, so a bean without an image makes setupLayout open the
     * gallery rather than the camera.
     */
    private boolean isCapture;


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the bean lets a recreated activity restore the same image and typed number in
        // setupData instead of reading the intent again.
        outState.putSerializable(KEY_DATA_NPWP, imageInfoListRB);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState != null) {
            imageInfoListRB = (ImageInfoListRB) savedInstanceState.getSerializable(KEY_DATA_NPWP);
        } else {
            imageInfoListRB = (ImageInfoListRB) getIntent().getSerializableExtra(KEY_DATA_NPWP);
        }
    }

    @Override
    protected void setupLayout() {

        // Back returns RESULT_CANCELED with an empty intent, so the caller gets no bean back.
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

        setTopbarWhite();
        showTitle(getString(R.string.mb2_dashboard_upload_bo_looking_good));

        findViewById(R.id.gbvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goPopOutSelectionType();
            }
        });

        gilNpwpNumber = (GreatMBInputLayout) findViewById(R.id.gilNpwpNumber);
        gilNpwpNumber.getContentInput().isNormal(16);
        // Every edit, of any length, copies the text into the bean and recolours the confirm
        // button from isValidate.
        gilNpwpNumber.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 16) {
                    imageInfoListRB.setNoResult(s.toString());
                    isEnableButton();
                } else {
                    imageInfoListRB.setNoResult(s.toString());
                    isEnableButton();
                }
            }
        });

        findViewById(R.id.gbvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm always passes true, which is the storeImage path that makes the network
                // requests.
                storeImage(true);
            }
        });

        // Draws any existing image and number before setupLayout decides whether a picker is
        // needed.
        refreshUi();

        if (imageInfoListRB.getImageData() == null){
            if (isCapture){
                goCamera(true);
            }
            else{
                goUpload(true);
            }
        }
    }

    @Override
    public int innerContentId() {
        return R.layout.activity_upload_bo_view_npwp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_NPWP_INPUT) {
                // For a camera result, every PASSPORT entry, in any case, is dropped from the
                // shared list before the new bean is added. For example, [PASSPORT, KTP, passport]
                // loses index 0 while i stays 0, keeps KTP at index 1 and then loses the last
                // entry, leaving [KTP] before the add.
                ImageInfoListRB subBeanImageInfoList = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_NPWP);
                int i = 0;
                while (i < imageInfoListRBs.size()) {
                    if (imageInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("PASSPORT")) {
                        imageInfoListRBs.remove(i);
                    } else {
                        i++;
                    }
                }
                imageInfoListRB = subBeanImageInfoList;
                imageInfoListRBs.add(subBeanImageInfoList);

                refreshUi();

            } else if (requestCode == REQUEST_NPWP) {
                // A gallery result follows the same remove-then-add steps on the shared list.
                ImageInfoListRB subBeanImageInfoList = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_NPWP);
                int i = 0;
                while (i < imageInfoListRBs.size()) {
                    if (imageInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("PASSPORT")) {
                        imageInfoListRBs.remove(i);
                    } else {
                        i++;
                    }
                }
                imageInfoListRB = subBeanImageInfoList;
                imageInfoListRBs.add(subBeanImageInfoList);

                refreshUi();
            }
        }

        // A successful camera result is read a second time here: the same extra is assigned again,
        // and if it is present its number is logged and the UI is redrawn again.
        if (requestCode == REQUEST_NPWP_INPUT && resultCode == RESULT_OK) {

            imageInfoListRB = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_NPWP);
            if (imageInfoListRB != null) {
                SHLog.e("image =>" + imageInfoListRB.getNoResult());
                refreshUi();
            }
        } else if (requestCode == REQUEST_NPWP_INPUT && resultCode == BasePictureGetActivity.RESULT_GO_BACK_DOC) {
            finish();
        }
    }

    private void isEnableButton() {
        ((GreatMBButtonView) findViewById(R.id.gbvConfirm)).updateEnabledColor(isValidate());
    }

    /**
     * Any non-empty number passes; this method makes no length check.
     */
    private boolean isValidate() {
        return imageInfoListRB.getNoResult().length() > 0;
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase dialogData) {
        // Only the ktp-tagged dialog opened by goPopOutSelectionType is acted on, and any other
        // tag falls through to the hiding step alone.
        switch (dialogData.getTag()) {
            case "key dialog ktp": {
                if (dialogData.getActionId().equalsIgnoreCase("key action capture")) {
                    goCamera(false);
                } else if (dialogData.getActionId().equalsIgnoreCase("key action upload")) {
                    goUpload(false);
                }
                break;
            }
        }
        // The dialog is hidden after every click, whatever its tag.
        if (dialogHost != null){
            dialogHost.hide();
        } else {
            dialogFragment.setVisibility(View.GONE);
        }
    }

    private void goPopOutSelectionType() {
        dialogShow(DialogFactory.buildKtpDialog(this));
    }

    private void refreshUi() {

        // A bean with no image leaves both the preview and the number field untouched.
        if (imageInfoListRB.getImageData() == null) {
            return;
        }

        ((ImageView) findViewById(R.id.ivPreviewImg)).setImageURI(Uri.parse(imageInfoListRB.getImageData().getPath()));

        if (imageInfoListRB.getNoResult().length() > 0) {
            // setText fires the text watcher, which writes the same number back into the bean and
            // recolours the confirm button.
            gilNpwpNumber.getContentInput().setText(imageInfoListRB.getNoResult());
        } else {
            gilNpwpNumber.getContentInput().setText("");
        }
    }


    private void goUpload(boolean comeForm) {
        Intent i = new Intent(this, DashboardNPWPGalleryActivity.class);
        // The gallery picker receives true under the come from key.
        i.putExtra("come from", true);
        startActivityForResult(i, REQUEST_NPWP);

    }

    private void goCamera(boolean comeForm) {
        Intent i = new Intent(this, DashboardNPWPCameraActivity.class);
        // The camera gets no extras; its bean comes back under KEY_DATA_NPWP for
        // REQUEST_NPWP_INPUT.
        startActivityForResult(i, REQUEST_NPWP_INPUT);

    }

    /**
     * Uploads the current picture, imageInfoListRB, under doc type "DASHBOARD". On success, its uuid
     * replaces DASHBOARD entries in imageUuidList, and the uuid plus the typed number are
     * submitted. Each call shows loading and cancels it on success.
     */
    private void storeImage(boolean isEdit) {
        // With isEdit false only the loading indicator is shown and no request is made.
        if (!isEdit) {
            Loading.showLoading(this);
        } else {

            // The number is read from the field now and kept in the inherited field that the later
            // submit sends.
            userInputUploadBONumber = gilNpwpNumber.getContentInput().getText().toString();

            Loading.showLoading(this);

            new SetupWS().storeImage(
                    imageInfoListRB,
                    "DASHBOARD",
                    "",
                    new SimpleSoapResult<SStoreImage>(this) {
                        @Override
                        public void taskEndResult(SStoreImage result) {
                            Loading.cancelLoading();
                            // The new entry replaces DASHBOARD entries in any case. For example,
                            // [KTP, dashboard] becomes [KTP] and then [KTP, new]. A null list is
                            // created holding only the new entry.
                            SubBeanImageUuidList subBeanImageUuidList = new SubBeanImageUuidList();
                            subBeanImageUuidList.setData("DASHBOARD", result.getUuid());

                            if (imageUuidList == null) {
                                imageUuidList = new ArrayList<>();
                                imageUuidList.add(subBeanImageUuidList);
                            } else {
                                int i = 0;
                                while (i < imageUuidList.size()) {
                                    if (imageUuidList.get(i).getDocType().equalsIgnoreCase("DASHBOARD")) {
                                        imageUuidList.remove(i);
                                    } else {
                                        i++;
                                    }
                                }
                                imageUuidList.add(subBeanImageUuidList);
                            }

                            /**
                             * end store image
                             **/
                            Loading.showLoading(DashboardPicViewNpwpActivity.this);

                            new SetupWS().dashboardSubmitData(
                                    result.getUuid(),
                                    ""+userInputUploadBONumber,
                                    new SimpleSoapResult<SDashboardSubmitData>(DashboardPicViewNpwpActivity.this){
                                        @Override
                                        public void taskEndResult(SDashboardSubmitData result) {
                                            Loading.cancelLoading();

                                            // Success opens the done screen, and because finish is
                                            // not called this activity stays on the back stack.
                                            Intent intent = new Intent(DashboardPicViewNpwpActivity.this,
                                                    ActivityDashboardBOIDDone.class);

                                            startActivity(intent);
                                        }

                                        @Override
                                        public boolean isBackToDashboardFromTaskList() {
                                            return true;
                                        }
                                    }
                            );
                        }
                    });
        }
    }

}
