/*
 * Performs a passcode-based login by loading a local HSM page into an off-screen WebView, passing
 * it the stored passcode and the service base URL through its encryptPassword script function, and
 * then reading the outcome from the page's later navigations. A URL containing donehsm carries
 * text that is parsed into a LoginParameter, filled with user and device fields, and sent through
 * LoginServices.login. A URL containing failed produces a local error result instead. Both paths
 * end in onFinishLogin, which stores the user in StaticData and then either opens the
 * password-change screen or reports success, or else shows an error dialog and reports failure.
 * Construct the object first, then call loginProcess.
 */
package com.lib.ocbcnispcore.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.base.BaseResponseInterface;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.parameters.LoginParameter;
import com.lib.ocbcnispcore.service.LoginServices;
import com.lib.ocbcnispmodule.activity.NewPassowrdModule;
import com.lib.ocbcnispmodule.component.loading.Loading;

public class FingerprintLogin {

    /**
     * username holds the MSISDN given to the constructor and becomes the login user name.
     * fingerprint is the passcode handed to the page script and, when a password change is forced,
     * to the next screen.
     */
    String username, fingerprint;

    Activity activity;

    WebView webView;

    /**
     * The WebView is created here, so this constructor has to run on the UI thread. Nothing is
     * loaded until loginProcess is called.
     */
    public FingerprintLogin(Activity activity, String MSISDN, String fingerprint){
        this.username = MSISDN;
        this.fingerprint = fingerprint;

        this.activity = activity;

        webView = new WebView(activity);
    }

    public void loginProcess() {
        // The loading overlay stays up through the script and network round trip. Both the success
        // and failure paths of onFinishLogin cancel it.
        Loading.showLoading(activity);

        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);

        webView.loadUrl("file:///android_asset/HSM/hsm.html");
        webView.requestFocusFromTouch();

        // loadUrl only starts an asynchronous load, so this client, attached afterwards, still
        // sees the page finish. The same callback fires again for every later navigation, which is
        // where the outcome is read.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Branches are tested in order, so a URL containing hsm.html is treated as the
                // first load even if it also contains donehsm or failed.
                if (url.contains("hsm.html")) {
                    // Escape the passcode so it stays inside the single-quoted JS string literal
                    String escapedFingerprint = fingerprint == null ? null
                            : fingerprint.replace("\\", "\\\\").replace("'", "\\'");
                    // evaluateJavascript exists from KitKat on; older versions run the same call
                    // through a javascript: URL. The returned value is ignored because the code
                    // reads the outcome only from later navigations.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript("encryptPassword('" + escapedFingerprint + "','" + ONCoreHelper.getServiceUrl("baseUrl") + "','EN')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });


                    } else {

                        webView.loadUrl("javascript:encryptPassword('" + escapedFingerprint + "','" + ONCoreHelper.getServiceUrl("baseUrl") + "','EN')");
                    }
                } else if (url.contains("donehsm")) {
                    // Every occurrence of donehsm: is removed, so donehsm:abc becomes abc.
                    // ObjectParser turns the remainder into the request object, which is then
                    // completed with the user and device fields.
                    String loginResponse = url.replace("donehsm:", "");

                    LoginParameter param = new ObjectParser<>(LoginParameter.class).parsetToObject(loginResponse);

                    //Start login
                    param.setUserName(username);
                    param.setLang(LocaleHelper.getLanguage(activity));
                    param.setChannel("MB");
                    param.setDeviceId(SharedPreferencesUtil.deviceId(activity));
                    param.setDeviceModel(DeviceData.DEVICE_MODEL);
                    param.setDeviceIsRooted(DeviceData.isRooted(activity));
                    param.setDeviceOs(DeviceData.DEVICE_OS);
                    param.setDeviceType("Android");

                    // Clearing the current user first means a failed login leaves no earlier user
                    // in place. onFinishLogin sets it again only on success.
                    StaticData.currentUser = null;

                    LoginServices.login(activity, param, new BaseResponseInterface() {
                        @Override
                        public void onFinnish(boolean status, BaseResponse result) {
                            onFinishLogin(status,result);
                        }
                    });

                } else if (url.contains("failed")) {

                    // Builds a local failure result with code 99999 and the generic retry text, so
                    // this path shows the same dialog and failure report as a server error.
                    BaseResponse result = new BaseResponse();
                    result.setErrorCode("99999");
                    result.setErrorDesc(activity.getResources().getString(R.string.please_try_again_later));
                    onFinishLogin(false, result);
                }


            }
        });

    }
    /**
     * Shared end point for server and local results. On success it stores the raw and parsed
     * responses in StaticData and saves the user's Fuid. It then either opens the password-change
     * screen with the passcode or reports success to the caller activity. On failure it picks a
     * message, shows it in a dialog, and reports failure only after the dialog is dismissed.
     */
    public void onFinishLogin(boolean status, BaseResponse result){
        if (status) {
            StaticData.loginResponse = result.getPlanResponse();

            StaticData.currentUser = result.getResponseBody().getUser();

            // The saved user name is the Fuid from the response, not the MSISDN passed to the
            // constructor.
            SharedPreferencesUtil.userName(activity, StaticData.currentUser.getUserFuid());

            if (StaticData.currentUser.getChangePassword()) {
                Loading.cancelLoading();

                StaticData.isWrong = false;
                Intent i = new Intent(activity, NewPassowrdModule.class);
                i.putExtra("passcode", fingerprint);
                activity.startActivity(i);

            }else{

                Loading.cancelLoading();

                ONeMobile.callerActivity.onSuccess(activity, result);
            }
        } else {
            String errorMessage = "";

            // Error code 04056 gets its own localized text. Otherwise the top-level description is
            // used, falling back to the one in the response body; a null or empty result then
            // falls back to the generic retry text.
            if (result.getErrorCode().equalsIgnoreCase("04056")) {
                errorMessage = activity.getResources().getString(R.string.fingerprint_password_change);
            } else {
                if (result.getErrorDesc() != null) {
                    errorMessage = result.getErrorDesc();
                } else {
                    errorMessage = result.getResponseBody().getErrorDesc();
                }
            }

            if (errorMessage == null || errorMessage.equalsIgnoreCase("")) {
                errorMessage = activity.getResources().getString(R.string.please_try_again_later);
            }

            Loading.cancelLoading();

            DialogUtil.showDialog(activity, errorMessage, LocaleHelper.getLanguage(activity),
                    new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            dialog.dismiss();

                            ONeMobile.callerActivity.onFailure(activity, result);
                        }
                    });
        }
    }
    }
