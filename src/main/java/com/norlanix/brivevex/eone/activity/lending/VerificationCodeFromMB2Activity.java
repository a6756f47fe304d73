/*
 * Collects a six-digit verification code sent to the stored phone number and then submits the
 * cached onboarding input to create the lending account. setupData loads the product and
 * user-input caches, and initViews reads the phone number from that input, so loading must come
 * first. Each edit of the code field re-runs updateContinueButton, which enables or disables
 * Continue. The resend link calls the resend-passcode service and shows the returned count out of
 * 2. Continue posts the user input, stores any returned CIF back into the cache and opens
 * LendAckActivity with the service result.
 */
package com.norlanix.brivevex.eone.activity.lending;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.GeneralInfoRB;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SProductList;
import com.norlanix.brivevex.eone.bean.result.share.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.eone.bean.result.share.SExitCustomer;
import com.norlanix.brivevex.eone.bean.result.share.SResendPassCode;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOEditText;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHFormatter;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHTextWatchBase;

public class VerificationCodeFromMB2Activity extends BaseTopbarActivity {
    private GeneralInfoRB generalInfo;
    private SProductList productList;
    private int resendCount;
    GreatEOEditText codeInput;
    GreatEOTextView resendCodeView;
    GreatEOTextView errorMessageView;
    private final String dialogKey = "key dialog nationally";

    private int attemptCount = 0;

    private CacheUserInputRequestBean userInputRequest;

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_verify_code;
    }

    @Override
    public String getModuleType() {
        return null;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
        // initViews dereferences generalInfo, so these caches have to be loaded before the views
        // are set up.
        productList = CacheStore.ProductCache.load(this);
        userInputRequest = CacheStore.UserInputCache.load(this);
        generalInfo = userInputRequest.getGeneralInfo();
    }

    @Override
    public void initViews() {
        showBackButton();
        setTitle2(getString(R.string.eo_lbl_verificationCodeCaps));
        String phoneNumber = "";
        // A null or empty phone number stays as the empty string, so the mask call below always
        // receives a non-null value.
        if(!TextUtils.isEmpty(generalInfo.getPhoneNumber())) phoneNumber = generalInfo.getPhoneNumber();
        GreatEOTextView subHeader = findViewById(R.id.gtvSubHeader);
        // The mask bounds are 2 and length minus 4, so a 10-digit number passes 2 and 6.
        subHeader.setText(getString(R.string.eo_lbl_verificationCodeSubHeader, SHFormatter.Mask.phoneNumber(phoneNumber, 2, phoneNumber.length() - 4)));

        codeInput = findViewById(R.id.gtvVerificationCode);
        codeInput.isNumeric();
        // The six-character limit matches the length check in isCodeValid, so an accepted code is
        // exactly six characters.
        codeInput.setMaxLength(6);
        // Running this on every edit keeps the Continue button in step with the field, so deleting
        // the last digit disables it again.
        codeInput.addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                updateContinueButton();
            }
        });

        resendCodeView = findViewById(R.id.gtvResendCode);
        resendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap shows the loading indicator, and onResendResult clears it when the
                // service answers.
                inflateContent();
            }
        });

        findViewById(R.id.gbvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling shows the quit-and-cache dialog rather than closing the screen
                // directly.
                showDialog(DialogFactory.quitAndCacheDialog(VerificationCodeFromMB2Activity.this));
            }
        });

        errorMessageView = findViewById(R.id.gtvErrorMessage);
        // This applies the button state for the initial field content before the user types
        // anything.
        updateContinueButton();
    }

    private void inflateContent() {
        Loading.showLoading(this);
        new SetupWS().accountOnBoardingResendPasscode(new SimpleSoapResult(this) {
            @Override
            public void taskEndResult(SoapShareBaseBean result) {
                // The cast assumes the resend service always answers with an SResendPassCode.
                onResendResult((SResendPassCode) result);
            }

            public void onResendResult(SResendPassCode result) {
                Loading.cancelLoading();
                updateResendCount(result);
            }
        });
    }

    private void onContinueClicked() {
        createAccount(this);
    }

    /**
     * The count string is parsed with Integer.parseInt, so a non-numeric value throws
     * NumberFormatException; "1" shows "1/2" and leaves the link active, while "2" hides it.
     */
    private void updateResendCount(SoapShareBaseBean result) {
        if (result instanceof SExitCustomer) {
            resendCount = Integer.parseInt(((SExitCustomer) result).getResendTagCount());
        } else if (result instanceof SResendPassCode) {
            resendCount = Integer.parseInt(((SResendPassCode) result).getResendTagCount());
        }
        resendCodeView.setText(getString(R.string.eo_lbl_resendVerificationCode) + " " + resendCount + "/2");

        // A count of 2 or more hides the resend link and drops its listener, so no more resend
        // requests can be sent.
        if (resendCount >= 2) {
            findViewById(R.id.llErrorMessage).setVisibility(View.VISIBLE);
            errorMessageView.setText(getString(R.string.eo_lbl_youCantResendPassCode));
            resendCodeView.setVisibility(View.GONE);
            resendCodeView.setOnClickListener(null);
        }
    }

    private void updateContinueButton() {
        GreatEOButtonView continueButton = findViewById(R.id.gbvContinue);
        // Any non-empty text enables the button, and a new click listener replaces the previous
        // one on each edit.
        if (hasCodeInput()) {
            continueButton.setDisabledState(false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /*  Check invalid attempt count   */
                    if(attemptCount>1){
                        // Once attemptCount exceeds 1, the too-many-attempts dialog is shown and
                        // the code is not checked or submitted.
                        showDialog(DialogFactory.tooManyDialog(VerificationCodeFromMB2Activity.this, getString(R.string.eo_dialog_comeAttemptTitle), getString(R.string.eo_dialog_comeToBranch)));
                    }else{
                        // A code that is too short, such as four digits, gets an error dialog from
                        // isCodeValid and is not submitted.
                        if (isCodeValid()) {
                            hideSoftInput(view);
                            onContinueClicked();
                        }
                    }
                }
            });
        } else {
            // Removing the listener as well as disabling the button means a tap on an empty field
            // does nothing.
            continueButton.setOnClickListener(null);
            continueButton.setDisabledState(true);
        }
    }

    private boolean hasCodeInput() {
        return !TextUtils.isEmpty(codeInput.getText().toString());
    }

    private boolean isCodeValid() {
        if (codeInput.getText().toString().length() < 6) {
            SHAlert.showErrorDialog(this, getString(R.string.eo_dialog_verificationCode));
            return false;
        }
        return true;
    }

    private void createAccount(final Context context) {
        Loading.showLoading(context);
        // The request is flagged as an existing customer before it is sent to the create-account
        // service.
        userInputRequest.setExisting(true);
        new SetupWS().accountOnBoardingCreateAccountFNLend(this, userInputRequest, new SimpleSoapResult(context) {
            @Override
            public void taskEndResult(SoapShareBaseBean result) {
                onAccountCreated((SCacheAndCreateAccountFN) result);
            }

            public void onAccountCreated(SCacheAndCreateAccountFN result) {
                Loading.cancelLoading();
                // An empty CIF in the response leaves any CIF already held in the request
                // unchanged.
                if (!TextUtils.isEmpty(result.getCif())) {
                    userInputRequest.setCif(result.getCif());
                }
                // The cache is saved after the CIF update, so later screens that reload it see the
                // new value.
                CacheStore.UserInputCache.save(VerificationCodeFromMB2Activity.this, userInputRequest);
                Intent ackActivity = new Intent(VerificationCodeFromMB2Activity.this, LendAckActivity.class);
                ackActivity.putExtra("key ack page", result);
                startActivity(ackActivity);
            }
        });
    }

}
