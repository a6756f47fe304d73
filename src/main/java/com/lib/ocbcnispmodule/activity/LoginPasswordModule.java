/*
 * Takes a six-digit passcode, typed or recovered from a fingerprint-unlocked cipher, and runs the
 * login with it. Both entry paths store the secret in password, set openWebview and call
 * loginProcess. loginProcess loads a local HSM page in a WebView and passes the passcode to that
 * page's encryptPassword script. When the page navigates to a URL containing "donehsm", the text
 * after that prefix is parsed into a LoginParameter, completed with user and device fields and
 * sent through LoginServices.login. onFinishLogin then routes the outcome. The scan dialog and the
 * retry counter are shared between fingerprintStartScan and the FingerprintHandler callbacks.
 */
package com.lib.ocbcnispmodule.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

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
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.FingerprintHandler;
import com.lib.ocbcnispcore.util.FingerprintUtilities;
import com.lib.ocbcnispcore.util.FontUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispmodule.component.passcode.Passcode;
import com.lib.ocbcnispmodule.view.LoginViewHolder;

public class LoginPasswordModule extends BaseActivity implements FingerprintHandler.Callback {
    LoginViewHolder loginViewHolder;

    public String username, fingerprintStatus;
    /**
     * Counts consecutive failed scans in onAuthenticationFailed; it goes back to 0 when the third
     * failure stops listening.
     */
    public int tryFingerprintCounter = 0;

    /**
     * Only the most recent scan dialog is kept here; fingerprintStartScan cancels the previous one
     * before creating another.
     */
    public AlertDialog dialogFingerprint;
    /**
     * Holds the plaintext passcode from entry until the asynchronous page callback uses it.
     * onFinishLogin also hands it to the change-password screen or encrypts it for fingerprint
     * login.
     */
    private String password;
    /**
     * Lets onAuthenticationHelp reopen the scan dialog on the first help event only; nothing in
     * this class resets it.
     */
    boolean initialPromptOut = false;
    /**
     * Gates the "donehsm" branch so one attempt sends at most one login request. Passcode entry
     * and fingerprint success set it to true, and it is cleared when the request is sent or on
     * error "000001".
     */
    public boolean openWebview = true;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class's two-argument onCreate, which takes the layout, is called here instead
        // of super.onCreate(Bundle); the MissingSuperCall suppression covers that. viewHolder and
        // setContentInit follow it.
        onCreate(savedInstanceState, R.layout.login_password_module);
        loginViewHolder = viewHolder(LoginViewHolder.class);
        setContentInit();
    }

    @Override
    public void initEventListener() {

        // From another package, Back clears isOtherPackage and reports a cancel to the caller
        // activity instead of using the plain back handler.
        if (StaticData.isOtherPackage) {

            loginViewHolder.getBtnBack().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StaticData.isOtherPackage = false;
                    ONeMobile.callerActivity.onCancel(LoginPasswordModule.this);
                }
            });

        } else {
            btnBackPressed(loginViewHolder.getBtnBack());
        }

        loginViewHolder.animShake = AnimationUtils.loadAnimation(this, R.anim.shake);

        // A non-empty bypassUsername wins over the "username" extra. LoginUsernameModule opens
        // this screen without that extra when the bypass is set.
        if (StaticData.bypassUsername != null && !StaticData.bypassUsername.isEmpty()) {
            username = StaticData.bypassUsername;
        } else {
            username = getIntent().getStringExtra("username");
        }

        loginViewHolder.getPcPassword().setOnPinEnteredListener(new Passcode.OnPinEnteredListener() {
            @Override
            public void onPinEntered(String text) {
                // The listener can fire for shorter input. Only a full six-character entry starts
                // a login, with the passcode read from the view.
                if (text.length() == 6) {
                    password = loginViewHolder.getPcPassword().getText().toString();
                    openWebview = true;
                    loginProcess();
                }
            }
        });

        loginViewHolder.getBtnForgot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ONeMobile.sharedInstance().forgotPassword(LoginPasswordModule.this, username, ONeMobile.callerActivity);

            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Scanning starts automatically only on API 23+, and only when the device reports
            // ENABLED, registration data exists in preferences and StaticData.UserFingerprint is
            // non-empty.
            if (FingerprintUtilities.checkDeviceFingerprint(LoginPasswordModule.this).equalsIgnoreCase(FingerprintModel.Status.ENABLED.toString()) && SharedPreferencesUtil.checkFingerprintRegisterData(LoginPasswordModule.this) && StaticData.UserFingerprint != null && !StaticData.UserFingerprint.equalsIgnoreCase("")) {
                fingerprintStartScan();
            }

        }

        TextView textView = findViewById(R.id.tvHelp);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help screen gets the language-specific URL from getHelperURL under the extra
                // key "key of help function url".
                Intent mIntent = new Intent(LoginPasswordModule.this, HelpOneMobileCoreActivity.class);
                mIntent.putExtra("key of help function url", getHelperURL());
                startActivity(mIntent);
            }
        });
        textView.setTypeface(FontUtil.getTypeFace(this, "TheSans-B7Bold.otf"));
    }

    @Override
    public void updateContentBaseLanguage() {

        // With no phone number, the generic passcode texts are shown. Otherwise the description
        // shows the number's last four digits, so "081234567890" gives "7890", and a number
        // shorter than four characters shows "-".
        if (StaticData.phoneNumber.isEmpty()) {
            loginViewHolder.getToolbarTitle().setText(getResources().getString(R.string.enter_passcode));
            loginViewHolder.getPlease_enter_your_passcode_for_your_account().setText(getResources().getString(R.string.please_enter_your_passcode_for_your_account));
        } else {

            String last4digit = "-";
            if (StaticData.phoneNumber.length() >= 4) {
                last4digit = StaticData.phoneNumber.substring(StaticData.phoneNumber.length() - 4);
            }
            loginViewHolder.getToolbarTitle().setText(getResources().getString(R.string.password_ntb_title));
            loginViewHolder.getPlease_enter_your_passcode_for_your_account().setText(getResources().getString(R.string.password_ntb_description, last4digit));
            loginViewHolder.getBtnForgot().setText(getResources().getString(R.string.password_ntb_forgot_pin));
        }

    }


    /**
     * Hides any earlier error and shows the loading indicator. It then configures the WebView and
     * loads hsm.html; the rest of the work happens in onPageFinished as the page navigates.
     */
    public void loginProcess() {

        // The preferences are read later in the callback, to decide whether a stored new device
        // ID replaces the computed one.
        final SharedPreferences sharedPreferences = getSharedPreferences("DeviceData", Context.MODE_PRIVATE);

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

                // URLs are matched by substring in this order: the page itself (inject the
                // script), "donehsm" (the result) and "failed" (a generic error). A URL containing
                // "hsm.html" is always treated as the page load.
                if (url.contains("hsm.html")) {
                    // Both values pass through toJsStringLiteral, so they enter the script only as
                    // quoted literals. The evaluateJavascript result is ignored because the
                    // outcome comes back as a navigation.
                    String encryptScript = "encryptPassword(" + toJsStringLiteral(password) + "," + toJsStringLiteral(ONCoreHelper.getServiceUrl("baseUrl")) + ",'EN')";
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        loginViewHolder.getWebViewHSM().evaluateJavascript(encryptScript,
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {

                                    }
                                });
                    } else {
                        // Before KitKat, evaluateJavascript is unavailable, so the script runs as
                        // a javascript: URL.
                        loginViewHolder.getWebViewHSM().loadUrl("javascript:" + encryptScript);
                    }
                } else if (url.contains("donehsm")) {

                    // The parsed object supplies the page's output. The fields set below overwrite
                    // whatever the page put in them.
                    String result = url.replace("donehsm:", "");
                    ObjectParser<LoginParameter> objectParser = new ObjectParser<>(LoginParameter.class);

                    LoginParameter loginParameter = objectParser.parsetToObject(result);
                    loginParameter.setUserName(username);
                    loginParameter.setLang(LocaleHelper.getLanguage(LoginPasswordModule.this));
                    loginParameter.setChannel("MB");
                    // On Android Q and later, only the computed device ID is sent. Below Q, the
                    // older stored ID is sent as well, and a saved "deviceIDNew" preference
                    // replaces the computed ID.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        loginParameter.setDeviceId(DeviceData.getDeviceIdNew(LoginPasswordModule.this));
                    } else {
                        loginParameter.setDeviceId(DeviceData.getDeviceIdNew(LoginPasswordModule.this));
                        loginParameter.setOldDeviceId(SharedPreferencesUtil.deviceId(LoginPasswordModule.this));
                        if (sharedPreferences.getString("deviceIDNew", null) != null) {
                            loginParameter.setDeviceId(SharedPreferencesUtil.deviceIDNew(LoginPasswordModule.this));
                        }
                    }
                    loginParameter.setDeviceModel(DeviceData.DEVICE_MODEL);
                    loginParameter.setDeviceIsRooted(DeviceData.isRooted(LoginPasswordModule.this));
                    loginParameter.setDeviceOs(DeviceData.DEVICE_OS);
                    loginParameter.setDeviceType("Android");
                    loginParameter.setActionCode("I");
                    loginParameter.setPushTokenType("GCM");
                    loginParameter.setPushToken(StaticData.GCMToken);
                    // The flag is cleared before the request, so a repeated "donehsm" load sends
                    // nothing. currentUser is nulled so that only a successful response sets it
                    // again.
                    if (openWebview) {
                        openWebview = false;
                        StaticData.currentUser = null;
                        LoginServices.login(LoginPasswordModule.this, loginParameter, new BaseResponseInterface() {
                            @Override
                            public void onFinnish(boolean success, BaseResponse response) {
                                onFinishLogin(success, response);
                            }
                        });
                    }

                } else if (url.contains("failed")) {
                    // A page-reported failure becomes code "99999" with the try-again text. It
                    // goes through onFinishLogin's last branch, where that text is shown.
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.setErrorCode("99999");
                    baseResponse.setErrorDesc(getResources().getString(R.string.please_try_again_later));
                    onFinishLogin(false, baseResponse);
                }
            }
        });
    }


    /**
     * Has three outcomes. On success, the user is stored and the flow either continues to
     * change-password or reports success. Error "000001" is shown and reported to the caller. Any
     * other error is shown inline with the passcode cleared.
     */
    public void onFinishLogin(boolean success, BaseResponse response) {
        if (success) {
            StaticData.loginResponse = response.getPlanResponse();
            StaticData.currentUser = response.getResponseBody().getUser();
            SharedPreferencesUtil.userName(LoginPasswordModule.this, StaticData.currentUser.getUserFuid());
            // When a password change is required, NewPassowrdModule opens with the passcode; the
            // caller's onSuccess is not invoked from this branch.
            if (StaticData.currentUser.getChangePassword()) {
                Loading.cancelLoading();
                StaticData.isWrong = false;
                Intent changePasswordIntent = new Intent(LoginPasswordModule.this, NewPassowrdModule.class);
                changePasswordIntent.putExtra("passcode", password);
                startActivity(changePasswordIntent);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // After a successful login on API 23+, with fingerprint enabled but no
                    // registration data, any invalidated key is removed and the passcode is
                    // encrypted into StaticData.UserFingerprint.
                    if (FingerprintUtilities.checkDeviceFingerprint(LoginPasswordModule.this).equalsIgnoreCase(FingerprintModel.Status.ENABLED.toString()) && !SharedPreferencesUtil.checkFingerprintRegisterData(LoginPasswordModule.this)) {
                        FingerprintUtilities.removePermanentlyInvalidatedKey();
                        StaticData.UserFingerprint = FingerprintUtilities.encrypt(password);
                    }
                }
                Loading.cancelLoading();
                ONeMobile.callerActivity.onSuccess(LoginPasswordModule.this, response);
                loginViewHolder.getPcPassword().clearText();
            }
        } else if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("000001")) {

            // This branch leaves the passcode field filled and, unlike the branch below, notifies
            // the caller with onFailure.
            openWebview = false;

            Loading.cancelLoading();
            loginViewHolder.getErrorMessage().setText(response.getErrorDesc());
            loginViewHolder.getErrorMessageWrp().setVisibility(View.VISIBLE);
            ONeMobile.callerActivity.onFailure(LoginPasswordModule.this, response);
        } else {

            String errorMessage;
            // Message priority: code "04056" with registered fingerprint data gives the
            // fingerprint-change text and deletes that data. Otherwise the top-level errorDesc is
            // used, then the body's errorDesc. A null or empty result falls back to the try-again
            // string.
            if ("04056".equalsIgnoreCase(response.getErrorCode()) && SharedPreferencesUtil.checkFingerprintRegisterData(LoginPasswordModule.this)) {
                errorMessage = getResources().getString(R.string.fingerprint_password_change);
                SharedPreferencesUtil.deleteDeviceFingerprintData(LoginPasswordModule.this, true);
            } else if (response.getErrorDesc() != null) {
                errorMessage = response.getErrorDesc();
            } else {
                errorMessage = response.getResponseBody().getErrorDesc();
            }

            if (errorMessage == null || errorMessage.equalsIgnoreCase("")) {
                errorMessage = getResources().getString(R.string.please_try_again_later);
            }
            Loading.cancelLoading();
            loginViewHolder.getPcPassword().setAnimation(loginViewHolder.animShake);
            // The shake is attached and, on KitKat and below, removed immediately.
            if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                loginViewHolder.getPcPassword().clearAnimation();
            }

            loginViewHolder.getPcPassword().clearText();
            loginViewHolder.getErrorMessage().setText(errorMessage);
            loginViewHolder.getErrorMessageWrp().setVisibility(View.VISIBLE);
        }


    }

    public void clearPassword() {
        loginViewHolder.getPcPassword().clearText();
    }

    /**
     * Builds a non-cancelable dialog whose CANCEL button stops listening, then restarts the
     * scanner. Calling stopListening before startListening means repeated calls, such as retries,
     * never stack listeners.
     */
    public void fingerprintStartScan() {

        if (dialogFingerprint != null) {
            dialogFingerprint.cancel();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(LoginPasswordModule.this);
        builder.setIcon(R.drawable.fingerprint_activation);
        builder.setTitle(getResources().getString(R.string.fingerprint_login));
        builder.setMessage(getResources().getString(R.string.fingerprint_scan));
        builder.setCancelable(false);
        builder.setPositiveButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                FingerprintUtilities.stopListening();
                dialogInterface.cancel();
            }
        });

        dialogFingerprint = builder.create();
        dialogFingerprint.show();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintUtilities.stopListening();
            FingerprintUtilities.startListening(LoginPasswordModule.this, false, new FingerprintUtilities.ScanFingerprintCallback() {
                @Override
                public void onListening(final boolean status, String message) {
                    // An empty message means nothing to report. A non-empty one replaces the scan
                    // dialog with a notice; when status is true, closing it reports a "99999"
                    // failure to the caller.
                    if (!message.equalsIgnoreCase("")) {
                        dialogFingerprint.cancel();
                        DialogUtil.showDialogWithImage(LoginPasswordModule.this, "Notice", message, R.drawable.ic_smile,
                                "CLOSE".toUpperCase(), new ONeDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull ONeDialog dialog) {
                                        dialog.dismiss();
                                        if (status) {
                                            BaseResponse response = new BaseResponse();
                                            response.setErrorCode("99999");
                                            response.setErrorDesc(getResources().getString(R.string.oops_error));
                                            ONeMobile.getCallerActivity().onFailure(LoginPasswordModule.this, response);
                                        }

                                    }
                                });

                    }

                }
            });

        }

    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {

        // The decrypted value comes from the cipher in the authentication result; a non-empty
        // value is used as the password.
        dialogFingerprint.cancel();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String passwordFingerprint = FingerprintUtilities.decrypt(result.getCryptoObject().getCipher());

            if (passwordFingerprint != "") {
                password = passwordFingerprint;
                // Marks the login as fingerprint-based before the same loginProcess path as typed
                // entry.
                StaticData.isFingerprintLogin = true;
                openWebview = true;
                loginProcess();
            } else {
                // Decryption failed: drop the stored fingerprint data
                SharedPreferencesUtil.deleteDeviceFingerprintData(LoginPasswordModule.this, true);
                loginViewHolder.getPcPassword().setAnimation(loginViewHolder.animShake);
                if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    loginViewHolder.getPcPassword().clearAnimation();
                }
                loginViewHolder.getPcPassword().clearText();

                loginViewHolder.getErrorMessage().setText(R.string.fingerprint_change);
                loginViewHolder.getErrorMessageWrp().setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

        if (!initialPromptOut) {
            initialPromptOut = true;
            fingerprintStartScan();
        }
    }

    @Override
    public void onAuthenticationFailed() {

        // Each failure shows a toast. Failures 1 and 2 raise the counter to 1 and 2 and rescan;
        // the third brings it to 3, which resets it, closes the dialog and stops listening.
        Toast.makeText(this, getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        tryFingerprintCounter++;
        if (tryFingerprintCounter < 3) {
            fingerprintStartScan();
        } else {
            tryFingerprintCounter = 0;
            dialogFingerprint.cancel();
            FingerprintUtilities.stopListening();
        }
    }

    private static String toJsStringLiteral(String value) {
        String text = String.valueOf(value);
        StringBuilder builder = new StringBuilder(text.length() + 2);
        builder.append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                builder.append(c);
            } else {
                builder.append(String.format("\\u%04x", (int) c));
            }
        }
        builder.append('\'');
        return builder.toString();
    }

    private String getHelperURL() {
        // "EN", compared case-insensitively, selects the English help page; every other language
        // gets the default page, and both go through ServiceName.onServer.
        if (LocaleHelper.getLanguage(this).equalsIgnoreCase("EN")) {
            return com.lib.ocbcnispcore.config.ServiceName.onServer("https://support.example/?module=en-getting-started#wrong-password");
        } else {
            return com.lib.ocbcnispcore.config.ServiceName.onServer("https://support.example/?module=getting-started#wrong-password");
        }
    }
}
