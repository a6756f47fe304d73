/*
 * Previews a KTP image and its scanned number, and lets the user edit the number before going on
 * to ActivityBOIDPersonalInformation. The current ImageInfoListRB comes from saved state or from
 * the launching intent. refreshUi copies it into the image view and the number field. The confirm
 * button is enabled only when the number has exactly 16 characters. Retake opens a choice dialog
 * that leads either to the OCR camera or to the gallery. Either result replaces the old KTP
 * entries in the inherited imageInfoListRBs list and refreshes the screen. Dialog buttons reach
 * onActionClickListener by tag, or reach the callbacks that the prompt methods pass in.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.preview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadBOID.ActivityBOIDPersonalInformation;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.gallery.PALKTPGalleryActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing ButtonActionListener routes dialog button clicks into onActionClickListener.
 */
public class DashboardPicViewKTPActivity extends BaseActivityDashboardEnhancement implements BaseDialogFragment.ButtonActionListener {

    /**
     * Serves as the extra key for the launching intent, for results from the camera and gallery
     * screens, and for saved instance state.
     */
    public static final String KEY_DATA_KTP = "key ktp result bean";
    public static final String ERR_ID_NOT_VALID = "omni.09001";
    public static final String ERR_UNABLE_TO_VERIFY = "omni.99212";
    public static final String ERR_COME_TO_BRANCH = "omni.E3702";
    /**
     * The two request codes let onActivityResult tell a gallery upload (80) from a camera capture
     * (64).
     */
    public static final int REQUEST_KTP_UPLOAD = 80;
    public static final int REQUEST_KTP_INPUT = 64;
    private ImageInfoListRB imageInfoListRB;
    private UiDialogHelper.DialogFragmentShow dialogFragmentShow;
    private int count = 0;


    /**
     * Holds the most recently set-up instance of this screen. It is assigned in setupData.
     */
    public static Activity activity;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_KTP, imageInfoListRB);
    }

    @Override
    public int innerContentId() {
        return R.layout.activity_dashboard_picview_ktp;
    }

    @Override
    protected void setupData() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_CANCELED, returnIntent);
                finish();
            }
        });

        activity = DashboardPicViewKTPActivity.this;

        // Saved state wins over the intent, so an image picked after launch survives recreation.
        // Without this order, the screen would fall back to the first image.
        if (savedInstanceState != null) {
            imageInfoListRB = (ImageInfoListRB) savedInstanceState.getSerializable(KEY_DATA_KTP);
        } else {
            imageInfoListRB = (ImageInfoListRB) getIntent().getSerializableExtra(KEY_DATA_KTP);
        }
    }

    @Override
    protected void setupLayout() {
        setTopbarWhite();
        showTitle(getString(R.string.mb2_dashboard_upload_bo_looking_good));
        buttonConf();
        gilKtpNumber = findViewById(R.id.gilKtpNumber);
        gilKtpNumber.getContentInput().isNumeric(16);
        gilKtpNumber.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                // The watcher reacts to length only. For example, 15 characters disables confirm
                // and 16 enables it.
                if (s.toString().length() == 16) {
                    gbvConfirm.updateEnabledColor(true);
                } else {
                    gbvConfirm.updateEnabledColor(false);
                }
            }
        });

        GreatMBButtonView gbvRetake = findViewById(R.id.gbvRetake);
        gbvRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPopOutSelectionType();
            }
        });

        gbvRetake.setText(getString(R.string.mb2_share_lbl_retake).toUpperCase());
        // The setText calls inside refreshUi fire the watcher above, so the confirm button's state
        // follows the loaded number.
        refreshUi();
    }

    /**
     * Assigned in buttonConf and toggled by the text watcher as the number changes.
     */
    GreatMBButtonView gbvConfirm;

    /**
     * Copies the current bean into the screen. It returns early when there is no image data, which
     * leaves the number field and the preview as they were.
     */
    private void refreshUi() {
        if (imageInfoListRB.getImageData() == null) {
            return;
        }

        // This local looks up the same view as the gilKtpNumber field.
        GreatMBInputLayout gilKtpNumber = findViewById(R.id.gilKtpNumber);
        if (imageInfoListRB.getNoResult() != null) {
            gilKtpNumber.getContentInput().setText(imageInfoListRB.getNoResult());
        }else{
            // Clearing the field when the new scan has no number removes the previous value.
            // Through the watcher, it also disables confirm.
            gilKtpNumber.getContentInput().setText("");
        }

        ImageView ivPreviewImg = findViewById(R.id.ivPreviewImg);
        // The stored path is parsed as a URI and loaded straight into the preview.
        ivPreviewImg.setImageURI(Uri.parse(imageInfoListRB.getImageData().getPath()));
    }

    /**
     * Returns true only when the scanned number is neither null nor an empty string.
     */
    private boolean isNonEmpty() {
        return !TextUtils.isEmpty(imageInfoListRB.getNoResult());
    }

    private void buttonConf() {
        gbvConfirm = findViewById(R.id.gbvConfirm);
        // Sets the starting state from the stored number. A null number makes isNonEmpty false, so
        // length() is never called on it. A 16-character number enables the button.
        if (isNonEmpty() && imageInfoListRB.getNoResult().length() == 16) {
            gbvConfirm.updateEnabledColor(true);
        } else {
            gbvConfirm.updateEnabledColor(false);
        }

        gbvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the current field text into the inherited userInputUploadBONumber, then
                // starts the next screen without waiting for a result. This screen stays on the
                // back stack.
                userInputUploadBONumber = gilKtpNumber.getContentInput().getText().toString();
                Intent intentBO = new Intent(DashboardPicViewKTPActivity.this, ActivityBOIDPersonalInformation.class);
                startActivity(intentBO);
            }
        });

        gbvConfirm.setText(getString(R.string.mb2_dashboard_upload_bo_next).toUpperCase());
    }

    private void checkKTPNumber(String noKTP){
        Loading.showLoading(this);
    }

    /**
     * Shows the capture-or-upload dialog. A dialog tagged "key dialog ktp" has its choices handled
     * in onActionClickListener as flag 3.
     */
    private void goPopOutSelectionType() {
        dialogShow(DialogFactory.buildKtpDialog(this));
    }

    /**
     * Opens the OCR camera for REQUEST_KTP_INPUT and then dismisses the dialog. The result comes
     * back through onActivityResult.
     */
    private void goCamera(boolean comeFrom) {
        Intent intent = new Intent(this, OcrCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        intent.putExtra("come from", false);
        intent.putExtra("SCAN_MODE", 1);
        startActivityForResult(intent, REQUEST_KTP_INPUT);

        dialogDismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled camera or gallery screen leaves the current bean
        // and the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_KTP_UPLOAD) {
                ImageInfoListRB imageInfoListRBInner = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_KTP);
                // Removes every entry whose doc type is "KTP", ignoring case. The i-- keeps the
                // element that shifts into index i from being skipped. For [KTP, KTP, NPWP], the
                // loop removes index 0, steps back, then checks the second KTP at index 0, removes
                // it, and keeps NPWP.
                for( int i = 0; i < imageInfoListRBs.size(); i++){
                    if(imageInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("KTP")){
                        imageInfoListRBs.remove(i--);
                    }
                }

                // The new result becomes the current bean and is appended to the list, taking the
                // place of the removed KTP entries.
                imageInfoListRB = imageInfoListRBInner;
                imageInfoListRBs.add(imageInfoListRB);

                refreshUi();
            }else if (requestCode == REQUEST_KTP_INPUT) {
                ImageInfoListRB imageInfoListRBInner = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_KTP);
                for( int i = 0; i < imageInfoListRBs.size(); i++){
                    if(imageInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("KTP")){
                        imageInfoListRBs.remove(i--);
                    }
                }

                imageInfoListRB = imageInfoListRBInner;
                imageInfoListRBs.add(imageInfoListRB);
                refreshUi();
            }
        }
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
        int flag;
        switch (uiDialogBeanBase.getTag()) {
            case "key dialog ktp":
                flag = 3;
                break;
            case "key dialog invalid ktp number":
                flag = 0;
                break;
            case "key dialog unable to verify data":
                flag = 1;
                break;
            case "key dialog data not match":
                flag = 2;
                break;
            default:
                flag = -1;
        }
        switch (flag) {
            case 0:
                if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action retake picture")) {
                    dialogDismiss();
                    goPopOutSelectionType();
                } else if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action cancel")) {

                }
                break;

            case 1:
                if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action contact customer support")) {
                    String phoneNumber = MB2Util.OCBCPhoneNumber;
                    // A call is placed only when CALL_PHONE is already granted. The number comes
                    // from MB2Util.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        startActivity(intent);
                        // the dialog stays open while the call is placed
                        return;
                    } else {
                        // With no permission, an error alert is shown and the switch then falls
                        // through to dialogDismiss.
                        SHAlert.showErrorDialog(DashboardPicViewKTPActivity.this, "Permission required.");
                    }
                } else if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action try again later")) {
                }
                break;
            case 2:
                if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
                    backToAccountOverview();
                }
                break;
            // Capture opens the OCR camera for REQUEST_KTP_INPUT. Upload opens
            // PALKTPGalleryActivity for REQUEST_KTP_UPLOAD. Both results arrive in
            // onActivityResult.
            case 3:
                if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action capture")) {
                    Intent intent = new Intent(this, OcrCaptureActivity.class);
                    intent.putExtra("AutoFocus", true);
                    intent.putExtra("come from", true);
                    intent.putExtra("SCAN_MODE", 1);
                    startActivityForResult(intent, REQUEST_KTP_INPUT);
                } else if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action upload")) {
                    Intent intent = new Intent(this, PALKTPGalleryActivity.class);
                    intent.putExtra("come from", true);
                    startActivityForResult(intent, REQUEST_KTP_UPLOAD);
                }
                break;
            default:
        }
        // Runs after every handled case, and after a "key action cancel" on the invalid-number
        // dialog, which does nothing else.
        dialogDismiss();
    }


    /**
     * Builds the dialog tagged "key dialog invalid ktp number" with two single-button rows. The
     * action ids match those checked in promptDialogInvalidID and in flag 0 of
     * onActionClickListener.
     */
    protected void showDialogInvalidID(ShareDialogUiFragment.OnShareDialogFragmentCallback options) {
        // Each show method replaces dialogFragmentShow. The prompt callbacks therefore dismiss the
        // dialog that was shown most recently.
        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);
        NormalUiDialogBean normalUiDialogBean;
        normalUiDialogBean =
                NormalUiDialogBean.InstanceNormal("key dialog invalid ktp number",
                        R.drawable.ic_id_not_valid, getResources().getString(R.string.mb2_dialog_invalid_ktp_number_title),
                        "", getResources().getString(R.string.mb2_dialog_invalid_ktp_number_desc));

        ArrayList<ButtonStyleDialog> retakePhoto = new ArrayList<>();
        retakePhoto.add(
                new ButtonStyleDialog(getString(R.string.mb2_dialog_retakePic), "key action retake picture",
                        UiObButtonBean.ButtonType.TYPE_1));
        ArrayList<ButtonStyleDialog> cancelBtnToUi = new ArrayList<>();
        cancelBtnToUi.add(
                new ButtonStyleDialog(getString(R.string.mb2_dialog_application_cancel), "key action cancel",
                        UiObButtonBean.ButtonType.TYPE_1));
        normalUiDialogBean.addButtonRow(retakePhoto);
        normalUiDialogBean.addButtonRow(cancelBtnToUi);
        dialogFragmentShow.dialogShow(normalUiDialogBean, options);
    }

    protected void promptDialogInvalidID() {
        // Retake dismisses this dialog and reopens the selection dialog. Cancel dismisses it and
        // finishes the screen. Any other action leaves the dialog open, because this callback has
        // no final dismiss.
        showDialogInvalidID((UIDialogBeanBase uiDialogBeanBase) -> {
            switch (uiDialogBeanBase.getTag()) {
                case "key dialog invalid ktp number":
                    if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action retake picture")) {
                        dialogFragmentShow.dialogDismiss();
                        goPopOutSelectionType();
                    } else if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action cancel")) {
                        dialogFragmentShow.dialogDismiss();
                        finish();
                    }
                    break;
            }
        });
    }


    /**
     * Builds the dialog tagged "key dialog unable to verify data". Contact support is a TYPE_1
     * button and try again later is a TYPE_2 button, each on its own row.
     */
    protected void showDialogConnectionError(ShareDialogUiFragment.OnShareDialogFragmentCallback options) {
        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);
        NormalUiDialogBean normalUiDialogBean;
        normalUiDialogBean =
                NormalUiDialogBean.InstanceNormal("key dialog unable to verify data",
                        R.drawable.ic_come_to_branch, getResources().getString(R.string.mb2_dialog_verify_unable_title),
                        "", getResources().getString(R.string.mb2_dialog_verify_unable_desc));

        ArrayList<ButtonStyleDialog> contactRow = new ArrayList<>();
        contactRow.add(
                new ButtonStyleDialog(getString(R.string.mb2_dialog_contactCS), "key action contact customer support",
                        UiObButtonBean.ButtonType.TYPE_1));
        ArrayList<ButtonStyleDialog> cancelBtnToUi = new ArrayList<>();
        cancelBtnToUi.add(
                new ButtonStyleDialog(getString(R.string.mb2_dialog_tryLater), "key action try again later",
                        UiObButtonBean.ButtonType.TYPE_2));
        normalUiDialogBean.addButtonRow(contactRow);
        normalUiDialogBean.addButtonRow(cancelBtnToUi);
        dialogFragmentShow.dialogShow(normalUiDialogBean, options);
    }

    protected void promptDialogConnectionError() {
        // After any handled action except a placed call, the callback falls through to the final
        // dismiss.
        showDialogConnectionError((UIDialogBeanBase uiDialogBeanBase) -> {
            switch (uiDialogBeanBase.getTag()) {
                case "key dialog unable to verify data":
                    if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action contact customer support")) {
                        String phoneNumber = MB2Util.OCBCPhoneNumber;
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + phoneNumber));
                            startActivity(intent);
                            // Returning here skips the dismiss, so the dialog stays up while the
                            // call is made.
                            return;
                        } else {
                            SHAlert.showErrorDialog(DashboardPicViewKTPActivity.this, "Permission required.");
                        }
                    } else if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action try again later")) {
                        // Finishes the screen. The dismiss below still runs afterward.
                        finish();
                    }
                    break;
            }
            dialogFragmentShow.dialogDismiss();
        });
    }

    /**
     * Builds the dialog tagged "key dialog branch" with a single OK button whose action id is "key
     * action ok".
     */
    protected void showDialogComeToBranch(ShareDialogUiFragment.OnShareDialogFragmentCallback options) {
        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);
        NormalUiDialogBean normalUiDialogBean;
        normalUiDialogBean =
                NormalUiDialogBean.InstanceNormal("key dialog branch",
                        R.drawable.ic_come_to_branch, getString(R.string.mb2_nti_lbl_come_to_branch),
                        "", getString(R.string.mb2_nti_lbl_come_to_branch_subtitle_2));

        List<ButtonStyleDialog> buttonStyleDialogList = new ArrayList<>();
        buttonStyleDialogList.add(
                new ButtonStyleDialog(getString(R.string.mb2_dialog_continue), "key action ok",
                        UiObButtonBean.ButtonType.TYPE_1));
        normalUiDialogBean.setCrossAction(false);
        normalUiDialogBean.addButtonSingleRow(new ButtonStyleDialog(getString(R.string.mb2_dialog_ok), "key action ok",
                UiObButtonBean.ButtonType.TYPE_1));
        dialogFragmentShow.dialogShow(normalUiDialogBean, options);
    }

    protected void promptComeToBranch() {
        // OK finishes the screen. The dialog is dismissed after any action.
        showDialogComeToBranch((UIDialogBeanBase uiDialogBeanBase) -> {
            switch (uiDialogBeanBase.getTag()) {
                case "key dialog branch":
                    if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
                        finish();
                    }
                    break;
            }
            dialogFragmentShow.dialogDismiss();
        });
    }

    /**
     * Assigned in setupLayout. The confirm click listener reads it when clicked.
     */
    GreatMBInputLayout gilKtpNumber;

    @Override
    protected void dialogDismiss() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
        dialogFragment.setVisibility(View.GONE);
    }
}
