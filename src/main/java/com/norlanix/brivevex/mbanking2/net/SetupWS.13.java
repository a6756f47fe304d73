package com.norlanix.brivevex.mbanking2.net;

import com.dortaria.greatbase.shnetwork.SHNetAsyncTask;
import com.dortaria.greatbase.shnetwork.SHNetConfig;
import com.norlanix.brivevex.mbanking2.bean.result.SRefreshAccount;
import com.norlanix.brivevex.mbanking2.bean.result.account.SObIpp;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SCardPinAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.breakTD.sreturn.SBreakTDAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.breakTD.sreturn.SBreakTDConfirmationBean;
import com.norlanix.brivevex.mbanking2.bean.result.breakTD.sreturn.SBreakTDInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.login.SDeviceBindingState;
import com.norlanix.brivevex.mbanking2.bean.result.login.SDeviceBindingUpdate;
import com.norlanix.brivevex.mbanking2.bean.result.login.SOmniLoginMigrationCheck;
import com.norlanix.brivevex.mbanking2.bean.result.login.SOmniLoginMigrationRegistration;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SStoreImage;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.creditCard.sreturn.SCreditCardInstallmentAck;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.creditCard.sreturn.SCreditCardInstallmentConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.NyalaResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.sreturn.SNyalaAck;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.sreturn.SNyalaConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.sreturn.SNyalaStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah.SOnaTandaSyariahAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah.SOnaTandaSyariahConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah.SOnaTandaSyariahStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingAck;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingTnc;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayGenerateQR;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayGetAccount;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayGetAccountList;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPaySetAccount;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.bean.result.vkyc.sreturn.SVKYCAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.vkyc.sreturn.SVKYCSchedule;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.ksoap2clone.serialization.SoapObject;

/**
 * Builds and runs the network requests for card PIN, omni login migration, time deposit
 * breaking, premier and private banking, Nyala, Tanda Syariah, credit card installments,
 * device binding, VKYC schedules and QR quick pay.
 */
public class SetupWS
{
    /**
     * Every request here follows the same order: the operation name picks the server call, header
     * fills the common fields before the method's own properties, and the result class is set on
     * the callback before execute so it is in place when the task starts. The method returns
     * nothing, so the outcome reaches the caller only through the callback.
     */
    public void cardChangePINAcknowledgement(String transactionID, String responseOTP, final SimpleSoapResult<SCardPinAcknowledgement> callback){
        SHNetConfig config = new SHNetConfig("cardChangePINAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionId", transactionID);
        config.addProperty("responseOTP", responseOTP);
        callback.setClassCast(SCardPinAcknowledgement.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void omniLoginMigrationCheck(String username, final SimpleSoapResult<SOmniLoginMigrationCheck> callback){
        SHNetConfig config = new SHNetConfig("omniLoginMigrationCheck", NetProperty.getInstance());
        header(config);
        config.addProperty("username", username);
        callback.setClassCast(SOmniLoginMigrationCheck.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void omniLoginMigrationRegistration(String username, String pinBlock, String randomId, String birthDateEncodedParameter,
                                               String phoneNumberEncodedParameter, String cardSerial, final SimpleSoapResult<SOmniLoginMigrationRegistration> callback){
        SHNetConfig config = new SHNetConfig("omniLoginMigrationRegistration", NetProperty.getInstance());
        header(config);
        config.addProperty("username", username);
        config.addProperty("phoneNumber", pinBlock);
        config.addProperty("randomId", randomId);
        config.addProperty("cifId", cardSerial);
        config.addProperty("encodedParameter", birthDateEncodedParameter);
        config.addProperty("extendedPinBlock", phoneNumberEncodedParameter);
        callback.setClassCast(SOmniLoginMigrationRegistration.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void timeDepositBreakInquiry(String accountNumber, String accountTypeCCY, String productCode,
                                        final SimpleSoapResult<SBreakTDInquiry> callback){
        SHNetConfig config = new SHNetConfig("timeDepositBreakInquiry", NetProperty.getInstance());
        header(config);
        config.addProperty("accountNo", accountNumber);
        config.addProperty("accountCcy", accountTypeCCY);
        config.addProperty("productCode", productCode);
        callback.setClassCast(SBreakTDInquiry.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void timeDepositBreakConfirmation(String accId, final SimpleSoapResult<SBreakTDConfirmationBean> callback){
        SHNetConfig config = new SHNetConfig("timeDepositBreakConfirmation", NetProperty.getInstance());
        header(config);
        config.addProperty("accountNo", accId);
        callback.setClassCast(SBreakTDConfirmationBean.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void timeDepositBreakAcknowledgement(String trxID, String otp, final SimpleSoapResult<SBreakTDAckBean> callback){
        SHNetConfig config = new SHNetConfig("timeDepositBreakAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionId", trxID);
        config.addProperty("responseOTP", otp);
        callback.setClassCast(SBreakTDAckBean.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void retrieveIntroPagePremierBanking(String productCode, final SimpleSoapResult<SGetStartIntro> callback){
        // The premier banking, private banking, Nyala and refer-a-friend texts all go through the
        // same retrieveIntroPage call; only the code passed in tells them apart.
        retrieveIntroPage(productCode, callback);
    }

    public void retrieveIntroPagePrivateBanking(String productCode, final SimpleSoapResult<SGetStartIntro> callback){
        // Same call as the premier banking intro; only the product code differs.
        retrieveIntroPage(productCode, callback);
    }

    public void onaPrivatePremierBankingStep1(String urlPath, final SimpleSoapResult<SPrivatePremierBankingStep1> callback){
        SHNetConfig config = new SHNetConfig("onaPrivatePremierBankingStep1", NetProperty.getInstance());
        header(config);
        config.addProperty("code", urlPath);
        callback.setClassCast(SPrivatePremierBankingStep1.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void onaPrivatePremierBankingTnc(String productCode, boolean onlyReq, final SimpleSoapResult<SPrivatePremierBankingTnc> callback){
        // The request goes to the operation onaTnC rather than one named after this method.
        SHNetConfig config = new SHNetConfig("onaTnC", NetProperty.getInstance());
        header(config);
        config.addProperty("productCode", productCode);
        // The flag travels as the text "true" or "false", while other requests in this class add
        // booleans directly.
        config.addProperty("isRequirement", onlyReq ? "true" : "false");
        callback.setClassCast(SPrivatePremierBankingTnc.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void onaPrivatePremierBankingConfirmation(String ccy, String accId, final SimpleSoapResult<SPrivatePremierBankingConfirmation> callback){
        SHNetConfig config = new SHNetConfig("onaPrivatePremierBankingConfirmation", NetProperty.getInstance());
        header(config);
        config.addProperty("code", ccy);
        config.addProperty("email", accId);
        callback.setClassCast(SPrivatePremierBankingConfirmation.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void onaPrivatePremierBankingAcknowledgement(String code, String email, String responseCodeOTP, final SimpleSoapResult<SPrivatePremierBankingAck> callback){
        SHNetConfig config = new SHNetConfig("onaPrivatePremierBankingAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("code", code);
        config.addProperty("email", email);
        config.addProperty("responseCodeOTP", responseCodeOTP);
        callback.setClassCast(SPrivatePremierBankingAck.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Takes no input; the request carries only what header adds.
     */
    public void onaTandaSyariahStep1(final SimpleSoapResult<SOnaTandaSyariahStep1> callback){
        SHNetConfig config = new SHNetConfig("onaTandaSyariahStep1", NetProperty.getInstance());
        header(config);
        callback.setClassCast(SOnaTandaSyariahStep1.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void onaTandaSyariahConfirmation(String ownBanks, String is1208, String segmentationCode, String customerSegmentationCode, String segmentCode, boolean isBranch, boolean isRupiahATM, final SimpleSoapResult<SOnaTandaSyariahConfirmation> callback){
        SHNetConfig config = new SHNetConfig("onaTandaSyariahConfirmation", NetProperty.getInstance());
        header(config);
        config.addProperty("referralCode", ownBanks);
        config.addProperty("productCode", is1208);
        config.addProperty("ccyCode", segmentationCode);
        config.addProperty("purposeCode", customerSegmentationCode);
        config.addProperty("sourceOfFundCode", segmentCode);
        config.addProperty("isCreateATMCard", isBranch);
        // isSendATMCard is true only when both flags are true. With isBranch false, both
        // isCreateATMCard and isSendATMCard go out false, and isRupiahATM on its own changes
        // nothing.
        config.addProperty("isSendATMCard", isBranch && isRupiahATM);
        callback.setClassCast(SOnaTandaSyariahConfirmation.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void onaTandaSyariahAcknowledgement(String transactionID, String otp, final SimpleSoapResult<SOnaTandaSyariahAcknowledgement> callback){
        SHNetConfig config = new SHNetConfig("onaTandaSyariahAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionId", transactionID);
        config.addProperty("responseCodeOTP", otp);
        callback.setClassCast(SOnaTandaSyariahAcknowledgement.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void retrieveNyalaIntroPage(String productCode, final SimpleSoapResult<SGetStartIntro> callback){
        // Same call as the premier banking intro; only the product code differs.
        retrieveIntroPage(productCode, callback);
    }

    public void onaNyalaStep1(String userSegmentation, final SimpleSoapResult<SNyalaStep1> callback){
        SHNetConfig config = new SHNetConfig("onaNyalaStep1", NetProperty.getInstance());
        header(config);
        config.addProperty("segment", userSegmentation);
        callback.setClassCast(SNyalaStep1.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void onaNyalaConfirmation(NyalaResultBean publicResultBean, final SimpleSoapResult<SNyalaConfirmation> callback){
        SHNetConfig config = new SHNetConfig("onaNyalaConfirmation", NetProperty.getInstance());
        header(config);
        // The emergency contact and its address go out as two separate nested objects, and always
        // together. Both need the user to have picked a card and an emergency contact bean to
        // exist; otherwise neither property is in the request.
        if (publicResultBean.isUserPickCard() && publicResultBean.getEmergencyContactBean() != null) {
            SoapObject addressObject = new SoapObject(), ObjectEmer = new SoapObject();
            ObjectEmer.addProperty("emergencyContactName", publicResultBean.getEmergencyContactBean().getName());
            ObjectEmer.addProperty("emergencyContactPhone", publicResultBean.getEmergencyContactBean().getPhoneNumber());
            ObjectEmer.addProperty("emergencyContactRelationship", publicResultBean.getEmergencyContactBean().getRelationShip());

            addressObject.addProperty("address", publicResultBean.getEmergencyContactBean().getAddress());
            addressObject.addProperty("postalCode", publicResultBean.getEmergencyContactBean().getPostalCode());
            addressObject.addProperty("province", publicResultBean.getEmergencyContactBean().getProvince());
            addressObject.addProperty("districtCity", publicResultBean.getEmergencyContactBean().getContactKabupaten());
            addressObject.addProperty("kecamatan", publicResultBean.getEmergencyContactBean().getContactKecamatan());
            addressObject.addProperty("kelurahan", publicResultBean.getEmergencyContactBean().getContactKelurahan());
            addressObject.addProperty("rt", publicResultBean.getEmergencyContactBean().getRt());
            addressObject.addProperty("rw", publicResultBean.getEmergencyContactBean().getRw());

            config.addProperty("emergencyContact", ObjectEmer);
            config.addProperty("emergencyContactAddress", addressObject);
        }
        // isUserPickCard is always sent, even when the emergency contact block above was skipped.
        config.addProperty("isUserPickCard", publicResultBean.isUserPickCard());
        // npwpNumber is left out of the request when null rather than sent empty.
        if (publicResultBean.getNpwpNumber() != null) {
            config.addProperty("npwpNumber", publicResultBean.getNpwpNumber());
        }
        // getsNyalaStep1() is read without a check, so the step 1 result must already be on the
        // bean; only its phone number may be null, and then phoneNumber is left out.
        if (publicResultBean.getsNyalaStep1().getPhoneNumber() != null) {
            config.addProperty("phoneNumber", publicResultBean.getsNyalaStep1().getPhoneNumber());
        }
        // Source of fund and purpose are each sent as key and value joined by "|", e.g. key "01"
        // and value "Salary" give "01|Salary". When this bean exists, both selections must be set,
        // as they are read without a check.
        if (publicResultBean.getAdditionalInformationBean() != null) {
            config.addProperty("sourceOfFund", publicResultBean.getAdditionalInformationBean().getSelectedSourceOfFund().getKey() + "|" + publicResultBean.getAdditionalInformationBean().getSelectedSourceOfFund().getValue());
            config.addProperty("purpose", publicResultBean.getAdditionalInformationBean().getSelectedPurposeOfFund().getKey() + "|" + publicResultBean.getAdditionalInformationBean().getSelectedPurposeOfFund().getValue());
            config.addProperty("email", publicResultBean.getAdditionalInformationBean().getEmail());
        }
        callback.setClassCast(SNyalaConfirmation.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void onaNyalaAck(SStoreImage sStoreImage, String trxID, String otp, final SimpleSoapResult<SNyalaAck> callback){
        // The server operation is onaNyalaAcknowledgement, not a name matching this method.
        SHNetConfig config = new SHNetConfig("onaNyalaAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionId", trxID);
        config.addProperty("responseCodeOTP", otp);
        // uuid is sent only when an image was stored; without one the request carries just the
        // transaction id and OTP.
        if (sStoreImage != null) {
            config.addProperty("uuid", sStoreImage.getUuid());
        }
        callback.setClassCast(SNyalaAck.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void onaRefreshAccount(String typeAccount, final SimpleSoapResult<SRefreshAccount> callback){
        SHNetConfig config = new SHNetConfig("onaRefreshAccount", NetProperty.getInstance());
        header(config);
        config.addProperty("accountType", typeAccount);
        callback.setClassCast(SRefreshAccount.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void retrieveTextReferAFriend(String productType, final SimpleSoapResult<SGetStartIntro> callback) {
        // Same call as the intro pages; the product type is passed in as the code.
        retrieveIntroPage(productType, callback);
    }

    public void performCCInstallmentConfirmation(ArrayList<SObIpp> listSObIpp, String transactionDate, String transDescription, String billingAmount, String authCode,
                                                 final SimpleSoapResult<SCreditCardInstallmentConfirmation> callback) {
        // The server operation is installmentCreditCardConfirmation. The four top-level fields are
        // added first, then one listIPP entry per installment.
        SHNetConfig config = new SHNetConfig("installmentCreditCardConfirmation", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionDate", noNullCheck(transactionDate));
        config.addProperty("transDescription", noNullCheck(transDescription));
        config.addProperty("amount", noNullCheck(billingAmount));
        config.addProperty("authCode", noNullCheck(authCode));
        // Each installment becomes its own nested object, added under the same name "listIPP", so
        // the property repeats once per item in list order. An empty list sends no listIPP entry
        // at all, and a null list throws before the request starts.
        for (SObIpp sObIpp : listSObIpp) {
            SoapObject soapObject = new SoapObject();
            soapObject.addProperty("cardNumber", noNullCheck(sObIpp.getCardNumber()));
            soapObject.addProperty("transactionAuthNo", noNullCheck(getAmount(sObIpp.getTransactionAuthNo())));
            soapObject.addProperty("programName", noNullCheck(sObIpp.getProgramName()));
            // These numeric fields are sent in their String.valueOf text form rather than as
            // numbers.
            soapObject.addProperty("tenor", String.valueOf(sObIpp.getTenor()));
            soapObject.addProperty("interest", String.valueOf(sObIpp.getInterest()));
            soapObject.addProperty("interestAmount", String.valueOf(sObIpp.getInterestAmount()));
            soapObject.addProperty("adminFee", String.valueOf(sObIpp.getAdminFee()));
            soapObject.addProperty("installmentBalance", String.valueOf(sObIpp.getInstallmentBalance()));
            config.addProperty("listIPP", soapObject);
        }
        callback.setClassCast(SCreditCardInstallmentConfirmation.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void performCCInstallmentAck(String transactionID, String otp, final SimpleSoapResult<SCreditCardInstallmentAck> callback) {
        // The server operation is installmentCreditCardAcknowledgement, not a name matching this
        // method.
        SHNetConfig config = new SHNetConfig("installmentCreditCardAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("responseCodeOTP", transactionID);
        config.addProperty("transactionId", otp);
        callback.setClassCast(SCreditCardInstallmentAck.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void deviceCIFBindingUpdate(String deviceID, String cifID, String status, final SimpleSoapResult<SDeviceBindingUpdate> callback) {
        SHNetConfig config = new SHNetConfig("deviceCIFBindingUpdate", NetProperty.getInstance());
        // Unlike the other requests in this class, the CIF id is passed to header instead of being
        // added as a body property.
        header(config, cifID);
        config.addProperty("deviceId", deviceID);
        config.addProperty("action", status);
        callback.setClassCast(SDeviceBindingUpdate.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void deviceCIFBindingState(String deviceID, final SimpleSoapResult<SDeviceBindingState> callback) {
        SHNetConfig config = new SHNetConfig("deviceCIFBindingState", NetProperty.getInstance());
        header(config);
        config.addProperty("deviceId", deviceID);
        callback.setClassCast(SDeviceBindingState.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Takes no input; the request carries only what header adds.
     */
    public void vkycScheduleInquiry(final SimpleSoapResult<SVKYCSchedule> callback) {
        SHNetConfig config = new SHNetConfig("vkycScheduleInquiry", NetProperty.getInstance());
        header(config);
        callback.setClassCast(SVKYCSchedule.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void vkycScheduleAcknowledgement(String day, String date, String morning,
                                            String afternoon, String night,
                                            final SimpleSoapResult<SVKYCAcknowledgement> callback) {
        SHNetConfig config = new SHNetConfig("vkycScheduleAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("day", day);
        config.addProperty("date", date);
        config.addProperty("morningKey", morning);
        config.addProperty("afternoonKey", afternoon);
        config.addProperty("eveningKey", night);
        callback.setClassCast(SVKYCAcknowledgement.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Takes no input; the request carries only what header adds.
     */
    public void qrQuickPayGetAccountList(final SimpleSoapResult<SQRQuickPayGetAccountList> callback) {
        SHNetConfig config = new SHNetConfig("qrQuickPayGetAccountList", NetProperty.getInstance());
        header(config);
        callback.setClassCast(SQRQuickPayGetAccountList.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Takes no input; the request carries only what header adds.
     */
    public void qrQuickPayGetAccount(final SimpleSoapResult<SQRQuickPayGetAccount> callback) {
        SHNetConfig config = new SHNetConfig("qrQuickPayGetAccount", NetProperty.getInstance());
        header(config);
        callback.setClassCast(SQRQuickPayGetAccount.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void qrQuickPaySetAccount(String account, String phoneNumber, final SimpleSoapResult<SQRQuickPaySetAccount> callback) {
        SHNetConfig config = new SHNetConfig("qrQuickPaySetAccount", NetProperty.getInstance());
        header(config);
        config.addProperty("accountIndex", account);
        config.addProperty("firstName", phoneNumber);
        // lastName is always present in the request but empty.
        config.addProperty("lastName", "");
        callback.setClassCast(SQRQuickPaySetAccount.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void qrQuickPayInquiry(String scanContentCode, final SimpleSoapResult<SQRQuickPayInquiry> callback) {
        SHNetConfig config = new SHNetConfig("qrQuickPayInquiry", NetProperty.getInstance());
        header(config);
        config.addProperty("qrContent", scanContentCode);
        callback.setClassCast(SQRQuickPayInquiry.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void qrQuickPayConfirmation(String id, String amount, String phone, String accountId,
                                       String remark, final SimpleSoapResult<SQRQuickPayConfirmation> callback) {
        SHNetConfig config = new SHNetConfig("qrQuickPayConfirmation", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionId", id);
        config.addProperty("amount", amount);
        config.addProperty("firstName", phone);
        // lastName is always present in the request but empty, as in qrQuickPaySetAccount.
        config.addProperty("lastName", "");
        config.addProperty("email", accountId);
        config.addProperty("remark", remark);
        callback.setClassCast(SQRQuickPayConfirmation.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void qrQuickPayAcknowledgement(String transactionId, String responseOTP, final SimpleSoapResult<SQRQuickPayAcknowledgement> callback) {
        SHNetConfig config = new SHNetConfig("qrQuickPayAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionId", transactionId);
        config.addProperty("responseOTP", responseOTP);
        callback.setClassCast(SQRQuickPayAcknowledgement.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * The amount must be a numeric string: null or text such as "abc" makes the BigDecimal
     * constructor throw here, before any task is created. compareTo ignores scale, so "0.00"
     * counts as zero and is left out, as is "-5", while "10.50" is sent exactly as given.
     */
    public void qrQuickPayGenerateQR(String amount, final SimpleSoapResult<SQRQuickPayGenerateQR> callback) {
        SHNetConfig config = new SHNetConfig("qrQuickPayGenerateQR", NetProperty.getInstance());
        header(config);
        // Only a positive amount is sent; otherwise the QR carries no fixed amount
        if (new BigDecimal(amount).compareTo(BigDecimal.ZERO) > 0) {
            config.addProperty("amount", amount);
        }
        callback.setClassCast(SQRQuickPayGenerateQR.class);
        new SHNetAsyncTask(config, callback).execute();
    }


}
