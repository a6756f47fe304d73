/*
 * Asks the user to retype the full name read from an identity card and checks it against the
 * stored card data before opening the personal-info screen. The card info and image result arrive
 * as serializable extras, or from saved state after recreation, in setupData; initViews
 * dereferences the card info, so it relies on setupData having filled it first. Each edit
 * re-evaluates the continue button, and pressing it refreshes the session before the name is
 * compared and failed matches are counted. A retake dialog launches capture or gallery with
 * request code 64, and a successful result is handed straight back to the caller.
 */
package com.norlanix.brivevex.eone.activity.general;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.activity.general.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.activity.general.gallery.KTPGalleryActivity;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SKTPInfo;
import com.norlanix.brivevex.eone.bean.result.share.SRefreshSession;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOInputLayout;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHFormatter;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHTextWatchBase;

public class KTPValidateActivity extends BaseTopbarActivity implements ShareDialogFragment.ShareDialogCallback {
    private GreatEOInputLayout nameInputLayout;

    /**
     * Card data whose full name and mother's name drive the hint, the message text and the name
     * comparison.
     */
    private SKTPInfo ktpInfo;
    /**
     * Image result that is forwarded to the personal-info screen, or replaced by a retake result
     * and returned to the caller.
     */
    private ImageInfoListRB ktpResultBean;
    /**
     * Counts failed name comparisons; it is not written to outState, so recreation resets it to 0.
     * Traced with the check below: the first press mismatches (0 to 1), the second mismatches (1
     * to 2), and the third press shows the too-many dialog.
     */
    private int validationAttempts = 0;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same keys as the intent extras, so setupData reads either source the
        // same way.
        outState.putSerializable("key ktp result bean", ktpResultBean);
        outState.putSerializable("key ktp info", ktpInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 64 is the request code used for both KTP capture and gallery selection
        if (requestCode == 64 && resultCode == Activity.RESULT_OK) {
            // The new image replaces the old one and is returned at once; this screen finishes
            // without rechecking the name.
            ktpResultBean = (ImageInfoListRB) data.getSerializableExtra("key ktp result bean");

            Intent intent = new Intent();
            intent.putExtra("key ktp result bean",ktpResultBean);
            setResult(Activity.RESULT_OK,intent);
            finish();
        } else if (requestCode == 64 && resultCode == Activity.RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    protected void setupData() {
        // A non-null savedState means the activity was recreated, so the saved values take
        // precedence over the launching intent.
        if (savedState != null) {
            ktpInfo = (SKTPInfo) savedState.getSerializable("key ktp info");
            ktpResultBean = (ImageInfoListRB) savedState.getSerializable("key ktp result bean");
        } else {
            ktpInfo = (SKTPInfo) getIntent().getSerializableExtra("key ktp info");
            ktpResultBean = (ImageInfoListRB) getIntent().getSerializableExtra("key ktp result bean");
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_validate;
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.eo_lbl_personalInfoCaps));
        showBackButton();

        String message;
        String motherName = ktpInfo.getKtpInfo().getNamaLengkapIbu();
        // An empty mother's name selects the alternate description text.
        if (TextUtils.isEmpty(motherName)) {
            message = getString(R.string.eo_lbl_please_confirm_identity_desc);
        } else {
            message = getString(R.string.eo_lbl_please_confirm_identity_desc2);
        }

        GreatEOTextView textView = (GreatEOTextView) findViewById(R.id.gtvMessage);
        textView.setText(message);

        nameInputLayout = (GreatEOInputLayout) findViewById(R.id.gilName);
        // The hint shows the card name masked by SHFormatter as a clue to what must be typed.
        nameInputLayout.setHint(getString(R.string.eo_lbl_vHint) + " :" +
                SHFormatter.Mask.maskName(ktpInfo.getKtpInfo().getNamaLengkap()));
        nameInputLayout.setInputTypeWithLength(GreatEOInputLayout.InputType.NORMAL, 100);
        nameInputLayout.setOnChangeTextWatch(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                updateContinueButton();
            }
        });

        findViewById(R.id.gbvRetake).setOnClickListener(this::showRetakeOptions);

        // Called once up front so that an empty field starts with a disabled button.
        updateContinueButton();
    }

    private void showRetakeOptions(View view) {
        // The OCR flag decides which options the dialog offers; the user's choice comes back
        // through onActionSelected.
        boolean isOcrEnabled = ISubject.getInstance().isOcrFunction();

        showDialog(DialogFactory.ktpPictureDialog(this, isOcrEnabled));
    }

    private boolean isInputNotEmpty() {
        return !TextUtils.isEmpty(nameInputLayout.getInputText());
    }

    /**
     * Strips every space from both names and compares them ignoring case, so "Ana Maria" typed as
     * "anamaria" matches. On a mismatch it also shows the error dialog, so callers should not call
     * it just to test the name.
     */
    private boolean isNameMatching() {
        String inputName = nameInputLayout.getInputText();
        inputName = inputName.replace(" ", "");
        String nameFromOcr = ktpInfo.getKtpInfo().getNamaLengkap();
        nameFromOcr = nameFromOcr.replace(" ", "");

        if (!nameFromOcr.equalsIgnoreCase(inputName)) {
            SHAlert.showErrorDialog(this,
                    getString(R.string.eo_err_please_enter_valid_full_name));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Clears the listener when the field is empty, so a disabled button cannot start a check.
     */
    private void updateContinueButton() {
        GreatEOButtonView gbvContinue = (GreatEOButtonView) findViewById(R.id.gbvContinue);
        if (isInputNotEmpty()) {
            gbvContinue.setDisabledState(false);
            gbvContinue.setOnClickListener((v) -> onContinueClicked(v));
        } else {
            gbvContinue.setDisabledState(true);
            gbvContinue.setOnClickListener(null);
        }
    }
    
    private void onContinueClicked(View v) {
        // Ignores repeated taps so that overlapping session refreshes are not started.
        if (isRapidClick()) return;

        Loading.showLoading(this);
        // The name check and attempt counting run only inside this callback, after the session
        // refresh returns.
        new SetupWS().accountOnBoardingRefreshSession(new SimpleSoapResult(this) {
            @Override
            public void taskEndResult(SoapShareBaseBean baseBean) {
                onSessionRefreshed((SRefreshSession) baseBean);
            }
            public void onSessionRefreshed(SRefreshSession refreshSession) {
                Loading.cancelLoading();

                if (validationAttempts > 1) {
                    KTPValidateActivity.this.showDialog(DialogFactory.tooManyDialog(KTPValidateActivity.this,
                            KTPValidateActivity.this.getString(R.string.eo_dialog_comeAttemptTitle),
                            KTPValidateActivity.this.getString(R.string.eo_dialog_ktpComeToBranch)));
                } else {
                    if (!isNameMatching()) {
                        // Only a mismatch increments the counter; a match opens the next screen
                        // without resetting it.
                        validationAttempts++;
                    } else {
                        openPersonalInfo();
                    }
                }
            }
        });
    }
    
    private void openPersonalInfo() {
        Intent intent = new Intent(this, PersonalInfoActivity.class);
        intent.putExtra("key ktp info", ktpInfo);
        intent.putExtra("key ktp result bean", ktpResultBean);
        // Passes the card info and image result on to the personal-info screen through
        // refreshSessionAndStart.
        refreshSessionAndStart(intent);
    }


    /**
     * The flag is sent as the "come from" extra; both callers here pass false.
     */
    private void startOcrCapture(boolean notYetLogin){
        Intent intent = new Intent(this, OcrCaptureActivity.class);
        intent.putExtra("AutoFocus",true);
        intent.putExtra("come from" ,notYetLogin);
        intent.putExtra("SCAN_MODE",1);
        startActivityForResult(intent, 64);
    }

    private void openGallery(boolean notYetLogin) {
        Intent intent = new Intent(this, KTPGalleryActivity.class);
        intent.putExtra("come from", notYetLogin);
        // Uses the same request code as capture, so onActivityResult handles both sources alike.
        startActivityForResult(intent, 64);
    }

    @Override
    public void onActionSelected(UIDialogBeanBase checkedDataBean) {
        // The tag identifies which dialog answered: the too-many dialog leads to logout, while the
        // card dialog matches its action ids ignoring case, and any other id is ignored.
        switch (checkedDataBean.getTag()) {
            case "key dialog too many":
                navigateToLogout(); break;
            case "key dialog ktp":
                if (checkedDataBean.getActionId().equalsIgnoreCase("key action capture")){
                    startOcrCapture(false);
                } else if (checkedDataBean.getActionId().equalsIgnoreCase("key action upload")) {
                    openGallery(false);
                }
                break;

        }
    }

    @Override
    public String getModuleType() {
        return null;
    }

}
