/*
 * User ID step of registration. Next validates the typed ID. If it equals registerBean's current
 * ID, the username call is skipped; otherwise registrationUsername runs and, on success,
 * overwrites registerBean's user ID and phone number. Either way, inflateContent then calls
 * registrationConfirmation and builds a VerificationFlow, kept in userIdFlow so onActivityResult
 * can forward results to it. Once the user is verified, the cif, user ID and phone are cached and
 * the next screen depends on the server type. Back refreshes the session, then finishes.
 */
package com.norlanix.brivevex.eone.activity.registration;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.general.VerificationFlow;
import com.norlanix.brivevex.eone.activity.registration.landing.RegLandingLauncher.RegLandingNavigator;
import com.norlanix.brivevex.eone.activity.registration.passCode.CreateNewPassCodeActivity;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.registration.PRegConfirmation;
import com.norlanix.brivevex.eone.bean.result.registration.PRegUsername;
import com.norlanix.brivevex.eone.bean.result.share.SRefreshSession;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOEditText;
import com.norlanix.brivevex.eone.net.NetProperty;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHTextWatchBase;

/**
 * @description User ID Page from Registration Flow
 **/

public class UserIdActivity extends BaseRegistrationActivity {

    /**
     * Holds the text the Next handler and validateUserId compare against registerBean.
     */
    private GreatEOEditText userIdEditText;
    /**
     * Null until registrationConfirmation succeeds, hence the null check in onActivityResult.
     */
    private VerificationFlow userIdFlow;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the verification flow only after inflateContent has created it.
        if (userIdFlow != null) userIdFlow.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_reg_activity_user_id;
    }

    @Override
    public void initViews() {

        setTitle2(getString(R.string.eo_lbl_userId));
        // The activity finishes only from taskEndResult, after the session refresh returns a
        // result.
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new SetupWS().registrationRefreshSession(new SimpleSoapResult(UserIdActivity.this) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                        onSessionRefreshed((SRefreshSession) soapShareBaseBean);
                    }

                    public void onSessionRefreshed(SRefreshSession sRefreshSession) {
                        finish();
                    }
                });

            }
        });

        userIdEditText = findViewById(R.id.gtUserID);
        // Prefilled from registerBean; validateUserId accepts this unchanged value without the
        // format check.
        userIdEditText.setText(registerBean.getUserId());
        userIdEditText.addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                // The 12-character cap is applied from the first edit on, matching the
                // 12-character pattern in validateUserId. Text prefilled above is set before this
                // watcher is added.
                userIdEditText.setMaxLength(12);
                // Enables Next for any non-empty text; format is checked only on click.
                updateNextButton(s.toString());
            }
        });

        findViewById(R.id.gbvNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (validateUserId()) {
                    // Cancelled in onConfirmed once confirmation succeeds.
                    Loading.showLoading(UserIdActivity.this);
                    // An unchanged ID goes straight to confirmation without a new username
                    // request.
                    if (registerBean.getUserId().equals(userIdEditText.getText().toString())) {
                        inflateContent();
                    } else {
                        new SetupWS().registrationUsername(userIdEditText.getText().toString(), new SimpleSoapResult(UserIdActivity.this) {

                            boolean skipError = false;

                            @Override
                            public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                                onUsernameAccepted((PRegUsername) soapShareBaseBean);
                            }

                            @Override
                            public void taskEndServerError(SoapShareBaseBean soapShareBaseBean, boolean isLocalError) {
                                onUsernameError((PRegUsername) soapShareBaseBean, isLocalError);
                            }

                            public void onUsernameAccepted(PRegUsername regUsername) {
                                // The server's values replace the typed ID and phone, so the
                                // VerificationFlow built in inflateContent uses the server's user
                                // ID.
                                registerBean.setUserId(regUsername.getUserId());
                                registerBean.setPhoneNumber(regUsername.getPhoneNumber());
                                inflateContent();
                            }

                            public void onUsernameError(PRegUsername regUsername, boolean isLocalError) {

                                // Compared case-insensitively. This code shows the taken-ID label
                                // and suppresses the default error; any other code leaves
                                // skipError false.
                                if (regUsername.getObHeader().getStatusCode().equalsIgnoreCase("omni.UNA-001")) {
                                    skipError = true;
                                    findViewById(R.id.gtlUserIdIsTaken).setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public boolean isSkipError() {
                                return skipError;
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Runs only after the user ID is settled, either unchanged or accepted by the server.
     */
    private void inflateContent() {

        new SetupWS().registrationConfirmation(new SimpleSoapResult(UserIdActivity.this) {

            @Override
            public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                onConfirmed((PRegConfirmation) soapShareBaseBean);
            }

            public void onConfirmed(PRegConfirmation regConfirmation) {
                Loading.cancelLoading();

                // Built with registerBean's user ID and stored in the field so onActivityResult
                // can reach it.
                userIdFlow = new VerificationFlow(UserIdActivity.this, registerBean.getUserId()) {
                    @Override
                    public void onUserVerified(Activity activity, String userId, String cif, String phoneNumber) {

                        CacheUserInputRequestBean bean = CacheStore.UserInputCache.get(activity);

                        bean.setCif(cif);
                        bean.setUserId(userId);
                        bean.getGeneralInfo().setPhoneNumber(phoneNumber);

                        CacheStore.UserInputCache.save(activity, bean);

                        // Only the PHILEO server type goes to CreateNewPassCodeActivity; every
                        // other type calls openRegistration.
                        switch (NetProperty.getInstance().getServerType()) {
                            case PHILEO:
                                Intent createPassCode = new Intent(activity, CreateNewPassCodeActivity.class);
                                UserIdActivity.this.startActivity(createPassCode);
                                break;
                            default:
                                openRegistration();
                                break;
                        }
                    }

                    @Override
                    public void onVerifyFinished(final Activity activity, String title, String message) {
                        // Shows the title and message, and the callback opens logout through
                        // RegLandingNavigator.
                        SHAlert.showAlertDialog(UserIdActivity.this, title, message, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                RegLandingNavigator.openLogout(activity);
                            }
                        });
                    }
                };
            }
        });
    }

    /**
     * Sets both the enabled flag and the custom disabled look so the two stay in step.
     */
    public void updateNextButton(String input) {

        if (!TextUtils.isEmpty(input)) {
            findViewById(R.id.gbvNext).setEnabled(true);
            ((GreatEOButtonView) findViewById(R.id.gbvNext)).setDisabledState(false);
        } else {
            findViewById(R.id.gbvNext).setEnabled(false);
            ((GreatEOButtonView) findViewById(R.id.gbvNext)).setDisabledState(true);
        }
    }

    /**
     * An unchanged ID passes as is. Any other ID must be exactly one letter followed by 11 letters
     * or digits: "a12345678901" passes, while "1abcdefghijk" (leading digit) and an 11-character
     * ID fail and show the error alert.
     */
    private boolean validateUserId() {

        if (userIdEditText.getText().toString().equals(registerBean.getUserId())) {
            return true;
        } else if (userIdEditText.getText().length() >= 12 && userIdEditText.getText().toString().matches("^[a-zA-Z][a-zA-Z0-9]{11}$")) {
            return true;
        } else {
            SHAlert.showAlertDialog(UserIdActivity.this, getString(R.string.eo_lbl_err), getString(R.string.eo_err_invalidUserId));
            return false;
        }

    }

    @Override
    public String getModuleType() {
        return null;
    }
}
