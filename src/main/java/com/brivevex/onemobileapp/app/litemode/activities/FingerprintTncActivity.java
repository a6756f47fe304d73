/*
 * Shows the fingerprint terms and conditions, confirms the user with a token, and then enrols a
 * fingerprint. loadData fetches the terms HTML into a WebView, and the checkbox enables the
 * activate button. That button verifies the user with a software token or an SMS token, depending
 * on StaticData.transactionUse. Once verification succeeds, fingerprintStartScan shows a prompt
 * and starts FingerprintUtilities listening. The FingerprintHandler.Callback overrides then
 * register the fingerprint on success, or retry after failures up to a limit. Error codes 403 and
 * 500 from the server or token calls are treated as an expired session, and forceLogout follows
 * once the dialog is tapped.
 */
package com.brivevex.onemobileapp.app.litemode.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.caller.CallerActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.FingerprintHandler;
import com.lib.ocbcnispcore.util.FingerprintUtilities;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.litemode.views.FingerprintTncView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.services.LiteModeService;

/**
 * Implements FingerprintHandler.Callback, so the four authentication overrides near the end
 * receive the scan outcomes for this screen.
 */
public class FingerprintTncActivity extends BaseActivity implements FingerprintHandler.Callback {

    FingerprintTncView fingerprintTncView;

    /**
     * Holds the scan prompt that is currently shown. fingerprintStartScan cancels it before
     * building a new one, so a retry does not stack prompts.
     */
    AlertDialog fingerprintDialog;
    /**
     * Counts failed matches in onAuthenticationFailed. It goes back to 0 after the third failure.
     */
    int failedAttemptCount = 0;

    @Override
    public int setLayout() {
        return R.layout.litemode_fingerprint_tnc;
    }

    @Override
    public void setViewHolder() {
        fingerprintTncView = ViewHolder(FingerprintTncView.class);
    }

    @Override
    public void onCreate() {
        btnBackPressed(fingerprintTncView.getIbtnBack());
        loadData();
        cbTncAction();
        btnTncAction();
    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }

    /**
     * load view data
     */
    private void loadData() {
        // The activate button starts disabled and grey, and stays that way until the checkbox is
        // ticked.
        fingerprintTncView.getBtnTncPositive().setEnabled(false);
        fingerprintTncView.getBtnTncPositive().setTextColor(Color.GRAY);
        fingerprintTncView.getBtnTncPositive().setText(getResources().getString(R.string.fingerprint_enabled_btn).toUpperCase());
        fingerprintTncView.getBtnTncNegative().setText(getResources().getString(R.string.cancel).toUpperCase());
        fingerprintTncView.getCbTnc().setText(getResources().getString(R.string.please_read_fp_tnc));
        fingerprintTncView.getTvToolbarTitle().setText(getResources().getString(R.string.terms_and_conditions).toUpperCase());
        // Dismissed once the terms request completes, on success or failure.
        Loading.showLoading(this, getResources().getString(R.string.please_wait));
        LiteModeService.getFingerprintTnc(this, getLanguage(), (isSuccess, data) -> {
            if (isSuccess) {
                // Loads the HTML with a null base URL, so the terms are rendered as they are
                // returned.
                fingerprintTncView.getWvFingerprintTnc().loadDataWithBaseURL(null, data.getResponseBody().getTncData(), "text/html", "utf-8", null);
                Loading.cancelLoading();
            } else {
                Loading.cancelLoading();
                // Error codes 403 and 500 mean the session has expired. The dialog's button forces
                // a logout. Any other error shows the server's error description in a plain
                // dialog.
                if(data.getErrorCode().equalsIgnoreCase("403")
                        || data.getErrorCode().equalsIgnoreCase("500")){
                    DialogUtil.sessionTimeout(FingerprintTncActivity.this,
                            toTranslate(R.string.session_timeout),
                            LocaleHelper.getLanguage(FingerprintTncActivity.this),
                            new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    FingerprintTncActivity.this.forceLogout(FingerprintTncActivity.this);
                                    dialog.dismiss();
                                }
                            });
                }else {
                    DialogUtil.showDialog(FingerprintTncActivity.this, data.getErrorDesc(), getLanguage(),
                    new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * setup tnc checkbox action
     */
    private void cbTncAction() {
        fingerprintTncView.getCbTnc().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the button's enabled state and text colour in step with the checkbox:
                // white and enabled when ticked, grey and disabled when not.
                if (isChecked) {
                    fingerprintTncView.getBtnTncPositive().setEnabled(true);
                    fingerprintTncView.getBtnTncPositive().setTextColor(Color.WHITE);
                } else {
                    fingerprintTncView.getBtnTncPositive().setEnabled(false);
                    fingerprintTncView.getBtnTncPositive().setTextColor(Color.GRAY);
                }
            }
        });
    }

    /**
     * setup action button
     */
    private void btnTncAction() {
        fingerprintTncView.getBtnTncNegative().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel behaves like the back button.
                onBackPressed();
            }
        });
        fingerprintTncView.getBtnTncPositive().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value "SW", compared without regard to case, selects the software token. Any
                // other value uses the SMS token.
                if(StaticData.transactionUse.equalsIgnoreCase("SW")){
                    reqVerifySoftwareToken();
                } else {
                    reqSMSToken();
                }
            }
        });
    }

    /**
     * activate fingerprint process by SMS Token
     */
    private void reqSMSToken() {
        ONeMobile.sharedInstance().SMSToken(FingerprintTncActivity.this, getLanguage(), 0, new CallerActivity() {
            @Override
            public void onSuccess(Activity activity, BaseResponse data) {
                // Closes the token screen passed back by the call, then starts the fingerprint
                // scan.
                activity.finish();
                fingerprintStartScan();
            }

            @Override
            public void onFailure(Activity activity, BaseResponse data) {
                // Same session-expiry rule as loadData: 403 or 500 shows the timeout dialog, and
                // its button logs the user out.
                if(data.getErrorCode().equalsIgnoreCase("403")
                        || data.getErrorCode().equalsIgnoreCase("500")){
                    DialogUtil.sessionTimeout(activity,
                            toTranslate(R.string.session_timeout),
                            FingerprintTncActivity.this.getLanguage(),
                            new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    FingerprintTncActivity.this.forceLogout(FingerprintTncActivity.this);
                                    dialog.dismiss();
                                }
                            });
                }else {
                    DialogUtil.showDialog(activity, data.getErrorDesc(), getLanguage(),
                    new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            // For other errors, closing the dialog also closes the token screen
                            // and dismisses the loading indicator.
                            activity.finish();
                            dialog.dismiss();
                            Loading.cancelLoading();
                        }
                    });
                }
            }

            @Override
            public void onCancel(Activity activity) {
                // If the user cancels the token step, the token screen closes and the loading
                // indicator is dismissed.
                activity.finish();
                Loading.cancelLoading();
            }
        });
    }

    /**
     * activate fingerprint process by Software Token
     */
    private void reqVerifySoftwareToken() {
        SoftwareTokenUtils.appli1PassThrough(this, new SoftwareTokenUtils.OnSuccessOTP() {
            @Override
            public void onSuccess(Activity activity, String token) {
                // A valid software token goes to the scan prompt, the same as a successful SMS
                // token.
                activity.finish();
                fingerprintStartScan();
            }

            @Override
            public void onFailure(Activity activity, String errCode, String errMsg) {
                // Error codes 403 and 500 trigger the session-timeout dialog and a forced logout,
                // the same as in the SMS path.
                if(errCode.equalsIgnoreCase("403")
                        || errCode.equalsIgnoreCase("500")){
                    DialogUtil.sessionTimeout(activity,
                            toTranslate(R.string.session_timeout),
                            FingerprintTncActivity.this.getLanguage(),
                            new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    FingerprintTncActivity.this.forceLogout(FingerprintTncActivity.this);
                                    dialog.dismiss();
                                }
                            });
                } else {
                    DialogUtil.showDialog(activity, errMsg, getLanguage(),
                    new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            // Unlike the SMS path, only the dialog and the loading indicator are
                            // dismissed here. The token screen stays open.
                            dialog.dismiss();
                            Loading.cancelLoading();
                        }
                    });
                }
            }
        });
    }

    /**
     * Start scanning finger
     */
    private void fingerprintStartScan() {
        // This method is called again on every retry, so the prompt that is already showing is
        // cancelled first.
        if (fingerprintDialog != null) {
            fingerprintDialog.cancel();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.fingerprint_activation);
        builder.setTitle(getResources().getString(R.string.fingerprint));
        builder.setMessage(getResources().getString(R.string.fingerprint_activation));
        // The prompt cannot be dismissed by tapping outside it. Only the CANCEL button stops
        // listening and closes it.
        builder.setCancelable(false);
        builder.setPositiveButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FingerprintUtilities.stopListening();
                dialog.cancel();
            }
        });
        fingerprintDialog = builder.create();
        fingerprintDialog.show();
        // Listening starts only on API 23 (M) and above. On older versions the prompt is shown,
        // but no scan begins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stops any listening left from an earlier prompt before starting again, so only one
            // listening session is active.
            FingerprintUtilities.stopListening();
            FingerprintUtilities.startListening(this, false, new FingerprintUtilities.ScanFingerprintCallback() {
                @Override
                public void onListening(boolean isLogout, String message) {
                    // A non-empty message from the scanner replaces the prompt with a notice. If
                    // the callback also reports isLogout, the user is logged out once the notice
                    // is closed.
                    if(!message.equalsIgnoreCase("")) {
                        fingerprintDialog.cancel();
                        DialogUtil.showDialogWithImage(FingerprintTncActivity.this, "Notice", message, R.drawable.ic_smile,
                                "CLOSE".toUpperCase(), new ONeDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull ONeDialog dialog) {
                                        dialog.dismiss();

                                        if(isLogout){
                                            forceLogout(FingerprintTncActivity.this);
                                        }
                                    }
                                });
                    }
                }
            });
        }
    }

    /** Fingerprint Scan callback **/
    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Closes the prompt, stores StaticData.UserFingerprint through SharedPreferencesUtil, and
        // shows a success dialog whose OK button finishes this screen.
        fingerprintDialog.cancel();
        SharedPreferencesUtil.registerFingerprint(FingerprintTncActivity.this, StaticData.UserFingerprint);

        DialogUtil.showDialogWithImage(FingerprintTncActivity.this,
                getResources().getString(R.string.fingerprint_activated_success),
                getResources().getString(R.string.fingerprint_activated_success_desc),
                R.drawable.fingerprint_activation_success,
                "OK".toUpperCase(),
                new ONeDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull ONeDialog dialog) {
                dialog.dismiss();
                FingerprintTncActivity.this.finish();
            }
        });
    }

    /**
     * Set by the first help event, and nothing in this class sets it back. Only that first event
     * restarts the scan, and later help events do nothing.
     */
    boolean helpRequested = false;

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        if (!helpRequested) {
            helpRequested = true;
            fingerprintStartScan();
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence fingerprinterror) {
    }

    @Override
    public void onAuthenticationFailed() {
        // Example with the limit of 3: after the first and second failures the count is 1 and then
        // 2, so the scan restarts each time. On the third failure the count reaches 3, is reset to
        // 0, listening stops, and a failure dialog appears whose button finishes the screen.
        Toast.makeText(this, getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        failedAttemptCount++;
        if (failedAttemptCount < 3) {
            fingerprintStartScan();
        } else {
            failedAttemptCount = 0;
            fingerprintDialog.cancel();
            FingerprintUtilities.stopListening();

            DialogUtil.showDialogWithImage(FingerprintTncActivity.this,
                    getResources().getString(R.string.title_fail).toUpperCase(),
                    getResources().getString(R.string.please_try_again_later),
                    R.drawable.ic_general_error,
                    getResources().getString(R.string.close),
                    new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            finish();
                        }
                    });
        }
    }

    /**
     * Each lifecycle override below reports the event to Callback before calling the superclass,
     * and adds no other behaviour.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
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
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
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
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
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
