/*
 * Shows the screen for a user who has no default account for QR payment, and routes them onward
 * when they tap the start button. The click first asks LiteModeService.checkQRBlockingModule for a
 * boolean, then branches on whether StaticData.currentUser is set. Without a user, it logs in
 * through loginONeMobile and then either reloads user data for an account change, or runs an OTP
 * binding login and opens the QR payment account module. With a user, it either opens
 * SelectAccountActivity or goes straight to that module. onResume watches ISubject for a newly set
 * default account and replaces this screen with a success acknowledgement.
 */
package com.brivevex.onemobileapp.app.litemode.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.onemobileapp.app.Main.views.LandingOneMobileView;
import com.brivevex.onemobileapp.app.litemode.views.DontHaveDefaultAccountView;
import com.brivevex.onemobileapp.commons.BaseException;
import com.brivevex.onemobileapp.commons.LoginBaseActivity;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.LiteModeService;
import com.brivevex.onemobileapp.utils.JsonUtil;
import com.brivevex.onemobileapp.utils.SessionTimer;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.login.SPerformLogin;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;

public class DontHaveDefaultAccountActivity extends LoginBaseActivity {

    DontHaveDefaultAccountView dontHaveDefaultAccountView;

    /**
     * Filled only by findDeviceID, just before the OTP binding call, and empty until then.
     */
    private String deviceId = "";
    /**
     * Set only on devices below Android Q. On newer devices it stays as the empty string it starts
     * with.
     */
    private String deviceIdOld = "";
    /**
     * These three flags are read from the intent in getExtras. They are only used again in
     * onResume, which passes them on unchanged to the acknowledgement screen.
     */
    private boolean isQRPay = true;
    private boolean isAllowNewModuleQuickTransfer;
    private boolean isFundTransfer;

    public DontHaveDefaultAccountActivity() {
    }

    @Override
    public int setLayout() {
        return R.layout.litemode_dont_have_defaultaccount;
    }

    @Override
    public void setViewHolder() {
        dontHaveDefaultAccountView = ViewHolder(DontHaveDefaultAccountView.class);
    }

    @Override
    public void getExtras() {
        // When an extra is missing, the QR pay flag defaults to true and the other two default to
        // false.
        isQRPay = getIntent().getBooleanExtra("KEY_DATA_IS_QR_PAY", true);
        isAllowNewModuleQuickTransfer = getIntent().getBooleanExtra("KEY_DATA_IS_ALLOW_NEW_MODULE_QT", false);
        isFundTransfer = getIntent().getBooleanExtra("KEY_DATA_IS_FUND_TRANSFER", false);
    }

    @Override
    public void setUpDB() {
        super.setUpDB();
    }

    @Override
    public void onCreate() {
        // Sets the texts and image before attaching the click listeners.
        prepareView();
        addActionForButton();
    }


    @Override
    public boolean onSessionFinished() {
        return true;
    }

    private void prepareView() {
        dontHaveDefaultAccountView.getTvToolbarTitle().setText(getResources().getString(R.string.qr_getstart_title));
        dontHaveDefaultAccountView.getTvDontDefaultLabel01().setText(getResources().getString(R.string.qr_getstart_label01));
        dontHaveDefaultAccountView.getTvDontDefaultLabel02().setText(getResources().getString(R.string.qr_getstart_label02));
        dontHaveDefaultAccountView.getBtnGetStartedDefaultAccount().setText(getResources().getString(R.string.qr_getstart_btn));
        dontHaveDefaultAccountView.getImgDontDefault().setImageDrawable(getResources().getDrawable(R.drawable.ic_digsignaturenotset));
    }

    private void addActionForButton() {
        dontHaveDefaultAccountView.getBtnGetStartedDefaultAccount().setOnClickListener(view -> {
            // The callback's boolean picks between the account-change path and the QR payment
            // module path, in both the logged-in and the not-logged-in branches.
            LiteModeService.checkQRBlockingModule(this, this, (isGetStartAccount, data) -> {
                // With no current user, a login has to finish before anything else can run.
                if (StaticData.currentUser == null) {
                    // This static flag is set on every path except the one that opens
                    // SelectAccountActivity.
                    StaticDataApp.isGetStartAccount = true;
                    if (isGetStartAccount) {
                        // The completion callback receives the activity that did the login and
                        // uses it to load user data for an account change.
                        loginONeMobile((activity, isSuccess, responseBody) -> {
                            initDataCurrentUser(LandingOneMobileView.loginTo.CHANGEACCOUNT, activity);
                        });
                        // Runs right after the login is started, not inside its callback, so this
                        // screen closes while the login is still in progress.
                        finish();
                    } else {
                        loginONeMobile((activity, isSuccess, responseBody) -> {
                            // Closes the login activity passed back by the callback and stops the
                            // session dialog timer before the binding request is sent.
                            activity.finish();
                            SessionTimer.stopDialogTimer();

                            String loginResponse = JsonUtil.getLoginResponse(this);
                            // The device ID fields must be refreshed here, because the binding
                            // call below reads them.
                            findDeviceID();
                            boolean isNewDeviceIdHandling = SharedPreferencesUtil.isNewDeviceIdHandling(this);

                            // If the binding succeeds, the perform-login flag is set and the QR
                            // payment account module opens. A server error is passed to
                            // BaseException with the response header, and a local network error
                            // only dismisses the loading indicator.
                            Fetch.loginOTPBinding(this, loginResponse, deviceId, deviceIdOld, isNewDeviceIdHandling, new SimpleSoapResult<SPerformLogin>(this) {
                                @Override
                                public void taskEndResult(SPerformLogin payload) {
                                    StaticDataApp.isPerformLoginFinish = true;
                                    AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleQRPaymentAccount);
                                    CallMethods.goModule(DontHaveDefaultAccountActivity.this, accDataPassingBean);
                                }
                            }, new Fetch.IFetchErrorHandler() {
                                @Override
                                public void errorFromServer(SoapShareBaseBean baseBean, boolean isRetry) {
                                    BaseException.errorFromServer(DontHaveDefaultAccountActivity.this, baseBean.getObHeader());
                                }

                                @Override
                                public void localError(SHENetErrorType shNetErrorType) {
                                    Loading.cancelLoading();
                                }
                            });
                        });
                    }
                } else {
                    if (isGetStartAccount) {
                        // A logged-in user whose callback flag is true goes straight to account
                        // selection, and this screen is finished.
                        startActivity(new Intent(this, SelectAccountActivity.class));
                        finish();
                    } else {
                        StaticDataApp.isGetStartAccount = true;
                        SessionTimer.stopDialogTimer();
                        AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleQRPaymentAccount);
                        CallMethods.goModule(this, accDataPassingBean);
                    }
                }
            });
        });

        dontHaveDefaultAccountView.getIbtnClose().setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
        // Checked every time the screen resumes, for example after coming back from account
        // selection. If a new default account was set, the acknowledgement screen opens with the
        // same three mode extras, and this screen finishes so Back cannot return to it.
        if(ISubject.getInstance().isNewDefaultAccount()){
            Intent intent = new Intent(this, GeneralAcknowledgeActivity.class);
            intent.putExtra("ackTitle", getResources().getString(R.string.ack_change_account_success_title));
            intent.putExtra("ackSubTitle", getResources().getString(R.string.ack_change_account_success_subtitle));
            intent.putExtra("ackStatus", true);
            intent.putExtra("KEY_DATA_IS_QR_PAY", isQRPay);
            intent.putExtra("KEY_DATA_IS_ALLOW_NEW_MODULE_QT", isAllowNewModuleQuickTransfer);
            intent.putExtra("KEY_DATA_IS_FUND_TRANSFER", isFundTransfer);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // A logged-in user goes back to the dashboard. Without a user, the default Back behaviour
        // applies.
        if (StaticData.currentUser != null) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void findDeviceID() {
        // On API 29 (Q) and above, only deviceId is filled, from SharedPreferencesUtil.deviceId.
        // On older versions, deviceId takes the value from deviceIDNew and deviceIdOld takes the
        // value from deviceId. For example, on API 28 both are sent, while on API 30 the old ID
        // stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = SharedPreferencesUtil.deviceId(this);
        } else {
            deviceId = SharedPreferencesUtil.deviceIDNew(this);
            deviceIdOld = SharedPreferencesUtil.deviceId(this);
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
