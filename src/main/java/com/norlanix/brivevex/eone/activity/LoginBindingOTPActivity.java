/*
 * Verifies the code sent for binding this device to a user, then reports the outcome to
 * ONeMobile.callerActivity. setupData loads the user id, reference number, current and old device
 * ids and CIF id, either from the launching intent or, after recreation, from the bundle written
 * by onSaveInstanceState. The continue button sends a VALIDATE call through SetupWS. Its callback
 * either shows an inline error on this screen or passes a BaseResponse to onSuccess or onFailure.
 * Resending goes through inflateContent, which replaces refNo, so later validations and saved
 * state use the newest reference number.
 */
package com.norlanix.brivevex.eone.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.domain.User;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.model.DeviceBinding;
import com.lib.ocbcnispcore.model.ResponseBody;
import com.lib.ocbcnispcore.util.DeviceData;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.login.sreturn.SOmniLoginBinding;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOEditText;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHIDeviceInfo;

import java.util.ArrayList;

public class LoginBindingOTPActivity extends BaseTopbarActivity{

    private LinearLayout errorLayout;
    private GreatEOTextView errorText;
    /**
     * Values for the binding calls, filled by setupData. refNo changes on each successful resend
     * and is sent with every VALIDATE request.
     */
    private String refNo,userId,deviceId,deviceIdOld,cifId;

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_login_binding_otp;
    }

    @Override
    public void initViews() {

        // The top-bar back button ends the flow through onCancel, the same hand-off the cancel
        // button uses, rather than a plain finish.
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ONeMobile.callerActivity.onCancel(LoginBindingOTPActivity.this);
            }
        });
        setTitle2(getString(R.string.eo_otp_binding_lbl_verificationCode));

        errorLayout =  findViewById(R.id.llErrorMessage);
        errorText =  findViewById(R.id.gtvErrorMessage);

        GreatEOButtonView bContinue =  findViewById(R.id.gobvContinue);
        bContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GreatEOEditText verCode = findViewById(R.id.getVerificationCode);

                String code = verCode.getText().toString();

                // The field is capped at six digits below, so this check lets only a full
                // six-character code through. For example, '12345' has length 5, so it shows the
                // alert and sends nothing.
                if(TextUtils.isEmpty(code) || code.length() <= 5) {
                    SHAlert.showAlertDialog(LoginBindingOTPActivity.this, getString(R.string.eo_alert_error), getString(R.string.eo_dialog_verificationCode));
                }else{

                    // Built before the request so that the success path can pass the entered code
                    // to the caller as the response code.
                    final BaseResponse b = new BaseResponse();
                    ResponseBody body = new ResponseBody();
                    body.setResponseCode(code);
                    b.setResponseBody(body);

                    // This loading indicator is dismissed as the first step of whichever result
                    // handler runs.
                    Loading.showLoading(LoginBindingOTPActivity.this);

                    // Root status is sent as the text "true" or "false", together with the model,
                    // OS and type taken from the shared device info.
                    String isRooted = Boolean.toString(DeviceData.isRooted(LoginBindingOTPActivity.this));
                    SHIDeviceInfo deviceInfo = ISubject.getInstance().getDeviceInfo();
                    new SetupWS().omniLoginBinding("VALIDATE",cifId,deviceId,deviceIdOld,userId,refNo,code,isRooted,deviceInfo.getModel(),deviceInfo.getOs(),deviceInfo.getType(),new SimpleSoapResult(LoginBindingOTPActivity.this){

                        // Reported to the SimpleSoapResult base through isSkipError. It starts
                        // false and becomes true once handleBindingServerError has handled the
                        // error on this screen.
                        boolean skipErrorFlag = false;
                        @Override
                        public void taskEndResult(SoapShareBaseBean base) {
                            handleBindingResult((SOmniLoginBinding)base);
                        }

                        @Override
                        public void taskEndServerError(SoapShareBaseBean base, boolean isSessionOut) {
                            handleBindingServerError((SOmniLoginBinding)base,isSessionOut);
                        }

                        @Override
                        public boolean isSkipError() {
                            return skipErrorFlag;
                        }

                        public void handleBindingResult(SOmniLoginBinding data){

                            Loading.cancelLoading();

                            // A response without a valid passcode keeps the user here with the
                            // inline invalid-code message, so they can retry or resend.
                            if(data.isValidPasscode()){
                                ONeMobile.callerActivity.onSuccess(LoginBindingOTPActivity.this, b);
                            }else{
                                errorLayout.setVisibility(View.VISIBLE);
                                errorText.setText(getString(R.string.eo_otp_binding_lbl_invalidCode));
                            }
                        }

                        public void handleBindingServerError(SOmniLoginBinding data,boolean isSessionOut){
                            Loading.cancelLoading();

                            skipErrorFlag = true;

                            // Status omni.00025 shows the same inline invalid-code message as a
                            // rejected passcode. Every other status ends the flow through
                            // onFailure, carrying the server's status code and message.
                            if(data.getObHeader().getStatusCode().equals("omni.00025")){
                                errorLayout.setVisibility(View.VISIBLE);
                                errorText.setText(getString(R.string.eo_otp_binding_lbl_invalidCode));
                            }else if (data.getObHeader().getStatusCode().equals("omni.00031")){
                                // This fresh local response shadows the outer b, so the entered
                                // code is not included in failure results.
                                BaseResponse b = new BaseResponse();
                                ResponseBody body = new ResponseBody();
                                body.setErrorCode(data.getObHeader().getStatusCode());
                                body.setErrorDesc(data.getObHeader().getStatusMessage());
                                b.setResponseBody(body);
                                ONeMobile.callerActivity.onFailure(LoginBindingOTPActivity.this, b);
                            }else if (data.getObHeader().getStatusCode().equals("omni.001")){
                                BaseResponse b = new BaseResponse();
                                ResponseBody body = new ResponseBody();
                                body.setErrorCode(data.getObHeader().getStatusCode());
                                body.setErrorDesc(data.getObHeader().getStatusMessage());
                                // Each bound device from the server is copied with only its id,
                                // model, type and OS, and the remaining fields are set to empty
                                // strings. The list reaches the caller inside a User on the
                                // response body.
                                ArrayList<DeviceBinding> devices = new ArrayList<DeviceBinding>();
                                for(int i=0;i<data.getBindedDevices().size();i++){
                                    DeviceBinding d = new DeviceBinding();
                                    d.setDeviceId(data.getBindedDevices().get(i).getDevId());
                                    d.setDeviceModel(data.getBindedDevices().get(i).getDevModel());
                                    d.setDeviceType(data.getBindedDevices().get(i).getDevType());
                                    d.setDeviceOs(data.getBindedDevices().get(i).getDevOs());
                                    d.setDeviceIsRooted("");
                                    d.setCif("");
                                    d.setBindedRetailUserName("");
                                    d.setLang("");
                                    d.setUserName("");
                                    d.setSessionId("");
                                    devices.add(d);
                                }
                                User u = new User();
                                u.setListOfDeviceData(devices);
                                body.setUser(u);
                                b.setResponseBody(body);
                                ONeMobile.callerActivity.onFailure(LoginBindingOTPActivity.this, b);
                            }else{
                                BaseResponse b = new BaseResponse();
                                ResponseBody body = new ResponseBody();
                                body.setErrorCode(data.getObHeader().getStatusCode());
                                body.setErrorDesc(data.getObHeader().getStatusMessage());
                                b.setResponseBody(body);
                                ONeMobile.callerActivity.onFailure(LoginBindingOTPActivity.this, b);
                            }

                        }
                    });
                }
            }
        });

        // Cancel ends the flow the same way as the back button.
        GreatEOButtonView btnCancel = findViewById(R.id.govCancelClick);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ONeMobile.callerActivity.onCancel(LoginBindingOTPActivity.this);

            }
        });

        GreatEOEditText verCode = findViewById(R.id.getVerificationCode);

        GreatEOTextView resend = findViewById(R.id.gtvResendCode);
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping resend asks for a new code without clearing the error message or the
                // entered text.
                inflateContent();
            }
        });

        // Input setup: a numeric keyboard, a six-character cap that the continue check relies on,
        // and focus with the soft keyboard shown and the window resized around it.
        verCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        verCode.setMaxLength(6);
        verCode.requestFocus();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    // Requests a new verification code and keeps the new reference number
    private void inflateContent(){
        Loading.showLoading(this);
        // RESEND sends only the user id and the current reference number; every other argument is
        // an empty string.
        new SetupWS().omniLoginBinding("RESEND", "", "", "", userId, refNo, "", "", "", "", "", new SimpleSoapResult(this) {
            @Override
            public void taskEndResult(SoapShareBaseBean base) {
                handleBindingResult((SOmniLoginBinding)base);
            }

            public void handleBindingResult(SOmniLoginBinding data){
                Loading.cancelLoading();
                // Replacing refNo makes the next VALIDATE request and any saved state refer to the
                // newly sent code.
                refNo = data.getRefNo();
            }
        });
    }

    @Override
    protected void setupData() {
        // savedState is null on a first launch, so values come from intent extras, which are null
        // if an extra is missing. After recreation they come from the bundle and default to empty
        // strings.
        if(savedState == null){
            userId = getIntent().getStringExtra("USERID");
            refNo = getIntent().getStringExtra("REFNO");
            deviceId = getIntent().getStringExtra("DEVICEID");
            deviceIdOld = getIntent().getStringExtra("DEVICEIDOLD");
            cifId = getIntent().getStringExtra("CIFID");
        }else{
            userId = savedState.getString("USERID","");
            refNo = savedState.getString("REFNO","");
            deviceId = savedState.getString("DEVICEID","");
            deviceIdOld = savedState.getString("DEVICEIDOLD","");
            cifId = savedState.getString("CIFID","");
        }
    }

    @Override
    public String getModuleType() {
        return null;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match those read in setupData, so a recreated screen resumes with the same ids
        // and the latest reference number.
        outState.putString("USERID", userId);
        outState.putString("REFNO", refNo);
        outState.putString("DEVICEID", deviceId);
        outState.putString("DEVICEIDOLD", deviceIdOld);
        outState.putString("CIFID", cifId);
    }
}
