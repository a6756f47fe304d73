/*
 * Screen where a registering user keeps or changes their suggested user ID before registration is
 * confirmed and the user is logged in. The shared registrationBean supplies the prefilled ID. A
 * changed ID is checked by the server, and the ID and phone number it returns are written back
 * into the bean. Both paths then run confirmRegistration, which calls registrationConfirmation and
 * then loginRegistration. Back refreshes the session and closes the screen only after that call
 * returns.
 */
package com.norlanix.brivevex.registration.activity.revamp;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lib.ocbcnispcore.caller.CallerActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.caller.ONeMobileInterface;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispmodule.component.ui.CNEditText;
import com.dortaria.greatbase_reg.shutil.SHAlert;
import com.dortaria.greatbase_reg.shutil.SHTextWatchBase;
import com.norlanix.brivevex.registration.R;
import com.norlanix.brivevex.registration.util.AppSession;
import com.norlanix.brivevex.registration.util.EventTracker;
import com.norlanix.brivevex.registration.util.LoadingDialog;
import com.norlanix.brivevex.registration.activity.BaseRegistrationActivity;
import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.registration.bean.result.login.SRefreshSession;
import com.norlanix.brivevex.registration.bean.result.sreturn.PRegConfirmation;
import com.norlanix.brivevex.registration.bean.result.sreturn.PRegUsername;
import com.norlanix.brivevex.registration.callback.CallRegistration;
import com.norlanix.brivevex.registration.net.SetupWS;
import com.norlanix.brivevex.registration.net.SimpleSoapResult;

public class RegisterUserIdActivity extends BaseRegistrationActivity {

    CNEditText editUserId;
    AppCompatButton nextButton;

    @Override
    public int getContentLayout() {
        return R.layout.activity_revamp_user_id;
    }

    @Override
    public void setupViews() {
        hideTopBar();

        ImageView ivBack = findViewById(com.lib.ocbcnispcore.R.id.ivBack);
        // Back does not close the screen at once: finish runs only when registrationRefreshSession
        // delivers a result to taskEndResult, and the reply is cast to SRefreshSession.
        ivBack.setOnClickListener(v -> new SetupWS().registrationRefreshSession(new SimpleSoapResult(RegisterUserIdActivity.this) {
            @Override
            public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                onSessionRefreshed((SRefreshSession)soapShareBaseBean);
            }

            public void onSessionRefreshed(SRefreshSession session) {
                RegisterUserIdActivity.this.finish();
            }
        }));

        editUserId = findViewById(R.id.etUserId);
        nextButton = findViewById(R.id.btnNext);

        //set default userid
        editUserId.getEditText().setText(registrationBean.getUserId());
        // The cap of 12 matches the upper bound of the length rule in validateUserId, so longer
        // typed or pasted text is cut here.
        editUserId.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});

        editUserId.getEditText().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Only emptiness is checked while typing; the format rules run when the user taps
                // the button.
                if (!TextUtils.isEmpty(editable.toString())) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });

        nextButton.setOnClickListener(v -> {

            if (validateUserId()) {
                // The loading dialog opens before either branch, and onConfirmationResult is where
                // it is dismissed.
                LoadingDialog.showLoading(RegisterUserIdActivity.this);
                // The comparison ignores case, so with an original ID of "abcd1234", typing
                // "ABCD1234" counts as unchanged and skips the server check.
                if (registrationBean.getUserId().equalsIgnoreCase(editUserId.getEditText().getText().toString())) {
                    //if still same as original user id, skip calling check username api
                    confirmRegistration();

                } else {
                    new SetupWS().registrationUsername(editUserId.getEditText().getText().toString(), new SimpleSoapResult(RegisterUserIdActivity.this) {
                        @Override
                        public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                            onUsernameResult((PRegUsername)soapShareBaseBean);
                        }

                        @Override
                        public void taskEndServerError(SoapShareBaseBean soapShareBaseBean) {
                            onUsernameServerError((PRegUsername)soapShareBaseBean);
                        }

                        public void onUsernameResult(PRegUsername resp) {
                            // The server's returned ID replaces the typed text in the bean, and
                            // confirmRegistration and loginRegistration then use that value.
                            registrationBean.setUserId(resp.getUserId());
                            registrationBean.setPhoneNumber(resp.getPhoneNumber());

                            confirmRegistration();
                        }

                        // Each request gets its own flag, which starts false; isSkipError returns
                        // true only after the status code "omni.UNA-001" arrives.
                        boolean userIdTaken = false;
                        public void onUsernameServerError(PRegUsername resp) {
                            if (resp.getObHeader().getStatusCode().equalsIgnoreCase("omni.UNA-001")) {
                                userIdTaken = true;
                                RegisterUserIdActivity.this.findViewById(R.id.gtlUserIdIsTaken).setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public boolean isSkipError() {
                            return userIdTaken;
                        }
                    });
                }
            }
        });
    }

    /**
     * An ID equal to the original, ignoring case, passes without format checks. Any other ID must
     * pass three rules: 8 to 12 characters, only ASCII letters and digits, and at least four
     * digits. For example, "abcd123" fails on length (7), "abc_12345" fails on the underscore, and
     * "abcdefg1234" passes (11 characters, 4 digits).
     */
    private boolean validateUserId() {
        if (editUserId.getEditText().getText().toString().equalsIgnoreCase(registrationBean.getUserId())) {
            //if still same as original user id, skip validation
            return true;
        } else if (!editUserId.getEditText().getText().toString().matches("^(?=.{8,12}$).*") ||
                !editUserId.getEditText().getText().toString().matches("^[a-zA-Z\\d]*$") || //alpha numeric
                !editUserId.getEditText().getText().toString().matches("^\\D*(?:\\d\\D*){4,}$")) {// at least 4 numerals

            // Returning false after the alert stops the click handler before it shows the loading
            // dialog or makes any network call.
            SHAlert.showAlertDialog(RegisterUserIdActivity.this, getString(R.string.reg_err), getString(R.string.reg_err_invalid_user_id));
            return false;
        }
        return true;
    }
    /**
     * confirmRegistration runs after either path through the Next button. After the confirmation
     * reply it logs in with the bean's current user ID and the session's language code.
     */
    private void confirmRegistration() {
        new SetupWS().registrationConfirmation(new SimpleSoapResult(this) {
            @Override
            public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                onConfirmationResult((PRegConfirmation)soapShareBaseBean);
            }

            public void onConfirmationResult(PRegConfirmation resp) {
                LoadingDialog.dismiss();

                // The current caller is saved before loginRegistration so that onSuccess can
                // restore it and pass the response on to it.
                CallerActivity previousCallback = ONeMobile.getCallerActivity();
                ONeMobileInterface onmi = ONeMobile.sharedInstance();

                onmi.loginRegistration(RegisterUserIdActivity.this, registrationBean.getUserId(), AppSession.getInstance().getLanguageCode(), new CallerActivity() {
                    @Override
                    public void onSuccess(Activity activity, BaseResponse response) {
                        ONeMobile.setCallerActivity(previousCallback);

                        // The success event is logged before the saved caller receives the
                        // response.
                        new EventTracker(RegisterUserIdActivity.this).logEvent("Register_OneMobile_Success");
                        previousCallback.onSuccess(activity, response);
                    }

                    @Override
                    public void onFailure(Activity activity, BaseResponse response) {
                        // The error code is shown as the title and the description as the message;
                        // tapping the dialog button runs backToOneMobileLogout.
                        SHAlert.showAlertDialog(activity, response.getErrorCode(), response.getErrorDesc(), new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                CallRegistration.Dortaria.backToOneMobileLogout(activity);
                            }
                        });
                    }

                    @Override
                    public void onCancel(Activity activity) {
                        // Cancel closes the activity that the login flow passes in, which may not
                        // be this screen.
                        activity.finish();
                    }
                });
            }
        });
    }
}
