/*
 * Runs a six-digit passcode screen that either logs the user in or finishes a forgot-password
 * flow, depending on the module stored in StaticData. For login, the passcode (typed, or decrypted
 * from a fingerprint scan) goes into a local HSM page in a WebView; that page reports back by
 * loading a URL whose JSON payload becomes a LoginParameter, which is filled with device data and
 * sent through LoginServices.login. onFinishLogin then either opens NewPasswordActivity, possibly
 * after retrieving security info, or shows an error under the passcode. In forgot-password mode
 * the PIN is RSA-encrypted with a key from the intent bundle and sent through forgotAuthPhaseTwo,
 * leading to AckActivity. Much of the state, such as the user, module and fingerprint flags, lives
 * in static StaticData fields shared with other screens.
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
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lib.external.CryptoRSA;
import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.base.BaseActivity;
import com.lib.ocbcnispcore.base.BaseResponseInterface;
import com.lib.ocbcnispcore.caller.MigrationCaller;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.model.FingerprintModel;
import com.lib.ocbcnispcore.parameters.ForgotAuthParameter;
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
import com.lib.ocbcnispmodule.component.passcode.Passcode;

public class PinPasswordActivity extends BaseActivity implements FingerprintHandler.Callback {

    /**
     * Holds either the typed passcode or the password decrypted from the fingerprint cipher;
     * loginProcess injects it into the HSM script and goToNewPassword passes it on.
     */
    private String password;
    private String userId;
    private AppCompatTextView tvPageTitle;
    private AppCompatTextView tvPageSubTitle;
    private AppCompatTextView tvForgotPassword;
    private Passcode pcPassword;
    private AppCompatTextView tvMiddleTitle;
    private WebView wvLogin;
    private AlertDialog dialogFingerprint;
    /**
     * Module name captured when the screen is created, so the screen keeps its own mode even if
     * StaticData.currentModule is changed elsewhere.
     */
    private String module;
    /**
     * Set after the first run of updateContentBaseLanguage so the title and visibility changes are
     * applied only once.
     */
    private boolean isLanguageUpdate;

    /**
     * Counts consecutive failed fingerprint matches; onAuthenticationFailed stops scanning when it
     * reaches 3.
     */
    private int tryFingerprintCounter = 0;
    /**
     * Becomes true on the first fingerprint help event and is never reset in this class, so only
     * that first event re-shows the scan dialog.
     */
    private boolean initialPromptOut = false;
    private AppCompatTextView tvErrorPassword;
    private LinearLayout llErrorPassword;

    private Animation animation;

    /**
     * Gate for submitting the login request: a donehsm page load calls LoginServices.login only
     * while this is true, and the flag is cleared as soon as one request is sent.
     */
    public boolean openWebView = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_password);

        // The module is read before setContentInit because both updateContentBaseLanguage and the
        // passcode listener call module.equals and would fail on null.
        module = StaticData.currentModule.getModule();
        setContentInit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // StaticData.currentModule is shared static state, so writing the captured module back on
        // resume restores this screen's mode if another screen replaced it.
        if(module != null && !module.isEmpty())
            StaticData.currentModule.setModule(module);
    }

    @Override
    public void getExtraDataIntent() {
        // A non-empty bypass username from StaticData takes precedence over the user id passed in
        // the intent.
        if(StaticData.bypassUsername != null && !StaticData.bypassUsername.isEmpty()) {
            userId = StaticData.bypassUsername;
        } else {
            userId = getIntent().getStringExtra("KEY_DATA_USER_ID");
        }
    }

    @Override
    public void initEventListener() {
        ImageView ivBack = findViewById(R.id.toolbar).findViewById(R.id.ivBack);
        // When launched from another package, back clears that flag and reports cancellation to
        // the caller instead of using the default back handling.
        if (StaticData.isOtherPackage) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StaticData.isOtherPackage = false;
                    ONeMobile.callerActivity.onCancel(PinPasswordActivity.this);
                }
            });
        } else {
            btnBackPressed(ivBack);
        }
        animation = AnimationUtils.loadAnimation(this, R.anim.shake);

        tvPageTitle = findViewById(R.id.tvPageTitle);
        tvPageSubTitle = findViewById(R.id.tvPageSubTitle);
        tvMiddleTitle = findViewById(R.id.tvPageMiddleDescription);
        tvForgotPassword = findViewById(R.id.tvForgotPassword);
        tvErrorPassword = (AppCompatTextView) findViewById(R.id.tvErrorPassword);
        llErrorPassword = (LinearLayout) findViewById(R.id.llErrorPassword);

        wvLogin = findViewById(R.id.wvLogin);

        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Click.onlyOne(new Click.ClickListener() {
                    @Override
                    public void process() {
                        ONeMobile.sharedInstance().forgotPassword(PinPasswordActivity.this, userId, ONeMobile.callerActivity);
                    }
                });
            }
        });

        pcPassword = findViewById(R.id.pcPassword);
        pcPassword.setOnPinEnteredListener(new Passcode.OnPinEnteredListener() {
            @Override
            public void onPinEntered(String pin) {
                // Partial entries are ignored; only a complete six-digit passcode starts a
                // request, and the text is read from the view rather than from the callback
                // argument.
                if(pin.length() == 6) {
                    password = pcPassword.getText().toString();
                    if(module.equals("Forgot Password")){
                        forgotAuthViewPhaseTwo(password);
                    } else {
                        // Re-arms the single-submit gate so each new passcode attempt can send one
                        // login request.
                        openWebView=true;
                        loginProcess();
                    }
                }
            }
        });
        pcPassword.requestFocus();

        // Keeps the soft keyboard shown so the focused passcode field can be typed into right
        // away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        findViewById(R.id.tvNeedHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent help = new Intent(PinPasswordActivity.this, HelpOneMobileCoreActivity.class);
                help.putExtra("key of help function url", getHelperURL());
                startActivity(help);
            }
        });

        // Fingerprint Service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The fingerprint prompt opens automatically only when all four checks pass: API 23 or
            // higher, a device status of ENABLED, stored registration data and a non-empty
            // StaticData.UserFingerprint.
            if (FingerprintUtilities.checkDeviceFingerprint(PinPasswordActivity.this).equalsIgnoreCase(FingerprintModel.Status.ENABLED.toString())) {
                if (SharedPreferencesUtil.checkFingerprintRegisterData(PinPasswordActivity.this)) {
                    if (!StaticData.UserFingerprint.isEmpty()) {
                        fingerprintStartScan();
                    }
                }
            }
        }
    }

    @Override
    public void updateContentBaseLanguage() {
        // Forgot-password mode swaps in its own title and subtitle and hides the forgot-password
        // link; login mode hides the middle description instead.
        if(!isLanguageUpdate) {
            if(module.equals("Forgot Password")){
                tvPageTitle.setText(getString(R.string.forgot_password_title));
                tvPageSubTitle.setText(getString(R.string.forgot_password_subtitle_2));
                tvForgotPassword.setVisibility(View.GONE);
            } else {
                tvMiddleTitle.setVisibility(View.GONE);
            }

            isLanguageUpdate = true;
        }
    }

    private String getHelperURL() {
        // Picks the English help page when the locale language is EN and the other help page for
        // any other language, each passed through ServiceName.onServer.
        if (LocaleHelper.getLanguage(this).equalsIgnoreCase("EN")) {
            return com.lib.ocbcnispcore.config.ServiceName.onServer("https://help.example/?module=en-getting-started#wrong-password");
        } else {
            return com.lib.ocbcnispcore.config.ServiceName.onServer("https://help.example/?module=getting-started#wrong-password");
        }
    }

    private void fingerprintStartScan() {
        // This method is called again after help events and failed matches, so any earlier dialog
        // is cancelled first to avoid stacking prompts.
        if (dialogFingerprint != null)
            dialogFingerprint.cancel();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.fingerprint_activation);
        builder.setTitle(getResources().getString(R.string.fingerprint_login));
        builder.setMessage(getResources().getString(R.string.fingerprint_scan));
        // The dialog can't be dismissed by touching outside it; its only button stops the
        // fingerprint listener and closes it.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FingerprintUtilities.stopListening();
                dialog.cancel();
            }
        });
        dialogFingerprint = builder.create();
        dialogFingerprint.show();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Start Listening to events
            FingerprintUtilities.stopListening();

            // Listening is stopped first so a session from an earlier call doesn't run alongside
            // the new one.
            FingerprintUtilities.startListening(PinPasswordActivity.this, false, new FingerprintUtilities.ScanFingerprintCallback() {
                @Override
                public void onListening(boolean status, String message) {
                    // An empty message is ignored; any other message replaces the scan dialog with
                    // a notice, and if status is true, closing that notice reports a failure with
                    // code 99999 to the caller.
                    if (!message.equalsIgnoreCase("")) {
                        dialogFingerprint.cancel();
                        DialogUtil.showDialogWithImage(PinPasswordActivity.this, "Notice", message, R.drawable.ic_smile,
                                "CLOSE".toUpperCase(), new ONeDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull ONeDialog dialog) {
                                        dialog.dismiss();
                                        if (status) {
                                            BaseResponse baseResponse = new BaseResponse();
                                            baseResponse.setErrorCode("99999");
                                            baseResponse.setErrorDesc(getResources().getString(R.string.oops_error));
                                            ONeMobile.getCallerActivity().onFailure(PinPasswordActivity.this, baseResponse);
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
        // The scan dialog is closed before the SDK check, so it disappears even though decryption
        // only runs on API 23 or higher.
        dialogFingerprint.cancel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String decryptPw = FingerprintUtilities.decrypt(result.getCryptoObject().getCipher());
            // A non-empty decrypted password logs in through the same path as a typed passcode,
            // with the fingerprint-login flag set. An empty one causes the stored fingerprint data
            // to be deleted, the passcode field to shake and clear, and the fingerprint-change
            // message to appear.
            if (!decryptPw.isEmpty()){
                password = decryptPw;
                StaticData.isFingerprintLogin = true;
                loginProcess();
            } else {
                SharedPreferencesUtil.deleteDeviceFingerprintData(this, true);
                pcPassword.setAnimation(animation);
                pcPassword.clearText();
                tvErrorPassword.setText(R.string.fingerprint_change);
                llErrorPassword.setVisibility(View.VISIBLE);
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
        // Worked case: the first and second failures each show the toast and restart the scan. On
        // the third, the counter is reset to 0 and scanning stops, so the user has to type the
        // passcode.
        Toast.makeText(this, getResources().getString(R.string.try_again),
                Toast.LENGTH_LONG).show();
        tryFingerprintCounter++;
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
        SharedPreferences getDeviceId = PinPasswordActivity.this.getSharedPreferences("DeviceData", Context.MODE_PRIVATE);

        // Hides any earlier error and shows the loading indicator; onFinishLogin is where loading
        // is cancelled.
        llErrorPassword.setVisibility(View.GONE);
        Loading.showLoading(this);

        wvLogin.setWebChromeClient(new WebChromeClient());
        wvLogin.getSettings().setJavaScriptEnabled(true);
        wvLogin.getSettings().setBuiltInZoomControls(true);
        // File-URL access is turned on for the local asset page before it is loaded.
        wvLogin.getSettings().setAllowFileAccessFromFileURLs(true);
        wvLogin.getSettings().setAllowUniversalAccessFromFileURLs(true);
        wvLogin.loadUrl("file:///android_asset/HSM/hsm.html");
        wvLogin.requestFocusFromTouch();
        wvLogin.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // onPageFinished is dispatched by URL. Loading the asset page runs encryptPassword
                // with the password, the base service URL and EN. The script's return value is
                // ignored; its output comes back as a later page load whose URL contains donehsm
                // or failed.
                if(url.contains("hsm.html")){ // url HSM on loaded
                    wvLogin.evaluateJavascript("encryptPassword('" + password + "','" + ONCoreHelper.getServiceUrl("baseUrl") + "','EN')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                } else if (url.contains("donehsm")){
                    // Removes the donehsm: prefix so the rest can be parsed as a LoginParameter,
                    // which is then completed with user, language, channel and device fields.
                    String tempDone = url.replace("donehsm:", "");
                    ObjectParser<LoginParameter> objectToParse = new ObjectParser<LoginParameter>(LoginParameter.class);
                    final LoginParameter loginParameter = objectToParse.parsetToObject(tempDone);

                    loginParameter.setUserName(userId);
                    loginParameter.setLang(LocaleHelper.getLanguage(PinPasswordActivity.this));
                    loginParameter.setChannel("MB");

                    // On API 29 and higher only the new device id is sent. On older versions the
                    // old id is sent as well, and a deviceIDNew stored in the DeviceData
                    // preferences overrides the new id when present.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        loginParameter.setDeviceId(DeviceData.getDeviceIdNew(PinPasswordActivity.this));
                    } else {
                        loginParameter.setDeviceId(DeviceData.getDeviceIdNew(PinPasswordActivity.this));
                        loginParameter.setOldDeviceId(SharedPreferencesUtil.deviceId(PinPasswordActivity.this));
                        if (getDeviceId.getString("deviceIDNew",null) != null) {
                            loginParameter.setDeviceId(SharedPreferencesUtil.deviceIDNew(PinPasswordActivity.this));
                        }
                    }
                    loginParameter.setDeviceModel(DeviceData.DEVICE_MODEL);
                    loginParameter.setDeviceIsRooted(DeviceData.isRooted(PinPasswordActivity.this));
                    loginParameter.setDeviceOs(DeviceData.DEVICE_OS);
                    loginParameter.setDeviceType("Android");

                    loginParameter.setActionCode("I");
                    loginParameter.setPushTokenType("GCM");
                    loginParameter.setPushToken(StaticData.GCMToken);

                    // Clears any earlier user so nothing stale remains; onFinishLogin sets it
                    // again only on success.
                    StaticData.currentUser =null;

                    // Only the first donehsm load after the gate was armed sends a request, so
                    // repeated page loads can't submit the same login twice.
                    if(openWebView){
                        openWebView=false;
                        LoginServices.login(PinPasswordActivity.this, loginParameter, new BaseResponseInterface() {
                            @Override
                            public void onFinnish(boolean valid, BaseResponse baseResponse) {
                                onFinishLogin(valid, baseResponse);
                            }
                        });
                    }

                } else if (url.contains("failed")){
                    // A failed page load is turned into an error response with code 99999 and a
                    // try-later message, so it shows the same error display as a rejected login.
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.setErrorCode("99999");
                    baseResponse.setErrorDesc(getResources().getString(R.string.please_try_again_later));

                    onFinishLogin(false, baseResponse);
                }
            }
        });
    }

    private void onFinishLogin(boolean valid, BaseResponse baseResponse) {
        Loading.cancelLoading();
        if(valid) {
            StaticData.loginResponse = baseResponse.getPlanResponse();
            StaticData.currentUser = baseResponse.getResponseBody().getUser();
            SharedPreferencesUtil.userName(PinPasswordActivity.this, StaticData.currentUser.getUserFuid());
            // When the current module already has a regex list, the flow goes straight to the
            // new-password screen; otherwise security info is retrieved first and the screen opens
            // only from that call's onSuccess.
            if(StaticData.currentModule.getRegexList() != null && !StaticData.currentModule.getRegexList().isEmpty()) {
                goToNewPassword();
            } else {
                ONeMobile.migrationCaller.retrieveSecInfo(PinPasswordActivity.this, new MigrationCaller.MigrationCallerResult() {
                    @Override
                    public void onSuccess() {
                        goToNewPassword();
                    }
                });
            }
        } else {
            String error;

            // Error code 000001 is handled apart from the rest: its description is shown, the
            // failure is reported to the caller and the method returns without shaking or clearing
            // the passcode.
            if(baseResponse.getErrorCode() != null && baseResponse.getErrorCode().equalsIgnoreCase("000001")) {
                openWebView=false;

                tvErrorPassword.setText(baseResponse.getErrorDesc());
                llErrorPassword.setVisibility(View.VISIBLE);

                ONeMobile.callerActivity.onFailure(PinPasswordActivity.this, baseResponse);
                return;
            }

            // Error code 04056 while fingerprint data is registered shows the fingerprint
            // password-change message and deletes the stored fingerprint data. Otherwise the
            // top-level description is used, then the response body's description.
            if (baseResponse.getErrorCode() != null && baseResponse.getErrorCode().equalsIgnoreCase("04056") && SharedPreferencesUtil.checkFingerprintRegisterData(this)) {
                error = getResources().getString(R.string.fingerprint_password_change);
                SharedPreferencesUtil.deleteDeviceFingerprintData(this, true);
            } else if(baseResponse.getErrorDesc() != null)
                error = baseResponse.getErrorDesc();
            else
                error = baseResponse.getResponseBody().getErrorDesc();

            // Falls back to the generic try-later text when no usable description was found.
            if(error == null || error.isEmpty())
                error = getResources().getString(R.string.please_try_again_later);

            pcPassword.setAnimation(animation);
            pcPassword.clearText();

            tvErrorPassword.setText(error);
            llErrorPassword.setVisibility(View.VISIBLE);
        }
    }

    private void goToNewPassword() {
        // Resets the shared wrong-attempt flag before the new-password screen opens; this activity
        // isn't finished, so it stays on the back stack.
        StaticData.isWrong = false;

        Intent i = new Intent(this, NewPasswordActivity.class);
        i.putExtra("passcode", password);
        startActivity(i);
    }

    /**
     * Reads all its details from the forgotAuthParam bundle extra. That bundle must exist, because
     * each getBundleExtra result is dereferenced directly. Email is always sent empty, and the PIN
     * is sent encrypted, not as typed.
     */
    private void forgotAuthViewPhaseTwo(String password) {
        Loading.showLoading(this);
        ForgotAuthParameter parameter = new ForgotAuthParameter();
        parameter.setLang(getLanguage());
        parameter.setCardNumber(getIntent().getBundleExtra("forgotAuthParam").getString("cardNumber"));
        parameter.setPhoneNumber(getIntent().getBundleExtra("forgotAuthParam").getString("phoneNumber"));
        parameter.setEmail("");
        parameter.setDateOfBirth(getIntent().getBundleExtra("forgotAuthParam").getString("dateOfBirth"));
        parameter.setPin(encryptPin(password));
        parameter.setRegistrationCd(StaticData.forgetAuth);
        parameter.setCif(getIntent().getBundleExtra("forgotAuthParam").getString("cif"));
        parameter.setFullName(getIntent().getBundleExtra("forgotAuthParam").getString("fullName"));
        parameter.setRequestId(getIntent().getBundleExtra("forgotAuthParam").getString("requestId"));
        LoginServices.forgotAuthPhaseTwo(this, parameter, new BaseResponseInterface() {
            @Override
            public void onFinnish(boolean valid, BaseResponse baseResponse) {
                // Both outcomes cancel the loading indicator. Success opens AckActivity; failure
                // shows the error description and clears the passcode once the dialog is
                // dismissed.
                if (valid) {
                    Loading.cancelLoading();
                    Intent intent = new Intent(PinPasswordActivity.this, AckActivity.class);
                    startActivity(intent);
                } else {
                    Loading.cancelLoading();
                    DialogUtil.showDialog(PinPasswordActivity.this, baseResponse.getErrorDesc(), PinPasswordActivity.this.getLanguage(), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            dialog.dismiss();
                            pcPassword.clearText();
                        }
                    });
                }
            }
        });
    }

    private String encryptPin(String pin) {
        // The RSA modulus and exponent come from the same bundle, and CryptoRSA.encrypt takes them
        // in exponent-then-modulus order.
        String mod = getIntent().getBundleExtra("forgotAuthParam").getString("modulus");
        String exp = getIntent().getBundleExtra("forgotAuthParam").getString("exponent");
        String pins = "";
        try {
            // If encryption throws, the exception is swallowed and the empty initial value is
            // returned, and forgotAuthViewPhaseTwo sends that as the PIN.
            pins = CryptoRSA.encrypt(pin, exp, mod);
        } catch (Exception e) {
        }
        return pins;
    }

}
