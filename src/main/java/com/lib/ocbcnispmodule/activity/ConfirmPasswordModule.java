/*
 * Confirms a new passcode and submits the change. The entry must match the "newpasscode" extra; on
 * a match a bundled local page is loaded in a WebView and its encryptChangePassword script gets
 * the "passcode" extra, the entry, the base service URL and "EN". The page reports back by
 * navigating: a URL containing "donehsm" carries a payload after the "donehsm:" prefix, which is
 * parsed into a LoginParameter, completed and sent to LoginServices.changePassword, while a URL
 * containing "failed" becomes a local error. onFinishChangePassword then re-registers fingerprint
 * data or shows the error. loginProcess and onFinishLogin apply the same WebView round trip to a
 * login, using the password field set by the change flow and shared StaticData state.
 */
package com.lib.ocbcnispmodule.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.base.BaseActivity;
import com.lib.ocbcnispcore.base.BaseResponseInterface;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.model.FingerprintModel;
import com.lib.ocbcnispcore.parameters.LoginParameter;
import com.lib.ocbcnispcore.service.LoginServices;
import com.lib.ocbcnispcore.util.DeviceData;
import com.lib.ocbcnispcore.util.FingerprintUtilities;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispmodule.component.passcode.Passcode;
import com.lib.ocbcnispmodule.view.LoginViewHolder;

public class ConfirmPasswordModule extends BaseActivity {
    LoginViewHolder loginViewHolder;
    /**
     * Set only in changePasswordProcess when the confirmation matches; loginProcess and both
     * fingerprint encryptions read this value.
     */
    private String password;
    /**
     * Guards the login call: loginProcess sets it true, and the first "donehsm" page or an error
     * code "000001" sets it false.
     */
    public boolean openWebview = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.confirm_password_module);

        loginViewHolder = viewHolder(LoginViewHolder.class);

        setContentInit();
    }

    @Override
    public void initEventListener() {
        // The shake animation is loaded here so both failure paths can reuse it on the passcode
        // view.
        loginViewHolder.animShake = AnimationUtils.loadAnimation(this, R.anim.shake);

        btnBackPressed(loginViewHolder.getBtnBack());

        loginViewHolder.getPcPassword().setOnPinEnteredListener(new Passcode.OnPinEnteredListener() {
            @Override
            public void onPinEntered(String passcode) {
                // Only a complete six-character entry triggers the comparison; shorter reports are
                // ignored.
                if (passcode.length() == 6) {
                    changePasswordProcess();
                }
            }
        });
    }

    private void changePasswordProcess() {
        // A previous error message is hidden before each new attempt.
        loginViewHolder.getErrorMessageWrp().setVisibility(View.GONE);
        // Requires the launching intent to carry a "newpasscode" extra, because toString is called
        // on the result. A mismatch goes to the else branch, which shows password_miss and clears
        // the field.
        if (getIntent().getStringExtra("newpasscode").toString().equals(loginViewHolder.getPcPassword().getText().toString())) {
            password = loginViewHolder.getPcPassword().getText().toString();

            // The loading overlay stays up until onFinishChangePassword cancels it, either on the
            // service result or on a "failed" page.
            Loading.showLoading(this);

            loginViewHolder.getWebViewHSM().setWebChromeClient(new WebChromeClient());
            loginViewHolder.getWebViewHSM().getSettings().setJavaScriptEnabled(true);
            loginViewHolder.getWebViewHSM().getSettings().setBuiltInZoomControls(true);
            loginViewHolder.getWebViewHSM().getSettings().setAllowFileAccessFromFileURLs(true);
            loginViewHolder.getWebViewHSM().getSettings().setAllowUniversalAccessFromFileURLs(true);
            // The WebViewClient is set after loadUrl is called; onPageFinished still fires for
            // this page, because loading is asynchronous.
            loginViewHolder.getWebViewHSM().loadUrl("file:///android_asset/HSM/hsm.html");
            loginViewHolder.getWebViewHSM().requestFocusFromTouch();
            loginViewHolder.getWebViewHSM().setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // onPageFinished runs for every navigation, so the URL decides the step: the
                    // local page loading starts encryption, a "donehsm" URL carries the result,
                    // and a "failed" URL means the script gave up.
                    if (url.contains("hsm.html")) {
                        // evaluateJavascript exists only from API 19 (KITKAT), so older versions
                        // run the same call through a javascript: URL.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            loginViewHolder.getWebViewHSM().evaluateJavascript("encryptChangePassword('"
                                    + getIntent().getStringExtra("passcode").toString()
                                    + "','" + loginViewHolder.getPcPassword().getText().toString()
                                    + "','" + ONCoreHelper.getServiceUrl("baseUrl") + "','"
                                    + "EN" + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                }
                            });
                        } else {
                            loginViewHolder.getWebViewHSM().loadUrl("javascript:encryptChangePassword('"
                                    + getIntent().getStringExtra("passcode").toString()
                                    + "','" + loginViewHolder.getPcPassword().getText().toString()
                                    + "','" + ONCoreHelper.getServiceUrl("baseUrl") + "','"
                                    + "EN" + "')");
                        }
                    } else if (url.contains("donehsm")) {
                        // replace removes every "donehsm:" occurrence, so "donehsm:X" leaves "X",
                        // which ObjectParser turns into the request object.
                        String parameter = url.replace("donehsm:", "");
                        LoginParameter loginParameter = new ObjectParser<>(LoginParameter.class).parsetToObject(parameter);
                        // StaticData.currentUser must be set here, because its user code and
                        // encrypted CIF are added to the parsed request.
                        loginParameter.setUserName(StaticData.currentUser.getUserCode());
                        loginParameter.setLang(LocaleHelper.getLanguage(ConfirmPasswordModule.this));
                        loginParameter.setUserCIF(ONCoreHelper.cifEncrypt(StaticData.currentUser));
                        LoginServices.changePassword(ConfirmPasswordModule.this, loginParameter, new BaseResponseInterface() {
                            @Override
                            public void onFinnish(boolean status, BaseResponse object) {
                                onFinishChangePassword(status, object);
                            }
                        });
                    } else if (url.contains("failed")) {
                        // A local response with error code "99999" and the retry text is built so
                        // the "failed" case shares the UI reset in onFinishChangePassword.
                        BaseResponse baseResponse = new BaseResponse();
                        baseResponse.setErrorCode("99999");
                        baseResponse.setErrorDesc(getResources().getString(R.string.please_try_again_later));
                        onFinishChangePassword(false, baseResponse);
                    }
                }

            });
        } else {
            loginViewHolder.getErrorMessage().setText(getResources().getString(R.string.password_miss));
            loginViewHolder.getErrorMessageWrp().setVisibility(View.VISIBLE);
            // Shakes the passcode view; on API 19 and below the animation is cleared at once,
            // leaving only the clear and the error text.
            loginViewHolder.getPcPassword().setAnimation(loginViewHolder.animShake);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                loginViewHolder.getPcPassword().clearAnimation();
            }
            loginViewHolder.getPcPassword().clearText();
            // Marks the entry as wrong; ChangePasswordModule resets this flag on resume.
            StaticData.isWrong = true;
        }
    }

    private void onFinishChangePassword(boolean status, BaseResponse object) {
        if (status) {
            // Fingerprint data is refreshed only on API 23+, when the device fingerprint status
            // equals ENABLED and registration data already exists. The old data is deleted and
            // replaced with an encryption of the newly confirmed passcode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && FingerprintUtilities.checkDeviceFingerprint(ConfirmPasswordModule.this).equalsIgnoreCase(FingerprintModel.Status.ENABLED.toString()) && SharedPreferencesUtil.checkFingerprintRegisterData(ConfirmPasswordModule.this)) {
                //re-register fingerprint
                SharedPreferencesUtil.deleteDeviceFingerprintData(ConfirmPasswordModule.this, false);
                StaticData.UserFingerprint = FingerprintUtilities.encrypt(password);
                SharedPreferencesUtil.registerFingerprint(ConfirmPasswordModule.this, StaticData.UserFingerprint);

            }
            Loading.cancelLoading();
            StaticData.isWrong = false;
            // The caller registered in ONeMobile receives the server response and decides what
            // happens next.
            ONeMobile.callerActivity.onSuccess(ConfirmPasswordModule.this, object);
        } else {
            String errorDesc;
            // The message comes from the top-level error text, then from the response body. A null
            // or empty result falls back to the generic retry text.
            if (object.getErrorDesc() != null) {
                errorDesc = object.getErrorDesc();
            } else {
                errorDesc = object.getResponseBody().getErrorDesc();
            }
            if (errorDesc == null || errorDesc.equalsIgnoreCase("")) {
                errorDesc = getResources().getString(R.string.please_try_again_later);
            }

            // The loading overlay is removed before the failure UI is shown, so the user can
            // re-enter the confirmation right away.
            Loading.cancelLoading();
            loginViewHolder.getPcPassword().setAnimation(loginViewHolder.animShake);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                loginViewHolder.getPcPassword().clearAnimation();
            }
            loginViewHolder.getPcPassword().clearText();
            loginViewHolder.getErrorMessage().setText(errorDesc);
            loginViewHolder.getErrorMessageWrp().setVisibility(View.VISIBLE);

            StaticData.isWrong = true;
        }
    }

    @Override
    public void updateContentBaseLanguage() {
        super.updateContentBaseLanguage();

        loginViewHolder.getToolbarTitle().setText(getResources().getString(R.string.confirm_your_password));
        loginViewHolder.getTvSubTitle().setText(getResources().getString(R.string.confirm_your_password_detail));
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loginProcess(String username) {
        // Reset per attempt so this attempt's "donehsm" page may issue exactly one login call.
        openWebview = true;
        loginViewHolder.getErrorMessageWrp().setVisibility(View.GONE);
        Loading.showLoading(this);

        loginViewHolder.getWebViewHSM().setWebChromeClient(new WebChromeClient());
        loginViewHolder.getWebViewHSM().getSettings().setJavaScriptEnabled(true);
        loginViewHolder.getWebViewHSM().getSettings().setBuiltInZoomControls(true);
        loginViewHolder.getWebViewHSM().getSettings().setAllowFileAccessFromFileURLs(true);
        loginViewHolder.getWebViewHSM().getSettings().setAllowUniversalAccessFromFileURLs(true);
        loginViewHolder.getWebViewHSM().loadUrl("file:///android_asset/HSM/hsm.html");
        loginViewHolder.getWebViewHSM().requestFocusFromTouch();
        loginViewHolder.getWebViewHSM().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (url.contains("hsm.html")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // The script receives password as it was last set by
                        // changePasswordProcess; a null field is joined in as the text "null".
                        loginViewHolder.getWebViewHSM().evaluateJavascript("encryptPassword('" + password + "','" + ONCoreHelper.getServiceUrl("baseUrl") + "','" + "EN" + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                            }
                        });
                    } else {
                        loginViewHolder.getWebViewHSM().loadUrl("javascript:encryptPassword('" + password + "','" + ONCoreHelper.getServiceUrl("baseUrl") + "','" + "EN" + "')");
                    }
                } else if (url.contains("donehsm")) {
                    String parameter = url.replace("donehsm:", "");

                    LoginParameter loginParameter = new ObjectParser<>(LoginParameter.class).parsetToObject(parameter);
                    loginParameter.setUserName(username);
                    loginParameter.setLang(LocaleHelper.getLanguage(ConfirmPasswordModule.this));
                    // Channel, device type, action code and push token type are fixed strings;
                    // only the device id, rooted state, model, OS and push token come from runtime
                    // data.
                    loginParameter.setChannel("MB");
                    loginParameter.setDeviceId(SharedPreferencesUtil.deviceId(ConfirmPasswordModule.this));
                    loginParameter.setDeviceModel(DeviceData.DEVICE_MODEL);
                    loginParameter.setDeviceIsRooted(DeviceData.isRooted(ConfirmPasswordModule.this));
                    loginParameter.setDeviceOs(DeviceData.DEVICE_OS);
                    loginParameter.setDeviceType("Android");
                    loginParameter.setActionCode("I");
                    loginParameter.setPushTokenType("GCM");
                    loginParameter.setPushToken(StaticData.GCMToken);
                    //call the login service only once per login attempt
                    if (openWebview) {
                        openWebview = false;
                        // The current user is cleared before the call; onFinishLogin sets it again
                        // only on success.
                        StaticData.currentUser = null;
                        LoginServices.login(ConfirmPasswordModule.this, loginParameter, new BaseResponseInterface() {
                            @Override
                            public void onFinnish(boolean status, BaseResponse object) {
                                onFinishLogin(status, object);
                            }
                        });
                    }
                } else if (url.contains("failed")) {
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.setErrorCode("99999");
                    baseResponse.setErrorDesc(getResources().getString(R.string.please_try_again_later));
                    // A "failed" page builds a local "99999" response and goes through the same
                    // failure path as a rejected login.
                    onFinishLogin(false, baseResponse);
                }
            }

        });
    }

    public void onFinishLogin(boolean status, BaseResponse object) {
        if (status) {
            // On success the plan response and user are stored globally, and the user's Fuid is
            // saved through SharedPreferencesUtil.userName.
            StaticData.loginResponse = object.getPlanResponse();
            StaticData.currentUser = object.getResponseBody().getUser();

            SharedPreferencesUtil.userName(ConfirmPasswordModule.this, StaticData.currentUser.getUserFuid());
            // Unlike the change flow, this branch runs when no fingerprint registration data
            // exists. It removes the invalidated key and only stores the encrypted password in
            // StaticData.UserFingerprint, without registering it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && FingerprintUtilities.checkDeviceFingerprint(ConfirmPasswordModule.this).equalsIgnoreCase(FingerprintModel.Status.ENABLED.toString()) && !SharedPreferencesUtil.checkFingerprintRegisterData(ConfirmPasswordModule.this)) {
                //delete existing fingerprint key
                FingerprintUtilities.removePermanentlyInvalidatedKey();
                StaticData.UserFingerprint = FingerprintUtilities.encrypt(password);
            }

            Loading.cancelLoading();
            ONeMobile.callerActivity.onSuccess(this, object);
        } else {
            // Error code "000001" is shown as given and passed to the caller's onFailure, without
            // the shake or clearing the entry; openWebview is also set false.
            if (object.getErrorCode() != null && object.getErrorCode().equalsIgnoreCase("000001")) {
                openWebview = false;
                Loading.cancelLoading();
                loginViewHolder.getErrorMessage().setText(object.getErrorDesc());
                loginViewHolder.getErrorMessageWrp().setVisibility(View.VISIBLE);
                ONeMobile.callerActivity.onFailure(ConfirmPasswordModule.this, object);
            }
            else {

                String errorDesc;

                // "04056".equalsIgnoreCase(null) returns false, so a missing code falls through.
                // With that code and registered fingerprint data, a fingerprint-specific message
                // is shown and the stored fingerprint data is deleted.
                if ("04056".equalsIgnoreCase(object.getErrorCode()) && SharedPreferencesUtil.checkFingerprintRegisterData(ConfirmPasswordModule.this)) {
                    errorDesc = getResources().getString(R.string.fingerprint_password_change);
                    SharedPreferencesUtil.deleteDeviceFingerprintData(ConfirmPasswordModule.this, true);
                } else {
                    if (object.getErrorDesc() != null) {
                        errorDesc = object.getErrorDesc();
                    } else {
                        errorDesc = object.getResponseBody().getErrorDesc();
                    }
                }

                // Either source can yield null or an empty string, so the generic retry text is
                // used as the last fallback.
                if (errorDesc == null || errorDesc.equalsIgnoreCase("")) {
                    errorDesc = getResources().getString(R.string.please_try_again_later);
                }
                Loading.cancelLoading();
                loginViewHolder.getPcPassword().setAnimation(loginViewHolder.animShake);
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    loginViewHolder.getPcPassword().clearAnimation();
                }
                // The entry is cleared after the shake so the user types the passcode again from
                // the start.
                loginViewHolder.getPcPassword().clearText();
                loginViewHolder.getErrorMessage().setText(errorDesc);
                loginViewHolder.getErrorMessageWrp().setVisibility(View.VISIBLE);
            }
        }
    }
}
