package com.norlanix.brivevex.mbanking2.net;
import com.dortaria.greatbase.shnetwork.SHNetAsyncTask;
import com.dortaria.greatbase.shnetwork.SHNetConfig;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHLog;
import com.norlanix.brivevex.mbanking2.bean.SObSelectAccountBeanList;
import com.norlanix.brivevex.mbanking2.bean.itr.ITRChooseAccBean;
import com.norlanix.brivevex.mbanking2.bean.itr.ITRTransRecordBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountBrowseInsurance;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountBrowseUnitTrust;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountMaintenanceAckgt;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountMaintenanceConf;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountMaintenanceSms;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountOverview;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountRetrieUnbilledCCStmnt;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SBrowseAccountComposition;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SEStatement;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SRetrieveMultiCurrencyAccount;
import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.sreturn.SEagInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.sreturn.SEagInquiryDetails;
import com.norlanix.brivevex.mbanking2.bean.result.estatement.SrHistoryPDF;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistoryDetailBean;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistoryList;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistorySearch;
import com.norlanix.brivevex.mbanking2.bean.result.login.SLoginSecurityInfo;
import com.norlanix.brivevex.mbanking2.bean.result.login.SPerformLogin;
import com.norlanix.brivevex.mbanking2.bean.result.login.SRefreshSession;
import com.norlanix.brivevex.mbanking2.bean.result.logout.SPerformLogout;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.TransferResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferBankList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferLimitExchangeList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferSaveRecipientList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferTnc;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferTypeServiceList;
import com.norlanix.brivevex.mbanking2.crypto.AesEncryptor;
import java.util.ArrayList;

import org.ksoap2clone.serialization.SoapObject;

/**
 * Every request method here follows one order: build an SHNetConfig for a named remote operation,
 * call header(netConfig), add that operation's properties, set the result class on the callback,
 * then run an SHNetAsyncTask with both. The operation string is the first SHNetConfig argument and
 * sometimes differs from the Java method name (performLoginV2, retrieveEstatementList), so rename
 * methods freely but leave those strings alone.
 */
public class SetupWS {
    private static final String PAYMENT = "PAYMENT";
    private static final String PURCHASE = "PURCHASE";
    private static final String TAKA = "TAKA";
    private static final String TAKA_HADIAH = "TAKA002";
    private static final String TANDA_HOLD = "TANDA002";
    private static final String TELE_TRANSFER = "TELE_TRANSFER";
    private static final String TIME_DEPOSIT = "TIME_DEPOSIT";
    private static final String TIME_DEPOSIT_SYARIAH = "SYPRD001";
    private static final String UNIT_TRUST = "UNIT_TRUST";

    /////////////// LOGIN ///////////////

    public void retrieveSecInfo(SimpleSoapResult<SLoginSecurityInfo> result) {
        // This is the only method that calls newSession(). It runs before header(netConfig), so
        // whatever the header adds is built after the renewal. Use
        // retrieveSecInfoWithoutRenewSession to call the same operation without renewing.
        SHNetConfig netConfig = new SHNetConfig("retrieveSecInfo", NetProperty.getInstance());
        netConfig.newSession();
        header(netConfig);
        result.setClassCast(SLoginSecurityInfo.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    /**
     * Same operation as retrieveSecInfo, but without newSession(), so the current session is kept.
     */
    public void retrieveSecInfoWithoutRenewSession(SimpleSoapResult<SLoginSecurityInfo> result) {
        SHNetConfig netConfig = new SHNetConfig("retrieveSecInfo", NetProperty.getInstance());
        header(netConfig);
        result.setClassCast(SLoginSecurityInfo.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void performLogin(String sessionId, String inputDate, String uName, SimpleSoapResult<SPerformLogin> result) {
        SHNetConfig netConfig = new SHNetConfig("performLoginV2", NetProperty.getInstance());
        header(netConfig);

        try {
            // The session id is only sent after encryption with inputDate as the second argument,
            // never in plain form.
            netConfig.addProperty("sessionID", AesEncryptor.encrypt(sessionId, inputDate));
        } catch (Exception e) {
            e.printStackTrace();
        }

        netConfig.addProperty("username", uName);
        result.setClassCast(SPerformLogin.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void performLogout(SimpleSoapResult<SPerformLogout> result) {
        SHNetConfig netConfig = new SHNetConfig("performLogout", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(SPerformLogout.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveSessionInfo(SimpleSoapResult<SRefreshSession> result) {
        SHNetConfig netConfig = new SHNetConfig("retrieveSessionInfo", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(SRefreshSession.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    ////// ACCOUNT //////
    public void retrieveAccountOverview(boolean isDashboardTask, String accountCcy, ArrayList<String> listAccountType, SimpleSoapResult<SAccountOverview> result) {
        SHNetConfig netConfig = new SHNetConfig("retrieveAccountOverview", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("accountCcy", accountCcy);

        // Each list entry becomes its own accountTypeList element, in list order. For example,
        // ["A", "B"] sends two accountTypeList properties. An empty list sends none, and a null
        // list throws NullPointerException before the request is built.
        for (String s : listAccountType) {
            netConfig.addProperty("accountTypeList", s);
        }

        // The boolean goes out under the name isDashboardTaskList, not under the parameter's name.
        // The wire name is what the request carries.
        netConfig.addProperty("isDashboardTaskList", isDashboardTask);

        result.setClassCast(SAccountOverview.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveAccountPoint(int index, String id, SimpleSoapResult<SAccountDetail> result) {
        SHNetConfig netConfig = new SHNetConfig("retrieveAccountPoint", NetProperty.getInstance());
        header(netConfig);
        // The int index is sent under the property name page, and id is sent under
        // countLastTransactions.
        netConfig.addProperty("page", index);
        netConfig.addProperty("countLastTransactions", id);

        result.setClassCast(SAccountDetail.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveAccountPointWithoutHistory(SimpleSoapResult<SAccountDetail> result){
        SHNetConfig netConfig = new SHNetConfig("retrieveAccountPointWithoutHistory", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(SAccountDetail.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveAccountTransactionHistory(String index, String startDate, String endDate, String page, String countLastTransactions, SimpleSoapResult<SAccountDetail> result) {
        SHNetConfig netConfig = new SHNetConfig("retrieveAccountTransactionHistory", NetProperty.getInstance());
        header(netConfig);
        // All five values are sent as strings, exactly as passed. Date formatting is left to the
        // caller.
        netConfig.addProperty("index", index);
        netConfig.addProperty("startDate", startDate);
        netConfig.addProperty("endDate", endDate);
        netConfig.addProperty("page", page);
        netConfig.addProperty("countLastTransactions", countLastTransactions);

        result.setClassCast(SAccountDetail.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void browseAccountComposition(SimpleSoapResult<SBrowseAccountComposition> result) {
        SHNetConfig netConfig = new SHNetConfig("browseAccountComposition", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(SBrowseAccountComposition.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void browseInsuranceList(SimpleSoapResult<SAccountBrowseInsurance> result) {
        SHNetConfig netConfig = new SHNetConfig("browseInsuranceList", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(SAccountBrowseInsurance.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void browseUnitTrustList(SimpleSoapResult<SAccountBrowseUnitTrust> result) {
        SHNetConfig netConfig = new SHNetConfig("browseUnitTrustList", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(SAccountBrowseUnitTrust.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void performAccountMaintenanceConfv2NoZakat(String productTypeCode, String productTypeName, String accountNo, String maturityCode, SimpleSoapResult<SAccountMaintenanceConf> result){
        // Passes an empty string for zakat, so the zakat property is still present in the request.
        performAccountMaintenanceConfv2(productTypeCode, productTypeName, accountNo, maturityCode, "", result);
    }

    public void performAccountMaintenanceConfv2(String productTypeCode, String productTypeName, String accountNo, String maturityCode, String zakat, SimpleSoapResult<SAccountMaintenanceConf> result) {
        SHNetConfig netConfig = new SHNetConfig("performAccountMaintenanceConfv2", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("productTypeCode", productTypeCode);
        netConfig.addProperty("productTypeName", productTypeName);
        // replaceAll treats "-" as a regex, but outside a character class it matches only the
        // literal dash. So 123-456-789 becomes 123456789. A null accountNo throws
        // NullPointerException.
        netConfig.addProperty("accountNo", accountNo.replaceAll("-", ""));
        netConfig.addProperty("maturityCode", maturityCode);
        netConfig.addProperty("zakat", zakat);

        result.setClassCast(SAccountMaintenanceConf.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveMultiCurrencyAccountListByCurrency(String accountNo, String accountCcy, SimpleSoapResult<SRetrieveMultiCurrencyAccount> result) {
        SHNetConfig netConfig = new SHNetConfig("retrieveMultiCurrencyAccountListByCurrency", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("accountNo", accountNo.replaceAll("-", ""));
        netConfig.addProperty("accountCcy", accountCcy);

        result.setClassCast(SRetrieveMultiCurrencyAccount.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveAccountListByCurrency(String accountCcy, boolean isWhatIHaveFlag, SimpleSoapResult<SAccountOverview> result) {
        SHNetConfig netConfig = new SHNetConfig("retrieveAccountListByCurrency", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("accountCcy", accountCcy);
        netConfig.addProperty("isWhatIHave", isWhatIHaveFlag);

        result.setClassCast(SAccountOverview.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveEStatementList(String index, SimpleSoapResult<SEStatement> result) {
        // The operation name spells Estatement with a lowercase s, unlike the method name.
        SHNetConfig netConfig = new SHNetConfig("retrieveEstatementList", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("index", index);

        result.setClassCast(SEStatement.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void internetTransactionHistoryList(SimpleSoapResult<SInternetTransactionHistoryList> result){
        SHNetConfig netConfig = new SHNetConfig("internetTransactionHistoryList", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(SInternetTransactionHistoryList.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void internetTransactionHistorySearch(SAccountDetail sAccountDetail, ArrayList<SObSelectAccountBeanList> listSelectedAccount, String fromDate, String toDate, ArrayList<String> listPrkey, SimpleSoapResult<SInternetTransactionHistorySearch> result){
        SHNetConfig netConfig = new SHNetConfig("internetTransactionHistorySearch", NetProperty.getInstance());
        header(netConfig);

        // This overload builds exactly one account entry from sAccountDetail, using its raw
        // account number without stripping dashes.
        SoapObject account = new SoapObject();
        account.addProperty("accountCcy",sAccountDetail.getAccountCcy());
        account.addProperty("accountNo",sAccountDetail.getAccountNoRaw());


        netConfig.addProperty("obSelectAccountBeanList",account);
        netConfig.addProperty("fromDate", fromDate);
        netConfig.addProperty("toDate", toDate);
        // One selectedMenuActionList element is sent per string. An empty list sends none.
        for (String s : listPrkey) {
            netConfig.addProperty("selectedMenuActionList", s);
        }

        result.setClassCast(SInternetTransactionHistorySearch.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void internetTransactionHistorySearch(ArrayList<ITRChooseAccBean> listSelectedAccount, String fromDate, String toDate, ArrayList<ITRTransRecordBean> listPrkey, SimpleSoapResult<SInternetTransactionHistorySearch> result){
        SHNetConfig netConfig = new SHNetConfig("internetTransactionHistorySearch", NetProperty.getInstance());
        header(netConfig);

        // Each account gets a new SoapObject, so every obSelectAccountBeanList element holds only
        // its own currency and number. Reusing one object across iterations would mix the pairs.
        // Elements are sent in list order.
        for (ITRChooseAccBean s : listSelectedAccount) {
            // Dashes are removed, so 123-456-789 is sent as 123456789. A null account number
            // throws NullPointerException here.
            String accountNumber = s.getAccountNumber().replace("-","");
            SHLog.i("accountNumber :"+accountNumber);
            SoapObject account = new SoapObject();
            account.addProperty("accountCcy", s.getAccountCcy());
            account.addProperty("accountNo", accountNumber);
            netConfig.addProperty("obSelectAccountBeanList", account);
        }
        netConfig.addProperty("fromDate", fromDate);
        netConfig.addProperty("toDate", toDate);
        // Only each bean's key is sent, one selectedMenuActionList element per bean.
        for (ITRTransRecordBean s : listPrkey) {
            netConfig.addProperty("selectedMenuActionList", s.getKey());
        }

        result.setClassCast(SInternetTransactionHistorySearch.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void internetTransactionHistoryDetail(String transactionHistoryId, String paramCode, SimpleSoapResult<SInternetTransactionHistoryDetailBean> result){
        SHNetConfig netConfig = new SHNetConfig("internetTransactionHistoryDetail", NetProperty.getInstance());
        header(netConfig);

        netConfig.addProperty("transactionHistoryId", transactionHistoryId);
        netConfig.addProperty("paramCode", paramCode);

        result.setClassCast(SInternetTransactionHistoryDetailBean.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveEstatementPDF(String accountNo, String accountType, String year, String month, SimpleSoapResult<SrHistoryPDF> result) {
        SHNetConfig netConfig = new SHNetConfig("retrieveEstatementPDF", NetProperty.getInstance());
        header(netConfig);
        // Dashes are removed as in the other accountNo properties. accountType, year and month are
        // sent as passed.
        netConfig.addProperty("accountNo", accountNo.replaceAll("-", ""));
        netConfig.addProperty("accountType", accountType);
        netConfig.addProperty("year", year);
        netConfig.addProperty("month", month);

        result.setClassCast(SrHistoryPDF.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveEstatementCreditCardPDF(String ccNumber, String year, String month, SimpleSoapResult<SrHistoryPDF> result) {
        SHNetConfig netConfig = new SHNetConfig("retrieveEstatementCreditCardPDF", NetProperty.getInstance());
        header(netConfig);
        // Unlike accountNo elsewhere, ccNumber is sent exactly as passed, with no dashes removed.
        netConfig.addProperty("ccNumber", ccNumber);

        netConfig.addProperty("year", year);
        netConfig.addProperty("month", month);

        result.setClassCast(SrHistoryPDF.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveUnbilledCreditCardStatement(String ccNumber, SimpleSoapResult<SAccountRetrieUnbilledCCStmnt> result){
        SHNetConfig netConfig = new SHNetConfig("retrieveUnbilledCreditCardStatement", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("ccNumber", ccNumber);

        result.setClassCast(SAccountRetrieUnbilledCCStmnt.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveTransactionHistoryPDF(String index ,String filterCategory,int filterRange,String startDate,String endDate, SimpleSoapResult<SrHistoryPDF> result){
        SHNetConfig netConfig = new SHNetConfig("retrieveTransactionHistoryPDF", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("index", index);
        netConfig.addProperty("filterCategory", filterCategory);
        netConfig.addProperty("filterRange", filterRange);
        // The caller passes dates as yyyy-MM-dd, and they are sent as dd/MM/yyyy. For example,
        // 2020-01-31 goes out as 31/01/2020. The other date parameters in this class are sent
        // unchanged, so each endpoint's date format depends on its caller.
        netConfig.addProperty("startDate", SHDateTime.Formatter.fromValueToValue(startDate,
                "yyyy-MM-dd","dd/MM/yyyy"));
        netConfig.addProperty("endDate", SHDateTime.Formatter.fromValueToValue(endDate,
                "yyyy-MM-dd","dd/MM/yyyy"));

        result.setClassCast(SrHistoryPDF.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveUnitTrustAccountListByCurrency(String currency, SimpleSoapResult<SRetrieveMultiCurrencyAccount> result) {
        SHNetConfig netConfig = new SHNetConfig("retrieveUnitTrustAccountListByCurrency", NetProperty.getInstance());
        header(netConfig);

        netConfig.addProperty("accountCcy", currency);

        result.setClassCast(SRetrieveMultiCurrencyAccount.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void performInquiryEagleEyeList(SimpleSoapResult<SEagInquiry> result) {
        SHNetConfig netConfig = new SHNetConfig("performInquiryEagleEyeList", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(SEagInquiry.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void performInquiryEagleEyeDetails(String productType, String accNo, String trType, SimpleSoapResult<SEagInquiryDetails> result) {
        SHNetConfig netConfig = new SHNetConfig("performInquiryEagleEyeDetails", NetProperty.getInstance());
        header(netConfig);

        netConfig.addProperty("productType", productType);
        netConfig.addProperty("accNo", accNo);
        netConfig.addProperty("transactionType", trType);

        result.setClassCast(SEagInquiryDetails.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void performAccountMaintenanceSms(SimpleSoapResult<SAccountMaintenanceSms> result) {
        SHNetConfig netConfig = new SHNetConfig("performAccountMaintenanceSms", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(SAccountMaintenanceSms.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void performAccountMaintenanceAckgt(String smsToken, String productTypeCode, String productTypeName, ArrayList<String> titleList, SimpleSoapResult<SAccountMaintenanceAckgt> result) {
        SHNetConfig netConfig = new SHNetConfig("performAccountMaintenanceAckgt", NetProperty.getInstance());
        header(netConfig);

        netConfig.addProperty("smsToken", smsToken);
        netConfig.addProperty("productTypeCode", productTypeCode);
        netConfig.addProperty("productTypeName", productTypeName);

        SoapObject listAcknowledgment;

        // A new SoapObject is created for each title, each wrapping a single index property under
        // obAccountMaintenanceAckgtWSBeanList. An empty titleList sends no entries.
        for (String idx : titleList) {
            listAcknowledgment = new SoapObject();
            listAcknowledgment.addProperty("index", idx);
            netConfig.addProperty("obAccountMaintenanceAckgtWSBeanList", listAcknowledgment);
        }

        result.setClassCast(SAccountMaintenanceAckgt.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveIntroPageTransfer(SimpleSoapResult<SGetStartIntro> result) {
        // Delegates to the shared intro-page request with the fixed key FUND_TRANSFER.
        retrieveIntroPage("FUND_TRANSFER", result);
    }

    ///////////////////// FUND TRANSFER ///////////////////////////

    public void fundTransferSourceOfFund(SimpleSoapResult<STransferSOFList> result) {
        SHNetConfig netConfig = new SHNetConfig("fundTransferSourceOfFund", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(STransferSOFList.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void fundTransferBankList(String currencyCode, SimpleSoapResult<STransferBankList> result) {
        SHNetConfig netConfig = new SHNetConfig("fundTransferBankList", NetProperty.getInstance());
        header(netConfig);

        netConfig.addProperty("currencyCode", currencyCode);

        result.setClassCast(STransferBankList.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void fundTransferSavedRecipientList(String accountFrom, Boolean isForex, SimpleSoapResult<STransferSaveRecipientList> result) {
        SHNetConfig netConfig = new SHNetConfig("fundTransferSavedRecipientList", NetProperty.getInstance());
        header(netConfig);

        netConfig.addProperty("accountFrom", accountFrom);
        // isForex is a boxed Boolean, passed through as is.
        netConfig.addProperty("isForex", isForex);

        result.setClassCast(STransferSaveRecipientList.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void fundTransferTransactionLimit(SimpleSoapResult<STransferLimitExchangeList> result) {
        SHNetConfig netConfig = new SHNetConfig("fundTransferTransactionLimit", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(STransferLimitExchangeList.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void fundTransferTransferServiceList(TransferResultBean dataTransfer, SimpleSoapResult<STransferTypeServiceList> result) {
        SHNetConfig netConfig = new SHNetConfig("fundTransferTransferServiceList", NetProperty.getInstance());
        header(netConfig);

        // transferServiceType is sent only for an existing recipient. For a new recipient the
        // property is left out entirely.
        if (!dataTransfer.isNewRecipient()) {
            netConfig.addProperty("transferServiceType", dataTransfer.getTransferType());
        }

        // getBeneBank() must not be null here, or building the request throws before anything is
        // sent.
        netConfig.addProperty("bankName", dataTransfer.getBeneBank().getValue());
        netConfig.addProperty("amount", getAmount(dataTransfer.getAmount()));
        // For a recurring transfer, the recurrence start date is sent as transferDate in place of
        // the one-off transfer date. Only one transferDate property is ever added.
        if (dataTransfer.isRecurringFlag()) {
            netConfig.addProperty("transferDate", dataTransfer.getRecurrStartDate());
        } else {
            netConfig.addProperty("transferDate", dataTransfer.getTransferDate());
        }

        result.setClassCast(STransferTypeServiceList.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void fundTransferTermAndCondition(SimpleSoapResult<STransferTnc> result) {
        SHNetConfig netConfig = new SHNetConfig("fundTransferTermAndCondition", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(STransferTnc.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }
}
