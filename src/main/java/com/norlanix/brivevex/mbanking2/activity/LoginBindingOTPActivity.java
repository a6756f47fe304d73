/*
 * Shows a screen where the user enters a six-digit verification code to bind this device at login.
 * The code is sent with device details to the binding web service, and the outcome goes back
 * through the static callerActivity callbacks: onSuccess, onFailure or onCancel. The user,
 * reference, device and CIF identifiers arrive as intent extras and are saved and restored when
 * the activity is recreated. A valid code leads to success unless the device status is pending; in
 * that case the primary device's model is reported as a failure. Server errors become either
 * failure responses or an inline error message. Resending the code gets a new reference number
 * from the service, which later validations then send.
 */
package com.norlanix.brivevex.mbanking2.activity;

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
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHIDeviceInfo;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.login.SBindedDevices;
import com.norlanix.brivevex.mbanking2.bean.result.login.SOmniLoginBinding;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBEditText;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

/**
 * Keeps the five identifiers in fields so the continue handler, the resend call and state saving
 * all read the same current values.
 */
public class LoginBindingOTPActivity extends BaseTopbarActivity {
    /**
     * Both constants are compared case-insensitively, against a bound device's level and against
     * the response's device status.
     */
    private static final String PRIMARY_DEVICE_LEVEL = "PRIMARY";
    private static final String STATUS_DEVICE_PENDING = "PENDING";

    /**
     * Keys shared by the incoming intent extras and the saved instance state bundle, so callers
     * starting this screen must use these names.
     */
    public static final String OTPUSERID = "USERID";
    public static final String OTPREFNO = "REFNO";
    public static final String OTPDEVICEIDOLD = "DEVICEIDOLD";
    public static final String OTPDEVICEID = "DEVICEID";
    public static final String OTPCIFID = "CIFID";

    /**
     * Action values for omniLoginBinding; only VALIDATE and RESEND are sent from this screen.
     */
    public static final String otpActionRequest = "REQUEST";
    public static final String otpActionValidate = "VALIDATE";
    public static final String otpActionBind = "BIND";
    public static final String otpActionResend = "RESEND";

    private String userId;
    /**
     * Reference number for the current code; each successful resend replaces it, so validation
     * sends the latest one.
     */
    private String refNo;
    private String deviceIdOld;
    private String deviceId;
    private String cifId;

    /**
     * Inline error row that is made visible when the code is rejected, instead of showing a
     * dialog.
     */
    private LinearLayout llErrorMessage;
    private GreatMBTextView gtvErrorMessage;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(OTPUSERID, userId);
        outState.putString(OTPREFNO, refNo);
        outState.putString(OTPDEVICEIDOLD, deviceIdOld);
        outState.putString(OTPDEVICEID, deviceId);
        outState.putString(OTPCIFID, cifId);
    }

    @Override
    protected int innerContentId() {
        return R.layout.activity_login_binding_otp;
    }

    @Override
    protected void setupData() {
        // On first creation the values come from intent extras and are null for any extra that is
        // absent; after recreation, missing keys default to empty strings.
        if (savedInstanceState == null) {
            userId = getIntent().getStringExtra(OTPUSERID);
            refNo = getIntent().getStringExtra(OTPREFNO);
            deviceIdOld = getIntent().getStringExtra(OTPDEVICEIDOLD);
            deviceId = getIntent().getStringExtra(OTPDEVICEID);
            cifId = getIntent().getStringExtra(OTPCIFID);
        } else {
            userId = savedInstanceState.getString(OTPUSERID, "");
            refNo = savedInstanceState.getString(OTPREFNO, "");
            deviceIdOld = savedInstanceState.getString(OTPDEVICEIDOLD, "");
            deviceId = savedInstanceState.getString(OTPDEVICEID, "");
            cifId = savedInstanceState.getString(OTPCIFID, "");
        }
    }

    @Override
    protected void setupLayout() {
        // The back arrow and the cancel button both report cancellation to the caller instead of
        // only finishing.
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ONeMobile.callerActivity.onCancel(LoginBindingOTPActivity.this);
            }
        });

        setTopbarWhite();
        showTitle(getString(R.string.mb2_otp_binding_lbl_verificationCode));

        llErrorMessage = findViewById(R.id.llErrorMessage);
        gtvErrorMessage = findViewById(R.id.gtvErrorMessage);
        GreatMBButtonView gobvContinue = findViewById(R.id.gobvContinue);
        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code field is looked up again on each click and read as text.
                GreatMBEditText gtvVefificationCode = findViewById(R.id.gtvVerificationCode);
                String input_verification_code = gtvVefificationCode.getText().toString();

                // Rejects empty input and anything of five characters or fewer. Because the field
                // is capped at six digits, only a full code passes: "12345" shows the error dialog
                // and "123456" is sent.
                if (TextUtils.isEmpty(input_verification_code)||input_verification_code.length() <= 5) {
                    SHAlert.showAlertDialog(LoginBindingOTPActivity.this, getString(R.string.mb2_share_lbl_error), getString(R.string.mb2_err_please_enter_a_valid_vc));
                }else{
                    // The entered code is stored as the response code of the object later handed
                    // to the caller on success or on pending status.
                    BaseResponse baseResponse = new BaseResponse();
                    ResponseBody responseBody = new ResponseBody();

                    responseBody.setResponseCode(input_verification_code);
                    baseResponse.setResponseBody(responseBody);

                    Loading.showLoading(LoginBindingOTPActivity.this);
                    // Root status is sent as the string "true" or "false", together with model, OS
                    // and type from the shared device info.
                    String isRooted = Boolean.toString(DeviceData.isRooted(LoginBindingOTPActivity.this));
                    SHIDeviceInfo deviceInfo = ISubject.getInstance().getDeviceInfo();

                    SetupWS setupWS = new SetupWS();
                    setupWS.omniLoginBinding(otpActionValidate, cifId, deviceId, deviceIdOld, userId, refNo, input_verification_code, isRooted, deviceInfo.getModel(),
                                                deviceInfo.getOs(), deviceInfo.getType(), true, new SimpleSoapResult<SOmniLoginBinding>(LoginBindingOTPActivity.this) {
                        // Starts false and becomes true once taskEndServerError runs; isSkipError
                        // reports it to the base result class.
                        boolean isSkip = false;
                        @Override
                        public void taskEndResult(SOmniLoginBinding result) {
                            Loading.cancelLoading();
                            // A valid passcode either completes binding or, when the device status
                            // is PENDING, is reported as a failure that carries the primary
                            // device's model.
                            if(result.isValidPasscode()){
                                if(result.getDeviceStatus().equalsIgnoreCase(STATUS_DEVICE_PENDING)){
                                    String identifyDevice = "";
                                    // Takes the model of the first bound device whose level is
                                    // PRIMARY; if none matches, the description stays an empty
                                    // string.
                                    for(SBindedDevices sBindedDevices: result.getBindedDevices()){
                                        if(sBindedDevices.getDeviceLevel().equalsIgnoreCase(PRIMARY_DEVICE_LEVEL)){
                                            identifyDevice = sBindedDevices.getDevModel();
                                            break;
                                        }
                                    }

                                    // Reuses the success object, so the caller receives the
                                    // entered code as response code together with error code
                                    // PENDING.
                                    baseResponse.getResponseBody().setErrorDesc(identifyDevice);
                                    baseResponse.getResponseBody().setErrorCode(STATUS_DEVICE_PENDING);
                                    ONeMobile.callerActivity.onFailure(LoginBindingOTPActivity.this, baseResponse);
                                }else{
                                    ONeMobile.callerActivity.onSuccess(LoginBindingOTPActivity.this, baseResponse);
                                }
                            }else{
                                // A wrong code keeps the user on this screen with an inline
                                // message, so no caller callback runs and they can retry.
                                llErrorMessage.setVisibility(View.VISIBLE);
                                gtvErrorMessage.setText(getString(R.string.mb2_otp_binding_lbl_invalidCode));
                            }
                        }

                        @Override
                        public boolean isSkipError() {
                            return isSkip;
                        }

                        @Override
                        public void taskEndServerError(SOmniLoginBinding result, boolean isServerTimeOut) {
                            Loading.cancelLoading();
                            // Set before any branch runs, so isSkipError returns true from here
                            // on.
                            isSkip = true;
                            // Status omni.00025 is handled like an invalid passcode: inline
                            // message and no callback.
                            if (result.getObHeader().getStatusCode().equals("omni.00025")) {
                                llErrorMessage.setVisibility(View.VISIBLE);
                                gtvErrorMessage.setText(getString(R.string.mb2_otp_binding_lbl_invalidCode));
                            } else if (result.getObHeader().getStatusCode().equals("omni.00031")){
                                BaseResponse baseResponse = new BaseResponse();
                                ResponseBody responseBody = new ResponseBody();

                                responseBody.setErrorCode(result.getObHeader().getStatusCode());
                                responseBody.setErrorDesc(result.getObHeader().getStatusMessage());

                                baseResponse.setResponseBody(responseBody);

                                ONeMobile.callerActivity.onFailure(LoginBindingOTPActivity.this, baseResponse);
                            } else if (result.getObHeader().getStatusCode().equals("omni.001")) {
                                //Okay kalau omni.001 ini setup response yang data device
                                BaseResponse baseResponse = new BaseResponse();
                                ResponseBody responseBody = new ResponseBody();
                                User user = null;
                                ArrayList<DeviceBinding> listDevices = null;

                                responseBody.setErrorCode(result.getObHeader().getStatusCode());
                                responseBody.setErrorDesc(result.getObHeader().getStatusMessage());

                                // Copies the id, model, type and OS of each bound device into a
                                // DeviceBinding and sets its other fields to empty strings. With
                                // two bound devices, the caller gets a User whose device list has
                                // two entries.
                                listDevices = new ArrayList<>();
                                for(int i = 0;i < result.getBindedDevices().size();i++) {
                                    DeviceBinding deviceBinding = new DeviceBinding();
                                    deviceBinding.setDeviceId(result.getBindedDevices().get(i).getDevId());
                                    deviceBinding.setDeviceModel(result.getBindedDevices().get(i).getDevModel());
                                    deviceBinding.setDeviceType(result.getBindedDevices().get(i).getDevType());
                                    deviceBinding.setDeviceOs(result.getBindedDevices().get(i).getDevOs());
                                    deviceBinding.setDeviceIsRooted("");
                                    deviceBinding.setCif("");
                                    deviceBinding.setBindedRetailUserName("");
                                    deviceBinding.setLang("");
                                    deviceBinding.setUserName("");
                                    deviceBinding.setSessionId("");
                                    listDevices.add(deviceBinding);
                                }

                                // The device list reaches the caller inside a User set on the
                                // response body, next to the header's code and message.
                                user = new User();
                                user.setListOfDeviceData(listDevices);

                                responseBody.setUser(user);

                                baseResponse.setResponseBody(responseBody);

                                ONeMobile.callerActivity.onFailure(LoginBindingOTPActivity.this, baseResponse);
                            } else {
                                // Any other status code is reported as a failure with the header's
                                // code and message.
                                BaseResponse baseResponse = new BaseResponse();
                                ResponseBody responseBody = new ResponseBody();

                                responseBody.setErrorCode(result.getObHeader().getStatusCode());
                                responseBody.setErrorDesc(result.getObHeader().getStatusMessage());

                                baseResponse.setResponseBody(responseBody);

                                ONeMobile.callerActivity.onFailure(LoginBindingOTPActivity.this, baseResponse);

                            }
                        }
                    });

                }
            }
        });

        GreatMBButtonView govCancelClick = findViewById(R.id.govCancelClick);
        govCancelClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ONeMobile.callerActivity.onCancel(LoginBindingOTPActivity.this);
            }
        });
        GreatMBEditText gtvVerificationCode = findViewById(R.id.gtvVerificationCode);
        GreatMBTextView gtvResendCode = findViewById(R.id.gtvResendCode);

        gtvResendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendSMS();
            }
        });

        // Numeric keyboard and a six-character limit, which match the length check in the continue
        // handler. Focus and a visible soft keyboard let the user type at once.
        gtvVerificationCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        gtvVerificationCode.setMaxLength(6);
        gtvVerificationCode.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Sends a RESEND request that carries only userId and the current refNo, with every other
     * parameter empty.
     */
    private void resendSMS() {
        Loading.showLoading(LoginBindingOTPActivity.this);
        SetupWS setupWS = new SetupWS();
        setupWS.omniLoginBinding(otpActionResend, "", "", "", userId,
                refNo, "", "", "", "", "",
                true, new SimpleSoapResult<SOmniLoginBinding>(LoginBindingOTPActivity.this) {
                    @Override
                    public void taskEndResult(SOmniLoginBinding result) {
                        Loading.cancelLoading();
                        // Stores the returned reference so the next validate call sends it; only
                        // taskEndResult is overridden, so errors follow SimpleSoapResult's default
                        // handling.
                        refNo = result.getRefNo();
                    }
                });
    }
}
