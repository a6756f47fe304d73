/*
 * Collects the email for a private banking application and then drives the confirmation,
 * verification and acknowledgement calls. The step-1 response comes from saved state or the
 * launching intent and pre-fills the email field. Continue sends either the unchanged pre-filled
 * email or a validated edited one to the confirmation service. The result routes to a verification
 * screen according to the server type. The verification callback then calls
 * requestAcknowledgement, which reads the static code and emailFinal fields, so
 * requestConfirmation must have run first. A successful acknowledgement opens
 * PrivateBankingAckActivity, and status "omni.00001" opens the error screen instead.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.privateBanking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.PremierPrivateBankingErrorActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingAck;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingStep1;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;

/**
 * Continues the flow from PrivateBankingRequirementActivity, which passes the step-1 response
 * under KEY_PRIVATE_RESPONSE_STEP1.
 */
public class PrivateBankingInformationActivity extends BasePrivateBankingActivity {
    GreatMBInputLayout gilEmailInput;
    GreatMBButtonView gbtnCancel, gbnContinue;

    SPrivatePremierBankingStep1 sPrivatePremierBankingStep1;

    /**
     * Holds the latest text from the watcher and stays empty until the user edits the field,
     * because the watcher is attached only after the pre-fill.
     */
    String emailEdited = "";
    String emailExisting = "";
    /**
     * Static so that the static callback and requestAcknowledgement can read it without an
     * activity instance; it holds the values from the most recent setupData and
     * requestConfirmation.
     */
    private static String code = "";
    private static String emailFinal;

    @Override
    protected int innerContentId() {
        return R.layout.activity_premier_private_information;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the step-1 response across recreation so that setupData can restore it without the
        // intent.
        outState.putSerializable(PrivateBankingIntroActivity.KEY_PRIVATE_RESPONSE_STEP1, sPrivatePremierBankingStep1);
    }

    @Override
    protected void setupData() {
        // Saved state takes priority over the intent extra, so a recreated screen uses the
        // response it saved itself.
        if (savedInstanceState != null)
            sPrivatePremierBankingStep1 = (SPrivatePremierBankingStep1) savedInstanceState.getSerializable(PrivateBankingIntroActivity.KEY_PRIVATE_RESPONSE_STEP1);
        else
            sPrivatePremierBankingStep1 = (SPrivatePremierBankingStep1) getIntent().getSerializableExtra(PrivateBankingIntroActivity.KEY_PRIVATE_RESPONSE_STEP1);

        // Copies the product code into the static field, where both the confirmation call and the
        // acknowledgement call read it.
        code = sProductList.getProductCode();
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_premier_banking_your_information_title));

        gbnContinue = findViewById(R.id.gbnContinue);
        gilEmailInput = findViewById(R.id.gilEmailAddress);
        gbtnCancel = findViewById(R.id.gbtnCancel);

        // A null or empty email leaves the field blank; any other email is trimmed before it is
        // shown.
        if (!TextUtils.isEmpty(sPrivatePremierBankingStep1.getEmail())) {
            emailExisting = sPrivatePremierBankingStep1.getEmail().trim();
        }

        gilEmailInput.getContentInput().setText(emailExisting);
        // Registered after setText, so the pre-filled value does not fire the watcher.
        gilEmailInput.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                emailEdited = s.toString();
                checkMandatoryField();
            }
        });

        gbnContinue.setOnClickListener(view -> {
            if (gilEmailInput.getContentInput().getText().toString().equalsIgnoreCase(emailExisting)) {
                requestConfirmation(emailExisting);
            } else {
                // When validation fails, no request is sent.
                if (checkEmailValidation()) {
                    requestConfirmation(emailEdited);
                }
            }
        });

        gbtnCancel.setOnClickListener(onCancelClick);

        // Sets the initial button colour for the pre-filled text.
        checkMandatoryField();
    }

    private void requestConfirmation(String email) {
        // Stored before the call because requestAcknowledgement later sends this same email with
        // the OTP token.
        emailFinal = email;
        Loading.showLoading(PrivateBankingInformationActivity.this);
        new SetupWS().onaPrivatePremierBankingConfirmation(code, email, new SimpleSoapResult<SPrivatePremierBankingConfirmation>(PrivateBankingInformationActivity.this) {
            @Override
            public void taskEndResult(SPrivatePremierBankingConfirmation s) {
                Loading.cancelLoading();

                // These server types open VerificationCodeActivityMB2 directly, with a callback
                // that carries the code and the email. UAT, vUAT and PRO go through
                // VerificationCodeHelper with a callback that has no arguments. Any other type
                // only dismisses the loading dialog.
                switch (NetProperty.getInstance().getServerType()) {
                    case SIT:
                    case LOCAL:
                    case PHILEO:
                    case vSIT: {
                        Intent intent = new Intent(PrivateBankingInformationActivity.this, VerificationCodeActivityMB2.class);
                        intent.putExtra("key call back", new VerificationPrivateBanking(code, email));
                        nextWithRefreshSession(intent);
                        break;
                    }

                    case UAT:
                    case vUAT: {
                        VerificationCodeHelper.goVerification(PrivateBankingInformationActivity.this, new VerificationPrivateBanking());
                        break;
                    }

                    case PRO: {
                        VerificationCodeHelper.goVerification(PrivateBankingInformationActivity.this, new VerificationPrivateBanking());
                        break;
                    }
                }
            }
        });
    }

    /**
     * Static and built from Serializable values, so it can travel as an intent extra without
     * holding the activity. Both result overloads end in requestAcknowledgement.
     */
    private static class VerificationPrivateBanking extends VerificationCallBack {
        VerificationPrivateBanking(Serializable... serializables) {
            super(serializables);
        }

        private static final long serialVersionUID = 7677835081024657959L;

        @Override
        public void result(Intent intent, Activity activity, String otpToken) {
            requestAcknowledgement(intent, activity, otpToken);
        }

        @Override
        public void result(Intent intent, Activity activity, BaseResponse body) {
            // A null body or an empty response code sends an empty string as the token.
            String code = "";
            if (body != null && !TextUtils.isEmpty(body.getResponseBody().getResponseCode())) {
                code = body.getResponseBody().getResponseCode();
            }

            requestAcknowledgement(intent, activity, code);
        }
    }

    private static void requestAcknowledgement(Intent intent, Context activity, String otpToken) {
        // Loading appears after 200 ms and the request starts after 1000 ms, both posted to the
        // Looper of the calling thread, so the dialog shows before the call begins.
        new Handler().postDelayed(() -> Loading.showLoading(activity), 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses the static code and emailFinal, not the values stored in the callback.
                new SetupWS().onaPrivatePremierBankingAcknowledgement(code, emailFinal, otpToken, new SimpleSoapResult<SPrivatePremierBankingAck>(activity) {
                    // Becomes true once the special status has been handled, and isSkipError
                    // reports it to the base result class.
                    boolean isSkip = false;

                    @Override
                    public void taskEndResult(SPrivatePremierBankingAck s) {
                        Loading.cancelLoading();
                        // Reuses the intent given by the verification step, retargeted at the
                        // acknowledgement screen, so any extras it already carries go along.
                        intent.setClass(activity, PrivateBankingAckActivity.class);
                        intent.putExtra("KEY_PRIVATE_BANKING_ACKNOWLEDGEMENT", s);
                        activity.startActivity(intent);
                    }

                    @Override
                    public boolean isSkipError() {
                        return isSkip;
                    }

                    @Override
                    public void taskEndServerError(SPrivatePremierBankingAck s, boolean showAlert) {
                        // Only this status code opens the error screen with the general-error
                        // flag; any other server error uses the default handling.
                        if (s.getObHeader().getStatusCode().equalsIgnoreCase("omni.00001")) {
                            isSkip = true;
                            Intent intent = new Intent(activity, PremierPrivateBankingErrorActivity.class);
                            intent.putExtra("KEY_ERROR_STATUS", "BANKING_STATUS_GENERAL_ERROR");
                            activity.startActivity(intent);
                        } else {
                            super.taskEndServerError(s, showAlert);
                        }
                    }
                });
            }
        }, 1000);
    }

    private boolean checkEmailValidation() {
        return MB2Validate.isValidEmail(this, gilEmailInput.getContentInput().getText().toString(), true);
    }

    private void checkMandatoryField() {
        // Changes only the button colour, and only on whether the text is empty, not on whether it
        // is a valid email.
        gbnContinue.updateEnabledColor(!TextUtils.isEmpty(gilEmailInput.getContentInput().getText().toString()));
    }
}
