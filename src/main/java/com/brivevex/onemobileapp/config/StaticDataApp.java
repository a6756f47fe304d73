package com.brivevex.onemobileapp.config;

import com.brivevex.onemobileapp.app.Main.models.DefaultAccount;
import com.brivevex.onemobileapp.app.Rates.models.DepositRates;
import com.brivevex.onemobileapp.app.Rates.models.ExchangeRates;
import com.brivevex.onemobileapp.commons.models.AppVersion;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.lib.ocbcnispcore.domain.Account;

import java.util.ArrayList;
import java.util.List;

/**
 * The app shell's state for one run of the process: what the start-up learned from the server
 * (version, device binding, end-of-day window), the links and pushes that opened the app, and the
 * flags the screens hand each other.
 */
public class StaticDataApp {
    // start-up (ApplicationInitialize)
    public static boolean isFinishInit = false;
    public static AppVersion appVersion;
    public static BaseResponse deviceBindingResult;
    /** Binding status of this device at start-up ("PENDING" while it waits for approval). */
    public static String deviceStatus = "";
    /** The end-of-day cut-off window, e.g. "11.30 PM" to "0.30 AM". */
    public static String startCOT = "";
    public static String endCOT = "";
    public static String googleApiKey = "";

    // landing and login
    public static boolean isFirstTimeSubscribeBroadcastreceiver = false;
    public static boolean isPerformLoginFinish = false;
    public static boolean isActive = false;
    public static boolean isFromAOB = false;
    public static boolean isGoToRegister = false;
    public static String registerLang = "";
    public static boolean isSendNewDeviceId = false;
    public static boolean isActivateSWFromLanding = false;
    public static boolean isFingerprintActive = false;

    // deep links, pushes and marketing messages
    public static boolean isFromPushNotification = false;
    public static String messageNotification = "";
    public static boolean isMarketingCloudPns = false;
    public static String marketingCloudModule = "";
    public static boolean goToQuickTransfer = false;
    public static String transactionLinkId = "";
    public static boolean goToPALQuickLink = false;
    public static boolean isPALFromPNS = false;
    public static boolean goToRenewalGIQuickLink = false;
    public static boolean isBancaRenewalGIFromPNS = false;
    public static String renewalGeneralInsuranceId = "";
    public static boolean goToSecuredLoanQuickLink = false;
    public static String securedLoanEmaiFromUrlParam = "";
    public static String nextPage = "";

    // dashboard
    public static boolean statusDashboard = false;
    public static boolean statusPointDashboard = false;
    public static boolean isLoadDashboard = false;
    public static boolean isfromDashbord = false;
    public static boolean isfromLanding = false;
    public static boolean isRefreshCard = false;
    public static boolean isChangeProfile = false;
    public static boolean isFromEKYC = false;
    public static boolean isFromOnCashLoan = false;
    public static boolean isFromPoinSeru = false;
    public static boolean isPrivateBanking = false;
    public static boolean isGetStartAccount = false;
    /** The module flags of the session (module blocking). */
    public static String moduleTypeFlag = "";
    public static ArrayList<String> accountTypeList = new ArrayList<>();
    public static DefaultAccount defaultAccount = new DefaultAccount();
    public static List<Account> goCashListAccount = new ArrayList<>();

    // rates
    public static ArrayList<DepositRates> staticListDepositRates = new ArrayList<>();
    public static List<ExchangeRates.Response> staticListExchangeRate = new ArrayList<>();
}
