/*
 * Previews a spouse KTP image and collects its 16-digit number, checks that number with the
 * server, stores the image, then opens either the spouse identity input screen or the confirm
 * screen. setupData loads the image bean from saved state or the intent. setupLayout wires the
 * views and calls refreshUi, which fills the preview and attaches the confirm handler. Retake
 * opens a dialog whose capture or upload choice comes back through onActivityResult and swaps the
 * SPKTP entry in the inherited imageOptionalInfoListRBs. Confirm runs checkKtpNoWs, then
 * storeOCRImage, sharing slResultBean and imageUuidList across the secured loan flow.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.BaseSecuredLoanActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.SecuredLoanConfirmSpouseIdentityActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.SecuredLoanInputSpouseIdentityActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.SecuredLoanOptionalUploadDocActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery.SecuredLoanSKTPGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SStoreImage;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLInquiryCheckNik;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class SecuredLoanPicViewSKTPActivity extends BaseSecuredLoanActivity implements BaseDialogFragment.ButtonActionListener {

    /**
     * Extra key used both for the incoming intent bean and for the saved-instance bundle, so one
     * key restores the image either way.
     */
    public static final String KEY_DATA_SECURED_LOAN_SKTP = "key sktp result bean";

    /**
     * Inquiry status codes compared case-insensitively in checkKtpNoWs; each of these three sends
     * the user to manual spouse identity input instead of the confirm screen.
     */
    public static final String ERR_UNABLE_TO_VERIFY = "omni.99212";
    public static final String ERR_ID_NOT_VALID = "omni.09001";
    public static final String ERR_COME_TO_BRANCH = "omni.E3702";

    /**
     * Request code for the gallery upload; the OCR capture uses
     * SecuredLoanOptionalUploadDocActivity.REQUEST_SKTP_INPUT instead, and onActivityResult tells
     * the two apart by these codes.
     */
    public static final int REQUEST_SKTP_UPLOAD = 65;

    /**
     * Image bean shown in the preview; refreshUi reads its image path, and it is replaced by each
     * successful capture or upload.
     */
    private ImageInfoListRB imageInfoListRB;
    /**
     * Set by storeOCRImage to the last SPKTP entry found in imageOptionalInfoListRBs and handed to
     * FetchStoreImage; if no entry matches, it keeps its earlier value.
     */
    private ImageInfoListRB imageInfoListRBTemp;

    GreatMBButtonView gbvConfirm;
    GreatMBInputLayout gilKtpNumber;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the bean lets setupData restore the same preview after the activity is recreated,
        // rather than re-reading the intent.
        outState.putSerializable(KEY_DATA_SECURED_LOAN_SKTP, imageInfoListRB);
    }

    /**
     * Static reference to the most recently set up instance of this screen, assigned in setupData.
     */
    public static Activity activity;

    @Override
    protected void onDestroy() {
        // Clear the reference only when it still points to this instance, so a newer instance that
        // has already registered itself is not wiped out.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setupData() {
        activity = this;
        // Saved state takes priority over the intent so that a recreated screen keeps any image
        // the user picked after launch.
        if (savedInstanceState != null) {
            imageInfoListRB = (ImageInfoListRB) savedInstanceState.getSerializable(KEY_DATA_SECURED_LOAN_SKTP);
        } else {
            Intent dt = getIntent();
            imageInfoListRB = (ImageInfoListRB) dt.getSerializableExtra(KEY_DATA_SECURED_LOAN_SKTP);
        }
    }

    @Override
    protected void setupLayout() {
        setTopbarWhite();
        showBackForCancelUploadImage(imageInfoListRB, false);
        showTitle(getString(R.string.mb2_securedloan_lbl_sktp_title));

        GreatMBTextView gtvKtpSubtitle = findViewById(R.id.gtvKtpSubtitle);
        gtvKtpSubtitle.setText(getString(R.string.mb2_securedloan_lbl_sktp_subtitle));

        GreatMBTextView gtvTncMsg = findViewById(R.id.gtvTncMsg);
        gtvTncMsg.setText(getString(R.string.mb2_securedloan_lbl_sktp_tncDesc));

        gbvConfirm = findViewById(R.id.gbvConfirm);
        gilKtpNumber =  findViewById(R.id.gilKtpNumber);
        // isNumeric(16) is applied to the content input; the watcher below then enables confirm
        // only at exactly 16 characters, so a 15-digit entry leaves it disabled.
        gilKtpNumber.getContentInput().isNumeric(16);
        gilKtpNumber.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {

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
                // The dialog's button choice comes back through onActionClickListener, which
                // starts capture or upload.
                dialogShow(DialogFactory.buildSpouseKtpDialog(SecuredLoanPicViewSKTPActivity.this), null);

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
        // Cancelled or failed results are ignored, so the current preview and list stay unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SKTP_UPLOAD) {

                // Matched SPKTP entries are removed from the shared optional list before the new
                // bean is added, so the new upload takes the place of the previous spouse KTP.
                ImageInfoListRB resultBean = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_SECURED_LOAN_SKTP);
                for (int i = 0; i < imageOptionalInfoListRBs.size(); i++) {
                    if (imageOptionalInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("SPKTP")) {
                        imageOptionalInfoListRBs.remove(i);
                    }
                }
                imageInfoListRB = resultBean;
                imageOptionalInfoListRBs.add(resultBean);
                refreshUi();
            } else if (requestCode == SecuredLoanOptionalUploadDocActivity.REQUEST_SKTP_INPUT) {


                // Request code REQUEST_SKTP_INPUT is the OCR capture started from the KTP dialog. Its result is
                // handled the same way as a gallery upload.
                ImageInfoListRB resultBean = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_SECURED_LOAN_SKTP);
                for (int i = 0; i < imageOptionalInfoListRBs.size(); i++) {
                    if (imageOptionalInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("SPKTP")) {
                        imageOptionalInfoListRBs.remove(i);
                    }
                }
                imageInfoListRB = resultBean;
                imageOptionalInfoListRBs.add(resultBean);
                refreshUi();

            }
        }
    }


    @Override
    public void onActionClickListener(UIDialogBeanBase dialogBean) {

        // Only the ktp dialog tag is handled; whatever the tag, the dialog is dismissed after the
        // switch.
        switch (dialogBean.getTag()) {

            case "key dialog ktp":

                // Capture opens OCR with request code REQUEST_SKTP_INPUT; upload opens the gallery with
                // REQUEST_SKTP_UPLOAD. onActivityResult tells the two apart by these codes.
                if (dialogBean.getActionId().equalsIgnoreCase("key action capture")) {

                    Intent i = new Intent(this, OcrCaptureActivity.class);
                    i.putExtra("AutoFocus", true);
                    i.putExtra("come from", true);
                    i.putExtra("SCAN_MODE", 1);
                    startActivityForResult(i, SecuredLoanOptionalUploadDocActivity.REQUEST_SKTP_INPUT);

                } else if (dialogBean.getActionId().equalsIgnoreCase("key action upload")) {

                    Intent i = new Intent(this, SecuredLoanSKTPGalleryActivity.class);
                    i.putExtra("come from", true);
                    startActivityForResult(i, REQUEST_SKTP_UPLOAD);

                }
                break;

        }
        dialogDismiss();
    }

    private void refreshUi() {

        // Without image data the method returns before buttonConf runs, so the confirm button
        // never gets its click handler and the number field is not prefilled.
        if (imageInfoListRB.getImageData() == null) return;

        // Prefill from slResultBean so a number entered earlier in the flow reappears when the
        // screen is refreshed after a retake.
        if (!TextUtils.isEmpty(slResultBean.getSktpNumber())) {
            gilKtpNumber.getContentInput().setText(slResultBean.getSktpNumber());
        }

        ImageView previewImg = findViewById(R.id.ivPreviewImg);
        previewImg.setImageURI(Uri.parse(imageInfoListRB.getImageData().getPath()));

        /* enable confirm only when a KTP number is filled in */
        buttonConf();

    }

    private boolean isNonEmpty() {
        // Checks only that the field is not empty, not its length; the text watcher separately
        // requires 16 characters.
        return !TextUtils.isEmpty(gilKtpNumber.getContentInput().getText().toString());

    }

    private void buttonConf() {

        // Sets the initial button colour from the current field content; later edits are
        // recoloured by the text watcher.
        boolean isValid = isNonEmpty();

        if (isValid) {
            gbvConfirm.updateEnabledColor(true);
        } else {
            gbvConfirm.updateEnabledColor(false);
        }

        gbvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The number is stored in slResultBean before the server check, so later screens
                // and refreshUi see what the user typed even if the check fails.
                slResultBean.setSktpNumber(gilKtpNumber.getContentInput().getText().toString());
                checkKtpNoWs(gilKtpNumber.getContentInput().getText().toString());

            }
        });
    }


    /**
     * Check the spouse KTP number (NIK) with the server
     */
    private void checkKtpNoWs(String nik) {
        // The loading indicator shown here is cancelled in taskEndResult before storeOCRImage
        // shows its own.
        Loading.showLoading(this);
        SetupWS setupWs = new SetupWS();
        setupWs.securedLoanInquiryCheckNik(nik, true, new SimpleSoapResult<SSLInquiryCheckNik>(this) {

            @Override
            public void taskEndResult(SSLInquiryCheckNik result) {
                Loading.cancelLoading();
                // The inquiry result is kept on slResultBean for the next screens whatever its
                // status is.
                slResultBean.setSslInquiryCheckNikOptCheckSKTP(result);

                // Statuses omni.09001, omni.99212 and omni.E3702 all lead to storeOCRImage(true)
                // and the input screen; any other status, or a null one, leads to
                // storeOCRImage(false) and the confirm screen. For example, a result of omni.09001
                // opens SecuredLoanInputSpouseIdentityActivity.
                if (result.getInqNikStatus() != null && result.getInqNikStatus().equalsIgnoreCase(ERR_ID_NOT_VALID)) {
                    storeOCRImage(true);
                } else if (result.getInqNikStatus() != null && result.getInqNikStatus().equalsIgnoreCase(ERR_UNABLE_TO_VERIFY)) {
                    storeOCRImage(true);
                } else if (result.getInqNikStatus() != null && result.getInqNikStatus().equalsIgnoreCase(ERR_COME_TO_BRANCH)) {
                    storeOCRImage(true);
                } else {
                    storeOCRImage(false);
                }

            }
        });
    }


    /**
     * Store KTP Image From Gallery or Capture
     */

    private void storeOCRImage(final boolean isNavigateInput) {
        Loading.showLoading(this);

        // Loops over the whole list without stopping, so when several SPKTP entries exist the last
        // one is stored.
        for (ImageInfoListRB item : imageOptionalInfoListRBs) {
            if (item.getImageDocType().equalsIgnoreCase("SPKTP")) {
                imageInfoListRBTemp = item;
            }
        }


        // The typed KTP number is sent with the image, together with the module code from
        // getStoreImgModuleCode.
        FetchStoreImage fetchStoreImage = new FetchStoreImage(this, imageInfoListRBTemp, getStoreImgModuleCode(), gilKtpNumber.getContentInput().getText().toString(), false) {
            @Override
            public void result(SStoreImage result) {
                Loading.cancelLoading();

                SubBeanImageUuidList subBeanImageUuidList = new SubBeanImageUuidList();
                // The returned uuid is recorded under doc type SPKTP so the secured loan flow can
                // refer to the stored image.
                subBeanImageUuidList.setData("SPKTP", result.getUuid());
                // A null list is replaced by a new one holding just this entry; otherwise matched
                // SPKTP entries are removed first so the new uuid takes the place of the old one.
                if (imageUuidList != null) {
                    for (int i = 0; i < imageUuidList.size(); i++) {
                        if (imageUuidList.get(i).getDocType().equalsIgnoreCase("SPKTP")) {
                            imageUuidList.remove(i);
                        }
                    }
                    imageUuidList.add(subBeanImageUuidList);
                } else {
                    imageUuidList = new ArrayList<>();
                    imageUuidList.add(subBeanImageUuidList);
                }

                // The flag decided in checkKtpNoWs picks the next screen; this activity is not
                // finished, so back returns here.
                if (isNavigateInput) {
                    Intent nextLanding = new Intent(SecuredLoanPicViewSKTPActivity.this, SecuredLoanInputSpouseIdentityActivity.class);
                    startActivity(nextLanding);
                } else {
                    Intent nextLanding = new Intent(SecuredLoanPicViewSKTPActivity.this, SecuredLoanConfirmSpouseIdentityActivity.class);
                    startActivity(nextLanding);
                }
            }
        };
    }
}
