package com.norlanix.brivevex.mbanking2.net;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.dortaria.greatbase.shnetwork.SHNetAsyncTask;
import com.dortaria.greatbase.shnetwork.SHNetConfig;
import com.norlanix.brivevex.mbanking2.bean.ProfileMaintenanceBean;
import com.norlanix.brivevex.mbanking2.bean.SObSmartNotifSetupSaveRequestList;
import com.norlanix.brivevex.mbanking2.bean.UnitTrustConfBean;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinCityList;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetAudiTypes;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetCinemaList;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetMovieList;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetSchedules;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetShowDateList;
import com.norlanix.brivevex.mbanking2.bean.result.notification.sReturn.SmartNotificationSetupList;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft.SFTCancelFutureTransfer;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft.SFTDeleteRecurringScheduledTrxn;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft.SFTGetFutureScheduledTrxnDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft.SFTGetRecurrinngScheduledTrxnDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft.SFTLoadScheduledTrxnList;
import com.norlanix.brivevex.mbanking2.bean.result.setting.profile.sreturn.SProfileReturnMessage;
import com.norlanix.brivevex.mbanking2.bean.result.setting.profile.sreturn.SProfileUserBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTAcknowledgementList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTAllProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTGetExchangeRate;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTRedeemProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSourceOfFundList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchFromList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchInsuranceEligibility;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchInsuranceQuestions;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchToList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTTncBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTValidatePublicHoliday;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2clone.serialization.SoapObject;

/**
 * Each method sends one SOAP operation. It names the operation, applies header, adds the call's
 * parameters and sets the result class, then hands the config to a new SHNetAsyncTask. The result
 * comes back through simpleSoapResult and never through a return value.
 */
public class SetupWS {

    public void unitTrustAllProductList(SimpleSoapResult<SUTAllProductList> simpleSoapResult) {
        // Each call builds the config in a fixed order: operation name, header, parameters, result
        // class. Only then does it create the task from it, so every property is in place before
        // the task receives the config.
        SHNetConfig config = new SHNetConfig("unitTrustAllProductList", NetProperty.getInstance());
        header(config);
        // The class given here is the same type that simpleSoapResult is declared with. Changing
        // one without the other breaks the result handling for this call.
        simpleSoapResult.setClassCast(SUTAllProductList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    /**
     * Product code and currency go out as two separate properties. Their names must match the
     * service's fields exactly.
     */
    public void unitTrustSourceOfFund(String productCode, String productCurrency, SimpleSoapResult<SUTSourceOfFundList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustSourceOfFund", NetProperty.getInstance());
        header(config);
        config.addProperty("productCode", productCode);
        config.addProperty("productCurrency", productCurrency);
        simpleSoapResult.setClassCast(SUTSourceOfFundList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustGetExchangeRate(SimpleSoapResult<SUTGetExchangeRate> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustGetExchangeRate", NetProperty.getInstance());
        header(config);
        simpleSoapResult.setClassCast(SUTGetExchangeRate.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    /**
     * All four values are sent as given, with no checks here. A null argument is passed on to the
     * config as it is.
     */
    public void unitTrustQuickStep1(String accountNo, String productCcy, String productCode, String action, SimpleSoapResult<SUTProductList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustQuickStep1", NetProperty.getInstance());
        header(config);
        config.addProperty("accountNo", accountNo);
        config.addProperty("productCcy", productCcy);
        config.addProperty("productCode", productCode);
        config.addProperty("action", action);
        simpleSoapResult.setClassCast(SUTProductList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustSwitchFromList(SimpleSoapResult<SUTSwitchFromList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustSwitchFromList", NetProperty.getInstance());
        header(config);
        simpleSoapResult.setClassCast(SUTSwitchFromList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    /**
     * clientId is the only parameter. It is sent as given.
     */
    public void unitTrustSwitchToList(String clientId, SimpleSoapResult<SUTSwitchToList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustSwitchToList", NetProperty.getInstance());
        header(config);
        config.addProperty("clientId", clientId);
        simpleSoapResult.setClassCast(SUTSwitchToList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustSwitchTermAndCondition(SimpleSoapResult<SUTTncBean> simpleSoapResult) {
        // The operation string is requestTnCForUnitTrust, which does not follow the method name.
        // Search by this string when matching the call to the service.
        SHNetConfig config = new SHNetConfig("requestTnCForUnitTrust", NetProperty.getInstance());
        header(config);
        simpleSoapResult.setClassCast(SUTTncBean.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustSwitchConfimation(ArrayList<UnitTrustConfBean> unitTrustConfBeans, SimpleSoapResult<SUTConfirmation> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustSwitchConfirmation", NetProperty.getInstance());
        header(config);
        for (UnitTrustConfBean unitTrustConfBean : unitTrustConfBeans) {
            SoapObject body = new SoapObject();
            body.addProperty("accountUUID", unitTrustConfBean.getAccountUUID());
            body.addProperty("fromProductUUID", unitTrustConfBean.getFromProductUUID());
            body.addProperty("unit", unitTrustConfBean.getUnit());
            body.addProperty("toProductUUID", unitTrustConfBean.getToProductUUID());

            // Each bean becomes one more transactionInput element under the same name. Switch and
            // redeem use this name, while subscribe uses listTransactionInput. An empty list sends
            // the call with no transaction input.
            config.addProperty("transactionInput", body);
        }
        simpleSoapResult.setClassCast(SUTConfirmation.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    /**
     * The switch, redeem and subscribe acknowledgements send the same four fields, transaction id,
     * SMS token, TAC id and TAC code. They differ only in operation name.
     */
    public void unitTrustSwitchAcknowledgement(String transactionId, String smsToken, String tacId, String tacCode, SimpleSoapResult<SUTAcknowledgementList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustSwitchAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionId", transactionId);
        config.addProperty("smsToken", smsToken);
        config.addProperty("tacId", tacId);
        config.addProperty("tacCode", tacCode);
        simpleSoapResult.setClassCast(SUTAcknowledgementList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustRedeemProductList(SimpleSoapResult<SUTRedeemProductList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustRedeemProductList", NetProperty.getInstance());
        header(config);
        simpleSoapResult.setClassCast(SUTRedeemProductList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustRedeemConfimation(ArrayList<UnitTrustConfBean> unitTrustConfBeans, SimpleSoapResult<SUTConfirmation> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustRedeemConfirmation", NetProperty.getInstance());
        header(config);
        // Redeem sends only amount and product UUID per item. No account UUID goes with it, unlike
        // switch and subscribe.
        for (UnitTrustConfBean unitTrustConfBean : unitTrustConfBeans) {
            SoapObject body = new SoapObject();
            body.addProperty("redemptionAmount", unitTrustConfBean.getRedemptionAmount());
            body.addProperty("productUUID", unitTrustConfBean.getProductUUID());

            config.addProperty("transactionInput", body);
        }
        simpleSoapResult.setClassCast(SUTConfirmation.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustRedeemAcknowledgement(String transactionId, String smsToken, String tacId, String tacCode, SimpleSoapResult<SUTAcknowledgementList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustRedeemAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionId", transactionId);
        config.addProperty("smsToken", smsToken);
        config.addProperty("tacId", tacId);
        config.addProperty("tacCode", tacCode);
        simpleSoapResult.setClassCast(SUTAcknowledgementList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustSubscribeValidatePublicHoliday(String date, SimpleSoapResult<SUTValidatePublicHoliday> simpleSoapResult) {
        // The operation name has no "Subscribe" in it, though the method name does.
        SHNetConfig config = new SHNetConfig("unitTrustValidatePublicHoliday", NetProperty.getInstance());
        header(config);
        config.addProperty("date", date);
        simpleSoapResult.setClassCast(SUTValidatePublicHoliday.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustSubscribeInsuranceQuestion(String productUUID, String productCode, String tenor, SimpleSoapResult<SUTSwitchInsuranceQuestions> simpleSoapResult) {
        // The operation name is unitTrustInsuranceQuestion, without "Subscribe". The result class
        // is the one named for switch.
        SHNetConfig config = new SHNetConfig("unitTrustInsuranceQuestion", NetProperty.getInstance());
        header(config);
        config.addProperty("productUUID", productUUID);
        config.addProperty("productCode", productCode);
        config.addProperty("tenor", tenor);
        simpleSoapResult.setClassCast(SUTSwitchInsuranceQuestions.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustSubscribeInsuranceEligibility(String productUUID, String tenor, String subscriptionType, String monthlySubAmount,
                                                       HashMap<String, String> arrayList, SimpleSoapResult<SUTSwitchInsuranceEligibility> simpleSoapResult) {
        // The operation name is unitTrustCheckInsuranceEligibility, which differs from the method
        // name.
        SHNetConfig config = new SHNetConfig("unitTrustCheckInsuranceEligibility", NetProperty.getInstance());
        header(config);
        config.addProperty("productUUID", productUUID);
        config.addProperty("tenor", tenor);
        config.addProperty("subscriptionType", subscriptionType);
        config.addProperty("monthlySubAmount", monthlySubAmount);

        // Only the map's values are sent, one insuranceAnswers element each, and the keys never
        // reach the request. HashMap has no fixed iteration order, so the answers go out in the
        // order the map yields them, which need not be the order they were put in.
        for (Map.Entry<String, String> entry : arrayList.entrySet()) {
            config.addProperty("insuranceAnswers", entry.getValue());
        }
        simpleSoapResult.setClassCast(SUTSwitchInsuranceEligibility.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustSubscribeConfimation(ArrayList<UnitTrustConfBean> unitTrustConfBeans, SimpleSoapResult<SUTConfirmation> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustSubscribeConfirmation", NetProperty.getInstance());
        header(config);
        for (UnitTrustConfBean unitTrustConfBean : unitTrustConfBeans) {
            SoapObject body = new SoapObject();
            // A one-time top-up sends only the four basic fields plus an empty subscriptionType.
            // Every other subscription also sends tenor, start date, auto-redeem, insurance and
            // counter fields, and always sends isRDB as true.
            if (unitTrustConfBean.isOneTimeTupup()) {
                body.addProperty("accountUUID", unitTrustConfBean.getAccountUUID());
                body.addProperty("includeFeeFlag", unitTrustConfBean.isIncludeFeeFlag());
                body.addProperty("productUUID", unitTrustConfBean.getProductUUID());
                body.addProperty("subscriptionAmount", unitTrustConfBean.getSubscriptionAmount());
                body.addProperty("subscriptionType", "");
            } else {
                body.addProperty("accountUUID", unitTrustConfBean.getAccountUUID());
                body.addProperty("includeFeeFlag", unitTrustConfBean.isIncludeFeeFlag());
                body.addProperty("productUUID", unitTrustConfBean.getProductUUID());
                body.addProperty("subscriptionAmount", unitTrustConfBean.getSubscriptionAmount());
                // The key is spelled "isAutoReedem" here and is sent exactly as written. The name
                // the service reads must match this string.
                body.addProperty("isAutoReedem", unitTrustConfBean.getIsAutoReedem());
                body.addProperty("isRDB", true);
                body.addProperty("tenor", unitTrustConfBean.getTenor());
                // Appending "" turns the value into its string form. A null subscription type
                // therefore goes out as the text "null", not as an empty value.
                body.addProperty("subscriptionType", unitTrustConfBean.getSubscriptionType() + "");
                body.addProperty("startDate", unitTrustConfBean.getStartDate());
                body.addProperty("uniqueCounter", unitTrustConfBean.getUniqueCounter());
                body.addProperty("withInsurance", unitTrustConfBean.isInsuranceIncluded());
            }
            // Each bean adds another element under the same name, so n beans give n repeated
            // listTransactionInput entries. An empty list sends the call with no transaction
            // input, and a null list throws NullPointerException in the loop.
            config.addProperty("listTransactionInput", body);
        }
        simpleSoapResult.setClassCast(SUTConfirmation.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustSubscribeAcknowledgement(String transactionId, String smsToken, String tacId, String tacCode, SimpleSoapResult<SUTAcknowledgementList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustSubscribeAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionId", transactionId);
        config.addProperty("smsToken", smsToken);
        config.addProperty("tacId", tacId);
        config.addProperty("tacCode", tacCode);
        simpleSoapResult.setClassCast(SUTAcknowledgementList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void blitzGetCityList(SimpleSoapResult<SCinCityList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("blitzGetCityList", NetProperty.getInstance());
        header(config);
        simpleSoapResult.setClassCast(SCinCityList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    /**
     * Both cityCode and cinemaCode are sent as given. The result is cast to SCinGetMovieList.
     */
    public void blitzGetMovieList(String cityCode, String cinemaCode, SimpleSoapResult<SCinGetMovieList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("blitzGetMovieList", NetProperty.getInstance());
        header(config);
        // cityCode is sent under the key "city". The same holds in every blitz call below.
        config.addProperty("city", cityCode);
        config.addProperty("cinemaCode", cinemaCode);
        simpleSoapResult.setClassCast(SCinGetMovieList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void blitzGetCinemaList(String cityCode, String movieCode, SimpleSoapResult<SCinGetCinemaList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("blitzGetCinemaList", NetProperty.getInstance());
        header(config);
        config.addProperty("city", cityCode);
        config.addProperty("movieCode", movieCode);
        simpleSoapResult.setClassCast(SCinGetCinemaList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void blitzGetShowDateList(String cityCode, String movieCode, String cinemaCode, SimpleSoapResult<SCinGetShowDateList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("blitzGetShowDateList", NetProperty.getInstance());
        header(config);
        config.addProperty("city", cityCode);
        config.addProperty("movieCode", movieCode);
        config.addProperty("cinemaCode", cinemaCode);
        simpleSoapResult.setClassCast(SCinGetShowDateList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void blitzGetAudiTypes(String cityCode, String movieCode, String cinemaCode, String showDate, SimpleSoapResult<SCinGetAudiTypes> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("blitzGetAudiTypes", NetProperty.getInstance());
        header(config);
        config.addProperty("city", cityCode);
        config.addProperty("movieCode", movieCode);
        config.addProperty("cinemaCode", cinemaCode);
        config.addProperty("showDate", showDate);
        simpleSoapResult.setClassCast(SCinGetAudiTypes.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void blitzGetSchedules(String cityCode, String movieCode, String cinemaCode, String showDate, String audiType, SimpleSoapResult<SCinGetSchedules> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("blitzGetSchedules", NetProperty.getInstance());
        header(config);
        config.addProperty("city", cityCode);
        config.addProperty("movieCode", movieCode);
        config.addProperty("cinemaCode", cinemaCode);
        config.addProperty("showDate", showDate);
        config.addProperty("audiType", audiType);
        simpleSoapResult.setClassCast(SCinGetSchedules.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void performChangePassword(ProfileMaintenanceBean profileMaintenanceBean, SimpleSoapResult<SProfileReturnMessage> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("performChangePassword", NetProperty.getInstance());
        header(config);
        config.addProperty("randomID", profileMaintenanceBean.getRandomId());
        config.addProperty("pString", profileMaintenanceBean.getpString());
        // The value sent as cString comes from getxString. isNew is always sent as true.
        config.addProperty("cString", profileMaintenanceBean.getxString());
        config.addProperty("isNew", true);
        simpleSoapResult.setClassCast(SProfileReturnMessage.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void performChangePasswordPreLogin(String username, ProfileMaintenanceBean profileMaintenanceBean, SimpleSoapResult<SProfileReturnMessage> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("performChangePasswordPreLogin", NetProperty.getInstance());
        header(config);
        // Unlike performChangePassword, this call also sends the CIF id and the username, and the
        // other three values come from the same bean getters.
        config.addProperty("cifId", profileMaintenanceBean.getCif());
        config.addProperty("username", username);
        config.addProperty("randomID", profileMaintenanceBean.getRandomId());
        config.addProperty("pString", profileMaintenanceBean.getpString());
        config.addProperty("cString", profileMaintenanceBean.getxString());
        config.addProperty("isNew", true);
        simpleSoapResult.setClassCast(SProfileReturnMessage.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void performLoadUserProfile(SimpleSoapResult<SProfileUserBean> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("performLoadUserProfile", NetProperty.getInstance());
        header(config);
        simpleSoapResult.setClassCast(SProfileUserBean.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void performUpdateUserProfile(String nickName, SHFiles sh, String email, SimpleSoapResult<SProfileReturnMessage> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("performUpdateUserProfile", NetProperty.getInstance());
        header(config);
        config.addProperty("nickName", nickName);
        config.addProperty("email", email);
        // The image property carries only the file name, and addFilesName attaches the file
        // itself. sh must not be null because getName() is called on it directly.
        config.addImageProperty("image", sh.getName());
        config.addFilesName(sh);
        simpleSoapResult.setClassCast(SProfileReturnMessage.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void smartNotificationSetupList(SimpleSoapResult<SmartNotificationSetupList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("smartNotificationSetupList", NetProperty.getInstance());
        header(config);
        simpleSoapResult.setClassCast(SmartNotificationSetupList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void smartNotificationSetupSave(boolean isChangeItemIsFlag, String emailExt, List<SObSmartNotifSetupSaveRequestList> requestLists, SimpleSoapResult<SmartNotificationSetupList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("smartNotificationSetupSave", NetProperty.getInstance());
        header(config);
        config.addProperty("emailAddr", emailExt);
        // The flag picks which single flag each item carries: internetSecureFlag when true,
        // externalEmailFlag when false. The two are never sent in the same call. emailAddr is sent
        // in both cases.
        if (isChangeItemIsFlag) {
            for (SObSmartNotifSetupSaveRequestList requestList : requestLists) {
                SoapObject body = new SoapObject();
                body.addProperty("internetSecureFlag", requestList.isInternetSecureFlag());
                body.addProperty("id", requestList.getId());
                config.addProperty("obSmartNotificationSetupSaveWSRequestList", body);
            }
        } else {
            for (SObSmartNotifSetupSaveRequestList requestList : requestLists) {
                SoapObject body = new SoapObject();
                body.addProperty("externalEmailFlag", requestList.isExternalEmailFlag());
                body.addProperty("id", requestList.getId());
                config.addProperty("obSmartNotificationSetupSaveWSRequestList", body);
            }
        }
        simpleSoapResult.setClassCast(SmartNotificationSetupList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    /**
     * paymentId is the only parameter. The same key is used by ftGetFutureScheduledTrxnDetail.
     */
    public void ftCancelFutureTransfer(String paymentId, SimpleSoapResult<SFTCancelFutureTransfer> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("ftCancelFutureTransfer", NetProperty.getInstance());
        header(config);
        config.addProperty("paymentId", paymentId);
        simpleSoapResult.setClassCast(SFTCancelFutureTransfer.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void ftDeleteRecurringScheduledTrxn(String detailRecurringId, boolean isCancelAll, SimpleSoapResult<SFTDeleteRecurringScheduledTrxn> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("ftDeleteRecurringScheduledTrxn", NetProperty.getInstance());
        header(config);
        config.addProperty("detailRecurringId", detailRecurringId);
        // isCancelAll is sent under the key "isAll".
        config.addProperty("isAll", isCancelAll);
        simpleSoapResult.setClassCast(SFTDeleteRecurringScheduledTrxn.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void ftGetFutureScheduledTrxnDetail(String paymentId, SimpleSoapResult<SFTGetFutureScheduledTrxnDetail> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("ftGetFutureScheduledTrxnDetail", NetProperty.getInstance());
        header(config);
        config.addProperty("paymentId", paymentId);
        simpleSoapResult.setClassCast(SFTGetFutureScheduledTrxnDetail.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    /**
     * detailRecurringId is sent under the same key that ftDeleteRecurringScheduledTrxn uses.
     */
    public void ftGetRecurringScheduledTrxnDetail(String detailRecurringId, SimpleSoapResult<SFTGetRecurrinngScheduledTrxnDetail> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("ftGetRecurringScheduledTrxnDetail", NetProperty.getInstance());
        header(config);
        config.addProperty("detailRecurringId", detailRecurringId);
        simpleSoapResult.setClassCast(SFTGetRecurrinngScheduledTrxnDetail.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void ftLoadScheduledTrxnList(SimpleSoapResult<SFTLoadScheduledTrxnList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("ftLoadScheduledTrxnList", NetProperty.getInstance());
        header(config);
        simpleSoapResult.setClassCast(SFTLoadScheduledTrxnList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }
}
