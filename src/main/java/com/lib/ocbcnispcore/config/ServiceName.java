/*
 * Maps a string key to a full web-service URL, then lets a system property send that URL to
 * another server. getServiceUrl looks the key up in a single string switch. Each case joins one
 * fixed host with one fixed path, and the result goes to onServer. onServer either returns the URL
 * unchanged or replaces its scheme and host with the configured server while keeping the path. Two
 * hosts appear, one for most keys and one for the cloud keys, and the override treats both the
 * same way. The class keeps no state between calls, so lookups can run in any order, and the
 * property is read again on every call.
 */
package com.lib.ocbcnispcore.config;

/**
 * Has only static methods and no fields, so callers use it without an instance and nothing is
 * shared between lookups.
 */
public class ServiceName {

    /**
     * Returns the URL for a key in two steps: the switch picks the host-plus-path string, and
     * onServer then applies any server override. A key the switch does not list gets no exception;
     * the caller receives the string "none". Callers must check for that value before they open a
     * connection.
     */
    public static String getServiceUrl(String key) {

        String urlToRet = "none";
        // The per-case path buffer. Every case below sets it to empty before appending, so this
        // starting value never reaches a returned URL.
        String endpoint = "none";

        // A Java switch on a String matches with equals, so matching is exact and case-sensitive:
        // "login" does not find the "LogIn" case. A null key throws NullPointerException here. Two
        // cases with the same label will not compile, so every new key must be distinct from the
        // existing labels.
        switch (key) {

            //LOGIN BASE
            case "baseUrl":
                // The only case that returns a bare host with no path. With an override set,
                // onServer finds no slash after the scheme, so the result is just the server value
                // with its trailing slashes removed.
                urlToRet = "https://mobile-banking.example";
                break;
            case "getXString":
                // LOGIN
                endpoint = "";
                // The pattern every case follows: reset endpoint, append a path under the
                // web-service root, then prefix the host. A new key needs its own case with a
                // break, or control falls through and the next case's assignments overwrite this
                // one's.
                endpoint += "/OneMobileBankingWebService/api/Login/getXString";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;
            case "getGeneratedRandumNumber":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/Login/getGeneratedRandumNumber";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;
            case "LogIn":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/Login/HSMLoginBanking";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;
            case "LogOut":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/Login/LogOutSession";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;
            case "ChangePassword":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/Login/ChangePassword";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;
            // The key is spelled "checkSesion" while its path ends in "checkSession". Callers must
            // pass the key exactly as written here.
            case "checkSesion":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/Login/checkSession";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            // USER MANAGE
            case "validateDataEntry":
                // This group's paths sit under "/rest/" rather than "/api/". The segment after the
                // root differs between groups, so copy the path from a neighbour in the same group
                // rather than from another group.
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/rest/userManagement/validateDataEntry";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;
            case "forgotUserIdPassword":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/rest/userManagement/forgotUserIdPassword";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;
            // DEVICE UTILITIES
            case "ONeMobile.DeviceBindInquery":
                // The device-utility keys all start with the "ONeMobile." prefix with that exact
                // capitalisation. The key's own spelling can also differ from its path, as with
                // TermCondition mapping to TermAndCondition further down.
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/DeviceUtilities/DeviceBindInquery";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;
            case "ONeMobile.DeviceUnbind":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/DeviceUtilities/DeviceUnbind";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;
            case "ONeMobile.DeviceUnbindConfirmation":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/DeviceUtilities/DeviceUnbindConfirmation";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;
            case "ONeMobile.DeviceBinding":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/DeviceUtilities/DeviceBinding";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;
            case "ONeMobile.TermCondition":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/DeviceUtilities/TermAndCondition";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;
            case "ONeMobile.GetFaqList":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/DeviceUtilities/GetFaqList";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;
            case "ONeMobile.GetFaqDetail":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/DeviceUtilities/GetFaqDetail";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;
            case "ONeMobile.AddFaqFeedback":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/DeviceUtilities/AddFaqFeedback";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;
            case "ONeMobile.GetApplicationProfile":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/DeviceUtilities/GetApplicationProfile";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;
            case "ONeMobile.CheckApplicationVersion":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/DeviceUtilities/CheckApplicationVersion";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;
            case "ONeMobile.ApplicationInitialize":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/DeviceUtilities/ApplicationInitialize";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            // EALERT !
            case "EAlert.Initialize":
                endpoint = "";
                // Although these keys are prefixed "EAlert.", their paths live under
                // DeviceUtilities, and their last path segments do not match the key suffixes. For
                // example, Initialize maps to OneMobileDeviceAndTokenRegister and Unbind maps to
                // PNDeleteMemberDevice.
                endpoint += "/OneMobileBankingWebService/api/DeviceUtilities/OneMobileDeviceAndTokenRegister";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "EAlert.Unbind":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/DeviceUtilities/PNDeleteMemberDevice";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "EAlert.GetNotification":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/DeviceUtilities/PNGetNotification";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "EAlert.GetListMessageInbox":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/DeviceUtilities/GetListMessageInbox";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "EAlert.GetDetailMessageInbox":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/DeviceUtilities/GetDetailMessageInbox";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            //TOKEN
            case "ONeMobile.SmsToken":
                endpoint = "";
                // Both token keys end in "Token" while their paths name SMS-token operations:
                // SmsToken maps to RequestSMSToken and VerifyToken maps to VerifySMSToken.
                endpoint += "/OneMobileBankingWebService/api/Token/RequestSMSToken";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "ONeMobile.VerifyToken":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/Token/VerifySMSToken";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            //GO CASH
            case "MobileGoCash.SubmitTransaction":
                endpoint = "";
                // In this group the key suffix differs from the path in places: "GetPascode" maps
                // to ".../GoCashGetPasscode" and "LoadHistoryTransaction" maps to
                // ".../GoCashLoadHistory".
                endpoint += "/OneMobileBankingWebService/api/Gocash/GoCashSubmitTransaction";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;
            case "MobileGoCash.AbortTransaction":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/Gocash/GoCashAbortTransaction";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "MobileGoCash.LoadHistoryTransaction":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/Gocash/GoCashLoadHistory";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "MobileGoCash.GoCashGetListAccount":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/Gocash/GoCashGetListAccount";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "MobileGoCash.GetPascode":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/Gocash/GoCashGetPasscode";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "MobileGoCash.FormValidate":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/Gocash/GoCashFormValidate";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            //CARD MANAGEMENT
            case "ONeMobileCardSystem.getListCard":
                endpoint = "";
                // These card keys use the "ONeMobileCardSystem." prefix, while the
                // cardless-withdrawal keys further down use "CardManagement.". All of them resolve
                // to paths under the same CardManagement segment.
                endpoint += "/OneMobileBankingWebService/api/CardManagement/CardSystemGetListCard";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "ONeMobileCardSystem.blockCard":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/CardManagement/CardSystemDoBlockingProcess";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "ONeMobileCardSystem.unblockCard":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/CardManagement/CardSystemDoUnblockingProcess";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            //EXCHANGE RATE
            case "Rates.ExchangeRate":
                endpoint = "";
                // ExchangeRate and ExchangeRateHistory map to GetForeignExchangeRate and
                // GetForeignExchangeHistory, while ExchangeRatesInfo maps to GetExchangeRatesInfo
                // without the "Foreign" word.
                endpoint += "/OneMobileBankingWebService/api/Rates/GetForeignExchangeRate";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;
            case "Rates.ExchangeRateHistory":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/Rates/GetForeignExchangeHistory";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "Rates.ExchangeRatesInfo":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/Rates/GetExchangeRatesInfo";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            //POINT MANAGEMENT
            case "PointManagement.getUrl":
                endpoint = "";
                // Point and feedback management both use the "/rest/" path style with lower-camel
                // segment names, unlike the "/api/" groups.
                endpoint += "/OneMobileBankingWebService/rest/pointManagement/getUrl";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "PointManagement.getPoint":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/rest/pointManagement/getPoint";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            //FEEDBACK MANAGEMENT
            case "FeedbackManagement.sendToCallCenter":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/rest/feedbackManagement/sendToCallCenter";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "FeedbackManagement.category":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/rest/feedbackManagement/category";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "ONeMobile.GetCloudToken":
                // From here to the cardless group, the URLs use the second host and have no
                // web-service root in the path. A server override still replaces this host too, so
                // these paths get appended to the same override server as all the others.
                endpoint = "";
                endpoint += "/api/Account/GetToken";
                urlToRet = "https://cloud-service.example" + endpoint;
                break;

            case "ONeMobile.NearbyLocation":
                endpoint = "";
                endpoint += "/api/Location/NearByMe";
                urlToRet = "https://cloud-service.example" + endpoint;
                break;

            case "ONeMobile.LoadPromotions":
                endpoint = "";
                endpoint += "/api/Promo/LoadPromotions";
                urlToRet = "https://cloud-service.example" + endpoint;
                break;

            case "ONeMobile.CreateFeedback":
                endpoint = "";
                endpoint += "/api/Feedback/Create";
                urlToRet = "https://cloud-service.example" + endpoint;
                break;

            //CARDLESS WITHDRAWAL URL
            case "CardManagement.CardlessWithdrawalDataKey":
                endpoint = "";
                // The cardless-withdrawal keys keep their key suffix identical to the last path
                // segment, so the URL here can be predicted from the key alone.
                endpoint += "/OneMobileBankingWebService/api/CardManagement/CardlessWithdrawalDataKey";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "CardManagement.CardlessWithdrawalInquiryAccount":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/CardManagement/CardlessWithdrawalInquiryAccount";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "CardManagement.CardlessWithdrawalTransaction":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/CardManagement/CardlessWithdrawalTransaction";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "CardManagement.CardlessWithdrawalActivation":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/CardManagement/CardlessWithdrawalActivation";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "CardManagement.CardlessWithdrawalDataParam":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/CardManagement/CardlessWithdrawalDataParam";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "CardManagement.CardlessWithdrawalAccountMaintenance":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/CardManagement/CardlessWithdrawalAccountMaintenance";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "CardManagement.CardlessWithdrawalCheckBalance":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/CardManagement/CardlessWithdrawalCheckBalance";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            //ACCOUNT PROFILE
            case "AccountProfile.LoadProfileData":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/AccountProfile/LoadProfileData";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "AccountProfile.GetListAccount":
                endpoint = "";
                // This key lives in the AccountProfile group but resolves to a
                // "/rest/deviceAccountSetting/" path, which is the same family the lite-mode
                // default-account keys below use.
                endpoint += "/OneMobileBankingWebService/rest/deviceAccountSetting/getListAccount";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "AccountProfile.GetAccountBalance":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/AccountProfile/getAccountBalance";
                urlToRet = "https://mobile-banking.example" + endpoint;
                // The path segment "getAccountBalance" is lower-camel, while the key suffix
                // "GetAccountBalance" is upper-camel.
                break;

            //LITE MODE
            case "liteMode.fingerprintTnc":
                endpoint = "";
                // The lite-mode group mixes styles: the fingerprint terms use an "/api/LiteMode/"
                // path, and the rest use "/rest/deviceAccountSetting/" or "/rest/fundtransfer/"
                // paths.
                endpoint += "/OneMobileBankingWebService/api/LiteMode/getFingerprintTNC";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "liteMode.getDefaultAccount":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/rest/deviceAccountSetting/getDefaultAccount";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "liteMode.getDetailAccount":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/rest/deviceAccountSetting/getDetailAccount";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "liteMode.setDefaultAccount":
                endpoint = "";
                // The key says "setDefaultAccount" but the path ends in "setupDeviceAccount".
                endpoint += "/OneMobileBankingWebService/rest/deviceAccountSetting/setupDeviceAccount";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "liteMode.fundTransferConfirmation":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/rest/fundtransfer/transactionConfirmation";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "liteMode.fundTransferAcknowledge":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/rest/fundtransfer/transactionAcknowledgement";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "liteMode.createTransactionByLink":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/rest/fundtransfer/createTransactionByLink";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "liteMode.getTransactionByLink":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/rest/fundtransfer/getTransactionByLink";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "liteMode.shareUrl":
                endpoint = "";
                // The only path outside the web-service root. The URL is the host plus
                // "/qrtransfer". An override keeps this short path and joins it to the override
                // server.
                endpoint += "/qrtransfer";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            //SOFTWARE TOKEN URL
            case "softwareToken.reqVerifyCdUrl":
                endpoint = "";
                // The software-token keys map one-to-one onto paths under SoftwareTokenMgmt.
                // Several suffixes differ from their paths, for example "Otp" maps to
                // "VerifyTokenResponseOnly" and "Tnc" maps to "inquiryTNC".
                endpoint += "/OneMobileBankingWebService/api/SoftwareTokenMgmt/RequestVerificationCode";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "softwareToken.verifyCdUrl":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/SoftwareTokenMgmt/VerifyAndRegisterCustomerChannel";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "softwareToken.activationOne":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/SoftwareTokenMgmt/ActivateSoftwareTokenPhaseOne";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "softwareToken.activationTwo":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/SoftwareTokenMgmt/ActivateSoftwareTokenPhaseTwo";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "softwareToken.Otp":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/SoftwareTokenMgmt/VerifyTokenResponseOnly";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "softwareToken.Tnc":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/SoftwareTokenMgmt/inquiryTNC";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "softwareToken.initiateCrontoScan":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/SoftwareTokenMgmt/initiateCrontoScan";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

            case "softwareToken.unbindSoftwareTokenDevices":
                endpoint = "";
                endpoint += "/OneMobileBankingWebService/api/SoftwareTokenMgmt/unbindSoftwareTokenDevices";
                urlToRet = "https://mobile-banking.example" + endpoint;
                break;

        }

        // Every result passes through the override step here, matched keys and the "none" fallback
        // alike, so no caller gets a URL that skips the server setting.
        return onServer(urlToRet);

    }

    /**
     * The server address setting (system property onemobile.server.url), when set, takes the
     * place of the URL's host; the path stays.
     */
    public static String onServer(String urlToRet) {
        // Read on each call with no caching, so changing the property at runtime redirects every
        // later lookup. When the property is unset, the method returns its argument untouched,
        // even if that argument is null.
        String server = System.getProperty("onemobile.server.url");
        if (server != null && !server.isEmpty() && urlToRet.startsWith("https://")) {
            int path = urlToRet.indexOf('/', "https://".length());
            urlToRet = server.replaceAll("/+$", "") + (path < 0 ? "" : urlToRet.substring(path));
        }
        return urlToRet;
    }
}
