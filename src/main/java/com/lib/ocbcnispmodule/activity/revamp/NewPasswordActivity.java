/*
 * Runs the screen where a user picks a new password, checks it, encrypts it in a local web page
 * and sends it to the service that matches the current module. Each edit of either field asks
 * RegexAdapter whether both entries pass, and that answer enables or disables the confirm button.
 * On confirm, both passwords are left-padded to 12 characters and passed to JavaScript in a
 * WebView. The page reports back by navigating to a URL, which carries either the encrypted
 * strings or a failure. The matching migration call then runs, and its success leads to
 * navigateTo, which refreshes fingerprint data and leaves the screen in the way the module needs.
 */
package com.lib.ocbcnispmodule.activity.revamp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.base.BaseActivity;
import com.lib.ocbcnispcore.caller.MigrationCaller;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.model.FingerprintModel;
import com.lib.ocbcnispcore.parameters.LoginParameter;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.FingerprintUtilities;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.adapter.RegexAdapter;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispmodule.component.ui.CNEditText;

import java.util.Objects;

public class NewPasswordActivity extends BaseActivity {

    private CNEditText etNewPassword, etNewConfirmPassword;
    private AppCompatButton btnConfirm;
    private WebView wvChangePassword;

    /**
     * State shared by the click handler, the WebView callbacks and the service calls.
     * setPasswordPattern replaces oldPassword and newPassword with their padded forms before the
     * JavaScript reads them. randomId, pString and cString are set only from the donehsm URL.
     * originalPassword keeps the unpadded entry for fingerprint encryption.
     */
    private String newPassword, oldPassword, randomId, pString, cString, originalPassword, module;

    /**
     * Holds the password rules and alone decides whether the confirm button is enabled.
     */
    private RegexAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);

        // The module is read once here because StaticData.currentModule is global and can change
        // while other screens are in front; onResume writes it back.
        module = StaticData.currentModule.getModule();

        setContentInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null or empty module leaves the global value as it is.
        if (module != null && !module.isEmpty()) {
            StaticData.currentModule.setModule(module);
        }
    }

    @Override
    public void updateContentBaseLanguage() {
        AppCompatTextView tvPageTitle = findViewById(R.id.tvPageTitle);
        tvPageTitle.setText(getString(R.string.new_password_title));

        AppCompatTextView tvSubtitle = findViewById(R.id.tvPageSubTitle);
        tvSubtitle.setText(getString(R.string.new_password_subtitle));

        etNewPassword.setFieldTitle(getString(R.string.new_password_field_title));
        etNewPassword.setHint(getString(R.string.new_password_hint));

        etNewConfirmPassword.setFieldTitle(getString(R.string.new_confirm_password_field_title));
        etNewConfirmPassword.setHint(getString(R.string.new_confirm_password_hint));

        btnConfirm.setText(getString(R.string.confirm_button));
    }

    @Override
    public void getExtraDataIntent() {
        // Kept as the old password; the click handler reads the same extra again, directly from
        // the intent.
        oldPassword = getIntent().getStringExtra("passcode");
    }

    @Override
    public void initEventListener() {
        btnBackPressed((ImageView) findViewById(R.id.toolbar).findViewById(R.id.ivBack));

        wvChangePassword = findViewById(R.id.wvChangePassword);

        // Both fields are capped at 12 characters, the width appendPassword pads to.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(12);

        etNewPassword = findViewById(R.id.etNewPassword);
        etNewConfirmPassword = findViewById(R.id.etNewConfirmPassword);
        btnConfirm = findViewById(R.id.btnConfirm);

        etNewPassword.getEditText().setFilters(filterArray);
        etNewConfirmPassword.getEditText().setFilters(filterArray);

        etNewPassword.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validation runs again after every edit, so the button always reflects the
                // current text of both fields.
                enableButton();
            }
        });

        etNewConfirmPassword.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                enableButton();
            }
        });

        RecyclerView rvRegex = findViewById(R.id.rvRegex);
        // The module's rule list is reset before the adapter wraps it.
        StaticData.currentModule.resetRegex();
        mAdapter = new RegexAdapter(StaticData.currentModule.getRegexList());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this.getApplicationContext());
        rvRegex.setLayoutManager(mLayoutManager);
        rvRegex.setItemAnimator(new DefaultItemAnimator());
        rvRegex.setAdapter(mAdapter);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // requireNonNull throws at once if the field returns null text.
                newPassword = Objects.requireNonNull(etNewPassword.getEditText().getText()).toString();

                // This compares both values padded, as the bank gets them; OldPasswordActivity
                // passes its password already padded.
                if (appendPassword(getIntent().getStringExtra("passcode")).equals(appendPassword(newPassword))) {
                    DialogUtil.showDialog(NewPasswordActivity.this, getString(R.string.password_same), getLanguage(), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog onEDialog) {
                            onEDialog.dismiss();
                        }
                    });
                } else {
                    // The unpadded entry is saved before setPasswordPattern pads newPassword;
                    // navigateTo encrypts this copy for the fingerprint.
                    originalPassword = newPassword;
                    setPasswordPattern();

                }
            }
        });

        // Sets the button state for the fields' contents at startup; this must come after mAdapter
        // is created, because enableButton calls it.
        enableButton();
    }

    private void enableButton() {
        // Both texts go to the adapter, which returns one combined verdict.
        boolean validPassword = mAdapter.isInputValid(etNewPassword.getEditText().getText().toString(), etNewConfirmPassword.getEditText().getText().toString());
        btnConfirm.setEnabled(validPassword);
    }

    /**
     * Reached only for modules other than Register and Change Password when the user is not
     * migrated.
     */
    private void callMigrateWs() {
        ONeMobile.migrationCaller.migrationRegistration(this, randomId, pString, cString,
                getMigrationCallerResult());
    }

    private void navigateTo() {
        // The fingerprint check runs only on API 23 (M) and up; older devices skip straight to the
        // module handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (FingerprintUtilities.checkDeviceFingerprint(this).equalsIgnoreCase(FingerprintModel.Status.ENABLED.toString())) {
                // the fingerprint's key can only be made on a device whose fingerprint is set up
                StaticData.UserFingerprint = FingerprintUtilities.encrypt(originalPassword);
                // Data is replaced only when a fingerprint registration already exists: the old
                // record is deleted, then the new encrypted password is registered.
                if (SharedPreferencesUtil.checkFingerprintRegisterData(this)) {
                    SharedPreferencesUtil.deleteDeviceFingerprintData(this, false);
                    SharedPreferencesUtil.registerFingerprint(this, StaticData.UserFingerprint);
                }
            }
        }
        // Clears the flag that the failure path in onSuccessGetString sets.
        StaticData.isWrong = false;
        // Any module value not listed here does nothing at this point.
        switch (module) {
            case "ETB Bind":
            case "NTB":
            case "Register":
            case "ETB Non Bind":
            case "Forgot Password":
                ONeMobile.callerActivity.onSuccess(this, null);
                break;
            case "Change Password":
                // Dismisses the loading shown in getStrings before the acknowledgement screen
                // opens.
                Loading.cancelLoading();
                Intent intent = new Intent(this, AckActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void setPasswordPattern() {
        // A migrated user sends the real old password, padded; otherwise a fixed 12-character
        // value is sent in its place.
        if (isMigrated()) {
            oldPassword = appendPassword(oldPassword);
        } else {
            oldPassword = "123456789012";
        }

        newPassword = appendPassword(newPassword);
        getStrings();
    }

    // Left-pads the password with '$' up to 12 characters
    private String appendPassword(String password) {
        // Pads on the left: "abc123" has length 6, so required is 6 and the result is
        // "$$$$$$abc123". A 12-character input is returned unchanged, and so is a longer one,
        // because required is negative and the loop never runs.
        if (password.length() != 12) {
            int required = 12 - password.length();
            StringBuilder passwordBuilder = new StringBuilder(password);
            for (int i = 0; i < required; i++) {
                passwordBuilder.insert(0, "$");
            }
            password = passwordBuilder.toString();
        }
        return password;
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added before quotes are not doubled
        // again; for example, a'b becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    private MigrationCaller.MigrationCallerResult getMigrationCallerResult() {
        // Each call builds a new callback, and a successful migration call always continues in
        // navigateTo.
        return new MigrationCaller.MigrationCallerResult() {
            @Override
            public void onSuccess() {
                navigateTo();
            }
        };
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void getStrings() {
        // The loading stays up until the failure path or the Change Password branch of navigateTo
        // cancels it.
        Loading.showLoading(this);
        wvChangePassword.setWebChromeClient(new WebChromeClient());
        wvChangePassword.getSettings().setJavaScriptEnabled(true);
        wvChangePassword.getSettings().setBuiltInZoomControls(true);
        wvChangePassword.getSettings().setAllowFileAccessFromFileURLs(true);
        wvChangePassword.getSettings().setAllowUniversalAccessFromFileURLs(true);
        wvChangePassword.loadUrl("file:///android_asset/HSM/hsm.html");
        wvChangePassword.requestFocusFromTouch();
        wvChangePassword.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished fires on every navigation. The first load of hsm.html starts the
                // encryption, and the page then reports back by navigating to a donehsm: URL or to
                // one that contains "failed".
                if (url.contains("hsm.html")) {
                    // Passes the padded old and new passwords, the base service URL and 'EN'; the
                    // return value is ignored because the result arrives through navigation.
                    wvChangePassword.evaluateJavascript("encryptChangePassword('" + escapeJs(oldPassword) + "','" + escapeJs(newPassword) + "','" + ONCoreHelper.getServiceUrl("baseUrl") + "','EN')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                } else if (url.contains("donehsm")) {
                    // What remains after removing the donehsm: prefix is parsed by ObjectParser
                    // into a LoginParameter.
                    url = url.replace("donehsm:", "");
                    LoginParameter params = new ObjectParser<LoginParameter>(LoginParameter.class).parsetToObject(url);

                    randomId = params.getRandomID();
                    cString = params.getcString();
                    pString = params.getpString();

                    onSuccessGetString(true, null);
                } else if (url.contains("failed")) {
                    // A failure is reported with a fixed error code and the generic try-again
                    // text.
                    BaseResponse response = new BaseResponse();
                    response.setErrorCode("99999");
                    response.setErrorDesc(getResources().getString(R.string.please_try_again_later));
                    onSuccessGetString(false, response);
                }
            }
        });
    }

    private void onSuccessGetString(boolean isSuccess, BaseResponse response) {
        if (isSuccess) {
            // Register and Change Password pick their endpoint without checking migration;
            // Register uses the pre-login change.
            if (module.equals("Register")) {
                ONeMobile.migrationCaller.performChangePasswordPreLogin(this, randomId, pString, cString,
                        getMigrationCallerResult());
            } else if (module.equals("Change Password")) {
                ONeMobile.migrationCaller.performChangePassword(this, randomId, pString, cString,
                        getMigrationCallerResult());
            } else {
                // For any other module, a migrated user gets the pre-login change, and anyone else
                // goes through migration registration.
                if (isMigrated()) {
                    ONeMobile.migrationCaller.performChangePasswordPreLogin(this,
                            randomId, pString, cString, getMigrationCallerResult());
                } else {
                    callMigrateWs();
                }
            }
        } else {
            Loading.cancelLoading();
            String errorDesc;

            // Uses the top-level error description and falls back to the one in the response body.
            if (response.getErrorDesc() != null) {
                errorDesc = response.getErrorDesc();
            } else {
                errorDesc = response.getResponseBody().getErrorDesc();
            }

            // An empty description is replaced with the generic try-again message.
            if (errorDesc.isEmpty()) {
                errorDesc = getResources().getString(R.string.please_try_again_later);
            }

            // Marks the attempt as failed; navigateTo clears this flag after a later success.
            StaticData.isWrong = true;
            DialogUtil.showDialog(this, errorDesc, getLanguage(), new ONeDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull ONeDialog onEDialog) {
                    onEDialog.dismiss();
                }
            });
        }
    }
}
