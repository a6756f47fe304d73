/*
 * Shows a captured NPWP document image for review next to an editable NPWP number, and uploads the
 * image once the user confirms. The ImageInfoListRB bean is read from the saved state or the
 * launching intent, saved again on recreation, and changed in place as the user types. Retake
 * opens a capture-or-upload choice, and the camera and gallery screens return a new bean that
 * becomes current and replaces the NPWP entry in the shared imageInfoListRBs list. Confirm runs
 * isValueValid, stores the image through SetupWS, files the returned uuid under "NPWP" and reopens
 * the upload document screen.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHCustomTextChangeListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.BasePreApprLoanActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanUploadDocActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.camera.PALNPWPCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.gallery.PALNPWPGalleryActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SStoreOCRImage;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class PALPicViewNpwpActivity extends BasePreApprLoanActivity implements BaseDialogFragment.ButtonActionListener {
    private DialogFactory.DialogHost dialogFragmentShow;
    /**
     * Request code for the gallery screen, matched in onActivityResult.
     */
    public static final int REQUEST_NPWP_INPUT = 66;
    /**
     * Key for the bean in the launching intent, the saved state and the camera and gallery
     * results.
     */
    public static final String KEY_DATA_NPWP = "key data npwp";
    /**
     * The bean under review: its noResult holds the NPWP digits without separators, and refreshUi
     * needs its image data to show anything.
     */
    private ImageInfoListRB imageInfoListRB;
    GreatMBInputLayout gilNpwpNumber;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {

        super.onSaveInstanceState(outState);
        // Saving the bean lets setupData restore the edited number and image after recreation
        // instead of rereading the intent extra.
        outState.putSerializable(KEY_DATA_NPWP, imageInfoListRB);
    }

    @Override
    protected void setupData() {
        // Restored state is used before the intent so that edits made before recreation are kept.
        if (savedInstanceState != null) {
            imageInfoListRB = (ImageInfoListRB) savedInstanceState.getSerializable(KEY_DATA_NPWP);
        } else {
            imageInfoListRB = (ImageInfoListRB) getIntent().getSerializableExtra(KEY_DATA_NPWP);
        }

    }

    @Override
    protected void setupLayout() {
        setTopbarWhite();
        showTitle(getString(R.string.mb2_pal_lbl_reviewNpwp));

        findViewById(R.id.gbvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goPopOutSelectionType();
            }
        });
        gilNpwpNumber = findViewById(R.id.gilNpwpNumber);
        gilNpwpNumber.getContentInput().isNumeric();
        SHCustomTextChangeListener.SHNPWPTextChangeListener(this, gilNpwpNumber.getContentInput(), new SHCustomTextChangeListener.SpecialFormatterListener() {
            @Override
            public void onChanged(String s) {
                imageInfoListRB.setNoResult(SHFormatter.removeNonNumberFromString(s));
                isEnableButton();
            }
        });

        findViewById(R.id.gbvConfirm).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only a value that passes isValueValid is uploaded; a rejected value shows the
                // warning dialog and nothing is sent.
                if (isValueValid()) {
                    storeOCRImage_pal();
                }
            }
        });
        // Fills the preview and the number field from the bean; when the bean has no image data
        // both stay as they are.
        refreshUi();
    }


    @Override
    public int innerContentId() {
        return R.layout.activity_pal_view_npwp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_NPWP_INPUT) {
                // Both the gallery result (REQUEST_NPWP_INPUT) and the camera result (REQUEST_NPWP)
                // carry the new bean under KEY_DATA_NPWP. They are handled the same way.
                ImageInfoListRB serializableExtra = (ImageInfoListRB) intent.getSerializableExtra(KEY_DATA_NPWP);
                // Entries whose doc type is NPWP are removed from the base activity's list, then
                // the returned bean is appended and made the current bean.
                for (int i = 0; i < imageInfoListRBs.size(); i++) {
                    if (imageInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("NPWP")) {
                        imageInfoListRBs.remove(i);
                    }
                }
                imageInfoListRB = serializableExtra;
                imageInfoListRBs.add(serializableExtra);
                refreshUi();
            } else if (requestCode == PALoanUploadDocActivity.REQUEST_NPWP) {
                // Same replacement as the gallery branch, for the camera result.
                ImageInfoListRB serializableExtra = (ImageInfoListRB) intent.getSerializableExtra(KEY_DATA_NPWP);
                for (int i = 0; i < imageInfoListRBs.size(); i++) {
                    if (imageInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("NPWP")) {
                        imageInfoListRBs.remove(i);
                    }
                }
                imageInfoListRB = serializableExtra;
                imageInfoListRBs.add(serializableExtra);
                refreshUi();
            }
        }
    }

    /**
     * Gives the confirm button its enabled look only at exactly 15 digits; for example 14 digits
     * after stripping leaves it disabled. Runs on every text change and at the end of refreshUi.
     */
    private void isEnableButton() {
        boolean isNpwpValid = false;
        if (imageInfoListRB.getNoResult().length() == 15) {
            isNpwpValid = true;
        }
        GreatMBButtonView gbuConfirm = findViewById(R.id.gbvConfirm);
        gbuConfirm.updateEnabledColor(isNpwpValid);
    }

    /**
     * Same 15-digit rule as isEnableButton, returned as a boolean.
     */
    private boolean isValidate() {
        return imageInfoListRB.getNoResult().length() == 15;
    }

    /**
     * Rejects five number patterns. Each one shows the warning dialog and returns false, so the
     * caller skips the upload.
     */
    private boolean isValueValid() {
        // Builds "000000" through "999999" and rejects any number whose first six digits are one
        // repeated digit; for "111111234567890" the pass with i = 1 builds "111111" and matches.
        for (int i = 0; i < 10; i++) {
            String test = "";
            for (int i1 = 0; i1 < 6; i1++) {
                test = test + i;
            }
            if (imageInfoListRB.getNoResult().substring(0, 6).equalsIgnoreCase(test)) {
                showWarningDialog();
                return false;
            }
        }
        // A number starting with "1234567890", such as "123456789012345", is rejected.
        if (imageInfoListRB.getNoResult().substring(0, 10).equalsIgnoreCase("1234567890")) {
            showWarningDialog();
            return false;
        }
        // Three exact 15-digit values are rejected outright.
        if (imageInfoListRB.getNoResult().equalsIgnoreCase("990000000000009")) {
            showWarningDialog();
            return false;
        }
        if (imageInfoListRB.getNoResult().equalsIgnoreCase("990000000000999")) {
            showWarningDialog();
            return false;
        }
        if (imageInfoListRB.getNoResult().equalsIgnoreCase("999999999999000")) {
            showWarningDialog();
            return false;
        }

        return true;
    }

    private void showWarningDialog() {
        // A new host is made for each warning, and dialogFragmentShow keeps it so that the OK
        // action and onActionClickListener can hide it.
        dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
        NormalUiDialogBean normalUiDialogBean = NormalUiDialogBean.InstanceWithoutResId(
                "key dialog style 1",
                "",
                getString(R.string.mb2_dialog_pal_invalid_npwp),
                "");
        ArrayList<ButtonStyleDialog> buttonStyleDialogRowList = new ArrayList<>();
        buttonStyleDialogRowList.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_ok), "key action ok", UiObButtonBean.ButtonType.TYPE_1));
        normalUiDialogBean.addButtonRow(buttonStyleDialogRowList);
        normalUiDialogBean.setHasCrossBtn(false);
        dialogFragmentShow.show(normalUiDialogBean, new BaseDialogFragment.ButtonActionListener() {
            @Override
            public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
                // Only the OK action hides the warning.
                if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
                    dialogFragmentShow.hide();
                }
            }
        });
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
        // Handles the retake choice: capture opens the camera screen, upload opens the gallery
        // screen, and in both cases the dialog is closed afterwards.
        String tag = uiDialogBeanBase.getTag();
        if (tag.equals("key dialog npwp")) {
            if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action capture")) {
                goCamera(false);
            } else if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action upload")) {
                goUpload(false);
            }
        }
        // After showWarningDialog has run, dialogFragmentShow is set and is hidden here; before
        // that, the base activity's dialogFragment view is hidden instead.
        if (dialogFragmentShow != null) {
            dialogFragmentShow.hide();
        } else
            dialogFragment.setVisibility(View.GONE);
    }

    private void goPopOutSelectionType() {
        // onActionClickListener expects this dialog's actions under the "key dialog npwp" tag.
        dialogShow(DialogFactory.buildNpwpDialog(this));
    }

    private void refreshUi() {
        if (imageInfoListRB.getImageData() == null) {
            return;
        }
        ImageView imageView = findViewById(R.id.ivPreviewImg);
        imageView.setImageURI(Uri.parse(imageInfoListRB.getImageData().getPath()));
        // The stored bare digits are reformatted for display before they go into the input.
        String formatedNpwp = SHFormatter.NPWPFormat(imageInfoListRB.getNoResult());
        gilNpwpNumber.getContentInput().setText(formatedNpwp);
        isEnableButton();
    }

    private void goUpload(boolean comeFrom) {
        Intent intent = new Intent(this, PALNPWPGalleryActivity.class);
        // The "come from" flag goes to the gallery screen; retake always passes false.
        intent.putExtra("come from", comeFrom);
        startActivityForResult(intent, REQUEST_NPWP_INPUT);
    }

    private void goCamera(boolean comeFrom) {
        Intent intent = new Intent(this, PALNPWPCameraActivity.class);
        // REQUEST_NPWP is the code that onActivityResult checks for camera results.
        startActivityForResult(intent, PALoanUploadDocActivity.REQUEST_NPWP);
    }

    private void storeOCRImage_pal() {
        Loading.showLoading(this);
        // Sends the current bean, including the number the user edited; loading stays visible
        // until taskEndResult runs.
        new SetupWS().storeOCRImage_pal(imageInfoListRB, new SimpleSoapResult<SStoreOCRImage>(this) {
            @Override
            public void taskEndResult(SStoreOCRImage sStoreOCRImage) {
                Loading.cancelLoading();
                SubBeanImageUuidList subBeanImageUuidList = new SubBeanImageUuidList();
                subBeanImageUuidList.setData("NPWP", sStoreOCRImage.getUuid());
                // Any earlier NPWP uuid entry is removed before the new one is added; if the list
                // is null, a new list is made holding just this entry.
                if (imageUuidList != null) {
                    for (int i = 0; i < imageUuidList.size(); i++) {
                        if (imageUuidList.get(i).getDocType().equalsIgnoreCase("NPWP")) {
                            imageUuidList.remove(i);
                        }
                    }
                    imageUuidList.add(subBeanImageUuidList);
                } else {
                    imageUuidList = new ArrayList<>();
                    imageUuidList.add(subBeanImageUuidList);
                }

                // The upload document activity held in the static field is finished, and a fresh
                // one is started through nextWithRefreshSessionFinish.
                PALoanUploadDocActivity.activity.finish();
                Intent intent = new Intent(PALPicViewNpwpActivity.this, PALoanUploadDocActivity.class);
                nextWithRefreshSessionFinish(intent);
            }
        });
    }
}
