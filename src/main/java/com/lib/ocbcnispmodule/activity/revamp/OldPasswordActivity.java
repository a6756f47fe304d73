/*
 * Asks for the user's current password, either typed or recovered from a fingerprint-unlocked
 * secret, then either logs in or moves on to the new-password screen, depending on the flow name
 * held in module. Logging in first pads the password to 12 characters and loads a bundled HTML
 * page into a hidden WebView, which encrypts the password and reports back by navigating to a URL
 * that onPageFinished inspects. The resulting LoginParameter gets device details and goes to
 * LoginServices.login, and onFinishLogin routes the outcome to the caller, the field error or
 * NewPasswordActivity. State is shared through the password field, the openWebView guard and
 * several StaticData globals.
 */
package com.lib.ocbcnispmodule.activity.revamp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.base.BaseActivity;
import com.lib.ocbcnispcore.base.BaseResponseInterface;
import com.lib.ocbcnispcore.caller.MigrationCaller;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.model.FingerprintModel;
import com.lib.ocbcnispcore.parameters.LoginParameter;
import com.lib.ocbcnispcore.service.LoginServices;
import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispcore.util.DeviceData;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.FingerprintHandler;
import com.lib.ocbcnispcore.util.FingerprintUtilities;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispmodule.component.ui.CNEditText;

import org.json.JSONObject;

import java.util.Objects;

/**
 * Implementing FingerprintHandler.Callback is what delivers the onAuthentication* results below to
 * this screen.
 */
public class OldPasswordActivity extends BaseActivity implements FingerprintHandler.Callback {

    private WebView wvLogin;
    private String userId;
    /**
     * Holds the typed text or the decrypted fingerprint secret, and is overwritten in place with
     * its padded form by loginProcess and goToNewPassword.
     */
    private String password;

    private AppCompatTextView tvPageTitle;
    private AppCompatTextView tvPageSubtitle;
    private AppCompatTextView tvMiddleText;
    private AppCompatTextView tvNeedHelp;
    private CNEditText etPassword;
    private AppCompatButton btnOk;

    /**
     * A copy of the flow name taken in onCreate; the switches below match it exactly, so an
     * unlisted name makes the confirm button do nothing and leaves the default texts.
     */
    private String module;
    /**
     * The scan prompt currently shown, replaced on every scan; the authentication callbacks cancel
     * it without a null check, so a scan must have started before they run.
     */
    private AlertDialog dialogFingerprint;
    /**
     * Counts consecutive failed matches; the third failure resets it to 0 and ends scanning.
     */
    private int tryFingerprintCounter = 0;
    /**
     * Makes the first help callback restart the scan only once for the life of this activity.
     */
    private boolean initialPromptOut = false;

    /**
     * Set at the start of each login attempt and cleared before the login call, so a second
     * donehsm page finish in the same attempt does not send a second request.
     */
    public boolean openWebView = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override hands the activity to the monitoring callback before calling
        // super.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_password);
        // Captured before setContentInit, because the event and text setup below switch on module.
        module = StaticData.currentModule.getModule();
        setContentInit();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
        // Writes the captured flow name back into the shared StaticData on every resume, so the
        // global matches this screen again; a null or empty capture is not written back.
        if (module != null && !module.isEmpty()) {
            StaticData.currentModule.setModule(module);
        }
    }

    @Override
    public void getExtraDataIntent() {
        // A non-empty bypass username wins; otherwise the id comes from the intent extra and is
        // null if the extra is absent.
        if (StaticData.bypassUsername == null || StaticData.bypassUsername.isEmpty()) {
            this.userId = getIntent().getStringExtra("KEY_DATA_USER_ID");
        } else {
            this.userId = StaticData.bypassUsername;
        }
    }

    @Override
    public void initEventListener() {
        ImageView ivBack = findViewById(R.id.toolbar).findViewById(R.id.ivBack);
        // When the screen was opened from another package, back clears that flag and reports a
        // cancel to the caller instead of doing the base back handling.
        if (StaticData.isOtherPackage) {
            ivBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    StaticData.isOtherPackage = false;
                    ONeMobile.callerActivity.onCancel(OldPasswordActivity.this);
                }
            });
        } else {
            btnBackPressed(ivBack);
        }

        wvLogin = findViewById(R.id.wvLogin);

        tvPageTitle = findViewById(R.id.tvPageTitle);
        tvPageSubtitle = findViewById(R.id.tvPageSubtitle);
        tvMiddleText = findViewById(R.id.tvMiddleText);
        tvMiddleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // What this text does is chosen by its current label, which
                // updateContentBaseLanguage sets per module: forgot-password for the ETB flows and
                // need-help for NTB, Register and Forgot Password.
                if (tvMiddleText.getText().toString().equals(getString(R.string.forgot_password_button))) {
                    Click.onlyOne(new Click.ClickListener() {
                        @Override
                        public void process() {
                            ONeMobile.sharedInstance().forgotPassword(OldPasswordActivity.this,
                                                                      userId,
                                                                      ONeMobile.callerActivity);
                        }
                    });
                } else if (tvMiddleText.getText().toString().equals(getString(R.string.need_help_button))) {
                    showNeedHelpWebView();
                }
            }

        });
        // Hidden by default; only the ETB flows make it visible.
        tvNeedHelp = findViewById(R.id.tvNeedHelp);
        tvNeedHelp.setVisibility(View.GONE);
        tvNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNeedHelpWebView();
            }

        });

        InputFilter[] filterArray = new InputFilter[1];
        // Caps input at 12 characters, the same width appendPassword pads to, so a typed password
        // is never longer than the padded form.
        filterArray[0] = new InputFilter.LengthFilter(12);
        etPassword = findViewById(R.id.etPassword);
        etPassword.getEditText().setFilters(filterArray);
        etPassword.requestFocus();
        // Keeps the keyboard open on entry because the password field already has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        btnOk = findViewById(R.id.btnConfirm);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows an error and stops here.
                if (isInputValid()) {
                    password = Objects.requireNonNull(etPassword.getEditText().getText()).toString();
                    // module must be non-null here, since a switch on a null String throws; every
                    // listed flow except Change Password logs in right away.
                    switch (module) {
                        case "Register":
                        case "NTB":
                        case "ETB Bind":
                        case "ETB Non Bind":
                        case "Forgot Password":
                            loginProcess();
                            break;
                        // Change Password skips the login request and passes the typed password
                        // straight to the next screen.
                        case "Change Password":
                            // the password rules, as the forced change after a login fetches them
                            if (StaticData.currentModule.getRegexList() == null || StaticData.currentModule.getRegexList().isEmpty())
                                ONeMobile.migrationCaller.retrieveSecInfo(OldPasswordActivity.this, () -> goToNewPassword());
                            else goToNewPassword();
                            break;
                    }
                }
            }
        });

        // Fingerprint login starts on its own only outside Change Password, on API 23 or later,
        // with device fingerprint enabled, registration data stored and a non-empty
        // StaticData.UserFingerprint.
        if (!module.equalsIgnoreCase("Change Password") &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                FingerprintUtilities.checkDeviceFingerprint(this).equalsIgnoreCase(FingerprintModel.Status.ENABLED.toString()) &&
                SharedPreferencesUtil.checkFingerprintRegisterData(this) &&
                !StaticData.UserFingerprint.isEmpty()) {
            fingerprintStartScan();
        }
    }

    @Override
    public void updateContentBaseLanguage() {
        // Generic texts first; the switch below overrides some of them per flow.
        this.tvPageTitle.setText(getString(R.string.old_password_title_general));
        this.etPassword.setFieldTitle(getString(R.string.old_password_field_title_general));
        this.etPassword.setHint(getString(R.string.old_password_hint_general));
        this.btnOk.setText(getString(R.string.confirm_button));

        switch (module) {
            case "Change Password":
                this.tvPageSubtitle.setText(getString(R.string.old_password_subtitle_change));

                this.tvMiddleText.setVisibility(View.GONE);
                this.tvNeedHelp.setVisibility(View.GONE);

                this.etPassword.setFieldTitle(getString(R.string.old_password_field_title_old));
                this.etPassword.setHint(getString(R.string.old_password_hint_old));
                break;
            case "Forgot Password":
            case "Register":
            case "NTB":
                // The NTB-style subtitle fills in the digits returned by get4DigitPhoneNumber.
                this.tvPageSubtitle.setText(getString(R.string.old_password_subtitle_ntb, get4DigitPhoneNumber()));

                this.tvMiddleText.setText(getString(R.string.need_help_button));
                this.tvNeedHelp.setVisibility(View.GONE);
                this.btnOk.setText(getString(R.string.next_button));
                break;
            case "ETB Bind":
            case "ETB Non Bind":
                this.tvPageSubtitle.setText(getString(R.string.old_password_subtitle_general));

                this.tvMiddleText.setText(getString(R.string.forgot_password_button));
                this.tvNeedHelp.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Left-pads with '$' up to 12 characters, for example "abc12" has 5 characters, so counter is
     * 7 and the result is "$$$$$$$abc12". A 12-character input comes back unchanged, so calling it
     * twice is harmless, and a longer input also passes through because the negative counter skips
     * the loop.
     */
    private String appendPassword(String password) {
        if (password.length() != 12) {
            int counter = 12 - password.length();
            StringBuilder builder = new StringBuilder(password);
            for (int i = 0; i < counter; i++) {
                builder.insert(0, "$");
            }

            return builder.toString();
        }
        return password;
    }

    private String getHelperURL() {
        // Any language other than EN gets the second address; both go through
        // ServiceName.onServer.
        if (LocaleHelper.getLanguage(this).equalsIgnoreCase("EN")) {
            return com.lib.ocbcnispcore.config.ServiceName.onServer("https://help-portal.example/?module=en-getting-started#wrong-password");
        } else {
            return com.lib.ocbcnispcore.config.ServiceName.onServer("https://help-portal.example/?module=getting-started#wrong-password");
        }
    }

    private void showNeedHelpWebView() {
        // Opens the help screen, passing the language-specific address under the extra key it
        // reads.
        Intent openWebView = new Intent(OldPasswordActivity.this, HelpOneMobileCoreActivity.class);
        openWebView.putExtra("key of help function url",
                             getHelperURL());
        startActivity(openWebView);
    }

    /**
     * Both a null Editable and empty text set the empty-field error and return false.
     */
    private boolean isInputValid() {
        if (etPassword.getEditText().getText() != null) {
            if (etPassword.getEditText().getText().toString().isEmpty()) {
                etPassword.setError(getResources().getString(R.string.field_empty_validaton));
                return false;
            } else {
                return true;
            }
        } else {
            etPassword.setError(getResources().getString(R.string.field_empty_validaton));
            return false;
        }
    }

    /**
     * Cancels any previous prompt so only one is on screen, then shows a non-cancelable prompt
     * whose single button stops listening and closes it.
     */
    public void fingerprintStartScan() {
        if (dialogFingerprint != null) {
            dialogFingerprint.cancel();
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(OldPasswordActivity.this);
        dialogBuilder.setIcon(R.drawable.fingerprint_activation);
        dialogBuilder.setTitle(getResources().getString(R.string.fingerprint_login));
        dialogBuilder.setMessage(getResources().getString(R.string.fingerprint_scan));
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                FingerprintUtilities.stopListening();
                dialog.cancel();
            }
        });

        dialogFingerprint = dialogBuilder.create();
        dialogFingerprint.show();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stopping before starting leaves only the latest scan callback registered.
            FingerprintUtilities.stopListening();
            FingerprintUtilities.startListening(OldPasswordActivity.this, false, new FingerprintUtilities.ScanFingerprintCallback() {
                @Override
                public void onListening(final boolean status, String message) {
                    // An empty message means there is nothing to show; any other message closes
                    // the prompt and shows it in a notice.
                    if (!message.equalsIgnoreCase("")) {
                        dialogFingerprint.cancel();
                        DialogUtil.showDialogWithImage(OldPasswordActivity.this,
                                                       "Notice",
                                                       message,
                                                       R.drawable.ic_smile,
                                                       "CLOSE".toUpperCase(),
                                                       new ONeDialog.SingleButtonCallback() {
                                                           @Override
                                                           public void onClick(@NonNull ONeDialog dialog) {
                                                               dialog.dismiss();
                                                               // When the scan reports status true, closing the
                                                               // notice also reports a failure with code 99999 to
                                                               // the caller.
                                                               if (status) {
                                                                   BaseResponse response = new BaseResponse();
                                                                   response.setErrorCode ("99999");
                                                                   response.setErrorDesc(getResources().getString(R.string.oops_error));
                                                                   ONeMobile.getCallerActivity().onFailure(OldPasswordActivity.this, response);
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
        // Decrypting with the cipher from the result recovers the secret stored at enrolment, and
        // a non-empty result is used as the password for a normal login marked as fingerprint
        // login.
        dialogFingerprint.cancel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String encryptedFingerprint = FingerprintUtilities.decrypt(result.getCryptoObject().getCipher());
            if (!encryptedFingerprint.isEmpty()) {
                password = encryptedFingerprint;
                StaticData.isFingerprintLogin = true;
                loginProcess();
            } else {
                // changed fingerprint
                // delete old fingerprint
                SharedPreferencesUtil.deleteDeviceFingerprintData(OldPasswordActivity.this, true);
                // The stored fingerprint data is deleted first, so later visits no longer start a
                // scan, and the user is told to type the password.
                etPassword.setError(getString(R.string.fingerprint_change));
            }
        }
    }

    @Override
    public void onAuthenticationError(int errorMsgId, CharSequence errString) { }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Only the first help message restarts the scan with a fresh prompt; later ones are
        // ignored.
        if (!initialPromptOut) {
            initialPromptOut = true;
            fingerprintStartScan();
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // Failures 1 and 2 reopen the prompt, and failure 3 resets the counter, closes the prompt
        // and stops listening, so the user can try three times before typing.
        Toast.makeText(this, getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

        tryFingerprintCounter = tryFingerprintCounter + 1;
        if (tryFingerprintCounter < 3) {
            fingerprintStartScan();
        } else {
            tryFingerprintCounter = 0;
            dialogFingerprint.cancel();
            FingerprintUtilities.stopListening();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loginProcess() {
        // Padding happens before encryption, so the server only ever sees the 12-character form.
        password = appendPassword(password);

        openWebView = true;
        // Read later to check for a stored deviceIDNew.
        SharedPreferences sharedPreferences = getSharedPreferences("DeviceData", Context.MODE_PRIVATE);

        // Clears the error from any earlier attempt before the new one starts.
        etPassword.setError("");

        // The loading overlay stays until onFinishLogin or the new-password path dismisses it.
        Loading.showLoading(OldPasswordActivity.this);

        wvLogin.setWebChromeClient(new WebChromeClient());
        // The bundled page is run from a file URL and its encryptPassword function is called
        // through evaluateJavascript, so scripts and file-URL access are enabled here.
        wvLogin.getSettings().setJavaScriptEnabled(true);
        wvLogin.getSettings().setBuiltInZoomControls(true);
        wvLogin.getSettings().setAllowFileAccessFromFileURLs(true);
        wvLogin.getSettings().setAllowUniversalAccessFromFileURLs(true);

        wvLogin.loadUrl("file:///android_asset/HSM/hsm.html");
        wvLogin.requestFocusFromTouch();

        wvLogin.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page is first seen loaded as hsm.html, and the encryption is then requested
                // with the password, the base service URL and 'EN'; the script's return value is
                // ignored because the page reports back by navigating.
                if (url.contains("hsm.html")) {
                    // The password is passed as an escaped JS string literal
                    wvLogin.evaluateJavascript("encryptPassword(" + JSONObject.quote(password) + "," +
                                                       "'" + ONCoreHelper.getServiceUrl("baseUrl") + "'," +
                                                       "'EN')",
                                               new ValueCallback<String>() {
                                                   @Override
                                                   public void onReceiveValue(String s) { }
                                               });
                } else if (url.contains("donehsm")) {
                    String result = url.replace("donehsm:", "");
                    ObjectParser<LoginParameter> parser = new ObjectParser<>(LoginParameter.class);
                    LoginParameter parameter = parser.parsetToObject(result);

                    // The parsed parameters are completed with the user, language, channel and
                    // device details before sending.
                    parameter.setUserName(userId);
                    parameter.setLang(LocaleHelper.getLanguage(OldPasswordActivity.this));
                    parameter.setChannel("MB");

                    // From Android Q the new-style device id alone is sent; below it the old id is
                    // sent as well, and a deviceIDNew saved in preferences replaces the computed
                    // one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        parameter.setDeviceId(DeviceData.getDeviceIdNew(OldPasswordActivity.this));
                    } else {
                        parameter.setDeviceId(DeviceData.getDeviceIdNew(OldPasswordActivity.this));
                        parameter.setOldDeviceId(SharedPreferencesUtil.deviceId(OldPasswordActivity.this));
                        // A stored new device id takes precedence
                        if (sharedPreferences.getString("deviceIDNew", null) != null) {
                            parameter.setDeviceId(SharedPreferencesUtil.deviceIDNew(OldPasswordActivity.this));
                        }
                    }
                    parameter.setDeviceModel(DeviceData.DEVICE_MODEL);
                    parameter.setDeviceIsRooted(DeviceData.isRooted(OldPasswordActivity.this));
                    parameter.setDeviceOs(DeviceData.DEVICE_OS);
                    parameter.setDeviceType("Android");
                    parameter.setActionCode("I");

                    parameter.setPushTokenType("GCM");
                    parameter.setPushToken(StaticData.GCMToken);

                    if (openWebView) {
                        openWebView = false;
                        // Clearing the current user before the call means a failed login leaves no
                        // earlier user in StaticData.
                        StaticData.currentUser = null;
                        LoginServices.login(OldPasswordActivity.this, parameter, new BaseResponseInterface() {
                            @Override
                            public void onFinnish(boolean status, BaseResponse baseResponse) {
                                onFinishLogin(status, baseResponse);
                            }
                        });
                    }
                } else if (url.contains("failed")) {
                    BaseResponse response = new BaseResponse();
                    response.setErrorCode("99999");
                    response.setErrorDesc(getResources().getString(R.string.please_try_again_later));
                    onFinishLogin(false, response);
                }
            }
        });
    }

    /**
     * On success the plan response and user are stored globally and the user's fuid is saved. A
     * forced password change then leads to the new-password screen, after fetching the password
     * rules if none are loaded.
     */
    private void onFinishLogin(boolean status, BaseResponse baseResponse) {
        if (status) {
            StaticData.loginResponse = baseResponse.getPlanResponse();
            StaticData.currentUser = baseResponse.getResponseBody().getUser();
            SharedPreferencesUtil.userName(OldPasswordActivity.this, StaticData.currentUser.getUserFuid());
            if (StaticData.currentUser.getChangePassword()) {
                if (StaticData.currentModule.getRegexList() == null || StaticData.currentModule.getRegexList().isEmpty()) {
                    ONeMobile.migrationCaller.retrieveSecInfo(OldPasswordActivity.this, new MigrationCaller.MigrationCallerResult() {
                        @Override
                        public void onSuccess() {
                            goToNewPassword();
                        }
                    });
                } else {
                    Loading.cancelLoading();
                    goToNewPassword();
                }
            } else {
                // A device with fingerprint enabled but no registration data gets the padded
                // password encrypted into UserFingerprint after an old invalidated key is removed;
                // fingerprint logins later pad it again with no change, since it is already 12
                // characters.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        FingerprintUtilities.checkDeviceFingerprint(this).equalsIgnoreCase(FingerprintModel.Status.ENABLED.toString()) &&
                        !SharedPreferencesUtil.checkFingerprintRegisterData(this)) {
                    FingerprintUtilities.removePermanentlyInvalidatedKey();
                    StaticData.UserFingerprint = FingerprintUtilities.encrypt(password);
                }
                StaticData.isWrong = false;
                Loading.cancelLoading();
                ONeMobile.callerActivity.onSuccess(OldPasswordActivity.this, baseResponse);
            }
        } else {
            Loading.cancelLoading();
            // Error 000001 is shown on the field and also handed to the caller as a failure, and
            // the guard is cleared.
            if (baseResponse.getErrorCode() != null && baseResponse.getErrorCode().equalsIgnoreCase("000001")) {
                openWebView = false;
                etPassword.setError(baseResponse.getErrorDesc());
                ONeMobile.callerActivity.onFailure(OldPasswordActivity.this, baseResponse);
            } else {
                String errorMessage;
                // For other errors, 04056 with fingerprint data present means the stored secret no
                // longer matches, so that data is deleted. Otherwise the top-level description is
                // used, then the one in the response body, then the try-later text if both are
                // empty.
                if ("04056".equalsIgnoreCase(baseResponse.getErrorCode()) &&
                        SharedPreferencesUtil.checkFingerprintRegisterData(OldPasswordActivity.this)) {
                    errorMessage = getResources().getString(R.string.fingerprint_password_change);
                    SharedPreferencesUtil.deleteDeviceFingerprintData(OldPasswordActivity.this, true);
                } else if (baseResponse.getErrorDesc() != null) {
                    errorMessage = baseResponse.getErrorDesc();
                } else {
                    errorMessage = baseResponse.getResponseBody().getErrorDesc();
                }
                if (errorMessage == null || errorMessage.isEmpty()) {
                    errorMessage = getResources().getString(R.string.please_try_again_later);
                }
                // The screen stays open with the message, so the user can retry.
                etPassword.setError(errorMessage);
            }
        }
    }

    private void goToNewPassword() {
        // Padding is a no-op after a login, which already padded, but pads the raw typed text in
        // the Change Password flow.
        password = appendPassword(password);
        StaticData.isWrong = false;
        Intent bundleIntent = new Intent(OldPasswordActivity.this, NewPasswordActivity.class);
        // The next screen receives the padded current password under "passcode".
        bundleIntent.putExtra("passcode", password);
        startActivity(bundleIntent);
    }

    @Override
    protected void onDestroy() {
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
