/*
 * Collects the email for a premier banking application, asks the server for a confirmation, then
 * sends the user through a one-time code step before requesting the acknowledgement. setupData
 * loads the step-one bean and the product code, and setupLayout prefills the email. Continue
 * passes either the unchanged prefill or a validated edited email to requestConfirmation. That
 * method stores the email in the static emailFinal and opens verification with a serializable
 * callback that carries code and email. The callback restores both statics and calls
 * requestAcknowledgement, which opens the success screen, or the error page for the general error
 * code.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.premierBanking;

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

public class PremierBankingInformationActivity extends BasePremierBankingActivity {

    /**
     * Hides the base class's package-private field of the same name, so code in this class reads
     * and saves this one.
     */
    SPrivatePremierBankingStep1 sPrivatePremierBankingStep1;

    /**
     * code and emailFinal are static so the static requestAcknowledgement, run from the
     * serializable verification callback, can read them without this instance. The callback sets
     * them again from the values it carries before the acknowledgement.
     */
    private static String code = "";
    /**
     * Changed only by the text watcher, so it stays empty until the user edits the field.
     */
    String emailEdited = "";
    /**
     * Trimmed step-one email, or empty when the bean has none; Continue compares the field against
     * it while ignoring case.
     */
    String emailExisting = "";

    GreatMBInputLayout gilEmailInput;
    GreatMBButtonView gbnContinue, gbtnCancel;

    private static String emailFinal;

    @Override
    protected int innerContentId() {
        return R.layout.activity_premier_private_information;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("premier response step1", sPrivatePremierBankingStep1);
    }

    @Override
    protected void setupData() {
        if(savedInstanceState != null) {
            sPrivatePremierBankingStep1 = (SPrivatePremierBankingStep1) savedInstanceState.getSerializable("premier response step1");
        } else {
            sPrivatePremierBankingStep1 = (SPrivatePremierBankingStep1) getIntent().getSerializableExtra("premier response step1");
        }

        // The product code comes from the base class's sProductList, which must already be
        // restored at this point.
        code = sProductList.getProductCode();
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_premier_banking_your_information_title));

        gbnContinue = findViewById(R.id.gbnContinue);
        gbtnCancel = findViewById(R.id.gbtnCancel);
        gilEmailInput = findViewById(R.id.gilEmailAddress);

        if (!TextUtils.isEmpty(sPrivatePremierBankingStep1.getEmail())) {
            emailExisting = sPrivatePremierBankingStep1.getEmail().trim();
        }

        gilEmailInput.getContentInput().setText(emailExisting);
        // The watcher is attached after setText, so the prefill itself does not fire it.
        gilEmailInput.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                emailEdited =  s.toString();
                checkMandatoryField();
            }
        });


        gbnContinue.setOnClickListener(view -> {
            // check if user not edited email field
            if (gilEmailInput.getContentInput().getText().toString().equalsIgnoreCase(emailExisting)) {
                requestConfirmation(emailExisting);
            }

            // check if user edited email field
            else {
                // Input that fails validation sends no request and leaves the screen as it is.
                if (checkEmailValidation()) {
                    requestConfirmation(emailEdited);
                }
            }

        });

        gbtnCancel.setOnClickListener(onCancelClick);

        // This first call sets the button state for the prefilled value, because the prefill did
        // not fire the watcher.
        checkMandatoryField();
    }

    private void requestConfirmation(final String email) {

        emailFinal = email;

        Loading.showLoading(this);
        new SetupWS().onaPrivatePremierBankingConfirmation(code, email, new SimpleSoapResult<SPrivatePremierBankingConfirmation>(this) {

            @Override
            public void taskEndResult(SPrivatePremierBankingConfirmation bean) {
                Loading.cancelLoading();

                // The server type only chooses the verification route; both routes pass a callback
                // built from code and email in that order, which the callback's get(0) and get(1)
                // rely on.
                switch (NetProperty.getInstance().getServerType()) {
                    case SIT:
                    case vSIT:
                    case PHILEO:
                    case LOCAL:
                        Intent i = new Intent(PremierBankingInformationActivity.this, VerificationCodeActivityMB2.class);
                        i.putExtra("key call back", new VerificationPremierBanking(code, email));
                        nextWithRefreshSession(i);
                        break;
                    case UAT:
                    case vUAT:
                    case PRO:
                        VerificationCodeHelper.goVerification(PremierBankingInformationActivity.this, new VerificationPremierBanking(code, email));
                        break;
                }

            }

        });
    }

    /**
     * new Handler() posts to the calling thread's looper, showing the loading after 200 ms and
     * sending the request after 1000 ms. The request reads the statics code and emailFinal when it
     * runs, so the callback has to set them first.
     */
    private static void requestAcknowledgement(final Intent intent, final Context context, final String OTP) {

        new Handler().postDelayed(() -> Loading.showLoading(context), 200);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new SetupWS().onaPrivatePremierBankingAcknowledgement(code, emailFinal, OTP, new SimpleSoapResult<SPrivatePremierBankingAck>(context) {

                    // Set to true only when the general error page is opened, and reported back
                    // through isSkipError.
                    boolean isSkip = false;

                    @Override
                    public void taskEndResult(SPrivatePremierBankingAck bean) {
                        Loading.cancelLoading();
                        // Reuses the intent returned by verification, pointing it at the success
                        // screen and adding the bean.
                        intent.setClass(context, PremierBankingAckActivity.class);
                        intent.putExtra(PremierBankingAckActivity.KEY_PREMIER_BANKING_ACKNOWLEDGEMENT, bean);
                        context.startActivity(intent);
                    }

                    @Override
                    public boolean isSkipError() {
                        return isSkip;
                    }

                    @Override
                    public void taskEndServerError(SPrivatePremierBankingAck bean, boolean isDIS) {
                        // Only BANKING_STATUS_GENERAL_ERROR_CODE, compared ignoring case, leads to
                        // the error page; every other server error goes to SimpleSoapResult's
                        // default handling.
                        if (bean.getObHeader().getStatusCode().equalsIgnoreCase(PremierPrivateBankingErrorActivity.BANKING_STATUS_GENERAL_ERROR_CODE)) {
                            isSkip = true;
                            Intent intent1 = new Intent(context, PremierPrivateBankingErrorActivity.class);
                            intent1.putExtra(PremierPrivateBankingErrorActivity.KEY_PVPB_BANKING_ERROR_STATUS, PremierPrivateBankingErrorActivity.BANKING_STATUS_GENERAL_ERROR);
                            context.startActivity(intent1);
                        } else {
                            super.taskEndServerError(bean, isDIS);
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
        boolean isFillAllMandatory = !TextUtils.isEmpty(gilEmailInput.getContentInput().getText().toString());
        gbnContinue.updateEnabledColor(isFillAllMandatory);
    }

    /**
     * Static nested class, so it keeps no reference to the activity and can travel as an intent
     * extra; its values are the varargs given to the super constructor.
     */
    private static class VerificationPremierBanking extends VerificationCallBack {

        private static final long serialVersionUID = 7677835081024657959L;

        VerificationPremierBanking(Serializable...serializable) {
            super(serializable);
        }

        @Override
        public void result(Intent data, Activity act, BaseResponse response) {
            // code and email come back from the callback, as the statics are lost with the process.
            code = (String) getSerializables().get(0);
            emailFinal = (String) getSerializables().get(1);
            // Passes the response code as the OTP argument, or an empty string when the response
            // is null or its code is empty.
            requestAcknowledgement(data, act, response != null && !TextUtils.isEmpty(response.getResponseBody().getResponseCode())? response.getResponseBody().getResponseCode() : "");
        }

        @Override
        public void result(Intent data, Activity act, String OTP) {
            code = (String) getSerializables().get(0);
            emailFinal = (String) getSerializables().get(1);
            requestAcknowledgement(data, act, OTP);
        }
    }
}
