/*
 * Runs the logged-in home screen. onCreate binds the views, then loadDataDashboard either replays
 * the login OTP binding and walks checkFlag's chain of deep-link and notification flags, or goes
 * straight to initDashboard, which fetches the account overview behind the paged what-I-have and
 * what-I-owe lists. Each overview success feeds drawAndDecideToShowTaskList, which draws the
 * onboarding task list with one enabled step and leads into software token activation, video KYC
 * (working-hours check, permissions, call listeners, scheduling) or account status dialogs.
 * Pre-approved loan applications are resumed from server page caches through a chain of requests
 * that ends in autoNavigate. Much of the state is shared through static flags in StaticDataApp,
 * DashboardView and the ISubject singleton, which other screens set before this one reads and
 * clears them.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.domain.Account;
import com.lib.ocbcnispcore.domain.User;
import com.lib.ocbcnispcore.domain.UserProfile;
import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.Parser;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.EAlert.activities.EAlertLandingActivity;
import com.brivevex.onemobileapp.app.GoCash.activities.GoCashLandingActivity;
import com.brivevex.onemobileapp.app.Main.adapters.BarMenuAdapter;
import com.brivevex.onemobileapp.app.Main.adapters.HaveAndOweAdapter;
import com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO;
import com.brivevex.onemobileapp.app.Main.models.DefaultAccount;
import com.brivevex.onemobileapp.app.Main.models.Menu;
import com.brivevex.onemobileapp.app.Main.models.Point;
import com.brivevex.onemobileapp.app.Main.models.WhatI;
import com.brivevex.onemobileapp.app.Main.views.DashboardView;
import com.brivevex.onemobileapp.app.VKYCScheduler.activities.ChooseScheduleActivity;
import com.brivevex.onemobileapp.app.VKYCScheduler.activities.FailActivity;
import com.brivevex.onemobileapp.app.litemode.activities.DontHaveDefaultAccountActivity;
import com.brivevex.onemobileapp.app.litemode.activities.QuickTransferActivity;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.BaseException;
import com.brivevex.onemobileapp.commons.LoginBaseActivity;
import com.brivevex.onemobileapp.config.SoftwareToken;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.AccountProfileService;
import com.brivevex.onemobileapp.services.GoogleApiServices;
import com.brivevex.onemobileapp.services.LiteModeService;
import com.brivevex.onemobileapp.services.NewKYCService;
import com.brivevex.onemobileapp.services.PointServices;
import com.brivevex.onemobileapp.utils.AppsFlyer;
import com.brivevex.onemobileapp.utils.JsonUtil;
import com.brivevex.onemobileapp.utils.ListViewUtil;
import com.brivevex.onemobileapp.utils.MarketingCloudUtil;
import com.brivevex.onemobileapp.utils.SessionTimer;
import com.brivevex.vkyc.constant.KycStaticData;
import com.brivevex.vkyc.ui.BaseCallActivity;
import com.brivevex.vkyc.ui.CallActivity;
import com.brivevex.onemobileapp.app.Main.models.OpenMediaRequest;
import com.brivevex.onemobileapp.app.Main.models.NoAgentRequest;
import com.brivevex.vkyc.interfaces.IConnectionListener;
import com.brivevex.vkyc.interfaces.IApiListener;
import com.tormero.onevcn_android.VDCHeader;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.dortaria.greatbase.shutil.SHDeviceInfo;
import com.dortaria.greatbase.shutil.SHLog;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.LandingMBActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance.HomePartnerRenewalActivity;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.cardActivation.ActivityDashboardEnter4Number;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadBOID.ActivityUploadBOID;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.firstDeposit.ActivityMakeYourFirstDeposit;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.ActivityDashboardComeToBranch;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.EmailVerificationActivity;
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
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SWhatI;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountOverview;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGetRenewGeneralInsurance;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardRetrieveCardInformation;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardRetrieveTaskList;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardUpdateTaskList;
import com.norlanix.brivevex.mbanking2.bean.result.login.SLoginSecurityInfo;
import com.norlanix.brivevex.mbanking2.bean.result.login.SPerformLogin;
import com.norlanix.brivevex.mbanking2.bean.result.login.SRefreshSession;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLVerifyEmail;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALCache;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALInstallmentCalculator;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALStep1;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALStep2;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALonaTnC;
import com.norlanix.brivevex.mbanking2.bean.result.privateBanking.SPB_Step1;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.bean.result.vkyc.SListSchedule;
import com.norlanix.brivevex.mbanking2.bean.result.vkyc.sreturn.SVKYCSchedule;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.component.GreatMBAmountView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import static com.lib.ocbcnispcore.config.StaticData.currentUser;

public class DashboardActivity extends BaseActivity {

    /**
     * Opened with ACTION_VIEW when the on-cash-loan check fails with status MIB.0000805, first
     * with a browser package set on the intent and then with none.
     */
    public static final String PRE_APPROVE_LOAN_URL = "https://kta.example";

    /**
     * Boolean intent extra read by checkFlag; when true, the loading spinner is shown before the
     * flag dispatch starts its requests.
     */
    public static final String IS_SHOW_LOADING_DURING_LOAD_DASHBOARD = "IS SHOW LOADING DURING LOAD DASHBOARD";
    /**
     * Request code for QRPayActivity; a RESULT_OK coming back reloads the overview through
     * loadDataDashboard(true), which skips the login binding.
     */
    public static final int QR_RESULT = 16;
    /**
     * Request code shared by the task list screens started from the dashboard rows; on RESULT_OK
     * their Intent's "finishTask" extra is handed to checkCurrentDashboard2Task to pick the
     * follow-up.
     */
    public static final int START_DASHBOARD_PENDING = 15;
    /**
     * Request code for the video KYC CallActivity. RESULT_OK shows the verified dialog and reports
     * "VideoKYC" as finished, BaseCallActivity.SERVER_ERROR_CODE shows an error dialog, and any
     * other result is ignored.
     */
    public static final int START_CALLING = 14;
    /**
     * Intent extra. When true, the pre-approved loan check is sent with source "DL" instead of
     * "PNS", checkFlag sends PAL quick access to callPreApproveLoanWS, and any resume that finds
     * PAL entered clears both PAL flags and reloads.
     */
    public static final String POSTLOGINPAL = "post login pal";
    /**
     * Request code for BindingApprovalActivity, opened when the login binding reports pending
     * devices; RESULT_OK goes straight to initDashboard without running checkFlag again.
     */
    public static final int APPROVAL_RESULT = 17;

    /**
     * Lookup store used here only to read the "CLOUD_TOKEN" parameter passed to PromotionActivity.
     */
    DeviceDataDAO deviceDataDao;
    /**
     * The drawer root; setupDrawerView also publishes it through
     * LandingMBActivity.oneMobileDrawer, and cleanDashboard closes it on each reload.
     */
    public DrawerLayout drawer;
    /**
     * Task list record currently drawn. It stays null until drawAndDecideToShowTaskList takes a
     * pending record or a retrieve or update response; the drawing closure returns at once while
     * it is null, and onLanguage and validateAccountStatus read its pickup branch flag, account
     * status and task flags.
     */
    SDashboardRetrieveTaskList _dashboardRetrieveTaskList;
    DashboardView dashboardView;
    /**
     * Device ids sent with the login OTP binding; on Android Q and later deviceIdOld stays empty.
     */
    private String deviceId = "";
    private String deviceIdOld = "";
    /**
     * False until the first overview success of a load, then true. loadDataDashboard(true) resets
     * it to false; retrieveDataDashboard sends its negation to fetchAccount and copies it into
     * isDoneTaskList before setting it, so only the first overview after a reset counts as a fresh
     * task list load.
     */
    public boolean isBackFromModule;
    /**
     * Lazy-load markers for the drawer: set true by the point and profile callbacks, even on
     * failure, reset by loadDataDashboard(true), and checked when the drawer opens so each request
     * runs at most once per load.
     */
    private boolean isPointLoaded;
    private boolean isProfileLoaded;
    /**
     * Taken from the FailActivity.VKYC_POPUP extra; when true, an all-done task list skips
     * checkModuleBlockVKYC, both directly and as the software token dialog's later-button
     * callback.
     */
    private boolean hideVKYCPOPUP;

    /**
     * Task list views, looked up again on each setupDashboard2Item call; they stay null until the
     * first overview success reaches that method, so the drawing code can only run after it.
     */
    private CardView cvTaskList;
    private CardView cvPrivateBanking;
    private CTextView tvVideoKYC;
    private CTextView tvVideoKYCDesc;
    private LinearLayout llDisableBOID;
    private LinearLayout llDisableFirstDeposit;
    private LinearLayout llDisableCreatePin;
    private LinearLayout llDisableActivateCard;
    private LinearLayout llActivateYourAccount;
    private LinearLayout llDisableKYC;
    private RelativeLayout rlUploadId;
    private RelativeLayout rlFirstDeposit;
    private RelativeLayout rlCreatePin;
    private RelativeLayout rlCardActivate;
    private RelativeLayout rlKYC;
    /**
     * Video KYC session ids: guid comes from the getGuid request and is replaced on reconnect;
     * interactionId comes from the OpenMedia response and is appended to the CloseMedia request
     * when the call is cancelled.
     */
    String guid = "";
    String interactionId = "";
    /**
     * Dialog whose call button started the permission check; onKYCPermissionGranted dismisses it
     * only after the GUID request succeeds, so it stays up while the request runs and after it
     * fails.
     */
    private ONeDialog kycDialog;
    /**
     * True when the drawn task list asks for KYC at a branch; while true, a marketing cloud VKYC
     * target does not open checkVKYC.
     */
    private boolean isKycAtBranch;
    /**
     * Set true when KYC is the first incomplete task; no code here sets it back to false.
     * checkIsMarketingCloud requires it before opening video KYC.
     */
    private boolean isKycTaskListEnable;
    /**
     * Saved login response from JsonUtil, sent with every login OTP binding, including the retries
     * made when the EKYC flag check fails.
     */
    private String loginInfo;
    /**
     * Pending task list record filled from the overview, the pre-login software token update or
     * the account status update; drawAndDecideToShowTaskList moves it into
     * _dashboardRetrieveTaskList and clears it, but only while isDoneTaskList is false.
     */
    private SDashboardRetrieveTaskList sAOVDashboardRetrieveTaskList;
    /**
     * Copy of isBackFromModule taken at overview success: false for the first overview after a
     * reset, true for later ones, which then redraw the task list only in answer to a finished
     * task.
     */
    private boolean isDoneTaskList;
    /**
     * Recomputed on every draw: it starts true, and any incomplete task or the private banking
     * case clears it.
     */
    private boolean isAllTaskListDone = true;
    /**
     * Marks that an incomplete task already has the enabled row; every later incomplete task gets
     * its disable overlay. Tasks are checked in the order BO, KYC, first deposit, software token,
     * card activation.
     */
    private boolean isOneActive;
    /**
     * Multi-line text of an already booked video KYC slot, built in arrangeVkycSchedule and placed
     * into the FailActivity description.
     */
    private String scheduledVKYCDate;


    @Override
    public void setViewHolder() {
        dashboardView = ViewHolder(DashboardView.class);
    }

    @Override
    public void setUpDB() {
        deviceDataDao = new DeviceDataDAO(this);
    }

    @Override
    public void getExtras() {
        // Defaults to false when the screen is launched without the extra, so the VKYC prompt runs
        // after an all-done task list.
        hideVKYCPOPUP = getIntent().getBooleanExtra(FailActivity.VKYC_POPUP,false);
    }

    @Override
    public void onCreate() {

        currentUser.setActivateSessionCountDown(true);
        // the module's screens open their modules from here (the settings menu's rows)
        CallMethods.Dortaria.setAccountOverview(this);

        // The drawer must be set before loadDataDashboard, because cleanDashboard calls
        // drawer.closeDrawer when the drawer is open.
        setupDrawerView();
        setStatusBarHeight();
        setTransparentStatusBar();
        toolBarAction();
        // Must run before loadDataDashboard(false): the binding request reads deviceId and
        // deviceIdOld at the moment it is sent.
        findDeviceID();
        setActionAllButton();
        // Names only; the profile picture is fetched later, when the drawer first opens, through
        // loadProfileInfo(true).
        loadProfileInfo(false);
        // false selects the login OTP binding path, with the end-of-day dialog first when needed,
        // instead of a direct overview reload.
        loadDataDashboard(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The sidebar is rebuilt on every resume, and loadSideBarMenu turns the open-account row
        // into a spinner that the next lines undo unless a load is running.
        loadSideBarMenu();

        // StaticDataApp.statusDashboard is true from cleanDashboard or callRetrieveAccount until
        // onSuccessLoadDashboard, so the chevron returns here only when no overview load is
        // outstanding.
        if(!StaticDataApp.statusDashboard) {
            dashboardView.getProgressSideBarOpenAccount().setVisibility(View.GONE);
            dashboardView.getIvChevronRightOpenAccount().setVisibility(View.VISIBLE);
        }


        // One-shot reload requested from elsewhere; the flag is cleared so the next resume does
        // not reload again.
        if (StaticDataApp.isLoadDashboard){
            loadDataDashboard(true);
            StaticDataApp.isLoadDashboard = false;
        }

        // PAL return handling. With POSTLOGINPAL both flags are cleared and the dashboard reloads.
        // Otherwise a resume that finds quick access set only clears that flag and keeps PAL
        // entered, and a later resume with PAL still entered clears it and reloads. While entered
        // stays true, checkFlag starts no load.
        if (ISubject.getInstance().isEnteredPAL()) {

            if (getIntent().getBooleanExtra(POSTLOGINPAL, false)) {
                ISubject.getInstance().setPALQUICKACCESS(false);
                ISubject.getInstance().setEnteredPAL(false);
                initDashboard();
            } else {
                if (ISubject.getInstance().isPALQUICKACCESS()) {
                    ISubject.getInstance().setPALQUICKACCESS(false);
                } else {
                    ISubject.getInstance().setEnteredPAL(false);
                    initDashboard();
                }

            }
        }

        // Set while the general insurance renewal flow is open; coming back clears it and reloads
        // once.
        if (ISubject.getInstance().isEnteredBancaRenewalGI()) {
            ISubject.getInstance().setEnteredBancaRenewalGI(false);
            initDashboard();
        }

    }

    /**
     * The sidebar logout item asks through the same confirmation dialog as the back button before
     * calling logout.
     */
    private void logOut() {
        DialogUtil.logout(this, getLanguage(), dialog -> {
            dialog.dismiss();

            logout();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels any spinner still showing so it does not stay over another screen.
        Loading.cancelLoading();
    }

    @Override
    public void logout() {
        super.logout();
    }

    /**
     * Back does not close the dashboard; it asks for logout confirmation, and confirming logs out.
     */
    @Override
    public void onBackPressed() {

        DialogUtil.logout(this, getLanguage(), dialog -> {
            dialog.dismiss();
            logout();
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onLanguage() {
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this));
        // Falls back to the current time when there is no user, no login time, or a login time
        // that prints as empty; every case uses the "MMM dd, yyyy HH:mm:ss" pattern.
        String currentLogin = currentUser == null ? Parser.dateToStringFormat(new Date(), "MMM dd, yyyy HH:mm:ss") : currentUser.getCurrentLogin() != null && !currentUser.getCurrentLogin().toString().isEmpty() ? Parser.dateToStringFormat(currentUser.getCurrentLogin(), "MMM dd, yyyy HH:mm:ss") : Parser.dateToStringFormat(new Date(), "MMM dd, yyyy HH:mm:ss");

        dashboardView.getTvWelcomeBack().setText(toTranslate(R.string.welcome_back));
        dashboardView.getTvYourPointReward().setText(toTranslate(R.string.point));
        dashboardView.getTvLastLogin().setText(toTranslate(R.string.last_login_at) + " " + currentLogin);

        dashboardView.getTvTransfer().setText(toTranslate(R.string.one_mobile_dashboard_transfer));
        dashboardView.getTvEWallet().setText(toTranslate(R.string.one_mobile_dashboard_e_wallet));
        dashboardView.getTvFastTrasnfer().setText(toTranslate(R.string.one_mobile_dashboard_fast_transfer));
        dashboardView.getTvQrPay().setText(toTranslate(R.string.one_mobile_dashboard_qr_pay));
        dashboardView.getTvActivateAccount().setText(toTranslate(R.string.onemobile_dashboard_activate_your_account));
        dashboardView.getTvWhatYouHave().setText(toTranslate(R.string.what_you_have));
        dashboardView.getTvWhatHaveDescription().setText(toTranslate(R.string.one_mobile_dashboard_have_description));
        dashboardView.getTvWhatYouOwe().setText(toTranslate(R.string.what_you_owe));
        dashboardView.getTvWhatOweDescription().setText(toTranslate(R.string.one_mobile_dashboard_owe_description));
        dashboardView.getTvPromoTitle().setText(toTranslate(R.string.one_mobile_dashboard_promotion_title));
        dashboardView.getTvPromoDescription().setText(toTranslate(R.string.one_mobile_dashboard_promotion_description));
        dashboardView.getTvPromotionButton().setText(toTranslate(R.string.one_mobile_dashboard_promotion_button));
        dashboardView.getTvOpenAccount().setText(toTranslate(R.string.open_new_account));
        dashboardView.getTvNewCard().setText(toTranslate(R.string.new_card));

        // only translate the view more / view less labels that are currently shown
        if (!dashboardView.getTvViewMoreWhatIOwe().getText().toString().equalsIgnoreCase("")) {
            dashboardView.getTvViewMoreWhatIOwe().setText(toTranslate(R.string.view_more));
        }
        if (!dashboardView.getTvViewMoreWhatIHave().getText().toString().equalsIgnoreCase("")) {
            dashboardView.getTvViewMoreWhatIHave().setText(toTranslate(R.string.view_more));
        }
        if (!dashboardView.getTvViewLessWhatIOwe().getText().toString().equalsIgnoreCase("")) {
            dashboardView.getTvViewLessWhatIOwe().setText(toTranslate(R.string.view_less));
        }
        if (!dashboardView.getTvViewLessWhatIHave().getText().toString().equalsIgnoreCase("")) {
            dashboardView.getTvViewLessWhatIHave().setText(toTranslate(R.string.view_less));
        }

        dashboardView.getTvSeeHowBoId().setText(toTranslate(R.string.onemobile_dashboard_see_how));
        dashboardView.getTvBoIdTitle().setText(toTranslate(R.string.onemobile_dashboard_upload_bo_id));
        dashboardView.getTvBoIdDescription().setText(toTranslate(R.string.onemobile_dashboard_upload_your_beneficial_owner_bo_id));

        String kycTitle = toTranslate(R.string.onemobile_dashboard_video_kyc);
        String kycDesc = toTranslate(R.string.onemobile_dashboard_do_video_kyc_to_verify_account);

        // The branch KYC texts are used only when a task list record exists and its pickup branch
        // flag equals "true" ignoring case; a null record, a null flag or any other value keeps
        // the video KYC texts.
        if (_dashboardRetrieveTaskList != null) {
            if (_dashboardRetrieveTaskList.getPickupBranchFlag() != null) {
                if (_dashboardRetrieveTaskList.getPickupBranchFlag().equalsIgnoreCase(Boolean.TRUE.toString())) {
                    dashboardView.getTvKYCTitle().setText(toTranslate(R.string.mb2_dashboard_kyc_branch));
                    dashboardView.getTvKYCDescription().setText(toTranslate(R.string.mb2_dashboard_kyc_branch_desc));
                } else {
                    dashboardView.getTvKYCTitle().setText(kycTitle);
                    dashboardView.getTvKYCDescription().setText(kycDesc);
                }
            } else {
                dashboardView.getTvKYCTitle().setText(kycTitle);
                dashboardView.getTvKYCDescription().setText(kycDesc);
            }
        } else {
            dashboardView.getTvKYCTitle().setText(kycTitle);
            dashboardView.getTvKYCDescription().setText(kycDesc);
        }

        dashboardView.getTvSeeHowKYC().setText(toTranslate(R.string.onemobile_dashboard_see_how));
        dashboardView.getTvSeeHowFirstDeposit().setText(toTranslate(R.string.onemobile_dashboard_see_how));
        dashboardView.getTvFirstDepositTitle().setText(toTranslate(R.string.onemobile_dashboard_first_deposit));
        dashboardView.getTvFirstDepositDescription().setText(toTranslate(R.string.onemobile_dashboard_first_deposit_top_up));
        dashboardView.getTvSeeHowCreatePin().setText(toTranslate(R.string.onemobile_dashboard_see_how));
        dashboardView.getTvCreatePinTitle().setText(toTranslate(R.string.onemobile_dashboard_create_pin));
        dashboardView.getTvCreatePinDescription().setText(toTranslate(R.string.onemobile_dashboard_transaction_pin));
        dashboardView.getTvSeeHowCardActivate().setText(toTranslate(R.string.onemobile_dashboard_see_how));
        dashboardView.getTvCardActivateTitle().setText(toTranslate(R.string.onemobile_dashboard_card_activation));
        dashboardView.getTvCardActivateDescription().setText(toTranslate(R.string.onemobile_dashboard_card_activation_activate_your_card));
        dashboardView.getTvSeeHowPB().setText(toTranslate(R.string.onemobile_dashboard_see_how));
        dashboardView.getTvPBTitle().setText(toTranslate(R.string.onemobile_dashboard_activate_premier_banking_description));
        dashboardView.getTvPBDescription().setText(toTranslate(R.string.onemobile_dashboard_activate_premier_banking_description));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QR payment result: only RESULT_OK reloads, through the path that skips the login
        // binding.
        if (requestCode == QR_RESULT) {
            if (resultCode == RESULT_OK) {
                loadDataDashboard(true);
            }
        } else if(requestCode == APPROVAL_RESULT) {
            if(resultCode == RESULT_OK) {
                // Approval of a pending device reloads directly; checkFlag's deep-link chain is
                // not run again.
                initDashboard();
            }

        } else if(requestCode == START_CALLING) {
            if (resultCode == RESULT_OK) {
                // Verified dialog with its explanation line hidden, then the AppsFlyer success
                // event, then "VideoKYC" is handed on so the task list is fetched again and
                // redrawn.
                DialogUtil.ekycDialogOneButton(DashboardActivity.this, toTranslate(R.string.vkyc_account_verified), toTranslate(R.string.vkyc_account_verified_title), R.drawable.ic_success, toTranslate(R.string.vkyc_account_verified_finish), Dialog::dismiss)
                        .findViewById(R.id.tv_explanation).setVisibility(View.GONE);
                new AppsFlyer(DashboardActivity.this).setAppsFlyerEvent("KYC_VC_Success");
                checkCurrentDashboard2Task("VideoKYC");
            } else if(resultCode == BaseCallActivity.SERVER_ERROR_CODE) {
                // Result SERVER_ERROR_CODE carries an optional message, and the generic error text
                // is used when it is absent.
                String errorMessage = data.getStringExtra("message");
                if(errorMessage == null)
                    errorMessage = getString(R.string.error);

                DialogUtil.dialogNoImage(this, getString(R.string.oops_error),
                        errorMessage, getString(R.string.transfer_ack_btn_ok),
                        Dialog::dismiss);
            }

        } else if(requestCode == START_DASHBOARD_PENDING) {
            if(resultCode == RESULT_OK) {
                // The finished task name picks the branch in drawAndDecideToShowTaskList; for
                // example "DR" or "BO_SUCCESS" reloads everything, "VideoKYC" refetches the task
                // list.
                String finishTask = data.getStringExtra("finishTask");
                checkCurrentDashboard2Task(finishTask);
            }

        } else {
            // Any other request code is decoded by CallMethods.onActivityResultV3. REFRESH adds a
            // returned account type to StaticDataApp.accountTypeList, which loadDataDashboard
            // merges into every later overview request, then reloads; LOGOUT forces logout; other
            // statuses do nothing.
            CallMethods.CallResultBean backResult = CallMethods.onActivityResultV3(requestCode, resultCode, data);
            switch (backResult.getTypeStatus()) {
                case REFRESH:
                    if(!TextUtils.isEmpty(backResult.getAccountType()))
                        StaticDataApp.accountTypeList.add(backResult.getAccountType());

                    loadDataDashboard(true);
                    break;
                case LOGOUT:
                    forceLogout(this);
                    break;
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 119 is the request code used by checkKYCPermissions. grantResults follows the requested
        // order, camera then record audio, and both must be granted to start the call; a refusal
        // shows the generic error toast and leaves the KYC dialog open.
        if(requestCode == 119) {
            if(grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED)
                onKYCPermissionGranted();
            else
                Toast.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    private void setupDrawerView() {
        drawer  = findViewById(R.id.dlDashboard);

        // Published through LandingMBActivity's static field; this class only writes it.
        LandingMBActivity.oneMobileDrawer = drawer;
    }

    private void setStatusBarHeight() {
        // The top bar and sidebar spacers take the status bar height; a height of 0 or less leaves
        // their layout values unchanged.
        int statusBarHeight = Parser.getGeneralStatusBarHeight(this);
        if (statusBarHeight > 0) {
            ViewGroup.LayoutParams lp = dashboardView.getvTopbar().getLayoutParams();
            ViewGroup.LayoutParams lpSideBar = dashboardView.getvTopSideBar().getLayoutParams();
            lp.height = statusBarHeight;
            lpSideBar.height = statusBarHeight;
            dashboardView.getvTopbar().setLayoutParams(lp);
            dashboardView.getvTopSideBar().setLayoutParams(lpSideBar);
        }
    }

    private void toolBarAction() {
        // Opening the drawer triggers the lazy point and profile picture requests; the other
        // drawer events do nothing.
        dashboardView.getDlDashboard().addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // fetchPoint(true) is the only real point request, since initDashboard only writes
                // a 0 placeholder; the balance appears after the first opening following each
                // load.
                if (!isPointLoaded) fetchPoint(true);
                if (!isProfileLoaded) loadProfileInfo(true);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        dashboardView.getIbtnBurgerMenu().setOnClickListener(v -> dashboardView.getDlDashboard().openDrawer(GravityCompat.START));

        dashboardView.getBtnEAlert().setOnClickListener(v -> Click.onlyOne(() -> startActivity(new Intent(this, EAlertLandingActivity.class))));
    }

    private void findDeviceID() {
        // On Android Q and later only SharedPreferencesUtil.deviceId is sent. Below Q, deviceIDNew
        // becomes the main id and the older deviceId value goes along as deviceIdOld; both reach
        // Fetch.loginOTPBinding together with the isNewDeviceIdHandling flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = SharedPreferencesUtil.deviceId(this);
        } else {
            deviceId = SharedPreferencesUtil.deviceIDNew(this);
            deviceIdOld = SharedPreferencesUtil.deviceId(this);
        }
    }

    private void setActionAllButton() {
        dashboardView.getLlPoint().setOnClickListener(v -> Click.onlyOne(() -> {
            // Points open only when the user has an account list and a point request has finished:
            // statusPointDashboard is set in fetchPoint's callback and cleared by cleanDashboard.
            // The displayed text is passed on as the point value.
            if (currentUser.getListAccountPerCIF() != null && DashboardView.statusPointDashboard) {
                SessionTimer.stopDialogTimer();

                startActivity(new Intent(this, PointRewardActivity.class).putExtra("point"
                        , dashboardView.getTvPoint().getText().toString()));
            }
        }));

        dashboardView.getBtnPromotion().setOnClickListener(v -> Click.onlyOne(() -> {
            Intent intent = new Intent(this, PromotionActivity.class);
            // The promotion screen receives the stored cloud token read from DeviceDataDAO.
            intent.putExtra("KEY_DATA_CLOUD_TOKEN", deviceDataDao.findByParamCode("CLOUD_TOKEN"));
            startActivity(intent);
        }));

        dashboardView.getBtnAcWhatYouHave().setOnClickListener(v -> goToAccountComposition(true));
        dashboardView.getBtnAcWhatYouOwe().setOnClickListener(v -> goToAccountComposition(false));

        dashboardView.getRlButtonOpenNewAccount().setOnClickListener(v -> Click.onlyOne(() -> {
            // DashboardView.statusDashboard is false from cleanDashboard until the overview
            // succeeds, so module buttons do nothing while a load is running.
            if (DashboardView.statusDashboard) {
                SessionTimer.stopDialogTimer();

                CallMethods.goModule(this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleOpenAccount));
            }
        }));

        // Transfer checks statusDashboard before Click.onlyOne, where the other buttons check
        // inside it; isfromDashbord is set before the transfer menu opens.
        dashboardView.getBtnTransfer().setOnClickListener(v -> {
            if (DashboardView.statusDashboard) {
                Click.onlyOne(() -> {
                    StaticDataApp.isfromDashbord = true;
                    Intent intent1 = new Intent(this, TransferMenuActivity.class);
                    startActivity(intent1);
                });
            }
        });

        // Fast transfer and QR pay both resolve a default account before opening anything; see
        // getQuickDefaultAccount and getDefaultAccount.
        dashboardView.getBtnFastTransfer().setOnClickListener(v -> getQuickDefaultAccount());

        dashboardView.getBtnQrPay().setOnClickListener(v -> getDefaultAccount(true, false));
        dashboardView.getBtnEWallet().setOnClickListener(v -> Click.onlyOne(() -> {
            if (DashboardView.statusDashboard) {
                SessionTimer.stopDialogTimer();
                CallMethods.goModule(this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModulesEWalletTopUp));
            }
        }));

        // Pull-to-refresh is enabled only while the scroll view sits at scrollY 0, so scrolling
        // back up through the content does not start a refresh.
        dashboardView.getSvDashboard().getViewTreeObserver().addOnScrollChangedListener(() -> dashboardView.getSrlDashboard().setEnabled(dashboardView.getSvDashboard().getScrollY() == 0));

        dashboardView.getSrlDashboard().setColorSchemeResources(R.color.colorPrimary);
        // A pull calls callRetrieveAccount, which reloads without the login binding.
        dashboardView.getSrlDashboard().setOnRefreshListener(this::callRetrieveAccount);
    }

    private void goToAccountComposition(boolean isWhatIHave) {
        // isWhatIHave picks the composition view: true from the what-you-have button, false from
        // what-you-owe.
        Click.onlyOne(() -> {
            if (DashboardView.statusDashboard) {
                SessionTimer.stopDialogTimer();
                CallMethods.goModule(DashboardActivity.this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleComposition, isWhatIHave));
            }
        });
    }

    /**
     * QR pay, or the fallback quick transfer. After the blocking-module check answers,
     * StaticDataApp.defaultAccount is reset so checkDefaultAccountNo reads only the account just
     * fetched, and isLogin chooses the logged-in or pre-login request. The third argument to
     * checkDefaultAccountNo is false here, so success opens QRPayActivity or
     * QuickTransferActivity, never the quick transfer module. isQT is passed to the blocking
     * check.
     */
    private void getDefaultAccount(boolean isQrPay, boolean isQT) {
        if (DashboardView.statusDashboard) {
            Click.onlyOne(() -> LiteModeService.checkQRBlockingModule(this, this, (isLogin, response) -> {
                Loading.showLoading(this);
                StaticDataApp.defaultAccount = new DefaultAccount();
                if (isLogin) {
                    LiteModeService.getDefaultAccount(this, currentUser.getUserCode(), (isSuccess, response1) -> checkDefaultAccountNo(isSuccess, isQrPay, false));
                } else {
                    LiteModeService.newPreLoginGetDefaultAccount(DashboardActivity.this, currentUser.getUserCode(), DashboardActivity.this, (isSuccess, response1) -> checkDefaultAccountNo(isSuccess, isQrPay, false));
                }
            }), isQT);
        }
    }

    /**
     * Quick transfer entry. When checkQuickTransferBlockingModule answers true, the request falls
     * back to getDefaultAccount(false, true), which ends in QuickTransferActivity; false fetches
     * the quick default account and, on success with an account number, opens the quick transfer
     * module through CallMethods.
     */
    private void getQuickDefaultAccount() {
        if (DashboardView.statusDashboard) {
            Click.onlyOne(() -> LiteModeService.checkQuickTransferBlockingModule(this, this, (result, response) -> {
                if (result) {
                    getDefaultAccount(false, true);
                } else {
                    Loading.showLoading(this);
                    StaticDataApp.defaultAccount = new DefaultAccount();
                    LiteModeService.newGetQuickDefaultAccount(this, this, (isSuccess, response1) -> checkDefaultAccountNo(isSuccess, false, true));
                }
            }));
        }
    }

    /**
     * Result handling shared by QR pay and both quick transfer paths. Before branching it installs
     * two static callbacks in StaticData: one refetches the quick default account and then runs
     * the given listener, the other creates a transfer link and shares it. Success with an account
     * number opens the target screen; a failed request or a missing number goes to the
     * no-default-account screen.
     */
    private void checkDefaultAccountNo(boolean isSuccess, boolean isQrPay, boolean isQuickTransfer) {
        StaticData.setDefaultAccountCallback = iListener -> LiteModeService.newGetQuickDefaultAccount(this, this, (isQtSuccess, qtGetDefaultAccountResponse) -> iListener.process());

        StaticData.shareToSocialMediaCallback = (quickTransferAmount, quickTransferDescription, qrPayDialogFragment) -> LiteModeService.createTransactionByLink(this, quickTransferAmount, quickTransferDescription, (value, createTransactionResponse) -> {
            Loading.cancelLoading();

            if(value) {
                // Share link: the liteMode.shareUrl service address, then "/?trfid=" with the new
                // transaction's link id, then "&lang=" with getLanguage(). Example: link id 42
                // gives the share address followed by "/?trfid=42&lang=" and the language.
                String linkTransaction = ONCoreHelper.getServiceUrl("liteMode.shareUrl") + "/?trfid=" + createTransactionResponse.getResponseBody().getTransferConfirmation().getTransactionLinkId() + "&lang=" + getLanguage();
                // The shortened URL is shared when the shortener succeeds; otherwise the full link
                // is shared, framed by the same two translated texts.
                GoogleApiServices.getShortenUrl(this, linkTransaction, (isSucces, getShortenUrlResponse) -> {
                    Loading.cancelLoading();

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, (isSucces) ? toTranslate(R.string.qr_link_share) + " " + getShortenUrlResponse.getResponseBody().getUrlShortent() + " " + toTranslate(R.string.qr_link_share_sub) : toTranslate(R.string.qr_link_share) + " " + linkTransaction + " " + toTranslate(R.string.qr_link_share_sub));
                    // The chooser is started from the QR pay dialog fragment with request code
                    // 200, so its result goes to that fragment.
                    qrPayDialogFragment.startActivityForResult(Intent.createChooser(sendIntent, toTranslate(R.string.share)),200);
                });
            } else {
                Toast.makeText(DashboardActivity.this, "transaction created fail", Toast.LENGTH_LONG).show();
            }
        });

        // isQrPay opens QRPayActivity for a result, and QR_RESULT reloads on success; otherwise
        // isQuickTransfer chooses the quick transfer module over QuickTransferActivity.
        if (isSuccess) {
            if (StaticDataApp.defaultAccount.getAccountNo() != null) {
                if (isQrPay) {
                    startActivityForResult(new Intent(DashboardActivity.this, QRPayActivity.class), QR_RESULT);
                } else {
                    if (isQuickTransfer) {
                        CallMethods.goModule(DashboardActivity.this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleQuickTransfer));
                    } else {
                        startActivity(new Intent(DashboardActivity.this, QuickTransferActivity.class));
                    }
                }
            } else {
                goToEmptyAccountFlow(isQrPay, isQuickTransfer);
            }
        } else {
            goToEmptyAccountFlow(isQrPay, isQuickTransfer);
        }
    }

    private void goToEmptyAccountFlow(boolean isQrPay, boolean isQuickTransfer) {
        Intent dontHaveDefaultAccountIntent = new Intent(DashboardActivity.this, DontHaveDefaultAccountActivity.class);
        // Tells the no-default-account screen which flow started it; the fund transfer flag is
        // false on every call from here.
        dontHaveDefaultAccountIntent.putExtra("KEY_DATA_IS_QR_PAY", isQrPay);
        dontHaveDefaultAccountIntent.putExtra("KEY_DATA_IS_ALLOW_NEW_MODULE_QT", isQuickTransfer);
        dontHaveDefaultAccountIntent.putExtra("KEY_DATA_IS_FUND_TRANSFER", false);
        startActivity(dontHaveDefaultAccountIntent);
    }

    private void checkIsMarketingCloud() {
        // Maps StaticDataApp.marketingCloudModule to a target. VKYC opens checkVKYC only when KYC
        // is not at a branch and KYC has been the enabled task; EWALLET opens the top-up module;
        // other targets do nothing.
        MarketingCloudUtil.TARGET_MODULE isVKycModule = MarketingCloudUtil.getTargetModule(StaticDataApp.marketingCloudModule);
        switch (isVKycModule) {
            case VKYC:
                if (!isKycAtBranch && isKycTaskListEnable)
                    checkVKYC();
                break;
            case EWALLET:
                SessionTimer.stopDialogTimer();
                CallMethods.goModule(DashboardActivity.this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModulesEWalletTopUp));
                break;
            default:
                break;
        }

        // Both marketing cloud values are cleared whatever the target, so a notification's target
        // is acted on once; drawAndDecideToShowTaskList calls this only while the module string is
        // non-empty.
        StaticDataApp.marketingCloudModule = "";
        StaticDataApp.isMarketingCloudPns = false;
    }

    private void checkIsSecuredLoan() {
        // Runs only for secured loan quick access, which checkFlag checks before any PAL or
        // notification handling.
        if (ISubject.getInstance().isSLQUICKACCESS()) {

            Loading.showLoading(this);

            // Device info and language are stored in ISubject before the request, as
            // checkModuleBlockVKYC and checkCGCFlag also do.
            ISubject.getInstance().setiDeviceInfo(new SHDeviceInfo(this));
            ISubject.getInstance().setLanguage(LocaleHelper.getLanguage(this));

            // On success the verify-email result is handed to EmailVerificationActivity.
            Fetch.securedLoanVerifyEmail(this, StaticDataApp.securedLoanEmaiFromUrlParam, new SimpleSoapResult<SSLVerifyEmail>(this) {

                @Override
                public void taskEndResult(SSLVerifyEmail objResult) {

                    Loading.cancelLoading();
                    Intent securedMyIntent = new Intent(DashboardActivity.this, EmailVerificationActivity.class);
                    securedMyIntent.putExtra("KEY_SECURED_LOAN_RESULT_BEAN", objResult);
                    startActivity(securedMyIntent);

                }

                @Override
                public void taskEndServerError(SSLVerifyEmail sslVerifyEmail, boolean showDetailError) {
                    // Status MIB.0000805 is kept out of the default server error handling; every
                    // other status goes to it.
                    if (!sslVerifyEmail.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000805"))
                        super.taskEndServerError(sslVerifyEmail, showDetailError);

                }

            }, new Fetch.IFetchErrorHandler() {
                @Override
                public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean b) {

                    BaseException.errorFromServer(DashboardActivity.this, soapShareBaseBean.getObHeader());

                }

                @Override
                public void localError(SHENetErrorType shenNetErrorType) {
                }

            });

        }

    }

    final void checkIsFromOnCashLoan() {

        // Reached from checkFlag once StaticDataApp.isFromOnCashLoan was set, which checkFlag
        // clears first; the check is sent with source "AO".
        Loading.showLoading(this);

        Fetch.checkPreApprovedLoan(this, "AO", new SimpleSoapResult<SPALStep1>(this) {

            @Override
            public void taskEndResult(SPALStep1 objResult) {
                ISubject.getInstance().setSpalStep1(objResult);

                // Proceeds only when the result is not KTA-active and is pre-approved: an existing
                // cache leads to the continue or start-over dialog, otherwise straight to the PAL
                // module. Any other combination shows the try-again dialog, whose OK marks login
                // finished and loads the dashboard.
                if (!objResult.isKTAActive() && objResult.isPreApprovedFlag()) {

                    Loading.cancelLoading();

                    if (objResult.isCacheExists()) {

                        callPALCacheWs();

                    } else {

                        callPALModule();

                    }

                } else {

                    //popup try again later
                    DialogUtil.showDialog(DashboardActivity.this, getResources().getString(R.string.dialog_message_try_again_on_cash_loan), getLanguage(), dialog -> {

                        dialog.dismiss();
                        StaticDataApp.isPerformLoginFinish = true;
                        initDashboard();

                    });

                }

            }

        }, new Fetch.IFetchErrorHandler() {
            @Override
            public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean b) {

                // On a server error the dashboard loads first whatever the status; then
                // MIB.0000805 gets the browser dialog, MIB.0000806 the oops dialog, and any other
                // status the generic handler.
                StaticDataApp.isPerformLoginFinish = true;
                initDashboard();

                if (soapShareBaseBean.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000805")) {

                    //popup already have kta -> go to web browser
                    DialogUtil.dialogNoImage(DashboardActivity.this, getResources().getString(R.string.dialog_title_on_cash_loan_go_web_browser), getResources().getString(R.string.dialog_message_on_cash_loan_go_web_browser), getResources().getString(R.string.ok_text), dialog -> {

                        dialog.dismiss();

                        // The page is tried with the package set on the intent first; if no such
                        // activity exists the package is cleared so any handler can open it, and a
                        // second failure is dropped.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(PRE_APPROVE_LOAN_URL));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setPackage("com.android.chrome");
                        try {
                            startActivity(i);
                        } catch (ActivityNotFoundException ex) {
                            // Chrome browser presumably not installed so allow user to choose instead
                            i.setPackage(null);
                            try {
                                startActivity(i);
                            } catch (ActivityNotFoundException ignored) {
                            }
                        }

                    });

                } else if (soapShareBaseBean.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000806")) {

                    //popup oops
                    DialogUtil.dialogNoImage(DashboardActivity.this,
                            getResources().getString(R.string.dialog_title_on_cash_loan_oops),
                            getResources().getString(R.string.dialog_message_desc_on_cash_loan_oops),
                            getResources().getString(R.string.ok_text),
                            Dialog::dismiss);

                } else {

                    BaseException.errorFromServer(DashboardActivity.this, soapShareBaseBean.getObHeader());

                }

            }

            @Override
            public void localError(SHENetErrorType shenNetErrorType) {

            }

        });

    }

    private void checkIsFromQuickPAL() {
        // Reached from checkFlag when PAL quick access is set without POSTLOGINPAL. A stored
        // go-to-cache flag resumes from the PAL state kept in ISubject and is then cleared;
        // otherwise the PAL module starts fresh.
        Loading.showLoading(this);

        if (ISubject.getInstance().isGoToPALCache()) {

            autoNavigate(
                    getApplicationContext(),
                    ISubject.getInstance().getMpalConfirmationBean(),
                    ISubject.getInstance().getImageUuidList(),
                    ISubject.getInstance().getPageCache(),
                    ISubject.getInstance().getPageCacheList(),
                    ISubject.getInstance().getSpalStep2(),
                    ISubject.getInstance().getSpalInstallmentCalculatorWS(),
                    ISubject.getInstance().getsPALonaTnCWS());
            ISubject.getInstance().setGoToPALCache(false);

        } else {
            callPALModule();
        }

    }

    private void callPreApproveLoanWS() {

        Loading.showLoading(this);

        // Source is "DL" with POSTLOGINPAL and "PNS" otherwise; checkFlag calls this for the loan
        // URL extra or for PAL quick access with POSTLOGINPAL.
        Fetch.checkPreApprovedLoan(this, getIntent().getBooleanExtra(POSTLOGINPAL, false) ? "DL" : "PNS", new SimpleSoapResult<SPALStep1>(this) {

            @Override
            public void taskEndResult(SPALStep1 objResult) {
                ISubject.getInstance().setSpalStep1(objResult);

                //GO TO MODULE / LOAD CACHE IF CACHE EXISTS
                if (objResult.isPreApprovedFlag() && objResult.isProgramExpired() && objResult.isExistingApplication()) {

                    // Reached only when pre-approved, program-expired and existing-application
                    // flags are all true.
                    Loading.cancelLoading();

                    if (objResult.isCacheExists()) {

                        callPALCacheWs();

                    } else {

                        callPALModule();

                    }

                } else {

                    // A refusal names the first false flag in the order pre-approved, existing
                    // application, program expired. Example: pre-approved true, existing
                    // application false, program expired true gives the existing-application
                    // message. This branch is only reached with at least one false flag, so one
                    // message is always shown.
                    if (!objResult.isPreApprovedFlag()) {
                        DialogUtil.showDialog(DashboardActivity.this, getResources().getString(R.string.dialog_pal_lbl_preAprroveFlag), getLanguage(), Dialog::dismiss);
                    } else if (!objResult.isExistingApplication()) {
                        DialogUtil.showDialog(DashboardActivity.this, getResources().getString(R.string.dialog_pal_lbl_existingApplication), getLanguage(), Dialog::dismiss);
                    } else if (!objResult.isProgramExpired()) {
                        DialogUtil.showDialog(DashboardActivity.this, getResources().getString(R.string.dialog_pal_lbl_programExpired), getLanguage(), Dialog::dismiss);
                    }

                }

            }

            @Override
            public void taskEndServerError(SPALStep1 sPALStep1, boolean b) {
                // As in checkIsSecuredLoan, status MIB.0000805 skips the default server error
                // handling.
                if (!sPALStep1.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000805"))
                    super.taskEndServerError(sPALStep1, b);
            }
        }, new Fetch.IFetchErrorHandler() {
            @Override
            public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean b) {

                BaseException.errorFromServer(DashboardActivity.this, soapShareBaseBean.getObHeader());

            }

            @Override
            public void localError(SHENetErrorType shenNetErrorType) {

            }

        });

    }

    private void callPALCacheWs() {

        // Continue sends "false" to retrievePALCache and resumes from the returned cache; start
        // over sends "true" and opens the PAL module whatever the response. Both remove the cached
        // document pictures when the response arrives.
        DialogUtil.showDialogWithImageAndTwoBtn(DashboardActivity.this, getResources().getString(R.string.mb2_dialog_pal_continue_application), getResources().getString(R.string.mb2_dialog_pal_unfinish_application_process), R.drawable.ic_ocbc_logo, getResources().getString(R.string.mb2_dialog_continue), getResources().getString(R.string.mb2_dialog_start_over), dialog -> {

            dialog.dismiss();

            Loading.showLoading(this);

            SetupWS setupWS = new SetupWS();
            setupWS.retrievePALCache("PAL", "false", new SimpleSoapResult<SPALCache>(DashboardActivity.this) {

                @Override
                public void taskEndResult(SPALCache spalCache) {

                    //CLEAR TEMP FILE
                    clearTempoFile();

                    //SET RETURN VALUE TO SHARE
                    if (spalCache.getPageCacheList() != null || spalCache.getPageCache() != null || spalCache.getImageUuidList() != null) {

                        // Any one of page cache list, page cache or image list counts as a cache.
                        // A null page cache list becomes an empty one, which autoNavigate walks
                        // without starting any screen.
                        fetchIntroPALStep2(
                                spalCache.getMpalConfirmationBean(),
                                spalCache.getImageUuidList(),
                                spalCache.getPageCache(),
                                spalCache.getPageCacheList() != null ? spalCache.getPageCacheList() : new ArrayList<String>()
                        );

                    } else {

                        // No cache part at all: the PAL-030 error is shown, and its OK starts the
                        // module fresh.
                        Loading.cancelLoading();

                        //DOESNT HAVE PAGE CACHE PAL - 030
                        DialogUtil.dialogNoImage(
                                DashboardActivity.this,
                                getString(R.string.mb2_ao_alert_error),
                                getString(R.string.error_desc_pal_030),
                                getString(R.string.ok_text),
                                dialog1 -> {

                                    dialog1.dismiss();

                                    callPALModule();

                                }
                        );

                    }

                }

                @Override
                public void taskEndServerError(SPALCache spalCache, boolean b) {

                    //ERROR DURING PAL - 037
                    DialogUtil.dialogNoImage(
                            DashboardActivity.this,
                            getString(R.string.mb2_ao_alert_error),
                            getString(R.string.error_desc_pal_037),
                            getString(R.string.ok_text),
                            dialog1 -> {

                                dialog1.dismiss();

                                callPALModule();

                            }
                    );


                }

            });

        }, dialog -> {

            dialog.dismiss();
            Loading.showLoading(this);

            SetupWS setupWS = new SetupWS();
            setupWS.retrievePALCache("PAL", "true", new SimpleSoapResult<SPALCache>(DashboardActivity.this) {
                @Override
                public void taskEndResult(SPALCache spalCache) {

                    // Start over: loading is cancelled and the module opens on success and on
                    // error alike.
                    Loading.cancelLoading();

                    //DELETE TEMP FILE
                    clearTempoFile();

                    callPALModule();

                }

                @Override
                public void taskEndServerError(SPALCache spalCache, boolean b) {
                    Loading.cancelLoading();

                    //DELETE TEMP FILE
                    clearTempoFile();

                    callPALModule();

                }

            });

        });

    }

    /**
     * The document pictures that loan applications keep in the cache (named after their document
     * type and a time), so the resumed or new application works on its own pictures.
     */
    private void clearTempoFile() {
        File[] files = getCacheDir().listFiles();
        if (files == null) return;
        for (File file : files) {
            for (GreatMBDoc.DocType type : GreatMBDoc.DocType.values()) {
                String name = file.getName();
                // A cache file is removed when its name is a DocType name followed only by digits.
                // For a type named T, "T1700" is removed, while "T" alone, "T_1" and "T1700.jpg"
                // stay, since \\d+ needs one or more digits and nothing else.
                if (name.startsWith(type.name()) && name.substring(type.name().length()).matches("\\d+")) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Resume step one: the intro page request only orders the chain, since its result is not used,
     * and step 2 data is fetched next. The page cache list decides the rest: a tenure page leads
     * to the installment calculator, plus the terms request when a terms page is also listed;
     * without one, autoNavigate runs with no calculator or terms. A terms page without a tenure
     * page therefore gets no terms data.
     */
    final void fetchIntroPALStep2(final palConfirmationBean spalConfirmationBean, final ArrayList<SubBeanImageUuidList> imageUuidLists, final String pageCache, final ArrayList<String> pageCacheList) {

        // This chain shows and cancels loading through the module library's Loading class, while
        // palInstallmentCalculator shows the imported Loading class.
        com.norlanix.brivevex.mbanking2.util.Loading.showLoading(DashboardActivity.this);

        //FETCH INTRO DESCRIPTION DATA
        SetupWS setupWS = new SetupWS();
        setupWS.retrieveIntroPagePALoan(BaseTopbarActivity.ModuleEnum.PRE_APPROVE_LOAN.getValue(), new SimpleSoapResult<SGetStartIntro>(DashboardActivity.this) {
            @Override
            public void taskEndResult(SGetStartIntro sGetStartIntro) {

                //FETCH STEP 2 DATA
                SetupWS setupWS = new SetupWS();
                setupWS.palStep2(new SimpleSoapResult<SPALStep2>(DashboardActivity.this) {
                    @Override
                    public void taskEndResult(SPALStep2 spalStep2) {

                        boolean tenureFlag = false;
                        boolean tncFlag = false;

                        // Names match ignoring case, and both flags can be set by the same list.
                        for (int i = 0; i < pageCacheList.size(); i++) {

                            if (pageCacheList.get(i).equalsIgnoreCase("PAL_TENUREACTIVITY"))
                                tenureFlag = true;

                            if (pageCacheList.get(i).equalsIgnoreCase("PAL_TERMS_CONDITIONACTIVITY"))
                                tncFlag = true;

                        }

                        //FETCH INSTALLMENT RATE LIST & TERMS & CONDITIONS
                        //if cache goes into tenure and terms and conditions activity
                        if (tenureFlag) {

                            palInstallmentCalculator(spalConfirmationBean, imageUuidLists, pageCache, pageCacheList, spalStep2, tncFlag);

                        } else {

                            com.norlanix.brivevex.mbanking2.util.Loading.cancelLoading();

                            // Without a tenure page the calculator and terms are null, so no
                            // screen receives those two extras.
                            autoNavigate(getApplicationContext(), spalConfirmationBean, imageUuidLists, pageCache, pageCacheList, spalStep2, null, null);

                        }

                    }

                });
            }
        });

    }

    private void palInstallmentCalculator(final palConfirmationBean spalConfirmationBean, final ArrayList<SubBeanImageUuidList> imageUuidLists, final String pageCache, final ArrayList<String> pageCacheList, final SPALStep2 sPalStep2, boolean tncFlag) {

        Loading.showLoading(DashboardActivity.this);

        SetupWS setupWS = new SetupWS();
        // Rates are requested for the saved requested plafond and the saved insurance choice.
        setupWS.palInstallmentCalculator(
                spalConfirmationBean.getSubBeanKprAdditionalInformation().getPlafonRequested(),
                spalConfirmationBean.getSubBeanKprAdditionalInformation().isWithInsurance()
                ,
                new SimpleSoapResult<SPALInstallmentCalculator>(DashboardActivity.this) {
                    @Override
                    public void taskEndResult(SPALInstallmentCalculator spalInstallmentCalculator) {

                        // Copies the figures of the rate whose tenor key equals the saved tenor,
                        // ignoring case, into the saved confirmation bean, changing it in place
                        // before it is passed on. With no saved tenor nothing is copied; if
                        // several keys match, the last one wins.
                        for (int i = 0; i < spalInstallmentCalculator.getRates().size(); i++) {

                            if (spalConfirmationBean.getSubBeanKprAdditionalInformation().getTenor() != null) {

                                if (spalConfirmationBean.getSubBeanKprAdditionalInformation().getTenor().equalsIgnoreCase(spalInstallmentCalculator.getRates().get(i).getTenor().getKey())) {

                                    spalConfirmationBean.getSubBeanKprAdditionalInformation().setMonthlyInstallment(spalInstallmentCalculator.getRates().get(i).getMonthlyInstallment());
                                    spalConfirmationBean.getSubBeanKprAdditionalInformation().setTenorValue(spalInstallmentCalculator.getRates().get(i).getTenor().getValue());
                                    spalConfirmationBean.getSubBeanKprAdditionalInformation().setDisbursementFee(spalInstallmentCalculator.getRates().get(i).getDisbursementFee());
                                    spalConfirmationBean.getSubBeanKprAdditionalInformation().setInsuranceFee(spalInstallmentCalculator.getRates().get(i).getInsuranceFee());
                                    spalConfirmationBean.getSubBeanKprAdditionalInformation().setInterestRate(spalInstallmentCalculator.getRates().get(i).getInterestRate());
                                    spalConfirmationBean.getSubBeanKprAdditionalInformation().setProvisionFee(spalInstallmentCalculator.getRates().get(i).getProvisionFee());
                                    spalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalDisbursed(spalInstallmentCalculator.getRates().get(i).getTotalDisbursed());
                                    spalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalNewPlafond(spalInstallmentCalculator.getRates().get(i).getTotalNewPlafond());

                                }

                            }

                        }

                        //TNC ON CASH LOAN WS, IF TNC BEFORE TENURE IN ARRAY LIST THEN CALL THIS
                        if (tncFlag) {

                            retrieveTnC(spalConfirmationBean, imageUuidLists, pageCache, pageCacheList, sPalStep2, spalInstallmentCalculator);

                        } else {

                            com.norlanix.brivevex.mbanking2.util.Loading.cancelLoading();

                            // No terms page: navigation gets the calculator but no terms.
                            autoNavigate(getApplicationContext(), spalConfirmationBean, imageUuidLists, pageCache, pageCacheList, sPalStep2, spalInstallmentCalculator, null);

                        }

                    }

                }

        );

    }

    private void retrieveTnC(final palConfirmationBean spalConfirmationBean, final ArrayList<SubBeanImageUuidList> imageUuidLists, final String pageCache, final ArrayList<String> pageCacheList, final SPALStep2 sPalStep2, final SPALInstallmentCalculator spalInstallmentCalculator) {

        com.norlanix.brivevex.mbanking2.util.Loading.showLoading(DashboardActivity.this);

        //FETCH TERMS AND CONDITIONS
        SetupWS setupWS = new SetupWS();
        // Terms for "PAL" are fetched last, and every result gathered so far goes to autoNavigate.
        setupWS.retrieveTnC("PAL", new SimpleSoapResult<SPALonaTnC>(DashboardActivity.this) {
            @Override
            public void taskEndResult(SPALonaTnC spaLonaTnC) {

                com.norlanix.brivevex.mbanking2.util.Loading.cancelLoading();

                Context mContext = getApplicationContext();

                autoNavigate(mContext, spalConfirmationBean, imageUuidLists, pageCache, pageCacheList, sPalStep2, spalInstallmentCalculator, spaLonaTnC);

            }
        });

    }

    /**
     * Starts one screen for every recognised page name in pageCacheList, in list order, so several
     * names stack several PAL screens with the last on top; unknown names are skipped and an empty
     * list starts nothing. Each screen gets the same confirmation bean, page cache, page list,
     * step 1 from ISubject and step 2, plus the calculator and terms only when non-null.
     * setEnteredPAL(true) makes checkFlag and onResume treat PAL as open.
     */
    private void autoNavigate(Context context, palConfirmationBean spalConfirmationBean, ArrayList<SubBeanImageUuidList> imageUuidLists, String pageCache, ArrayList<String> pageCacheList, SPALStep2 sPalStep2, SPALInstallmentCalculator spalInstallmentCalculator, SPALonaTnC spaLonaTnC) {

        for (int i = 0; i < pageCacheList.size(); i++) {

            switch (pageCacheList.get(i)) {
                case "PAL_INTROACTIVITY": {
                    ISubject.getInstance().setEnteredPAL(true);
                    // The intro page also starts LandingMBActivity with the PAL module beneath the
                    // start screen, as callPALModule does.
                    Intent intent = new Intent(context, LandingMBActivity.class);
                    AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModulePAL);

                    intent.putExtra("key_account_data_passing_bean", accDataPassingBean);
                    startActivity(intent);

                    intent = new Intent(context, PALoanGetStartActivity.class);
                    intent.putExtra("PAL_CONFIRMATION_BEAN", spalConfirmationBean);
                    intent.putExtra("PAL_PAGECACHE", pageCache);
                    // The "PAL_IMAGEUUIDLJSON" key carries the page cache list, not the image
                    // list.
                    intent.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);

                    intent.putExtra("PAL_STEP_1", ISubject.getInstance().getSpalStep1());
                    intent.putExtra("PAL_STEP_2", sPalStep2);
                    if (spalInstallmentCalculator != null)
                        intent.putExtra("key pla choose tenure", spalInstallmentCalculator);
                    if (spaLonaTnC != null)
                        intent.putExtra("KEY_PAL_TNC_WS_DATA", spaLonaTnC);

                    startActivity(intent);

                    break;
                }

                case "PAL_PLAFONDACTIVITY": {

                    ISubject.getInstance().setEnteredPAL(true);
                    Intent intent = new Intent(context, PALoanPlafonNeededActivity.class);
                    intent.putExtra("PAL_CONFIRMATION_BEAN", spalConfirmationBean);
                    intent.putExtra("PAL_PAGECACHE", pageCache);
                    intent.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);

                    intent.putExtra("PAL_STEP_1", ISubject.getInstance().getSpalStep1());
                    intent.putExtra("PAL_STEP_2", sPalStep2);
                    if (spalInstallmentCalculator != null)
                        intent.putExtra("key pla choose tenure", spalInstallmentCalculator);
                    if (spaLonaTnC != null)
                        intent.putExtra("KEY_PAL_TNC_WS_DATA", spaLonaTnC);

                    startActivity(intent);

                    break;

                }

                case "PAL_TENUREACTIVITY": {

                    ISubject.getInstance().setEnteredPAL(true);
                    Intent intent = new Intent(context, PALoanChooseTenureActivity.class);
                    intent.putExtra("PAL_CONFIRMATION_BEAN", spalConfirmationBean);
                    intent.putExtra("PAL_PAGECACHE", pageCache);
                    intent.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intent.putExtra("PAL_STEP_1", ISubject.getInstance().getSpalStep1());
                    intent.putExtra("PAL_STEP_2", sPalStep2);
                    if (spalInstallmentCalculator != null)
                        intent.putExtra("key pla choose tenure", spalInstallmentCalculator);
                    if (spaLonaTnC != null)
                        intent.putExtra("KEY_PAL_TNC_WS_DATA", spaLonaTnC);

                    startActivity(intent);
                    break;
                }

                case "PAL_ADDINFOACTIVITY": {

                    ISubject.getInstance().setEnteredPAL(true);
                    Intent intent = new Intent(context, PALoanAddInfoActivity.class);
                    intent.putExtra("PAL_CONFIRMATION_BEAN", spalConfirmationBean);
                    intent.putExtra("PAL_PAGECACHE", pageCache);
                    intent.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intent.putExtra("PAL_STEP_1", ISubject.getInstance().getSpalStep1());
                    intent.putExtra("PAL_STEP_2", sPalStep2);
                    if (spalInstallmentCalculator != null)
                        intent.putExtra("key pla choose tenure", spalInstallmentCalculator);
                    if (spaLonaTnC != null)
                        intent.putExtra("KEY_PAL_TNC_WS_DATA", spaLonaTnC);
                    startActivity(intent);
                    break;
                }

                case "PAL_UPLOADDOCACTIVITY": {

                    ISubject.getInstance().setEnteredPAL(true);
                    Intent intent = new Intent(context, PALoanUploadDocActivity.class);
                    intent.putExtra("PAL_CONFIRMATION_BEAN", spalConfirmationBean);
                    // From the upload page onward the image list is added when present; the
                    // earlier pages do not receive it.
                    if (imageUuidLists != null)
                        intent.putExtra("PAL_IMAGEUUIDLIST", imageUuidLists);
                    intent.putExtra("PAL_PAGECACHE", pageCache);
                    intent.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intent.putExtra("PAL_STEP_1", ISubject.getInstance().getSpalStep1());
                    intent.putExtra("PAL_STEP_2", sPalStep2);
                    if (spalInstallmentCalculator != null)
                        intent.putExtra("key pla choose tenure", spalInstallmentCalculator);
                    if (spaLonaTnC != null)
                        intent.putExtra("KEY_PAL_TNC_WS_DATA", spaLonaTnC);
                    startActivity(intent);
                    break;

                }

                case "PAL_REGULARBUSINESSACTIVITY": {

                    ISubject.getInstance().setEnteredPAL(true);
                    Intent intent = new Intent(context, PALoanRegularBusinessInfo.class);
                    intent.putExtra("PAL_CONFIRMATION_BEAN", spalConfirmationBean);
                    if (imageUuidLists != null)
                        intent.putExtra("PAL_IMAGEUUIDLIST", imageUuidLists);
                    intent.putExtra("PAL_PAGECACHE", pageCache);
                    intent.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intent.putExtra("PAL_STEP_1", ISubject.getInstance().getSpalStep1());
                    intent.putExtra("PAL_STEP_2", sPalStep2);
                    if (spalInstallmentCalculator != null)
                        intent.putExtra("key pla choose tenure", spalInstallmentCalculator);
                    if (spaLonaTnC != null)
                        intent.putExtra("KEY_PAL_TNC_WS_DATA", spaLonaTnC);
                    startActivity(intent);
                    break;

                }

                case "PAL_PAYROLLBUSINESSACTIVITY": {

                    ISubject.getInstance().setEnteredPAL(true);
                    Intent intent = new Intent(context, PALoanPayrollBusinessInfo.class);
                    intent.putExtra("PAL_CONFIRMATION_BEAN", spalConfirmationBean);
                    if (imageUuidLists != null)
                        intent.putExtra("PAL_IMAGEUUIDLIST", imageUuidLists);
                    intent.putExtra("PAL_PAGECACHE", pageCache);
                    intent.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intent.putExtra("PAL_STEP_1", ISubject.getInstance().getSpalStep1());
                    intent.putExtra("PAL_STEP_2", sPalStep2);
                    if (spalInstallmentCalculator != null)
                        intent.putExtra("key pla choose tenure", spalInstallmentCalculator);
                    if (spaLonaTnC != null)
                        intent.putExtra("KEY_PAL_TNC_WS_DATA", spaLonaTnC);
                    startActivity(intent);
                    break;

                }

                case "PAL_EMERGENCYCONTACTACTIVITY": {

                    ISubject.getInstance().setEnteredPAL(true);
                    Intent intent = new Intent(context, PALoanEmergencyContact.class);
                    intent.putExtra("PAL_CONFIRMATION_BEAN", spalConfirmationBean);
                    if (imageUuidLists != null)
                        intent.putExtra("PAL_IMAGEUUIDLIST", imageUuidLists);
                    intent.putExtra("PAL_PAGECACHE", pageCache);
                    intent.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intent.putExtra("PAL_STEP_1", ISubject.getInstance().getSpalStep1());
                    intent.putExtra("PAL_STEP_2", sPalStep2);
                    if (spalInstallmentCalculator != null)
                        intent.putExtra("key pla choose tenure", spalInstallmentCalculator);
                    if (spaLonaTnC != null)
                        intent.putExtra("KEY_PAL_TNC_WS_DATA", spaLonaTnC);
                    startActivity(intent);
                    break;

                }

                case "PAL_CONFIRMATIONACTIVITY": {

                    ISubject.getInstance().setEnteredPAL(true);
                    Intent intent = new Intent(context, PALoanConfirmation.class);
                    intent.putExtra("PAL_CONFIRMATION_BEAN", spalConfirmationBean);
                    if (imageUuidLists != null)
                        intent.putExtra("PAL_IMAGEUUIDLIST", imageUuidLists);
                    intent.putExtra("PAL_PAGECACHE", pageCache);
                    intent.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intent.putExtra("PAL_STEP_1", ISubject.getInstance().getSpalStep1());
                    intent.putExtra("PAL_STEP_2", sPalStep2);
                    if (spalInstallmentCalculator != null)
                        intent.putExtra("key pla choose tenure", spalInstallmentCalculator);
                    if (spaLonaTnC != null)
                        intent.putExtra("KEY_PAL_TNC_WS_DATA", spaLonaTnC);
                    startActivity(intent);
                    break;

                }

                case "PAL_TERMS_CONDITIONACTIVITY": {

                    ISubject.getInstance().setEnteredPAL(true);
                    Intent intent = new Intent(context, PALoanTermsAndConditions.class);
                    intent.putExtra("PAL_CONFIRMATION_BEAN", spalConfirmationBean);
                    if (imageUuidLists != null)
                        intent.putExtra("PAL_IMAGEUUIDLIST", imageUuidLists);
                    intent.putExtra("PAL_PAGECACHE", pageCache);
                    intent.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intent.putExtra("PAL_STEP_1", ISubject.getInstance().getSpalStep1());
                    intent.putExtra("PAL_STEP_2", sPalStep2);
                    if (spalInstallmentCalculator != null)
                        intent.putExtra("key pla choose tenure", spalInstallmentCalculator);
                    if (spaLonaTnC != null)
                        intent.putExtra("KEY_PAL_TNC_WS_DATA", spaLonaTnC);
                    startActivity(intent);
                    break;

                }

            }

        }

    }

    private void loadSideBarMenu() {

        // Each rebuild shows the open-account row's spinner until enableModule or onResume
        // restores the chevron; the list height is set from its children after the adapter is
        // attached.
        dashboardView.getProgressSideBarOpenAccount().setVisibility(View.VISIBLE);
        dashboardView.getIvChevronRightOpenAccount().setVisibility(View.GONE);
        BarMenuAdapter barMenuAdapter = new BarMenuAdapter(this, Menu.SideBarMenu(this));
        dashboardView.getLvMenuSidebar().setAdapter(barMenuAdapter);
        dashboardView.getLvMenuSidebar().setDivider(null);
        ListViewUtil.setListViewHeightBasedOnChildren(dashboardView.getLvMenuSidebar());
        dashboardView.getLvMenuSidebar().setOnItemClickListener((parent, view, position, id) -> Click.onlyOne(() -> {
            com.brivevex.onemobileapp.app.Main.models.Menu menu = (Menu) parent.getAdapter().getItem(position);
            // Items are matched by the id through Menu.SideBar.fromString; an unmatched item only
            // toasts its title.
            Menu.SideBar sideBar = Menu.SideBar.fromString(menu.getId());
            switch (sideBar) {
                case HOME:
                    if (DashboardView.statusDashboard) {
                        // Home reloads only once the overview is ready: isPerformLoginFinish true
                        // reloads directly, false replays the login binding path.
                        loadDataDashboard(StaticDataApp.isPerformLoginFinish);

                    }
                    break;
                case TRANSFER:
                    StaticDataApp.isfromDashbord = true;
                    Intent intent = new Intent(this, TransferMenuActivity.class);
                    startActivity(intent);
                    break;
                case PAYMENT_PURCHASE:
                    Intent intent2 = new Intent(this, PaymentPurchaseMenuActivity.class);
                    startActivity(intent2);
                    break;
                case WEALTH_MANAGEMENT:
                    Intent intent2wm = new Intent(this, WealthManagementActivity.class);
                    startActivity(intent2wm);
                    break;
                case FOREX_TRX:
                    if (DashboardView.statusDashboard) {
                        SessionTimer.stopDialogTimer();

                        CallMethods.goModule(DashboardActivity.this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleForex));
                    }
                    break;
                case INVITE_FRIEND:
                    if (DashboardView.statusDashboard) {
                        SessionTimer.stopDialogTimer();
                        // Invite friend first checks whether the CGC module is blocked; see
                        // checkCGCFlag.
                        checkCGCFlag();
                    }
                    break;
                case MOBILE_CASH:
                    StaticDataApp.isfromDashbord = true;
                    Intent intent3 = new Intent(DashboardActivity.this, GoCashLandingActivity.class);
                    startActivity(intent3);
                    break;
                case VDC:
                    SessionTimer.stopDialogTimer();

                    // VDC starts through VDCHeader with the current language, after the session
                    // dialog timer is stopped.
                    VDCHeader.sharedInstance().vdc(DashboardActivity.this, getLanguage());
                    break;
                case CUSTOMER_SERVICE:
                    Intent intent4 = new Intent(this, CustomerServiceActivity.class);
                    startActivity(intent4);
                    break;
                case LOG_OUT:
                    logOut();
                    break;
                default:
                    Toast.makeText(getApplicationContext(), menu.getTitle(), Toast.LENGTH_SHORT).show();
                    break;

            }
        }));
    }

    @SuppressLint("SetTextI18n")
    private void loadProfileInfo(Boolean isLoadImage) {

        // The default picture is drawn first; loadImageProfile may replace it when isLoadImage is
        // true.
        Glide.with(this).load(R.drawable.ic_default_user).into(dashboardView.getCivProfileImage());

        if (currentUser != null) {
            // Appending "" turns a null display name into the text "null" instead of throwing.
            dashboardView.getTvProfileName().setText(currentUser.getDisplayName() + "");
            dashboardView.getTvDisplayName().setText(getUpperCaseFirstCharacter(currentUser.getDisplayName() + ""));
        }
        if (isLoadImage) loadImageProfile();
        // The fast transfer button is made visible on every profile load.
        dashboardView.getBtnFastTransfer().setVisibility(View.VISIBLE);
    }

    /**
     * Collapses runs of whitespace, trims, then capitalises the first letter of each word and
     * appends a space after each, so "ab   cd" becomes "Ab Cd " with a trailing space.
     */
    private String getUpperCaseFirstCharacter(String str) {
        str = str.replaceAll("\\s+", " ").trim();
        String[] arr = str.split(" ");
        StringBuilder sb = new StringBuilder();

        for (String anArr : arr) {
            sb.append(anArr.substring(0, 1).toUpperCase()).append(anArr.substring(1)).append(" ");
        }
        return sb.toString();
    }

    private void loadImageProfile() {
        User user = new User();
        // The CIF is sent encrypted through ONCoreHelper.cifEncrypt.
        user.setCif(ONCoreHelper.cifEncrypt(currentUser));

        AccountProfileService.inquiry(this, user, (isSuccess, response) -> {
            // Marked loaded even when the request fails, so the drawer does not retry until
            // loadDataDashboard(true) resets it.
            isProfileLoaded = true;

            if (isSuccess) {
                UserProfile user1 = response.getResponseBody().getUser();
                // Non-empty image bytes are decoded to a bitmap, shown and kept in
                // StaticData.imageProfile; empty or missing bytes and failures show the default
                // picture.
                if (user1.getImage() != null && user1.getImage().length > 0) {
                    BitmapDrawable image = new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(user1.getImage(), 0, user1.getImage().length));
                    Glide.with(DashboardActivity.this).load(image).into(dashboardView.getCivProfileImage());
                    StaticData.imageProfile = user1.getImage();
                } else {
                    Glide.with(DashboardActivity.this).load(R.drawable.ic_default_user).into(dashboardView.getCivProfileImage());
                }
            } else {
                Glide.with(DashboardActivity.this).load(R.drawable.ic_default_user).into(dashboardView.getCivProfileImage());
            }
        });
    }

    private void loadDataDashboard(boolean isLoadImage) {
        // Every load starts from cleanDashboard, which empties the lists, resets paging to 3 and
        // hides amounts until the overview returns.
        cleanDashboard();
        loginInfo = JsonUtil.getLoginResponse(this);
        // Account types requested: B, O and U on every load, then StaticDataApp's extra types, a
        // one-time T after the Syariah flag, then each account's own type. Example: accounts typed
        // S with mcBit N, D with mcBit Y and Y give B, O, U, S, M.
        dashboardView.accountTypeList.add("B");
        dashboardView.accountTypeList.add("O");
        dashboardView.accountTypeList.add("U");
        if(StaticDataApp.accountTypeList.size() > 0)
            dashboardView.accountTypeList.addAll(StaticDataApp.accountTypeList);

        // T is added only when the stored list lacks it, and the preference is cleared so only
        // this load gets it.
        if(SharedPreferencesUtil.getUserJustFinishTandaSyariah(this)) {
            if(!StaticDataApp.accountTypeList.contains("T"))
                dashboardView.accountTypeList.add("T");

            SharedPreferencesUtil.userJustFinishTandaSyariah(this, false);
        }

        if(currentUser.getListAccountPerCIF() != null) {
            // A null account list adds nothing; types that are null or "Y" are skipped, and S or D
            // accounts with mcBit "Y" are sent as M.
            for(Account account : currentUser.getListAccountPerCIF()) {

                //NOT INCLUDING Y
                if (account.getAccountType() == null ||
                        account.getAccountType().equalsIgnoreCase("Y")) continue;

                //include M
                if((account.getAccountType().equalsIgnoreCase("S") &&
                        account.getMcBit().equalsIgnoreCase("Y")) ||
                        (account.getAccountType().equalsIgnoreCase("D") &&
                                account.getMcBit().equalsIgnoreCase("Y"))) {

                    dashboardView.accountTypeList.add("M");

                    continue;
                }

                dashboardView.accountTypeList.add(account.getAccountType());

            }

        }
        // ListViewUtil.distinct removes repeats, such as M added for several accounts or a type
        // already in the stored list.
        dashboardView.accountTypeList = ListViewUtil.distinct(dashboardView.accountTypeList);

        // false is the first-load path: the login binding runs, after the end-of-day dialog when
        // currentUser.getEOD() is true. true is a reload: the lazy drawer flags and
        // isBackFromModule are reset and the sidebar rebuilt before initDashboard.
        if (!isLoadImage){
            // end of day process running: inform the user first
            if(currentUser.getEOD()) {
                DialogUtil.dialogNoImage(this,
                        toTranslate(R.string.onemobile_eod_title_2),
                        toTranslate(R.string.onemobile_eod_description_2),
                        toTranslate(R.string.ok_button),
                        false,
                        dialog -> {
                            dialog.dismiss();

                            callLoginOTPBinding(loginInfo);
                        });
            } else {
                callLoginOTPBinding(loginInfo);
            }

        } else {
            isPointLoaded = false;
            isProfileLoaded = false;

            loadSideBarMenu();
            isBackFromModule = false;

            initDashboard();
        }

    }

    private void callLoginOTPBinding(String pLoginResponse) {

        // Success marks login finished. A null or empty pending device list continues to
        // checkFlag; otherwise the first pending device goes to BindingApprovalActivity and
        // checkFlag is not run.
        SimpleSoapResult<SPerformLogin> simpleSoapResult = new SimpleSoapResult<SPerformLogin>(this) {
            @Override
            public void taskEndResult(SPerformLogin objResult) {
                StaticDataApp.isPerformLoginFinish = true;
                if (objResult.getPendingDeviceList() == null) {
                    checkFlag();
                } else if (objResult.getPendingDeviceList().isEmpty()) {
                    checkFlag();
                } else {
                    Intent intent = new Intent(DashboardActivity.this, BindingApprovalActivity.class);
                    // Only the first pending device is passed; the cast selects the Serializable
                    // putExtra overload.
                    intent.putExtra("KEY_DATA_DEVICE_CIF", (Serializable) objResult.getPendingDeviceList().get(0));
                    startActivityForResult(intent, APPROVAL_RESULT);
                }
            }

        };

        // The binding sends the saved login response, both device ids and the new-id handling
        // flag.
        Fetch.loginOTPBinding(this, pLoginResponse, deviceId, deviceIdOld, SharedPreferencesUtil.isNewDeviceIdHandling(this), simpleSoapResult,
                new Fetch.IFetchErrorHandler() {
                    @Override
                    public void errorFromServer(SoapShareBaseBean arg0, boolean showDetailError) {

                        BaseException.errorFromServer(DashboardActivity.this, arg0.getObHeader());

                    }

                    @Override
                    public void localError(SHENetErrorType arg0) {
                        // A local error only cancels loading; the dashboard is not loaded.
                        Loading.cancelLoading();

                    }

                });

    }

    private void checkFlag() {

        // Shown before the dispatch below when the launching Intent asks for it.
        if (getIntent().getBooleanExtra(IS_SHOW_LOADING_DURING_LOAD_DASHBOARD, false)) {
            Loading.showLoading(this);
        }

        // While a PAL screen opened from here is open, this method starts no dashboard load;
        // onResume clears the flags on the returns and then reloads. PAL quick access opens it below.
        if (!ISubject.getInstance().isEnteredPAL()) {

            // Dispatch order: secured loan quick access, marketing cloud notification, loan URL
            // extra, PAL quick access, point welcome, on-cash-loan, then a plain load; only the
            // first matching case runs. The secured loan, loan URL and PAL cases do not call
            // initDashboard here, and on-cash-loan calls it only on refusal or server error.
            if (ISubject.getInstance().isSLQUICKACCESS()) {

                checkIsSecuredLoan();

            } else {

                if (StaticDataApp.isMarketingCloudPns) {
                    // A marketing cloud notification loads the dashboard; its target is handled at
                    // the end of the task list draw.
                    initDashboard();
                } else if (getIntent().getBooleanExtra("key_pre_approve_loan_from_url_link", false)) {
                    callPreApproveLoanWS();
                } else {

                    if (ISubject.getInstance().isPALQUICKACCESS()) {

                        //WHEN CLICK DEEPLINK WHEN USER ALREADY LOGIN
                        if (getIntent().getBooleanExtra(POSTLOGINPAL, false)) {
                            callPreApproveLoanWS();
                        } else {
                            checkIsFromQuickPAL();
                        }

                    } else if (StaticDataApp.isFromPoinSeru) {

                        DialogUtil.dialogNoImage(DashboardActivity.this, getResources().getString(R.string.dialog_title_poinSeruWelcome), getResources().getString(R.string.dialog_message_poinSeruWelcome), getResources().getString(R.string.ok_text), dialog -> {

                            dialog.dismiss();
                            // The welcome dialog is shown once: its flag is cleared on OK before
                            // loading.
                            StaticDataApp.isFromPoinSeru = false;
                            initDashboard();

                        });

                    } else if (StaticDataApp.isFromOnCashLoan) {

                        // Cleared before the request so the on-cash-loan check runs once.
                        StaticDataApp.isFromOnCashLoan = false;
                        checkIsFromOnCashLoan();

                    } else {

                        initDashboard();

                    }

                }

            }

        }

    }

    private void initDashboard() {
        // Overview request plus the 0 point placeholder; the real point balance waits for the
        // drawer.
        retrieveDataDashboard();
        fetchPoint(false);
    }

    private void retrieveDataDashboard() {
        // The second argument is true for the first overview after a reset, while isBackFromModule
        // is false, and false afterwards; the currency is IDR and the types come from
        // loadDataDashboard.
        Fetch.fetchAccount(this, !isBackFromModule, "IDR", dashboardView.accountTypeList,
                new SimpleSoapResult<SAccountOverview>(this) {
                    @Override
                    public void taskEndResult(SAccountOverview objResult) {

                        // Order matters: isDoneTaskList takes the old value before
                        // isBackFromModule becomes true, so the first success draws the task list
                        // from the overview record and later successes leave it alone.
                        isDoneTaskList = isBackFromModule;
                        isBackFromModule = true;

                        // GET TASK LIST RECORD
                        if (objResult.getTaskList() != null) {
                            // The pending record is replaced only when the overview carries a task
                            // list; otherwise any earlier pending record stays.
                            sAOVDashboardRetrieveTaskList = new SDashboardRetrieveTaskList(objResult.getTaskList(), objResult.getReferenceNumber(), objResult.getIsForeigner(), objResult.getFullName(), objResult.getBankCode(), objResult.getAccountNumber(), objResult.getPickupBranchFlag(), objResult.getAccountStatus(), objResult.getLsGender());
                        }

                        onSuccessLoadDashboard(objResult);

                    }

                },
                new Fetch.IFetchErrorHandler() {

                    @Override
                    public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean b) {

                        BaseException.errorFromServer(DashboardActivity.this, soapShareBaseBean.getObHeader());

                    }

                    @Override
                    public void localError(SHENetErrorType shenNetErrorType) {
                    }

                }

        );

    }

    final void callRetrieveAccount() {

        // Marks a load in progress the same way cleanDashboard does, so module buttons stay
        // inactive and onResume keeps the spinner, then reloads without the login binding.
        DashboardView.statusDashboard = false;
        StaticDataApp.statusDashboard = true;

        loadSideBarMenu();
        loadDataDashboard(true);

    }

    private void callPALModule() {

        // LandingMBActivity starts first with the PAL module, then the PAL start screen opens on
        // top with step 1 from ISubject; setEnteredPAL(true) in between holds back checkFlag's
        // loads until onResume clears it.
        Intent intent = new Intent(this, LandingMBActivity.class);
        AccDataPassingBean accDataPassingBean2 = AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModulePAL);
        intent.putExtra("key_account_data_passing_bean", accDataPassingBean2);
        startActivity(intent);

        ISubject.getInstance().setEnteredPAL(true);
        Intent pal = new Intent();
        pal.setClass(this, PALoanGetStartActivity.class);
        pal.putExtra("PAL_STEP_1", ISubject.getInstance().getSpalStep1());
        startActivity(pal);

    }

    private void callBancaGeneralInsuranceModule() {

        // Both triggers are cleared before the request, so a failure does not repeat it on the
        // next draw.
        StaticDataApp.goToRenewalGIQuickLink = false;
        StaticDataApp.isBancaRenewalGIFromPNS = false;

        Fetch.getRenewalInsurance(this, StaticDataApp.renewalGeneralInsuranceId, new SimpleSoapResult<SBancaGetRenewGeneralInsurance>(DashboardActivity.this) {
            @Override
            public void taskEndResult(SBancaGetRenewGeneralInsurance spaLonaTnC) {

                Loading.cancelLoading();

                // Error code "09033" in the response body, like status "omni.09033" in the header,
                // shows the server's message in a dialog instead of opening the renewal screen.
                if (spaLonaTnC.getErrorCode().equalsIgnoreCase("09033")) {

                    DialogUtil.dialogNoImage(DashboardActivity.this,
                            getResources().getString(R.string.mb2_ao_alert_error),
                            spaLonaTnC.getErrorDesc(),
                            getResources().getString(R.string.ok_text),
                            Dialog::dismiss);

                } else {

                    // Otherwise LandingMBActivity starts with the banca quick-link module and the
                    // renewal screen opens on top with the response.
                    Intent intent = new Intent(DashboardActivity.this, LandingMBActivity.class);
                    AccDataPassingBean accDataPassingBean2 = AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModulesBancaQuickLink);
                    intent.putExtra("key_account_data_passing_bean", accDataPassingBean2);
                    startActivity(intent);

                    Intent bancaIntent = new Intent();
                    bancaIntent.setClass(DashboardActivity.this, HomePartnerRenewalActivity.class);
                    bancaIntent.putExtra("KEY_DATA_RENEWAL_GENERAL_INSURANCE", spaLonaTnC);
                    startActivity(bancaIntent);

                }

            }

        }, new Fetch.IFetchErrorHandler() {
            @Override
            public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean b) {

                if (soapShareBaseBean.getObHeader().getStatusCode().equalsIgnoreCase("omni.09033")) {

                    DialogUtil.dialogNoImage(DashboardActivity.this,
                            getResources().getString(R.string.mb2_ao_alert_error),
                            soapShareBaseBean.getObHeader().getStatusMessage(),
                            getResources().getString(R.string.ok_text),
                            Dialog::dismiss);

                } else {

                    BaseException.errorFromServer(DashboardActivity.this, soapShareBaseBean.getObHeader());

                }

            }

            @Override
            public void localError(SHENetErrorType shenNetErrorType) {
            }

        });

    }

    private void onSuccessLoadDashboard(SAccountOverview objResult) {
        // The lists are built before showHideBalance because it walks their row views; only after
        // that are the ready flags set, the refresh spinner stopped and the task list drawn.
        mappingIHave(objResult);
        mappingIOwe(objResult);
        enableModule();
        showHideBalance();

        DashboardView.statusDashboard = true;
        StaticDataApp.statusDashboard = false;
        dashboardView.getSrlDashboard().setRefreshing(false);

        setupDashboard2Item();
    }

    private void showHideBalance() {
        // A stored true means amounts are shown with the portfolio_hide icon; false uses
        // portfolio_show. Each tap flips the stored value, swaps the icon and applies it to the
        // visible rows.
        if(SharedPreferencesUtil.showBalance(this, "HAVE")) {
            dashboardView.getIvShowHideWhatYouHave().setImageResource(R.drawable.portfolio_hide);
        } else {
            dashboardView.getIvShowHideWhatYouHave().setImageResource(R.drawable.portfolio_show);
        }

        dashboardView.getFlShowHideWhatYouHave().setVisibility(View.VISIBLE);

        if(SharedPreferencesUtil.showBalance(this, "OWE")) {
            dashboardView.getIvShowHideWhatYouOwe().setImageResource(R.drawable.portfolio_hide);
        } else {
            dashboardView.getIvShowHideWhatYouOwe().setImageResource(R.drawable.portfolio_show);
        }

        dashboardView.getFlShowHideWhatYouOwe().setVisibility(View.VISIBLE);

        showHideHave(SharedPreferencesUtil.showBalance(this, "HAVE"));
        dashboardView.getBtnShowHideWhatYouHave().setOnClickListener(v -> {
            if(SharedPreferencesUtil.showBalance(this, "HAVE")) {
                dashboardView.getIvShowHideWhatYouHave().setImageResource(R.drawable.portfolio_show);
                SharedPreferencesUtil.showBalance(this, "HAVE", false);
                showHideHave(false);
            } else {
                dashboardView.getIvShowHideWhatYouHave().setImageResource(R.drawable.portfolio_hide);
                SharedPreferencesUtil.showBalance(this, "HAVE", true);
                showHideHave(true);
            }
        });

        showHideOwe(SharedPreferencesUtil.showBalance(this, "OWE"));
        dashboardView.getBtnShowHideWhatYouOwe().setOnClickListener(v -> {
            if(SharedPreferencesUtil.showBalance(this, "OWE")) {
                dashboardView.getIvShowHideWhatYouOwe().setImageResource(R.drawable.portfolio_show);
                SharedPreferencesUtil.showBalance(this, "OWE", false);
                showHideOwe(false);
            } else {
                dashboardView.getIvShowHideWhatYouOwe().setImageResource(R.drawable.portfolio_hide);
                SharedPreferencesUtil.showBalance(this, "OWE", true);
                showHideOwe(true);
            }
        });
    }

    private void showHideHave(boolean showAll) {
        // Walks positions 0 to havePage minus 1, turning each into a child index by subtracting
        // the first visible position, and stops at the first position without a child view.
        for(int i = 0; i < dashboardView.havePage; i++) {
            View v = dashboardView.getLvWhatYouHave().getChildAt(i -
                    dashboardView.getLvWhatYouHave().getFirstVisiblePosition());

            if(v == null) return;

            GreatMBAmountView gMBAmount = v.findViewById(R.id.gMBAmount);
            if(showAll)
                gMBAmount.setVisibility(View.VISIBLE);
            else
                gMBAmount.setVisibility(View.GONE);
        }
    }

    private void showHideOwe(boolean showAll) {
        for(int i = 0; i < dashboardView.owePage; i++) {
            View v = dashboardView.getLvWhatYouOwe().getChildAt(i -
                    dashboardView.getLvWhatYouOwe().getFirstVisiblePosition());

            if(v == null) return;

            GreatMBAmountView gMBAmount = v.findViewById(R.id.gMBAmount);
            if(showAll)
                gMBAmount.setVisibility(View.VISIBLE);
            else
                gMBAmount.setVisibility(View.GONE);
        }
    }

    private void fetchPoint(Boolean loadPoint) {
        // true sends the point request and, on return, shows the balance (0 on failure), swaps the
        // spinner for the value and marks points ready for the point button. false only writes a 0
        // placeholder and leaves the spinner and the ready flags as they are.
        if (loadPoint) {
            Point modelPoint = new Point();
            modelPoint.setCif(ONCoreHelper.cifEncrypt(currentUser));
            modelPoint.setUserName(currentUser.getUserCode());
            modelPoint.setLang(getLanguage());
            PointServices.getPoint(this, modelPoint, (isSuccess, response) -> {
                isPointLoaded = true;
                if (isSuccess) {
                    dashboardView.getTvPoint().setText(SHUtils.convertTextContainsCurrencyAmount(String.valueOf(response.getResponseBody().getAccountPoint().getAvailableBalance())));
                } else {
                    dashboardView.getTvPoint().setText(SHUtils.convertTextContainsCurrencyAmount(String.valueOf(0)));
                }

                dashboardView.getProgressBarPoint().setVisibility(View.GONE);
                dashboardView.getTvPoint().setVisibility(View.VISIBLE);
                DashboardView.statusPointDashboard = true;
                StaticDataApp.statusPointDashboard = false;
            });
        } else {
            dashboardView.getTvPoint().setText(SHUtils.convertTextContainsCurrencyAmount(String.valueOf(0)));
        }

    }

    private void enableModule() {
        // Replaces the spinners with chevrons on the open-account row and on sidebar rows 4 and 5.
        dashboardView.getProgressSideBarOpenAccount().setVisibility(View.GONE);
        dashboardView.getIvChevronRightOpenAccount().setVisibility(View.VISIBLE);
        updateView(4);
        updateView(5);
    }

    private void updateView(int index) {
        // A position becomes a child index by subtracting the first visible position; a row
        // without a view is left alone.
        View v = dashboardView.getLvMenuSidebar().getChildAt(index -
                dashboardView.getLvMenuSidebar().getFirstVisiblePosition());

        if (v == null)
            return;

        ProgressBar pbSideBar = v.findViewById(R.id.progressSideBar);
        ImageView ivChevronRightSideBar = v.findViewById(R.id.ivChevronRight);

        pbSideBar.setVisibility(View.GONE);
        ivChevronRightSideBar.setVisibility(View.VISIBLE);
    }

    private void mappingIOwe(SAccountOverview objResult) {
        // An empty or missing list gets one placeholder row: IDR, 0.00, type "0".
        if (objResult.getWhatIOwe() != null && objResult.getWhatIOwe().size() > 0) {
            for (SWhatI i : objResult.getWhatIOwe()) {
                dashboardView.whatIOwe.add(new WhatI(i.getAccountCcy(), i.getAvailableBalance(), i.getAccountType()));
            }
        } else {
            dashboardView.whatIOwe.add(new WhatI("IDR", "0.00", "0"));
        }

        HaveAndOweAdapter whatIOweAdapter ;

        // More than three rows: the adapter gets only the first three and "view more" is shown.
        if (dashboardView.whatIOwe.size() > 3) {
            ArrayList<WhatI> whatIArrayList = new ArrayList<>();
            for (int i = 0; i < 3; i++)
                whatIArrayList.add(dashboardView.whatIOwe.get(i));

            whatIOweAdapter = new HaveAndOweAdapter(this, whatIArrayList, dashboardView.owePage, "OWE");
        } else {
            whatIOweAdapter = new HaveAndOweAdapter(this, dashboardView.whatIOwe, dashboardView.owePage, "OWE");
        }

        dashboardView.getLvWhatYouOwe().setAdapter(whatIOweAdapter);
        dashboardView.getLvWhatYouOwe().setDivider(null);
        dashboardView.getProgressBarOwe().setVisibility(View.GONE);
        dashboardView.getBtnAcWhatYouOwe().setVisibility(View.VISIBLE);

        // Height is 56dp per row up to three rows, then measured again from the children; 2 rows
        // give 112dp, and 5 rows stay at 168dp until "view more".
        ViewGroup.LayoutParams lp = dashboardView.getLvWhatYouOwe().getLayoutParams();
        if (dashboardView.whatIOwe.size() <= 3) {
            dashboardView.getTvViewMoreWhatIOwe().setVisibility(View.GONE);

            lp.height = Parser.dpToPx(this, 56) * dashboardView.whatIOwe.size();
            dashboardView.getTvViewMoreWhatIOwe().setText("");
            dashboardView.getTvViewMoreWhatIOwe().setClickable(false);
        } else {
            dashboardView.getTvViewMoreWhatIOwe().setVisibility(View.VISIBLE);

            lp.height = Parser.dpToPx(this, 56) * 3;
            dashboardView.getTvViewMoreWhatIOwe().setText(toTranslate(R.string.view_more));
        }

        dashboardView.getLvWhatYouOwe().setLayoutParams(lp);
        dashboardView.getLvWhatYouOwe().requestLayout();
        ListViewUtil.setListViewHeightBasedOnChildren(dashboardView.getLvWhatYouOwe());

        // Each tap adds 3 to owePage, rebuilds the adapter with the full list and that page count,
        // and sets the height to 56dp times owePage. Once owePage reaches the adapter's count,
        // "view more" is hidden and "view less" shown. With 7 rows owePage goes 3, 6, 9 until it
        // reaches the count the adapter reports.
        dashboardView.getTvViewMoreWhatIOwe().setOnClickListener(v -> {
            boolean isSoFar;

            if (dashboardView.whatIOwe.size() > 3) {
                dashboardView.owePage += 3;

                HaveAndOweAdapter nextWhatIOweAdapter = new HaveAndOweAdapter(this, dashboardView.whatIOwe, dashboardView.owePage, "OWE");
                dashboardView.getLvWhatYouOwe().setAdapter(nextWhatIOweAdapter);
                dashboardView.getLvWhatYouOwe().setDivider(null);
                refreshHeightList(dashboardView.getLvWhatYouOwe(), 56, dashboardView.owePage);

                isSoFar = dashboardView.owePage >= nextWhatIOweAdapter.getCount();
                if (isSoFar) {
                    dashboardView.getTvViewMoreWhatIOwe().setText("");
                    dashboardView.getTvViewMoreWhatIOwe().setClickable(false);
                    dashboardView.getTvViewMoreWhatIOwe().setVisibility(View.GONE);

                    dashboardView.getTvViewLessWhatIOwe().setText(toTranslate(R.string.view_less));
                    dashboardView.getTvViewLessWhatIOwe().setVisibility(View.VISIBLE);
                    dashboardView.getTvViewLessWhatIOwe().setClickable(true);
                    ListViewUtil.setListViewHeightBasedOnChildren(dashboardView.getLvWhatYouOwe());
                }
            }
        });

        dashboardView.getTvViewLessWhatIOwe().setOnClickListener(v -> {
            // Back to three rows: owePage 3, the first three items only, "view more" restored.
            // "View less" is only shown after the list had more than three rows, so those three
            // items exist.
            dashboardView.owePage = 3;

            ArrayList<WhatI> whatIArrayList = new ArrayList<>();
            for (int i = 0; i < 3; i++)
                whatIArrayList.add(dashboardView.whatIOwe.get(i));

            HaveAndOweAdapter nextWhatIOweAdapter = new HaveAndOweAdapter(this, whatIArrayList, dashboardView.owePage, "OWE");
            dashboardView.getLvWhatYouOwe().setAdapter(nextWhatIOweAdapter);
            dashboardView.getLvWhatYouOwe().setDivider(null);
            refreshHeightList(dashboardView.getLvWhatYouOwe(), 56, dashboardView.owePage);

            dashboardView.getTvViewLessWhatIOwe().setVisibility(View.GONE);
            dashboardView.getTvViewLessWhatIOwe().setClickable(false);

            dashboardView.getTvViewMoreWhatIOwe().setVisibility(View.VISIBLE);
            dashboardView.getTvViewMoreWhatIOwe().setClickable(true);

            dashboardView.getTvViewLessWhatIOwe().setText("");
            dashboardView.getTvViewMoreWhatIOwe().setText(toTranslate(R.string.view_more));
            ListViewUtil.setListViewHeightBasedOnChildren(dashboardView.getLvWhatYouOwe());
        });

        // Item taps open the account overview module for that currency and balance, with true
        // marking the owe side.
        dashboardView.getLvWhatYouOwe().setOnItemClickListener((parent, view, position, id) -> Click.onlyOne(() -> {

            if (DashboardView.statusDashboard) {
                WhatI whatI = (WhatI) parent.getAdapter().getItem(position);
                CallMethods.goModule(DashboardActivity.this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleAccountOverview, true, whatI.getAccountCcy(), whatI.getAvailableBalance()));
            }

        }));

    }

    /**
     * Same scheme as mappingIOwe for the have side, except that "view more" visibility is set with
     * the adapter choice and item taps stop the session dialog timer first.
     */
    private void mappingIHave(SAccountOverview objResult) {
        if (objResult.getWhatIHave() != null && objResult.getWhatIHave().size() > 0) {
            for (SWhatI i : objResult.getWhatIHave()) {
                dashboardView.whatIHave.add(new WhatI(i.getAccountCcy(), i.getAvailableBalance(), i.getAccountType()));
            }
        } else {
            dashboardView.whatIHave.add(new WhatI("IDR", "0.00", "0"));
        }

        HaveAndOweAdapter whatIAdapter;
        if (dashboardView.whatIHave.size() > 3) {
            ArrayList<WhatI> whatIArrayList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                whatIArrayList.add(dashboardView.whatIHave.get(i));
            }

            SHLog.i("whatIArrayListSize--" + whatIArrayList.size());

            dashboardView.getTvViewMoreWhatIHave().setVisibility(View.VISIBLE);
            whatIAdapter = new HaveAndOweAdapter(this, whatIArrayList, dashboardView.havePage, "HAVE");
        } else {
            dashboardView.getTvViewMoreWhatIHave().setVisibility(View.GONE);
            whatIAdapter = new HaveAndOweAdapter(this, dashboardView.whatIHave, dashboardView.havePage, "HAVE");
        }
        dashboardView.getLvWhatYouHave().setAdapter(whatIAdapter);
        dashboardView.getLvWhatYouHave().setDivider(null);
        dashboardView.getProgressBarHave().setVisibility(View.GONE);
        dashboardView.getBtnAcWhatYouHave().setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams lp = dashboardView.getLvWhatYouHave().getLayoutParams();
        if (dashboardView.whatIHave.size() <= 3) {
            lp.height = Parser.dpToPx(this, 56) * dashboardView.whatIHave.size();
            dashboardView.getTvViewMoreWhatIHave().setText("");
            dashboardView.getTvViewMoreWhatIHave().setClickable(false);
        } else {
            dashboardView.getTvViewMoreWhatIHave().setText(toTranslate(R.string.view_more));
            lp.height = Parser.dpToPx(this, 56) * 3;
        }

        dashboardView.getLvWhatYouHave().setLayoutParams(lp);
        dashboardView.getLvWhatYouHave().requestLayout();
        ListViewUtil.setListViewHeightBasedOnChildren(dashboardView.getLvWhatYouHave());

        dashboardView.getTvViewMoreWhatIHave().setOnClickListener(v -> {
            boolean isSoFar;

            if (dashboardView.whatIHave.size() > 3) {
                dashboardView.havePage += 3;

                HaveAndOweAdapter nextWhatIHaveAdapter = new HaveAndOweAdapter(DashboardActivity.this, dashboardView.whatIHave, dashboardView.havePage, "HAVE");
                dashboardView.getLvWhatYouHave().setAdapter(nextWhatIHaveAdapter);
                dashboardView.getLvWhatYouHave().setDivider(null);
                refreshHeightList(dashboardView.getLvWhatYouHave(), 56, dashboardView.havePage);

                isSoFar = dashboardView.havePage >= nextWhatIHaveAdapter.getCount();
                if (isSoFar) {
                    dashboardView.getTvViewMoreWhatIHave().setText("");
                    dashboardView.getTvViewMoreWhatIHave().setClickable(false);
                    dashboardView.getTvViewMoreWhatIHave().setVisibility(View.GONE);

                    dashboardView.getTvViewLessWhatIHave().setText(toTranslate(R.string.view_less));
                    dashboardView.getTvViewLessWhatIHave().setVisibility(View.VISIBLE);
                    dashboardView.getTvViewLessWhatIHave().setClickable(true);
                    ListViewUtil.setListViewHeightBasedOnChildren(dashboardView.getLvWhatYouHave());
                }
            }
        });

        dashboardView.getTvViewLessWhatIHave().setOnClickListener(v -> {
            dashboardView.havePage = 3;

            ArrayList<WhatI> whatIArrayList = new ArrayList<>();
            for (int i = 0; i < 3; i++)
                whatIArrayList.add(dashboardView.whatIHave.get(i));

            HaveAndOweAdapter nextWhatIHaveAdapter = new HaveAndOweAdapter(this, whatIArrayList, dashboardView.havePage, "HAVE");
            dashboardView.getLvWhatYouHave().setAdapter(nextWhatIHaveAdapter);
            dashboardView.getLvWhatYouHave().setDivider(null);
            refreshHeightList(dashboardView.getLvWhatYouHave(), 56, dashboardView.havePage);

            dashboardView.getTvViewLessWhatIHave().setVisibility(View.GONE);
            dashboardView.getTvViewLessWhatIHave().setClickable(false);
            dashboardView.getTvViewMoreWhatIHave().setVisibility(View.VISIBLE);
            dashboardView.getTvViewMoreWhatIHave().setClickable(true);

            dashboardView.getTvViewLessWhatIHave().setText("");
            dashboardView.getTvViewMoreWhatIHave().setText(toTranslate(R.string.view_more));
            ListViewUtil.setListViewHeightBasedOnChildren(dashboardView.getLvWhatYouHave());
        });

        dashboardView.getLvWhatYouHave().setOnItemClickListener((parent, view, position, id) -> Click.onlyOne(() -> {

            if (DashboardView.statusDashboard) {
                WhatI whatI = (WhatI) parent.getAdapter().getItem(position);
                SessionTimer.stopDialogTimer();

                // false marks the have side.
                CallMethods.goModule(DashboardActivity.this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleAccountOverview, false, whatI.getAccountCcy(), whatI.getAvailableBalance()));
            }

        }));
    }

    /**
     * Height is dp per row times the page count; 56dp and page 6 give the pixel size of 336dp.
     */
    private void refreshHeightList(ListView listView, int height, int page) {
        ViewGroup.LayoutParams lp = listView.getLayoutParams();
        lp.height = Parser.dpToPx(this, height) * page;
        listView.setLayoutParams(lp);
        listView.requestLayout();
    }

    // TASK LIST DASHBOARD 2.0
    public void setupDashboard2Item() {

        // find view dashboard 2.0 task list - START
        rlUploadId = findViewById(R.id.rlUploadId);
        // The task list views are looked up again on each call, then the list is drawn with no
        // finished task, which draws only when a pending record is waiting and isDoneTaskList is
        // false.
        rlKYC = findViewById(R.id.rlKYC);
        llDisableKYC = findViewById(R.id.llDisableKYC);
        cvTaskList = findViewById(R.id.cvTaskList);
        cvPrivateBanking = findViewById(R.id.cvPrivateBankingLayout);
        tvVideoKYC = findViewById(R.id.tvVideoKYC);
        tvVideoKYCDesc = findViewById(R.id.tvVideoKYCDesc);
        rlFirstDeposit = findViewById(R.id.rlFirstDeposit);
        rlCreatePin = findViewById(R.id.rlCreatePin);
        rlCardActivate = findViewById(R.id.rlCardActivate);
        llActivateYourAccount = findViewById(R.id.llActivateYourAccount);
        llDisableBOID = findViewById(R.id.llDisableBOID);
        llDisableFirstDeposit = findViewById(R.id.llDisableFirstDeposit);
        llDisableCreatePin = findViewById(R.id.llDisableCreatePin);
        llDisableActivateCard = findViewById(R.id.llDisableCardActivate);
        // find view dashboard 2.0 task list - END

        // check dashboard 2.0 task list
        checkCurrentDashboard2Task("");

    }

    public void checkCurrentDashboard2Task(String finishTask) {

        // A software token registered before login is reported once: the flag is cleared, the
        // "SoftwareToken" task is updated, and the response becomes the pending record before this
        // method runs again. The draw below still runs right away with the current state, so this
        // path draws twice.
        if (LoginBaseActivity.softwareTokenRegisteredFromPreLogin) {
            LoginBaseActivity.softwareTokenRegisteredFromPreLogin = false;
            Loading.showLoading(DashboardActivity.this);

            SetupWS setupWS = new SetupWS();
            setupWS.dashboardUpdateTaskList("SoftwareToken", new SimpleSoapResult<SDashboardUpdateTaskList>(this) {
                @Override
                public void taskEndResult(SDashboardUpdateTaskList objResult) {
                    Loading.cancelLoading();
                    sAOVDashboardRetrieveTaskList = new SDashboardRetrieveTaskList(objResult.getTaskList(), objResult.getReferenceNumber(), objResult.getIsForeigner(), objResult.getFullName(), objResult.getBankCode(), objResult.getAccountNumber(), objResult.getPickupBranchFlag(), objResult.getAccountStatus(), objResult.getLsGender());
                    checkCurrentDashboard2Task(finishTask);
                }
            });
        }

        drawAndDecideToShowTaskList(finishTask);


    }

    /**
     * Draws the task list from _dashboardRetrieveTaskList through the closure below and decides
     * when it runs: at once for a fresh overview record, after a retrieve or update request for a
     * finished task, or not at all; full reloads go through callRetrieveAccount. The marketing
     * cloud and general insurance steps at the end run on every call.
     */
    public void drawAndDecideToShowTaskList(String finishTask) {

        /*
        CHECK ALL TASK LIST, IF ALL VALUE = TRUE then DONT SHOW dashboard 2.0
        ELSE show dashboard 2.0 according to each task list record
         */

        isAllTaskListDone = true;
        // Both flags are reset before each draw; the closure below may also run later from request
        // callbacks and reads them then.
        isOneActive = false;

        FinishFetchTaskListRecord finishFetchTaskListRecord = () -> {

            // No record yet: nothing is drawn and no dialog or click handler is set.
            if (_dashboardRetrieveTaskList == null) return;

            // apps flyer
            decideAppsFlyerAccountActivatedTagging();

            // Task flags are compared as text with "true" or "false", ignoring case. A private
            // banking flag of "false" shows only the private banking card and skips every other
            // task.
            if (_dashboardRetrieveTaskList.getTaskList().getTaskPVB().equalsIgnoreCase(Boolean.FALSE.toString())) {

                // PRIVATE BANKING CASE 1

                isAllTaskListDone = false;

                cvTaskList.setVisibility(View.GONE);
                cvPrivateBanking.setVisibility(View.VISIBLE);


            } else {

                // Each task below is either done, with its row and status line hidden, or pending,
                // with them shown. The first pending one is enabled and later pending ones get
                // their disable overlay. Example: BO "true", KYC "false", first deposit "false",
                // token "false", card "true" enables KYC and overlays first deposit and token.
                cvTaskList.setVisibility(View.VISIBLE);
                cvPrivateBanking.setVisibility(View.GONE);

                // TASK BO FLAG
                if (_dashboardRetrieveTaskList.getTaskList().getTaskBO().equalsIgnoreCase(Boolean.TRUE.toString())) {

                    rlUploadId.setVisibility(View.GONE);
                    llDisableBOID.setVisibility(View.GONE);

                    // VIEW LINE BO STATUS
                    findViewById(R.id.vBoId).setVisibility(View.GONE);

                } else {

                    if (isOneActive) {
                        llDisableBOID.setVisibility(View.VISIBLE);
                    } else {
                        llDisableBOID.setVisibility(View.GONE);
                        isOneActive = true;
                    }

                    rlUploadId.setVisibility(View.VISIBLE);

                    // VIEW LINE BO STATUS
                    findViewById(R.id.vBoId).setVisibility(View.VISIBLE);
                    isAllTaskListDone = false;

                }

                // TASK KYC FLAG
                if (_dashboardRetrieveTaskList.getTaskList().getTaskKYC().equalsIgnoreCase(Boolean.TRUE.toString())) {

                    rlKYC.setVisibility(View.GONE);
                    llDisableKYC.setVisibility(View.GONE);

                    // VIEW LINE KYC STATUS
                    findViewById(R.id.vKYC).setVisibility(View.GONE);

                } else {

                    if (isOneActive) {
                        llDisableKYC.setVisibility(View.VISIBLE);
                    } else {
                        // Only an enabled KYC row sets isKycTaskListEnable, which the marketing
                        // cloud VKYC target requires.
                        isKycTaskListEnable = true;
                        llDisableKYC.setVisibility(View.GONE);
                        isOneActive = true;
                    }

                    rlKYC.setVisibility(View.VISIBLE);

                    // VIEW LINE KYC STATUS
                    findViewById(R.id.vKYC).setVisibility(View.VISIBLE);

                    isAllTaskListDone = false;
                }

                // TASK FIRST DEPOSIT FLAG
                if (_dashboardRetrieveTaskList.getTaskList().getTaskFirstDeposit().equalsIgnoreCase(Boolean.TRUE.toString())) {

                    rlFirstDeposit.setVisibility(View.GONE);
                    llDisableFirstDeposit.setVisibility(View.GONE);

                    // VIEW LINE FIRST DEPOSIT STATUS
                    findViewById(R.id.vFirstDeposit).setVisibility(View.GONE);

                } else {

                    if (isOneActive) {
                        llDisableFirstDeposit.setVisibility(View.VISIBLE);
                    } else {
                        llDisableFirstDeposit.setVisibility(View.GONE);
                        isOneActive = true;
                    }

                    rlFirstDeposit.setVisibility(View.VISIBLE);

                    // VIEW LINE FIRST DEPOSIT STATUS
                    findViewById(R.id.vFirstDeposit).setVisibility(View.VISIBLE);

                    isAllTaskListDone = false;
                }

                // TASK SOFTWARE TOKEN FLAG
                if (_dashboardRetrieveTaskList.getTaskList().getTaskSoftwareToken().equalsIgnoreCase(Boolean.TRUE.toString())) {

                    rlCreatePin.setVisibility(View.GONE);
                    llDisableCreatePin.setVisibility(View.GONE);

                    // VIEW LINE SOFTWARE TOKEN STATUS
                    findViewById(R.id.vCreatePin).setVisibility(View.GONE);

                } else {

                    if (isOneActive) {
                        llDisableCreatePin.setVisibility(View.VISIBLE);
                    } else {
                        llDisableCreatePin.setVisibility(View.GONE);
                        isOneActive = true;
                    }

                    rlCreatePin.setVisibility(View.VISIBLE);

                    // VIEW LINE SOFTWARE TOKEN STATUS
                    findViewById(R.id.vCreatePin).setVisibility(View.VISIBLE);

                    isAllTaskListDone = false;
                }

                // TASK CARD ACTIVATION FLAG
                if (_dashboardRetrieveTaskList.getTaskList().getTaskCardActivate().equalsIgnoreCase(Boolean.TRUE.toString())) {

                    // Card activation has no status line view, unlike the other tasks.
                    rlCardActivate.setVisibility(View.GONE);
                    llDisableActivateCard.setVisibility(View.GONE);

                } else {

                    if (isOneActive) {
                        llDisableActivateCard.setVisibility(View.VISIBLE);
                    } else {
                        llDisableActivateCard.setVisibility(View.GONE);
                        isOneActive = true;
                    }

                    rlCardActivate.setVisibility(View.VISIBLE);

                    isAllTaskListDone = false;
                }

            }


            // All done: the header is hidden. When a software token is required its prompt comes
            // first, with checkModuleBlockVKYC as the later-button step unless hideVKYCPOPUP;
            // without a token prompt the check runs directly unless hideVKYCPOPUP.
            if (isAllTaskListDone) {

				if (isSoftwareTokenRegisterRequired()) {
					if (hideVKYCPOPUP) checkSoftwareToken(null);
					else checkSoftwareToken(this::checkModuleBlockVKYC);
				} else if (!hideVKYCPOPUP) {
                    checkModuleBlockVKYC();
                }

                //remove header
                dashboardView.getTvActivateAccount().setVisibility(View.GONE);
                llActivateYourAccount.setVisibility(View.GONE);

            } else {

                // Tasks pending: the token prompt is shown when required, otherwise the account
                // status is validated.
                if (isSoftwareTokenRegisterRequired()) {
                    checkSoftwareToken(null);
                } else {
                    //validate account status
                    validateAccountStatus();
                }

                // show header
                dashboardView.getTvActivateAccount().setVisibility(View.VISIBLE);
                llActivateYourAccount.setVisibility(View.VISIBLE);

                // CHECK TASK LIST OPTION TO OPEN THE ASSOCIATED CHOICE
                if (cvPrivateBanking.getVisibility() == View.VISIBLE) {

                    // PRIVATE BANKING CASE 1

                    findViewById(R.id.rlPrivateBanking).setOnClickListener(v -> Fetch.performPrivateBankingStep1(DashboardActivity.this, new SimpleSoapResult<SPB_Step1>(DashboardActivity.this) {

                        // The private banking step 1 result opens the private banking module and
                        // sets StaticDataApp.isPrivateBanking; status MIB.0000175 and any error
                        // from the server show the private banking dialog.
                        @Override
                        public void taskEndResult(SPB_Step1 objResult) {

                            //MOVE TO MODULES BANCA PRIVATE BANKING
                            CallMethods.goModule(DashboardActivity.this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModulesBancaPrivateBanking));

                            StaticDataApp.isPrivateBanking = true;

                        }

                        @Override
                        public void taskEndServerError(SPB_Step1 objResult, boolean showLoadingReplyError) {

                            if (objResult.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000175")) {

                                DialogUtil.dialogNoImage(
                                        DashboardActivity.this,
                                        getResources().getString(R.string.mb2_dialog_private_banking_title),
                                        getResources().getString(R.string.mb2_dialog_private_banking_desc),
                                        getResources().getString(R.string.ok_text),
                                        Dialog::dismiss
                                );

                            } else {

                                super.taskEndServerError(objResult, showLoadingReplyError);

                            }

                        }

                    }, new Fetch.IFetchErrorHandler() {
                        @Override
                        public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean b) {

                            DialogUtil.dialogNoImage(
                                    DashboardActivity.this,
                                    getResources().getString(R.string.mb2_dialog_private_banking_title),
                                    getResources().getString(R.string.mb2_dialog_private_banking_desc),
                                    getResources().getString(R.string.ok_text),
                                    Dialog::dismiss
                            );

                        }

                        @Override
                        public void localError(SHENetErrorType shenNetErrorType) {
                        }
                    }));

                } else {

                    // CHECK IF KYC AT BRANCH or not
                    if (Boolean.TRUE.toString().equalsIgnoreCase(_dashboardRetrieveTaskList.getPickupBranchFlag())) {

                        // A pickup branch flag of "true", ignoring case, switches the KYC row
                        // texts to the branch version and sets isKycAtBranch; anything else, null
                        // included, keeps video KYC.
                        isKycAtBranch = true;

                        tvVideoKYC.setText(getResources().getString(R.string.mb2_dashboard_kyc_branch));
                        tvVideoKYCDesc.setText(getResources().getString(R.string.mb2_dashboard_kyc_branch_desc));

                    } else {

                        isKycAtBranch = false;

                        tvVideoKYC.setText(getResources().getString(R.string.onemobile_dashboard_video_kyc));
                        tvVideoKYCDesc.setText(getResources().getString(R.string.onemobile_dashboard_do_video_kyc_to_verify_account));

                    }

                    // Only the first visible task row, checked in the order BO, KYC, first
                    // deposit, create pin, card activation, gets a click handler, so rows with the
                    // disable overlay get none.
                    if (rlUploadId.getVisibility() == View.VISIBLE) {

                        //dashboard 2.0 - upload id (bo)
                        rlUploadId.setOnClickListener(v -> {
                            Intent intent = new Intent(this, ActivityUploadBOID.class);
                            // BO upload receives the whole record and reports back under
                            // START_DASHBOARD_PENDING.
                            intent.putExtra("DASHBOARDRETRIEVETASKLIST", _dashboardRetrieveTaskList);
                            startActivityForResult(intent, START_DASHBOARD_PENDING);
                        });

                    } else if (rlKYC.getVisibility() == View.VISIBLE) {

                        if (Boolean.TRUE.toString().equalsIgnoreCase(_dashboardRetrieveTaskList.getPickupBranchFlag())) {

                            //validate account status - kyc branch - perform otp binding
                            rlKYC.setOnClickListener(v -> {

                                Loading.showLoading(DashboardActivity.this);

                                SetupWS setupWS = new SetupWS();
                                setupWS.retrieveSessionInfo(new SimpleSoapResult<SRefreshSession>(DashboardActivity.this) {
                                    @Override
                                    public void taskEndResult(SRefreshSession skycSessionInfo) {

                                        // An EW session flag of 0 opens the come-to-branch screen. Any
                                        // other value is answered with a synthetic REFRESH result,
                                        // built with callback reference 6002, through
                                        // CallMethods.onActivityResultV3.
                                        if (skycSessionInfo.getEWSessionFlag() == 0) {

                                            Loading.cancelLoading();
                                            startActivityForResult(new Intent(DashboardActivity.this, ActivityDashboardComeToBranch.class), START_DASHBOARD_PENDING);

                                        } else {

                                            //REDIRECT EWS

                                            Loading.cancelLoading();

                                            CallMethods.CallResultBean objResultBean = new CallMethods.CallResultBean();
                                            objResultBean.setCallbackReference(6002);
                                            objResultBean.setStatus(CallMethods.CallResultBean.CallResultStatusNo.REFRESH);
                                            CallMethods.onActivityResultV3(objResultBean);

                                        }

                                    }

                                });

                            });

                        } else {

                            // The video KYC row runs checkVKYC, which shows the time-based dialog
                            // on any successful answer.
                            rlKYC.setOnClickListener(v -> checkVKYC());
                        }


                    } else if (rlFirstDeposit.getVisibility() == View.VISIBLE) {

                        //validate account status - first deposit - perform otp binding
                        rlFirstDeposit.setOnClickListener(v -> {

                            Loading.showLoading(DashboardActivity.this);

                            SetupWS setupWS = new SetupWS();
                            setupWS.retrieveSessionInfo(new SimpleSoapResult<SRefreshSession>(DashboardActivity.this) {
                                @Override
                                public void taskEndResult(SRefreshSession objResult) {

                                    // This is the same rule as for branch KYC: a flag of 0 opens
                                    // the first deposit screen with the task list (its end comes
                                    // back as "FirstDeposit") and sends the AppsFlyer event.
                                    // Any other value sends a synthetic REFRESH with reference
                                    // 6005.
                                    if (objResult.getEWSessionFlag() == 0) {

                                        Loading.cancelLoading();
                                        Intent intent = new Intent(DashboardActivity.this, ActivityMakeYourFirstDeposit.class);
                                        intent.putExtra("DASHBOARDRETRIEVETASKLIST", _dashboardRetrieveTaskList);
                                        startActivityForResult(intent, START_DASHBOARD_PENDING);
                                        // The AppsFlyer event is sent after the first deposit
                                        // screen is started.
                                        new AppsFlyer(DashboardActivity.this).setAppsFlyerEvent("Btn_PB_Approved_Dashboard");

                                    } else {

                                        //REDIRECT EWS
                                        Loading.cancelLoading();
                                        CallMethods.CallResultBean objResultBean = new CallMethods.CallResultBean();
                                        objResultBean.setCallbackReference(6005);
                                        objResultBean.setStatus(CallMethods.CallResultBean.CallResultStatusNo.REFRESH);
                                        CallMethods.onActivityResultV3(objResultBean);

                                    }

                                }

                            });

                        });

                    } else if (rlCreatePin.getVisibility() == View.VISIBLE) {

                        //dashboard 2.0 - software token
                        rlCreatePin.setOnClickListener(v -> checkSoftwareToken(null));

                    } else if (rlCardActivate.getVisibility() == View.VISIBLE) {

                        //dashboard 2.0 - card activation
                        rlCardActivate.setOnClickListener(v -> {

                            // Card activation needs the overview loaded; the card information goes
                            // with the record to the four-digit entry screen.
                            if (DashboardView.statusDashboard) {

                                Loading.showLoading(DashboardActivity.this);
                                SetupWS setupWS = new SetupWS();
                                setupWS.dashboardRetrieveCardInformation(new SimpleSoapResult<SDashboardRetrieveCardInformation>(DashboardActivity.this) {
                                    @Override
                                    public void taskEndResult(SDashboardRetrieveCardInformation objResult) {

                                        Loading.cancelLoading();

                                        Intent intent = new Intent(DashboardActivity.this, ActivityDashboardEnter4Number.class);
                                        intent.putExtra(ActivityDashboardEnter4Number.DASHBOARDRETRIEVECARDINFORMATION, objResult);
                                        intent.putExtra(ActivityDashboardEnter4Number.DASHBOARDRETRIEVETASKLIST, _dashboardRetrieveTaskList);
                                        startActivityForResult(intent, START_DASHBOARD_PENDING);

                                    }

                                });

                            }

                        });

                    }
                }

            }

        };

        //MAKE SURE USER NOT OPEN FROM ACTIVITY BACK RESULT
        if (sAOVDashboardRetrieveTaskList != null && !isDoneTaskList) {

            // A pending record is drawn at once only for the first overview after a reset, and is
            // cleared so it is drawn once.
            _dashboardRetrieveTaskList = sAOVDashboardRetrieveTaskList;
            sAOVDashboardRetrieveTaskList = null;

            finishFetchTaskListRecord.finishTask();

        } else {

            //CALL ACTIVITY RESULT  FROM DASHBOARD 2.0
            if (finishTask.equalsIgnoreCase("DR")) {

                // "DR" and "BO_SUCCESS" reload everything, which brings a fresh overview record.
                callRetrieveAccount();

            } else if (finishTask.equalsIgnoreCase("BO_SUCCESS")) {

                callRetrieveAccount();

            } else if (!finishTask.equalsIgnoreCase("") || isDoneTaskList) {

                // Reached for any non-empty name, or for an empty one on a later overview.
                // "VideoKYC" refetches the task list; "FirstDeposit" does so only on a first load;
                // "CardActivation" reloads everything; any other name on a first load is sent as a
                // task update. An empty name on a later overview, or "FirstDeposit" with
                // isDoneTaskList true, matches nothing and draws nothing.
                if (finishTask.equalsIgnoreCase("VideoKYC")) {

                    //CALL DASHBOARD RETRIEVE TASK LIST SOAP
                    Loading.showLoading(DashboardActivity.this);

                    SetupWS setupWS = new SetupWS();
                    setupWS.dashboardRetrieveTaskList(new SimpleSoapResult<SDashboardRetrieveTaskList>(this) {
                        @Override
                        public void taskEndResult(SDashboardRetrieveTaskList objResult) {

                            Loading.cancelLoading();
                            _dashboardRetrieveTaskList = objResult;
                            finishFetchTaskListRecord.finishTask();

                        }

                    });

                } else if (finishTask.equalsIgnoreCase("FirstDeposit") && !isDoneTaskList) {

                    //CALL DASHBOARD RETRIEVE TASK LIST SOAP
                    Loading.showLoading(DashboardActivity.this);

                    SetupWS setupWS = new SetupWS();
                    setupWS.dashboardRetrieveTaskList(new SimpleSoapResult<SDashboardRetrieveTaskList>(this) {
                        @Override
                        public void taskEndResult(SDashboardRetrieveTaskList objResult) {

                            Loading.cancelLoading();
                            _dashboardRetrieveTaskList = objResult;
                            finishFetchTaskListRecord.finishTask();

                        }

                    });

                } else if (finishTask.equalsIgnoreCase("CardActivation")) {

                    callRetrieveAccount();

                }
                else if (!finishTask.equalsIgnoreCase("FirstDeposit") && !isDoneTaskList) {

                    //CALL DASHBOARD UPDATE TASK LIST SOAP
                    Loading.showLoading(DashboardActivity.this);

                    SetupWS setupWS = new SetupWS();
                    setupWS.dashboardUpdateTaskList(finishTask, new SimpleSoapResult<SDashboardUpdateTaskList>(this) {
                        @Override
                        public void taskEndResult(SDashboardUpdateTaskList objResult) {

                            Loading.cancelLoading();
                            // The update response is copied into the drawn record in the same
                            // field order as the overview record.
                            _dashboardRetrieveTaskList = new SDashboardRetrieveTaskList(
                                    objResult.getTaskList(),
                                    objResult.getReferenceNumber(),
                                    objResult.getIsForeigner(),
                                    objResult.getFullName(),
                                    objResult.getBankCode(),
                                    objResult.getAccountNumber(),
                                    objResult.getPickupBranchFlag(),
                                    objResult.getAccountStatus(),
                                    objResult.getLsGender());

                            finishFetchTaskListRecord.finishTask();

                        }

                    });
                }

            }

        }

        //CHECK MARKETING CLOUD STEP
        if (!StaticDataApp.marketingCloudModule.isEmpty()) {

            // Runs on every call, whichever branch ran above and before any request started there
            // returns; marketing cloud takes precedence over the general insurance renewal.
            checkIsMarketingCloud();

        } else if (StaticDataApp.goToRenewalGIQuickLink || StaticDataApp.isBancaRenewalGIFromPNS) {

            callBancaGeneralInsuranceModule();

        }

    }

    // VKYC CASE 2 - response time
    public void checkModuleBlockVKYC() {

        // VKYC step after an all-done task list. A module flag containing "vkyc" in any case skips
        // the dialog and validates the account status; otherwise a user whose KYC status is false
        // gets the time-based dialog and others get the account status check.
        ISubject.getInstance().setiDeviceInfo(new SHDeviceInfo(this));
        ISubject.getInstance().setLanguage(LocaleHelper.getLanguage(this));

        Fetch.checkEKYCFlag(this, new SimpleSoapResult<SLoginSecurityInfo>(DashboardActivity.this) {
            @Override
            public void taskEndResult(SLoginSecurityInfo objResult) {

                if (objResult.getModuleTypeFlag().toLowerCase().contains("VKYC".toLowerCase())) {
                    validateAccountStatus();
                } else {

                    if (!currentUser.getStatusKYC()) { // CHECK KYC STATUS

                        String responseTime = objResult.getObHeader().getResponseTime();
                        // The response header's time decides working hours; see isBlnWorkingHours.
                        checkEkycDialog(objResult.isAobPublicHoliday(), objResult.getAobStartTime(), objResult.getAobEndTime(), responseTime);

                    } else {
                        validateAccountStatus();

                    }

                }

            }

        }, new Fetch.IFetchErrorHandler() {

            // Any failure of the flag request replays the login OTP binding with the saved login
            // response and then shows the software token prompt when required.
            @Override
            public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean b) {

                //LOGIN OTP
                callLoginOTPBinding(loginInfo);
                //CHECK SOFTWARE TOKEN IF ENABLED
				checkSoftwareToken(null);

            }

            @Override
            public void localError(SHENetErrorType shenNetErrorType) {

                //LOGIN OTP
                callLoginOTPBinding(loginInfo);
                //CHECK SOFTWARE TOKEN IF ENABLED
				checkSoftwareToken(null);

            }

        });

    }

    // VKYC CASE 1 - response time
    public void checkVKYC() {

        // Opened from the KYC row or a marketing cloud target. Unlike checkModuleBlockVKYC it
        // ignores the module flag and the KYC status and shows the time-based dialog on success;
        // failures only replay the login binding.
        Loading.showLoading(this);

        Fetch.checkEKYCFlag(this, new SimpleSoapResult<SLoginSecurityInfo>(DashboardActivity.this) {
            @Override
            public void taskEndResult(SLoginSecurityInfo objResult) {

                Loading.cancelLoading();
                String responseTime = objResult.getObHeader().getResponseTime();
                checkEkycDialog(objResult.isAobPublicHoliday(), objResult.getAobStartTime(), objResult.getAobEndTime(), responseTime); // CHECK KYC STATUS - dialog

            }
        }, new Fetch.IFetchErrorHandler() {

            @Override
            public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean b) {
                Loading.cancelLoading();

                //LOGIN OTP
                callLoginOTPBinding(loginInfo);
            }

            @Override
            public void localError(SHENetErrorType shenNetErrorType) {
                Loading.cancelLoading();

                //LOGIN OTP
                callLoginOTPBinding(loginInfo);
            }

        });

    }

    private void checkCGCFlag(){

        // Invite friend: a module flag containing the CGC module value, in any case, shows the
        // try-again dialog; otherwise the CGC module opens.
        Loading.showLoading(this);

        ISubject.getInstance().setiDeviceInfo(new SHDeviceInfo(this));
        ISubject.getInstance().setLanguage(LocaleHelper.getLanguage(this));

        Fetch.checkQRPayBlockModule(this, new SimpleSoapResult<SLoginSecurityInfo>(DashboardActivity.this) {
            @Override
            public void taskEndResult(SLoginSecurityInfo objResult) {

                Loading.cancelLoading();

                if (objResult.getModuleTypeFlag().toLowerCase().contains((BaseTopbarActivity.ModuleEnum.CGC.getValue()).toLowerCase())) {

                    DialogUtil.showDialog(DashboardActivity.this, getString(R.string.dialog_message_try_again_cgc), getLanguage(), Dialog::dismiss);

                } else {//not trigger cgc

                    CallMethods.goModule(DashboardActivity.this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleCgc));

                }


            }
        }, new Fetch.IFetchErrorHandler() {

            @Override
            public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean b) {

                BaseException.errorFromServer(DashboardActivity.this, soapShareBaseBean.getObHeader());

            }

            @Override
            public void localError(SHENetErrorType shenNetErrorType) {
            }

        });

    }

    /**
     * TASK LIST - APPS FLYER
     */
    private void decideAppsFlyerAccountActivatedTagging() {

        // The AppsFlyer "Account_Activated" event fires at most once for the stored preference. An
        // empty preference with an inactive account stores "false"; a stored "false" with an
        // active account sends the event and stores "true". A first record that is already active
        // leaves the preference empty and sends nothing.
        String sharedPreferenceString = SharedPreferencesUtil.getAccountActivatedFlag(getApplicationContext());
        boolean serviceBoolean = _dashboardRetrieveTaskList.getTaskList().isAccountActivatedForAppsFlyer();

        //store Account Activated Flag - shared preference
        if (sharedPreferenceString.equalsIgnoreCase("") && !serviceBoolean) {
            SharedPreferencesUtil.setAccountActivatedFlag(getApplicationContext(), String.valueOf(serviceBoolean));
        }

        if (sharedPreferenceString.equalsIgnoreCase(String.valueOf(false)) && serviceBoolean) {

            AppsFlyer appsFlyer = new AppsFlyer(this);
            appsFlyer.setAppsFlyerEvent("Account_Activated");

            SharedPreferencesUtil.setAccountActivatedFlag(getApplicationContext(), String.valueOf(true));

        }

    }

    public boolean isSoftwareTokenRegisterRequired() {
        // A prompt is due when SoftwareToken.checkSMSFromLogin() is true and no token is activated
        // on this device.
        return (SoftwareToken.checkSMSFromLogin()
                && !SoftwareTokenUtils.isActivated(this));
    }

    private void checkSoftwareToken(EtbUserShowVkyc etbUserShowVkyc) {
    	// Any spinner is cancelled first so it does not sit over the dialog.
    	if(Loading.isShowingLoading()) Loading.cancelLoading();
        // A token just activated from the landing screen skips the prompt once; the flag is
        // cleared here.
        if (!StaticDataApp.isActivateSWFromLanding) {

            //SOFTWARE TOKEN
            if (isSoftwareTokenRegisterRequired()) {

                ONeDialog.Type type = ONeDialog.Type.DEFAULT;

                // Modules allowed without the alert get the one-button dialog type, others the
                // default type.
                if (BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.SOFTWARE_TOKEN)) {
                    type = ONeDialog.Type.ONE_BUTTON;
                } else {
                    type = ONeDialog.Type.DEFAULT;
                }

                DialogUtil.softwareTokenDialog(this,
                        toTranslate(R.string.activate_software_token_in_this_device),
                        toTranslate(R.string.activate_software_token_in_this_device_detail),
                        R.drawable.ic_sidemenu_token,
                        toTranslate(R.string.activate_now),
                        toTranslate(R.string.activate_later),
                        type,
                        dialog -> {
                                    dialog.dismiss();

                                    // Activate now: any existing registration is removed and the
                                    // session dialog timer stopped before the setup flow starts.
                                    SoftwareToken.unregister(this);
                                    SessionTimer.stopDialogTimer();
                                    SoftwareTokenUtils.setupFromVerifyCode(this, true, new SoftwareTokenUtils.MethoDCallerInterface() {
                                        @Override
                                        public void onSuccess(Activity activity) {
                                            // After setup the token task is updated unless the
                                            // record already marks it "true"; with no record it is
                                            // updated too. Every success path ends by restarting
                                            // the dashboard.
                                            if (_dashboardRetrieveTaskList != null) {
                                                if (!_dashboardRetrieveTaskList.getTaskList().getTaskSoftwareToken().equalsIgnoreCase("true")) {
                                                    updateSoftwareTokenTaskList(activity);
                                                    return;
                                                } else {
                                                    onSoftwareTokenDone(activity);
                                                    return;
                                                }
                                            }
                                            updateSoftwareTokenTaskList(activity);
                                        }

                                        @Override
                                        public void onFailure(Activity activity) {
                                            // A failed setup shows the session timeout dialog over
                                            // the token screen and forces logout from there.
                                            DialogUtil.sessionTimeout(
                                                    activity,
                                                    toTranslate(R.string.session_timeout),
                                                    getLanguage(),
                                                    timeoutDialog -> {
                                                        timeoutDialog.dismiss();
                                                        forceLogout(activity);
                                                    });
                                        }
                                    });
                                }
                        ,
                        dialog -> {
                            dialog.dismiss();

                            // Later: the given callback, checkModuleBlockVKYC from an all-done
                            // list, or without one the account status check.
                            if (etbUserShowVkyc != null) etbUserShowVkyc.buttonClick();
                            else validateAccountStatus();
                        }
                );

            }// SOFTWARE TOKEN

        } else { //FROM LANDING

            StaticDataApp.isActivateSWFromLanding = false;
        }
    }

    final void updateSoftwareTokenTaskList(Activity activity) {
        // Marks the "SoftwareToken" task done on the server, then restarts the dashboard from the
        // token flow's activity.
        Loading.showLoading(this);

        //CALL DASHBOARD UPDATE TASK LIST SOAP
        SetupWS setupWS = new SetupWS();
        setupWS.dashboardUpdateTaskList("SoftwareToken", new SimpleSoapResult<SDashboardUpdateTaskList>(this) {
            @Override
            public void taskEndResult(SDashboardUpdateTaskList objResult) {

                Loading.cancelLoading();

                onSoftwareTokenDone(activity);
            }

        });
    }

    final void onSoftwareTokenDone(Activity activity) {
        // Starts a new dashboard in a cleared task, so this instance and the token screens are
        // dropped and the new one loads from scratch.
        activity.startActivity(new Intent(activity, DashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    private void checkEkycDialog(boolean blnPublicHoliday, String aobStartTime, String aobEndTime, String responseTime) {

        // Holiday, or a working day outside hours: a one-button dialog that arranges a schedule.
        // Working hours: two buttons, call now plus either arrange schedule, when VKYC_SCHEDULE is
        // allowed without alert, or call later, which sends KYC_VC_Later and validates the account
        // status.
        if (!blnPublicHoliday) { // NOT a HOLIDAY / WORKING DAYS

            if (isBlnWorkingHours(aobStartTime, aobEndTime, responseTime)) { // WORKING HOURS

                if (BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.VKYC_SCHEDULE)) {

                    DialogUtil.ekycDialogTwoButton(
                            this,
                            toTranslate(R.string.one_mobile_vkyc_scheduler_vkyc_popup_title),
                            toTranslate(R.string.one_mobile_vkyc_scheduler_vkyc_popup_desc),
                            R.drawable.ic_videocall,
                            toTranslate(R.string.one_mobile_vkyc_scheduler_vkyc_popup_call_button),
                            toTranslate(R.string.one_mobile_vkyc_scheduler_arrange_schedule_button),
                            dialog -> {

                                // The dialog is kept so onKYCPermissionGranted can dismiss it once
                                // the GUID arrives.
                                this.kycDialog = dialog;
                                checkKYCPermissions();
                            },

                            dialog -> arrangeVkycSchedule()

                    );

                } else {

                    DialogUtil.ekycDialogTwoButton(
                            this,
                            toTranslate(R.string.one_mobile_vkyc_scheduler_vkyc_popup_title),
                            toTranslate(R.string.one_mobile_vkyc_scheduler_vkyc_popup_desc),
                            R.drawable.ic_videocall,
                            toTranslate(R.string.one_mobile_vkyc_scheduler_vkyc_popup_call_button),
                            toTranslate(R.string.dialog_button_call_later),
                            dialog -> {

                                this.kycDialog = dialog;
                                checkKYCPermissions();
                            },
                            dialog -> {

                                dialog.dismiss();
                                new AppsFlyer(this).setAppsFlyerEvent("KYC_VC_Later");

                                //VALIDATE ACCOUNT STATUS
                                validateAccountStatus();
                            }
                    );

                }

            } else { // NOT WORKING HOURS - show second dialog

                DialogUtil.ekycDialogOneButton(
                        this,
                        toTranslate(R.string.one_mobile_vkyc_scheduler_vkyc_popup_title),
                        toTranslate(R.string.one_mobile_vkyc_scheduler_vkyc_popup_desc),
                        R.drawable.ic_videocall_user,
                        toTranslate(R.string.one_mobile_vkyc_scheduler_arrange_schedule_button),
                        dialog -> arrangeVkycSchedule()
                );

            }

        } else { // HOLIDAY

            DialogUtil.ekycDialogOneButton(
                    this,
                    toTranslate(R.string.one_mobile_vkyc_scheduler_vkyc_popup_title),
                    toTranslate(R.string.one_mobile_vkyc_scheduler_vkyc_popup_desc),
                    R.drawable.ic_videocall_user,
                    toTranslate(R.string.one_mobile_vkyc_scheduler_arrange_schedule_button),
                    dialog -> arrangeVkycSchedule()
            );

        }

    }

    private void checkKYCPermissions() {
        // Camera and microphone must both be granted already; otherwise both are requested with
        // code 119 and onRequestPermissionsResult continues.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) ==
                        PackageManager.PERMISSION_GRANTED)
            onKYCPermissionGranted();
        else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                    119);
        }
    }

    public boolean isBlnWorkingHours(String aobStartTime, String aobEndTime, String responseTime) {
        // Compares only hour and minute. responseTime is split on whitespace, its second token cut
        // at the first dot, and parse with "HH:mm" reads from the start and ignores the seconds.
        // Example: start "08:00", end "17:00" and a response time of a date token then
        // "10:22:05.123" give 10:22, inside, so true. Both ends are exclusive, so 08:00 exactly
        // gives false; an unparsable response time gives false.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);

        String[] splitResponseTime = responseTime.split("\\s");
        String[] splitTime = splitResponseTime[1].split("\\."); // SPLIT MILLISECONDS
        String responseTimeOutput = splitTime[0]; // GET RESPONSE TIME lets say - 00:10:22

        Date aobStartOutput = null, aobEndOutput = null; // TIMES
        try {
            aobStartOutput = sdf.parse(aobStartTime); // AOB START TIME
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            aobEndOutput = sdf.parse(aobEndTime); // AOB END TIME
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            Date responseTimeOutput1;
            responseTimeOutput1 = sdf.parse(responseTimeOutput);

            return responseTimeOutput1.after(aobStartOutput) && responseTimeOutput1.before(aobEndOutput);

        } catch (ParseException ignored) {
        }
        return false;
    }

    private void onKYCPermissionGranted() {
        // Sends KYC_VC_Start, then asks for a GUID. On success the CIF and GUID go into
        // KycStaticData, the call starts under START_CALLING, the KYC dialog is dismissed and the
        // call listener registered; a failure cancels loading and toasts the generic error.
        AppsFlyer appsFlyer = new AppsFlyer(this);
        appsFlyer.setAppsFlyerEvent("KYC_VC_Start");

        Loading.showLoading(this);
        NewKYCService.getGuid(this, "https://videokyc.example/kycapi/api/v1/getGuid",
                ((isSuccess, response) -> {
                    if (isSuccess) {
                        guid = response.getPlanResponse();

                        Intent intent = new Intent(this, CallActivity.class);

                        KycStaticData.INSTANCE.setCif(currentUser.getCif());
                        KycStaticData.INSTANCE.setGuid(guid);
                        startActivityForResult(intent, START_CALLING);

                        kycDialog.dismiss();
                        CallActivity.setConnectionListener(new IConnectionListener() {
                            // Cancel: loading ends, and when the flag is true the open media
                            // session is closed using the saved interactionId.
                            @Override
                            public void onCancel(boolean b) {
                                // The loading shown before the GUID request stays up until the call ends or connects.
                                Loading.cancelLoading();
                                if (!b) {
                                    return;
                                }
                                NewKYCService.closeMedia(DashboardActivity.this, "https://videokyc.bank.example/kycapi/api/v1/CloseMedia/" + interactionId, (success, response) -> {
                                });
                            }

                            // No agent: when the flag is true a not-available record is sent with
                            // the GUID, CIF and channel; the response is ignored.
                            @Override
                            public void onNoAgent(boolean b) {
                                if (!b) {
                                    return;
                                }
                                NoAgentRequest request = new NoAgentRequest();
                                request.setGuid(guid);
                                request.setCustomerId(StaticData.currentUser.getCif());
                                request.setChannel("ONEMOBILEVIDEO");
                                NewKYCService.insertRecord(DashboardActivity.this, "https://videokyc.bank.example/kycapi/api/v1/recorddetails/setAgentNotAvailable", request, (success, response) -> {
                                });
                            }

                            // Registered: loading ends, and when the flag is true the media
                            // session is opened with the user's details and the returned id is
                            // saved as interactionId for a later close.
                            @Override
                            public void onRegistered(boolean b) {
                                Loading.cancelLoading();
                                if (!b) {
                                    return;
                                }
                                OpenMediaRequest request = new OpenMediaRequest();
                                request.setGuid(guid);
                                request.setCif(StaticData.currentUser.getCif());
                                request.setChannel("ONEMOBILEVIDEO");
                                request.setKycEmail(StaticData.currentUser.getEmail());
                                request.setKycName(StaticData.currentUser.getDisplayName());
                                request.setKycTelp(ISubject.getInstance().getPhoneNumber());
                                NewKYCService.openMedia(DashboardActivity.this, "https://videokyc.bank.example/kycapi/api/v1/OpenMedia", request, (success, response) -> {
                                    if (success) {
                                        interactionId = response.getPlanResponse();
                                    }
                                });
                            }

                            // Reconnect: a new GUID is requested and handed back to the call
                            // through the listener; a failure clears guid and reports an empty id
                            // with false.
                            @Override
                            public void onReconnect(boolean areYouReady, @NonNull IApiListener apiListener) {
                                if (!areYouReady) {
                                    return;
                                }
                                NewKYCService.getGuid(DashboardActivity.this, "https://videokyc.bank.example/kycapi/api/v1/getGuid", (success, response) -> {
                                    if (success) {
                                        guid = response.getPlanResponse();
                                        apiListener.onSuccess(response.getPlanResponse(), true);
                                    } else {
                                        guid = "";
                                        apiListener.onSuccess("", false);
                                    }
                                });
                            }
                        });
                    } else {
                        Loading.cancelLoading();
                        Toast.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Later-button callback for the software token dialog.
     */
    interface EtbUserShowVkyc { void buttonClick(); }

    /**
     * Draws the current task list record; run directly or from request callbacks.
     */
    interface FinishFetchTaskListRecord { void finishTask(); }

    private void cleanDashboard() {
        // Returns the screen to its loading state for a new overview: spinners shown, amounts and
        // buttons hidden, lists detached with zero height, paging back to 3, view more and less
        // texts emptied, and the ready flags for module buttons and points cleared.
        dashboardView.getProgressSideBarOpenAccount().setVisibility(View.VISIBLE);
        dashboardView.getIvChevronRightOpenAccount().setVisibility(View.GONE);

        DashboardView.statusDashboard = false;
        StaticDataApp.statusDashboard = true;

        DashboardView.statusPointDashboard = false;
        StaticDataApp.statusPointDashboard = true;

        dashboardView.whatIOwe = new ArrayList<>();
        dashboardView.whatIHave = new ArrayList<>();
        dashboardView.accountTypeList = new ArrayList<>();
        dashboardView.owePage = 3;
        dashboardView.havePage = 3;

        dashboardView.getProgressBarHave().setVisibility(View.VISIBLE);
        dashboardView.getProgressBarOwe().setVisibility(View.VISIBLE);
        dashboardView.getProgressBarPoint().setVisibility(View.VISIBLE);

        dashboardView.getBtnAcWhatYouHave().setVisibility(View.GONE);
        dashboardView.getFlShowHideWhatYouHave().setVisibility(View.GONE);
        dashboardView.getBtnAcWhatYouOwe().setVisibility(View.GONE);
        dashboardView.getFlShowHideWhatYouOwe().setVisibility(View.GONE);
        dashboardView.getTvPoint().setText(SHUtils.convertTextContainsCurrencyAmount(String.valueOf(0)));
        dashboardView.getTvPoint().setVisibility(View.GONE);

        dashboardView.getLvWhatYouHave().setAdapter(null);
        dashboardView.getLvWhatYouOwe().setAdapter(null);

        //HAVE
        dashboardView.getTvViewMoreWhatIHave().setClickable(false);
        // The emptied texts matter: onLanguage translates only the view more and less labels whose
        // text is non-empty.
        dashboardView.getTvViewMoreWhatIOwe().setClickable(false);
        ViewGroup.LayoutParams lp = dashboardView.getLvWhatYouHave().getLayoutParams();
        lp.height = Parser.dpToPx(this, 56) * 0;
        dashboardView.getLvWhatYouHave().setLayoutParams(lp);
        dashboardView.getLvWhatYouHave().requestLayout();

        dashboardView.getTvViewLessWhatIHave().setVisibility(View.GONE);
        dashboardView.getTvViewMoreWhatIHave().setVisibility(View.VISIBLE);
        dashboardView.getTvViewMoreWhatIHave().setText("");
        dashboardView.getTvViewLessWhatIHave().setText("");

        //OWE
        ViewGroup.LayoutParams lp2 = dashboardView.getLvWhatYouOwe().getLayoutParams();
        lp2.height = Parser.dpToPx(this, 56) * 0;
        dashboardView.getLvWhatYouOwe().setLayoutParams(lp2);
        dashboardView.getLvWhatYouOwe().requestLayout();

        dashboardView.getTvViewLessWhatIOwe().setVisibility(View.GONE);
        dashboardView.getTvViewMoreWhatIOwe().setVisibility(View.VISIBLE);
        dashboardView.getTvViewMoreWhatIOwe().setText("");
        dashboardView.getTvViewLessWhatIOwe().setText("");

        if (dashboardView.getDlDashboard().isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);

    }

    // VALIDATE ACCOUNT STATUS
    private void validateAccountStatus() {

        // Nothing happens when the account status is null. DORMANT with KYC not done shows the
        // dormant dialog, CLOSED with KYC done shows the closed dialog, and any other pair shows
        // nothing.
        if (_dashboardRetrieveTaskList.getAccountStatus() != null) {

            if (_dashboardRetrieveTaskList.getAccountStatus().equalsIgnoreCase("DORMANT") && _dashboardRetrieveTaskList.getTaskList().getTaskKYC().equalsIgnoreCase("false")) {
                showAccountStatusDialog(getResources().getString(R.string.one_mobile_account_dormant_dialog_title), getResources().getString(R.string.one_mobile_account_dormant_dialog_message), true);
            } else if (_dashboardRetrieveTaskList.getAccountStatus().equalsIgnoreCase("CLOSED") && _dashboardRetrieveTaskList.getTaskList().getTaskKYC().equalsIgnoreCase("true")) {
                showAccountStatusDialog(getResources().getString(R.string.one_mobile_account_closed_dialog_title), getResources().getString(R.string.one_mobile_account_closed_dialog_message), false);
            }

        }

    }

    private void showAccountStatusDialog(String title, String message, boolean dormant) {

        // OK sends "AccountDormant" or "AccountClosed" as a task update, stores the response as
        // the pending record and calls setupDashboard2Item, which redraws only while
        // isDoneTaskList is false.
        String option = dormant ? "AccountDormant" : "AccountClosed";

        DialogUtil.showDialogWithImage(
                this,
                title,
                message,
                R.drawable.ic_account_exist,
                toTranslate(R.string.ok_2),
                dialog -> {

                    dialog.dismiss();
                    Loading.showLoading(DashboardActivity.this);
                    SetupWS setupWS = new SetupWS();
                    setupWS.dashboardUpdateTaskList(option, new SimpleSoapResult<SDashboardUpdateTaskList>(DashboardActivity.this) {
                        @Override
                        public void taskEndResult(SDashboardUpdateTaskList objResult) {

                            Loading.cancelLoading();
                            sAOVDashboardRetrieveTaskList = new SDashboardRetrieveTaskList(objResult.getTaskList(), objResult.getReferenceNumber(), objResult.getIsForeigner(), objResult.getFullName(), objResult.getBankCode(), objResult.getAccountNumber(), objResult.getPickupBranchFlag(), objResult.getAccountStatus(), objResult.getLsGender());
                            setupDashboard2Item();

                        }

                    });

                }
        );

    }

    private void arrangeVkycSchedule() {
        Loading.showLoading(this);
        // Success carries the free slots: ChooseScheduleActivity opens with them and the dashboard
        // finishes.
        Fetch.checkVKYCSchedule(this, new SimpleSoapResult<SVKYCSchedule>(DashboardActivity.this) {
            @Override
            public void taskEndResult(SVKYCSchedule objResult) {
                // when there are available slot

                Loading.cancelLoading();

                Intent i = new Intent();
                i.setClass(DashboardActivity.this, ChooseScheduleActivity.class);
                i.putExtra("listSchedule", objResult);
                startActivity(i);
                finish();

            }

            @Override
            public void taskEndServerError(SVKYCSchedule objResult, boolean showLoadingReplyError) {
                //check if a schedule was already created
                if (objResult.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000180")) {
                    // Status MIB.0000180: the first booked schedule's time comes from its first
                    // morning slot, else afternoon, else evening, else empty.
                    SListSchedule listSchedule = objResult.getListSchedule().get(0);

                    String time;
                    if (listSchedule.getMorning() != null) {
                        time = listSchedule.getMorning().getMapPojo().get(0).getValue();
                    } else if (listSchedule.getAfternoon() != null) {
                        time = listSchedule.getAfternoon().getMapPojo().get(0).getValue();
                    } else if (listSchedule.getEvening() != null) {
                        time = listSchedule.getEvening().getMapPojo().get(0).getValue();
                    } else {
                        time = "";
                    }

                    // The text is a newline, the day, a comma and space, the date, a newline, the
                    // filler text, a space and the time.
                    scheduledVKYCDate = "\n" + listSchedule.getDay() + ", " + listSchedule.getDate() + "\n" + getResources().getString(R.string.one_mobile_vkyc_scheduler_date_filler) + " " + time;

                    Loading.cancelLoading();

                    Intent i = new Intent();
                    i.setClass(DashboardActivity.this, FailActivity.class);
                    // schedule already created
                    i.putExtra("title", getResources().getString(R.string.one_mobile_vkyc_scheduler_error_createdschedule_title));
                    i.putExtra("desc", getResources().getString(R.string.one_mobile_vkyc_scheduler_error_createdschedule_description, scheduledVKYCDate));
                    i.putExtra("desc2", getResources().getString(R.string.one_mobile_vkyc_scheduler_success_subtitle2));

                    startActivity(i);
                    // Both status screens finish the dashboard; any other server status does
                    // nothing here.
                    finish();

                } else if (objResult.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000181")) {
                    //check if there are no more slots available

                    Loading.cancelLoading();

                    Intent i = new Intent();
                    i.setClass(DashboardActivity.this, FailActivity.class);
                    // when there are no more slots available - NO MORE SLOTS
                    i.putExtra("title", getResources().getString(R.string.one_mobile_vkyc_scheduler_error_fullschedule_title));
                    i.putExtra("desc", getResources().getString(R.string.one_mobile_vkyc_scheduler_error_fullschedule_description));

                    startActivity(i);
                    finish();

                }

            }

        }, new Fetch.IFetchErrorHandler() {
            @Override
            public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean b) {
                Loading.cancelLoading();
                // MIB.0000180 and MIB.0000181 have already opened their screen above.
                if (!isFinishing()) BaseException.errorFromServer(DashboardActivity.this, soapShareBaseBean.getObHeader());
            }

            @Override
            public void localError(SHENetErrorType shenNetErrorType) {
                // A local error only cancels the loading.
                Loading.cancelLoading();
            }

        });

    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }

    @Override
    public int setLayout() {
        return R.layout.onemobile_dashboard;
    }
}
