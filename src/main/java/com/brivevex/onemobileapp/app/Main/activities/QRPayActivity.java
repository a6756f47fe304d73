/*
 * Shows the default source-of-funds account for QR payment and lets the user either start a QR
 * payment or change that account. A logged-in user (StaticData.currentUser non-null) goes straight
 * to the payment or account module through CallMethods.goModule. Otherwise loginONeMobile runs
 * first, then Fetch.loginOTPBinding, and only then does the module open. The asynchronous
 * LiteModeService QR-blocking check decides whether llQR is visible, how the default account is
 * reloaded, and which screen handles a change of account. Static state in StaticData,
 * StaticDataApp and ISubject carries the default account and navigation flags between screens;
 * onResume reads and clears those flags before prepareView redraws the account.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.Parser;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.models.DefaultAccount;
import com.brivevex.onemobileapp.app.Main.views.LandingOneMobileView;
import com.brivevex.onemobileapp.app.litemode.activities.SelectAccountActivity;
import com.brivevex.onemobileapp.commons.BaseException;
import com.brivevex.onemobileapp.commons.LoginBaseActivity;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.LiteModeService;
import com.brivevex.onemobileapp.utils.JsonUtil;
import com.brivevex.onemobileapp.utils.SessionTimer;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.login.SPerformLogin;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;

public class QRPayActivity extends LoginBaseActivity {
    private LinearLayout llQR;
    private CTextView tvChangeAccount, tvDescription, tvAccount, tvAccountName, tvTitle, tvSourceAccount;
    private CButton btnStart;
    /**
     * Stops the start button from acting while the account-change login runs. Only
     * loginAndOpenQrAccount sets it, and its success callback and both error callbacks clear it
     * again.
     */
    protected boolean loginInProgress;

    /**
     * Device identifiers sent with the OTP binding login. They are assigned in the login callbacks
     * just before Fetch.loginOTPBinding is called.
     */
    private String deviceId = "";
    private String deviceIdOld = "";

    @Override
    public int setLayout() {
        return R.layout.activity_qrpay;
    }

    @Override
    public void setViewHolder() {
        tvAccount = (CTextView) findViewById(R.id.tvAccount);
        tvAccountName = (CTextView) findViewById(R.id.tvAccountName);
        tvChangeAccount = (CTextView) findViewById(R.id.tvChangeDefaultAccount);
        tvTitle = (CTextView) findViewById(R.id.tvMakePaymentByQrCode);
        tvDescription = (CTextView) findViewById(R.id.tvSignatureInfo1);
        tvSourceAccount = (CTextView) findViewById(R.id.tvDefaultAccount);
        this.llQR = (LinearLayout) findViewById(R.id.llQris);
        btnStart = (CButton) findViewById(R.id.btnGetStartedDefaultAccount);
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }

    @Override
    public void btnBackPressed(ImageView btnBackPressed) {
        // With a logged-in user, DashboardActivity is restarted as the only activity, since
        // CLEAR_TASK with NEW_TASK removes the rest of the task, and this screen finishes. Without
        // a user it calls the superclass back handler, which bypasses this class's onBackPressed
        // override.
        btnBackPressed.setOnClickListener(v -> {
            if (StaticData.currentUser != null) {
                startActivity(new Intent(QRPayActivity.this, DashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                QRPayActivity.this.finish();
            } else {
                super.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Matches the close icon for a logged-in user; with no user it only finishes this screen.
        if (StaticData.currentUser != null) {
            startActivity(new Intent(this, DashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate() {
        ImageView btnClose = (ImageView) findViewById(R.id.btnClose);
        btnBackPressed(btnClose);
        setActionForButton();
    }

    @Override
    public void onLanguage() {
        // Applies the saved locale before the strings are read so toTranslate returns the chosen
        // language. It assumes setViewHolder has already assigned these views.
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this));
        this.tvTitle.setText(toTranslate(R.string.qr_title_quickPayment));
        this.tvDescription.setText(toTranslate(R.string.qr_title_quickPayment_desc));
        this.tvSourceAccount.setText(toTranslate(R.string.qr_title_defaultSourceOfFund));

        this.btnStart.setText(toTranslate(R.string.qr_btn_next));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ISubject flags are one-shot: each is reset before it is acted on so a later resume
        // does not repeat it. Go-to-dashboard takes priority and returns RESULT_OK to the caller.
        if (ISubject.getInstance().isGoToDashboard()) {
            ISubject.getInstance().setGoToDashboard(false);
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else if (ISubject.getInstance().isNewDefaultAccount()) {
            ISubject.getInstance().setNewDefaultAccount(false);
            // A new default account clears the cached StaticDataApp.defaultAccount and reloads it.
            // When the module is open it uses the current user's code, which requires a logged-in
            // user; otherwise it uses newLoginGetDefaultAccount. Both callbacks redraw through
            // prepareView whatever the outcome.
            LiteModeService.checkQRBlockingModule(this, this, (isOpen, responseError) -> {
                Loading.showLoading(QRPayActivity.this);
                StaticDataApp.defaultAccount = new DefaultAccount();
                if (isOpen) {
                    LiteModeService.getDefaultAccount(this, StaticData.currentUser.getUserCode(), ((isOpenNew, responseError1) -> {
                        prepareView();
                    }));
                } else {
                    LiteModeService.newLoginGetDefaultAccount(this, this, (isOpenNew, responseError1) -> {
                        prepareView();
                    });
                }
            });
        } else {
            prepareView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CallMethods turns the module result into a status. STAY does nothing, REFRESH marks the
        // dashboard for reloading, and LOGOUT forces a logout; any other status goes on to the
        // superclass.
        CallMethods.CallResultBean bean = CallMethods.onActivityResultV3(requestCode, resultCode, data);
        boolean handled = true;
        switch (bean.getTypeStatus()) {
            case STAY:
                break;
            case REFRESH:
                StaticDataApp.isLoadDashboard = true;
                break;
            case LOGOUT:
                forceLogout(this);
                break;
            default:
                handled = false;
                break;
        }
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void prepareView() {
        // The check is asynchronous, so the account text below is usually set before llQR's
        // visibility changes. llQR is hidden when the module reports open and shown otherwise.
        LiteModeService.checkQRBlockingModule(this, this, (isOpen, responseError) -> {
            if (isOpen) {
                llQR.setVisibility(View.GONE);
            } else {
                llQR.setVisibility(View.VISIBLE);
            }
        });
        tvAccountName.setText(StaticData.accountProdcutNameDefault);
        if(StaticData.currentUser != null){
            // A logged-in user sees the full number, formatted as a savings account.
            tvAccount.setText(Formatter.Account.format(StaticData.accountNoDefault, SAccountListing.AccountType.SAVING_ACCOUNT));
        }else{
            // Mask all but the last three digits of the account number
            String str = StaticData.accountNoDefault.replace(StaticData.accountNoDefault.substring(0, StaticData.accountNoDefault.length() - 3), Parser.repeat("x", StaticData.accountNoDefault.length() - 3));
            Formatter.Account.format(StaticData.accountNoDefault, SAccountListing.AccountType.SAVING_ACCOUNT);
            // For example, "1234567890" becomes "xxxxxxx890" before formatting. The number needs
            // at least three characters, because a shorter one gives substring a negative end and
            // it throws.
            tvAccount.setText(Formatter.Account.format(str, SAccountListing.AccountType.SAVING_ACCOUNT));
        }
    }

    private void setActionForButton() {
        // Logged out, the tap logs in and then opens QR payment. Logged in, it stops the session
        // dialog timer and opens the QR payment module directly.
        btnStart.setOnClickListener((v) -> {
            Click.onlyOne(() -> {
                if (!loginInProgress) {
                    if(StaticData.currentUser == null){
                        loginAndOpenQrPayment();
                    }else{
                        SessionTimer.stopDialogTimer();
                        AccDataPassingBean bean2 = AccDataPassingBean
                                .newInstance(AccDataPassingBean.MBModules.MBModuleQRPayment);
                        CallMethods.goModule(QRPayActivity.this, bean2);
                    }
                }
            });
        });


        tvChangeAccount.setOnClickListener(v -> {
            // There are four cases, set by login state and the blocking result. Logged out and
            // open: log in, then load user data for CHANGEACCOUNT. Logged out and not open:
            // loginAndOpenQrAccount. Logged in and open: SelectAccountActivity. Logged in and not
            // open: the QR payment account module.
            LiteModeService.checkQRBlockingModule(this, this, (isOpen, responseError) -> {
                if(StaticData.currentUser == null){
                    if(isOpen){
                        loginONeMobile((context, isSuccess, response) -> {
                            initDataCurrentUser(LandingOneMobileView.loginTo.CHANGEACCOUNT, context);
                        });
                    }else {
                        loginAndOpenQrAccount();
                    }

                }else{
                    if(isOpen){
                        Intent changeAccount = new Intent(QRPayActivity.this, SelectAccountActivity.class);
                        this.startActivity(changeAccount);
                    }else {
                        SessionTimer.stopDialogTimer();
                        AccDataPassingBean bean2 = AccDataPassingBean
                                .newInstance(AccDataPassingBean.MBModules.MBModuleQRPaymentAccount);
                        CallMethods.goModule(QRPayActivity.this, bean2);
                    }
                }

            });
        });
    }

    protected void loginAndOpenQrAccount() {
        // Set before the login screen appears so a tap on the start button in the meantime is
        // ignored.
        this.loginInProgress = true;
        this.loginONeMobile((activity, isSuccess, response) -> {
            // The login screen passed to the callback is closed before binding starts, whereas
            // loginAndOpenQrPayment closes it only after binding returns.
            activity.finish();
            SessionTimer.stopDialogTimer();
            String json = JsonUtil.getLoginResponse(this);
            // On Android 10 (Q) and later only deviceId is sent. Older versions send the new-style
            // id together with the older id in deviceIdOld.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                this.deviceId = SharedPreferencesUtil.deviceId(this);
            }else{
                this.deviceId = SharedPreferencesUtil.deviceIDNew(this);
                this.deviceIdOld = SharedPreferencesUtil.deviceId(this);
            }
            // Binds the device with the login response JSON saved by the login step. On success it
            // marks login finished, clears loginInProgress and opens the QR payment account
            // module.
            Fetch.loginOTPBinding(this, json, deviceId, deviceIdOld, SharedPreferencesUtil.isNewDeviceIdHandling(this), new SimpleSoapResult<SPerformLogin>(QRPayActivity.this) {
                @Override
                public void taskEndResult(SPerformLogin sPerformLogin) {
                    StaticDataApp.isPerformLoginFinish = true;
                    loginInProgress = false;
                    AccDataPassingBean bean2 = AccDataPassingBean
                            .newInstance(AccDataPassingBean.MBModules.MBModuleQRPaymentAccount);
                    CallMethods.goModule(QRPayActivity.this, bean2);
                }
            }, new Fetch.IFetchErrorHandler() {
                @Override
                public void errorFromServer(SoapShareBaseBean obj, boolean after3Times) {
                    // A server error clears the flag and passes the response header to
                    // BaseException for display.
                    QRPayActivity.this.loginInProgress = false;
                    BaseException.errorFromServer(QRPayActivity.this,
                            obj.getObHeader());
                }
                @Override
                public void localError(SHENetErrorType localError) {
                    // A local or network error clears the flag and dismisses the loading
                    // indicator.
                    loginInProgress = false;
                    Loading.cancelLoading();
                }
            });
        });
    }


    protected void loginAndOpenQrPayment() {
        // Same binding flow, but it leads to the payment module and never touches loginInProgress.
        // The login screen stays open until binding returns and is finished in the success path
        // and in both error paths.
        this.loginONeMobile((activity, isSuccess, response) -> {
            SessionTimer.stopDialogTimer();
            String json = JsonUtil.getLoginResponse(this);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                this.deviceId = SharedPreferencesUtil.deviceId(this);
            }else{
                this.deviceId = SharedPreferencesUtil.deviceIDNew(this);
                this.deviceIdOld = SharedPreferencesUtil.deviceId(this);
            }
            Fetch.loginOTPBinding(this, json, deviceId, deviceIdOld, SharedPreferencesUtil.isNewDeviceIdHandling(this), new SimpleSoapResult<SPerformLogin>(QRPayActivity.this) {
                @Override
                public void taskEndResult(SPerformLogin sPerformLogin) {
                    activity.finish();
                    StaticDataApp.isPerformLoginFinish = true;
                    // Marks the payment as started from the logged-out state, so later screens can
                    // read it through ISubject.
                    ISubject.getInstance().setComeBeforeLogin(true);
                    AccDataPassingBean bean2 = AccDataPassingBean
                            .newInstance(AccDataPassingBean.MBModules.MBModuleQRPayment);
                    CallMethods.goModule(QRPayActivity.this, bean2);
                }
            }, new Fetch.IFetchErrorHandler() {
                @Override
                public void errorFromServer(SoapShareBaseBean obj, boolean after3Times) {
                    activity.finish();
                    BaseException.errorFromServer(QRPayActivity.this,
                            obj.getObHeader());
                }
                @Override
                public void localError(SHENetErrorType localError) {
                    activity.finish();
                    Loading.cancelLoading();
                }
            });
        });
    }

}
