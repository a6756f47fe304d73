/*
 * Shows a preview of a captured or chosen KTP image with an editable 16-digit number, lets the
 * user retake the image, and submits the number and image for a secured loan. setupData loads the
 * image bean from saved state or the launching intent, then setupLayout builds the views and calls
 * refreshUi. Confirm runs the number check, then storeOCRImage, which records the returned uuid
 * and reopens the upload-document screen. Retake opens OCR capture or a gallery, and
 * onActivityResult swaps the new KTP bean into the inherited image list. Dialog tags and action
 * ids built by the prompt methods must match the strings onActionClickListener compares.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview;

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

import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.BaseSecuredLoanActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.SecuredLoanUploadDocActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery.SecuredLoanKTPGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SStoreImage;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLInquiryCheckNik;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Util;

import java.util.ArrayList;

/**
 * Secured Loan Start : Preview Image To Store OCR Captured Image
 */

public class SecuredLoanPicViewKTPActivity extends BaseSecuredLoanActivity implements BaseDialogFragment.ButtonActionListener {

    /**
     * Request codes for the gallery and OCR-capture screens; onActivityResult handles both the
     * same way.
     */
    public static final int REQUEST_KTP_UPLOAD = 80;
    public static final int REQUEST_KTP_INPUT = 64;

    /**
     * Extra key used for the launching intent, the saved instance state and the results returned
     * by the gallery and OCR screens.
     */
    public static final String KEY_DATA_SECURED_LOAN_KTP = "key ktp result bean";

    /**
     * Status codes from the number inquiry; checkKtpNoWs compares them ignoring case and shows a
     * different dialog for each, and any other status proceeds to storing the image.
     */
    public static final String ERR_ID_NOT_VALID = "omni.09001";
    public static final String ERR_UNABLE_TO_VERIFY = "omni.99212";
    public static final String ERR_COME_TO_BRANCH = "omni.E3702";

    /**
     * Static handle to the current instance, so storeOCRImage can finish it by reference;
     * onDestroy clears it.
     */
    public static Activity activity;

    GreatMBInputLayout gilKtpNumber;
    GreatMBButtonView gbvConfirm;

    /**
     * Bean for the KTP image being previewed; refreshUi reads its image path and OCR number.
     */
    private ImageInfoListRB imageInfoListRB;
    /**
     * KTP entry picked from the shared image list by storeOCRImage for upload.
     */
    private ImageInfoListRB imageInfoListRBTemp;

    /**
     * Dialog host from the most recent prompt method, hidden by the invalid-number actions.
     */
    private DialogFactory.DialogHost dialogFragmentShow;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the previewed bean across recreation; setupData reads it back under the same key.
        outState.putSerializable(KEY_DATA_SECURED_LOAN_KTP, imageInfoListRB);
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still points at this instance, so a newer instance that already
        // replaced the reference keeps it.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setupData() {
        activity = this;
        // Saved state wins over the intent, so a recreated screen shows the last replaced image
        // rather than the original one.
        if (savedInstanceState != null) {
            imageInfoListRB = (ImageInfoListRB) savedInstanceState.getSerializable(KEY_DATA_SECURED_LOAN_KTP);
        } else {
            imageInfoListRB = (ImageInfoListRB) getIntent().getSerializableExtra(KEY_DATA_SECURED_LOAN_KTP);
        }
    }

    @Override
    protected void setupLayout() {
        setTopbarWhite();
        // Passes the current bean and true to the inherited back handling for cancelling the
        // upload.
        showBackForCancelUploadImage(imageInfoListRB, true);
        showTitle(getString(R.string.mb2_securedloan_lbl_upload_ktp_title));


        ((GreatMBTextView) findViewById(R.id.gtvKtpSubtitle)).setText(getString(R.string.mb2_securedloan_lbl_upload_ktp_subtitle));
        ((GreatMBTextView) findViewById(R.id.gtvTncMsg)).setText(getString(R.string.mb2_securedloan_lbl_upload_ktp_tncMsg));
        gbvConfirm = findViewById(R.id.gbvConfirm);

        // Field length is set to 16 through isNumeric, the same length the watcher checks.
        gilKtpNumber = (GreatMBInputLayout) findViewById(R.id.gilKtpNumber);
        gilKtpNumber.getContentInput().isNumeric(16);

        gilKtpNumber.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                // Enabled colour follows exactly 16 characters here, e.g. 15 digits gives false
                // and 16 gives true; buttonConf uses a looser non-empty check when the screen
                // refreshes.
                if (s.toString().length() == 16) {
                    gbvConfirm.updateEnabledColor(true);
                } else {
                    gbvConfirm.updateEnabledColor(false);
                }
            }
        });
        findViewById(R.id.gbvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same choice dialog as goPopOutSelectionType; its tag maps to action
                // type 0 in onActionClickListener.
                dialogShow(DialogFactory.buildKtpDialog(SecuredLoanPicViewKTPActivity.this), null);
            }
        });

        refreshUi();
    }

    @Override
    public int innerContentId() {
        return R.layout.activity_review_your_ktp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and the current preview stays.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_KTP_UPLOAD) {
                ImageInfoListRB imageInfoRefereshUI = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_SECURED_LOAN_KTP);

                // Drops existing KTP entries from the shared list before adding the returned bean,
                // so the list carries the new image under type KTP.
                for (int i = 0; i < imageInfoListRBs.size(); i++) {
                    if (imageInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("KTP"))
                        imageInfoListRBs.remove(i);
                }

                // Assumes the result intent carries the bean under KEY_DATA_SECURED_LOAN_KTP;
                // refreshUi then dereferences it.
                imageInfoListRB = imageInfoRefereshUI;
                imageInfoListRBs.add(imageInfoListRB);

                refreshUi();
            } else if (requestCode == REQUEST_KTP_INPUT) {
                // Same replacement as the upload branch, for the OCR capture result.
                ImageInfoListRB imageInfoRefereshUI = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_SECURED_LOAN_KTP);

                for (int i = 0; i < imageInfoListRBs.size(); i++) {
                    if (imageInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("KTP"))
                        imageInfoListRBs.remove(i);
                }

                imageInfoListRB = imageInfoRefereshUI;
                imageInfoListRBs.add(imageInfoListRB);

                refreshUi();
            }
        }
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase bean) {
        int actionType;
        // Maps each dialog tag to an action type; tags must match those given in buildKtpDialog
        // and the prompt methods, and an unknown tag falls to -1 and only dismisses.
        switch (bean.getTag()) {
            case "key dialog ktp":
                actionType = 0;
                break;
            case "key dialog invalid ktp number":
                actionType = 1;
                break;
            case "key dialog unable to verify data":
                actionType = 2;
                break;
            case "key dialog branch":
                actionType = 3;
                break;
            default:
                actionType = -1;
                break;
        }
        switch (actionType) {
            case 0:
                //choose option
                if (bean.getActionId().equalsIgnoreCase("key action capture")) {
                    Intent openOCRScanIntent = new Intent(this, OcrCaptureActivity.class);
                    openOCRScanIntent.putExtra("AutoFocus", true);
                    openOCRScanIntent.putExtra("come from", true);
                    openOCRScanIntent.putExtra("SCAN_MODE", 1);
                    startActivityForResult(openOCRScanIntent, REQUEST_KTP_INPUT);
                } else if (bean.getActionId().equalsIgnoreCase("key action upload")) {
                    Intent openGalleryIntent = new Intent(this, SecuredLoanKTPGalleryActivity.class);
                    openGalleryIntent.putExtra("come from", true);
                    startActivityForResult(openGalleryIntent, REQUEST_KTP_UPLOAD);
                }
                break;
            case 1:
                //invalid number, please try again operation
                if (bean.getActionId().equalsIgnoreCase("key action retake picture")) {
                    // Hides the host set by promptDialogInvalidID before reopening the capture
                    // choice, so the two dialogs do not stack.
                    dialogFragmentShow.hide();
                    goPopOutSelectionType();
                } else if (bean.getActionId().equalsIgnoreCase("key action cancel")) {
                    dialogFragmentShow.hide();
                    backToAccountOverview();
                }
                break;
            case 2:
                //contact help desk operation
                if (bean.getActionId().equalsIgnoreCase("key action contact customer support")) {
                    // Dials only when CALL_PHONE is already granted; otherwise an error alert is
                    // shown and no permission request is made.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Intent i = new Intent(Intent.ACTION_CALL);
                        i.setData(Uri.parse("tel:" + MB2Util.OCBCPhoneNumber));
                        startActivity(i);
                        // Returns early, so dialogDismiss below is skipped on the call path.
                        return;
                    } else {
                        SHAlert.showErrorDialog(SecuredLoanPicViewKTPActivity.this, "Permission required.");
                    }
                }
                //try again later operation
                else if (bean.getActionId().equalsIgnoreCase("key action try again later")) {
                    backToAccountOverview();
                }
                break;
            case 3:
                if (bean.getActionId().equalsIgnoreCase("key action ok")) {
                    backToAccountOverview();
                }
                break;
            default:
                break;
        }
        // Runs for every tag and action except a placed call, including unmatched action ids.
        dialogDismiss();
    }

    private void refreshUi() {

        // A bean without image data leaves the number, preview and confirm listener as they were.
        if (imageInfoListRB.getImageData() == null) return;   //add this to prevent NPE

        // Number source: a null OCR result leaves the field untouched, an empty one falls back to
        // the number already stored in slResultBean if any, and any other value replaces the
        // field, e.g. "" with stored "3171…" shows the stored number.
        if (imageInfoListRB.getNoResult() != null) {
            if (imageInfoListRB.getNoResult().length() < 1) {
                if (!TextUtils.isEmpty(slResultBean.getKtpNumber())) {
                    gilKtpNumber.getContentInput().setText(slResultBean.getKtpNumber());
                }
            } else {
                gilKtpNumber.getContentInput().setText(imageInfoListRB.getNoResult());
            }
        }
        ImageView ivImage = (ImageView) findViewById(R.id.ivPreviewImg);
        // Loads the preview from the image file path as a URI.
        ivImage.setImageURI(Uri.parse(imageInfoListRB.getImageData().getPath()));

        buttonConf();
    }

    private boolean isNonEmpty() {
        // True for any non-empty text, regardless of length or digits.
        return !TextUtils.isEmpty(gilKtpNumber.getContentInput().getText().toString()) ? true : false;
    }

    private void buttonConf() {
        if (isNonEmpty()) {
            gbvConfirm.updateEnabledColor(true);
        } else {
            gbvConfirm.updateEnabledColor(false);
        }

        // The listener is set on each refresh, replacing the previous one; it reads the field at
        // click time.
        gbvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the typed number in the shared result bean before the inquiry, so it
                // survives even if the check fails.
                slResultBean.setKtpNumber(gilKtpNumber.getContentInput().getText().toString());
                checkKtpNoWs(gilKtpNumber.getContentInput().getText().toString());
            }
        });
    }

    private void checkKtpNoWs(String noKtp) {
        // Loading stays up until taskEndResult cancels it; storeOCRImage shows its own loading
        // next.
        Loading.showLoading(this);
        new SetupWS().securedLoanInquiryCheckNik(noKtp, false, new SimpleSoapResult<SSLInquiryCheckNik>(SecuredLoanPicViewKTPActivity.this) {
            @Override
            public void taskEndResult(SSLInquiryCheckNik sInquiryCheckNik) {
                Loading.cancelLoading();
                // Each status is null-checked before comparison; a null status reaches the final
                // branch and stores the image.
                if (sInquiryCheckNik.getInqNikStatus() != null && sInquiryCheckNik.getInqNikStatus().equalsIgnoreCase(ERR_ID_NOT_VALID)) {
                    promptDialogInvalidID(SecuredLoanPicViewKTPActivity.this);
                } else if (sInquiryCheckNik.getInqNikStatus() != null && sInquiryCheckNik.getInqNikStatus().equalsIgnoreCase(ERR_UNABLE_TO_VERIFY)) {
                    promptDialogConnectionError(SecuredLoanPicViewKTPActivity.this);
                } else if (sInquiryCheckNik.getInqNikStatus() != null && sInquiryCheckNik.getInqNikStatus().equalsIgnoreCase(ERR_COME_TO_BRANCH)) {
                    promptComeToBranch(SecuredLoanPicViewKTPActivity.this);
                } else {
                    storeOCRImage();
                }
            }
        });
    }

    private void storeOCRImage() {
        Loading.showLoading(this);

        // Takes the last KTP-typed entry in the shared list; with none, the field keeps whatever
        // it held before.
        for (ImageInfoListRB imageInfoListRB : imageInfoListRBs) {
            if (imageInfoListRB.getImageDocType().equalsIgnoreCase("KTP")) {
                imageInfoListRBTemp = imageInfoListRB;
            }
        }

        // Sends the picked image with the module code and the current field text as the number.
        new FetchStoreImage(SecuredLoanPicViewKTPActivity.this, imageInfoListRBTemp, getStoreImgModuleCode(), gilKtpNumber.getContentInput().getText().toString(), false) {
            @Override
            public void result(SStoreImage sStoreImage) {
                Loading.cancelLoading();
                SubBeanImageUuidList subBeanImageUuidList = new SubBeanImageUuidList();
                // Builds a KTP entry for the uuid returned by the store call.
                subBeanImageUuidList.setData("KTP", sStoreImage.getUuid());
                // Existing KTP uuids are removed before adding, so later screens read the newly
                // stored one; a null list is created first.
                if (imageUuidList != null) {
                    for (int i = 0; i < imageUuidList.size(); i++) {
                        if (imageUuidList.get(i).getDocType().equalsIgnoreCase("KTP")) {
                            imageUuidList.remove(i);
                        }
                    }

                    imageUuidList.add(subBeanImageUuidList);
                } else {
                    imageUuidList = new ArrayList<>();
                    imageUuidList.add(subBeanImageUuidList);
                }

                // Finishes this screen and any open upload-document screen, then starts a fresh
                // upload-document screen so it is rebuilt with the new uuid list.
                if (SecuredLoanPicViewKTPActivity.activity != null) {
                    SecuredLoanPicViewKTPActivity.activity.finish();
                }
                if (SecuredLoanUploadDocActivity.activity != null) {
                    SecuredLoanUploadDocActivity.activity.finish();
                }
                Intent backToUploadDocIntent = new Intent(SecuredLoanPicViewKTPActivity.this, SecuredLoanUploadDocActivity.class);
                startActivity(backToUploadDocIntent);
            }
        };
    }


    /**
     * Each prompt creates a new host on flDialogContainer and stores it in dialogFragmentShow,
     * replacing any earlier one.
     */
    protected void promptDialogInvalidID(BaseDialogFragment.ButtonActionListener listener) {
        dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
        // Tag "key dialog invalid ktp number" maps to action type 1; the empty string fills the
        // middle text slot.
        NormalUiDialogBean uiDialogBean = NormalUiDialogBean.InstanceNormal(
                "key dialog invalid ktp number",
                R.drawable.ic_id_not_valid,
                getResources().getString(R.string.mb2_dialog_invalid_ktp_number_title),
                "",
                getResources().getString(R.string.mb2_dialog_invalid_ktp_number_desc));

        ArrayList<ButtonStyleDialog> listBs = new ArrayList<>();
        listBs.add(new ButtonStyleDialog(
                getString(R.string.mb2_dialog_retakePic),
                "key action retake picture",
                UiObButtonBean.ButtonType.TYPE_1));

        // Retake and cancel sit in separate rows, one button each.
        ArrayList<ButtonStyleDialog> listCancel = new ArrayList<>();
        listCancel.add(new ButtonStyleDialog(
                getString(R.string.mb2_dialog_application_cancel),
                "key action cancel",
                UiObButtonBean.ButtonType.TYPE_1));


        uiDialogBean.addButtonRow(listBs);
        uiDialogBean.addButtonRow(listCancel);

        dialogFragmentShow.show(uiDialogBean, listener);
    }

    protected void promptDialogConnectionError(BaseDialogFragment.ButtonActionListener listener) {
        dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
        // Tag maps to action type 2; both actions send the user away from this screen if chosen.
        NormalUiDialogBean uiDialogBean = NormalUiDialogBean.InstanceNormal(
                "key dialog unable to verify data",
                R.drawable.ic_come_to_branch,
                getResources().getString(R.string.mb2_dialog_verify_unable_title),
                "",
                getResources().getString(R.string.mb2_dialog_verify_unable_desc));

        ArrayList<ButtonStyleDialog> listBs = new ArrayList<>();
        listBs.add(new ButtonStyleDialog(
                getString(R.string.mb2_dialog_contactCS),
                "key action contact customer support",
                UiObButtonBean.ButtonType.TYPE_1));

        ArrayList<ButtonStyleDialog> listTryLater = new ArrayList<>();
        listTryLater.add(new ButtonStyleDialog(
                getString(R.string.mb2_dialog_tryLater),
                "key action try again later",
                UiObButtonBean.ButtonType.TYPE_2));

        uiDialogBean.addButtonRow(listBs);
        uiDialogBean.addButtonRow(listTryLater);

        dialogFragmentShow.show(uiDialogBean, listener);
    }

    protected void promptComeToBranch(BaseDialogFragment.ButtonActionListener listener) {
        dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
        NormalUiDialogBean uiDialogBean
                = NormalUiDialogBean.InstanceNormal(
                "key dialog branch",
                R.drawable.ic_come_to_branch,
                getString(R.string.mb2_nti_lbl_come_to_branch),
                "",
                getString(R.string.mb2_nti_lbl_come_to_branch_subtitle_2));
        // Cross action is turned off, so OK is the one action offered, which returns to the
        // account overview.
        uiDialogBean.setCrossAction(false);

        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                getString(R.string.mb2_dialog_ok),
                "key action ok",
                UiObButtonBean.ButtonType.TYPE_1));
        dialogFragmentShow.show(uiDialogBean, listener);
    }

    private void goPopOutSelectionType() {
        // Reopens the capture-or-upload choice after an invalid-number result, matching the retake
        // button.
        dialogShow(DialogFactory.buildKtpDialog(SecuredLoanPicViewKTPActivity.this), null);
    }
}
