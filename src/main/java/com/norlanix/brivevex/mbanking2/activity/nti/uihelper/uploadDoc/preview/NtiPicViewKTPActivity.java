/*
 * Shows a captured or picked KTP image beside a form of identity fields, checks the entered KTP
 * number with the server, then uploads the image before moving to the next document page. The
 * image bean arrives as the KEY_DATA_KTP intent extra or from saved state. A retake goes through a
 * choice dialog to the OCR camera or the gallery, and their results replace the KTP entry in the
 * shared image list and redraw the preview. Text watchers, the gender picker and the date picker
 * all feed checkValidation, which copies the values that the check call sends. The confirm button
 * runs checkKTPNumber, whose success handler stores the inputs on the intent bean and calls
 * storeImage, while known error codes open dedicated dialogs instead.
 */
package com.norlanix.brivevex.mbanking2.activity.nti.uihelper.uploadDoc.preview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHCalendarDialog;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.nti.BaseNtiActivity;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiUploadDocumentsActivity_Page3Optional;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.gallery.PALKTPGalleryActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiInquiryCheckNik;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SStoreImage;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Util;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Extends BaseNtiActivity, which provides the setupData and setupLayout hooks, the intent beans
 * and the shared imageInfoListRBs and imageUuidList used here. As a ButtonActionListener it
 * receives the taps of the retake choice dialog.
 */
public class NtiPicViewKTPActivity extends BaseNtiActivity implements BaseDialogFragment.ButtonActionListener {

    /**
     * Request codes checked in onActivityResult: REQUEST_KTP_UPLOAD marks a gallery pick and
     * REQUEST_KTP_INPUT an OCR camera capture, and both results are handled the same way.
     */
    public static final int REQUEST_KTP_UPLOAD = 0x50;
    public static final int REQUEST_KTP_INPUT = 0x40;
    /**
     * One key serves for the image bean in the start intent, in the saved instance state and in
     * the result intents from the camera and gallery screens.
     */
    public static final String KEY_DATA_KTP = "key ktp result bean";

    /**
     * Status codes from the NIK check that taskEndServerError turns into specific dialogs; any
     * other code goes to the inherited error handling in SimpleSoapResult.
     */
    public static final String ERR_OMNI_09001 = "omni.09001";
    public static final String ERR_COME_TO_BRANCH = "omni.E3702";
    public static final String ERR_OMNI_99212 = "omni.99212";
    public static final String ERR_MIB_185 = "MIB.0000185";
    public static final String ERR_MIB_187 = "MIB.0000187";
    public static final String ERR_MIB_188 = "MIB.0000188";

    GreatMBButtonView gbvConfirm;
    GreatMBInputLayout gilKtpNumber;
    GreatMBInputLayout gilFullName;
    GreatMBInputLayout gilKtpMotherMaidenName;
    GreatMBInputLayout gilPlaceOfBirth;

    GreatMBTextLayout gtlGender;
    GreatMBTextLayout gtlBirthDate;

    /**
     * Bean for the KTP image shown in the preview; each camera or gallery result replaces it, and
     * it is saved across recreation.
     */
    private ImageInfoListRB imageInfoListRB;
    /**
     * The KTP entry that storeImage finds in imageInfoListRBs; this is the bean actually uploaded.
     */
    private ImageInfoListRB imageInfoListRBTemp;

    /**
     * Static handle to the live instance, set in setupData and cleared in onDestroy.
     */
    public static Activity activity;

    /**
     * Helper for the error dialog on screen. Each showDialog method replaces it, so a prompt
     * callback dismisses the dialog it opened.
     */
    private UiDialogHelper.DialogFragmentShow dialogFragmentShow;
    /**
     * Values sent to ntiInquiryCheckNik. Name, mother's maiden name and place of birth are copied
     * by checkValidation only when every field passes, gender holds the server code L or P, and
     * the birth date is the dd-MM-yyyy text.
     */
    String ntiCheckNikFullName;
    String ntiCheckNikGenderIndexID;
    String ntiCheckNikMotherMaidenName;
    String ntiCheckNikPlaceOfBirth;
    String ntiCheckNikBirthDate;
    private int count = 0;

    @Override
    public int innerContentId() {return R.layout.activity_nti_picview_ktp;}

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the image bean is saved, under the same key setupData reads it back from.
        outState.putSerializable(KEY_DATA_KTP,imageInfoListRB);
    }

    @Override
    protected void setupData() {
        activity = this;
        // After recreation the saved bean takes precedence over the intent extra, so a KTP retaken
        // after the activity started is kept.
        if (savedInstanceState != null) imageInfoListRB= (ImageInfoListRB) savedInstanceState.getSerializable(KEY_DATA_KTP);
        else imageInfoListRB = (ImageInfoListRB) getIntent().getSerializableExtra(KEY_DATA_KTP);
    }

    @Override
    protected void onDestroy() {
        // The static handle is cleared only if it still points to this instance, so a newer
        // instance that has already set it keeps its reference.
        if (activity == this) activity = null;
        super.onDestroy();
    }



    @Override
    protected void setupLayout() {
        setTopbarWhite();
        showTitle(getString(R.string.mb2_nti_lbl_review_ktp_title));

        gilKtpNumber = findViewById(R.id.gilKtpNumber);
        // checkValidation enables confirm only when this field holds exactly 16 characters, and
        // each change re-runs that check.
        gilKtpNumber.getContentInput().isNumeric(16);
        gilKtpNumber.getContentInput().addTextChangedListener(new SHTextWatchBase(){
            @Override
            public void afterTextChanged(Editable s) {
                checkValidation();
            }
        });

        gilFullName = findViewById(R.id.gilFullName);
        // A typed or pasted chunk is accepted only when it is made entirely of letters and spaces;
        // otherwise nothing is inserted, so pasting "Ann 2" is dropped whole rather than trimmed
        // to "Ann ". An empty source, as for a deletion, passes through, and the LengthFilter caps
        // the text at 30 characters.
        gilFullName.getContentInput().setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) { // for backspace
                    return source;
                }
                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }
                return "";
            }
        },new InputFilter.LengthFilter(30)});

        gilFullName.getContentInput().addTextChangedListener(new SHTextWatchBase(){
            @Override
            public void afterTextChanged(Editable s) {
                checkValidation();
            }
        });

        gilKtpMotherMaidenName = findViewById(R.id.gilKtpMotherMaidenName);
        // Same letters-and-spaces filter and 30-character cap as the full name field.
        gilKtpMotherMaidenName.getContentInput().setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) { // for backspace
                    return source;
                }
                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }
                return "";
            }
        },new InputFilter.LengthFilter(30)});
        gilKtpMotherMaidenName.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                checkValidation();
            }
        });

        gilPlaceOfBirth = findViewById(R.id.gilPlaceOfBirth);
        // Same letters-and-spaces filter and 30-character cap as the full name field.
        gilPlaceOfBirth.getContentInput().setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) { // for backspace
                    return source;
                }
                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }
                return "";
            }
        },new InputFilter.LengthFilter(30)});
        gilPlaceOfBirth.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                checkValidation();
            }
        });

        // Gender and birth date are picked from dialogs rather than typed, so their selection
        // handlers call checkValidation themselves.
        gtlGender = (GreatMBTextLayout) findViewById(R.id.gtlGender);
        gtlGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popOutGender();
            }
        });

        gtlBirthDate = (GreatMBTextLayout) findViewById(R.id.gtlBirthDate);
        gtlBirthDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayDate();
            }
        });

        GreatMBButtonView gbvRetake = findViewById(R.id.gbvRetake);
        gbvRetake.setText(getString(R.string.mb2_share_lbl_retake).toUpperCase());
        // Retake opens the camera-or-gallery choice, and the chosen screen reports back through
        // onActivityResult.
        gbvRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goPopOutSelectionType();
            }
        });
        gbvConfirm = findViewById(R.id.gbvConfirm);
        gbvConfirm.setText(getString(R.string.mb2_share_lbl_confirm).toUpperCase());
        // The KTP number is read from the field at tap time, while the other values come from the
        // ntiCheckNik fields last filled by checkValidation, the pickers or the cache.
        gbvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkKTPNumber(gilKtpNumber.getContentInput().getText().toString());
            }
        });
        // Runs last because refreshUi writes into the views looked up above.
        refreshUi();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the current image and list untouched; on RESULT_OK the result
        // intent is read directly.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_KTP_UPLOAD) {
                // The returned bean replaces the KTP entry in the shared imageInfoListRBs list,
                // which storeImage later searches for the image to upload.
                imageInfoListRB = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_KTP);

                for (int i = 0; i < imageInfoListRBs.size(); i++) {
                    if (imageInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("KTP")) {
                        imageInfoListRBs.remove(i);
                    }
                }
                imageInfoListRBs.add(imageInfoListRB);

                refreshUi();
            } else if (requestCode == REQUEST_KTP_INPUT) {
                // Camera result, handled exactly like the gallery result above.
                imageInfoListRB = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_KTP);

                for (int i = 0; i < imageInfoListRBs.size(); i++) {
                    if (imageInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("KTP")) {
                        imageInfoListRBs.remove(i);
                    }
                }
                imageInfoListRBs.add(imageInfoListRB);

                refreshUi();
            }
        }
    }
    /**
     * Tag and action ids of the dialog built by DialogFactory.buildKtpDialog;
     * onActionClickListener compares them as strings.
     */
    private static final String DIALOG_KTP_TAG = "key dialog ktp";
    private static final String DIALOG_KTP_ACTION_CAMERA = "key action capture";
    private static final String DIALOG_KTP_ACTION_GALLERY = "key action upload";

    @Override
    public void onActionClickListener(UIDialogBeanBase baseBean) {
        // The camera action opens OCR capture with REQUEST_KTP_INPUT, and the gallery action opens
        // the KTP gallery with REQUEST_KTP_UPLOAD, both with "come from" set to true. Any other
        // tag or action only dismisses the dialog.
        switch (baseBean.getTag()) {
            case DIALOG_KTP_TAG:
                if (baseBean.getActionId().equalsIgnoreCase(DIALOG_KTP_ACTION_CAMERA)) {
                    Intent intent = new Intent(this, OcrCaptureActivity.class);
                    intent.putExtra("AutoFocus", true);
                    intent.putExtra("come from", true);
                    intent.putExtra("SCAN_MODE", 1);
                    startActivityForResult(intent, REQUEST_KTP_INPUT);
                } else if (baseBean.getActionId().equalsIgnoreCase(DIALOG_KTP_ACTION_GALLERY)) {
                    Intent intent = new Intent(this, PALKTPGalleryActivity.class);
                    intent.putExtra("come from", true);
                    startActivityForResult(intent, REQUEST_KTP_UPLOAD);
                }
                break;
        }
        dialogDismiss();
    }

    /**
     * Called from setupLayout and after each new image. Setting the input texts fires the watchers
     * from setupLayout, so checkValidation runs and can fill the ntiCheckNik fields from the
     * cached text.
     */
    private void refreshUi() {
        // When the user chose to continue a cached application, the form is prefilled from that
        // cache, including the gender and birth date fields sent to the check.
        if (iniIntentBean().isUserChoosedToContinueCache()) {
            // The cache stores gender as L or P, while the gender list keys are M and F. For
            // example, cached "P" becomes "F" here to look up the display label, while
            // ntiCheckNikGenderIndexID keeps "P" for the check. Any other cached value leaves
            // gender empty, so no label is set.
            String gender = "";
            if (iniIntentBean().getNtiCache().getNtiCache().getGender().equalsIgnoreCase("L")) {
                gender = "M";
            } else if (iniIntentBean().getNtiCache().getNtiCache().getGender().equalsIgnoreCase("P")) {
                gender = "F";
            }
            ntiCheckNikGenderIndexID = iniIntentBean().getNtiCache().getNtiCache().getGender();

            List<MapPojo> maps = new ArrayList<MapPojo>(intentResultBean.getsNtiStep1().getLsParamGender());
            // Every entry whose key matches sets the label; with no match gtlGender keeps its
            // current text.
            for (int i = 0; i < maps.size(); i++) {
                MapPojo pojo = maps.get(i);
                if (pojo.getKey().equalsIgnoreCase(gender)) {
                    gtlGender.setContentText(pojo.getValue());
                }
            }
            gilFullName.getContentInput().setText(iniIntentBean().getNtiCache().getNtiCache().getFullName());
            gilKtpMotherMaidenName.getContentInput().setText(iniIntentBean().getNtiCache().getNtiCache().getMotherMaidenName());
            gilPlaceOfBirth.getContentInput().setText(iniIntentBean().getNtiCache().getNtiCache().getPlaceOfBirth());
            gtlBirthDate.setContentText(iniIntentBean().getNtiCache().getNtiCache().getBirthDate());
            ntiCheckNikBirthDate = iniIntentBean().getNtiCache().getNtiCache().getBirthDate();
        }

        // Without image data there is nothing to preview, but the prefill above has already been
        // applied.
        if (imageInfoListRB.getImageData() == null) return;

        ImageView ivPreviewImg = findViewById(R.id.ivPreviewImg);
        // The stored path is parsed as a URI and loaded straight into the preview view.
        Uri uri = Uri.parse(imageInfoListRB.getImageData().getPath());
        ivPreviewImg.setImageURI(uri);
    }

    private boolean isNonEmpty(){
        return !TextUtils.isEmpty(imageInfoListRB.getNoResult());
    }


    /**
     * Before the call, a KTP entry with the placeholder uuid "uuid" is added after earlier KTP
     * entries are removed; storeImage swaps in the server uuid once the upload succeeds.
     */
    private void checkKTPNumber(final String ktpNo) {
        Loading.showLoading(this);
        SubBeanImageUuidList imageUuidListBean = new SubBeanImageUuidList();
        imageUuidListBean.setData("KTP", "uuid");

        if (imageUuidList != null) {
            for (int i = 0; i < imageUuidList.size(); i++) {
                if (imageUuidList.get(i).getDocType().equalsIgnoreCase("KTP")) {
                    imageUuidList.remove(i);
                }
            }
            imageUuidList.add(imageUuidListBean);
        } else {
            imageUuidList = new ArrayList<SubBeanImageUuidList>();
            imageUuidList.add(imageUuidListBean);
        }

        SetupWS setupWs = new SetupWS();
        // The other arguments are whatever the ntiCheckNik fields hold when confirm is tapped,
        // which is null for fields never filled by checkValidation, the pickers or the cache.
        setupWs.ntiInquiryCheckNik(ktpNo, ntiCheckNikFullName, ntiCheckNikGenderIndexID, ntiCheckNikMotherMaidenName,
                ntiCheckNikPlaceOfBirth, ntiCheckNikBirthDate, new SimpleSoapResult<SNtiInquiryCheckNik>(this) {
                    // Set once a known status code has been turned into its own dialog, and
                    // reported to SimpleSoapResult through isSkipError.
                    boolean isSkipError;
                    @Override
                    public void taskEndServerError(SNtiInquiryCheckNik snti, boolean isRetry) {
                        // Each recognised status code opens its own dialog; an unrecognised one
                        // goes to the inherited handler together with the retry flag.
                        if (snti.getObHeader().getStatusCode().equalsIgnoreCase(ERR_COME_TO_BRANCH)) {
                            isSkipError = true;
                            promptComeToBranch();
                        } else if (snti.getObHeader().getStatusCode().equalsIgnoreCase(ERR_OMNI_09001)) {
                            isSkipError = true;
                            prompt09001();
                        } else if (snti.getObHeader().getStatusCode().equalsIgnoreCase(ERR_OMNI_99212)) {
                            isSkipError = true;
                            prompt99212();
                        } else if (snti.getObHeader().getStatusCode().equalsIgnoreCase(ERR_MIB_185)) {
                            isSkipError = true;
                            prompt185();
                        } else if (snti.getObHeader().getStatusCode().equalsIgnoreCase(ERR_MIB_187)) {
                            isSkipError = true;
                            prompt187();
                        } else if (snti.getObHeader().getStatusCode().equalsIgnoreCase(ERR_MIB_188)) {
                            isSkipError = true;
                            prompt188();
                        } else {
                            super.taskEndServerError(snti, isRetry);
                        }
                    }

                    @Override
                    public boolean isSkipError() {
                        return isSkipError;
                    }

                    @Override
                    public void taskEndResult(SNtiInquiryCheckNik snti) {
                        // On success the inputs are kept on the intent bean. storeImage reads the
                        // KTP number from there, so these setters must run before it.
                        Loading.cancelLoading();
                        iniIntentBean().setsNtiInquiryCheckNik(snti);
                        iniIntentBean().setNtiKTPReviewInputKTPNumber(ktpNo);
                        iniIntentBean().setNTIKTPReviewInputFullName(ntiCheckNikFullName);
                        iniIntentBean().setNTIKTPReviewInputGender(ntiCheckNikGenderIndexID);
                        iniIntentBean().setNTIKTPReviewInputMotherMaidenName(ntiCheckNikMotherMaidenName);
                        iniIntentBean().setNTIKTPReviewInputPlaceOfBirth(ntiCheckNikPlaceOfBirth);
                        iniIntentBean().setNTIKTPReviewInputBirthDate(ntiCheckNikBirthDate);
                        storeImage();
                    }
                });

    }

    private void goPopOutSelectionType() {
        // The choice dialog's buttons come back to onActionClickListener under DIALOG_KTP_TAG.
        dialogShow(DialogFactory.buildKtpDialog(this));
    }


    private void goCamera(boolean isUplodPic) {
        Intent intent = new Intent(this, OcrCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        intent.putExtra("come from", false);
        intent.putExtra("SCAN_MODE", 1);
        startActivityForResult(intent, REQUEST_KTP_INPUT);
        dialogDismiss();
    }


    //Dialog 09001
    final static String KEY_dialog_This_Ktp_is_not_recognize = "key dialog invalid ktp number";
    /**
     * Action ids for the unregistered-KTP dialog, matched by the callback in prompt09001 together
     * with its tag above.
     */
    final static String KEY_ACTION_retake = "key action retake picture";
    final static String KEY_ACTION_cancel = "key action cancel";

    /**
     * Builds the dialog inside flDialogContainer with two button rows, retake above cancel, and
     * stores the helper in dialogFragmentShow so the callback can dismiss it.
     */
    protected void showDialog09001(ShareDialogUiFragment.OnShareDialogFragmentCallback callback) {

        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, this.flDialogContainer);

        NormalUiDialogBean dialogBean = NormalUiDialogBean.InstanceNormal(KEY_dialog_This_Ktp_is_not_recognize, R.drawable.ic_id_not_valid, getResources().getString(R.string.mb2_dialog_your_ktp_number_is_not_registered), "", getResources().getString(R.string.mb2_dialog_your_ktp_number_is_not_registered_sub_title));

        ArrayList<ButtonStyleDialog> buttonBeans = new ArrayList<>();
        buttonBeans.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_retakePic), KEY_ACTION_retake, UiObButtonBean.ButtonType.TYPE_1));

        ArrayList<ButtonStyleDialog> buttonCancels = new ArrayList<>();
        buttonCancels.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_application_cancel), KEY_ACTION_cancel, UiObButtonBean.ButtonType.TYPE_1));


        dialogBean.addButtonRow(buttonBeans);
        dialogBean.addButtonRow(buttonCancels);
        dialogFragmentShow.dialogShow(dialogBean, callback);
    }

    protected void prompt09001() {
        // Retake dismisses and reopens the camera-or-gallery choice, keeping the user on this
        // screen; cancel dismisses and closes the activity.
        showDialog09001(baseBean -> {

            switch (baseBean.getTag()) {
                case KEY_dialog_This_Ktp_is_not_recognize:
                    if (baseBean.getActionId().equalsIgnoreCase(KEY_ACTION_retake)) {
                        dialogFragmentShow.dialogDismiss();
                        goPopOutSelectionType();
                    } else if (baseBean.getActionId().equalsIgnoreCase(KEY_ACTION_cancel)) {
                        dialogFragmentShow.dialogDismiss();
                        finish();
                    }
                    break;
            }
        });
    }

    //Dialog connection Error
    final static String KEY_ACTION_unable_verify = "key dialog unable to verify data";
    /**
     * KEY_ACTION_unable_verify serves as the dialog tag, not as a button id; the buttons are
     * contact support and the shared cancel action.
     */
    final static String KEY_ACTION_contact_cs = "key action contact customer support";

    protected void showDialogConnectionError(ShareDialogUiFragment.OnShareDialogFragmentCallback callback) {

        // Same two-row layout as the 09001 dialog, with a contact-support row above the cancel
        // row.
        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, this.flDialogContainer);

        NormalUiDialogBean dialogBean = NormalUiDialogBean.InstanceNormal(KEY_ACTION_unable_verify, R.drawable.ic_come_to_branch, getResources().getString(R.string.mb2_dialog_we_cant_verify_your_data), "", getResources().getString(R.string.mb2_dialog_we_cant_verify_your_data_sub_title));

        ArrayList<ButtonStyleDialog> buttonBeans = new ArrayList<>();
        buttonBeans.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_contactCS), KEY_ACTION_contact_cs, UiObButtonBean.ButtonType.TYPE_1));

        ArrayList<ButtonStyleDialog> buttonCancels = new ArrayList<>();
        buttonCancels.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_application_cancel), KEY_ACTION_cancel, UiObButtonBean.ButtonType.TYPE_1));


        dialogBean.addButtonRow(buttonBeans);
        dialogBean.addButtonRow(buttonCancels);
        dialogFragmentShow.dialogShow(dialogBean, callback);
    }

    protected void promptDialogConnectionError() {
        showDialogConnectionError(baseBean -> {
            switch (baseBean.getTag()) {
                case KEY_ACTION_unable_verify:
                    if (baseBean.getActionId().equalsIgnoreCase(KEY_ACTION_contact_cs)) {
                        // The call is placed only when CALL_PHONE is already granted, and the
                        // early return keeps the dialog open. Without the permission an alert is
                        // shown, and the dialog is then dismissed below the switch.
                        if (ActivityCompat.checkSelfPermission(NtiPicViewKTPActivity.this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + MB2Util.OCBCPhoneNumber));
                            startActivity(intent);
                            // the dialog stays open while the call is placed
                            return;
                        } else {
                            SHAlert.showErrorDialog(NtiPicViewKTPActivity.this, "Permission required.");
                        }
                    } else if (baseBean.getActionId().equalsIgnoreCase(KEY_ACTION_cancel)) {
                        // Cancel finishes the activity, and the dismiss after the switch still
                        // runs.
                        finish();
                    }
                    break;
            }
            dialogFragmentShow.dialogDismiss();
        });
    }

    //Dialog Come to Branch
    final static String KEY_come_to_branch = "key dialog branch";
    /**
     * KEY_ACTION_go_branch has the same value as KEY_ACTION_ok and KEY_ACTION_retry.
     */
    final static String KEY_ACTION_go_branch = "key action ok";

    protected void showDialogComeToBranch(ShareDialogUiFragment.OnShareDialogFragmentCallback callback) {

        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, this.flDialogContainer);

        NormalUiDialogBean dialogBean = NormalUiDialogBean.InstanceNormal(KEY_come_to_branch, R.drawable.ic_come_to_branch, getString(R.string.mb2_nti_lbl_come_to_branch), "", getString(R.string.mb2_nti_lbl_come_to_branch_subtitle_2));

        List<ButtonStyleDialog> buttonBeans = new ArrayList<>();
        buttonBeans.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_continue), KEY_ACTION_go_branch, UiObButtonBean.ButtonType.TYPE_1));


        // Both cross settings are turned off, leaving a single row with the OK button.
        dialogBean.setCrossAction(false);
        dialogBean.setHasCrossBtn(false);
        dialogBean.addButtonSingleRow(new ButtonStyleDialog(getString(R.string.mb2_dialog_ok), KEY_ACTION_go_branch, UiObButtonBean.ButtonType.TYPE_1));

        dialogFragmentShow.dialogShow(dialogBean, callback);
    }

    protected void promptComeToBranch() {
        // Any tap dismisses the dialog, and the user stays on this screen.
        showDialogComeToBranch(new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
            @Override
            public void onActionClickListener(UIDialogBeanBase baseBean) {
                switch (baseBean.getTag()) {
                    case KEY_come_to_branch:
                        if (baseBean.getActionId().equalsIgnoreCase(KEY_ACTION_go_branch)) {
                        }
                        break;
                }
                NtiPicViewKTPActivity.this.dialogFragmentShow.dialogDismiss();
            }
        });
    }

    //Dialog 99212
    final static String KEY_something_went_wrong = "key action start over";
    /**
     * KEY_something_went_wrong differs from the three "start over" dialog tags further down, while
     * KEY_ACTION_ok shares its value with the other "ok" action ids.
     */
    final static String KEY_ACTION_ok = "key action ok";

    protected void showDialog99212(ShareDialogUiFragment.OnShareDialogFragmentCallback callback) {

        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, this.flDialogContainer);

        NormalUiDialogBean dialogBean = NormalUiDialogBean.InstanceNormal(KEY_something_went_wrong, R.drawable.ic_cross_circle_mb, getString(R.string.mb2_dialog_oh_no_something_went_wrong), "", getString(R.string.mb2_dialog_oh_no_something_went_wrong_sub_title_try_again_later));

        dialogBean.setCrossAction(false);
        dialogBean.setHasCrossBtn(false);
        dialogBean.addButtonSingleRow(new ButtonStyleDialog(getString(R.string.mb2_dialog_ok), KEY_ACTION_ok, UiObButtonBean.ButtonType.TYPE_1));

        dialogFragmentShow.dialogShow(dialogBean, callback);
    }

    protected void prompt99212() {
        // The OK tap only dismisses the dialog; the activity stays open, so confirm can be tapped
        // again.
        showDialog99212(baseBean -> {
            switch (baseBean.getTag()) {
                case KEY_something_went_wrong:
                    if (baseBean.getActionId().equalsIgnoreCase(KEY_ACTION_ok)) {
                    }
                    break;
            }
            dialogFragmentShow.dialogDismiss();
        });
    }

    //Dialog 187
    final static String KEY_server_busy = "key dialog start over";

    /**
     * Tagged KEY_server_busy, whose value is also used by KEY_nti_data_doesnt_match and KEY_retry,
     * so a callback case on any of those names matches this dialog.
     */
    protected void showDialog187(ShareDialogUiFragment.OnShareDialogFragmentCallback callback) {

        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, this.flDialogContainer);

        NormalUiDialogBean dialogBean = NormalUiDialogBean.InstanceNormal(KEY_server_busy, R.drawable.ic_cross_circle_mb, getString(R.string.mb2_dialog_server_is_busy), "", getString(R.string.mb2_dialog_oh_no_something_went_wrong_sub_title_try_again_tmr));

        dialogBean.setCrossAction(false);
        dialogBean.setHasCrossBtn(false);

        dialogBean.addButtonSingleRow(new ButtonStyleDialog(getString(R.string.mb2_dialog_ok), KEY_ACTION_ok, UiObButtonBean.ButtonType.TYPE_1));

        dialogFragmentShow.dialogShow(dialogBean, callback);
    }

    protected void prompt187() {
        // As in the 99212 prompt, the OK tap just dismisses the dialog.
        showDialog187(baseBean -> {
            switch (baseBean.getTag()) {
                case KEY_server_busy:
                    if (baseBean.getActionId().equalsIgnoreCase(KEY_ACTION_ok)) {
                    }
                    break;
            }
            dialogFragmentShow.dialogDismiss();
        });
    }

    //Dialog 188
    final static String KEY_nti_data_doesnt_match = "key dialog start over";

    /**
     * Same single-OK layout as the 187 dialog, with the data-mismatch texts and the come-to-branch
     * icon.
     */
    protected void showDialog188(ShareDialogUiFragment.OnShareDialogFragmentCallback callback) {

        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, this.flDialogContainer);

        NormalUiDialogBean dialogBean = NormalUiDialogBean.InstanceNormal(KEY_nti_data_doesnt_match, R.drawable.ic_come_to_branch, getString(R.string.mb2_dialog_data_doesnt_match), "", getString(R.string.mb2_dialog_data_doesnt_match_desc));

        dialogBean.setCrossAction(false);
        dialogBean.setHasCrossBtn(false);

        dialogBean.addButtonSingleRow(new ButtonStyleDialog(getString(R.string.mb2_dialog_ok), KEY_ACTION_ok, UiObButtonBean.ButtonType.TYPE_1));

        dialogFragmentShow.dialogShow(dialogBean, callback);
    }

    protected void prompt188() {
        // As in the 187 prompt, the OK tap just dismisses the dialog.
        showDialog188(baseBean -> {
            switch (baseBean.getTag()) {
                case KEY_nti_data_doesnt_match:
                    if (baseBean.getActionId().equalsIgnoreCase(KEY_ACTION_ok)) {
                    }
                    break;
            }
            dialogFragmentShow.dialogDismiss();
        });
    }

    //Dialog 185
    final static String KEY_retry = "key dialog start over";
    /**
     * KEY_ACTION_retry equals KEY_ACTION_ok, which is the id the retry button below carries.
     */
    final static String KEY_ACTION_retry = "key action ok";

    protected void showDialog185(ShareDialogUiFragment.OnShareDialogFragmentCallback callback) {

        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, this.flDialogContainer);

        // Tagged with KEY_server_busy; that string equals KEY_retry, so the case in prompt185
        // matches this dialog.
        NormalUiDialogBean dialogBean = NormalUiDialogBean.InstanceNormal(KEY_server_busy, R.drawable.ic_cross_circle_mb, getString(R.string.mb2_dialog_server_is_busy), "", getString(R.string.mb2_dialog_server_is_busy_sub_title));

        dialogBean.setCrossAction(false);
        dialogBean.setHasCrossBtn(false);


        ArrayList<ButtonStyleDialog> buttonBeans = new ArrayList<>();
        buttonBeans.add(new ButtonStyleDialog(getString(R.string.btn_retry), KEY_ACTION_ok, UiObButtonBean.ButtonType.TYPE_1));

        ArrayList<ButtonStyleDialog> buttonCancels = new ArrayList<>();
        buttonCancels.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_application_cancel), KEY_ACTION_cancel, UiObButtonBean.ButtonType.TYPE_2));


        dialogBean.addButtonRow(buttonBeans);
        dialogBean.addButtonRow(buttonCancels);
        dialogFragmentShow.dialogShow(dialogBean, callback);
    }

    protected void prompt185() {
        // Retry only dismisses, so the user has to tap confirm again to repeat the check. Cancel
        // calls backToAccountOverview before the dismiss.
        showDialog185(baseBean -> {
            switch (baseBean.getTag()) {
                case KEY_retry:
                    if (baseBean.getActionId().equalsIgnoreCase(KEY_ACTION_retry)) {

                    }
                    if (baseBean.getActionId().equalsIgnoreCase(KEY_ACTION_cancel)) {
                        backToAccountOverview();
                    }
                    break;
            }
            dialogFragmentShow.dialogDismiss();
        });
    }


    /**
     * Starts the calendar from the server date passed through getDatePlusMonths with a month
     * offset of 0, and hands the picked date to setBirthdayDate.
     */
    private void showBirthdayDate() {

        // Getting Date now
        Date dateNow = ISubject.getInstance().getServerDate();

        // Adding months
        int month = +0;
        dateNow = SHDateTime.DateCalculation.getDatePlusMonths(dateNow, month);

        new SHCalendarDialog(this, dateNow, null) {
            @Override
            public void onDateSet(Date date, String strDate, long dateInMillis) {
                setBirthdayDate(date);
            }
        };
    }

    /**
     * The check value and the shown text use the same dd-MM-yyyy form, so 5 March 1990 becomes
     * "05-03-1990". A null date clears only the shown text, which makes checkValidation fail on
     * the empty birth date while ntiCheckNikBirthDate keeps its old value.
     */
    private void setBirthdayDate(Date date) {
        if (date != null) {
            ntiCheckNikBirthDate = SHDateTime.Formatter.toFormat(date, "dd-MM-yyyy");
            gtlBirthDate.setContentText(SHDateTime.Formatter.toFormat(date, "dd-MM-yyyy"));
        } else {
            gtlBirthDate.setContentText(null);
        }
        checkValidation();
    }

    private void popOutGender() {
        // Copies the gender list from the step-1 result. The picker shows the values and hands
        // back the chosen MapPojo.
        ArrayList<MapPojo> lsGender = new ArrayList<>(intentResultBean.getsNtiStep1().getLsParamGender());
        new PopListView(this, gtlGender, lsGender, new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int position, MapPojo mapPojo) {
                gtlGender.setContentText(mapPojo.getValue());
                ntiCheckNikGenderIndexID = mapPojo.getKey();
                // The list keys M and F become the server codes L and P; any other key is sent
                // unchanged.
                if (ntiCheckNikGenderIndexID.equalsIgnoreCase("M")) {
                    ntiCheckNikGenderIndexID = "L";
                } else if (ntiCheckNikGenderIndexID.equalsIgnoreCase("F")) {
                    ntiCheckNikGenderIndexID = "P";
                }

                checkValidation();
            }
        });
    }

    /**
     * Returns true only when all typed fields and both picked fields are non-empty and the KTP
     * number has exactly 16 characters; 15 digits, for example, leaves the button in its disabled
     * colour. The three typed values are copied only on success, so a later invalid edit leaves
     * the last valid copies in place.
     */
    public boolean checkValidation() {
        boolean isEnable = false;
        if (!TextUtils.isEmpty(Objects.requireNonNull(gilKtpNumber.getContentInput().getText()).toString()) &&
                !TextUtils.isEmpty(Objects.requireNonNull(gilFullName.getContentInput().getText()).toString()) &&
                !TextUtils.isEmpty(gtlGender.getContentText()) &&
                !TextUtils.isEmpty(gtlBirthDate.getContentText()) &&
                !TextUtils.isEmpty(Objects.requireNonNull(gilPlaceOfBirth.getContentInput().getText()).toString()) &&
                !TextUtils.isEmpty(gtlGender.getContentText()) &&
                !TextUtils.isEmpty(Objects.requireNonNull(gilKtpMotherMaidenName.getContentInput().getText()).toString()) &&
                gilKtpNumber.getContentInput().getText().toString().length() == 16) {

            ntiCheckNikFullName = gilFullName.getContentInput().getText().toString();
            ntiCheckNikMotherMaidenName = Objects.requireNonNull(gilKtpMotherMaidenName.getContentInput().getText()).toString();
            ntiCheckNikPlaceOfBirth = Objects.requireNonNull(gilPlaceOfBirth.getContentInput().getText()).toString();
            isEnable = true;
        }


        // Only the button colour follows the result, because the confirm click handler does not
        // call this method.
        gbvConfirm.updateEnabledColor(isEnable);
        return isEnable;
    }

    private void storeImage() {
        // Runs after a successful NIK check, which has already stored the KTP number on the intent
        // bean.
        Loading.showLoading(this);

        // Keeps the last KTP entry in the shared list. If there is none, imageInfoListRBTemp keeps
        // its earlier value, which is null at first.
        for (ImageInfoListRB rb : imageInfoListRBs) {
            if (rb.getImageDocType().equalsIgnoreCase("KTP")) {
                imageInfoListRBTemp = rb;
            }
        }

        SetupWS setupWs = new SetupWS();
        // Uploads under the "NTI" label with the KTP number that passed the check.
        setupWs.storeImage(imageInfoListRBTemp, "NTI", iniIntentBean().getNtiKTPReviewInputKTPNumber(), new SimpleSoapResult<SStoreImage>(this) {
            @Override
            public void taskEndResult(SStoreImage sStoreImage) {
                Loading.cancelLoading();
                // Replaces the placeholder KTP uuid set in checkKTPNumber with the server uuid, or
                // creates the list if it is still null. Then it opens the optional-documents page
                // without finishing this activity.
                SubBeanImageUuidList imageUuidListBean = new SubBeanImageUuidList();
                imageUuidListBean.setData("KTP", sStoreImage.getUuid());

                if (imageUuidList != null) {
                    for (int i = 0; i < imageUuidList.size(); i++) {
                        if (imageUuidList.get(i).getDocType().equalsIgnoreCase("KTP")) {
                            imageUuidList.remove(i);
                        }
                    }
                    imageUuidList.add(imageUuidListBean);
                } else {
                    imageUuidList = new ArrayList<SubBeanImageUuidList>();
                    imageUuidList.add(imageUuidListBean);
                }

                Intent intent = new Intent(NtiPicViewKTPActivity.this, NtiUploadDocumentsActivity_Page3Optional.class);
                startActivity(intent);
            }
        });
    }

}
