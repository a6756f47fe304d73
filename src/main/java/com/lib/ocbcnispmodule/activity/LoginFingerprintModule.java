/*
 * Logs a user in without any input screen. The user name and password come from the intent, and a
 * bundled HTML page is loaded into a WebView. Once that page finishes loading, its encryptPassword
 * script is called with the password and the base service URL. The script answers by navigating,
 * and the WebViewClient sorts each finished URL. A "donehsm" URL carries login parameters, which
 * are completed with device and locale data and sent to LoginServices.login. A "failed" URL builds
 * an error response. onFinishLogin stores the result in StaticData, then opens a password change,
 * reports success, or shows a dialog and reports failure to ONeMobile.callerActivity. The loading
 * indicator is cancelled in each of these branches.
 */
package com.lib.ocbcnispmodule.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.base.BaseActivity;
import com.lib.ocbcnispcore.base.BaseResponseInterface;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.parameters.LoginParameter;
import com.lib.ocbcnispcore.service.LoginServices;
import com.lib.ocbcnispcore.util.DeviceData;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispmodule.view.LoginViewHolder;

import org.json.JSONObject;

public class LoginFingerprintModule extends BaseActivity {
    LoginViewHolder loginViewHolder;
    private String username;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.login_fingerprint_module);
        loginViewHolder = viewHolder(LoginViewHolder.class);

        // The login starts at once; this screen has no step that waits for the user.
        loginProcess();
    }

    public void loginProcess(){
        // Missing extras give null here; JSONObject.quote turns a null password into an empty JS
        // string.
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        Loading.showLoading(this);
        loginViewHolder.getWebViewHSM().setWebChromeClient(new WebChromeClient());
        loginViewHolder.getWebViewHSM().getSettings().setJavaScriptEnabled(true);
        loginViewHolder.getWebViewHSM().getSettings().setBuiltInZoomControls(true);
        loginViewHolder.getWebViewHSM().getSettings().setAllowFileAccessFromFileURLs(true);
        loginViewHolder.getWebViewHSM().getSettings().setAllowUniversalAccessFromFileURLs(true);
        loginViewHolder.getWebViewHSM().loadUrl("file:///android_asset/HSM/hsm.html");
        loginViewHolder.getWebViewHSM().requestFocusFromTouch();

        // Every finished load comes through here, and the URL alone picks the step. "donehsm" does
        // not contain "hsm.html", so the script's answer never calls encryptPassword again.
        loginViewHolder.getWebViewHSM().setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (url.contains("hsm.html")) {
                    // the password is passed as an escaped JS string literal
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // The returned value is ignored; the outcome is handled only through a
                        // later "donehsm" or "failed" URL.
                        loginViewHolder.getWebViewHSM().evaluateJavascript("encryptPassword(" + JSONObject.quote(password) + ",'" + ONCoreHelper.getServiceUrl("baseUrl") + "','" + "EN" + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                            }
                        });
                    } else {
                        // Before KitKat there is no evaluateJavascript, so a javascript: URL runs
                        // the same call.
                        loginViewHolder.getWebViewHSM().loadUrl("javascript:encryptPassword(" + JSONObject.quote(password) + ",'" + ONCoreHelper.getServiceUrl("baseUrl") + "','" + "EN" + "')");
                    }
                } else if (url.contains("donehsm")) {
                    // Only the first "donehsm:" prefix is removed here; ObjectParser then reads
                    // what is left of the URL into a LoginParameter.
                    String response = url.replace("donehsm:", "");
                    LoginParameter loginParameter = new ObjectParser<>(LoginParameter.class).parsetToObject(response);

                    // The parsed object holds what the page produced; the user name, language,
                    // fixed channel "MB" and device details are added here.
                    loginParameter.setUserName(username);
                    loginParameter.setLang(LocaleHelper.getLanguage(LoginFingerprintModule.this));
                    loginParameter.setChannel("MB");
                    loginParameter.setDeviceId(SharedPreferencesUtil.deviceId(LoginFingerprintModule.this));
                    loginParameter.setDeviceModel(DeviceData.DEVICE_MODEL);
                    loginParameter.setDeviceIsRooted(DeviceData.isRooted(LoginFingerprintModule.this));
                    loginParameter.setDeviceOs(DeviceData.DEVICE_OS);
                    loginParameter.setDeviceType("Android");

                    // The current user is cleared before the request, so a failed login leaves no
                    // earlier user in StaticData.
                    StaticData.currentUser = null;
                    LoginServices.login(LoginFingerprintModule.this, loginParameter, new BaseResponseInterface() {
                        @Override
                        public void onFinnish(boolean status, BaseResponse baseResponse) {
                            onFinishLogin(status, baseResponse);
                        }
                    });
                } else if (url.contains("failed")) {
                    //show error please try again
                    BaseResponse baseResponse = new BaseResponse();
                    // "99999" is not "04056", so onFinishLogin shows this description, the
                    // please_try_again_later text.
                    baseResponse.setErrorCode("99999");
                    baseResponse.setErrorDesc(LoginFingerprintModule.this.getResources().getString(R.string.please_try_again_later));
                    onFinishLogin(false,baseResponse);

                }
            }
        });
    }

    public void onFinishLogin(boolean status, final BaseResponse baseResponse) {
        String message;
        if (status) {
            // On success, both the raw response and the user are kept in StaticData, and the
            // user's fuid is saved as the stored user name.
            StaticData.loginResponse = baseResponse.getPlanResponse();
            StaticData.currentUser = baseResponse.getResponseBody().getUser();
            SharedPreferencesUtil.userName(this, StaticData.currentUser.getUserFuid());
            // When a password change is required, the entered password goes on to
            // NewPassowrdModule as "passcode". This activity is not finished, and the caller is
            // not notified here.
            if (StaticData.currentUser.getChangePassword()) {
                Loading.cancelLoading();
                StaticData.isWrong = false;
                Intent newPassowrdModule = new Intent(this, NewPassowrdModule.class);
                newPassowrdModule.putExtra("passcode", password);
                startActivity(newPassowrdModule);
            } else {
                    Loading.cancelLoading();
                    ONeMobile.callerActivity.onSuccess(this, baseResponse);
            }
        } else {
            // On failure, getErrorCode must not be null. Code "04056" maps to the
            // fingerprint_password_change text; any other code uses the top-level description
            // first and then the one in the response body.
            if (baseResponse.getErrorCode().equalsIgnoreCase("04056")) {
                //error while change password
                message = getResources().getString(R.string.fingerprint_password_change);
            } else {
                //normal error code & normal error desc
                if (baseResponse.getErrorDesc() != null) {
                    message = baseResponse.getErrorDesc();
                } else {
                    message = baseResponse.getResponseBody().getErrorDesc();
                }
            }
            // A null or empty message, from either source, falls back to the generic retry text.
            if (message == null || message.equalsIgnoreCase("")) {
                message = getResources().getString(R.string.please_try_again_later);
            }

            Loading.cancelLoading();
            // The caller's onFailure runs only after the user dismisses the dialog.
            DialogUtil.showDialog(LoginFingerprintModule.this, message, LocaleHelper.getLanguage(this), new ONeDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull ONeDialog dialog) {
                    dialog.dismiss();
                    ONeMobile.callerActivity.onFailure(LoginFingerprintModule.this, baseResponse);
                }
            });
        }
    }
}
