/*
 * Drives the verify-code step of token setup. On first creation it asks the server to send a code
 * to the user's SMS device number, then lets the user type the code and posts it back for
 * checking. requestVerifyCode stores the server reply in resultReq, and sendVerifyCode sends that
 * reply's uuid along with the typed code, so OK does nothing until a reply has arrived. The
 * IS_SENT flag in the kept Bundle and the parcelled resultReq survive recreation through
 * onSaveInstanceState, so a restored screen neither requests the code again nor loses the uuid. A
 * successful check moves on to InputPINSetupActivity and closes this screen, while 403 or 500
 * replies are handed to SoftwareTokenUtils.methoDCallerInterface instead of being shown.
 */
package com.brivevex.mobile.softwaretoken.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.domain.CustomerTokenDTO;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.mobile.softwaretoken.R;
import com.brivevex.mobile.softwaretoken.common.AppConstant;
import com.brivevex.mobile.softwaretoken.components.BaseCompatActivity;
import com.brivevex.mobile.softwaretoken.model.MasterParam;
import com.brivevex.mobile.softwaretoken.model.Parameters;
import com.brivevex.mobile.softwaretoken.utils.SecureStorageUtils;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

/**
 * Verify Code Activity.
 * Users input verify code in this Activity.
 */
public class VerifyCodeActivity extends BaseCompatActivity {
    /**
     * Holds the device number of the first SMS token entry with a non-empty number, or "" when
     * there is none; both the request call and the verify call send it.
     */
    String phoneNumber = "";
    private EditText textVerify;
    private Button okButton;
    private Button cancelButton;
    private TextView resendVerifyTextView;
    private ImageButton ibtnBack;


    /**
     * Key for the flag recording that the initial code request was started. It lives in the kept
     * Bundle and is copied into the saved state, so recreation does not send another request.
     */
    private static final String IS_SENT = "isSent";
    /**
     * Key under which resultReq is parcelled across recreation.
     */
    private static final String RESULT_MSG_KEY = "msgResult";

    /**
     * Kept for the life of the activity: it is the Bundle passed to onCreate, or a fresh one when
     * none was given, so IS_SENT can always be read and written here without a null check.
     */
    private Bundle savedInstanceState;

    /**
     * Last parsed reply from requestVerifyCode, null until the first reply arrives. Its response
     * object carries the uuid that sendVerifyCode must send.
     */
    private MasterParam resultReq;
    /**
     * Read from the "change_pin_request" intent extra, defaulting to false. Its only effect is
     * whether that extra is forwarded to InputPINSetupActivity after a successful check.
     */
    private boolean changePinFlag = false;

    private Gson gson = new Gson();
    private TextView tvStep;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);

        // Refresh State
        if (savedInstanceState == null) {
            // With a fresh Bundle IS_SENT reads false, so a first creation goes on to the support
            // check and the request below.
            savedInstanceState = new Bundle();
        } else {
            // On recreation the earlier reply is restored, keeping its uuid available to OK
            // without a new request.
            resultReq = savedInstanceState.getParcelable(RESULT_MSG_KEY);
        }
        this.savedInstanceState = savedInstanceState;

        setContentView(R.layout.activity_verify_code);

        this.changePinFlag = getIntent().getBooleanExtra(
                "change_pin_request", false);

        // StaticData.currentUser is dereferenced directly and must already be set. A null token
        // list leaves phoneNumber as "".
        List<CustomerTokenDTO> customerTokenDTOList = StaticData.currentUser.getListCustomerTokenDto();
        if(customerTokenDTOList!=null){
            // The first entry whose token type is "SMS" and whose number is non-empty supplies the
            // number, and later ones are ignored.
            for(CustomerTokenDTO customerTokenDTO:StaticData.currentUser.getListCustomerTokenDto()){
                if(customerTokenDTO.getTokenTypeNo().equals("SMS")
                        && customerTokenDTO.getDeviceNumber() != null
                        && !customerTokenDTO.getDeviceNumber().isEmpty()){
                    phoneNumber = customerTokenDTO.getDeviceNumber();
                    break;
                }
            }
        }

        // Runs only while no request has been started in this Bundle's lifetime. For example, a
        // rotation after the first request restores IS_SENT as true and skips this block.
        if (!this.savedInstanceState.getBoolean(IS_SENT, false)) {
            // This check needs a non-empty number on an SMS entry. The loop above takes the same
            // entry, so phoneNumber is still "" when the check fails.
            if(softokenSupport()){
                // Request verified Code
                requestVerifyCode(StaticData.currentUser.getCif(),
                        StaticData.currentUser.getUserFuid(),
                        StaticData.currentUser.getUserCode(), phoneNumber,
                        LocaleHelper.getLanguage(this));
                // Set as soon as the async call is started, not when its reply arrives. Later
                // requests in this activity come only from the resend link.
                this.savedInstanceState.putBoolean(IS_SENT, true);
            }else{
                //show dialog
                new ONeDialog.Builder(this)
                        .activity(this)
                        .cancelable(false)
                        .customView(com.lib.ocbcnispcore.R.layout.dialog_custom)
                        .icon(com.lib.ocbcnispcore.R.drawable.ic_general_error)
                        .title(getResources().getString(R.string.sorry))
                        .subTitle(getResources().getString(R.string.sms_token_not_available))
                        .content(getResources().getString(R.string.software_token_not_supported_yet))
                        .positiveText(getResources().getString(
                                com.lib.ocbcnispcore.R.string.ok))
                        .onPositive(new ONeDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull ONeDialog dialog) {
                                // Dismissing only closes the dialog and the screen stays open.
                                // With no request made, resultReq stays null, so OK returns at its
                                // guard.
                                dialog.dismiss();
                            }
                        }).show();
            }
        }

        textVerify = (EditText) findViewById(R.id.text_verify);
        tvStep = (TextView) findViewById(R.id.tvStep);
        resendVerifyTextView = (TextView) findViewById(R.id.resend_verification_code_tv);
        okButton = (Button) findViewById(R.id.ok_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        ibtnBack = (ImageButton) findViewById(R.id.ibtnBack);

        // OK starts disabled; the text watcher enables it once the field holds any text.
        okButton.setEnabled(false);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns quietly before any request reply, or after a reply with no response
                // object, such as an error reply, because the uuid is read from that object.
                if (resultReq == null || resultReq.getResponseObject() == null) {
                    return;
                }
                // Shown here and cancelled at the end of sendVerifyCode's callback on every path.
                Loading.showLoading(VerifyCodeActivity.this);
                sendVerifyCode(StaticData.currentUser.getCif(),
                                StaticData.currentUser.getUserFuid(),
                                StaticData.currentUser.getUserCode(),
                                phoneNumber,LocaleHelper.getLanguage(VerifyCodeActivity.this),
                                resultReq.getResponseObject().getUuid(),
                                textVerify.getText().toString(),
                                SharedPreferencesUtil.deviceId(VerifyCodeActivity.this));
            }
        });

        textVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text enables OK. Length and content are not checked here, so the
                // server's reply decides whether the code is valid.
                if (editable.length() > 0) {
                    okButton.setEnabled(true);
                } else {
                    okButton.setEnabled(false);
                }
            }
        });

        ibtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPressed();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Show Loading
                Loading.showLoading(VerifyCodeActivity.this);

                // Hide Loading
                Handler handler = new Handler();
                // Cancel keeps the loading indicator up for a fixed 2000 ms before leaving through
                // backPressed, so the skipSetupPage rule applies to cancel as it does to back.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Loading.cancelLoading();
                        backPressed();
                    }
                }, 2000);
            }
        });

        // Resend issues a fresh request whose reply replaces resultReq, so a later OK sends the
        // new uuid.
        resendVerifyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerifyCode(StaticData.currentUser.getCif(),
                        StaticData.currentUser.getUserFuid(),
                        StaticData.currentUser.getUserCode(), phoneNumber,
                        LocaleHelper.getLanguage(VerifyCodeActivity.this));
            }
        });

        // Fills the of_with_format string with "1" and "3" for the step label.
        tvStep.setText(getResources().getString(R.string.of_with_format,"1","3"));

        View helpButton = findViewById(R.id.tvHelp);
        helpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The help screen receives the value of getHelperURL under the extra key "key of
                // help function url".
                Intent intent = new Intent(VerifyCodeActivity.this, HelpOneMobileCoreActivity.class);
                //add extra data
                intent.putExtra("key of help function url", getHelperURL());
                startActivity(intent);

            }
        });




    }

    /**
     * When SoftwareTokenUtils.skipSetupPage is set, leaving is handed to
     * methoDCallerInterface.onSuccess if one is registered, and this activity is not finished
     * here. Otherwise the default back behaviour runs. System back, the back image button and
     * cancel all route here.
     */
    public void backPressed() {
        if (SoftwareTokenUtils.skipSetupPage) {
            if (SoftwareTokenUtils.methoDCallerInterface != null) {
                SoftwareTokenUtils.methoDCallerInterface.onSuccess(VerifyCodeActivity.this);
            }
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Posts the typed code together with the uuid from the request reply, using operation code
     * "111". Loading must already be showing, because the callback cancels it.
     */
    private void sendVerifyCode(String cif, String fuid, String cd, String phoneNumber,
                                String lang, String uuid, String passCode, String deviceId) {

        // Create Request Data
        final AsyncHttpCall httpCall = new AsyncHttpCall();
        final Parameters param = new Parameters();

        // Set Parameter
        param.setChannel("MB");
        param.setDeviceCode("");
        param.setLang(lang);
        param.setOperationCode("111");
        param.setPhoneNumber(phoneNumber);
        param.setUserCif(ONCoreHelper.cifEncrypt(StaticData.currentUser));
        param.setUserID(fuid);
        param.setUserName(cd);
        param.setUuid(uuid);
        param.setPassCode(passCode);
        // Unlike requestVerifyCode, this call also sends the stored device id and the passcode in
        // addition to the platform fingerprint.
        param.setDeviceFingerPrint(SecureStorageUtils.platformFingerprint);
        param.setDeviceIdOneMobile(deviceId);
        String fbmResponseStrings = gson.toJson(param);

        // Call Web Service
        httpCall.post(this, AppConstant.VERIFY_CD_URL,
                fbmResponseStrings, true,
                true, new AsyncHttpResponse() {

                    @Override
                    public void response(boolean isSuccess, String result) {
                        if (isSuccess) {

                            MasterParam verifyResult = gson.fromJson(result, MasterParam.class);

                            // Only "000000" counts as success. Both branches start
                            // InputPINSetupActivity with the raw reply JSON as "result_msg" and
                            // finish this screen so that back does not return to it.
                            // change_pin_request is added only when changePinFlag is set.
                            if(verifyResult.getErrorCode().equals("000000")){
                                if (changePinFlag) {
                                    Intent intent = new Intent(VerifyCodeActivity.this, InputPINSetupActivity.class);
                                    intent.putExtra("change_pin_request", true);
                                    intent.putExtra("result_msg", result);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(VerifyCodeActivity.this, InputPINSetupActivity.class);
                                    intent.putExtra("result_msg", result);
                                    startActivity(intent);
                                    finish();
                                }
                            }else{
                                // 403 and 500 go to methoDCallerInterface.onFailure, if one is
                                // registered, with no dialog. Any other error code shows the
                                // server's errorDesc.
                                if(verifyResult.getErrorCode().equalsIgnoreCase("403")||
                                        verifyResult.getErrorCode().equalsIgnoreCase("500")){
                                    if (SoftwareTokenUtils.methoDCallerInterface != null) {
                                        SoftwareTokenUtils.methoDCallerInterface.onFailure(VerifyCodeActivity.this);
                                    }
                                }
                                else{
                                    DialogUtil.showDialog(VerifyCodeActivity.this,
                                            verifyResult.getErrorDesc(),
                                            LocaleHelper.getLanguage(VerifyCodeActivity.this),
                                            new ONeDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull ONeDialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            });
                                }
                            }
                        } else {
                            // When isSuccess is false the result is not parsed and a fixed
                            // verify_invalid_software_token text is shown instead of a server
                            // message.
                            String message = VerifyCodeActivity.this.getResources().getString(R.string.verify_invalid_software_token);
                            DialogUtil.showDialog(VerifyCodeActivity.this, message, LocaleHelper.getLanguage(VerifyCodeActivity.this), new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                        }
                        // Hide Loading
                        Loading.cancelLoading();
                    }
                });
    }

    /**
     * Requests a verify code to be sent for the user.
     *
     * @param cif
     * @param fuid
     * @param cd
     * @param phoneNumber
     * @param lang
     */
    private void requestVerifyCode(String cif, String fuid, String cd, String phoneNumber,
                                  String lang) {

        // Loading
        Loading.showLoading(VerifyCodeActivity.this, "Preparing Verify Code ...");

        // Create Request Data
        final AsyncHttpCall httpCall = new AsyncHttpCall();
        // Shows its own loading text, and its callback cancels it on both paths.
        final Parameters param = new Parameters();

        // Set Parameter
        param.setChannel("MB");
        param.setLang(lang);
        // Sends no uuid, passcode or device id; the uuid needed for verification is taken from
        // this call's reply.
        param.setOperationCode("000");
        param.setPhoneNumber(phoneNumber);
        param.setUserCif(ONCoreHelper.cifEncrypt(StaticData.currentUser));
        param.setUserID(fuid);
        param.setUserName(cd);
        param.setDeviceFingerPrint(SecureStorageUtils.platformFingerprint);

        String fbmResponseStrings = gson.toJson(param);

        // Call Web Service
        httpCall.post(this, AppConstant.REQ_VERIFY_CD_URL,
                fbmResponseStrings, true,
                true, new AsyncHttpResponse() {

                    @Override
                    public void response(boolean isSuccess, String result) {
                        if (isSuccess) {

                            // Get Result from connection
                            resultReq = gson.fromJson(result, MasterParam.class);

                            // resultReq is replaced on every parsed reply, success or not. On
                            // success OK is disabled even if the field already holds text, and the
                            // text watcher re-enables it only on the next edit. For example, after
                            // a resend the old code must be edited before it can be sent.
                            if(resultReq.getErrorCode().equals("000000")){
                                okButton.setEnabled(false);
                            }else{
                                // Same split as in sendVerifyCode: 403 or 500 notify the caller
                                // interface, and any other code shows its errorDesc in a dialog.
                                if(resultReq.getErrorCode().equalsIgnoreCase("403")||
                                        resultReq.getErrorCode().equalsIgnoreCase("500")){
                                    if (SoftwareTokenUtils.methoDCallerInterface != null) {
                                        SoftwareTokenUtils.methoDCallerInterface.onFailure(VerifyCodeActivity.this);
                                    }
                                }
                                else{
                                    DialogUtil.showDialog(VerifyCodeActivity.this,
                                            resultReq.getErrorDesc(),
                                            LocaleHelper.getLanguage(VerifyCodeActivity.this),
                                            new ONeDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull ONeDialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            });
                                }
                            }
                            // Cancelled after the branch above, so an error dialog opens while
                            // loading is still showing.
                            Loading.cancelLoading();
                        } else {
                            Loading.cancelLoading();
                            String message = VerifyCodeActivity.this.getResources().getString(R.string.verify_invalid_software_token);
                            DialogUtil.showDialog(VerifyCodeActivity.this, message, LocaleHelper.getLanguage(VerifyCodeActivity.this), new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Wraps the base context with ViewPump.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // IS_SENT is copied from the kept Bundle, so a request started in an earlier instance
        // stays recorded across repeated recreations.
        outState.putBoolean(IS_SENT, savedInstanceState.getBoolean(IS_SENT, false));
        // resultReq may be null and is stored as such; onCreate then restores null and OK keeps
        // returning at its guard.
        outState.putParcelable(RESULT_MSG_KEY, resultReq);
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns true when any entry has token type "SMS" and a non-empty device number. A null list
     * and an empty list both give false.
     */
    private boolean softokenSupport() {
        boolean isAvailableSofttoken = false;

        List<CustomerTokenDTO> customerTokenDTOList = StaticData.currentUser.getListCustomerTokenDto();
        if (customerTokenDTOList == null) {
            return false;
        }

        for (CustomerTokenDTO customerTokenDTO :customerTokenDTOList) {
            // Entries of other token types are skipped even when they have a device number.
            if (customerTokenDTO.getTokenTypeNo().equals("SMS")) {
                String phoneNumber = customerTokenDTO.getDeviceNumber();

                if (phoneNumber != null && !phoneNumber.isEmpty()) {
                    isAvailableSofttoken = true;
                    break;
                }
            }
        }
        return isAvailableSofttoken;
    }

    @Override
    public void onBackPressed() {
        // System back follows the same skipSetupPage rule as the on-screen back and cancel.
        backPressed();
    }

    @Override
    protected void onDestroy() {
        // Each lifecycle override reports to the instrumentation Callback first and then calls the
        // superclass.
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
