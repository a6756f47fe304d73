/*
 * Lets the user review a captured KTP picture and its 16-digit number before onboarding moves on.
 * setupData loads the image bean from saved state or the launching intent and keeps a Gson deep
 * copy of it. initViews wires the number field and retake button and, when no image exists yet,
 * opens the OCR camera or gallery at once. Confirming an edited number runs a device/NIK check and
 * then the KTP NIK submission, whose result opens personal info or KTP validation and whose
 * handled error codes open dialogs. onActionSelected routes every dialog choice by its tag, and
 * retryCount limits failed name confirmations.
 */
package com.norlanix.brivevex.eone.activity.general.preview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.general.BasePictureGetActivity;
import com.norlanix.brivevex.eone.activity.general.KTPValidateActivity;
import com.norlanix.brivevex.eone.activity.general.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.eone.activity.general.PersonalInfoActivity;
import com.norlanix.brivevex.eone.activity.general.VerifyUserActivity;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogViewFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.activity.general.gallery.KTPGalleryActivity;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SDeviceNIK;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SKTPInfo;
import com.norlanix.brivevex.eone.bean.result.share.SCreateAccountDL;
import com.norlanix.brivevex.eone.bean.result.share.SRefreshSession;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.bean.uibean.dialog.InputUiDialogBean;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOInputLayout;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.eone.util.Validate;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHTextWatchBase;

public class PicViewKTPActivity extends BasePicViewActivity implements ShareDialogFragment.ShareDialogCallback {

    // Number of failed name confirmations since the last picture was taken
    private int retryCount = 0;
    /**
     * Cached user input from CacheStore. Its general info supplies the reference number and
     * subscription type for the NIK submission, and the branch error path writes KTP details into
     * it before the create-account call.
     */
    private CacheUserInputRequestBean userInputRequest;
    /**
     * Working image bean. The number field writes into it on every edit, and picker or validation
     * results replace it.
     */
    private ImageInfoListRB imageInfo;
    /**
     * Snapshot of imageInfo as loaded in setupData. Only setupData assigns it, so a newly picked
     * image keeps the first loaded number as the reference for the confirm comparison.
     */
    private ImageInfoListRB originalImageInfo;
    /**
     * KTP details from the last successful NIK submission. It is cleared on a handled server
     * error, read by the name check and passed to the next screens.
     */
    private SKTPInfo ktpInfo;
    /**
     * True when the first missing picture should come from the OCR camera, false for the gallery.
     * It defaults to true when neither saved state nor intent carries it.
     */
    private boolean captureMode;

    /**
     * Keeps the working bean and capture mode under the same keys setupData reads, so a recreated
     * activity resumes with the edited bean rather than the intent's.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key ktp result bean", imageInfo);
        outState.putSerializable("key capture", captureMode);
    }

    @Override
    protected void setupData() {
        userInputRequest = CacheStore.UserInputCache.get(this);
        if (savedState != null) {
            imageInfo = (ImageInfoListRB) savedState.getSerializable("key ktp result bean");
            captureMode = savedState.getBoolean("key capture", true);
        } else {
            imageInfo = (ImageInfoListRB) getIntent().getSerializableExtra("key ktp result bean");
            captureMode = getIntent().getBooleanExtra("key capture", true);
        }
        // The TypeToken gives Gson the target type. Serializing and parsing back yields an object
        // that shares no references with imageInfo.
        Gson gson = new Gson();
        if (imageInfo != null) {
            // Deep copy to detect later edits of the KTP number
            originalImageInfo = gson.fromJson(gson.toJson(imageInfo), new TypeToken<ImageInfoListRB>() {
            }.getType());
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_view_ktp;
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.eo_lbl_reviewYourKtp));
        showCrossButton();
        GreatEOInputLayout inputLayout = findViewById(R.id.gilKtpNumber);
        // Limits input to numbers and 16 characters, the same length validateKtpNumber requires on
        // confirm.
        inputLayout.setInputTypeWithLength(GreatEOInputLayout.InputType.NUMBER, 16);
        // Each edit is copied into imageInfo at once, so the bean holds the field's text, and the
        // confirm button is re-evaluated; for example, clearing the field disables it.
        inputLayout.setOnChangeTextWatch(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                imageInfo.setKtpNumber(editable.toString());
                updateConfirmButton();
            }
        });
        // Retake offers capture or upload through the picture dialog, handled in handleKtpDialog.
        // Whether OCR is offered comes from ISubject's OCR flag.
        findViewById(R.id.gbvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DialogFactory.ktpPictureDialog(PicViewKTPActivity.this, ISubject.getInstance().isOcrFunction()));
            }
        });
        // With no picture yet, the picker opens immediately with comeFrom true. The retake paths
        // pass false instead.
        if (imageInfo.getImageData() == null) {
            if (captureMode) {
                openOcrCapture(true);
            } else {
                openGallery(true);
            }
        }
        // Returns early while the bean has no image, so the field and preview fill only once a
        // picture exists.
        inflateContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 64 is shared by OCR capture and gallery, and 1025 belongs to KTP
        // validation. An OK result carrying a bean from any of them replaces the working bean,
        // refreshes the view and resets retryCount, so the name-attempt limit starts again.
        if ((requestCode == 64 || requestCode == 1025) && resultCode == Activity.RESULT_OK) {
            imageInfo = (ImageInfoListRB) data.getSerializableExtra("key ktp result bean");
            if (imageInfo != null) {
                inflateContent();
                retryCount = 0;
            }
        } else if (requestCode == 64 && resultCode == BasePictureGetActivity.resultCodeWithPicture) {
            finish();
        }
    }

    @Override
    public void onActionSelected(UIDialogBeanBase dialogBeanBase) {
        boolean dialogAutoClose = true;
        switch (dialogBeanBase.getTag()) {
            case "key dialog ktp":
                handleKtpDialog(dialogBeanBase);
                break;
            case "key dialog branch":
                handleBranchDialog(dialogBeanBase);
                break;
            case "key dialog muti acc":
                handleMultiAccDialog(dialogBeanBase);
                break;
            case "key dialog invalid id":
                handleInvalidIdDialog(dialogBeanBase);
                break;
            case "key dialog confirm name":
                dialogAutoClose = false;
                handleConfirmNameDialog(dialogBeanBase);
                break;
            case "key dialog start over":
                handleStartOverDialog(dialogBeanBase);
                break;
            case "key dialog exit":
                handleExitDialog(dialogBeanBase);
                break;
            case "key dialog too many":
                handleTooManyDialog(dialogBeanBase);
                break;
        }
        if (dialogAutoClose) {
            clearDialogs();
        }
    }

    /**
     * Capture reopens the OCR camera and upload opens the gallery, both with comeFrom false. Other
     * actions only close the dialog.
     */
    private void handleKtpDialog(UIDialogBeanBase dialogBeanBase) {
        if (dialogBeanBase.getActionId().equalsIgnoreCase("key action capture")) {
            openOcrCapture(false);
        } else if (dialogBeanBase.getActionId().equalsIgnoreCase("key action upload")) {
            openGallery(false);
        }
    }

    /**
     * On OK, sends the cached user input, already filled with KTP details by the branch error path
     * in submitKtpNumber, to the create-account call. It logs out once a result arrives, whatever
     * that result contains.
     */
    private void handleBranchDialog(final UIDialogBeanBase dialogBeanBase) {
        if (dialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
            Loading.showLoading(this);
            new SetupWS().accountOnBoardingCreateAccountDL(userInputRequest, new SimpleSoapResult(PicViewKTPActivity.this) {
                @Override
                public void taskEndResult(SoapShareBaseBean returnBean) {
                    onCreateAccountResult((SCreateAccountDL) returnBean);
                }

                public void onCreateAccountResult(SCreateAccountDL result) {
                    Loading.cancelLoading();
                    navigateToLogout();
                }
            });
        }
    }

    /**
     * Cancel logs out; any other action only closes the dialog.
     */
    private void handleMultiAccDialog(UIDialogBeanBase dialogBeanBase) {
        if (dialogBeanBase.getActionId().equalsIgnoreCase("key action cancel")) {
            navigateToLogout();
        }
    }

    /**
     * Retake reopens the picture dialog and cancel logs out.
     */
    private void handleInvalidIdDialog(final UIDialogBeanBase dialogBeanBase) {
        if (dialogBeanBase.getActionId().equalsIgnoreCase("key action retake")) {
            showDialog(DialogFactory.ktpPictureDialog(PicViewKTPActivity.this, ISubject.getInstance().isOcrFunction()));
        } else if (dialogBeanBase.getActionId().equalsIgnoreCase("key action cancel")) {
            navigateToLogout();
        }
    }

    /**
     * Verify refreshes the session and then starts VerifyUserActivity through
     * refreshSessionAndStart; cancel logs out.
     */
    private void handleExitDialog(UIDialogBeanBase dialogBeanBase) {
        if (dialogBeanBase.getActionId().equalsIgnoreCase("key action verify acc")) {
            refreshSessionAndStart(new Intent(this, VerifyUserActivity.class));
        } else if (dialogBeanBase.getActionId().equalsIgnoreCase("key action cancel")) {
            navigateToLogout();
        }
    }

    /**
     * Shown when the device check finds cached progress: the user can start over or continue from
     * the cache.
     */
    private void handleStartOverDialog(UIDialogBeanBase dialogBeanBase) {
        ((InputUiDialogBean) dialogBeanBase).getInputString();
        if (dialogBeanBase.getActionId().equalsIgnoreCase("key action start over")) {
            navigateToStarOver();
        } else if (dialogBeanBase.getActionId().equalsIgnoreCase("key action continue")) {
            navigateToCache();
        }
    }

    /**
     * Continue first checks the typed name with Validate.isValidAlphabet and leaves the dialog
     * open on failure. With retryCount above 1, the too-many dialog appears instead: after two
     * mismatches (count 0 to 1 to 2), the third press is blocked. Otherwise the session is
     * refreshed and the name is compared case-insensitively with ktpInfo's full name.
     */
    private void handleConfirmNameDialog(final UIDialogBeanBase dialogBeanBase) {
        if (dialogBeanBase.getActionId().equalsIgnoreCase("key action continue")) {
            final String inputString = ((InputUiDialogBean) dialogBeanBase).getInputString();
            if (!Validate.isValidAlphabet(inputString)) {
                SHAlert.showErrorDialog(this, getString(R.string.eo_err_enterValidName));
                return;
            }
            if (retryCount > 1) {
                showDialog(DialogFactory.tooManyDialog(PicViewKTPActivity.this,
                        getString(R.string.eo_dialog_comeAttemptTitle),
                        getString(R.string.eo_dialog_ktpComeToBranch)));
                return;
            }
            Loading.showLoading(this);
            SetupWS ws = new SetupWS();
            ws.accountOnBoardingRefreshSession(new SimpleSoapResult(PicViewKTPActivity.this) {
                @Override
                public void taskEndResult(SoapShareBaseBean returnBean) {
                    onRefreshSessionResult((SRefreshSession) returnBean);
                }

                public void onRefreshSessionResult(SRefreshSession result) {
                    Loading.cancelLoading();
                    // A match closes the dialog and opens personal info. A mismatch clears the
                    // dialog's input focus and counts one more failed attempt.
                    if (ktpInfo.getKtpInfo().getNamaLengkap().equalsIgnoreCase(inputString)) {
                        clearDialogs();
                        openPersonalInfo();
                    } else {
                        // Looks up the still-open confirm-name dialog by its tag to reach its view
                        // container.
                        ShareDialogFragment dialogFragment = (ShareDialogFragment) PicViewKTPActivity.this.getSupportFragmentManager().findFragmentByTag("key dialog confirm name");
                        DialogViewFactory.clearInputFocus(dialogFragment.getContainer());
                        retryCount++;
                    }
                }
            });
        } else if (dialogBeanBase.getActionId().equalsIgnoreCase("key action retake")) {
            showDialog(DialogFactory.ktpPictureDialog(PicViewKTPActivity.this, ISubject.getInstance().isOcrFunction()));
        }
    }

    /**
     * OK after too many attempts logs out.
     */
    private void handleTooManyDialog(UIDialogBeanBase dialogBeanBase) {
        if (dialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
            navigateToLogout();
        }
    }

    /**
     * Fills the number field and preview from the bean, then updates the confirm button to match
     * the number.
     */
    private void inflateContent() {
        if (imageInfo.getImageData() == null) {
            return;
        }
        GreatEOInputLayout inputLayout = findViewById(R.id.gilKtpNumber);
        inputLayout.setInputText(imageInfo.getKtpNumber());
        ImageView ivPreview = findViewById(R.id.ivPreviewImg);
        // The stored image path is parsed as a URI for the ImageView.
        ivPreview.setImageURI(Uri.parse(imageInfo.getImageData().getPath()));
        updateConfirmButton();
    }

    /**
     * A null or empty number counts as absent.
     */
    private boolean hasKtpNumber() {
        return !TextUtils.isEmpty(imageInfo.getKtpNumber());
    }

    /**
     * Only the length is checked here. Fewer than 16 characters, for example 15 digits, shows the
     * enter-number error and stops the confirm.
     */
    private boolean validateKtpNumber() {
        if (imageInfo.getKtpNumber().length() < 16) {
            SHAlert.showErrorDialog(this, getString(R.string.eo_dialog_pleaseEnterKtpNumber));
            return false;
        }
        return true;
    }

    /**
     * The button is enabled whenever any number is present, so a short number still reaches
     * validateKtpNumber and its error. A new listener is attached on each call.
     */
    private void updateConfirmButton() {
        GreatEOButtonView buttonView = findViewById(R.id.gbvConfirm);
        if (hasKtpNumber()) {
            buttonView.setDisabledState(false);
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (validateKtpNumber()) {
                        if (!TextUtils.isEmpty(imageInfo.getKtpNumber())) {
                            // An unchanged number, compared case-insensitively with the snapshot,
                            // just closes the preview. A changed one goes through the device check
                            // and then the NIK submission.
                            if (!originalImageInfo.getKtpNumber().equalsIgnoreCase(imageInfo.getKtpNumber())) {
                                checkDeviceNik(imageInfo.getKtpNumber());
                            } else {
                                finish();
                            }
                        }
                    }
                }
            });
        } else {
            buttonView.setDisabledState(true);
            buttonView.setOnClickListener(null);
        }
    }

    /**
     * Sends the device ID from ISubject together with the number. If cached progress exists,
     * loading is cancelled and the start-over dialog is shown. Otherwise the loading indicator
     * stays up and submitKtpNumber continues, cancelling it in its own callbacks.
     */
    private void checkDeviceNik(final String ktpNumber) {
        Loading.showLoading(this);
        SetupWS ws = new SetupWS();
        ws.accountOnBoardingDeviceNIKChecking(ISubject.getInstance().getiDeviceInfo().getId(), ktpNumber,
                new SimpleSoapResult(PicViewKTPActivity.this) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean returnBean) {
                        onDeviceNikResult((SDeviceNIK) returnBean);
                    }

                    public void onDeviceNikResult(SDeviceNIK result) {
                        if (result.isCacheExist()) {
                            Loading.cancelLoading();
                            showDialog(DialogFactory.startOverDialog(PicViewKTPActivity.this, false));
                        } else {
                            submitKtpNumber(ktpNumber);
                        }
                    }
                });
    }

    /**
     * Submits the number with the cached reference number and subscription type. Success stores
     * ktpInfo and writes the submitted number into the bean. It then opens personal info directly
     * when the result's timeout flag is set, otherwise KTP validation for request code 1025.
     */
    private void submitKtpNumber(final String ktpNumber) {
        new SetupWS().accountOnBoardingKTPNIKInput(ktpNumber,
                userInputRequest.getGeneralInfo().getReferenceNumber(),
                userInputRequest.getGeneralInfo().getSubscriptionType(),
                new SimpleSoapResult(this) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean returnBean) {
                        onKtpInfoResult((SKTPInfo) returnBean);
                    }

                    // Set when the server error is handled here with a dedicated dialog
                    boolean skipErrorFlag = false;

                    // Server errors arrive here with their result bean, which is cast to SKTPInfo
                    // for the status-code switch.
                    @Override
                    public void taskEndServerError(SoapShareBaseBean result, boolean customSkipError) {
                        onKtpErrorResult((SKTPInfo) result, customSkipError);
                    }

                    public void onKtpInfoResult(SKTPInfo result) {
                        Loading.cancelLoading();
                        ktpInfo = result;
                        imageInfo.setKtpNumber(ktpNumber);
                        if (result.isTimeOutFlag()) {
                            openPersonalInfo();
                        } else {
                            openKtpValidate();
                        }
                    }

                    @Override
                    public boolean isSkipError() {
                        return skipErrorFlag;
                    }

                    // The flag is set true before the switch and reset only in the default branch,
                    // so it reads true exactly for the four listed status codes. ktpInfo is
                    // cleared, so no details from an earlier success survive a failed submission.
                    public void onKtpErrorResult(@NonNull SKTPInfo result, boolean customSkipError) {
                        Loading.cancelLoading();
                        skipErrorFlag = true;
                        ktpInfo = null;
                        switch (result.getObHeader().getStatusCode()) {
                            case "MIB.0000136":
                                // Copies KTP info and the high-risk, DPN, blacklist and list-type
                                // values into the cached user input, which the branch dialog's OK
                                // later sends to the create-account call.
                                userInputRequest.setKtpInfoRB(result.getKtpInfo());
                                userInputRequest.getGeneralInfo().setHighRisk(result.isHighRisk());
                                userInputRequest.getGeneralInfo().setDPN(result.isDPN());
                                userInputRequest.getGeneralInfo().setBlacklist(result.isBlacklist());
                                userInputRequest.getGeneralInfo().setListType(result.getListType());
                                showDialog(DialogFactory.branchDialog(PicViewKTPActivity.this, result.getErrorTitle(), result.getErrorContent(), false));
                                break;
                            case "omni.09001":
                                showDialog(DialogFactory.invalidIdDialog(PicViewKTPActivity.this, result.getErrorTitle(), result.getErrorContent(), false));
                                break;
                            case "omni.09002":
                                showDialog(DialogFactory.multiAccountDialog(PicViewKTPActivity.this, result.getErrorTitle(), result.getErrorContent()));
                                break;
                            case "MIB.0000137":
                                // Uses the result's Tanda360 error content rather than the general
                                // error content used by the other dialogs.
                                showDialog(DialogFactory.exitDialog(PicViewKTPActivity.this, result.getErrorTitle(), result.getErrorContentTanda360()));
                                break;
                            default:
                                skipErrorFlag = false;
                                break;
                        }
                    }
                });
    }

    /**
     * Both pickers use request code 64, so onActivityResult treats their results alike. comeFrom
     * is passed through as the "come from" extra.
     */
    private void openOcrCapture(boolean comeFrom) {
        Intent intent = new Intent(this, OcrCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        intent.putExtra("come from", comeFrom);
        intent.putExtra("SCAN_MODE", 1);
        startActivityForResult(intent, 64);
    }

    private void openGallery(boolean comeFrom) {
        Intent intent = new Intent(this, KTPGalleryActivity.class);
        intent.putExtra("come from", comeFrom);
        startActivityForResult(intent, 64);
    }

    /**
     * Started without requesting a result, so this preview stays beneath it.
     */
    private void openPersonalInfo() {
        Intent intent = new Intent(this, PersonalInfoActivity.class);
        intent.putExtra("key ktp info", ktpInfo);
        intent.putExtra("key ktp result bean", imageInfo);
        startActivity(intent);
    }

    /**
     * Started for a result on 1025. An OK result carrying a bean replaces imageInfo in
     * onActivityResult.
     */
    private void openKtpValidate() {
        Intent intent = new Intent(this, KTPValidateActivity.class);
        intent.putExtra("key ktp info", ktpInfo);
        intent.putExtra("key ktp result bean", imageInfo);
        startActivityForResult(intent, 1025);
    }

    @Override
    public String getModuleType() {
        return null;
    }

}
