/*
 * Shows the token terms and conditions, fetched as HTML from AppConstant.TNC_URL, and once both
 * checkboxes are ticked runs a multi-step device activation with DigipassSDK. ActivationTask first
 * derives a device fingerprint and a license-activation device code from the result_msg JSON
 * passed in by the caller. verifyDevice then posts that code, uses the second activation message
 * that comes back to activate the instance and generate a signature, and posts the signature for
 * confirmation. SDK responses, the time shift and the PIN are kept in fields across these
 * callbacks, so each step needs the one before it to have run. After confirmation, the vectors,
 * time shift, sequence number and PIN checksum go into secure storage and RegResultActivity opens.
 */
package com.brivevex.mobile.softwaretoken.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.dynatrace.android.callback.Callback;
import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.mobile.softwaretoken.R;
import com.brivevex.mobile.softwaretoken.common.AppConstant;
import com.brivevex.mobile.softwaretoken.components.BaseCompatActivity;
import com.brivevex.mobile.softwaretoken.model.MasterParam;
import com.brivevex.mobile.softwaretoken.model.Parameters;
import com.brivevex.mobile.softwaretoken.model.ResponseTNC;
import com.brivevex.mobile.softwaretoken.utils.SecureStorageUtils;
import com.brivevex.mobile.softwaretoken.utils.ServiceHttpUtils;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.cyvevex.digipass.sdk.DigipassSDK;
import com.cyvevex.digipass.sdk.responses.ActivationResponse;
import com.cyvevex.digipass.sdk.responses.GenerationResponse;
import com.cyvevex.digipass.sdk.responses.MultiDeviceLicenseActivationResponse;
import com.cyvevex.digipass.sdk.responses.SecureChannelParseResponse;
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDK;
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException;
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKParams;
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDK;
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class TCActivity extends BaseCompatActivity {

    private static final int ACCESS_CAMERA_REQUEST_CODE = 1;
    private Gson gson = new Gson();
    private Button okButton;
    private Button cancleButton;
    /**
     * PIN from the launching intent's pin_package extra; handed to ActivationTask and forwarded
     * unchanged to RegResultActivity.
     */
    private String pinPackage;
    /**
     * JSON from the result_msg extra, parsed as MasterParam in activateDevice for the server time
     * stamp, first activation message and static vector; also forwarded to RegResultActivity.
     */
    private String resultMsg;
    /**
     * Written by activateDevice on the background thread and read later in the verifyDevice
     * callbacks; verifyDevice overwrites it with the parsed second activation message.
     */
    private SecureChannelParseResponse secureChannelresponse;
    private MultiDeviceLicenseActivationResponse multiDeviceActivateLicenseResponse;
    private ActivationResponse activationResponse;
    /**
     * Offset computed by DigipassSDK from the server time stamp; reused for signature generation
     * and stored as timeShift.
     */
    private long clientServerTimeShift;
    private static final int REQUEST_OTP_CD = 3;
    /**
     * Intent extra key, set to true when RegResultActivity is opened after a completed activation.
     */
    public static final String FROM_SETUP="setup";
    private ImageButton closeButton;
    private WebView wvMessage;
    private CheckBox checkBoxTOC1, checkBoxTOC2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termc);
        pinPackage = getIntent().getStringExtra("pin_package");
        resultMsg = getIntent().getStringExtra("result_msg");
        okButton = findViewById(R.id.ok_button);
        cancleButton = findViewById(R.id.cancel_button);
        closeButton = findViewById(R.id.search_close_btn);
        wvMessage = findViewById(R.id.wvMessage);
        checkBoxTOC1 = findViewById(R.id.toc_cb_1);
        checkBoxTOC2 = findViewById(R.id.toc_cb_2);
        // Starts disabled; the two checkbox listeners enable it only while both boxes are ticked.
        okButton.setEnabled(false);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validTOS checks both boxes again at click time; if either is unticked, the
                // agree_with_toc message is shown instead of starting activation.
                if(validTOS()) {
                    // A new task is created per click, so its activationParams field starts null
                    // each time.
                    new TCActivity.ActivationTask().execute(new String[]{pinPackage});
                } else {
                    String agree_with_toc = getResources().getString(R.string.agree_with_toc);
                    DialogUtil.showDialog(TCActivity.this, agree_with_toc, LocaleHelper.getLanguage(TCActivity.this), new ONeDialog.SingleButtonCallback() {@Override public void onClick(@NonNull ONeDialog dialog) {dialog.dismiss();}});
                }
            }
        });
        // Close and cancel both return to SetupActivity, clearing activities above it, and finish
        // this one without activating anything.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TCActivity.this, SetupActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TCActivity.this, SetupActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        checkBoxTOC1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the other box's current state, so unticking either box disables the button
                // again; for example, TOC1 ticked with TOC2 unticked leaves it disabled.
                if(isChecked && checkBoxTOC2.isChecked()) {
                    okButton.setEnabled(true);
                } else {
                    okButton.setEnabled(false);
                }
            }
        });
        checkBoxTOC2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked && checkBoxTOC1.isChecked()) {
                    okButton.setEnabled(true);
                } else {
                    okButton.setEnabled(false);
                }
            }
        });
        // Requests the terms text as soon as the screen is built; the request body carries
        // operation code 000, channel MB and the language.
        AsyncHttpCall asyncHttpCall = new AsyncHttpCall();
        Parameters parameters = new Parameters();
        parameters.setOperationCode("000");
        parameters.setChannel("MB");
        String lang = "en";
        // Any locale other than en, compared case-insensitively, is sent as id.
        if(!LocaleHelper.getLanguage(this).equalsIgnoreCase("en")) {
            lang = "id";
        }
        parameters.setLang(lang);
        // Loading is cancelled at the end of the response callback whether or not the call
        // succeeded.
        Loading.showLoading(TCActivity.this);
        asyncHttpCall.post(this, AppConstant.TNC_URL, gson.toJson(parameters), true, true, new AsyncHttpResponse(){
            @Override
            public void response(boolean success, String strResponse) {
                // When success is false nothing is loaded, so the web view stays blank.
                if(success){
                    ResponseTNC responseTNC = gson.fromJson(strResponse, ResponseTNC.class);
                    // 000000 is the code treated as success; the response object is HTML rendered
                    // directly in the web view.
                    if("000000".equals(responseTNC.getErrorCode())){
                        wvMessage.loadDataWithBaseURL(null, responseTNC.getResponseObject(), "text/html", "utf-8", null);
                    } else {
                        // Codes 403 and 500 are also passed to
                        // SoftwareTokenUtils.methoDCallerInterface, when one is set, before the
                        // fallback page is shown.
                        if(responseTNC.getErrorCode().equalsIgnoreCase("403") || responseTNC.getErrorCode().equalsIgnoreCase("500")){
                            if(SoftwareTokenUtils.methoDCallerInterface != null){
                                SoftwareTokenUtils.methoDCallerInterface.onFailure(TCActivity.this);
                            }
                        }
                        wvMessage.loadDataWithBaseURL(null, "<html><body><p>Error load Content</p></body></html>", "text/html", "utf-8", null);
                    }
                }
                Loading.cancelLoading();
            }});
    }


    /**
     * True only when both terms checkboxes are ticked.
     */
    private boolean validTOS(){
        boolean isValid = false;
        if(checkBoxTOC1.isChecked() && checkBoxTOC2.isChecked()) {
            isValid = true;
        }
        return isValid;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Runs activateDevice off the main thread, then continues with the server calls from
     * onPostExecute on the main thread.
     */
    private class ActivationTask extends AsyncTask {
        /**
         * Plain PIN kept for the instance activation, signature generation and checksum in the
         * later callbacks.
         */
        private String pinPlain;
        Parameters activationParams;

        @Override
        protected Object doInBackground(Object[] params) {
            // execute receives a single String array, which arrives here as the varargs array
            // itself, so element 0 is the PIN.
            String[] pinPackage = (String[]) params;
            return this.activateDevice(pinPackage);
        }

        @Override
        protected void onPostExecute(Object o) {
            // Null means activateDevice caught a DeviceBindingSDKException before activationParams
            // was built; the loading is cancelled and the secure storage failure message is shown.
            if (o == null) {
                Loading.cancelLoading();
                String secure_storage_failed_software_token = getResources().getString(R.string.secure_storage_failed_software_token);
                DialogUtil.showDialog(TCActivity.this, secure_storage_failed_software_token, LocaleHelper.getLanguage(TCActivity.this), new ONeDialog.SingleButtonCallback() {@Override public void onClick(@NonNull ONeDialog dialog) {dialog.dismiss();}});
                return;
            }
            this.verifyDevice((Parameters)o);
        }

        protected Parameters activateDevice(String... pinPackage) {
            this.pinPlain = pinPackage[0];
            try {
                // The fingerprint uses the Android ID and not the serial. It is kept in the static
                // SecureStorageUtils.platformFingerprint for the later SDK calls and for opening
                // secure storage.
                DeviceBindingSDKParams dbParams = new DeviceBindingSDKParams("DEVICE_BINDING_SALT_PLACEHOLDER", TCActivity.this);
                dbParams.useAndroidId(true);
                dbParams.useSerial(false);
                SecureStorageUtils.platformFingerprint = DeviceBindingSDK.getFingerprint(dbParams);
                // This first activation round runs locally. The server time stamp gives the time
                // shift, and messageActivation1 is parsed as a secure channel message. Its
                // payload, the static vector and the fingerprint then produce the license
                // activation response whose device code is sent to the server.
                MasterParam masterParam = gson.fromJson(resultMsg, MasterParam.class);
                DigipassSDK.isPasswordWeak(this.pinPlain);
                clientServerTimeShift = DigipassSDK.computeClientServerTimeShiftFromServerTime(masterParam.getResponseObject().getVelisTimeStamp());
                secureChannelresponse = DigipassSDK.parseSecureChannelMessage(masterParam.getResponseObject().getMessageActivation1());
                multiDeviceActivateLicenseResponse = DigipassSDK.multiDeviceActivateLicense(secureChannelresponse.getMessage(), masterParam.getResponseObject().getStaticVector(), SecureStorageUtils.platformFingerprint, (byte) 0, clientServerTimeShift);
                String deviceCode = multiDeviceActivateLicenseResponse.getDeviceCode();

                // Request for verifyDeviceCode. userID and userName both come from the stored user
                // name, and lang is fixed to en here.
                activationParams = new Parameters();
                activationParams.setUserID(SharedPreferencesUtil.userName(TCActivity.this));
                activationParams.setChannel("MB");
                activationParams.setUserName(SharedPreferencesUtil.userName(TCActivity.this));
                activationParams.setDeviceCode(deviceCode);
                activationParams.setOperationCode("000");
                activationParams.setLang("en");
                activationParams.setDeviceIdOneMobile(SharedPreferencesUtil.deviceId(TCActivity.this));
                activationParams.setDeviceFingerPrint(SecureStorageUtils.platformFingerprint);

            } catch (DeviceBindingSDKException e) {
            }
            // Still null if the exception was thrown, which onPostExecute treats as failure.
            return activationParams;
        }

        @Override
        protected void onPreExecute() {
            // Shown on the main thread before doInBackground; cancelled by whichever branch ends
            // the flow.
            Loading.showLoading(TCActivity.this);
        }

        /**
         * Sends the device code. On success, it builds the activated instance from the license
         * vectors and messageActivation2, then signs that message and sends the signature for
         * confirmation. Nothing is written to secure storage until the confirmation also returns
         * 000000.
         */
        protected void verifyDevice(final Parameters parameters) {
            // Calls AsyncTask's own onPostExecute with the parameters, not this class's override.
            super.onPostExecute((Object)parameters);
            ServiceHttpUtils serviceHttp = new ServiceHttpUtils(TCActivity.this);
            serviceHttp.verifyDeviceCode(parameters, new AsyncHttpResponse() {
                @Override
                public void response(boolean success, String str) {
                    final MasterParam masterParamRes = gson.fromJson(str, MasterParam.class);
                    if("000000".equals(masterParamRes.getErrorCode())){
                        // Replaces the first message's parse result, so from here
                        // secureChannelresponse holds the second message.
                        secureChannelresponse = DigipassSDK.parseSecureChannelMessage(masterParamRes.getResponseObject().getMessageActivation2());
                        activationResponse = DigipassSDK.multiDeviceActivateInstance(multiDeviceActivateLicenseResponse.getStaticVector(), multiDeviceActivateLicenseResponse.getDynamicVector(), secureChannelresponse.getMessage(),
                                pinPlain, SecureStorageUtils.platformFingerprint);

                        // The signature is computed from the newly activated vectors with the same
                        // PIN, time shift and fingerprint used for activation; its response goes
                        // into the OtipType field.
                        GenerationResponse generationResponse = DigipassSDK.generateSignatureFromSecureChannelMessage(activationResponse.getStaticVector(), activationResponse.getDynamicVector(),
                                secureChannelresponse.getMessage(), pinPlain, clientServerTimeShift, 4, SecureStorageUtils.platformFingerprint);

                        Parameters params = new Parameters();
                        // Unlike the device-code request, the user fields here come from
                        // StaticData.currentUser.
                        params.setUserID(StaticData.currentUser.getUserCode());
                        params.setChannel("MB");
                        params.setUserName(StaticData.currentUser.getUserCode());
                        params.setOtipType(generationResponse.getResponse());
                        params.setAppliName("SG");
                        params.setAppliNo("4");
                        params.setOperationCode("000");
                        String lang = "en";
                        if(!LocaleHelper.getLanguage(TCActivity.this).equalsIgnoreCase("en")) {
                            lang = "id";
                        }
                        params.setLang(lang);
                        // Sequence number from the device-code response; it is also stored as
                        // SecSeqNo after confirmation.
                        params.setSeqNo(masterParamRes.getResponseObject().getSequenceNumber());
                        params.setDeviceFingerPrint(SecureStorageUtils.platformFingerprint);
                        params.setDeviceIdOneMobile(SharedPreferencesUtil.deviceId(TCActivity.this));
                        ServiceHttpUtils serviceHttpUtil = new ServiceHttpUtils(TCActivity.this);
                        serviceHttpUtil.verifyConfirmationCode(params, new AsyncHttpResponse() {
                            @Override
                            public void response(boolean success, String str) {
                                MasterParam masterKey = gson.fromJson(str, MasterParam.class);
                                if("000000".equals(masterKey.getErrorCode())){
                                    try {
                                        // Secure storage is opened with the platform fingerprint
                                        // and assigned before any value is written through
                                        // SecureStorageUtils.
                                        SecureStorageUtils.secureStorage = SecureStorageSDK.init("com.brivevex.mobile.new.softwaretokenSOFTWARETOKEN",SecureStorageUtils.platformFingerprint,300, TCActivity.this);
                                        SecureStorageUtils.putBytes(TCActivity.this,"staticVector", activationResponse.getStaticVector());
                                        SecureStorageUtils.putBytes(TCActivity.this,"dynamicVector", activationResponse.getDynamicVector());
                                        SecureStorageUtils.putLong(TCActivity.this,"timeShift", clientServerTimeShift);
                                        SecureStorageUtils.putString(TCActivity.this,"SecSeqNo", masterParamRes.getResponseObject().getSequenceNumber());
                                        // The stored value is the hashSHA256 result for the PIN,
                                        // not the PIN itself.
                                        SecureStorageUtils.putString(TCActivity.this,"passChecksum", SoftwareTokenUtils.hashSHA256(pinPlain));

                                        // pin_package and result_msg are forwarded unchanged, with
                                        // FROM_SETUP set to true.
                                        Intent intent = new Intent(TCActivity.this, RegResultActivity.class);
                                        intent.putExtra("pin_package", pinPackage);
                                        intent.putExtra("result_msg", resultMsg);
                                        intent.putExtra(FROM_SETUP, true);
                                        startActivity(intent);
                                        finish();
                                    } catch (SecureStorageSDKException e) {
                                        String secure_storage_failed_software_token = getResources().getString(R.string.secure_storage_failed_software_token);
                                        DialogUtil.showDialog(TCActivity.this, secure_storage_failed_software_token,LocaleHelper.getLanguage(TCActivity.this), new ONeDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull ONeDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        });

                                    }
                                } else {
                                    // Codes 403 and 500 go to methoDCallerInterface when it is
                                    // set. Any other code shows the confirmation failure text with
                                    // the server's error description.
                                    if(masterKey.getErrorCode().equalsIgnoreCase("403") || masterKey.getErrorCode().equalsIgnoreCase("500")){
                                        if(SoftwareTokenUtils.methoDCallerInterface != null){
                                            SoftwareTokenUtils.methoDCallerInterface.onFailure(TCActivity.this);
                                        }
                                    } else {
                                        String title_verification_failed_subtitle_software_token = "";
                                        String verification_failed_subtitle_software_token = getResources().getString(R.string.confirmation_failed_subtitle_software_token);
                                        DialogUtil.showDialog(TCActivity.this, title_verification_failed_subtitle_software_token,verification_failed_subtitle_software_token , masterKey.getErrorDesc(),LocaleHelper.getLanguage(TCActivity.this), new ONeDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull ONeDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                }
                                // Runs after every confirmation outcome, including after finish on
                                // success.
                                Loading.cancelLoading();
                            }});
                    } else {
                        // This branch handles a rejected device code. Codes 403 and 500 go to
                        // methoDCallerInterface when it is set, and any other code shows the
                        // secure storage failure text.
                        Loading.cancelLoading();
                        if(masterParamRes.getErrorCode().equalsIgnoreCase("403") || masterParamRes.getErrorCode().equalsIgnoreCase("500")){
                            if(SoftwareTokenUtils.methoDCallerInterface != null){
                                SoftwareTokenUtils.methoDCallerInterface.onFailure(TCActivity.this);
                            }
                        } else {
                            String secure_storage_failed_software_token = getResources().getString(R.string.secure_storage_failed_software_token);
                            DialogUtil.showDialog(TCActivity.this, secure_storage_failed_software_token,LocaleHelper.getLanguage(TCActivity.this), new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                }});
        }
    }

    /**
     * Each lifecycle override below calls the matching Callback method before the superclass
     * method.
     */
    @Override
    protected void onDestroy() {
        Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        Callback.onStop(this);
        super.onStop();
    }
}
