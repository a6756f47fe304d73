/*
 * Takes a six-digit verification code and checks it with the server. On success it chains three
 * calls, passcode validation, parameter retrieval and document-list retrieval, and each one starts
 * only from the previous call's success callback. The parameters and document list are saved to
 * OnboardingCache before the upload screen opens and this screen finishes. Two validation status
 * codes are handled here, one with an inline error and one with a dialog fragment whose button
 * logs the user out; others go to SimpleSoapResult's default handling. Cancel removes this
 * screen's navigation tag and saves user input before it returns to the landing screen.
 */
package com.norlanix.brivevex.accountonboarding.activity.createInformation;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortaria.greatbase_aob.shutil.SHAlert;
import com.dortaria.greatbase_aob.shutil.SHTextWatchBase;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.ObLandingActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.dialog.OnboardingDialogFragment;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SResendValidationCode;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveDocList;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveParams;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SValidatePasscode;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseButtonStyle;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle2Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogStyle1Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.component.GreatOBEditText;
import com.norlanix.brivevex.accountonboarding.component.GreatOBHeaderView;
import com.norlanix.brivevex.accountonboarding.component.GreatTextView;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;
import com.norlanix.brivevex.accountonboarding.uiController.UploadDocumentController;

import java.util.ArrayList;

public class ObVerificationCodeActivity extends BaseActivity implements
        OnboardingDialogFragment.DialogActionListener {

    GreatOBEditText codeInput;
    GreatTextView resendCodeView;
    GreatTextView errorMessageView;
    /**
     * Last count the server reported, parsed from text; it is only used to decide whether
     * resending stays available.
     */
    private int resendCount;

    /**
     * Stays hidden until showDialogFragment places a dialog in it.
     */
    FrameLayout containerLayout;

    /**
     * Lets onDialogAction tell that a button press came from the too-many-attempts dialog.
     */
    private final String tooManyAttemptsDialogId = "dialog attempt too many";

    @Override
    protected int setContentView() {
        return R.layout.ob_activity_verification_code;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        GreatOBHeaderView ghvTopbar = findViewById(R.id.ghvTopbar);
        ghvTopbar.setTypeActionClick(UiObHeaderBean.TypeActionClick.BACK);
        ghvTopbar.setOnBoxClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        containerLayout = findViewById(R.id.flContainer);

        codeInput = findViewById(R.id.gtvVerificationCode);
        errorMessageView = findViewById(R.id.gtvErrorMessage);

        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The limit of six matches isCodeLengthValid, which rejects any length other than exactly
        // six.
        codeInput.setMaxLength(6);
        codeInput.requestFocus();

        // Opens the keyboard on entry and resizes the window so the content stays above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Applies the button state once for the starting text, because the watcher only fires on
        // later edits.
        setButtonEnabled(codeInput.getText().toString(), findViewById(R.id.gobvContinue));
        codeInput.addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                View btnContinue = findViewById(R.id.gobvContinue);
                setButtonEnabled(editable.toString(), btnContinue);
            }
        });

        resendCodeView = findViewById(R.id.gtvResendCode);
        resendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resendPasscode();
            }
        });

        findViewById(R.id.govCancelClick).setOnClickListener(cancelClickListener);
        findViewById(R.id.gobvContinue).setOnClickListener(continueClickListener);
    }

    private void showDialogFragment(UiDialogBaseBean data) {
        // The container is made visible first; replace swaps out any dialog fragment already in
        // it, so only one is shown at a time.
        containerLayout.setVisibility(View.VISIBLE);

        OnboardingDialogFragment fr = OnboardingDialogFragment.newInstance(data);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(containerLayout.getId(), fr);
        // commit is asynchronous, so the fragment attaches on a later main-thread pass, not within
        // this call.
        fragmentTransaction.commit();
    }

    private void validatePasscode(View view) {
        LoadingDialog.show(this);

        // The code is read at the moment Continue is pressed; later edits do not affect this
        // request.
        new SetupWS().accountOnBoardingValidatePasscode(codeInput.getText().toString(), new SimpleSoapResult(this) {

            // Set once an error has been shown on this screen, so the default error handling is skipped
            boolean skipError = false;

            @Override
            public void taskEndResult(SoapShareBaseBean result) {
                handleValidateSuccess((SValidatePasscode) result);
            }

            @Override
            public void taskEndServerError(SoapShareBaseBean result) {
                handleValidateError((SValidatePasscode) result);
            }

            public void handleValidateSuccess(SValidatePasscode result) {
                // The loading dialog is left open, and retrieveParams shows it again, so the
                // spinner stays up across the chained calls.
                retrieveParams();
            }

            @Override
            public boolean isSkipError() {
                return skipError;
            }

            public void handleValidateError(SValidatePasscode result) {
                // For example, the first code dismisses the loading dialog, shows the invalid-code
                // message inline and sets skipError; a code matching neither branch leaves
                // skipError false and dismisses nothing here.
                if (result.getObHeader().getStatusCode().equals("omni.00025")) {
                    LoadingDialog.dismiss();

                    View llError = findViewById(R.id.llErrorMessage);
                    llError.setVisibility(View.VISIBLE);
                    errorMessageView.setText(getString(R.string.ob_err_invalid_code));
                    skipError = true;
                } else if (result.getObHeader().getStatusCode().equals("omni.00031")) {
                    LoadingDialog.dismiss();

                    // Uses the clicked Continue view to close the keyboard before the dialog is
                    // shown over the screen.
                    hideSoftInput(view);

                    ArrayList<UiBaseButtonStyle> btns = new ArrayList<>();
                    btns.add(new UiButtonStyle2Bean(getString(R.string.btn_ok), UiObButtonBean.ButtonType.TYPE_1));

                    UiDialogStyle1Bean dialogStyle1Bean = UiDialogStyle1Bean.newInstance3viewWithDesc(
                            tooManyAttemptsDialogId,
                            R.drawable.ic_come_to_branch,
                            getString(R.string.ob_dialog_come_attempt_title),
                            "",
                            getString(R.string.ob_dialog_verification_code_too_many_attempt),
                            btns
                    );

                    // The dialog carries tooManyAttemptsDialogId, which is what routes its button
                    // press to logout.
                    showDialogFragment(dialogStyle1Bean);
                    skipError = true;
                }
            }
        });
    }

    private void retrieveParams() {
        LoadingDialog.show(this);

        new SetupWS().accountOnBoardingRetrieveParams(new SimpleSoapResult(this) {

            @Override
            public void taskEndResult(SoapShareBaseBean result) {
                handleParams((SRetrieveParams) result);
            }

            public void handleParams(SRetrieveParams result) {
                LoadingDialog.dismiss();

                // Parameters are cached before the document-list call starts, so they are stored
                // even if that later call fails.
                OnboardingCache.ProductCache.saveParams(ObVerificationCodeActivity.this, result);

                fetchDocList();
            }
        });
    }

    private void fetchDocList() {
        LoadingDialog.show(this);

        // Reads the product key from the cached user input, so that cache must already hold a key
        // when validation succeeds.
        new SetupWS().accountOnBoardingRetrieveDocList(OnboardingCache.UserInputCache.getUserInputCache(this).getProductKey(), new SimpleSoapResult(this) {
            @Override
            public void taskEndResult(SoapShareBaseBean result) {
                handleDocList((SRetrieveDocList) result);
            }

            public void handleDocList(SRetrieveDocList result) {
                OnboardingCache.ProductCache.saveDocList(ObVerificationCodeActivity.this, result);

                // The dialog is dismissed only after the document list is cached, so the spinner
                // also covers the cache write.
                LoadingDialog.dismiss();

                Intent intent = new Intent(ObVerificationCodeActivity.this, ShareUi1Activity.class);
                // The upload screen's behaviour comes from the controller passed under "ui
                // controller".
                intent.putExtra("ui controller", new UploadDocumentController(ObVerificationCodeActivity.this));
                startActivity(intent);
                // Finishing removes this screen, so back from the upload screen does not return to
                // code entry.
                finish();
            }
        });
    }

    private void resendPasscode() {
        LoadingDialog.show(this);

        new SetupWS().accountOnBoardingResendPasscode(new SimpleSoapResult(this) {

            @Override
            public void taskEndResult(SoapShareBaseBean result) {
                handleResendResult((SResendValidationCode)result);
            }

            public void handleResendResult(SResendValidationCode result) {
                LoadingDialog.dismiss();
                // For example, "2" gives 2 > 1, so the error row shows the can't-resend message
                // and the resend link is removed; "1" leaves the screen unchanged.
                resendCount = Integer.parseInt(result.getResendTagCount());
                if(resendCount > 1){
                    View llError = findViewById(R.id.llErrorMessage);
                    llError.setVisibility(View.VISIBLE);
                    errorMessageView.setText(getString(R.string.ob_lbl_you_cant_resend_pass_code));
                    resendCodeView.setVisibility(View.GONE);

                }
            }
        });
    }

    @Override
    public void onDialogAction(UiDialogBaseBean data, String btnId) {

        if (isDoubleClick()) {
            return;
        }

        // Only the too-many-attempts dialog is handled, and any of its buttons leads to logout.
        if (data.getDialogId().equals(tooManyAttemptsDialogId)) {
            goToLogout();
        }
    }

    private boolean isCodeLengthValid(Context context) {
        // For example, "12345" has length 5, so an alert is shown, false is returned and no
        // request is sent.
        if (codeInput.getText().length() != 6) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title), context.getString(R.string.ob_err_please_enter_a_valid_vc));
            return false;
        }
        return true;
    }

    private View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (isDoubleClick())
                return;

            if (isCodeLengthValid(ObVerificationCodeActivity.this)) {
                // The clicked view is passed on so that validation can hide the keyboard through
                // it.
                validatePasscode(view);
            }

        }
    };

    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isDoubleClick())
                return;

            // The tag is keyed by getScreenTitle(), so it must match the title this screen
            // registered under.
            OnboardingCache.NavigationTags.removeTag(ObVerificationCodeActivity.this, getScreenTitle());

            UpdateUserInputData.update(ObVerificationCodeActivity.this, new UpdateUserInputData.OnUpdateStatus() {
                @Override
                public void onSuccess() {
                    // This screen finishes only on a successful save; onError does nothing, so the
                    // user stays here.
                    finish();
                    Intent intent = new Intent(ObVerificationCodeActivity.this, ObLandingActivity.class);
                    startActivityAfterRefresh(intent);
                }

                @Override
                public void onError() {
                }
            });
        }
    };

    @Override
    public String getScreenTitle() {
        // Also serves as the key for this screen's navigation tag.
        return "VC";
    }
}
