/*
 * Gathers optional response parts from many features (accounts, user profile, GoCash transactions,
 * inbox, notifications, rates, locator, device binding, cards, points, QR transfer) into one
 * Serializable bean. It has no logic: each private field has one getter and one setter that pass
 * the reference through unchanged, and every field starts null. Because no serialVersionUID is
 * declared, Java derives one from the class shape, so adding, removing or renaming members changes
 * it and previously serialized instances then fail to load with InvalidClassException.
 */
package com.brivevex.onemobileapp.commons.models;

import com.lib.ocbcnispcore.domain.Account;
import com.lib.ocbcnispcore.domain.UserProfile;
import com.brivevex.onemobileapp.app.EAlert.models.Inbox;
import com.brivevex.onemobileapp.app.EAlert.models.PushNotif;
import com.brivevex.onemobileapp.app.EAlert.models.SecuredInbox;
import com.brivevex.onemobileapp.app.GoCash.models.GoCashAbortTransactionResult;
import com.brivevex.onemobileapp.app.GoCash.models.GoCashGetPassCodeBySessionResult;
import com.brivevex.onemobileapp.app.GoCash.models.GoCashLoadTransactionResult;
import com.brivevex.onemobileapp.app.GoCash.models.GoCashSubmitTransactionResult;
import com.brivevex.onemobileapp.app.Locator.models.ATMBranch;
import com.brivevex.onemobileapp.app.Locator.models.CloudToken;
import com.brivevex.onemobileapp.app.Locator.models.GoogleMatrix;
import com.brivevex.onemobileapp.app.Main.models.AccountPoint;
import com.brivevex.onemobileapp.app.Main.models.CardSystemResult;
import com.brivevex.onemobileapp.app.Main.models.ContactUs;
import com.brivevex.onemobileapp.app.Main.models.DefaultAccount;
import com.brivevex.onemobileapp.app.Main.models.DeviceBinding;
import com.brivevex.onemobileapp.app.Main.models.DeviceBindingResult;
import com.brivevex.onemobileapp.app.Main.models.Faq;
import com.brivevex.onemobileapp.app.Main.models.FeedbackCategory;
import com.brivevex.onemobileapp.app.Main.models.Point;
import com.brivevex.onemobileapp.app.Rates.models.DepositRates;
import com.brivevex.onemobileapp.app.Rates.models.ExchangeRates;
import com.brivevex.onemobileapp.app.Rates.models.ExchangeRatesHistory;
import com.brivevex.onemobileapp.app.Rates.models.TimeDeposits;
import com.brivevex.onemobileapp.app.litemode.models.FundTransferModel;
import com.brivevex.onemobileapp.app.litemode.models.QRTransferACKModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Only silences compiler and IDE warnings; it has no effect at runtime.
 */
@SuppressWarnings("unused")
public class ResponseBody implements Serializable {

    /**
     * Java serialization of this bean throws NotSerializableException at write time if any
     * non-null field holds an object whose runtime class is not Serializable, including library
     * types such as UserProfile and Account.
     */
    private UserProfile user;

    private QRTransferACKModel qrTransferACKModel;

    private ArrayList<FeedbackCategory> listFeedbackCategories;

    /**
     * Kept as text; a caller converting it with Integer.parseInt gets NumberFormatException for
     * null or non-numeric values.
     */
    private String totalPageNumber;

    private String tncData;

    /**
     * multipleAccount, singleAccount and listAccount are independent holders; nothing here keeps
     * them consistent with one another.
     */
    private ArrayList<Account> multipleAccount;

    private DefaultAccount defaultAccount;

    private Account singleAccount;

    private GoCashGetPassCodeBySessionResult goCashGetPassCodeBySessionResult;

    private List<Account> listAccount;

    private FundTransferModel transferConfirmation;

    private Inbox inbox;

    private Faq faq;

    private ArrayList<Faq> listFaq;

    private ArrayList<ContactUs> listContactUs;

    private List<PushNotif> listNotifications;

    private List<ExchangeRates.Response> listExchangeRate;

    private List<ExchangeRatesHistory.Response> listExchangeRateEOD;

    /**
     * AppVersion has no import, so it resolves to a class in this same models package; the field
     * name starts with a capital letter.
     */
    private AppVersion ApplicationVersionResult;

    /**
     * Capitalized field, so its setter assigns it without this because the parameter name differs
     * only in case.
     */
    private DeviceBindingResult DeviceBindedConfirmationResult;

    private List<DeviceBinding> listOfDeviceData;

    private List<CardSystemResult> listOfCard;

    private CardSystemResult cardSystemResult;

    private CloudToken cloudToken;

    /**
     * The setter parameter has exactly this name, so the setter must write this.ATMBranchResponse
     * to reach the field.
     */
    private ArrayList<ATMBranch.Response> ATMBranchResponse;

    private GoogleMatrix googleMatrix;

    private GoCashSubmitTransactionResult goCashSubmitTransactionResult;

    private GoCashLoadTransactionResult goCashLoadTransactionResult;

    private GoCashAbortTransactionResult goCashAbortTransactionResult;

    private SecuredInbox securedInbox;

    /**
     * The field has the same simple name as its element type; in expression context the name means
     * the field, so inside this class static members of the DepositRates type need the qualified
     * type name. TimeDeposits behaves the same way.
     */
    private ArrayList<DepositRates> DepositRates;

    private ArrayList<TimeDeposits> TimeDeposits;

    private  Point point;

    private List<AccountPoint> listAccountPoint;

    private AccountPoint accountPoint;

    /**
     * Stored verbatim; no parsing and no check that the start value comes before the end value.
     */
    private String starCOT;
    private String endCOT;

    /**
     * Stored as given, with no format check.
     */
    private String urlShortent;

    /**
     * Java deserialization does not run this constructor for a Serializable class, so any
     * initialization added here would be skipped for deserialized instances.
     */
    public ResponseBody() {
    }

    public String getUrlShortent() {
        return urlShortent;
    }

    public void setUrlShortent(String urlShortent) {
        this.urlShortent = urlShortent;
    }

    public FundTransferModel getTransferConfirmation() {
        return transferConfirmation;
    }

    public void setTransferConfirmation(FundTransferModel transferConfirmation) {
        this.transferConfirmation = transferConfirmation;
    }

    public DefaultAccount getDefaultAccount() {
        return defaultAccount;
    }

    public void setDefaultAccount(DefaultAccount defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public String getTncData() {
        return tncData;
    }

    public void setTncData(String tncData) {
        this.tncData = tncData;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this bean; the same
     * holds for every list getter.
     */
    public ArrayList<Account> getMultipleAccount() {
        return multipleAccount;
    }

    /**
     * Keeps the caller's list reference rather than a copy of it.
     */
    public void setMultipleAccount(ArrayList<Account> multipleAccount) {
        this.multipleAccount = multipleAccount;
    }

    public Account getSingleAccount() {
        return singleAccount;
    }

    public void setSingleAccount(Account singleAccount) {
        this.singleAccount = singleAccount;
    }

    public AppVersion getApplicationVersionResult() {
        return ApplicationVersionResult;
    }

    /**
     * Writes the capitalized field directly; the lowercase parameter keeps the two names distinct.
     */
    public void setApplicationVersionResult(AppVersion applicationVersionResult) {
        ApplicationVersionResult = applicationVersionResult;
    }

    public DeviceBindingResult getDeviceBindedConfirmationResult() {
        return DeviceBindedConfirmationResult;
    }

    /**
     * Same pattern as the application version setter.
     */
    public void setDeviceBindedConfirmationResult(DeviceBindingResult deviceBindedConfirmationResult) {
        DeviceBindedConfirmationResult = deviceBindedConfirmationResult;
    }

    public ArrayList<ContactUs> getListContactUs() {
        return listContactUs;
    }

    public void setListContactUs(ArrayList<ContactUs> listContactUs) {
        this.listContactUs = listContactUs;
    }

    public ArrayList<Faq> getListFaq() {
        return listFaq;
    }

    public void setListFaq(ArrayList<Faq> listFaq) {
        this.listFaq = listFaq;
    }

    public Faq getFaq() {
        return faq;
    }

    public void setFaq(Faq faq) {
        this.faq = faq;
    }

    public List<DeviceBinding> getListOfDeviceData() {
        return listOfDeviceData;
    }

    public void setListOfDeviceData(List<DeviceBinding> listOfDeviceData) {
        this.listOfDeviceData = listOfDeviceData;
    }

    public List<CardSystemResult> getListOfCard() {
        return listOfCard;
    }

    public void setListOfCard(List<CardSystemResult> listOfCard) {
        this.listOfCard = listOfCard;
    }

    public CardSystemResult getCardSystemResult() {
        return cardSystemResult;
    }

    public void setCardSystemResult(CardSystemResult cardSystemResult) {
        this.cardSystemResult = cardSystemResult;
    }

    public CloudToken getCloudToken() {
        return cloudToken;
    }

    public void setCloudToken(CloudToken cloudToken) {
        this.cloudToken = cloudToken;
    }

    public ArrayList<ATMBranch.Response> getATMBranchResponse() {
        return ATMBranchResponse;
    }

    /**
     * Parameter shadows the field, hence the explicit this.
     */
    public void setATMBranchResponse(ArrayList<ATMBranch.Response> ATMBranchResponse) {
        this.ATMBranchResponse = ATMBranchResponse;
    }

    public GoogleMatrix getGoogleMatrix() {
        return googleMatrix;
    }

    public void setGoogleMatrix(GoogleMatrix googleMatrix) {
        this.googleMatrix = googleMatrix;
    }

    public List<Account> getListAccount() {
        return listAccount;
    }

    public void setListAccount(List<Account> listAccount) {
        this.listAccount = listAccount;
    }

    public GoCashSubmitTransactionResult getGoCashSubmitTransactionResult() {
        return goCashSubmitTransactionResult;
    }

    public void setGoCashSubmitTransactionResult(GoCashSubmitTransactionResult goCashSubmitTransactionResult) {
        this.goCashSubmitTransactionResult = goCashSubmitTransactionResult;
    }

    public GoCashLoadTransactionResult getGoCashLoadTransactionResult() {
        return goCashLoadTransactionResult;
    }

    public void setGoCashLoadTransactionResult(GoCashLoadTransactionResult goCashLoadTransactionResult) {
        this.goCashLoadTransactionResult = goCashLoadTransactionResult;
    }

    public GoCashGetPassCodeBySessionResult getGoCashGetPassCodeBySessionResult() {
        return goCashGetPassCodeBySessionResult;
    }

    public void setGoCashGetPassCodeBySessionResult(GoCashGetPassCodeBySessionResult goCashGetPassCodeBySessionResult) {
        this.goCashGetPassCodeBySessionResult = goCashGetPassCodeBySessionResult;
    }

    public GoCashAbortTransactionResult getGoCashAbortTransactionResult() {
        return goCashAbortTransactionResult;
    }

    public void setGoCashAbortTransactionResult(GoCashAbortTransactionResult goCashAbortTransactionResult) {
        this.goCashAbortTransactionResult = goCashAbortTransactionResult;
    }

    public SecuredInbox getSecuredInbox() {
        return securedInbox;
    }

    public void setSecuredInbox(SecuredInbox securedInbox) {
        this.securedInbox = securedInbox;
    }

    public List<PushNotif> getListNotifications() {
        return listNotifications;
    }

    public void setListNotifications(List<PushNotif> listNotifications) {
        this.listNotifications = listNotifications;
    }

    /**
     * Returns null until a value has been set.
     */
    public String getTotalPageNumber() {
        return totalPageNumber;
    }

    public void setTotalPageNumber(String totalPageNumber) {
        this.totalPageNumber = totalPageNumber;
    }

    public List<ExchangeRates.Response> getListExchangeRate() {
        return listExchangeRate;
    }

    public void setListExchangeRate(List<ExchangeRates.Response> listExchangeRate) {
        this.listExchangeRate = listExchangeRate;
    }

    public List<ExchangeRatesHistory.Response> getListExchangeRateEOD() {
        return listExchangeRateEOD;
    }

    public void setListExchangeRateEOD(List<ExchangeRatesHistory.Response> listExchangeRateEOD) {
        this.listExchangeRateEOD = listExchangeRateEOD;
    }

    /**
     * Here DepositRates in a return statement refers to the field, not the type.
     */
    public ArrayList<DepositRates> getDepositRates() {
        return DepositRates;
    }

    /**
     * The left-hand DepositRates is the field; the lowercase parameter avoids shadowing it.
     */
    public void setDepositRates(ArrayList<DepositRates> depositRates) {
        DepositRates = depositRates;
    }

    public ArrayList<TimeDeposits> getTimeDeposits() {
        return TimeDeposits;
    }

    /**
     * Same field-versus-type naming as the deposit rates setter.
     */
    public void setTimeDeposits(ArrayList<TimeDeposits> timeDeposits) {
        TimeDeposits = timeDeposits;
    }

    public Inbox getInbox() {
        return inbox;
    }

    public void setInbox(Inbox inbox) {
        this.inbox = inbox;
    }

    /**
     * Returns the library UserProfile reference as stored.
     */
    public UserProfile getUser() {
        return user;
    }

    public void setUser(UserProfile user) {
        this.user = user;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public List<AccountPoint> getListAccountPoint() {
        return listAccountPoint;
    }

    public void setListAccountPoint(List<AccountPoint> listAccountPoint) {
        this.listAccountPoint = listAccountPoint;
    }

    public AccountPoint getAccountPoint() {
        return accountPoint;
    }

    public void setAccountPoint(AccountPoint accountPoint) {
        this.accountPoint = accountPoint;
    }

    public ArrayList<FeedbackCategory> getListFeedbackCategories() {
        return listFeedbackCategories;
    }

    public void setListFeedbackCategories(ArrayList<FeedbackCategory> listFeedbackCategories) {
        this.listFeedbackCategories = listFeedbackCategories;
    }

    public QRTransferACKModel getQrTransferACKModel() {
        return qrTransferACKModel;
    }

    public void setQrTransferACKModel(QRTransferACKModel qrTransferACKModel) {
        this.qrTransferACKModel = qrTransferACKModel;
    }

    /**
     * The getter name follows the field spelling starCOT as written.
     */
    public String getStarCOT() {
        return starCOT;
    }

    public void setStarCOT(String starCOT) {
        this.starCOT = starCOT;
    }

    public String getEndCOT() {
        return endCOT;
    }

    /**
     * Stores the value without comparing it to starCOT.
     */
    public void setEndCOT(String endCOT) {
        this.endCOT = endCOT;
    }
}
