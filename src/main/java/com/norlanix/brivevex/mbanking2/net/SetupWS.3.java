package com.norlanix.brivevex.mbanking2.net;

import android.text.TextUtils;
import com.dortaria.greatbase.shnetwork.SHNetAsyncTask;
import com.dortaria.greatbase.shnetwork.SHNetConfig;
import com.norlanix.brivevex.mbanking2.adapter.AdpChooseCcy;
import com.norlanix.brivevex.mbanking2.bean.TDSyariahResultBean;
import com.norlanix.brivevex.mbanking2.bean.TimeDepositResultBean;
import com.norlanix.brivevex.mbanking2.bean.openAccount.OAGiroResultBean;
import com.norlanix.brivevex.mbanking2.bean.openAccount.OASavingResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn.SInterestPayment;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn.STDAcknowledge;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn.STDConfirm;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn.STDSyariahStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.giro.SGiroAckData;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.giro.SGiroConfirm;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.giro.SGiroSetup1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositAck;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositOpeningConf;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositTnc;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.SOnaTakaStepRedeemAccountList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaCacheData;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaInstallmentCal;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaStep2;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaTnc;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360.sreturn.STd360Ack;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360.sreturn.STd360Confirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360.sreturn.STd360Step1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc.SGiroSubmitImage;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc.SListDocument;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTOwnInvestmentSum;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductDetail;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductList;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import java.util.ArrayList;

/**
 * <h1>SetupWS</h1>
 * Will be reference for call web service<br>
 * (-) build request (-) build handler
 */

public class SetupWS {

    /**
     * Each request is built the same way. header() fills the common properties, then setClassCast
     * names the result class, and only after that does the task start. Keep that order when adding
     * a request so the callback knows the result class before the task runs.
     */
    public void timeDepositTermNCondition(SimpleSoapResult<STimeDepositTnc> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("timeDepositTermNCondition", NetProperty.getInstance());
        header(sHNetConfig);
        sReturnCallBack.setClassCast(STimeDepositTnc.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }

    public void timeDepositOpeningConfirmationv2(TimeDepositResultBean timeDepositResultBean, SimpleSoapResult<STimeDepositOpeningConf> sReturnCallBack) {
        // The service name carries a v2 suffix. It must match the service exactly.
        SHNetConfig sHNetConfig = new SHNetConfig("timeDepositOpeningConfirmationv2", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("accountUUID",          timeDepositResultBean.getAccountUUID());
        sHNetConfig.addProperty("custEmail",            timeDepositResultBean.getEmail());
        sHNetConfig.addProperty("custPhone",            timeDepositResultBean.getPhone());
        // getMaturity(), getTenure() and getInterestPayment() are dereferenced, so all three must
        // be set before confirmation. Otherwise the call throws NullPointerException before any
        // request starts.
        sHNetConfig.addProperty("maturity",             timeDepositResultBean.getMaturity().getMaturityCode());
        sHNetConfig.addProperty("currency",             timeDepositResultBean.getCurrency());
        sHNetConfig.addProperty("tenor",                timeDepositResultBean.getTenure().getKey());
        sHNetConfig.addProperty("amount",               timeDepositResultBean.getDepositAmount());
        sHNetConfig.addProperty("interestPayment",      timeDepositResultBean.getInterestPayment().getKey());
        // Only promoCode is wrapped in noNullCheck. The other fields are sent as the bean returns
        // them.
        sHNetConfig.addProperty("promoCode",            noNullCheck(timeDepositResultBean.getPromoCode()));
        // isNew is sent as true on both the confirmation and the acknowledgement request.
        sHNetConfig.addProperty("isNew",                true);
        sReturnCallBack.setClassCast(STimeDepositOpeningConf.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }

    public void timeDepositOpeningAcknowledgement(String smsToken, String index, SimpleSoapResult<STimeDepositAck> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("timeDepositOpeningAcknowledgement", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("smsToken", smsToken);
        sHNetConfig.addProperty("index", index);
        sHNetConfig.addProperty("isNew", true);
        sReturnCallBack.setClassCast(STimeDepositAck.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }


    /**
     *     Using {@link SetupWS#retrieveIntroPage} method for retrieve from Intro Page
     * @param sReturnCallBack
     */
    public void retrieveIntroPageTDSyariah(SimpleSoapResult<SGetStartIntro> sReturnCallBack) {
        // The intro page is chosen by a literal product code here, while TD360 and Giro use
        // SProductList.TypeProductionCode values.
        retrieveIntroPage("SYPRD001", sReturnCallBack);
    }

    /**
     * <p> onaTDSyariahStep1 is for TD Syariah Step 1
     * @param productCode       product code
     * @param sReturnCallBack
     */
    public void onaTDSyariahStep1(String productCode, SimpleSoapResult<STDSyariahStep1> sReturnCallBack) {
         SHNetConfig sHNetConfig = new SHNetConfig("onaTDSyariahStep1", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("productCode", productCode);
        sReturnCallBack.setClassCast(STDSyariahStep1.class);
        SHNetAsyncTask sHNetAsyncTask = new SHNetAsyncTask(sHNetConfig, sReturnCallBack);
        sHNetAsyncTask.execute();
    }

    /**
     * <p> onaTDSyariahGetInterestPayment requests the interest payment for the given maturity, currency and tenor.
     * @param maturity
     * @param currency
     * @param tenor
     * @param sReturnCallBack
     */
    public void onaTDSyariahGetInterestPayment(String maturity, String currency, String tenor, SimpleSoapResult<SInterestPayment> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaTDSyariahGetInterestPayment", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("maturity", maturity);
        sHNetConfig.addProperty("currency", currency);
        sHNetConfig.addProperty("tenor", tenor);
        sReturnCallBack.setClassCast(SInterestPayment.class);
        SHNetAsyncTask sHNetAsyncTask = new SHNetAsyncTask(sHNetConfig, sReturnCallBack);
        sHNetAsyncTask.execute();
    }

    /**
     * <p>onTDSyariahTnC
     * @param productCode product code.
     * @param sReturnCallBack
     */
    public void onTDSyariahTnC(String productCode, SimpleSoapResult<STakaTnc> sReturnCallBack) {
        // TD Syariah terms are always requested with isInsurance false, which onaTnC sends as "N".
        onaTnC(productCode, false, sReturnCallBack);
    }

    /**
     * <p>onaTDSyariahConfirmation
     *
     * @param timeDepositSyariahResultBean data bean store current data selection and input in code
     * @param sReturnCallBack
     */
    public void onaTDSyariahConfirmation(TDSyariahResultBean timeDepositSyariahResultBean, SimpleSoapResult<STDConfirm> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaTDSyariahConfirmation", NetProperty.getInstance());
        header(sHNetConfig);
        // The account UUID and the currency both come from the selected debit account. The deposit
        // currency therefore always follows the account chosen, never a separate field.
        sHNetConfig.addProperty("accountUUID", timeDepositSyariahResultBean.getSelectedDebitAccount().getAccountUUID());
        sHNetConfig.addProperty("custEmail", timeDepositSyariahResultBean.getCustEmail());
        sHNetConfig.addProperty("custPhone", timeDepositSyariahResultBean.getCustPhone());
        sHNetConfig.addProperty("maturity", timeDepositSyariahResultBean.getMaturity().getMaturityCode());
        sHNetConfig.addProperty("currency", timeDepositSyariahResultBean.getSelectedDebitAccount().getCurrencyCode());
        sHNetConfig.addProperty("amount", timeDepositSyariahResultBean.getDepositAmount());
        sHNetConfig.addProperty("tenor", timeDepositSyariahResultBean.getTenor());
        // interestPayment is filled from the profit sharing value, not from an interest payment
        // field.
        sHNetConfig.addProperty("interestPayment", timeDepositSyariahResultBean.getProfitSharing().getValue());
        sHNetConfig.addProperty("zakat", timeDepositSyariahResultBean.getZakat());
        // The zakat amount and zakatFlag are sent independently. The amount goes out even when the
        // flag is false.
        sHNetConfig.addProperty("zakatFlag", timeDepositSyariahResultBean.isZakat());
        sReturnCallBack.setClassCast(STDConfirm.class);
        SHNetAsyncTask sHNetAsyncTask = new SHNetAsyncTask(sHNetConfig, sReturnCallBack);
        sHNetAsyncTask.execute();
    }

    public void onaTDSyariahAcknowledgement(String responseCodeOTP, String transactionId, SimpleSoapResult<STDAcknowledge> sReturnCallBack) {
        // The OTP response code and transaction id are sent as given, with no empty or null check.
        SHNetConfig sHNetConfig = new SHNetConfig("onaTDSyariahAcknowledgement", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("responseCodeOTP", responseCodeOTP);
        sHNetConfig.addProperty("transactionId", transactionId);
        sReturnCallBack.setClassCast(STDAcknowledge.class);
        SHNetAsyncTask sHNetAsyncTask = new SHNetAsyncTask(sHNetConfig, sReturnCallBack);
        sHNetAsyncTask.execute();
    }

    /**
     *     Using {@link SetupWS#retrieveIntroPage} method for retrieve from Intro Page
     * @param callBack
     */
    public void retrieveIntroPageTaka(SimpleSoapResult<SGetStartIntro> callBack) {
        // Same intro page request, keyed by a literal product code.
        retrieveIntroPage("TAKA", callBack);
    }

    /**
     *     Sends the Taka cache data.
     *
     * @param custEmail customer email
     * @param goalCode goal code
     * @param initialAmount initial amount
     * @param targetAmount target amount
     * @param tenorCode tenor code
     * @param type type
     * @param installmentAmount installment amount
     * @param callBack
     *
     */
    public void onaTakaCacheData(String custEmail, String goalCode, String initialAmount, String targetAmount, String tenorCode, String type, String installmentAmount, SimpleSoapResult<STakaCacheData> callBack){
        // Every field is sent as given, including empty strings. Unlike the confirmation request,
        // nothing here is omitted when empty.
        SHNetConfig sHNetConfig = new SHNetConfig("onaTakaCacheData", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("custEmail", custEmail);
        sHNetConfig.addProperty("goalCode", goalCode);
        sHNetConfig.addProperty("initialAmount", initialAmount);
        sHNetConfig.addProperty("targetAmount", targetAmount);
        sHNetConfig.addProperty("tenorCode", tenorCode);
        sHNetConfig.addProperty("type", type);
        sHNetConfig.addProperty("installmentAmount", installmentAmount);
        callBack.setClassCast(STakaCacheData.class);
        SHNetAsyncTask sHNetAsyncTask = new SHNetAsyncTask(sHNetConfig, callBack);
        sHNetAsyncTask.execute();
    }

    /**
     * @param planType plan type; only sent when not empty
     * @param isCallGoal boolean | true : if want to act as Goal
     * @param sReturnCallBack
     */
    public void onaTakaStep1(String planType, boolean isCallGoal, SimpleSoapResult<STakaStep1> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaTakaStep1", NetProperty.getInstance());
        header(sHNetConfig);
        // A null planType throws NullPointerException here. An empty string leaves planType out of
        // the request instead of sending it blank.
        if(planType.length() > 0)
            sHNetConfig.addProperty("planType", planType);
        sHNetConfig.addProperty("isCallGoal", isCallGoal);
        sReturnCallBack.setClassCast(STakaStep1.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }

    /**
     * @param targetAmount
     * @param sReturnCallBack
     */
    public void onaTakaStep2(String targetAmount, SimpleSoapResult<STakaStep2> sReturnCallBack) {
        // targetAmount is added before header() is called. Every other request here adds header()
        // first and then its own properties.
        SHNetConfig sHNetConfig = new SHNetConfig("onaTakaStep2", NetProperty.getInstance());
        sHNetConfig.addProperty("targetAmount", targetAmount);
        header(sHNetConfig);
        sReturnCallBack.setClassCast(STakaStep2.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }

    /**
     *     Calculating installment for given initial amount, target amount and tenor
     *
     * @param initialAmount
     * @param targetAmount
     * @param tenorCode
     * @param isSecondCalling
     * @param callBack
     */
    public void onaTakaInstallmentCalculator(String initialAmount, String targetAmount, String tenorCode, boolean isSecondCalling, SimpleSoapResult<STakaInstallmentCal> callBack){
        // isSecondCalling is sent as a boolean, not as "Y" or "N".
        SHNetConfig sHNetConfig = new SHNetConfig("onaTakaInstallmentCalculator", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("initialAmount", initialAmount);
        sHNetConfig.addProperty("targetAmount", targetAmount);
        sHNetConfig.addProperty("tenorCode", tenorCode);
        sHNetConfig.addProperty("isSecondCalling", isSecondCalling);
        callBack.setClassCast(STakaInstallmentCal.class);
        new SHNetAsyncTask(sHNetConfig, callBack).execute();
    }

    /**
     * @param custEmail
     * @param goalCode
     * @param purposeCode
     * @param sofCode
     * @param tenorCode
     * @param allInOneAccount
     * @param isBungaPasti
     * @param isInsurance
     * @param targetAmount
     * @param initialAmount
     * @param insurance1
     * @param insurance2
     * @param insurance3
     * @param insurance4
     * @param insurance5
     * @param installmentAmount only sent when not empty
     * @param AllInOneRedeemAccountId only sent when not empty
     * @param callBack
     */
    public void onaTakaConfirmation(String custEmail, String goalCode, String purposeCode, String sofCode, String tenorCode, String allInOneAccount,
                                boolean isBungaPasti, boolean isInsurance, String targetAmount, String initialAmount, String
                                        insurance1, String insurance2, String insurance3, String insurance4, String insurance5, String installmentAmount, String AllInOneRedeemAccountId, SimpleSoapResult<STakaConfirmation> callBack){
        SHNetConfig sHNetConfig = new SHNetConfig("onaTakaConfirmation", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("custEmail", custEmail);
        sHNetConfig.addProperty("goalCode", goalCode);
        sHNetConfig.addProperty("purposeCode", purposeCode);
        sHNetConfig.addProperty("sofCode", sofCode);
        sHNetConfig.addProperty("tenorCode", tenorCode);
        // allInOneAccount is sent under the key accountId.
        sHNetConfig.addProperty("accountId", allInOneAccount);
        // These flags are sent as "Y" or "N" strings. isCallGoal, isSecondCalling and isNew
        // elsewhere in this class are sent as booleans, so the two forms must not be swapped.
        sHNetConfig.addProperty("isBungaPasti", isBungaPasti ? "Y":"N");
        sHNetConfig.addProperty("isInsurance", isInsurance ? "Y":"N");
        sHNetConfig.addProperty("targetAmount", targetAmount);
        // Only initialAmount goes through nullCheckNum. targetAmount and the insurance fields are
        // sent exactly as passed.
        sHNetConfig.addProperty("initialAmount", nullCheckNum(initialAmount));
        sHNetConfig.addProperty("insurance1", insurance1);
        sHNetConfig.addProperty("insurance2", insurance2);
        sHNetConfig.addProperty("insurance3", insurance3);
        sHNetConfig.addProperty("insurance4", insurance4);
        sHNetConfig.addProperty("insurance5", insurance5);
        // installmentAmount must not be null, because length() is called on it. An empty value
        // omits installmentAmount from the request.
        if(installmentAmount.length() > 0)
            sHNetConfig.addProperty("installmentAmount", installmentAmount);
        // The redeem account travels under the key redeemAccountId, not the parameter's name. A
        // null value throws NullPointerException, and an empty one leaves the key out.
        if(AllInOneRedeemAccountId.length() > 0)
            sHNetConfig.addProperty("redeemAccountId", AllInOneRedeemAccountId);
        callBack.setClassCast(STakaConfirmation.class);
        new SHNetAsyncTask(sHNetConfig, callBack).execute();
    }

    /**
     * @param isInsurance
     * @param sReturnCallBack
     */
    public void onTakaTnc(boolean isInsurance, SimpleSoapResult<STakaTnc> sReturnCallBack) {
        // Taka terms use a fixed product code and pass the insurance choice through. All product
        // terms share the single onaTnC service.
        onaTnC("TAKA001", isInsurance, sReturnCallBack);
    }

    /**
     * This request is shared by the Taka, TD Syariah, TD360 and Giro terms requests. productCode
     * selects the product, and isInsurance is sent as a "Y" or "N" string.
     */
    public void onaTnC(String productCode, boolean isInsurance, SimpleSoapResult<STakaTnc> sReturnCallBack) {
      SHNetConfig sHNetConfig = new SHNetConfig("onaTnC", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("productCode", productCode);
        sHNetConfig.addProperty("isInsurance", isInsurance ? "Y":"N");
        sReturnCallBack.setClassCast(STakaTnc.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }

    public void onaTakaAcknowledgement(String tacId, String responseCodeOTP, String transactionId, SimpleSoapResult<STakaAcknowledgement> callBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaTakaAcknowledgement", NetProperty.getInstance());
        header(sHNetConfig);
        // tacId is optional in the same way. Empty omits it, null throws NullPointerException.
        // responseCodeOTP and transactionId are always sent.
        if(tacId.length() > 0)
            sHNetConfig.addProperty("tacId",tacId);
        sHNetConfig.addProperty("responseCodeOTP", responseCodeOTP);
        sHNetConfig.addProperty("transactionId", transactionId);
        callBack.setClassCast(STakaAcknowledgement.class);
        SHNetAsyncTask task = new SHNetAsyncTask(sHNetConfig, callBack);
        task.execute();
    }



    /**
     *      Request for get account list for redeem to account
     *
     * @param sReturnCallBack
     */
    public void onaTakaStepRedeemAccountList(SimpleSoapResult<SOnaTakaStepRedeemAccountList> sReturnCallBack) {
        // Only the common header properties are sent.
        SHNetConfig sHNetConfig = new SHNetConfig("onaTakaStepRedeemAccountList", NetProperty.getInstance());
        header(sHNetConfig);
        sReturnCallBack.setClassCast(SOnaTakaStepRedeemAccountList.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }

    public void  retrieveIntroPageTD360(SimpleSoapResult<SGetStartIntro> sOatdResultCallBack) {
        // The product code comes from the enum, so the intro page, T&C and product list stay keyed
        // the same way.
        retrieveIntroPage(SProductList.TypeProductionCode.TD360.getValue(), sOatdResultCallBack);
    }

    /**
     * Step 1 sends only the common header properties.
     */
    public void onaTanda360Step1(SimpleSoapResult<STd360Step1> callBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaTanda360Step1", NetProperty.getInstance());
        header(sHNetConfig);
        callBack.setClassCast(STd360Step1.class);
        new SHNetAsyncTask(sHNetConfig, callBack).execute();
    }

    public void onaTanda360Confirmation(OASavingResultBean bean, SimpleSoapResult<STd360Confirmation> callBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaTanda360Confirmation", NetProperty.getInstance());
        header(sHNetConfig);
        // custEmail is taken from the stored step 1 result, not from this bean's own fields, and
        // is sent only when hasCustEmail() is true. getsTd360Step1() must be set whenever that
        // flag is true.
        if(bean.hasCustEmail())
            sHNetConfig.addProperty("custEmail", bean.getsTd360Step1().getCustEmail());
        sHNetConfig.addProperty("purposeCode", bean.getPurpose());
        sHNetConfig.addProperty("sofCode", bean.getSof());
        sHNetConfig.addProperty("referralCode", bean.getReferralCode());
        sHNetConfig.addProperty("baseCurrency", bean.getBaseCurrency());
        sHNetConfig.addProperty("isCreateATMCard", bean.isATMCard() ? "Y":"N");
        sHNetConfig.addProperty("isSendATMCard", bean.isDeliveryCard() ? "Y":"N");
        // listCurrency is added once for each selected currency under the same key, in list order.
        // Two currencies give two listCurrency entries. An empty list sends none, and a null list
        // throws NullPointerException.
        for (AdpChooseCcy.ChooseCcyBean bean1 : bean.getSelectedCurrencyList()) {
             sHNetConfig.addProperty("listCurrency", bean1.getCurrency());
        }
        // The phone number comes from the ISubject singleton, not from the bean. It reflects
        // whatever that instance holds when the request is built.
        sHNetConfig.addProperty("phoneNumber", ISubject.getInstance().getPhoneNumber());
        callBack.setClassCast(STd360Confirmation.class);
        new SHNetAsyncTask(sHNetConfig, callBack).execute();
    }

    public void onaTanda360Acknowledgement(String transactionId, String otpCode, String entryPoint, SimpleSoapResult<STd360Ack> callBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaTanda360Acknowledgement", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("transactionId", transactionId);
        sHNetConfig.addProperty("responseCodeOTP", otpCode);
        // entryPoint is sent as given with the OTP and transaction id.
        sHNetConfig.addProperty("entryPoint", entryPoint);
        callBack.setClassCast(STd360Ack.class);
        new SHNetAsyncTask(sHNetConfig, callBack).execute();
    }


    public void onTanda360TnC (SimpleSoapResult<STakaTnc> sReturnCallBack) {
        onaTnC(SProductList.TypeProductionCode.TD360.getValue(), false, sReturnCallBack);
    }


    public void onaSubmitOCRImage(ArrayList<ImageInfoListRB> imageInfoListRBs, SimpleSoapResult<SGiroSubmitImage> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaSubmitOCRImage", NetProperty.getInstance());
        header(sHNetConfig);
        // A null list sends the request with no imageInfoList entries. An empty list has the same
        // result.
        if (imageInfoListRBs != null) {
            for (ImageInfoListRB imageInfoListRB : imageInfoListRBs) {
                // The nested config is built with the no-argument constructor, since it is a
                // sub-entry and not a service call.
                SHNetConfig subSHNetConfig = new SHNetConfig();
                // Each image gets its own nested config holding the image name and document type.
                // The nested config is then added as one imageInfoList entry.
                subSHNetConfig.addImageProperty("imageData", imageInfoListRB.getImageData().getName());
                subSHNetConfig.addProperty("imageDocType", imageInfoListRB.getImageDocType());
                // The file itself is attached to the outer config, not the nested one. The nested
                // entry refers to it only by getName().
                sHNetConfig.addFilesName(imageInfoListRB.getImageData());
                sHNetConfig.addProperty("imageInfoList", subSHNetConfig);
            }
        }
        sReturnCallBack.setClassCast(SGiroSubmitImage.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }

    public void onaRetrieveOCRImage(ArrayList<ImageInfoListRB> imageInfoListRBs, SimpleSoapResult<SGiroSubmitImage> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaRetrieveOCRImage", NetProperty.getInstance());
        header(sHNetConfig);
        // lsUUID is repeated once per image, in list order. A null or empty list sends the request
        // with no lsUUID.
        if(imageInfoListRBs != null && imageInfoListRBs.size() > 0) {
            for(int i = 0 ; i < imageInfoListRBs.size() ; i++) {
                sHNetConfig.addProperty("lsUUID", imageInfoListRBs.get(i).getUuid());
            }
        }
        sReturnCallBack.setClassCast(SGiroSubmitImage.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }



    /**
     * The document list is keyed only by productCode.
     */
    public void onaRetrieveDocList(String productCode, SimpleSoapResult<SListDocument> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaRetrieveDocList", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("productCode", productCode);
        sReturnCallBack.setClassCast(SListDocument.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }

    public void retrieveIntroPageGiro(SimpleSoapResult<SGetStartIntro> sOatdResultCallBack) {
        retrieveIntroPage(SProductList.TypeProductionCode.GIRO.getValue(), sOatdResultCallBack);
    }

    /**
     * Step 1 sends only the common header properties. Its result must be stored on
     * OAGiroResultBean before confirmation, because onaGiroConfirmation reads custEmail from it.
     */
    public void onaGiroStep1(SimpleSoapResult<SGiroSetup1> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaGiroStep1", NetProperty.getInstance());
        header(sHNetConfig);
        sReturnCallBack.setClassCast(SGiroSetup1.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }

    public void onaGiroConfirmation(OAGiroResultBean oaGiroResultBean, SimpleSoapResult<SGiroConfirm> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaGiroConfirmation", NetProperty.getInstance());
        // The list is created before header() and is not passed to any call in this method.
        ArrayList<String> arrayDocUUID = new ArrayList<>();

        header(sHNetConfig);
        // A null image list is skipped. The currency list further down is not null-checked, so it
        // must be set before this call.
        if (null != oaGiroResultBean.getImageInfoListRBs()) {
            for (int m = 0; m < oaGiroResultBean.getImageInfoListRBs().size(); m++) {
                sHNetConfig.addProperty("lsUUID", oaGiroResultBean.getImageInfoListRBs().get(m).getUuid());
            }
        }
        // the NPWP number is sent with dots instead of dashes
        if(!TextUtils.isEmpty(oaGiroResultBean.getNoNpWp()))
            sHNetConfig.addProperty("noNPWP", oaGiroResultBean.getNoNpWp().replaceAll("-", "."));

        // getsGiroSetup1() must hold the step 1 result, otherwise this line throws
        // NullPointerException.
        sHNetConfig.addProperty("custEmail", oaGiroResultBean.getsGiroSetup1().getCustEmail());
        sHNetConfig.addProperty("baseCurrency", oaGiroResultBean.getBaseCurrency());
        // One listCurrency entry is added per selected currency, in list order, so the service
        // receives repeated keys.
        for (int m = 0; m < oaGiroResultBean.getSelectedCurrencyList().size(); m++) {
            sHNetConfig.addProperty("listCurrency", oaGiroResultBean.getSelectedCurrencyList().get(m).getCurrency());
        }
        sHNetConfig.addProperty("purposeCode", oaGiroResultBean.getPurpose());
        sHNetConfig.addProperty("sofCode", oaGiroResultBean.getSof());
        sHNetConfig.addProperty("isCreateATMCard", oaGiroResultBean.isATMCard() ? "Y" : "N");
        sHNetConfig.addProperty("isSendATMCard", oaGiroResultBean.isDeliveryCard() ? "Y" : "N");
        sHNetConfig.addProperty("referralCode", oaGiroResultBean.getReferralCode());
        sHNetConfig.addProperty("phoneNumber", ISubject.getInstance().getPhoneNumber());
        sReturnCallBack.setClassCast(SGiroConfirm.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }

    public void onGiroTnC(SimpleSoapResult<STakaTnc> sReturnCallBack) {
        onaTnC(SProductList.TypeProductionCode.GIRO.getValue(), false, sReturnCallBack);
    }


    public void onaGiroAcknowledgement(String transactionId, String otpCode, SimpleSoapResult<SGiroAckData> callBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaGiroAcknowledgement", NetProperty.getInstance());
        header(sHNetConfig);
        // The OTP code goes out under responseCodeOTP, the same key used by the Taka, TD Syariah
        // and TD360 acknowledgements.
        sHNetConfig.addProperty("responseCodeOTP", otpCode);
        sHNetConfig.addProperty("transactionId", transactionId);
        callBack.setClassCast(SGiroAckData.class);
        new SHNetAsyncTask(sHNetConfig, callBack).execute();
    }


    public void retrieveIntroPageUnitTrust (SimpleSoapResult<SGetStartIntro> oatdResultCallBack) {
        retrieveIntroPage("UNIT_TRUST", oatdResultCallBack);
    }

    /**
     * Only the common header properties are sent.
     */
    public void unitTrustOwnInvestmentSummary(SimpleSoapResult<SUTOwnInvestmentSum> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("unitTrustOwnInvestmentSummary", NetProperty.getInstance());
        header(sHNetConfig);
        sReturnCallBack.setClassCast(SUTOwnInvestmentSum.class);
        SHNetAsyncTask sHNetAsyncTask = new SHNetAsyncTask(sHNetConfig, sReturnCallBack);
        sHNetAsyncTask.execute();
    }

    public void unitTrustOwnProductList(String productCurrency, SimpleSoapResult<SUTProductList> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("unitTrustOwnProductList", NetProperty.getInstance());
        header(sHNetConfig);

        sHNetConfig.addProperty("productCurrency",productCurrency);
        sReturnCallBack.setClassCast(SUTProductList.class);
        // productCurrency is sent as given. Any filtering by currency is left to the service.
        SHNetAsyncTask sHNetAsyncTask = new SHNetAsyncTask(sHNetConfig, sReturnCallBack);
        sHNetAsyncTask.execute();
    }

    /**
     * This calls the same service name as unitTrustOwnProductList. The only difference is the
     * extra type property set to "SUB".
     */
    public void unitTrustOwnProductListSubscribeOnly(String productCurrency, SimpleSoapResult<SUTProductList> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("unitTrustOwnProductList", NetProperty.getInstance());
        header(sHNetConfig);

        sHNetConfig.addProperty("productCurrency",productCurrency);
        sHNetConfig.addProperty("type", "SUB");
        sReturnCallBack.setClassCast(SUTProductList.class);
        SHNetAsyncTask sHNetAsyncTask = new SHNetAsyncTask(sHNetConfig, sReturnCallBack);
        sHNetAsyncTask.execute();
    }

    /**
     * Requests the Others Product List
     */
    public void unitTrustOthersProductList(SimpleSoapResult<SUTProductList> sReturnCallBack) {
        // Only the common header properties are sent, with no currency or type filter.
        SHNetConfig sHNetConfig = new SHNetConfig("unitTrustOthersProductList", NetProperty.getInstance());
        header(sHNetConfig);
        sReturnCallBack.setClassCast(SUTProductList.class);
        SHNetAsyncTask sHNetAsyncTask = new SHNetAsyncTask(sHNetConfig, sReturnCallBack);
        sHNetAsyncTask.execute();
    }

    public void unitTrustProductDetail(String productUUID, String productCode, SimpleSoapResult<SUTProductDetail> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("unitTrustProductDetail", NetProperty.getInstance());
        header(sHNetConfig);

        // Both productUUID and productCode are sent for the detail lookup.
        sHNetConfig.addProperty("productUUID", productUUID);
        sHNetConfig.addProperty("productCode",productCode);
        sReturnCallBack.setClassCast(SUTProductDetail.class);
        SHNetAsyncTask sHNetAsyncTask = new SHNetAsyncTask(sHNetConfig, sReturnCallBack);
        sHNetAsyncTask.execute();
    }
}
