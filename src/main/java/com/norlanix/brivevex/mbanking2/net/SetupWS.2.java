package com.norlanix.brivevex.mbanking2.net;
import android.text.TextUtils;
import com.dortaria.greatbase.shnetwork.SHNetAsyncTask;
import com.dortaria.greatbase.shnetwork.SHNetConfig;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.AmountInputListBean;
import com.norlanix.brivevex.mbanking2.bean.FavPayeeList;
import com.norlanix.brivevex.mbanking2.bean.SPPTrxnToConfirm;
import com.norlanix.brivevex.mbanking2.bean.result.STransferLimit;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositCOT;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositCalculateInterest;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositGetDetails;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositGetInterestPymnt;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositOpenNewAccList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositSof;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPInquiryBiller;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPInquiryFlowType3;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPTrxLimit;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SPymtUpdateFavPayee;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferConfirmAckg;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferUpdateFavBeneficiary;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.TransferResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferCartCalculate;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferValidateResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import java.util.ArrayList;

import org.ksoap2clone.serialization.SoapObject;

/**
 * Every call follows one pattern: build an SHNetConfig named after the server operation, call
 * header(config) before adding any property, set the result class, then run an SHNetAsyncTask. The
 * operation name must match the server exactly and can differ from the method name, as in
 * getTransferLimit.
 */
public class SetupWS {

    /*Execute transfer*/
    public void performFundTransferValidate(TransferResultBean bean, SimpleSoapResult<STransferValidateResult> result) {
        SHNetConfig config = new SHNetConfig("performFundTransferValidate", NetProperty.getInstance());
        header(config);

        // For a new recipient, getBeneBank() and getTransferService() must be non-null. The bank's
        // key goes out as toBank and its value as toBankName.
        if(bean.isNewRecipient()){
            config.addProperty("accNo", bean.getAccNo());
            config.addProperty("toBank", bean.getBeneBank().getKey());
            config.addProperty("toBankName", bean.getBeneBank().getValue());
            config.addProperty("transferService", bean.getTransferService().getKey());
        } else { /*Saved Recipient*/
            // A saved recipient is sent by sequence id only; bank, account number and transfer
            // service are left out.
            config.addProperty("accTo", bean.getFromAccSequenceId());
        }

        // TextUtils.isEmpty covers both null and "", so referenceNo is omitted in those cases
        // rather than sent blank.
        if (!TextUtils.isEmpty(bean.getRefNo()))
            config.addProperty("referenceNo", bean.getRefNo());

        // This property is sent for both kinds of recipient, so getsTransferAcc() must be
        // non-null.
        config.addProperty("accFrom", bean.getsTransferAcc().getSequenceId());
        config.addProperty("fundTransferType", bean.getTransferType());

        // The amount goes out exactly as the bean returns it, whereas the cart and confirmation
        // calls pass it through getAmount first.
        config.addProperty("amount", bean.getAmount());

        // The class cast is set before execute(), so it is in place before the asynchronous task
        // starts. Each method sets the class that matches its SimpleSoapResult type.
        result.setClassCast(STransferValidateResult.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void fundTransferCartTotalCalculator(ArrayList<TransferResultBean> beans, SimpleSoapResult<STransferCartCalculate> result) {
        SHNetConfig config = new SHNetConfig("fundTransferCartTotalCalculator", NetProperty.getInstance());
        header(config);

        // Each bean adds one more transactionInput property, in list order. An empty list sends no
        // transactionInput at all.
        for (TransferResultBean bean : beans){
            SoapObject obj = new SoapObject();

            obj.addProperty("amount", getAmount(bean.getAmount()));
            obj.addProperty("amountCcy", bean.getAmountCcy());
            obj.addProperty("transactionUUID", bean.getTransactionUUID());
            config.addProperty("transactionInput", obj);
        }

        result.setClassCast(STransferCartCalculate.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void getTransferLimit(String debitAccountNo, String debitAccountCcy, String beneAccountNo, String beneAccountCcy, SimpleSoapResult<STransferLimit> result) {
        SHNetConfig config = new SHNetConfig("fundTransferGetTransferLimit", NetProperty.getInstance());
        header(config);

        config.addProperty("debitAccountNo", debitAccountNo);
        config.addProperty("debitAccountCcy", debitAccountCcy);
        config.addProperty("beneAccountNo", beneAccountNo);
        config.addProperty("beneAccountCcy", beneAccountCcy);

        result.setClassCast(STransferLimit.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void performFundTransferConfirmation(ArrayList<TransferResultBean> beans, SimpleSoapResult<STransferConfirmAckg> result) {
        SHNetConfig config = new SHNetConfig("performFundTransferConfirmation", NetProperty.getInstance());
        header(config);
        // Each bean becomes one transactionInput entry, in list order, and every string value goes
        // through noNullCheck.
        for (TransferResultBean bean : beans){
            SoapObject obj = new SoapObject();
            obj.addProperty("alias", noNullCheck(bean.getAlias()));
            obj.addProperty("amount", noNullCheck(getAmount(bean.getAmount())));
            obj.addProperty("amountCcy", noNullCheck(bean.getAmountCcy()));
            // noNullCheck only guards the value read from the key. getBeneCategory(),
            // getFrequency(), getResidentStatus() and getTransferService() must return non-null
            // objects, or building the request throws NullPointerException before anything is
            // sent.
            obj.addProperty("beneCategory", noNullCheck(bean.getBeneCategory().getKeyValue()));
            obj.addProperty("beneName", noNullCheck(bean.getNamaPenerima()));
            obj.addProperty("email", noNullCheck(bean.getEmail()));
            // The two boolean flags are sent as they are, without noNullCheck.
            obj.addProperty("recurringFlag", bean.isRecurringFlag());
            obj.addProperty("recurrStartDate", noNullCheck(bean.getRecurrStartDate()));
            obj.addProperty("recurTimes", noNullCheck(bean.getRecurTimes()));
            obj.addProperty("interval", noNullCheck(bean.getFrequency().getKey()));
            obj.addProperty("refNo", noNullCheck(bean.getRefNo()));
            obj.addProperty("remark", noNullCheck(bean.getRemark()));
            obj.addProperty("residentStatus", noNullCheck(bean.getResidentStatus().getKeyValue()));
            obj.addProperty("saveBeneFlag", bean.isSaveBeneFlag());
            obj.addProperty("telephone", noNullCheck(bean.getPhone()));
            obj.addProperty("transactionUUID", noNullCheck(bean.getTransactionUUID()));
            obj.addProperty("transferDate", noNullCheck(bean.getTransferDate()));
            obj.addProperty("transferService", noNullCheck(bean.getTransferService().getKey()));
            obj.addProperty("transferPurpose", noNullCheck(bean.getTransferPurposeToBackend()));
            obj.addProperty("accCurrency", noNullCheck(bean.getAccCurrency()));

            config.addProperty("transactionInput", obj);
        }

        result.setClassCast(STransferConfirmAckg.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void performFundTransferAckg(String transactionUUID, String smsToken, String tacId, String tacCode, SimpleSoapResult<STransferConfirmAckg> result) {
        SHNetConfig config = new SHNetConfig("performFundTransferAckg", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionUUID", transactionUUID);
        config.addProperty("smsToken", smsToken);
        config.addProperty("tacId", tacId);
        config.addProperty("tacCode", tacCode);

        result.setClassCast(STransferConfirmAckg.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void fundTransferUpdateFavBeneficiary(ArrayList<TransferResultBean> beans, SimpleSoapResult<STransferUpdateFavBeneficiary> result) {
        SHNetConfig config = new SHNetConfig("fundTransferUpdateFavBeneficiary", NetProperty.getInstance());
        header(config);

        // getTransferType() must be non-null for every bean, since it is compared before any other
        // check.
        for (TransferResultBean bean : beans){
            // OAT transfers are skipped
            if(bean.getTransferType().equalsIgnoreCase("OAT"))
                continue;

            // The UUID only acts as a filter: a bean without one is left out, and the service
            // receives the bean's beneficiary id and favourite flag, not the UUID. If every bean
            // is filtered out, the request is still sent with no favouriteBeneficiaryList entries.
            if(!TextUtils.isEmpty(bean.getTransactionUUID())){
                SoapObject obj = new SoapObject();
                obj.addProperty("beneficiaryId", bean.getBeneID());
                obj.addProperty("isFavFlag", bean.isFavFlag());
                config.addProperty("favouriteBeneficiaryList", obj);
            }

        }

        result.setClassCast(STransferUpdateFavBeneficiary.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    /*Payment and purchase*/
    public void retrieveIntroPagePayment(SimpleSoapResult<SGetStartIntro> introPageResult) {
        // The same flag strings are used as moduleCode here and as billerType in the biller list
        // calls.
        retrieveIntroPage("PAYMENT", introPageResult);
    }

    public void paymentRegisteredBillerListPayment(SimpleSoapResult<SPPUnregAndRegBillerList> result) {
        paymentRegisteredBillerList("PAYMENT", result);
    }

    public void paymentUnregisteredBillerListPayment(SimpleSoapResult<SPPUnregAndRegBillerList> result) {
        paymentUnregisteredBillerList("PAYMENT", result);
    }

    public void retrieveIntroPagePurchase(SimpleSoapResult<SGetStartIntro> introPageResult) {
        retrieveIntroPage("PURCHASE", introPageResult);
    }

    public void paymentRegisteredBillerListPurchase(SimpleSoapResult<SPPUnregAndRegBillerList> result) {
        paymentRegisteredBillerList("PURCHASE", result);
    }

    public void paymentUnregisteredBillerListPurchase(SimpleSoapResult<SPPUnregAndRegBillerList> result) {
        paymentUnregisteredBillerList("PURCHASE", result);
    }

    public void ppSourceOfFund(SimpleSoapResult<SPPSOFList> result) {
        SHNetConfig config = new SHNetConfig("paymentSourceOfFund", NetProperty.getInstance());
        header(config);

        result.setClassCast(SPPSOFList.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    /**
     * This helper is shared by the PAYMENT and PURCHASE wrappers. flag is sent as billerType and
     * decides whether the module check runs.
     */
    private void paymentRegisteredBillerList(String flag, SimpleSoapResult<SPPUnregAndRegBillerList> result) {
        SHNetConfig config = new SHNetConfig("paymentRegisteredBillerList", NetProperty.getInstance());
        header(config);

        config.addProperty("billerType", flag);

        // Only PAYMENT runs the module check, so PURCHASE never sends isNew. flag must not be
        // null.
        if(flag.equalsIgnoreCase("PAYMENT")) {
            // The module flag is split on commas with no trimming, and each entry is compared
            // case-insensitively. So, writing the EWALLET module value as V, "A,v" counts as
            // having EWALLET but "A, V" does not, because the second entry keeps its leading
            // space. getModuleTypeFlag() must not be null here.
            String[] moduleTypeArray = ISubject.getInstance().getModuleTypeFlag().split(",");
            // "isNew" is only sent when the profile has no EWALLET module
            boolean isAccSW = false;
            if (moduleTypeArray.length > 0){
                for (String module : moduleTypeArray) {
                    if (module.equalsIgnoreCase(BaseTopbarActivity.ModuleEnum.EWALLET.getValue())) {
                        isAccSW = true;
                        break;
                    }
                }
            }

            // isNew is the string "true" here and in the EWALLET calls, but the boolean true in
            // the time deposit calls. Keep each form as it is.
            if (!isAccSW)
                config.addProperty("isNew", "true");
        }

        result.setClassCast(SPPUnregAndRegBillerList.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    /**
     * The EWALLET biller lists always send isNew, whatever modules the profile has.
     */
    public void paymentRegisteredBillerListEWallet(SimpleSoapResult<SPPUnregAndRegBillerList> result){
        SHNetConfig config = new SHNetConfig("paymentRegisteredBillerList", NetProperty.getInstance());
        header(config);

        config.addProperty("billerType", "EWALLET");
        config.addProperty("isNew", "true");

        result.setClassCast(SPPUnregAndRegBillerList.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    private void paymentUnregisteredBillerList(String flag, SimpleSoapResult<SPPUnregAndRegBillerList> result) {
        SHNetConfig config = new SHNetConfig("paymentUnregisteredBillerList", NetProperty.getInstance());
        header(config);

        config.addProperty("billerType", flag);

        if(flag.equalsIgnoreCase("PAYMENT")) {
            // This module check is the same as in paymentRegisteredBillerList and must be kept in
            // step with it. Otherwise the registered and unregistered biller lists are requested
            // with different isNew settings for the same profile.
            String[] moduleTypeArray = ISubject.getInstance().getModuleTypeFlag().split(",");
            // "isNew" is only sent when the profile has no EWALLET module
            boolean isAccSW = false;
            if (moduleTypeArray.length > 0){
                for (String module : moduleTypeArray) {
                    if (module.equalsIgnoreCase(BaseTopbarActivity.ModuleEnum.EWALLET.getValue())) {
                        isAccSW = true;
                        break;
                    }
                }
            }

            if (!isAccSW)
                config.addProperty("isNew", "true");
        }

        result.setClassCast(SPPUnregAndRegBillerList.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void paymentUnregisteredBillerListEWallet(SimpleSoapResult<SPPUnregAndRegBillerList> result) {
        SHNetConfig config = new SHNetConfig("paymentUnregisteredBillerList", NetProperty.getInstance());
        header(config);

        config.addProperty("billerType", "EWALLET");
        config.addProperty("isNew", "true");

        result.setClassCast(SPPUnregAndRegBillerList.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void paymentInquiryTransactionLimit(String accountUUID, SimpleSoapResult<SPPTrxLimit> result) {
        SHNetConfig config = new SHNetConfig("paymentInquiryTransactionLimit", NetProperty.getInstance());
        header(config);

        config.addProperty("accountUUID", accountUUID);

        result.setClassCast(SPPTrxLimit.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void paymentInquiryBiller(String accountUUID, String amount, String billerCustId, String billerUUID, SimpleSoapResult<SPPInquiryBiller> result) {
        SHNetConfig config = new SHNetConfig("paymentInquiryBiller", NetProperty.getInstance());
        header(config);

        config.addProperty("accountUUID", accountUUID);
        config.addProperty("amount", amount);
        config.addProperty("billerCustId", billerCustId);
        config.addProperty("billerUUID", billerUUID);

        result.setClassCast(SPPInquiryBiller.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    /**
     * This is the same as paymentInquiryBiller except for the isNew property.
     */
    public void paymentInquiryBillerEWallet(String accountUUID, String amount, String billerCustId, String billerUUID, SimpleSoapResult<SPPInquiryBiller> result) {
        SHNetConfig config = new SHNetConfig("paymentInquiryBiller", NetProperty.getInstance());
        header(config);

        config.addProperty("accountUUID", accountUUID);
        config.addProperty("amount", amount);
        config.addProperty("billerCustId", billerCustId);
        config.addProperty("billerUUID", billerUUID);
        config.addProperty("isNew", "true");

        result.setClassCast(SPPInquiryBiller.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void paymentInquiryInquiryFlowType3(String billerId, String amount, SimpleSoapResult<SPPInquiryFlowType3> result) {
        SHNetConfig config = new SHNetConfig("paymentInquiryFlowType3", NetProperty.getInstance());
        header(config);

        config.addProperty("billerId", billerId);
        config.addProperty("amount", amount);

        result.setClassCast(SPPInquiryFlowType3.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void paymentAcknowledgement(String accountUUID, ArrayList<AmountInputListBean> inputList, SimpleSoapResult<SPPAckBean> result) {
        SHNetConfig config = new SHNetConfig("paymentAcknowledgement", NetProperty.getInstance());
        header(config);

        config.addProperty("token", accountUUID);

        // Each bean adds one amountInputList entry, with its amount passed through getAmount. An
        // empty list sends only the token.
        for (AmountInputListBean indexBean : inputList) {
            SoapObject soapObject = new SoapObject();
            soapObject.addProperty("amount", getAmount(indexBean.getAmount()));
            soapObject.addProperty("transactionId", indexBean.getTransactionId());

            config.addProperty("amountInputList", soapObject);
        }

        result.setClassCast(SPPAckBean.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void paymentConfirmation(String token, ArrayList<SPPTrxnToConfirm> beans, SimpleSoapResult<SPPConfirmation> result) {
        SHNetConfig config = new SHNetConfig("paymentConfirmation", NetProperty.getInstance());
        header(config);

        config.addProperty("accountUUID", token);

        // Each bean becomes one trxnToConfirm entry, in list order. Unlike
        // performFundTransferConfirmation, these fields are not passed through noNullCheck.
        for (SPPTrxnToConfirm b : beans) {
            SoapObject soapObject = new SoapObject();
            soapObject.addProperty("amount", getAmount(b.getAmount()));
            soapObject.addProperty("amountOption", b.getAmountOption());
            soapObject.addProperty("billerCustId", b.getBillerCustId());
            soapObject.addProperty("billerCustNickName", b.getBillerCustNickName());
            soapObject.addProperty("interval", b.getInterval());
            soapObject.addProperty("isFavFlag", b.isFavFlag());
            soapObject.addProperty("recurrStartDate", b.getRecurrStartDate());
            soapObject.addProperty("recurrTimes", b.getRecurrTimes());
            soapObject.addProperty("recurringFlag", b.isRecurringFlag());
            soapObject.addProperty("saveBillingFlag", b.isSaveBillingFlag());
            soapObject.addProperty("transactionId", b.getTransactionId());
            // The bean holds the date in the pattern dd MMM yyyy, and the service receives it as
            // MMM dd, yyyy hh:mm:ss a, with a 12-hour clock and an AM/PM marker. If the display
            // format changes, the first pattern must change with it.
            soapObject.addProperty("transferDate", SHDateTime.Formatter.fromValueToValue(b.getTransferDate(), "dd MMM yyyy", "MMM dd, yyyy hh:mm:ss a"));

            config.addProperty("trxnToConfirm", soapObject);
        }

        result.setClassCast(SPPConfirmation.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    private void retrieveIntroPage(String flag, SimpleSoapResult<SGetStartIntro> introPageResult) {
        SHNetConfig config = new SHNetConfig("retrieveIntroPage", NetProperty.getInstance());
        header(config);

        config.addProperty("moduleCode", flag);

        introPageResult.setClassCast(SGetStartIntro.class);
        (new SHNetAsyncTask(config, introPageResult)).execute();
    }

    public void paymentUpdateFavouritePayee(ArrayList<FavPayeeList> favPayeeLists, String flag, SimpleSoapResult<SPymtUpdateFavPayee> sShareUpdateFavPayee) {
        SHNetConfig config = new SHNetConfig("paymentUpdateFavouritePayeeWithBillerType", NetProperty.getInstance());
        header(config);
        // An empty list still sends the request, with billerType alone.
        for (FavPayeeList list : favPayeeLists) {
            SoapObject soapObject = new SoapObject();
            soapObject.addProperty("isFavFlag", list.isFavFlag());
            soapObject.addProperty("payeeId", list.getPayeeId());

            config.addProperty("favouritePayeeList", soapObject);
        }
        // billerType is added after all the list entries. The three wrappers below pass PAYMENT,
        // PURCHASE or EWALLET, but this method is public and forwards any string.
        config.addProperty("billerType", flag);

        sShareUpdateFavPayee.setClassCast(SPymtUpdateFavPayee.class);
        (new SHNetAsyncTask(config, sShareUpdateFavPayee)).execute();
    }

    public void paymentUpdateFavPaymentPayee(ArrayList<FavPayeeList> favPayeeLists, SimpleSoapResult<SPymtUpdateFavPayee> sShareUpdateFavPayee) {
        paymentUpdateFavouritePayee(favPayeeLists, "PAYMENT", sShareUpdateFavPayee);
    }

    public void paymentUpdateFavPurchasePayee(ArrayList<FavPayeeList> favPayeeLists, SimpleSoapResult<SPymtUpdateFavPayee> sShareUpdateFavPayee) {
        paymentUpdateFavouritePayee(favPayeeLists, "PURCHASE", sShareUpdateFavPayee);
    }

    public void paymentUpdateFavEWalletPayee(ArrayList<FavPayeeList> favPayeeLists, SimpleSoapResult<SPymtUpdateFavPayee> sShareUpdateFavPayee) {
        paymentUpdateFavouritePayee(favPayeeLists, "EWALLET", sShareUpdateFavPayee);
    }

    /*Time deposit*/
    public void retrieveIntroPageTimeDeposit(SimpleSoapResult<SGetStartIntro> result) {
        retrieveIntroPage("TIME_DEPOSIT", result);
    }

    public void timeDepositOpenNewAccountList(SimpleSoapResult<STimeDepositOpenNewAccList> result) {
        SHNetConfig config = new SHNetConfig("timeDepositOpenNewAccountList2", NetProperty.getInstance());
        header(config);

        result.setClassCast(STimeDepositOpenNewAccList.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void timeDepositCheckCutOfTime(String productCode, SimpleSoapResult<STimeDepositCOT> checkCOTResult) {
        SHNetConfig config = new SHNetConfig("timeDepositCheckCutOfTime", NetProperty.getInstance());
        header(config);

        config.addProperty("productCode", productCode);

        checkCOTResult.setClassCast(STimeDepositCOT.class);
        (new SHNetAsyncTask(config, checkCOTResult)).execute();
    }

    public void timeDepositSourceOfFund(String productCode, SimpleSoapResult<STimeDepositSof> timeDepositSofResult) {
        SHNetConfig config = new SHNetConfig("timeDepositSourceOfFund", NetProperty.getInstance());
        header(config);

        config.addProperty("productCode", productCode);
        // isNew is the boolean true here, unlike the string "true" in the payment calls.
        config.addProperty("isNew", true);

        timeDepositSofResult.setClassCast(STimeDepositSof.class);
        (new SHNetAsyncTask(config, timeDepositSofResult)).execute();
    }

    public void timeDepositGetDetails(String productCode, String accNo, SimpleSoapResult<STimeDepositGetDetails> tdGetDetails) {
        SHNetConfig config = new SHNetConfig("timeDepositGetDetails", NetProperty.getInstance());
        header(config);

        config.addProperty("productCode", productCode);
        config.addProperty("accountCcy", accNo);
        config.addProperty("isNew", true);

        tdGetDetails.setClassCast(STimeDepositGetDetails.class);
        (new SHNetAsyncTask(config, tdGetDetails)).execute();
    }

    public void timeDepositGetInterestPayment(String maturity, String fromCur, String tenor, SimpleSoapResult<STimeDepositGetInterestPymnt> timeDepositGetInterestPymnt) {
        SHNetConfig config = new SHNetConfig("timeDepositGetInterestPayment", NetProperty.getInstance());
        header(config);

        config.addProperty("maturity", maturity);
        config.addProperty("currency", fromCur);
        config.addProperty("tenor", tenor);
        config.addProperty("isNew", true);

        timeDepositGetInterestPymnt.setClassCast(STimeDepositGetInterestPymnt.class);
        (new SHNetAsyncTask(config, timeDepositGetInterestPymnt)).execute();
    }

    public void timeDepositCalculateInterest(String sof, String maturity, String openAccCurrency, String tenor, String items, String interestPayout, String promoCode, SimpleSoapResult<STimeDepositCalculateInterest> calculateInterestResult) {
        SHNetConfig config = new SHNetConfig("timeDepositCalculateInterestv2", NetProperty.getInstance());
        header(config);

        // sof is sent as accountUUID and items as amount. Every argument is passed through
        // unchanged as a string, with isNew as a boolean.
        config.addProperty("accountUUID", sof);
        config.addProperty("maturity", maturity);
        config.addProperty("currency", openAccCurrency);
        config.addProperty("tenor", tenor);
        config.addProperty("amount", items);
        config.addProperty("interestPayment", interestPayout);
        config.addProperty("promoCode", promoCode);
        config.addProperty("isNew", true);

        calculateInterestResult.setClassCast(STimeDepositCalculateInterest.class);
        (new SHNetAsyncTask(config, calculateInterestResult)).execute();
    }
}
