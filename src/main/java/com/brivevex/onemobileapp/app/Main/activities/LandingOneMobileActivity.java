/*
 * Landing screen shown before login. It picks one of two layouts from the stored CUR_NAME value,
 * wires the buttons and the grid of shortcut boxes, and turns flags left in StaticDataApp (deep
 * links, push launches, marketing targets, a registration request) into automatic login chains.
 * Almost every chain runs loginONeMobile, then firstTimeLoginSMSToken when no user name is stored
 * (the SMS-code device binding), sometimes a Fetch.loginOTPBinding call with ids refreshed by
 * findDeviceID, and ends in initDataCurrentUser with a loginTo target. Button-driven logins first
 * pass checkDeviceStatus, which checks the device's binding state and the EOD window. State is
 * shared through the static holders StaticData and StaticDataApp and the ISubject singleton, and
 * two receivers on the application context react to registration success and monoline product
 * requests.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.renlevex.oneboarding.model.ProductMonoline;
import co.renlevex.oneboarding.ui.landing.LandingCreatePlanActivity;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SRetrieveSecure;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.ocbcnispcore.caller.CallerActivity;
import com.lib.ocbcnispcore.caller.ForgotUserIdPasswordListener;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispcore.util.DeviceData;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.Parser;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.lib.ocbcnispmodule.activity.LoginUsernameModule;
import com.lib.ocbcnispmodule.activity.revamp.AckActivity;
import com.lib.ocbcnispmodule.activity.revamp.VerificationCodeActivity;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.EAlert.activities.EAlertLandingNotificationActivity;
import com.brivevex.onemobileapp.app.Locator.activities.LocatorInitActivity;
import com.brivevex.onemobileapp.app.Main.adapters.AppBoxAdapter;
import com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO;
import com.brivevex.onemobileapp.app.Main.models.AppBox;
import com.brivevex.onemobileapp.app.Main.models.DefaultAccount;
import com.brivevex.onemobileapp.app.Main.models.DeviceBinding;
import com.brivevex.onemobileapp.app.Main.popup.PopUpDeviceBinding;
import com.brivevex.onemobileapp.app.Main.popup.PopUpHelpLanding;
import com.brivevex.onemobileapp.app.Main.popup.PopUpMoreAppBox;
import com.brivevex.onemobileapp.app.Main.popup.PopUpSelectLanguage;
import com.brivevex.onemobileapp.app.Main.views.LandingOneMobileView;
import com.brivevex.onemobileapp.app.litemode.activities.DontHaveDefaultAccountActivity;
import com.brivevex.onemobileapp.app.litemode.activities.FundTransferActivity;
import com.brivevex.onemobileapp.commons.BaseException;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.IEodHandler;
import com.brivevex.onemobileapp.commons.IFirstTimeLoginSMSTokenSuccess;
import com.brivevex.onemobileapp.commons.ILoginSuccess;
import com.brivevex.onemobileapp.commons.LoginBaseActivity;
import com.brivevex.onemobileapp.config.ONeMobileHelpFunctionURL;
import com.brivevex.onemobileapp.config.SoftwareToken;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.brivevex.mobile.softwaretoken.activity.MainActivity;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.LiteModeService;
import com.brivevex.onemobileapp.utils.AppsFlyer;
import com.brivevex.onemobileapp.utils.HtmlUtil;
import com.brivevex.onemobileapp.utils.JsonUtil;
import com.brivevex.onemobileapp.utils.MarketingCloudUtil;
import com.brivevex.vkyc.constant.KycStaticData;
import com.brivevex.vkyc.ui.IncomingCallActivity;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.dortaria.greatbase.shutil.SHDeviceInfo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.BridgeDataPassingBean;
import com.norlanix.brivevex.accountonboarding.callback.CallOnBoarding;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.LandingMBActivity;
import com.norlanix.brivevex.mbanking2.activity.LoginBindingOTPActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanAddInfoActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanChooseTenureActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanConfirmation;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanEmergencyContact;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanGetStartActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanPayrollBusinessInfo;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanPlafonNeededActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanRegularBusinessInfo;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanTermsAndConditions;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanUploadDocActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.palConfirmationBean;
import com.norlanix.brivevex.mbanking2.bean.result.SEod;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.login.SBindedDevices;
import com.norlanix.brivevex.mbanking2.bean.result.login.SDeviceBindingState;
import com.norlanix.brivevex.mbanking2.bean.result.login.SDeviceCif;
import com.norlanix.brivevex.mbanking2.bean.result.login.SLoginSecurityInfo;
import com.norlanix.brivevex.mbanking2.bean.result.login.SOmniLoginBinding;
import com.norlanix.brivevex.mbanking2.bean.result.login.SPerformLogin;
import com.norlanix.brivevex.mbanking2.bean.result.poinSeru.SPoinSeruStore;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALCache;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALInstallmentCalculator;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALStep1;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALStep2;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALonaTnC;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL;
import com.norlanix.brivevex.registration.callback.CallRegistration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements PopUpMoreAppBoxCallback so that initAppBox can hand this activity to
 * PopUpMoreAppBox.show as the popup's callback.
 */
public class LandingOneMobileActivity extends LoginBaseActivity implements PopUpMoreAppBox.PopUpMoreAppBoxCallback {

    /**
     * Device ids sent by Fetch.loginOTPBinding, refreshed by findDeviceID right before most such
     * calls (performLoginMlebOnLanding sends them as they stand). From Android 10 (Q) only
     * deviceId is written, so deviceIdOld stays empty on those devices.
     */
    private String deviceId = "", deviceIdOld = "";
    /**
     * Holder of the layout's views, assigned in setViewHolder. Besides the buttons,
     * checkDeviceStatus reads the visibility of its active-login block to tell a bound device
     * (block GONE) from a first-time one.
     */
    LandingOneMobileView landingView;

    public static final String PRE_APPROVE_LOAN_URL = "https://preapproved-loan.example";

    @Override
    public void setViewHolder() {
        // Every listener and visibility method in this class reads landingView, so this binding
        // has to be in place before onCreate's setup calls run.
        landingView = ViewHolder(LandingOneMobileView.class);
    }

    @Override
    public void setUpDB() {
        // deviceDataDAO answers the CUR_NAME and CUR_USR lookups used throughout the class; an
        // empty CUR_NAME is how this class recognises a device with no bound user.
        deviceDataDAO = new DeviceDataDAO(this);
    }

    @Override
    public void onCreate() {
        // Cleared on every creation; the secured-loan, PAL and BANCA quick-link endings set it
        // back to true once their login has finished.
        StaticDataApp.isPerformLoginFinish = false;

        /* input global element here */
        setLanguageContent(getLanguage());
        // Has to run before anything that can reach checkDeviceStatus, because that method
        // branches on the active-login block's visibility, which this call sets from the stored
        // user name.
        prepareDataContent();
        initAppBox();

        /* set button listener here */
        callButtonHelpWv();
        callButtonNotification();
        callButtonLogin();
        callButtonLoginByPass();
        callButtonLanguage();
        callButtonHelp();
        callAccountOnBoarding();

        /* check any showed Modal here */
        checkQuickTransfer();
        checkNotification();
        checkPALDeepLink();
        checkBANCADeepLink();
        checkSLDeepLink();

        /* broadcast receiver */
        subscribeReceiver();
        subscribeAOBReceiver();

        /* forgot setup */
        setForgotListener();

        StaticDataApp.isActive = true;
        // isFromAOB is cleared here and set again only when account onboarding is chosen, by the
        // button or by the registration module's BOARDING result.
        StaticDataApp.isFromAOB = false;

        //config
        new ONeMobileHelpFunctionURL(getLanguage());
        new MB2HelpFunctionURL(getLanguage());
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after onCreate has finished, so the layout that checkDeviceStatus inspects is
        // already set when the marketing target starts its login chain.
        checkMarketingCloudTargetModule();
    }

    /**
     * Listens for the registration-success broadcast: stores the phone number it carries, marks
     * the module "NTB", then runs the login, the SMS-code binding and the dashboard. The SMS step
     * runs here whatever user name is stored, unlike the button flows that test CUR_NAME first.
     */
    private void subscribeReceiver() {
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                String phoneNumber = intent.getStringExtra("onemobile.ocbc.phone_number");
                // A missing or empty extra leaves the earlier StaticData.phoneNumber in place.
                if (phoneNumber != null && !phoneNumber.isEmpty()) {
                    StaticData.phoneNumber = phoneNumber;
                }
                StaticData.currentModule.setModule("NTB");
                loginONeMobile(new ILoginSuccess() {
                    @Override
                    public void onFinnish(Activity activity, boolean isSuccess, BaseResponse response) {
                        firstTimeLoginSMSToken(activity, new IFirstTimeLoginSMSTokenSuccess() {
                            @Override
                            public void onSuccess(Activity activity) {
                                // The account-activated flag is set to empty once the device is
                                // bound, before the dashboard data is loaded.
                                SharedPreferencesUtil.setAccountActivatedFlag(activity, "");
                                initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, activity);
                            }
                        });
                    }
                });
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        // Only this action reaches the receiver; registerAppReceiver decides whether other apps
        // can send it.
        intentFilter.addAction("onemobile.ocbc.success.registration");  // Action name
        registerAppReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * From Android 13 (TIRAMISU) a receiver registered at runtime takes an export flag, and
     * RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out; older versions have only the
     * two-argument form. The application context is used, so the receiver is not tied to this
     * activity's lifetime.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getApplicationContext().registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Opens the push-notification screen when the app was launched from a push, else the incoming
     * eKYC call screen when a call is waiting. A push wins when both are set, and the call flag
     * then stays set for a later creation.
     */
    private void checkNotification() {
        if (StaticDataApp.isFromPushNotification) {
            // Cleared before the screen starts, so a later creation of this activity does not open
            // the same notification again.
            StaticDataApp.isFromPushNotification = false;

            Intent intent = new Intent();
            intent.setClass(this, PushNotificationActivity.class);
            intent.putExtra("messageBody", StaticDataApp.messageNotification);
            startActivity(intent);
        } else {
            if (KycStaticData.INSTANCE.isEKYCCall()) {
                KycStaticData.INSTANCE.setEKYCCall(false);
                startActivity(new Intent(getBaseContext(), IncomingCallActivity.class));
            }
        }
    }

    /**
     * True when nothing is stored under CUR_NAME, which this class treats as a device without a
     * bound user: callers then put firstTimeLoginSMSToken between the login and the target.
     * Example: a fresh install with an empty CUR_NAME takes the SMS-binding branch in every flow
     * that asks.
     */
    final boolean isDeviceDataDAOCurNameEmpty() {
        String userName = deviceDataDAO.findByParamCode("CUR_NAME");
        return (userName.isEmpty() || userName == null || userName.equals(""));
    }

    /**
     * Handles the quick-transfer launch flag: login (with SMS binding on an unbound device), then
     * the default-account lookup, then either the fund-transfer screen or the no-default-account
     * screen. The two branches differ only in the binding step and in which login screens they
     * finish.
     */
    private void checkQuickTransfer() {
        if (StaticDataApp.goToQuickTransfer) {
            if (isDeviceDataDAOCurNameEmpty()) {
                loginONeMobile(new ILoginSuccess() {
                    @Override
                    public void onFinnish(Activity loginActivity, boolean isSuccess, BaseResponse response) {
                        firstTimeLoginSMSToken(loginActivity, new IFirstTimeLoginSMSTokenSuccess() {
                            @Override
                            public void onSuccess(Activity activity) {

                                // Sets the default software token and closes both the SMS screen
                                // and the login screen left by the chain; the account lookup below
                                // then runs with this activity as its context.
                                setDefaultSoftworeToken();
                                activity.finish();
                                loginActivity.finish();

                                // Uses StaticData.currentUser, which only the completed login has
                                // filled; once the call reports, the branch below reads
                                // StaticDataApp.defaultAccount.
                                LiteModeService.getDefaultAccount(LandingOneMobileActivity.this, StaticData.currentUser.getUserCode(), new IBaseResponse() {
                                    @Override
                                    public void onFinnish(boolean isSuccess, com.brivevex.onemobileapp.commons.models.BaseResponse response) {

                                        if (isSuccess) {
                                            // A non-null account number opens the transfer screen
                                            // in "link" mode and clears the flag; a null number or
                                            // a failed lookup both lead to goToEmptyAccountFlow.
                                            if (StaticDataApp.defaultAccount.getAccountNo() != null) {
                                                Intent intent = new Intent();
                                                intent.putExtra("transferType", "link");
                                                intent.setClass(LandingOneMobileActivity.this, FundTransferActivity.class);
                                                startActivity(intent);
                                                StaticDataApp.goToQuickTransfer = false;
                                            } else
                                                goToEmptyAccountFlow();
                                        } else
                                            goToEmptyAccountFlow();
                                    }
                                });
                            }
                        });
                    }
                });
            } else {
                // Bound device: the same lookup runs straight after the login, with only the login
                // screen to finish.
                loginONeMobile(new ILoginSuccess() {
                    @Override
                    public void onFinnish(Activity activity, boolean isSuccess, BaseResponse response) {
                        setDefaultSoftworeToken();
                        activity.finish();

                        LiteModeService.getDefaultAccount(LandingOneMobileActivity.this, StaticData.currentUser.getUserCode(), new IBaseResponse() {
                            @Override
                            public void onFinnish(boolean isSuccess, com.brivevex.onemobileapp.commons.models.BaseResponse response) {

                                if (isSuccess) {
                                    if (StaticDataApp.defaultAccount.getAccountNo() != null) {
                                        Intent intent = new Intent();
                                        intent.putExtra("transferType", "link");
                                        intent.setClass(LandingOneMobileActivity.this, FundTransferActivity.class);
                                        startActivity(intent);
                                        StaticDataApp.goToQuickTransfer = false;
                                    } else
                                        goToEmptyAccountFlow();
                                } else
                                    goToEmptyAccountFlow();
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Opens the no-default-account screen in its fund-transfer variant (QR pay and the newer
     * quick-transfer module both off) and finishes the landing, so back does not return here.
     */
    private void goToEmptyAccountFlow() {
        Intent intent = new Intent(this, DontHaveDefaultAccountActivity.class);
        intent.putExtra("KEY_DATA_IS_QR_PAY", false);
        intent.putExtra("KEY_DATA_IS_ALLOW_NEW_MODULE_QT", false);
        intent.putExtra("KEY_DATA_IS_FUND_TRANSFER", true);
        startActivity(intent);
        finish();
    }

    /**
     * Secured-loan quick link: after the login, plus SMS binding when no user is stored,
     * goToSecuredLoanQuickLink closes the login screens and opens the dashboard with the
     * quick-access mark set.
     */
    private void checkSLDeepLink() {
        if (StaticDataApp.goToSecuredLoanQuickLink) {
            if (isDeviceDataDAOCurNameEmpty()) {
                loginONeMobile(new ILoginSuccess() {
                    @Override
                    public void onFinnish(Activity loginActivity, boolean isSuccess, BaseResponse response) {
                        firstTimeLoginSMSToken(loginActivity, new IFirstTimeLoginSMSTokenSuccess() {
                            @Override
                            public void onSuccess(Activity activity) {
                                // In this branch the SMS screen is the activity passed on and
                                // finished; any screen held in LoginUsernameModule.activity is
                                // finished there as well.
                                goToSecuredLoanQuickLink(activity);
                            }
                        });
                    }
                });
            } else {
                loginONeMobile(new ILoginSuccess() {
                    @Override
                    public void onFinnish(Activity loginActivity, boolean isSuccess, BaseResponse response) {
                        goToSecuredLoanQuickLink(loginActivity);
                    }
                });
            }
        }
    }

    /**
     * Acts on the module a marketing message pointed at: DASHBOARD, VKYC and EWALLET all lead to
     * the same device-status check, login and dashboard, with SMS binding added on an unbound
     * device; every other target does nothing.
     */
    private void checkMarketingCloudTargetModule() {
        MarketingCloudUtil.TARGET_MODULE targetModule = MarketingCloudUtil.getTargetModule(StaticDataApp.marketingCloudModule);

        switch (targetModule) {
            case DASHBOARD:
            case VKYC:
            case EWALLET:
                if (isDeviceDataDAOCurNameEmpty()) {
                    // The analytics login event is sent only after checkDeviceStatus lets the flow
                    // through, that is, the device is not pending and the EOD check passed.
                    checkDeviceStatus(() -> {
                        new AppsFlyer(this).setAppsFlyerEvent("Login");
                        Click.onlyOne(() -> loginONeMobile((activity, isSuccess, response) -> firstTimeLoginSMSToken(activity, activity1 -> initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, activity1))));
                    });
                } else {
                    checkDeviceStatus(() -> {
                        new AppsFlyer(this).setAppsFlyerEvent("Login");
                        Click.onlyOne(() -> loginONeMobile((activity, isSuccess, response) -> initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, activity)));
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ends the secured-loan chain: finishes the login screens, clears the launch flag, marks login
     * finished and sets ISubject's SLQUICKACCESS mark before initDataCurrentUser opens the
     * dashboard with this activity as context.
     */
    private void goToSecuredLoanQuickLink(Activity activity) {
        setDefaultSoftworeToken();
        if (LoginUsernameModule.activity != null) LoginUsernameModule.activity.finish();
        activity.finish();

        StaticDataApp.goToSecuredLoanQuickLink = false;
        StaticDataApp.isPerformLoginFinish = true;
        ISubject.getInstance().setSLQUICKACCESS(true);
        initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, this);
    }

    /**
     * A push notification extra raises the same flag as a deep link. Login (and, without a stored
     * user, the SMS code that binds this device) is followed by loginOTPBinding, with the device
     * ids refreshed first, before the PAL flow starts.
     */
    private void checkPALDeepLink() {
        // A push carrying key_pre_approve_loan_from_pns is folded into the same global flag, so
        // the rest of the method needs a single test.
        if (getIntent().getBooleanExtra("key_pre_approve_loan_from_pns", false)) {
            StaticDataApp.goToPALQuickLink = true;
        }
        if (StaticDataApp.goToPALQuickLink) {
            // Built once and used by both branches; in the unbound branch it is called with the
            // SMS screen as loginActivity, so that screen is the one goToPALQuickLink finishes.
            ILoginSuccess moduleLogin = new ILoginSuccess() {
                @Override
                public void onFinnish(Activity loginActivity, boolean isSuccess, BaseResponse response) {
                    Loading.showLoading(LandingOneMobileActivity.this);
                    // Refreshes deviceId and deviceIdOld just before they are sent together with
                    // the login response stored by JsonUtil.
                    findDeviceID();
                    String response_login = JsonUtil.getLoginResponse(LandingOneMobileActivity.this);

                    Fetch.loginOTPBinding(LandingOneMobileActivity.this, response_login, deviceId, deviceIdOld,
                            SharedPreferencesUtil.isNewDeviceIdHandling(LandingOneMobileActivity.this),
                            new SimpleSoapResult<SPerformLogin>(LandingOneMobileActivity.this) {
                                @Override
                                public void taskEndResult(SPerformLogin sbody) {
                                    goToPALQuickLink(loginActivity);
                                }
                            }, new Fetch.IFetchErrorHandler() {
                                @Override
                                public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean isInquiry) {
                                    BaseException.errorFromServer(LandingOneMobileActivity.this, soapShareBaseBean.getObHeader());
                                }

                                @Override
                                public void localError(SHENetErrorType errorType) {
                                    // A local network error only removes the loading indicator and
                                    // the chain stops without a message; server errors are shown
                                    // through BaseException.
                                    Loading.cancelLoading();
                                }
                            });
                }
            };
            if (isDeviceDataDAOCurNameEmpty()) {
                loginONeMobile(new ILoginSuccess() {
                    @Override
                    public void onFinnish(Activity loginActivity, boolean isSuccess, BaseResponse response) {
                        firstTimeLoginSMSToken(loginActivity, new IFirstTimeLoginSMSTokenSuccess() {
                            @Override
                            public void onSuccess(Activity activity) {
                                moduleLogin.onFinnish(activity, isSuccess, response);
                            }
                        });
                    }
                });
            } else {
                loginONeMobile(moduleLogin);
            }
        }
    }

    /**
     * Closes the login screens and clears the PAL flag, then either opens the plain dashboard with
     * both PAL marks off (when the PRE_APPROVE_LOAN_BLOCK module check fails), or asks the server
     * for the loan state and routes on its answer.
     */
    private void goToPALQuickLink(Activity activity) {
        setDefaultSoftworeToken();
        if (LoginUsernameModule.activity != null) LoginUsernameModule.activity.finish();
        activity.finish();
        StaticDataApp.goToPALQuickLink = false;
        StaticDataApp.isPerformLoginFinish = true;

        if (!BaseTopbarActivity.isAllowModule(this, BaseTopbarActivity.ModuleEnum.PRE_APPROVE_LOAN_BLOCK)) {
            ISubject.getInstance().setPALQUICKACCESS(false);
            ISubject.getInstance().setGoToPALCache(false);

            initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, this);
        } else {
            // Sends "PAL" when the flag came from a push (isPALFromPNS) and "DL" otherwise; the
            // push mark is cleared as soon as an answer arrives, so a later link sends "DL".
            Fetch.checkPreApprovedLoan(LandingOneMobileActivity.this, StaticDataApp.isPALFromPNS ? "PAL" : "DL",
                    new SimpleSoapResult<SPALStep1>(LandingOneMobileActivity.this) {
                        @Override
                        public void taskEndResult(SPALStep1 body) {
                            StaticDataApp.isPALFromPNS = false;
                            // the loan's screens that the dashboard opens read it
                            ISubject.getInstance().setSpalStep1(body);
                            // All three flags true means an application can be resumed: with a
                            // server-side cache the user chooses continue or start over, without
                            // one the dashboard opens in PAL quick access with the cache marker
                            // off. Otherwise the first false flag, in the order preApproved,
                            // existingApplication, programExpired, picks the message. Example:
                            // preApproved true and existingApplication false shows the
                            // existing-application dialog even when programExpired is also false.
                            if (body.isPreApprovedFlag() && body.isProgramExpired() && body.isExistingApplication()) {
                                if (body.isCacheExists()) {
                                    DialogUtil.showDialogWithImageAndTwoBtn(
                                            LandingOneMobileActivity.this,
                                            LandingOneMobileActivity.this.getResources().getString(R.string.mb2_dialog_pal_continue_application),
                                            LandingOneMobileActivity.this.getResources().getString(R.string.mb2_dialog_pal_unfinish_application_process),
                                            R.drawable.ic_ocbc_logo,
                                            LandingOneMobileActivity.this.getResources().getString(R.string.mb2_dialog_continue),
                                            LandingOneMobileActivity.this.getResources().getString(R.string.mb2_dialog_start_over),
                                            new ONeDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull ONeDialog dialog) {
                                                    dialog.dismiss();
                                                    com.norlanix.brivevex.mbanking2.util.Loading.showLoading(LandingOneMobileActivity.this);
                                                    // Continue fetches the cache with "false" as its
                                                    // second argument; each cache section that is
                                                    // present is copied into a fresh confirmation bean,
                                                    // and absent sections stay unset.
                                                    new SetupWS().retrievePALCache("PAL", "false", new SimpleSoapResult<SPALCache>(LandingOneMobileActivity.this) {
                                                        @Override
                                                        public void taskEndResult(SPALCache body) {
                                                            com.norlanix.brivevex.mbanking2.util.Loading.cancelLoading();
                                                            palConfirmationBean mpalConfirmationBean = new palConfirmationBean();

                                                            if (body.getPalCache().getPalGeneralInfo() != null) {
                                                                mpalConfirmationBean.setSubBeanGeneralInfo(body.getPalCache().getPalGeneralInfo());
                                                                // The insurance flag, and further down the requested
                                                                // plafon, are also written to ISubject directly,
                                                                // besides being in the bean.
                                                                if (mpalConfirmationBean.getSubBeanGeneralInfo().getInsuranceFlag() != null)
                                                                    ISubject.getInstance().setInsuranceFlag(mpalConfirmationBean.getSubBeanGeneralInfo().getInsuranceFlag());
                                                            }
                                                            if (body.getPalCache().getEditedDataDukcapil() != null) {
                                                                mpalConfirmationBean.setSubBeanEditedDataDukcapil(body.getPalCache().getEditedDataDukcapil());
                                                            }
                                                            if (body.getPalCache().getMailingAddress() != null) {
                                                                mpalConfirmationBean.setSubBeanMailingAddress(body.getPalCache().getMailingAddress());
                                                            }
                                                            if (body.getPalCache().getBusinessInformation() != null) {
                                                                mpalConfirmationBean.setSubBeanBusinessInformation(body.getPalCache().getBusinessInformation());
                                                            }
                                                            if (body.getPalCache().getBusinessAddress() != null) {
                                                                mpalConfirmationBean.setSubBeanBusinessAddress(body.getPalCache().getBusinessAddress());
                                                            }
                                                            if (body.getPalCache().getEmergencyContact() != null) {
                                                                mpalConfirmationBean.setSubBeanEmergencyContact(body.getPalCache().getEmergencyContact());
                                                            }
                                                            if (body.getPalCache().getEmergencyContactAddress() != null) {
                                                                mpalConfirmationBean.setSubBeanEmergencyContactAddress(body.getPalCache().getEmergencyContactAddress());
                                                            }
                                                            if (body.getPalCache().getKprAdditionalInformation() != null) {
                                                                mpalConfirmationBean.setSubBeanKprAdditionalInformation(body.getPalCache().getKprAdditionalInformation());
                                                                if (body.getPalCache().getKprAdditionalInformation().getPlafonRequested() != null)
                                                                    ISubject.getInstance().setPlafondRequested(body.getPalCache().getKprAdditionalInformation().getPlafonRequested());
                                                            }

                                                            // Each cached document becomes one (doc type, uuid)
                                                            // pair in the cache's order; a null or empty
                                                            // document list leaves this list empty, never null.
                                                            ArrayList<SubBeanImageUuidList> mImageUuidList = new ArrayList<SubBeanImageUuidList>();
                                                            if (body.getPalCache().getImageInfoDocList() != null && body.getPalCache().getImageInfoDocList().size() > 0) {
                                                                for (int i = 0; i < body.getPalCache().getImageInfoDocList().size(); i++) {
                                                                    SubBeanImageUuidList mSubBeanImageUuidList = new SubBeanImageUuidList();
                                                                    mSubBeanImageUuidList.setData(body.getPalCache().getImageInfoDocList().get(i).getImageDocType(), body.getPalCache().getImageInfoDocList().get(i).getUuid());
                                                                    mImageUuidList.add(mSubBeanImageUuidList);
                                                                }
                                                            }

                                                            // Null when the cache has no general info, in which
                                                            // case fetchIntroPALStep2 stores the data without
                                                            // the installment or terms calls.
                                                            String mPageCache = body.getPalCache().getPalGeneralInfo() != null ? body.getPalCache().getPalGeneralInfo().getPageCache() : null;
                                                            // The page cache JSON is a list of visited page
                                                            // names, such as "PAL_TENUREACTIVITY"; absent general
                                                            // info gives an empty list. fetchIntroPALStep2 uses it
                                                            // to decide what else to fetch.
                                                            ArrayList<String> mPageCacheJSON = body.getPalCache().getPalGeneralInfo() != null ? new Gson().fromJson(body.getPalCache().getPalGeneralInfo().getPageCacheJson(), new TypeToken<List<String>>(){}.getType()) : new ArrayList<String>();
                                                            fetchIntroPALStep2(mpalConfirmationBean, mImageUuidList, mPageCache, mPageCacheJSON);
                                                        }
                                                    });
                                                }
                                            },
                                            new ONeDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull ONeDialog dialog) {
                                                    dialog.dismiss();
                                                    com.norlanix.brivevex.mbanking2.util.Loading.showLoading(LandingOneMobileActivity.this);
                                                    // Start over fetches with "true" and, once it
                                                    // returns, re-tests the step-1 flags, which are all
                                                    // true on this branch, so the dashboard opens in PAL
                                                    // quick access with the cache marker off.
                                                    new SetupWS().retrievePALCache("PAL", "true", new SimpleSoapResult<SPALCache>(LandingOneMobileActivity.this) {
                                                        @Override
                                                        public void taskEndResult(SPALCache cache) {
                                                            com.norlanix.brivevex.mbanking2.util.Loading.cancelLoading();
                                                            if (body.isPreApprovedFlag() && body.isExistingApplication() && body.isProgramExpired()) {
                                                                ISubject.getInstance().setPALQUICKACCESS(true);
                                                                ISubject.getInstance().setGoToPALCache(false);
                                                                initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, LandingOneMobileActivity.this);
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                    );
                                } else {
                                    ISubject.getInstance().setPALQUICKACCESS(true);
                                    ISubject.getInstance().setGoToPALCache(false);
                                    initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, LandingOneMobileActivity.this);
                                }
                            } else if (!body.isPreApprovedFlag()) {
                                DialogUtil.showDialog(LandingOneMobileActivity.this,
                                        LandingOneMobileActivity.this.getResources().getString(R.string.dialog_pal_lbl_preAprroveFlag),
                                        LandingOneMobileActivity.this.getLanguage(),
                                        new ONeDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull ONeDialog dialog) {
                                                dialog.dismiss();
                                                initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, LandingOneMobileActivity.this);
                                            }
                                        });
                            } else if (!body.isExistingApplication()) {
                                DialogUtil.showDialog(LandingOneMobileActivity.this,
                                        LandingOneMobileActivity.this.getResources().getString(R.string.dialog_pal_lbl_existingApplication),
                                        LandingOneMobileActivity.this.getLanguage(),
                                        new ONeDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull ONeDialog dialog) {
                                                dialog.dismiss();
                                                initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, LandingOneMobileActivity.this);
                                            }
                                        });
                            } else if (!body.isProgramExpired()) {
                                DialogUtil.showDialog(LandingOneMobileActivity.this,
                                        LandingOneMobileActivity.this.getResources().getString(R.string.dialog_pal_lbl_programExpired),
                                        LandingOneMobileActivity.this.getLanguage(),
                                        new ONeDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull ONeDialog dialog) {
                                                dialog.dismiss();
                                                initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, LandingOneMobileActivity.this);
                                            }
                                        });
                            }
                        }

                        @Override
                        public void taskEndServerError(SPALStep1 body, boolean isInquiry) {
                            // Status MIB.0000805 is swallowed: no message is shown and nothing
                            // else happens. Every other server status gets SimpleSoapResult's own
                            // handling.
                            String errorCode = body.getObHeader().getStatusCode();
                            if (!errorCode.equalsIgnoreCase("MIB.0000805")) {
                                super.taskEndServerError(body, isInquiry);
                            }
                        }
                    }, new Fetch.IFetchErrorHandler() {
                        @Override
                        public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean isInquiry) {
                            BaseException.errorFromServer(LandingOneMobileActivity.this, soapShareBaseBean.getObHeader());
                        }

                        // A local failure of the loan check does nothing here; the user stays
                        // where the chain left them.
                        @Override
                        public void localError(SHENetErrorType errorType) {
                        }
                    });
        }
    }

    /**
     * Writes device info and language into ISubject on every creation, flag or not, then handles
     * the BANCA renewal flags from a link or a push. An unbound device goes through SMS binding; a
     * bound one re-sends loginOTPBinding with refreshed ids before goToBANCAQuickLink opens the
     * dashboard.
     */
    private void checkBANCADeepLink() {
        ISubject.getInstance().setiDeviceInfo(new SHDeviceInfo(this));
        ISubject.getInstance().setLanguage(LocaleHelper.getLanguage(this));

        if (StaticDataApp.goToRenewalGIQuickLink || StaticDataApp.isBancaRenewalGIFromPNS) {
            if (isDeviceDataDAOCurNameEmpty()) {
                // this::goToBANCAQuickLink matches
                // IFirstTimeLoginSMSTokenSuccess.onSuccess(Activity), so the SMS screen is the
                // activity it finishes.
                loginONeMobile((loginActivity, isSuccess, response) -> firstTimeLoginSMSToken(loginActivity, this::goToBANCAQuickLink));
            } else {
                loginONeMobile((activity, isSuccess, response) -> {
                    Loading.showLoading(this);

                    findDeviceID();

                    String response_login = JsonUtil.getLoginResponse(this);
                    Fetch.loginOTPBinding(this, response_login, deviceId, deviceIdOld,
                            SharedPreferencesUtil.isNewDeviceIdHandling(this),
                            new SimpleSoapResult<SPerformLogin>(this) {
                                @Override
                                public void taskEndResult(SPerformLogin sbody) {
                                    goToBANCAQuickLink(activity);
                                }
                            }, new Fetch.IFetchErrorHandler() {
                                @Override
                                public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean isInquiry) {
                                    BaseException.errorFromServer(LandingOneMobileActivity.this, soapShareBaseBean.getObHeader());
                                }

                                @Override
                                public void localError(SHENetErrorType errorType) {
                                    Loading.cancelLoading();
                                }
                            });
                });
            }
        }
    }

    /**
     * Shared end of both BANCA branches: closes the login screens, marks login finished and opens
     * the dashboard with this activity as context.
     */
    final void goToBANCAQuickLink(Activity activity) {
        setDefaultSoftworeToken();
        if (LoginUsernameModule.activity != null) LoginUsernameModule.activity.finish();
        activity.finish();

        StaticDataApp.isPerformLoginFinish = true;
        initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, this);
    }

    /**
     * The onboarding button marks isFromAOB before opening the plan screen and logs the start
     * event; the landing stays in the back stack.
     */
    private void callAccountOnBoarding() {
        landingView.getBtnAccountOnBoarding().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticDataApp.isFromAOB = true;
                new AppsFlyer(LandingOneMobileActivity.this).setAppsFlyerEvent("Register_ApplyNow_Start");
                Intent intent = new Intent(LandingOneMobileActivity.this, LandingCreatePlanActivity.class);
                startActivity(intent);
            }
        });
    }

    private void callButtonHelp() {
        landingView.getBtnHelp().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUpNotYou();
            }
        });
    }

    /**
     * The learn button opens the in-app help page for the landing module.
     */
    private void callButtonHelpWv() {
        landingView.getBtnLearn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LandingOneMobileActivity.this, HelpOneMobileCoreActivity.class);
                intent.putExtra("key of help function url", ONeMobileHelpFunctionURL.MODULE_LANDING);
                startActivity(intent);

            }
        });
    }

    /**
     * Quick-transfer variant that starts from a completed login: refreshes the device ids and
     * ISubject's device info and language, re-sends loginOTPBinding, keeps the returned
     * module-type flags in ISubject and then fetches the default account with goToFt true.
     */
    final void functionQuickTransfer(Activity activity) {
        Loading.showLoading(this);

        findDeviceID();

        String response_login = JsonUtil.getLoginResponse(this);
        ISubject.getInstance().setiDeviceInfo(new SHDeviceInfo(this));
        ISubject.getInstance().setLanguage(getLanguage());

        Fetch.loginOTPBinding(this, response_login, deviceId, deviceIdOld,
                SharedPreferencesUtil.isNewDeviceIdHandling(this),
                new SimpleSoapResult<SPerformLogin>(this) {
                    @Override
                    public void taskEndResult(SPerformLogin sbody) {
                        ISubject.getInstance().setModuleTypeFlag(sbody.getModuleTypeFlag());
                        getDefaultAccount(activity, true);
                    }
                }, new Fetch.IFetchErrorHandler() {
                    @Override
                    public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean isInquiry) {
                        BaseException.errorFromServer(LandingOneMobileActivity.this, soapShareBaseBean.getObHeader());
                    }

                    @Override
                    public void localError(SHENetErrorType errorType) {
                        Loading.cancelLoading();
                    }
                });
    }

    /**
     * Re-sends loginOTPBinding with the ids from findDeviceID and, on success, opens the e-wallet
     * top-up target. The given activity is the context for loading, the call and the error dialog,
     * so errors appear over it rather than over the landing.
     */
    final void navigateToEWalletModule(Activity activity) {
        Loading.showLoading(activity);

        findDeviceID();

        String response_login = JsonUtil.getLoginResponse(activity);
        Fetch.loginOTPBinding(activity, response_login, deviceId, deviceIdOld,
                SharedPreferencesUtil.isNewDeviceIdHandling(activity),
                new SimpleSoapResult<SPerformLogin>(activity) {
                    @Override
                    public void taskEndResult(SPerformLogin sbody) {
                        initDataCurrentUser(LandingOneMobileView.loginTo.EWALLET_TOPUP, activity);
                    }
                }, new Fetch.IFetchErrorHandler() {
                    @Override
                    public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean isInquiry) {
                        BaseException.errorFromServer(activity, soapShareBaseBean.getObHeader());
                    }

                    @Override
                    public void localError(SHENetErrorType errorType) {
                        Loading.cancelLoading();
                    }
                });
    }

    /**
     * Same steps as navigateToEWalletModule, ending at the TRANSFER target.
     */
    final void navigateToTransfer(Activity activity) {
        Loading.showLoading(activity);

        findDeviceID();

        String response_login = JsonUtil.getLoginResponse(activity);
        Fetch.loginOTPBinding(activity, response_login, deviceId, deviceIdOld,
                SharedPreferencesUtil.isNewDeviceIdHandling(activity),
                new SimpleSoapResult<SPerformLogin>(activity) {
                    @Override
                    public void taskEndResult(SPerformLogin sbody) {
                        initDataCurrentUser(LandingOneMobileView.loginTo.TRANSFER, activity);
                    }
                }, new Fetch.IFetchErrorHandler() {
                    @Override
                    public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean isInquiry) {
                        BaseException.errorFromServer(activity, soapShareBaseBean.getObHeader());
                    }

                    @Override
                    public void localError(SHENetErrorType errorType) {
                        Loading.cancelLoading();
                    }
                });
    }

    /**
     * Resets StaticDataApp.defaultAccount to an empty DefaultAccount so no earlier account
     * survives, then runs the QR blocking-module check: on success the normal default-account call
     * follows, on failure the pre-login variant; both report to checkDefaultAccountNo with the
     * same activity and goToFt.
     */
    private void getDefaultAccount(Activity activity, boolean goToFt) {
        Loading.showLoading(activity);
        Click.onlyOne(() -> LiteModeService.checkQRBlockingModule(LandingOneMobileActivity.this, LandingOneMobileActivity.this, (isSuccess, response) -> {
            StaticDataApp.defaultAccount = new DefaultAccount();

            if (isSuccess)
                LiteModeService.getDefaultAccount(LandingOneMobileActivity.this, StaticData.currentUser.getUserCode(), (isSuccessDefAcc, response1) -> checkDefaultAccountNo(activity, isSuccessDefAcc, goToFt));
            else
                LiteModeService.newPreLoginGetDefaultAccount(LandingOneMobileActivity.this, StaticData.currentUser.getUserCode(), LandingOneMobileActivity.this, (isSuccessDefAcc, response1) -> checkDefaultAccountNo(activity, isSuccessDefAcc, goToFt));
        }));
    }

    /**
     * Chooses the target from the lookup: success with an account number opens QR_PAY when goToFt
     * is set and nothing when it is not; success without a number, or any failure, opens
     * QR_PAY_NO_DEF_ACC. The passed activity is finished in every case. Example: a failed lookup
     * with goToFt true still goes to QR_PAY_NO_DEF_ACC.
     */
    private void checkDefaultAccountNo(Activity activity, boolean isSuccessLoadDefAcc, boolean goToFt) {
        if (isSuccessLoadDefAcc) {
            if (StaticDataApp.defaultAccount.getAccountNo() != null) {
                if (goToFt)
                    initDataCurrentUser(LandingOneMobileView.loginTo.QR_PAY, activity);
            } else {
                initDataCurrentUser(LandingOneMobileView.loginTo.QR_PAY_NO_DEF_ACC, activity);
            }
        } else {
            initDataCurrentUser(LandingOneMobileView.loginTo.QR_PAY_NO_DEF_ACC, activity);
        }

        activity.finish();
    }

    private void callButtonNotification() {
        landingView.getBtnNotification().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LandingOneMobileActivity.this, EAlertLandingNotificationActivity.class));
            }
        });
    }

    /**
     * Hides any open help popup so only one shows, then shows it with the stored user name. Its
     * unbind action builds a DeviceBinding from resolveDeviceId(false) and the current language
     * and runs the no-max-device unbind with this activity.
     */
    private void showPopUpNotYou() {
        PopUpHelpLanding.hide();
        PopUpHelpLanding.show(LandingOneMobileActivity.this, deviceDataDAO.findByParamCode("CUR_NAME"), new PopUpHelpLanding.UnbindInterface() {
            @Override
            public void UnBindDevice() {
                DeviceBinding deviceBinding = new DeviceBinding();
                deviceBinding.setDeviceId(resolveDeviceId(false));
                deviceBinding.setLang(getLanguage());
                UnBindDeviceProccessNoMaxDevice(deviceBinding, LandingOneMobileActivity.this);
            }
        });
    }

    /**
     * The language text, flag image and arrow all open the same picker; hiding before showing
     * keeps at most one popup on screen.
     */
    private void callButtonLanguage() {

        landingView.getBtnLanguageText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpSelectLanguage.hide();
                PopUpSelectLanguage.show(LandingOneMobileActivity.this);
            }
        });

        landingView.getIvLanguageImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpSelectLanguage.hide();
                PopUpSelectLanguage.show(LandingOneMobileActivity.this);
            }
        });

        landingView.getIvLanguageArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpSelectLanguage.hide();
                PopUpSelectLanguage.show(LandingOneMobileActivity.this);
            }
        });

    }

    /**
     * Login button: after the device-status and EOD checks, an unbound device logs in, binds by
     * SMS and is marked "NTB"; a bound one logs in and is marked "ETB". The module is set just
     * before the dashboard loads in both cases.
     */
    private void callButtonLogin() {
        landingView.getBtnLogin().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDeviceStatus(() -> {
                    if (isDeviceDataDAOCurNameEmpty()) {
                        loginONeMobile(new ILoginSuccess() {
                            @Override
                            public void onFinnish(Activity activity, boolean isSuccess, BaseResponse response) {
                                firstTimeLoginSMSToken(activity, new IFirstTimeLoginSMSTokenSuccess() {
                                    @Override
                                    public void onSuccess(Activity activity) {
                                        StaticData.currentModule.setModule("NTB");
                                        initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, activity);
                                    }
                                });
                            }
                        });
                    } else {
                        loginONeMobile(new ILoginSuccess() {
                            @Override
                            public void onFinnish(Activity activity, boolean isSuccess, BaseResponse response) {
                                StaticData.currentModule.setModule("ETB");
                                initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, activity);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Clean-up after a binding that failed or was cancelled: removes both the software-token
     * registration and this device's push registration.
     */
    private void unbindDeviceFailedLoginSMSToken(Activity activity) {
        SoftwareToken.unregister(activity);
        unbindPushNotificationNoMaxDevice(activity);
    }

    /**
     * Starts the SMS-code binding for the user that loginONeMobile has just put into
     * StaticData.currentUser; success reaches the given callback with the activity the binding
     * ended on.
     */
    final void firstTimeLoginSMSToken(Activity activity, IFirstTimeLoginSMSTokenSuccess success) {
        callNewLoginOTPBindingPage(activity, getLanguage(), getCallerActivity(success));
    }

    /**
     * Adapts the callback to the core library's CallerActivity: success is forwarded, failures are
     * routed by the response's error code, and cancel cleans up and closes the binding screen.
     */
    private CallerActivity getCallerActivity(IFirstTimeLoginSMSTokenSuccess success) {
        return new CallerActivity() {
            @Override
            public void onSuccess(Activity activity, BaseResponse response) {
                success.onSuccess(activity);
            }

            @Override
            public void onFailure(Activity activity, BaseResponse response) {
                // Error codes are compared case-insensitively. PENDING caches the device id as a
                // successful login would and opens the pending screen, with the error description
                // shown as the device model.
                if (response.getResponseBody().getErrorCode().equalsIgnoreCase("PENDING")) {
                    storeDeviceIdCacheLoginSuccess();
                    Intent intent = new Intent(activity, BindingPendingActivity.class);
                    intent.putExtra("KEY_DATA_DEVICE_MODEL", response.getResponseBody().getErrorDesc());
                    startActivity(intent);
                } else if (response.getResponseBody().getErrorCode().equalsIgnoreCase("MIB.0000176")) {
                    // MIB.0000176 shows the max-device dialog; confirming it removes this device's
                    // token and push registrations.
                    DialogUtil.showBindingDialog(activity,
                            toTranslate(R.string.one_mobile_approval_dialog_max_device_title),
                            "",
                            toTranslate(R.string.one_mobile_approval_dialog_max_device_description),
                            "", getLanguage(),
                            R.drawable.ic_device_binding, new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    dialog.dismiss();
                                    unbindDeviceFailedLoginSMSToken(activity);
                                }
                            });
                } else if (response.getResponseBody().getErrorCode().equalsIgnoreCase("omni.001")) {
                    // omni.001 lists the user's bound devices from the response; deleting one
                    // unbinds that chosen device and passes success on, so the binding can go on
                    // after the removal. Closing or dismissing only dismisses the popup.
                    PopUpDeviceBinding.show(activity, response.getResponseBody().getUser().getListOfDeviceData(),
                            new PopUpDeviceBinding.PopUpDeviceBindingListener() {
                                @Override
                                public void onClose(PopupWindow popdown) {
                                    popdown.dismiss();
                                }

                                @Override
                                public void onDismiss(PopupWindow popdown) {
                                    popdown.dismiss();
                                }

                                @Override
                                public void onDelete(PopupWindow popdown, com.lib.ocbcnispcore.model.DeviceBinding deviceBinding) {
                                    popdown.dismiss();
                                    // Converted from the core library's DeviceBinding to the app's
                                    // own, keeping only the id and adding the current language.
                                    DeviceBinding deviceBindingApp = new DeviceBinding();
                                    deviceBindingApp.setDeviceId(deviceBinding.getDeviceId());
                                    deviceBindingApp.setLang(getLanguage());
                                    UnBindDeviceProccessWithMaxDevice(deviceBindingApp, activity, success);
                                }
                            });
                } else if (response.getResponseBody().getErrorCode().equalsIgnoreCase("omni.002") ||
                        response.getResponseBody().getErrorCode().equalsIgnoreCase("omni.00032")) {
                    // omni.002 and omni.00032 show the server's message and remove this device's
                    // registrations when it is closed.
                    DialogUtil.showDialog(activity, response.getResponseBody().getErrorDesc(),
                            getLanguage(), new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    dialog.dismiss();
                                    unbindDeviceFailedLoginSMSToken(activity);
                                }
                            });
                } else if (response.getResponseBody().getErrorCode().equalsIgnoreCase("omni.00025") ||
                        response.getResponseBody().getErrorCode().equalsIgnoreCase("omni.00029")) {
                    // omni.00025 and omni.00029 show the message only; the registrations are kept.
                    DialogUtil.showDialog(activity, response.getResponseBody().getErrorDesc(),
                            getLanguage(), new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog1) {
                                    dialog1.dismiss();
                                }
                            });
                } else if (response.getResponseBody().getErrorCode().equalsIgnoreCase("omni.00025")) {
                    DialogUtil.showDialog(activity, response.getResponseBody().getErrorDesc(),
                            getLanguage(), new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    // Any other code shows the server's message, then runs the same clean-up as a
                    // failed binding.
                    DialogUtil.showDialog(activity, response.getResponseBody().getErrorDesc(),
                            getLanguage(), new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    dialog.dismiss();
                                    unbindDeviceFailedLoginSMSToken(activity);
                                }
                            });
                }
            }

            @Override
            public void onCancel(Activity activity) {
                // Cancel removes the device registrations, resets the login state and closes the
                // screen the user cancelled on.
                unbindDeviceFailedLoginSMSToken(activity);
                resetLoginONeMobile();
                activity.finish();
            }
        };
    }

    /**
     * Registers the caller and activity with ONeMobile before any screen starts, sets the locale
     * and requests a binding ("REQUEST") for the current user. A bound device on Android 9 or
     * later goes to the pending screen or the dashboard; otherwise the verification-code screen
     * opens with the returned reference number.
     */
    private void callNewLoginOTPBindingPage(Activity activity, String _language, CallerActivity caller) {
        ONeMobile.setCallerActivity(caller);
        ONeMobile.setActivity(activity);

        // init language
        LocaleHelper.setLocale(activity, _language);

        // Read from StaticData.currentUser, which a completed login must have filled before this
        // runs.
        String userFuid = StaticData.currentUser.getUserFuid();
        String cif = StaticData.currentUser.getCif();

        ISubject.getInstance().setiDeviceInfo(new SHDeviceInfo(activity));
        ISubject.getInstance().setLanguage(LocaleHelper.getLanguage(activity));
        Loading.showLoading(activity);

        String newDeviceId;
        String oldDeviceId;
        // From Android 10 (Q) only the new id is sent and the old one is empty; before that the
        // stored id goes as the old one alongside the new one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            newDeviceId = DeviceData.getDeviceIdNew(this);
            oldDeviceId = "";
        } else {
            oldDeviceId = SharedPreferencesUtil.deviceId(this);
            newDeviceId = DeviceData.getDeviceIdNew(this);
        }

        // The ids are assigned in branches and so are not effectively final; these copies let the
        // anonymous callback below capture them.
        String newDeviceIdCopy = newDeviceId, oldDeviceIdCopy = oldDeviceId;

        Fetch.omniLoginBinding(activity,
                "REQUEST", "", newDeviceId, oldDeviceId, userFuid, "", "", "", "",
                DeviceData.DEVICE_OS,
                "Android",
                true,
                new SimpleSoapResult<SOmniLoginBinding>(activity) {
                    @Override
                    public void taskEndResult(SOmniLoginBinding sbody) {
                        Loading.cancelLoading();
                        // Bound on Android 9 (P) or later: a PENDING status looks up the first
                        // PRIMARY device's model for the pending screen, and any other status, or
                        // none, opens the dashboard. Example: status "PENDING" with devices
                        // [SECONDARY A, PRIMARY B] shows B's model.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && sbody.binded()) {
                            SharedPreferencesUtil.deviceId(LandingOneMobileActivity.this);

                            if (sbody.getDeviceStatus() != null) {
                                if (sbody.getDeviceStatus().equalsIgnoreCase("PENDING")) {
                                    String phoneModel = "";
                                    // No device list, or no PRIMARY entry, leaves the model empty
                                    // on the pending screen.
                                    if (sbody.getBindedDevices() != null) {
                                        for (SBindedDevices bindedDeviceItem : sbody.getBindedDevices()) {
                                            if (bindedDeviceItem.getDeviceLevel().equalsIgnoreCase("PRIMARY")) {
                                                phoneModel = bindedDeviceItem.getDevModel();
                                                break;
                                            }
                                        }
                                    }

                                    goToPendingApproval(phoneModel);
                                } else {
                                    initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, activity);
                                    return;
                                }
                            } else {
                                initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, activity);
                                return;
                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            Intent intent = new Intent(LandingOneMobileActivity.this, VerificationCodeActivity.class);
                            intent.putExtra("OTP_USER_ID", userFuid);
                            intent.putExtra("OTP_REF_NO", sbody.getRefNo());
                            intent.putExtra("OTP_DEVICE_ID_OLD", "");
                            intent.putExtra("OTP_DEVICE_ID", newDeviceIdCopy);
                            intent.putExtra("OTP_CIF_ID", cif);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(LandingOneMobileActivity.this, VerificationCodeActivity.class);
                            intent.putExtra("OTP_USER_ID", userFuid);
                            intent.putExtra("OTP_REF_NO", sbody.getRefNo());
                            intent.putExtra("OTP_DEVICE_ID_OLD", oldDeviceIdCopy);
                            intent.putExtra("OTP_DEVICE_ID", newDeviceIdCopy);
                            intent.putExtra("OTP_CIF_ID", cif);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public boolean isSkipError() {
                        return true;
                    }
                },
                new Fetch.IFetchErrorHandler() {
                    @Override
                    public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean isInquiry) {
                        Loading.cancelLoading();
                        // omni.06005, omni.00032 and omni.06009 (exact, case-sensitive match) show
                        // the server's message and remove the device registrations when it is
                        // closed; other statuses get BaseException's display.
                        if (soapShareBaseBean.getObHeader().getStatusCode().equals("omni.06005") ||
                                soapShareBaseBean.getObHeader().getStatusCode().equals("omni.00032")
                                || soapShareBaseBean.getObHeader().getStatusCode().equals("omni.06009")) {
                            DialogUtil.showDialog(activity, soapShareBaseBean.getObHeader().getStatusMessage(),
                                    getLanguage(), new ONeDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull ONeDialog dialog) {
                                            dialog.dismiss();
                                            unbindDeviceFailedLoginSMSToken(activity);
                                        }
                                    });
                        } else
                            BaseException.errorFromServer(activity, soapShareBaseBean.getObHeader());
                    }

                    @Override
                    public void localError(SHENetErrorType errorType) {
                    }
                });
    }

    /**
     * Sends the same binding request as callNewLoginOTPBindingPage, but a bound device on Android
     * 9 or later always goes to the dashboard without a pending check, every other case goes
     * through passToMB2, and a local error also removes the loading indicator.
     */
    private void callLoginOTPBindingPage(Activity activity, String _language, CallerActivity caller) {
        ONeMobile.setCallerActivity(caller);
        ONeMobile.setActivity(activity);

        // init language
        LocaleHelper.setLocale(activity, _language);

        String userFuid = StaticData.currentUser.getUserFuid();
        String cif = StaticData.currentUser.getCif();

        ISubject.getInstance().setiDeviceInfo(new SHDeviceInfo(activity));
        ISubject.getInstance().setLanguage(LocaleHelper.getLanguage(activity));
        Loading.showLoading(activity);

        String newDeviceId;
        String oldDeviceId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            newDeviceId = DeviceData.getDeviceIdNew(this);
            oldDeviceId = "";
        } else {
            oldDeviceId = SharedPreferencesUtil.deviceId(this);
            newDeviceId = DeviceData.getDeviceIdNew(this);
        }

        String newDeviceIdCopy = newDeviceId, oldDeviceIdCopy = oldDeviceId;

        Fetch.omniLoginBinding(activity,
                "REQUEST", "", newDeviceId, oldDeviceId, userFuid, "", "", "", "",
                DeviceData.DEVICE_OS,
                "Android",
                true,
                new SimpleSoapResult<SOmniLoginBinding>(activity) {
                    @Override
                    public void taskEndResult(SOmniLoginBinding sbody) {
                        Loading.cancelLoading();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && sbody.binded()) {
                            SharedPreferencesUtil.deviceId(LandingOneMobileActivity.this);
                            initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, activity);
                        } else {
                            passToMB2(userFuid, sbody.getRefNo(), newDeviceIdCopy, oldDeviceIdCopy, cif);
                        }
                    }

                    @Override
                    public boolean isSkipError() {
                        return true;
                    }
                },
                new Fetch.IFetchErrorHandler() {
                    @Override
                    public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean isInquiry) {
                        Loading.cancelLoading();
                        if (soapShareBaseBean.getObHeader().getStatusCode().equals("omni.06005") ||
                                soapShareBaseBean.getObHeader().getStatusCode().equals("omni.00032")
                                || soapShareBaseBean.getObHeader().getStatusCode().equals("omni.06009")) {
                            DialogUtil.showDialog(activity, soapShareBaseBean.getObHeader().getStatusMessage(),
                                    getLanguage(), new ONeDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull ONeDialog dialog) {
                                            dialog.dismiss();
                                            unbindDeviceFailedLoginSMSToken(activity);
                                        }
                                    });
                        } else
                            BaseException.errorFromServer(activity, soapShareBaseBean.getObHeader());
                    }

                    @Override
                    public void localError(SHENetErrorType errorType) {
                        Loading.cancelLoading();
                    }
                });
    }

    /**
     * Opens the login-binding OTP screen; from Android 10 the old-id extra is empty, below that
     * the given old id is passed, matching the verification path.
     */
    private void passToMB2(String userFuid, String refNo, String deviceId, String deviceIdOld, String cif) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(this, LoginBindingOTPActivity.class);
            intent.putExtra("USERID", userFuid);
            intent.putExtra("REFNO", refNo);
            intent.putExtra("DEVICEIDOLD", "");
            intent.putExtra("DEVICEID", deviceId);
            intent.putExtra("CIFID", cif);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginBindingOTPActivity.class);
            intent.putExtra("USERID", userFuid);
            intent.putExtra("REFNO", refNo);
            intent.putExtra("DEVICEIDOLD", deviceIdOld);
            intent.putExtra("DEVICEID", deviceId);
            intent.putExtra("CIFID", cif);
            startActivity(intent);
        }
    }

    /**
     * This login path sets the module to "ETB Bind" and, after the status and EOD checks, never
     * adds the SMS step, whatever user name is stored.
     */
    private void callButtonLoginByPass() {
        landingView.getBtnLoginByPass().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDeviceStatus(new IEodHandler() {
                    @Override
                    public void onIsNotEod() {
                        new AppsFlyer(LandingOneMobileActivity.this).setAppsFlyerEvent("Login");
                        Click.onlyOne(new Click.ClickListener() {
                            @Override
                            public void process() {
                                StaticData.currentModule.setModule("ETB Bind");
                                loginONeMobile(new ILoginSuccess() {
                                    @Override
                                    public void onFinnish(Activity activity, boolean isSuccess, BaseResponse response) {
                                        initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, activity);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Each box opens its own job (AppBox.getAppBox's codes): the login first (an unbound device is
     * bound with the SMS code), then the box's screen; an activated soft token opens its screens
     * without a login, More shows the other boxes.
     */
    private void initAppBox() {
        AppBoxAdapter appBoxAdapter = new AppBoxAdapter(LandingOneMobileActivity.this, AppBox.getAppBox(LandingOneMobileActivity.this));
        landingView.getGvAppBox().setAdapter(appBoxAdapter);
        landingView.getGvAppBox().setSelector(R.drawable.landing_gridview_ripple);
        landingView.getGvAppBox().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped box's code string is mapped to an AppBoxCode; codes without a case
                // here do nothing on tap.
                switch (AppBox.AppBoxCode.fromString(((AppBox) adapterView.getItemAtPosition(position)).cdAppBox)) {
                    case QR_PAY:
                        // QR pay runs getDefaultAccount with goToFt true, which ends in QR_PAY or
                        // QR_PAY_NO_DEF_ACC.
                        loginThen(activity -> getDefaultAccount(activity, true));
                        break;
                    case TRANSFER:
                        loginThen(activity -> navigateToTransfer(activity));
                        break;
                    case EWALLET_TOPUP:
                        loginThen(activity -> navigateToEWalletModule(activity));
                        break;
                    case GOCASH:
                        loginThen(activity -> initDataCurrentUser(LandingOneMobileView.loginTo.GOCASH, activity));
                        break;
                    case SOFTTOKEN:
                        // An activated token needs no login: the static caller interface is
                        // cleared so the token screen starts without one, and the landing stays
                        // below it.
                        if (SoftwareTokenUtils.isActivated(LandingOneMobileActivity.this)) {
                            SoftwareTokenUtils.methoDCallerInterface = null;
                            startActivity(new Intent(LandingOneMobileActivity.this, MainActivity.class));
                        } else loginThen(activity -> initDataCurrentUser(LandingOneMobileView.loginTo.SOFTWARETOKEN, activity));
                        break;
                    case MORE:
                        // Passes pointSeru() as the popup's login action and this activity as its
                        // callback.
                        PopUpMoreAppBox.show(LandingOneMobileActivity.this, pointSeru(), LandingOneMobileActivity.this);
                        break;
                }
            }
        });
    }

    /** A box's job after the login; on a device without a user, after the SMS code that binds it. */
    private void loginThen(IFirstTimeLoginSMSTokenSuccess job) {
        // Read at tap time, before the status check and the login run, and captured by the lambda;
        // the job then gets the SMS screen on an unbound device and the login screen otherwise.
        boolean unbound = isDeviceDataDAOCurNameEmpty();
        checkDeviceStatus(() -> Click.onlyOne(() -> loginONeMobile((activity, isSuccess, response) -> {
            if (unbound) firstTimeLoginSMSToken(activity, job);
            else job.onSuccess(activity);
        })));
    }

    /**
     * Marks initialisation done and shows one of two layouts from CUR_NAME: empty shows the
     * active-login block, the unbound-account block and a generic welcome; a stored name shows the
     * login-only block, the bound block and a welcome back with that name. onResume calls it again
     * unless a registration request or relaunch listener takes over, so a name stored during
     * binding changes the layout on return.
     */
    private void prepareDataContent() {
        StaticDataApp.isFinishInit = true;
        String userName = deviceDataDAO.findByParamCode("CUR_NAME");
        if (userName.isEmpty() || userName == null || userName.equals("")) {
            landingView.getLlActiveLogin().setVisibility(View.VISIBLE);
            landingView.getLlLoginOnly().setVisibility(View.GONE);
            // The fast-transfer button, notification button and web help stay hidden in both
            // layouts; the fingerprint block is hidden only in the bound one.
            landingView.getBtnFastTransfer().setVisibility(View.GONE);
            landingView.getBtnNotification().setVisibility(View.GONE);
            landingView.getLlAccountUnBinded().setVisibility(View.VISIBLE);
            landingView.getLlAccountBinded().setVisibility(View.GONE);
            landingView.getTvWelcomeBack().setText(getResources().getString(R.string.welcome_to));
            landingView.getTvDisplayName().setText(getResources().getString(R.string.one_mobile));
            landingView.getBtnHelpWv().setVisibility(View.GONE);
        } else {

            landingView.getLlActiveLogin().setVisibility(View.GONE);
            landingView.getLlLoginOnly().setVisibility(View.VISIBLE);
            landingView.getBtnFastTransfer().setVisibility(View.GONE);
            landingView.getLlUserFingerprint().setVisibility(View.GONE);
            landingView.getBtnNotification().setVisibility(View.GONE);
            landingView.getLlAccountUnBinded().setVisibility(View.GONE);
            landingView.getLlAccountBinded().setVisibility(View.VISIBLE);
            landingView.getTvWelcomeBack().setText(getResources().getString(R.string.welcome_back));
            landingView.getTvDisplayName().setText(userName);
            landingView.getBtnHelpWv().setVisibility(View.GONE);
        }
    }

    /**
     * "EN" in any letter case selects the English flag and label; any other language, "IN"
     * included, selects the Indonesian ones.
     */
    private void setLanguageContent(String language) {
        if (language.equalsIgnoreCase("EN")) {
            landingView.getIvLanguageImage().setImageResource(R.drawable.flag_gbp);
            landingView.getBtnLanguageText().setText(toTranslate(R.string.english));
        } else {
            landingView.getIvLanguageImage().setImageResource(R.drawable.flag_idr);
            landingView.getBtnLanguageText().setText(R.string.indonesian);
        }
    }

    /**
     * Re-applies the stored locale and reloads the button and label texts; the flag and language
     * label set by setLanguageContent are left as they are.
     */
    @Override
    public void onLanguage() {
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this));
        landingView.getTvNotYou().setText(getResources().getString(R.string.not_you));
        landingView.getBtnHelp().setText(getResources().getString(R.string.change_user));
        landingView.getTvNeedHelp().setText(getResources().getString(R.string.one_mobile_landing_need_help));
        landingView.getBtnLearn().setText(getResources().getString(R.string.one_mobile_landing_learn));
        landingView.getBtnAccountOnBoarding().setText(getResources().getString(R.string.new_user_login));
        landingView.getBtnLogin().setText(getResources().getString(R.string.existing_user_login));
        landingView.getBtnLoginByPass().setText(getResources().getString(R.string.login));
    }

    @Override
    public int setLayout() {
        return R.layout.onemobile_landing;
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back leaves the app instead of a previous screen: on Lollipop and later the whole task
        // is finished and removed from recents, on older versions every activity of the affinity
        // is finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finishAffinity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is offered to both parsers, onboarding first, then registration; each
        // returns its own status, and a result meant for neither falls to their default cases.
        CallOnBoarding.TypeStatus typeCallAOB = CallOnBoarding.onActivityResult(requestCode, resultCode, data);
        switch (typeCallAOB) {
            case LOGOUT:
                // LOGOUT restarts from InitialisationActivity in a cleared task and finishes this
                // screen.
                startActivity(new Intent(this, InitialisationActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;

            case REG_NOW:
                // The registration module receives "ID" for the app's "IN" language and "EN" for
                // any other.
                CallRegistration.goModule(this, getLanguage().equalsIgnoreCase("IN") ? "ID" : "EN");
                break;

            case LOGIN_ACK:
                // LOGIN_ACK always adds the SMS binding, whatever user name is stored; LOGIN_KTP
                // below logs in straight to the dashboard.
                loginONeMobile(new ILoginSuccess() {
                    @Override
                    public void onFinnish(Activity activity, boolean isSuccess, BaseResponse response) {
                        firstTimeLoginSMSToken(activity, new IFirstTimeLoginSMSTokenSuccess() {
                            @Override
                            public void onSuccess(Activity activity) {
                                initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, activity);
                            }
                        });
                    }
                });

                break;

            case LOGIN_KTP:
                loginONeMobile(new ILoginSuccess() {
                    @Override
                    public void onFinnish(Activity activity, boolean isSuccess, BaseResponse response) {
                        initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, activity);
                    }
                });

                break;

            default:
                break;

        }

        CallRegistration.TypeStatus typeCallRegister = CallRegistration.onActivityResult(requestCode, resultCode, data);
        switch (typeCallRegister) {
            case LOGOUT:
                startActivity(new Intent(this, InitialisationActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;

            case LOGIN:
                // registered: the new user logs in with the new user id and passcode, this device bound
                loginONeMobile((activity, isSuccess, response) -> firstTimeLoginSMSToken(activity, activity1 -> initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, activity1)));
                break;

            // Same effect as the onboarding button, reached from the registration module's result.
            case BOARDING:
                StaticDataApp.isFromAOB = true;
                new AppsFlyer(this).setAppsFlyerEvent("Register_ApplyNow_Start");
                startActivity(new Intent(this, LandingCreatePlanActivity.class));
                break;

            default:
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request 115: a granted first permission opens the locator; a denial or an empty
            // result shows a short toast. Other request codes go to the base class.
            case 115:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(this, LocatorInitActivity.class));
                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A pending registration request first sets the caller that receives the new user's login,
        // then opens the module with the saved language; both request values are cleared
        // afterwards so the module opens only once.
        if (StaticDataApp.isGoToRegister) {
            ONeMobile.setCallerActivity(new CallerActivity() {
                @Override
                public void onSuccess(Activity activity, BaseResponse response) {
                    Loading.showLoading(activity);
                    // The analytics user name and the marketing contact key are set only for a
                    // non-fingerprint login, and the contact key only with a non-empty user id.
                    if (!StaticData.isFingerprintLogin) {
                        new AppsFlyer(LandingOneMobileActivity.this).setAppsFlyerUserName(StaticData.currentUser.getUserId(), "Login_Success");

                        if (StaticData.currentUser.getUserId() != null && !StaticData.currentUser.getUserId().isEmpty()) {
                            MarketingCloudSdk.requestSdk(
                                    sdk -> {
                                        sdk.getRegistrationManager().edit().setContactKey(StaticData.currentUser.getUserId()).commit();
                                    }
                            );
                        }
                    }
                    firstTimeLoginSMSToken(activity, new IFirstTimeLoginSMSTokenSuccess() {
                        @Override
                        public void onSuccess(Activity activity) {
                            // The ack screen's button is wired through this static listener; it
                            // opens the dashboard with the binding screen as context.
                            StaticData.btnRegister = new View.OnClickListener() {
                                public void onClick(View v) {
                                    initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, activity);
                                }
                            };
                            startActivity(new Intent(activity, AckActivity.class));
                        }
                    });

                }

                @Override
                public void onFailure(Activity activity, BaseResponse response) {
                    loginErrorHandler(activity, response);
                }

                @Override
                public void onCancel(Activity activity) {
                }
            });
            // the revamped screens, which hand the new user's login to the caller set above
            CallRegistration.goModule(this, StaticDataApp.registerLang, true);
            StaticDataApp.isGoToRegister = false;
            StaticDataApp.registerLang = "";
        } else {
            // Without a registration request, a pending relaunch listener runs in place of the
            // refresh; otherwise the layout is rebuilt from the stored user name.
            if (StaticData.relaunchAppListener != null) StaticData.relaunchAppListener.onClick(null);
            else prepareDataContent();
        }
    }

    /**
     * Same chain as the login button without the module marking: device status and EOD checks,
     * login, SMS binding when no user is stored, dashboard.
     */
    @Override
    public void vdcActivity() {
        checkDeviceStatus(() -> {
            if (isDeviceDataDAOCurNameEmpty())
                loginONeMobile(new ILoginSuccess() {
                    @Override
                    public void onFinnish(Activity activity, boolean isSuccess, BaseResponse response) {
                        firstTimeLoginSMSToken(activity, new IFirstTimeLoginSMSTokenSuccess() {
                            @Override
                            public void onSuccess(Activity activity) {
                                initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, activity);
                            }
                        });
                    }
                });
            else loginONeMobile(new ILoginSuccess() {
                @Override
                public void onFinnish(Activity activity, boolean isSuccess, BaseResponse response) {
                    initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, activity);
                }
            });
        });
    }

    /**
     * Second stage of continue: loads the intro page and the step-2 data, then scans the visited
     * pages. A visited tenure page means the installment figures are recomputed first; otherwise
     * everything is stored in ISubject without calculator or terms data and the dashboard opens in
     * PAL cache mode. Example: ["PAL_INTROACTIVITY", "PAL_TENUREACTIVITY"] sets only
     * isChooseTenure, so palInstallmentCalculator runs and stores without terms.
     */
    private void fetchIntroPALStep2(palConfirmationBean masterBean, ArrayList<SubBeanImageUuidList> imageUuidList, String pageCache, ArrayList<String> pageCacheList) {
        com.norlanix.brivevex.mbanking2.util.Loading.showLoading(LandingOneMobileActivity.this);
        new SetupWS().retrieveIntroPagePALoan(BaseTopbarActivity.ModuleEnum.PRE_APPROVE_LOAN.getValue(),
                new SimpleSoapResult<SGetStartIntro>(LandingOneMobileActivity.this) {

                    @Override
                    public void taskEndResult(SGetStartIntro inquiry) {
                        new SetupWS().palStep2(new SimpleSoapResult<SPALStep2>(LandingOneMobileActivity.this) {
                            @Override
                            public void taskEndResult(final SPALStep2 spalStep2) {
                                boolean isChooseTenure = false;
                                boolean isTermsAndConditions = false;

                                // Page names are matched case-insensitively anywhere in the list,
                                // so their order and any duplicates do not change the result.
                                for (int i = 0; i < pageCacheList.size(); i++) {
                                    if (pageCacheList.get(i).equalsIgnoreCase("PAL_TENUREACTIVITY")) {
                                        isChooseTenure = true;
                                    }
                                    if (pageCacheList.get(i).equalsIgnoreCase("PAL_TERMS_CONDITIONACTIVITY")) {
                                        isTermsAndConditions = true;
                                    }
                                }

                                if (isChooseTenure)
                                    palInstallmentCalculator(masterBean, imageUuidList, pageCache, pageCacheList, spalStep2, isTermsAndConditions);
                                else {
                                    com.norlanix.brivevex.mbanking2.util.Loading.cancelLoading();

                                    // The same set of ISubject values is written at each of the
                                    // three ends of the continue path, with calculator and terms
                                    // filled only where they were fetched; goToPALCache is true
                                    // here and false on the start-over path.
                                    ISubject.getInstance().setPALQUICKACCESS(true);
                                    ISubject.getInstance().setGoToPALCache(true);
                                    ISubject.getInstance().setMpalConfirmationBean(masterBean);
                                    ISubject.getInstance().setImageUuidList(imageUuidList);
                                    ISubject.getInstance().setPageCache(pageCache);
                                    ISubject.getInstance().setPageCacheList(pageCacheList);
                                    ISubject.getInstance().setSpalStep2(spalStep2);
                                    ISubject.getInstance().setSpalInstallmentCalculatorWS(null);
                                    ISubject.getInstance().setsPALonaTnCWS(null);

                                    initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, LandingOneMobileActivity.this);
                                }
                            }
                        });
                    }
                }
        );
    }

    /**
     * Recomputes installments for the cached plafon and insurance choice, then copies the figures
     * of the rate whose tenor key equals the saved tenor (ignoring case) into the cached bean.
     * With a null tenor or no matching rate the bean keeps its cached figures; with several
     * matches the last one wins.
     */
    private void palInstallmentCalculator(palConfirmationBean masterBean, ArrayList<SubBeanImageUuidList> imageUuidList, String pageCache, ArrayList<String> pageCacheList, SPALStep2 spalStep2, boolean isTermsAndConditions) {
        com.norlanix.brivevex.mbanking2.util.Loading.showLoading(LandingOneMobileActivity.this);
        new SetupWS().palInstallmentCalculator(
                masterBean.getSubBeanKprAdditionalInformation().getPlafonRequested(),
                masterBean.getSubBeanKprAdditionalInformation().isWithInsurance(),
                new SimpleSoapResult<SPALInstallmentCalculator>(LandingOneMobileActivity.this) {
                    @Override
                    public void taskEndResult(SPALInstallmentCalculator body) {
                        for (int i = 0; i < body.getRates().size(); i++) {
                            if (masterBean.getSubBeanKprAdditionalInformation().getTenor() != null && masterBean.getSubBeanKprAdditionalInformation().getTenor().equalsIgnoreCase(body.getRates().get(i).getTenor().getKey())) {
                                masterBean.getSubBeanKprAdditionalInformation().setMonthlyInstallment(body.getRates().get(i).getMonthlyInstallment());
                                masterBean.getSubBeanKprAdditionalInformation().setTenorValue(body.getRates().get(i).getTenor().getValue());
                                masterBean.getSubBeanKprAdditionalInformation().setDisbursementFee(body.getRates().get(i).getDisbursementFee());
                                masterBean.getSubBeanKprAdditionalInformation().setInsuranceFee(body.getRates().get(i).getInsuranceFee());
                                masterBean.getSubBeanKprAdditionalInformation().setInterestRate(body.getRates().get(i).getInterestRate());
                                masterBean.getSubBeanKprAdditionalInformation().setProvisionFee(body.getRates().get(i).getProvisionFee());
                                masterBean.getSubBeanKprAdditionalInformation().setTotalDisbursed(body.getRates().get(i).getTotalDisbursed());
                                masterBean.getSubBeanKprAdditionalInformation().setTotalNewPlafond(body.getRates().get(i).getTotalNewPlafond());
                            }
                        }

                        // A visited terms page fetches the terms too before storing; otherwise the
                        // data is stored now with this calculator result and no terms.
                        if (isTermsAndConditions)
                            retrieveTnC(masterBean, imageUuidList, pageCache, pageCacheList, spalStep2, body);
                        else {
                            com.norlanix.brivevex.mbanking2.util.Loading.cancelLoading();

                            ISubject.getInstance().setPALQUICKACCESS(true);
                            ISubject.getInstance().setGoToPALCache(true);
                            ISubject.getInstance().setMpalConfirmationBean(masterBean);
                            ISubject.getInstance().setImageUuidList(imageUuidList);
                            ISubject.getInstance().setPageCache(pageCache);
                            ISubject.getInstance().setPageCacheList(pageCacheList);
                            ISubject.getInstance().setSpalStep2(spalStep2);
                            ISubject.getInstance().setSpalInstallmentCalculatorWS(body);
                            ISubject.getInstance().setsPALonaTnCWS(null);

                            initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, LandingOneMobileActivity.this);
                        }
                    }
                }
        );
    }

    /**
     * Last step when both the tenure and the terms pages were visited: stores everything, both
     * fetched results included, and opens the dashboard.
     */
    private void retrieveTnC(palConfirmationBean masterBean, ArrayList<SubBeanImageUuidList> imageUuidList, String pageCache, ArrayList<String> pageCacheList, SPALStep2 spalStep2, SPALInstallmentCalculator installmentCalculator) {
        com.norlanix.brivevex.mbanking2.util.Loading.showLoading(LandingOneMobileActivity.this);
        new SetupWS().retrieveTnC("PAL", new SimpleSoapResult<SPALonaTnC>(LandingOneMobileActivity.this) {

            @Override
            public void taskEndResult(SPALonaTnC body_tnc) {
                com.norlanix.brivevex.mbanking2.util.Loading.cancelLoading();

                ISubject.getInstance().setPALQUICKACCESS(true);
                ISubject.getInstance().setGoToPALCache(true);
                ISubject.getInstance().setMpalConfirmationBean(masterBean);
                ISubject.getInstance().setImageUuidList(imageUuidList);
                ISubject.getInstance().setPageCache(pageCache);
                ISubject.getInstance().setPageCacheList(pageCacheList);
                ISubject.getInstance().setSpalStep2(spalStep2);
                ISubject.getInstance().setSpalInstallmentCalculatorWS(installmentCalculator);
                ISubject.getInstance().setsPALonaTnCWS(body_tnc);

                initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, LandingOneMobileActivity.this);

            }
        });
    }

    /**
     * Starts one screen per page name, in list order, each with the same extras; later screens sit
     * on top, so the last listed page is the one shown. Unknown names are skipped. Example:
     * ["PAL_INTROACTIVITY", "PAL_PLAFONDACTIVITY"] starts LandingMBActivity, the get-started
     * screen and then the plafon screen.
     */
    private void autoNavigate(Context mContext, palConfirmationBean masterBean, ArrayList<SubBeanImageUuidList> imageUuidList, String pageCache, ArrayList<String> pageCacheList, SPALStep2 spalStep2, SPALInstallmentCalculator installmentCalculator, SPALonaTnC body_tnc) {
        for (int i = 0; i < pageCacheList.size(); i++) {
            switch (pageCacheList.get(i)) {
                case "PAL_INTROACTIVITY":
                    // Only the intro page first opens LandingMBActivity in its PAL mode, below the
                    // get-started screen.
                    Intent acc = new Intent(mContext, LandingMBActivity.class);
                    acc.putExtra("key_account_data_passing_bean", AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModulePAL));
                    startActivity(acc);

                    Intent intent_getstart = new Intent(mContext, PALoanGetStartActivity.class);
                    intent_getstart.putExtra("PAL_CONFIRMATION_BEAN", masterBean);
                    // Optional extras (image list, installment calculator, terms) are added only
                    // when present; the page list travels under the PAL_IMAGEUUIDLJSON key.
                    if (imageUuidList != null) intent_getstart.putExtra("PAL_IMAGEUUIDLIST", imageUuidList);

                    intent_getstart.putExtra("PAL_PAGECACHE", pageCache);
                    intent_getstart.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intent_getstart.putExtra("PAL_STEP_2", spalStep2);
                    if (installmentCalculator != null)
                        intent_getstart.putExtra("key pla choose tenure", installmentCalculator);
                    if (body_tnc != null) intent_getstart.putExtra("KEY_PAL_TNC_WS_DATA", body_tnc);

                    startActivity(intent_getstart);

                    break;

                case "PAL_PLAFONDACTIVITY":
                    Intent intent_plafond = new Intent(mContext, PALoanPlafonNeededActivity.class);
                    intent_plafond.putExtra("PAL_CONFIRMATION_BEAN", masterBean);
                    if (imageUuidList != null) intent_plafond.putExtra("PAL_IMAGEUUIDLIST", imageUuidList);

                    intent_plafond.putExtra("PAL_PAGECACHE", pageCache);
                    intent_plafond.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intent_plafond.putExtra("PAL_STEP_2", spalStep2);
                    if (installmentCalculator != null)
                        intent_plafond.putExtra("key pla choose tenure", installmentCalculator);
                    if (body_tnc != null) intent_plafond.putExtra("KEY_PAL_TNC_WS_DATA", body_tnc);

                    startActivity(intent_plafond);

                    break;

                case "PAL_TENUREACTIVITY":
                    Intent intent_tenure = new Intent(mContext, PALoanChooseTenureActivity.class);
                    intent_tenure.putExtra("PAL_CONFIRMATION_BEAN", masterBean);
                    if (imageUuidList != null) intent_tenure.putExtra("PAL_IMAGEUUIDLIST", imageUuidList);

                    intent_tenure.putExtra("PAL_PAGECACHE", pageCache);
                    intent_tenure.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intent_tenure.putExtra("PAL_STEP_2", spalStep2);
                    if (installmentCalculator != null)
                        intent_tenure.putExtra("key pla choose tenure", installmentCalculator);
                    if (body_tnc != null) intent_tenure.putExtra("KEY_PAL_TNC_WS_DATA", body_tnc);

                    startActivity(intent_tenure);

                    break;

                case "PAL_ADDINFOACTIVITY":
                    Intent intent_addinfo = new Intent(mContext, PALoanAddInfoActivity.class);
                    intent_addinfo.putExtra("PAL_CONFIRMATION_BEAN", masterBean);
                    if (imageUuidList != null) intent_addinfo.putExtra("PAL_IMAGEUUIDLIST", imageUuidList);

                    intent_addinfo.putExtra("PAL_PAGECACHE", pageCache);
                    intent_addinfo.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intent_addinfo.putExtra("PAL_STEP_2", spalStep2);
                    if (installmentCalculator != null)
                        intent_addinfo.putExtra("key pla choose tenure", installmentCalculator);
                    if (body_tnc != null) intent_addinfo.putExtra("KEY_PAL_TNC_WS_DATA", body_tnc);

                    startActivity(intent_addinfo);

                    break;

                case "PAL_UPLOADDOCACTIVITY":
                    Intent intent_upload = new Intent(mContext, PALoanUploadDocActivity.class);
                    intent_upload.putExtra("PAL_CONFIRMATION_BEAN", masterBean);
                    if (imageUuidList != null) intent_upload.putExtra("PAL_IMAGEUUIDLIST", imageUuidList);

                    intent_upload.putExtra("PAL_PAGECACHE", pageCache);
                    intent_upload.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intent_upload.putExtra("PAL_STEP_2", spalStep2);
                    if (installmentCalculator != null)
                        intent_upload.putExtra("key pla choose tenure", installmentCalculator);
                    if (body_tnc != null) intent_upload.putExtra("KEY_PAL_TNC_WS_DATA", body_tnc);

                    startActivity(intent_upload);

                    break;

                case "PAL_REGULARBUSINESSACTIVITY":
                    Intent intent_regular = new Intent(mContext, PALoanRegularBusinessInfo.class);
                    intent_regular.putExtra("PAL_CONFIRMATION_BEAN", masterBean);
                    if (imageUuidList != null) intent_regular.putExtra("PAL_IMAGEUUIDLIST", imageUuidList);

                    intent_regular.putExtra("PAL_PAGECACHE", pageCache);
                    intent_regular.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intent_regular.putExtra("PAL_STEP_2", spalStep2);
                    if (installmentCalculator != null)
                        intent_regular.putExtra("key pla choose tenure", installmentCalculator);
                    if (body_tnc != null) intent_regular.putExtra("KEY_PAL_TNC_WS_DATA", body_tnc);

                    startActivity(intent_regular);

                    break;

                case "PAL_PAYROLLBUSINESSACTIVITY":
                    Intent intent_payroll = new Intent(mContext, PALoanPayrollBusinessInfo.class);
                    intent_payroll.putExtra("PAL_CONFIRMATION_BEAN", masterBean);
                    if (imageUuidList != null) intent_payroll.putExtra("PAL_IMAGEUUIDLIST", imageUuidList);

                    intent_payroll.putExtra("PAL_PAGECACHE", pageCache);
                    intent_payroll.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intent_payroll.putExtra("PAL_STEP_2", spalStep2);
                    if (installmentCalculator != null)
                        intent_payroll.putExtra("key pla choose tenure", installmentCalculator);
                    if (body_tnc != null) intent_payroll.putExtra("KEY_PAL_TNC_WS_DATA", body_tnc);

                    startActivity(intent_payroll);

                    break;

                case "PAL_EMERGENCYCONTACTACTIVITY":
                    Intent intent_emergency = new Intent(mContext, PALoanEmergencyContact.class);
                    intent_emergency.putExtra("PAL_CONFIRMATION_BEAN", masterBean);
                    if (imageUuidList != null) intent_emergency.putExtra("PAL_IMAGEUUIDLIST", imageUuidList);

                    intent_emergency.putExtra("PAL_PAGECACHE", pageCache);
                    intent_emergency.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intent_emergency.putExtra("PAL_STEP_2", spalStep2);
                    if (installmentCalculator != null)
                        intent_emergency.putExtra("key pla choose tenure", installmentCalculator);
                    if (body_tnc != null) intent_emergency.putExtra("KEY_PAL_TNC_WS_DATA", body_tnc);

                    startActivity(intent_emergency);

                    break;

                case "PAL_CONFIRMATIONACTIVITY":
                    Intent intent_confirm = new Intent(mContext, PALoanConfirmation.class);
                    intent_confirm.putExtra("PAL_CONFIRMATION_BEAN", masterBean);
                    if (imageUuidList != null) intent_confirm.putExtra("PAL_IMAGEUUIDLIST", imageUuidList);

                    intent_confirm.putExtra("PAL_PAGECACHE", pageCache);
                    intent_confirm.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intent_confirm.putExtra("PAL_STEP_2", spalStep2);
                    if (installmentCalculator != null)
                        intent_confirm.putExtra("key pla choose tenure", installmentCalculator);
                    if (body_tnc != null) intent_confirm.putExtra("KEY_PAL_TNC_WS_DATA", body_tnc);

                    startActivity(intent_confirm);

                    break;

                case "PAL_TERMS_CONDITIONACTIVITY":
                    Intent intent_tnc = new Intent(mContext, PALoanTermsAndConditions.class);
                    intent_tnc.putExtra("PAL_CONFIRMATION_BEAN", masterBean);
                    if (imageUuidList != null) intent_tnc.putExtra("PAL_IMAGEUUIDLIST", imageUuidList);

                    intent_tnc.putExtra("PAL_PAGECACHE", pageCache);
                    intent_tnc.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intent_tnc.putExtra("PAL_STEP_2", spalStep2);
                    if (installmentCalculator != null)
                        intent_tnc.putExtra("key pla choose tenure", installmentCalculator);
                    if (body_tnc != null) intent_tnc.putExtra("KEY_PAL_TNC_WS_DATA", body_tnc);

                    startActivity(intent_tnc);

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Re-sends loginOTPBinding with the ids already held in deviceId and deviceIdOld, with no
     * refresh here, then marks the cash-loan origin and opens the dashboard.
     */
    final void performLoginMlebOnLanding() {

        String response_login = JsonUtil.getLoginResponse(this);

        Fetch.loginOTPBinding(this, response_login, deviceId, deviceIdOld,
                SharedPreferencesUtil.isNewDeviceIdHandling(this),
                new SimpleSoapResult<SPerformLogin>(this) {
                    @Override
                    public void taskEndResult(SPerformLogin sbody) {

                        StaticDataApp.isFromOnCashLoan = true;
                        initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, LandingOneMobileActivity.this);

                    }
                }, new Fetch.IFetchErrorHandler() {
                    @Override
                    public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean isInquiry) {
                        BaseException.errorFromServer(LandingOneMobileActivity.this, soapShareBaseBean.getObHeader());
                    }

                    @Override
                    public void localError(SHENetErrorType errorType) {
                        Loading.cancelLoading();
                    }
                });
    }

    /**
     * Gate before a login: a device marked PENDING, or one showing the bound layout (active-login
     * block GONE), is checked with the binding service; a first-time device goes straight to the
     * EOD check. The handler runs only if every check passes.
     */
    final void checkDeviceStatus(IEodHandler handler) {
        if (StaticDataApp.deviceStatus.equalsIgnoreCase("PENDING")) {
            callDeviceBindingWs(handler);
        } else if (landingView.getLlActiveLogin().getVisibility() == View.GONE) {
            callDeviceBindingWs(handler);
        } else {
            checkEndOfDayTime(handler);
        }
    }

    private void callDeviceBindingWs(IEodHandler handler) {
        Loading.showLoading(this);

        // findDeviceId returns a single id and may migrate stored ids; findDeviceID fills the two
        // fields instead.
        String deviceId = findDeviceId();

        Fetch.checkStateDeviceBinding(this, deviceId, new SimpleSoapResult<SDeviceBindingState>(this) {
            @Override
            public void taskEndResult(SDeviceBindingState sbody) {

                String phoneModel = "";
                SDeviceCif deviceCif = null, deviceCifSelected = null;
                // One pass over the listing: the last PRIMARY entry becomes deviceCifSelected, and
                // the last entry whose current or old id equals this device's id, ignoring case,
                // becomes deviceCif.
                for (SDeviceCif item : sbody.getDeviceListing()) {
                    if (item.getDeviceLevel().equalsIgnoreCase("PRIMARY")) {
                        deviceCifSelected = item;
                    }

                    if (item.getDevId() != null) {
                        if (deviceId.equalsIgnoreCase(item.getDevId())) {
                            deviceCif = item;
                        }
                    }

                    if (item.getOldDevId() != null) {
                        if (deviceId.equalsIgnoreCase(item.getOldDevId())) {
                            deviceCif = item;
                        }
                    }
                }

                Loading.cancelLoading();
                // No match, or a match with status ACTIVE, clears the stored status and continues
                // to the EOD check; any other status opens the pending screen with the primary
                // device's model. Example: this device listed as PENDING beside a PRIMARY entry
                // shows that entry's model, and the handler never runs.
                if (deviceCif == null) {
                    StaticDataApp.deviceStatus = "";
                    checkEndOfDayTime(handler);
                } else {
                    if (deviceCif.getDeviceStatus().equalsIgnoreCase("ACTIVE")) {
                        StaticDataApp.deviceStatus = "";
                        checkEndOfDayTime(handler);
                    } else {
                        phoneModel = deviceCifSelected.getDevModel();

                        goToPendingApproval(phoneModel);
                    }
                }
            }
        }, new Fetch.IFetchErrorHandler() {
            @Override
            public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean isInquiry) {
                // MIB.EXT.0000002 on the bound layout shows the unbind message, then restarts from
                // InitialisationActivity in a cleared task and drops the current user; on the
                // first-time layout it clears the temporary user name and status and the flow goes
                // on to the EOD check.
                if (soapShareBaseBean.getObHeader().getStatusCode().equalsIgnoreCase("MIB.EXT.0000002")) {
                    if (landingView.getLlActiveLogin().getVisibility() == View.GONE) {
                        Loading.cancelLoading();
                        DialogUtil.showDialog(LandingOneMobileActivity.this,
                                getResources().getString(R.string.something_wrong),
                                getResources().getString(R.string.oops_error),
                                getResources().getString(R.string.device_unbind),
                                LocaleHelper.getLanguage(LandingOneMobileActivity.this),
                                new ONeDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull ONeDialog dialog) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(LandingOneMobileActivity.this, InitialisationActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        StaticData.currentUser = null;
                                    }
                                });
                    } else {
                        StaticData.temporarilyUsername = null;
                        StaticDataApp.deviceStatus = "";
                        checkEndOfDayTime(handler);
                    }
                } else
                    BaseException.errorFromServer(LandingOneMobileActivity.this, soapShareBaseBean.getObHeader());
            }

            // A local error stops the flow: loading is removed and the handler is not called.
            @Override
            public void localError(SHENetErrorType errorType) {
                Loading.cancelLoading();
            }
        });
    }

    /**
     * Opens the pending-approval screen over the landing, with the given device model as its text
     * extra.
     */
    private void goToPendingApproval(String phoneModel) {
        Intent intent = new Intent(LandingOneMobileActivity.this, BindingPendingActivity.class);
        intent.putExtra("KEY_DATA_DEVICE_MODEL", phoneModel);
        startActivity(intent);
    }

    /**
     * Decides whether now falls in the window between startCOT and endCOT, both turned into times
     * of today; inside it the server is asked through callEodWs, outside it the handler runs at
     * once. Example with start "23.00" and end "1.00": start is after end, so the window crosses
     * midnight; at 12:00 now is before start and after end, so the flow proceeds, while at 23:30
     * the server is asked. Exact boundary times count as outside in the plain case and inside in
     * the wrapping one.
     */
    private void checkEndOfDayTime(IEodHandler handler) {
        Date d = new Date();
        Date startCOT = getDateFromString(StaticDataApp.startCOT);
        Date endCOT = getDateFromString(StaticDataApp.endCOT);

        if (startCOT.after(endCOT)) {
            if (d.before(startCOT) && d.after(endCOT)) {
                handler.onIsNotEod();
            } else {
                callEodWs(handler);
            }
        } else {
            // When both strings fail to parse they become the same midnight, this plain branch
            // applies and nothing is ever inside, so the server is never asked.
            if (d.after(startCOT) && d.before(endCOT)) {
                callEodWs(handler);
            } else {
                handler.onIsNotEod();
            }
        }
    }

    /**
     * Asks the server for the maintenance state: EOD shows the dialog and stops the flow without
     * calling the handler, otherwise the handler runs. A local error does nothing further.
     */
    private void callEodWs(IEodHandler handler) {
        Loading.showLoading(this);
        String language = LocaleHelper.getLanguage(this);
        Fetch.omniCheckMaintenance(language, this, new SimpleSoapResult<SEod>(this) {
            @Override
            public void taskEndResult(SEod body) {
                Loading.cancelLoading();
                if (body.isEOD()) {
                    showEodDialog();
                } else {
                    handler.onIsNotEod();
                }
            }
        }, new Fetch.IFetchErrorHandler() {
            @Override
            public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean isInquiry) {
                BaseException.errorFromServer(LandingOneMobileActivity.this, soapShareBaseBean.getObHeader());
            }

            @Override
            public void localError(SHENetErrorType errorType) {
            }
        });
    }

    /**
     * Text-only dialog whose OK button only dismisses it; the login chain does not resume from
     * here.
     */
    private void showEodDialog() {
        DialogUtil.dialogNoImage(this, toTranslate(R.string.onemobile_eod_title_1),
                toTranslate(R.string.onemobile_eod_description_1),
                toTranslate(R.string.ok_button),
                false,
                Dialog::dismiss);
    }

    /**
     * Parses "H.mm" with an optional " PM" part into that time of today with seconds set to zero.
     * Example: "9.30 PM" gives 21:30, while "9.30" or "9.30 AM" gives 09:30. A null string, a
     * missing minute part or a non-number falls back to 00:00.
     */
    private Date getDateFromString(String date) {
        int hour = 0, minute = 0;
        try {
            String[] dt = date.split(" ");
            String[] time = dt[0].split("\\.");
            hour = Integer.parseInt(time[0]);
            minute = Integer.parseInt(time[1]);

            if (dt.length > 1) {
                if (dt[1].equalsIgnoreCase("PM")) {
                    hour += 12;
                }
            }
        } catch (Exception e) {
            hour = 0;
            minute = 0;
        }

        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);

        return c.getTime();
    }

    /**
     * Fills the fields sent to loginOTPBinding: from Android 10 only the stored id, leaving
     * deviceIdOld as it was; before that the new-style id, with the stored id as the old one.
     */
    final void findDeviceID() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = SharedPreferencesUtil.deviceId(this);
        } else {
            deviceId = SharedPreferencesUtil.deviceIDNew(this);
            deviceIdOld = SharedPreferencesUtil.deviceId(this);
        }
    }

    /**
     * Picks the single id sent to the binding-state check. From Android 10: a stored new-style id
     * means SharedPreferencesUtil.deviceId is used; a legacy id equal to the current hardware id
     * is removed and a freshly made new id is used; a different legacy id is used as stored; with
     * nothing stored a new id is made. Below Android 10 the stored id is used, unless a new-style
     * id exists and the stored one contains "unknown", in which case the new one is sent and
     * isSendNewDeviceId is set.
     */
    private String findDeviceId() {
        SharedPreferences prefs = getSharedPreferences("DeviceData", Context.MODE_PRIVATE);

        String newDeviceId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && prefs.getString("deviceIDNew", null) != null) {
            newDeviceId = SharedPreferencesUtil.deviceId(this);
            SharedPreferencesUtil.isNewDeviceIdHandling(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && prefs.getString("deviceId", null) != null) {
            if (DeviceData.getDeviceId(this).equalsIgnoreCase(prefs.getString("deviceId", null))) {
                prefs.edit().remove("deviceId").apply();
                newDeviceId = DeviceData.getDeviceIdNew(this);
                SharedPreferencesUtil.isNewDeviceIdHandling(this);
            } else {
                newDeviceId = SharedPreferencesUtil.deviceId(this);
                SharedPreferencesUtil.isNewDeviceIdHandling(this);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            newDeviceId = DeviceData.getDeviceIdNew(this);
            SharedPreferencesUtil.isNewDeviceIdHandling(this);
        } else if (prefs.getString("deviceIDNew", null) != null) {
            if (SharedPreferencesUtil.deviceId(this).contains("unknown")) {
                newDeviceId = SharedPreferencesUtil.deviceIDNew(this);
                StaticDataApp.isSendNewDeviceId = true;
            } else {
                newDeviceId = SharedPreferencesUtil.deviceId(this);
            }
        } else {
            newDeviceId = SharedPreferencesUtil.deviceId(this);
        }
        return newDeviceId;
    }

    private void subscribeAOBReceiver() {
        // The static flag limits this to one receiver per process run, even across several landing
        // instances, for as long as the flag stays false.
        if (StaticDataApp.isFirstTimeSubscribeBroadcastreceiver) {
            StaticDataApp.isFirstTimeSubscribeBroadcastreceiver = false;

            BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, Intent intent) {
                    ProductMonoline productMonoline = intent.getParcelableExtra(".product_monoline_key");
                    SRetrieveSecure secInfo = (SRetrieveSecure) intent.getSerializableExtra(".secInfo");

                    // Either extra alone is enough to start handleMonoline, which reads both.
                    if (productMonoline != null || secInfo != null)
                        handleMonoline(productMonoline, secInfo);
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("onemobile.ocbc.open.monoline");  // Action name
            registerAppReceiver(broadcastReceiver, intentFilter);
        }
    }

    /**
     * Builds the onboarding bridge bean from the security info (module blocking flags, OCR flag,
     * name and regex settings, staff flag) and the product's key, code, subscription and account
     * type, sets the onboarding language and opens the module.
     */
    private void handleMonoline(ProductMonoline productMonoline, SRetrieveSecure secInfo) {
        CallOnBoarding.setLanguage(LandingOneMobileActivity.this, LocaleHelper.getLanguage(this));
        BridgeDataPassingBean dataPassingBean = new BridgeDataPassingBean();

        dataPassingBean.setStrModuleBlocking(secInfo.getModuleTypeFlag());
        dataPassingBean.setOcrFlag(secInfo.isOcrFlag());
        dataPassingBean.setAoAlphaRegexCode(secInfo.getAlphaRegexCode());
        dataPassingBean.setAoAlphaNumericRegexCode(secInfo.getAlphaNumericRegexCode());
        dataPassingBean.setAoNameRegex(secInfo.getAoNameRegex());
        dataPassingBean.setStaffDirFlag(secInfo.isStaffDirFlag());

        dataPassingBean.setProductKey(productMonoline.getProductKey());
        dataPassingBean.setProductCode(productMonoline.getProductCode());
        dataPassingBean.setSubscriptionType(productMonoline.getSubscriptionType());
        dataPassingBean.setAccountType(productMonoline.getAccountType());

        CallOnBoarding.goModule(LandingOneMobileActivity.this, dataPassingBean);
    }

    /**
     * Single-method hook the More popup uses to start the membership check; pointSeru() returns
     * its implementation.
     */
    public interface PointSeruCallback {
        void performLogin();
    }

    /**
     * Returns the action run from the More popup: an unbound device gets an information dialog; a
     * bound one asks which flow the server enables, then either opens the site or queries
     * membership, offering to join when there is none.
     */
    public PointSeruCallback pointSeru() {
        return () -> {
            Loading.cancelLoading();
            String userName = deviceDataDAO.findByParamCode("CUR_NAME");

            if (userName.isEmpty() || userName == null || userName.equals(""))
                DialogUtil.dialogPoinSeru(this, getResources().getString(R.string.dialog_title_poinSeruNotBinded),
                        HtmlUtil.fromHtml(getResources().getString(R.string.dialog_message_poinSeruNotBinded)),
                        getResources().getString(R.string.ok_text),
                        new ONeDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull ONeDialog dialog) {
                                dialog.dismiss();
                            }
                        });
            else {
                Loading.showLoading(LandingOneMobileActivity.this);
                // The CSRF token is cleared and device info and language re-set before the first
                // call of this flow.
                ISubject.getInstance().setCsrfToken("");
                ISubject.getInstance().setiDeviceInfo(new SHDeviceInfo(this));
                ISubject.getInstance().setLanguage(LocaleHelper.getLanguage(this));

                Fetch.checkPoinSeruNewFlow(
                        this,
                        new SimpleSoapResult<SLoginSecurityInfo>(LandingOneMobileActivity.this) {
                            @Override
                            public void taskEndResult(SLoginSecurityInfo body) {
                                Loading.cancelLoading();
                                // With the new PoinSeru flow enabled the site is opened directly; else the bank
                                // is asked whether the user is a member (an empty first value and "0")
                                if (java.util.Arrays.asList(body.getModuleTypeFlag().toUpperCase().split(",")).contains(BaseTopbarActivity.ModuleEnum.POIN_SERU_NEW_FLOW.getValue())) {
                                    openPoinSeru();
                                    return;
                                }
                                Loading.showLoading(LandingOneMobileActivity.this);
                                // CUR_USR is read before any login, so the membership query and
                                // the join both send the stored user id, while the join takes its
                                // CIF from the user the login has just filled.
                                String userId = deviceDataDAO.findByParamCode("CUR_USR");
                                Fetch.callPoinSeru(LandingOneMobileActivity.this, "", userId, getTodayDateTime(), "0", new SimpleSoapResult<SPoinSeruStore>(LandingOneMobileActivity.this) {
                                    @Override
                                    public void taskEndResult(SPoinSeruStore store) {
                                        Loading.cancelLoading();
                                        // A total count of 1 or more means membership exists and opens the site. A count of 0 asks the
                                        // user to join: the login, then the registration ("1" with the CIF), then the dashboard's welcome.
                                        if (store.getObHeader().getTotalCount() >= 1) openPoinSeru();
                                        else DialogUtil.dialogNoImageAndTwoBtn(LandingOneMobileActivity.this, getString(R.string.dialog_title_poinSeruRegistration),
                                                getString(R.string.dialog_message_poinSeruRegistration), getString(R.string.btnJoin), getString(R.string.cancel), join -> {
                                                    join.dismiss();
                                                    // Errors of the join are shown over the login's
                                                    // activity, which is also the context of the join
                                                    // call and of the dashboard it opens.
                                                    loginONeMobile((activity, success, response) -> Fetch.callPoinSeru(activity, StaticData.currentUser.getCif(), userId,
                                                            getTodayDateTime(), "1", new SimpleSoapResult<SPoinSeruStore>(activity) {
                                                                @Override
                                                                public void taskEndResult(SPoinSeruStore joined) {
                                                                    Loading.cancelLoading();
                                                                    StaticDataApp.isFromPoinSeru = true;
                                                                    initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, activity);
                                                                }
                                                            }, poinSeruError(activity)));
                                                }, ONeDialog::dismiss);
                                    }
                                }, poinSeruError(LandingOneMobileActivity.this));
                            }
                        },
                        new Fetch.IFetchErrorHandler() {
                            @Override
                            public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean isInquiry) {
                                BaseException.errorFromServer(LandingOneMobileActivity.this, soapShareBaseBean.getObHeader());
                            }

                            @Override
                            public void localError(SHENetErrorType errorType) {}
                        });
            }
        };
    }

    /** The Poin Seru rewards site, on the bank's server. */
    private void openPoinSeru() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(com.lib.ocbcnispcore.config.ServiceName.onServer("https://www.poinseru.com/"))));
    }

    /** Errors of the Poin Seru calls are shown against the given screen; a local failure shows nothing. */
    private Fetch.IFetchErrorHandler poinSeruError(Activity activity) {
        return new Fetch.IFetchErrorHandler() {
            @Override
            public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean isInquiry) {
                BaseException.errorFromServer(activity, soapShareBaseBean.getObHeader());
            }

            @Override
            public void localError(SHENetErrorType errorType) {}
        };
    }

    /**
     * Current local time as "yyyy-MM-dd HH:mm:ss", the timestamp sent with each membership call.
     */
    static String getTodayDateTime() {
        return Parser.dateToStringFormat(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Installs a listener in StaticData.forgotUserIdPasswordListener. Each getAzureLink call shows
     * loading and starts checkEKYCFlag; when the answer arrives, its link is stored in the
     * listener's azureLink field, and the method returns whatever that field holds when it
     * returns.
     */
    private void setForgotListener() {
        StaticData.forgotUserIdPasswordListener = new ForgotUserIdPasswordListener() {

            // Starts empty and is overwritten by each successful answer of checkEKYCFlag.
            String azureLink = "";

            @Override
            public String getAzureLink() {
                Loading.showLoading(LandingOneMobileActivity.this);
                Fetch.checkEKYCFlag(LandingOneMobileActivity.this, new SimpleSoapResult<SLoginSecurityInfo>(LandingOneMobileActivity.this) {
                    @Override
                    public void taskEndResult(SLoginSecurityInfo sbody) {
                        Loading.cancelLoading();
                        azureLink = sbody.getForgotUserPassAzureLink();
                    }
                }, new Fetch.IFetchErrorHandler() {
                    @Override
                    public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean isInquiry) {
                        BaseException.errorFromServer(LandingOneMobileActivity.this, soapShareBaseBean.getObHeader());
                    }

                    @Override
                    public void localError(SHENetErrorType errorType) {

                    }
                });
                return azureLink;
            }
        };
    }
}
