/*
 * Asks the user to confirm they are still present after the session went idle, either by
 * fingerprint or by an OK button. prepareView chooses fingerprint only on Android M or later, with
 * device fingerprint enabled, registration data stored and a non-empty StaticData.UserFingerprint;
 * otherwise the OK button is shown. A matching fingerprint, or OK outside the AOB flow, leads to
 * checkSession, which asks the server whether the session is still valid. Success closes the
 * screen and failure leads to a forced logout. The back key is disabled, and repeated fingerprint
 * failures also force a logout.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.FingerprintModel;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.FingerprintHandler;
import com.lib.ocbcnispcore.util.FingerprintUtilities;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.views.ValidateSessionView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.LoginServices;

public class ValidateSessionActivity extends BaseActivity implements FingerprintHandler.Callback {

    //region --- Properties
    ValidateSessionView validateView;
    /**
     * Counts fingerprint mismatches since the last lockout. It goes back to zero when the third
     * failure shows the error dialog.
     */
    int failedAttempts = 0;
    /**
     * Set on the first help event and never reset, so help events cause at most one rescan during
     * this activity's life.
     */
    boolean scanRetried = false;
    //endregion

    //region --- Inherit
    @Override
    public void setViewHolder() {
        validateView = ViewHolder(ValidateSessionView.class);
    }

    @Override
    public int setLayout() {
        return R.layout.onemobile_validate_session;
    }

    @Override
    public void onCreate() {
        prepareView();
    }

    @Override
    public void onLanguage() {
        validateView.getTvToolbarTitle().setText(getResources().getString(R.string.session_idle_title));
        validateView.getTvSubtitleValidate().setText(getResources().getString(R.string.session_idle_message));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onSessionFinished() {

        return true;
    }

    @Override
    public void onBackPressed() {}
    //endregion

    //region ::::::::::::::::::::::::::::::::: Process Validate
    private void prepareView(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (FingerprintUtilities.checkDeviceFingerprint(this).equalsIgnoreCase(FingerprintModel.Status.ENABLED.toString())) {
                // UserFingerprint is checked for null before equalsIgnoreCase is called on it, so
                // a missing value does not throw.
                if(SharedPreferencesUtil.checkFingerprintRegisterData(this) && StaticData.UserFingerprint != null && !StaticData.UserFingerprint.equalsIgnoreCase("")){
                    prepareFingerprintValidate();
                }else{
                    // No registered fingerprint user: fall back to the OK button validation
                    prepareDefaultValidate();
                }
            }else{
                prepareDefaultValidate();
            }
        }else {
            prepareDefaultValidate();
        }
    }

    private void prepareDefaultValidate(){
        validateView.getLlBtnOk().setVisibility(View.VISIBLE);
        validateView.getLlFingerprintCheck().setVisibility(View.GONE);
        validateView.getBtnOkValidate().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the AOB flow the screen just closes and no server check is made.
                if(!StaticDataApp.isFromAOB){
                    checkSession();
                }else {
                    finish();
                }
            }
        });
    }

    private void prepareFingerprintValidate(){
        validateView.getLlBtnOk().setVisibility(View.GONE);
        validateView.getLlFingerprintCheck().setVisibility(View.VISIBLE);
        validateView.getTvTitleFingerprintCheck().setText(getResources().getString(R.string.session_idle_fingerprint_message));
        fingerprintStartScan();
    }

    private void checkSession(){
        // The indicator shown here is cancelled first in the callback, on both success and
        // failure, before any dialog appears.
        Loading.showLoading(this);

        LoginServices.checkSesion(ValidateSessionActivity.this, new IBaseResponse() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse response) {
                Loading.cancelLoading();
                if(isSuccess) {
                    finish();
                } else {
                    // On an expired session the dialog's single button forces a logout.
                    DialogUtil.showDialogWithImage(ValidateSessionActivity.this, getResources().getString(R.string.session_timeout_title),
                            getResources().getString(R.string.session_timeout), R.drawable.ic_session_time_out,
                            getResources().getString(R.string.close), new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    forceLogout(ValidateSessionActivity.this);
                                }
                            });
                }
            }
        });
    }
    //endregion

    //region Scan Fingerprint
    private void fingerprintStartScan(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // Any earlier listener is stopped before a new one starts, because this method is
            // entered again on retries from help and failure events.
            FingerprintUtilities.stopListening();
            FingerprintUtilities.startListening(this, false, new FingerprintUtilities.ScanFingerprintCallback() {
                @Override
                public void onListening(final boolean success, String message) {
                    // An empty message shows nothing. Otherwise a notice dialog appears, and
                    // closing it forces a logout only when the scan reported success.
                    if(!message.equalsIgnoreCase("")){
                        DialogUtil.showDialogWithImage(ValidateSessionActivity.this, "Notice", message, R.drawable.ic_smile, "CLOSE".toUpperCase(), new ONeDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull ONeDialog dialog) {
                                dialog.dismiss();
                                if(success)
                                    forceLogout(ValidateSessionActivity.this);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // A matching fingerprint does not close the screen by itself; the server session check
        // decides.
        checkSession();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        if(!scanRetried){
            scanRetried = true;
            fingerprintStartScan();
        }
    }

    /**
     * Errors are ignored here: no rescan, dialog or logout follows.
     */
    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {

    }

    @Override
    public void onAuthenticationFailed() {
        Toast.makeText(ValidateSessionActivity.this, getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        // Trace: failures one and two each start a rescan. The third resets the counter, stops
        // listening and shows a dialog whose button forces a logout. The toast above appears on
        // every failure, including the third.
        failedAttempts++;
        if(failedAttempts < 3){
            fingerprintStartScan();
        }else{
            failedAttempts = 0;
            FingerprintUtilities.stopListening();

            DialogUtil.showDialogWithImage(ValidateSessionActivity.this,
                    getResources().getString(R.string.verification),
                    getResources().getString(R.string.fingerprint_verification_fail),
                    R.drawable.ic_general_error,
                    getResources().getString(R.string.close),
                    new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            forceLogout(ValidateSessionActivity.this);
                        }
                    });
        }
    }
    //endregion
}
