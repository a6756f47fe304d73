/*
 * Verifies the signed-in user with a code sent by SMS. Setup builds a ModelVerifyToken from
 * StaticData.currentUser using its session id, ONCoreHelper.cifEncrypt of the user and the user
 * code. If the user has an SMS token, setup also requests the first SMS. The submit button sends
 * the typed code for verification. Results are reported to ONeMobile.callerActivity: onSuccess
 * when the code is accepted, onFailure for a missing user or a 403/500 error, and onCancel for the
 * cancel, toolbar back and system back actions. verifyModuleView carries the shared request model
 * plus smsCounter and maxCounter, which the resend button compares; maxCounter is refreshed from
 * every successful send response.
 */
package com.lib.ocbcnispmodule.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.base.BaseActivity;
import com.lib.ocbcnispcore.base.BaseResponseInterface;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.domain.User;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.model.ModelVerifyToken;
import com.lib.ocbcnispcore.service.VerifyTokenService;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispmodule.view.VerifyModuleView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class VerifyTokenModule extends BaseActivity {

    /**
     * Holds the widgets plus the mutable request state (modelVerifyToken, smsCounter, maxCounter)
     * that the listeners and service callbacks share.
     */
    VerifyModuleView verifyModuleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        onCreate(savedInstanceState, R.layout.verify_token_module);
        // Bound before setContentInit so later hooks find the holder ready.
        verifyModuleView = viewHolder(VerifyModuleView.class);
        setContentInit();
    }

    @Override
    public void getExtraDataIntent() {
        // A missing extra defaults to false and hides the first-time-login footer.
        if(getIntent().getBooleanExtra("IS_SHOW_FIRST_TIME_LOGIN_FOOTER",false)){
            verifyModuleView.getTvFirstTimeLogin().setVisibility(View.VISIBLE);
        }else{
            verifyModuleView.getTvFirstTimeLogin().setVisibility(View.GONE);
        }
    }

    @Override
    public void initEventListener() {
        // The model must exist before sendReqSMSToken uses it. With no current user,
        // setModelVerify has already reported failure, and the early return leaves every button
        // without a listener.
        setModelVerify();
        if (StaticData.currentUser == null) {
            return;
        }

        //pengecekan user sms token
        if(!User.checkHaveSMSToken()){
            // Without an SMS token only a dismissible dialog appears and no SMS is requested; the
            // buttons are still wired below.
            DialogUtil.showDialog(VerifyTokenModule.this, getResources().getString(R.string.you_dont_have_sms_token), LocaleHelper.getLanguage(VerifyTokenModule.this), new ONeDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull ONeDialog dialog) {
                    dialog.dismiss();
                }
            });
        }else{
            sendReqSMSToken(verifyModuleView.modelVerifyToken);
        }


        // Reached whether or not an SMS was requested, so cancel, help and resend stay usable
        // after the dialog.
        buttonEventListener();
    }

    private void setModelVerify(){
        if (StaticData.currentUser != null) {
            // The model is built only when a user exists; later sends update its username and
            // language in place rather than creating a new one.
            verifyModuleView.modelVerifyToken = new ModelVerifyToken(StaticData.currentUser.getSessionId(),
                    ONCoreHelper.cifEncrypt(StaticData.currentUser), StaticData.currentUser.getUserCode());
        } else {
            BaseResponse response = new BaseResponse();
            // The failure uses code "999" with the localized "try again later" text, matching the
            // generic-error code used in the service callbacks.
            response.setErrorCode("999");

            response.setErrorDesc(getResources().getString(R.string.please_try_again_later));
            ONeMobile.callerActivity.onFailure(VerifyTokenModule.this,response);
        }
    }

    private void buttonEventListener(){
        verifyModuleView.getModuleBtnSubmit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit is disabled at once so repeated taps send only one request. Nothing in
                // the callbacks turns it back on; only editing the code field does, through
                // afterTextChanged.
                verifyModuleView.getModuleBtnSubmit().setEnabled(false);
                sendVerifyToken();


            }
        });

        verifyModuleView.getModuleBtnCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ONeMobile.callerActivity.onCancel(VerifyTokenModule.this);
            }
        });

        verifyModuleView.getModuleBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ONeMobile.callerActivity.onCancel(VerifyTokenModule.this);
            }
        });

        verifyModuleView.getBtnResendSMSToken().setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {

                // Resend is allowed while smsCounter is at or below maxCounter. Example: with
                // maxCounter 3, a tap at smsCounter 3 still sends, but a tap at 4 goes to the
                // limit branch. The counter grows only on a successful send.
                if(verifyModuleView.smsCounter <= verifyModuleView.maxCounter) {
                    sendReqSMSToken(verifyModuleView.modelVerifyToken);
                }else{
                    verifyModuleView.getErrorMessage().setText(getResources().getString(R.string.counter_sms_token_validation));
                    verifyModuleView.getErrorMessageWrp().setVisibility(View.VISIBLE);
                    verifyModuleView.getModuleBtnSubmit().setEnabled(false);
                    verifyModuleView.getBtnResendSMSToken().setEnabled(false);
                    verifyModuleView.getBtnResendSMSToken().setClickable(false);
                    // The resend button is disabled and greyed out. Submit stays off only until
                    // the code text changes, because the text watcher can enable it again.
                    verifyModuleView.getBtnResendSMSToken().setTextColor(getResources().getColor(R.color.colorPrimaryDisable));
                }
            }
        });

        verifyModuleView.getModuleVerifyCode().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field keeps submit disabled, so an empty code is never sent from the
                // keyboard path.
                if(s.length() > 0 ){
                    verifyModuleView.getModuleBtnSubmit().setEnabled(true);
                }else{
                    verifyModuleView.getModuleBtnSubmit().setEnabled(false);
                }
            }
        });

        findViewById(R.id.tvHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VerifyTokenModule.this, HelpOneMobileCoreActivity.class);
                // The language code picks which help page address is passed, wrapped by
                // ServiceName.onServer, to HelpOneMobileCoreActivity under the extra key shown.
                if (getLanguage().equalsIgnoreCase("EN")) {
                    intent.putExtra("key of help function url", com.lib.ocbcnispcore.config.ServiceName.onServer("https://helpdesk.example/?module=en-faq#verificationcode"));
                } else {
                    intent.putExtra("key of help function url", com.lib.ocbcnispcore.config.ServiceName.onServer("https://helpdesk.example/?module=faq#verificationcode"));
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the loading overlay, hides any old error, disables submit, refreshes the model's
     * username and language from current state, then asks VerifyTokenService to send the SMS. Each
     * outcome branch cancels the loading overlay itself.
     */
    private void sendReqSMSToken(ModelVerifyToken modelVerifyToken){

        Loading.showLoading(this);
        verifyModuleView.getErrorMessageWrp().setVisibility(View.GONE);

        verifyModuleView.getModuleBtnSubmit().setEnabled(false);

        modelVerifyToken.setUserName(StaticData.currentUser.getUserCode());
        modelVerifyToken.setLang(LocaleHelper.getLanguage(this));

        VerifyTokenService.sendSMS(VerifyTokenModule.this, modelVerifyToken, new BaseResponseInterface() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse response) {

                if (isSuccess) {

                    // The retry limit comes from every successful response and replaces the
                    // previous value. A non-numeric value makes Integer.parseInt throw
                    // NumberFormatException.
                    verifyModuleView.maxCounter = Integer.parseInt(response.getResponseBody().getCounterMaxTokenRetry());

                    // Only successCode "0" counts as a sent SMS and increases smsCounter. Any
                    // other or null code shows the response's error text inline and leaves the
                    // counter unchanged.
                    if( response.getResponseBody().getSuccessCode() != null && response.getResponseBody().getSuccessCode().equalsIgnoreCase("0")) {
                        Loading.cancelLoading();
                        verifyModuleView.smsCounter = verifyModuleView.smsCounter+1;

                    }else{
                        Loading.cancelLoading();
                        verifyModuleView.getErrorMessage().setText(response.getErrorDesc());
                        verifyModuleView.getErrorMessageWrp().setVisibility(View.VISIBLE);
                        verifyModuleView.getModuleBtnSubmit().setEnabled(false);
                    }
                }else{
                    // 403 and 500 are passed to the caller as new responses that keep the code and
                    // the server description. Every other code falls to the status check below.
                    switch (response.getErrorCode()) {
                        case "403":
                            Loading.cancelLoading();
                            BaseResponse errorResponse = new BaseResponse();
                            errorResponse.setErrorCode("403");
                            errorResponse.setErrorDesc(response.getErrorDesc());
                            ONeMobile.callerActivity.onFailure(VerifyTokenModule.this, errorResponse);
                            break;
                        case "500":
                            Loading.cancelLoading();
                            BaseResponse errorResponse2 = new BaseResponse();
                            errorResponse2.setErrorCode("500");
                            errorResponse2.setErrorDesc(response.getErrorDesc());
                            ONeMobile.callerActivity.onFailure(VerifyTokenModule.this, errorResponse2);

                            break;
                        default:
                            // Status "00" means the server gave a readable error, which is shown
                            // inline. Any other status shows a generic dialog, and errorResponse3
                            // is used only to carry that localized message.
                            if (response.getStatus().equalsIgnoreCase("00")) {
                                Loading.cancelLoading();
                                verifyModuleView.getErrorMessage().setText(response.getErrorDesc());
                                verifyModuleView.getErrorMessageWrp().setVisibility(View.VISIBLE);
                                verifyModuleView.getModuleBtnSubmit().setEnabled(false);
                            } else {
                                Loading.cancelLoading();
                                BaseResponse errorResponse3 = new BaseResponse();
                                errorResponse3.setErrorCode("999");
                                errorResponse3.setErrorDesc(getResources().getString(R.string.please_try_again_later));
                                DialogUtil.showDialog(VerifyTokenModule.this, errorResponse3.getErrorDesc(), LocaleHelper.getLanguage(VerifyTokenModule.this), new ONeDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull ONeDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                            break;

                    }
                }
            }
        });
    }

    /**
     * The same typed text is set as both response code and challenge code. The token-type flags
     * are forced to false and valid to true before the request is sent with the current language.
     */
    private void sendVerifyToken(){
        Loading.showLoading(this);
        verifyModuleView.getErrorMessageWrp().setVisibility(View.GONE);
        verifyModuleView.modelVerifyToken.setResponseCode(verifyModuleView.getModuleVerifyCode().getText().toString());
        verifyModuleView.modelVerifyToken.setChallengeCode(verifyModuleView.getModuleVerifyCode().getText().toString());
        verifyModuleView.modelVerifyToken.setHardwareToken(false);
        verifyModuleView.modelVerifyToken.setHaveSoftToken(false);
        verifyModuleView.modelVerifyToken.setHaveHardToken(false);
        verifyModuleView.modelVerifyToken.setValid(true);
        verifyModuleView.modelVerifyToken.setLang(LocaleHelper.getLanguage(this));

        VerifyTokenService.verifySMS(VerifyTokenModule.this, verifyModuleView.modelVerifyToken, new BaseResponseInterface() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse response) {
                if (isSuccess) {
                    // A successCode of "0" hands the whole response to the caller's onSuccess;
                    // anything else shows an inline error and keeps the user on this screen.
                    if( response.getResponseBody().getSuccessCode() != null && response.getResponseBody().getSuccessCode().equalsIgnoreCase("0")) {
                        Loading.cancelLoading();
                        ONeMobile.callerActivity.onSuccess(VerifyTokenModule.this, response);
                    }else{
                        Loading.cancelLoading();
                        // The error text comes from the response body's errorMessage. The send
                        // path instead uses the response-level errorDesc.
                        verifyModuleView.getErrorMessage().setText(response.getResponseBody().getErrorMessage());
                        verifyModuleView.getErrorMessageWrp().setVisibility(View.VISIBLE);
                    }
                }else{
                    // The error handling mirrors sendReqSMSToken: 403/500 go to the caller, status
                    // "00" shows an inline error with submit disabled, and anything else shows a
                    // generic dialog.
                    switch (response.getErrorCode()) {
                        case "403":
                            Loading.cancelLoading();
                            BaseResponse errorResponse = new BaseResponse();
                            errorResponse.setErrorCode("403");
                            errorResponse.setErrorDesc(response.getErrorDesc());
                            ONeMobile.callerActivity.onFailure(VerifyTokenModule.this, errorResponse);
                            break;
                        case "500":
                            Loading.cancelLoading();
                            BaseResponse errorResponse2 = new BaseResponse();
                            errorResponse2.setErrorCode("500");
                            errorResponse2.setErrorDesc(response.getErrorDesc());
                            ONeMobile.callerActivity.onFailure(VerifyTokenModule.this, errorResponse2);

                            break;
                        default:
                            if (response.getStatus().equalsIgnoreCase("00")) {
                                Loading.cancelLoading();
                                verifyModuleView.getErrorMessage().setText(response.getErrorDesc());
                                verifyModuleView.getErrorMessageWrp().setVisibility(View.VISIBLE);
                                verifyModuleView.getModuleBtnSubmit().setEnabled(false);
                            } else {
                                Loading.cancelLoading();
                                BaseResponse errorResponse3 = new BaseResponse();
                                errorResponse3.setErrorCode("999");
                                errorResponse3.setErrorDesc(getResources().getString(R.string.please_try_again_later));
                                DialogUtil.showDialog(VerifyTokenModule.this, errorResponse3.getErrorDesc(), LocaleHelper.getLanguage(VerifyTokenModule.this), new ONeDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull ONeDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                            break;

                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back reports a cancel to the caller and does not call super, so the activity is
        // not finished here.
        ONeMobile.callerActivity.onCancel(VerifyTokenModule.this);
    }

    @Override
    public void updateContentBaseLanguage() {

        // These texts are re-read from resources each time this runs, so they follow the current
        // locale.
        verifyModuleView.getModuleBtnCancel().setText(getResources().getString(R.string.cancel));
        verifyModuleView.getModuleToolbarTitle().setText(getResources().getString(R.string.verification_code));
        verifyModuleView.getModulDesc().setText(getResources().getString(R.string.verification_code_desc));
        verifyModuleView.getTvFirstTimeLogin().setText(getResources().getString(R.string.verification_code_first_time_message));
        verifyModuleView.getModuleBtnSubmit().setText(getResources().getString(R.string.continues));
        verifyModuleView.getBtnResendSMSToken().setText(getResources().getString(R.string.resend_verify_code));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets that library take part in view inflation
        // for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
