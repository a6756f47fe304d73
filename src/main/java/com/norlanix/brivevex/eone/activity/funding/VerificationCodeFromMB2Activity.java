/*
 * Collects a six-digit verification code, checks it with the server and, on success, creates a
 * funding account and opens the acknowledgement screen. initViews wires the input so that each
 * edit re-runs updateContinueButton, which arms or disarms the Continue button. A successful check
 * calls createAccountFn, which waits one second and then creates the account from the cached user
 * input. The reply's account number, and for a new customer the user ID, are written into
 * cacheRequest and saved. Existing customers get an extra completion check, whose result goes to
 * the acknowledgement screen together with the creation result. setupData must run before
 * initViews.
 */
package com.norlanix.brivevex.eone.activity.funding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.GeneralInfoRB;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SProductList;
import com.norlanix.brivevex.eone.bean.result.share.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.eone.bean.result.share.SCompletion;
import com.norlanix.brivevex.eone.bean.result.share.SExitCustomer;
import com.norlanix.brivevex.eone.bean.result.share.SResendPassCode;
import com.norlanix.brivevex.eone.bean.result.share.SVeriPassCode;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOEditText;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHFormatter;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHTextWatchBase;

public class VerificationCodeFromMB2Activity extends BaseTopbarActivity {

    private final String nationalityDialogKey = "key dialog nationally";
    /**
     * Shared by the view setup and the delayed account creation; that code updates this object and
     * saves it back to the cache.
     */
    private CacheUserInputRequestBean cacheRequest;
    private GeneralInfoRB generalInfo;

    GreatEOEditText codeInput;
    GreatEOTextView errorMessageView;
    GreatEOTextView resendCodeView;

    /**
     * Last resend count reported by the server; above 2, the resend link is removed.
     */
    private int resendCount;
    /**
     * Invalid-code responses seen by this activity instance; once it passes 1, the Continue click
     * shows the too-many dialog instead of validating.
     */
    private int attemptCount = 0;
    private SProductList productList;

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_verify_code;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
        productList = CacheStore.ProductCache.getProductList(this);
        cacheRequest = CacheStore.UserInputCache.get(this);
        generalInfo = cacheRequest.getGeneralInfo();
    }

    @Override
    public void initViews() {
        showBackButton();
        setTitle2(getString(R.string.eo_lbl_verificationCodeCaps));

        // A null phone becomes "" so that length() cannot throw; for a 10-character number the
        // mask is called with 2 and 6.
        String mobileNumb = TextUtils.isEmpty(generalInfo.getPhoneNumber()) ? "" : generalInfo.getPhoneNumber();
        GreatEOTextView gtvSubHeader = (GreatEOTextView) findViewById(R.id.gtvSubHeader);
        gtvSubHeader.setText(getString(R.string.eo_lbl_verificationCodeSubHeader,
                SHFormatter.Mask.phoneNumber(mobileNumb, 2, mobileNumb.length() - 4))
        );

        codeInput = (GreatEOEditText) findViewById(R.id.gtvVerificationCode);
        codeInput.isNumeric();
        codeInput.setMaxLength(6);
        // Each edit recomputes whether Continue is enabled and whether it has a click listener.
        codeInput.addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                updateContinueButton();
            }
        });

        resendCodeView = (GreatEOTextView) findViewById(R.id.gtvResendCode);
        resendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendPassCode();
            }
        });

        findViewById(R.id.gbvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DialogFactory.quitAndCacheDialog(VerificationCodeFromMB2Activity.this));
            }
        });
        errorMessageView = findViewById(R.id.gtvErrorMessage);
        // First call runs with the input still empty, so Continue starts out disabled.
        updateContinueButton();
    }

    private void resendPassCode() {
        Loading.showLoading(this);
        // The server's reply carries the new resend count, applied by updateResendCount.
        new SetupWS().accountOnBoardingResendPasscode(
                new SimpleSoapResult(this) {
                    public void taskEndResult(SoapShareBaseBean baseBean) {
                        onResendResult((SResendPassCode) baseBean);
                    }

                    public void onResendResult(SResendPassCode bean) {
                        Loading.cancelLoading();
                        updateResendCount(bean);
                    }
                }
        );
    }

    private void createAccountFn() {
        // The current activity is the Context used for the delayed loading indicator and the SOAP
        // callbacks.
        createAccountDelayed(this);
    }

    /**
     * Sends the current input text. Success leads straight to account creation; a server error
     * goes to onValidateError.
     */
    private void validatePassCode() {
        Loading.showLoading(this);
        new SetupWS().accountOnBoardingValidatePasscode(
                codeInput.getText().toString(),
                new SimpleSoapResult(this) {
                    // Per-request flag returned through isSkipError; onValidateError sets it true
                    // and resets it to false for unhandled statuses.
                    boolean skipError = false;

                    public void taskEndResult(SoapShareBaseBean baseBean) {
                        onValidateResult((SVeriPassCode) baseBean);
                    }

                    public void taskEndServerError(SoapShareBaseBean baseBean, boolean b) {
                        onValidateError((SVeriPassCode) baseBean, b);
                    }

                    public void onValidateResult(SVeriPassCode bean) {
                        Loading.cancelLoading();
                        createAccountFn();
                    }

                    @Override
                    public boolean isSkipError() {
                        return skipError;
                    }

                    public void onValidateError(SVeriPassCode bean, boolean b) {
                        Loading.cancelLoading();
                        skipError = true;
                        int errorCode = -1;
                        // "omni.00025" maps to 0 and "omni.00031" to 1; any other status stays -1
                        // and reaches default.
                        switch (bean.getObHeader().getStatusCode()) {
                            case "omni.00025": {
                                errorCode = 0;
                                break;
                            }
                            case "omni.00031": {
                                errorCode = 1;
                                break;
                            }
                        }
                        switch (errorCode) {
                            // Shows the inline invalid-code error and counts the attempt; after
                            // two of these the next Continue click is refused.
                            case 0: {
                                findViewById(R.id.llErrorMessage).setVisibility(View.VISIBLE);
                                errorMessageView.setText(getString(R.string.eo_err_invalidCode));
                                attemptCount++;
                                break;
                            }
                            case 1: {
                                // show dialog
                                showDialog(DialogFactory.tooManyDialog(VerificationCodeFromMB2Activity.this,
                                        getString(R.string.eo_dialog_comeAttemptTitle),
                                        getString(R.string.eo_dialog_comeToBranch)));
                                break;
                            }
                            default: {
                                // Other statuses clear skipError, so isSkipError reports false for
                                // them.
                                skipError = false;
                            }
                        }
                    }
                }
        );
    }

    /**
     * Accepts either reply type that carries a resend count; parseInt throws NumberFormatException
     * if the count is not numeric.
     */
    private void updateResendCount(SoapShareBaseBean bean) {
        if (bean instanceof SExitCustomer) {
            resendCount = Integer.parseInt(((SExitCustomer) bean).getResendTagCount());
        } else if (bean instanceof SResendPassCode) {
            resendCount = Integer.parseInt(((SResendPassCode) bean).getResendTagCount());
        }

        // A count of 2 displays "2/2" and still allows a resend; 3 displays "3/2" and then removes
        // the link.
        resendCodeView.setText(getString(R.string.eo_lbl_resendVerificationCode) + " " + resendCount + "/2");
        if (resendCount > 2) {
            // can't resend
            findViewById(R.id.llErrorMessage).setVisibility(View.VISIBLE);
            errorMessageView.setText(getString(R.string.eo_lbl_youCantResendPassCode));

            resendCodeView.setVisibility(View.GONE);
            resendCodeView.setOnClickListener(null);
        }
    }

    /**
     * Fetches the button on every call; the listener exists only while the input is non-empty, and
     * the disabled state is set to match.
     */
    private void updateContinueButton() {
        GreatEOButtonView gbvContinue = (GreatEOButtonView) findViewById(R.id.gbvContinue);
        if (isCodeEntered()) {
            // enable Continue button
            gbvContinue.setDisabledState(false);
            gbvContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked when the button is clicked, so attempts counted after the listener
                    // was attached still block validation.
                    if (attemptCount > 1) {
                        // show alert dialog
                        showDialog(DialogFactory.tooManyDialog(VerificationCodeFromMB2Activity.this,
                                getString(R.string.eo_dialog_comeAttemptTitle),
                                getString(R.string.eo_dialog_comeToBranch)));
                    } else if (isCodeLengthValid()) {
                        hideSoftInput(v);
                        validatePassCode();
                    }
                }
            });
        } else {
            gbvContinue.setOnClickListener(null);
            gbvContinue.setDisabledState(true);
        }
    }

    private boolean isCodeEntered() {
        return !TextUtils.isEmpty(codeInput.getText().toString());
    }

    /**
     * With the input capped at six characters, only a length of exactly six passes; anything
     * shorter shows an error dialog.
     */
    private boolean isCodeLengthValid() {
        if (codeInput.getText().toString().length() < 6) {
            SHAlert.showErrorDialog(this, getString(R.string.eo_dialog_verificationCode));
            return false;
        }
        return true;
    }

    @Override
    public String getModuleType() {
        return null;
    }


    /**
     * The no-argument Handler is bound to the calling thread's Looper, so the runnable runs on
     * that thread about 1000 ms later. Only then is the loading indicator shown and account
     * creation sent with the cached input.
     */
    private void createAccountDelayed(final Context context) {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
                new SetupWS().accountOnBoardingCreateAccountFNFund(cacheRequest,
                        new SimpleSoapResult(context) {
                            public void taskEndResult(SoapShareBaseBean baseBean) {
                                this.onAccountCreated((SCacheAndCreateAccountFN) baseBean);
                            }

                            public void onAccountCreated(SCacheAndCreateAccountFN bean) {
                                // The account number is always stored. The user ID is taken from
                                // the reply only for new customers; existing customers keep their
                                // cached ID, which the completion check below uses.
                                cacheRequest.setAccNo(bean.getAccountNo());
                                if (!cacheRequest.isExisting()) {
                                    cacheRequest.setUserId(bean.getUserId());
                                }
                                // Saved before branching, so both paths leave the cache holding
                                // the new account number.
                                CacheStore.UserInputCache.save(context, cacheRequest);
                                if (cacheRequest.isExisting()) {
                                    // Existing customers need a second call; the loading indicator
                                    // stays up until its result arrives and is passed on with the
                                    // creation result.
                                    new SetupWS().accountOnBoardingCompletionChecking(
                                            cacheRequest.getUserId(),
                                            new SimpleSoapResult(context) {
                                                public void taskEndResult(SoapShareBaseBean baseBean) {
                                                    this.onCompletionResult((SCompletion) baseBean);
                                                }

                                                public void onCompletionResult(SCompletion completion) {
                                                    Loading.cancelLoading();
                                                    openAckPage(bean, completion);
                                                }
                                            });
                                } else {
                                    Loading.cancelLoading();
                                    // New customers have no completion data, so the
                                    // acknowledgement screen receives a null extra under "key
                                    // completion data".
                                    openAckPage(bean, null);
                                }
                            }


                        });
            }
        }, 1000L);
    }

    /**
     * Both results travel as Intent extras under "key ack page" and "key completion data"; this
     * method does not call finish, so this screen stays on the back stack.
     */
    private void openAckPage(SCacheAndCreateAccountFN bean, SCompletion completion) {
        Intent openPage = new Intent(this, FundAckActivity.class);
        openPage.putExtra("key ack page", bean);
        openPage.putExtra("key completion data", completion);
        startActivity(openPage);
    }
}
