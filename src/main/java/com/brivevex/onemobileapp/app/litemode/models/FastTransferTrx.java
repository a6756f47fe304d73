/*
 * Holds a transfer's values as a mutable bean: sender and bene account details, balances, several
 * amounts, link and user identifiers, responseOTP, language, channel and bene-saving options. Each
 * value is read and written through its own getter and setter, with no checks or conversions.
 * Callers fill only the fields their step needs, so any reference field may be null, while the two
 * int fields start at 0. The type can nest itself, through one FastTransferTrx and a list of them,
 * so one object can carry others. Several fields look alike but are stored apart, and setting one
 * never updates another.
 */
package com.brivevex.onemobileapp.app.litemode.models;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class FastTransferTrx {

    /**
     * Identifier strings are kept exactly as set; nothing here trims, validates or formats them.
     */
    private String transactionId;
    /**
     * senderAccId is independent of senderDynamicAccountId and senderDynamicId further down; none
     * of the three is derived from another.
     */
    private String senderAccId;

    private  String senderAccNo;
    private  String senderAccCcy;
    /**
     * A primitive int, so it reads 0 rather than null when never set, and a caller cannot tell an
     * unset value from a real 0.
     */
    private  int  senderAccMcbit;
    private  String  senderBranchCode;
    private  String senderAccType;

    /**
     * beneAccId and beneAccountID are two separate fields with separate accessors; a value stored
     * through setBeneAccId is not visible through getBeneAccountID.
     */
    private  String beneAccId;
    private  String beneAccNo;
    private  String beneAccCcy;
    private  String beneBranchCode;
    private  String beneAccType;
    /**
     * Like senderAccMcbit, this reads 0 when never set.
     */
    private  int  beneAccMcbit;

    private  String  beneAccName;
    private  String  beneStatusCode;
    /**
     * The three bene balances are independent BigDecimal values; nothing here checks that
     * beneAvailableBalance and beneHoldBalance relate to beneBalance, or that any of them is
     * non-negative.
     */
    private  BigDecimal beneBalance;
    private  BigDecimal beneAvailableBalance;
    private  BigDecimal beneHoldBalance;

    /**
     * trxAmount, amount and transactionAmount are three unrelated fields, so reading one gives
     * null if only another was set. BigDecimal keeps the scale it was built with, so 10.50 stays
     * 10.50 and is not shown as 10.5.
     */
    private BigDecimal trxAmount;

    private  String benePhoneNo;
    private  String beneEmail;

    /**
     * Lets one object carry other FastTransferTrx entries; the getter hands back the same List
     * instance, so adding to it changes this object's contents.
     */
    private List<FastTransferTrx> listFastTransferTrx;

    /**
     * transactionLinkId and transactionByLinkId are stored apart; neither setter touches the
     * other.
     */
    private String  transactionLinkId;

    private String userCode;
    private String accountNo;

    private BigDecimal amount;

    /**
     * java.util.Date is mutable and the setter keeps the caller's reference, so changing that Date
     * later also changes this field.
     */
    private Date expiryDate;

    /**
     * A nested FastTransferTrx; nothing prevents it from pointing back to this object or forming a
     * cycle, so code that walks nested objects recursively has to stop itself.
     */
    private FastTransferTrx fastTransferTrx;

    private String accId;

    /**
     * senderDynamicAccountId and senderDynamicId below are separate fields with no link between
     * them.
     */
    private String  senderDynamicAccountId;

    private String  beneAccountID;

    private String senderCif;

    private String senderUserId;

    private String  beneUserId;

    /**
     * Kept as a plain String and returned exactly as set.
     */
    private String  responseOTP;

    private String  transactionByLinkId;

    private BigDecimal transactionAmount;

    private String lang;

    private String channel;

    /**
     * The field and its accessors use the spelling operiationCode, so any mapping by bean property
     * name must use that exact spelling; FundTransferModel spells its counterpart operationCode.
     */
    private String  operiationCode;

    private String senderDynamicId;

    private String senderProductCode;

    private String beneNickName;
    private String remark;
    /**
     * A Boolean wrapper, so it is null until set, unlike the primitive saveBeneFlag in
     * FundTransferModel, which starts false.
     */
    private Boolean saveBeneFlag;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getSenderAccId() {
        return senderAccId;
    }

    public void setSenderAccId(String senderAccId) {
        this.senderAccId = senderAccId;
    }

    public String getSenderDynamicId() {
        return senderDynamicId;
    }

    public void setSenderDynamicId(String senderDynamicId) {
        this.senderDynamicId = senderDynamicId;
    }

    public String getSenderProductCode() {
        return senderProductCode;
    }

    public void setSenderProductCode(String senderProductCode) {
        this.senderProductCode = senderProductCode;
    }

    public String getBeneAccId() {
        return beneAccId;
    }

    public void setBeneAccId(String beneAccId) {
        this.beneAccId = beneAccId;
    }

    public String getSenderAccNo() {
        return senderAccNo;
    }

    public void setSenderAccNo(String senderAccNo) {
        this.senderAccNo = senderAccNo;
    }

    public String getSenderAccCcy() {
        return senderAccCcy;
    }

    public void setSenderAccCcy(String senderAccCcy) {
        this.senderAccCcy = senderAccCcy;
    }

    public int getSenderAccMcbit() {
        return senderAccMcbit;
    }

    public void setSenderAccMcbit(int senderAccMcbit) {
        this.senderAccMcbit = senderAccMcbit;
    }

    public String getSenderBranchCode() {
        return senderBranchCode;
    }

    public void setSenderBranchCode(String senderBranchCode) {
        this.senderBranchCode = senderBranchCode;
    }

    public String getSenderAccType() {
        return senderAccType;
    }

    public void setSenderAccType(String senderAccType) {
        this.senderAccType = senderAccType;
    }

    public String getBeneAccNo() {
        return beneAccNo;
    }

    public void setBeneAccNo(String beneAccNo) {
        this.beneAccNo = beneAccNo;
    }

    public String getBeneAccCcy() {
        return beneAccCcy;
    }

    public void setBeneAccCcy(String beneAccCcy) {
        this.beneAccCcy = beneAccCcy;
    }

    public String getBeneBranchCode() {
        return beneBranchCode;
    }

    public void setBeneBranchCode(String beneBranchCode) {
        this.beneBranchCode = beneBranchCode;
    }

    public String getBeneAccType() {
        return beneAccType;
    }

    public void setBeneAccType(String beneAccType) {
        this.beneAccType = beneAccType;
    }

    public int getBeneAccMcbit() {
        return beneAccMcbit;
    }

    public void setBeneAccMcbit(int beneAccMcbit) {
        this.beneAccMcbit = beneAccMcbit;
    }

    public String getBeneAccName() {
        return beneAccName;
    }

    public void setBeneAccName(String beneAccName) {
        this.beneAccName = beneAccName;
    }

    public String getBeneStatusCode() {
        return beneStatusCode;
    }

    public void setBeneStatusCode(String beneStatusCode) {
        this.beneStatusCode = beneStatusCode;
    }

    public BigDecimal getBeneBalance() {
        return beneBalance;
    }

    public void setBeneBalance(BigDecimal beneBalance) {
        this.beneBalance = beneBalance;
    }

    public BigDecimal getBeneAvailableBalance() {
        return beneAvailableBalance;
    }

    public void setBeneAvailableBalance(BigDecimal beneAvailableBalance) {
        this.beneAvailableBalance = beneAvailableBalance;
    }

    public BigDecimal getBeneHoldBalance() {
        return beneHoldBalance;
    }

    public void setBeneHoldBalance(BigDecimal beneHoldBalance) {
        this.beneHoldBalance = beneHoldBalance;
    }

    public BigDecimal getTrxAmount() {
        return trxAmount;
    }

    public void setTrxAmount(BigDecimal trxAmount) {
        this.trxAmount = trxAmount;
    }

    public String getBenePhoneNo() {
        return benePhoneNo;
    }

    public void setBenePhoneNo(String benePhoneNo) {
        this.benePhoneNo = benePhoneNo;
    }

    public String getBeneEmail() {
        return beneEmail;
    }

    public void setBeneEmail(String beneEmail) {
        this.beneEmail = beneEmail;
    }

    public List<FastTransferTrx> getListFastTransferTrx() {
        return listFastTransferTrx;
    }

    public void setListFastTransferTrx(List<FastTransferTrx> listFastTransferTrx) {
        this.listFastTransferTrx = listFastTransferTrx;
    }

    public String getTransactionLinkId() {
        return transactionLinkId;
    }

    public void setTransactionLinkId(String transactionLinkId) {
        this.transactionLinkId = transactionLinkId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public FastTransferTrx getFastTransferTrx() {
        return fastTransferTrx;
    }

    public void setFastTransferTrx(FastTransferTrx fastTransferTrx) {
        this.fastTransferTrx = fastTransferTrx;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getSenderDynamicAccountId() {
        return senderDynamicAccountId;
    }

    public void setSenderDynamicAccountId(String senderDynamicAccountId) {
        this.senderDynamicAccountId = senderDynamicAccountId;
    }

    public String getBeneAccountID() {
        return beneAccountID;
    }

    public void setBeneAccountID(String beneAccountID) {
        this.beneAccountID = beneAccountID;
    }

    public String getSenderCif() {
        return senderCif;
    }

    public void setSenderCif(String senderCif) {
        this.senderCif = senderCif;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getBeneUserId() {
        return beneUserId;
    }

    public void setBeneUserId(String beneUserId) {
        this.beneUserId = beneUserId;
    }

    public String getResponseOTP() {
        return responseOTP;
    }

    public void setResponseOTP(String responseOTP) {
        this.responseOTP = responseOTP;
    }

    public String getTransactionByLinkId() {
        return transactionByLinkId;
    }

    public void setTransactionByLinkId(String transactionByLinkId) {
        this.transactionByLinkId = transactionByLinkId;
    }

    public BigDecimal getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(BigDecimal transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getOperiationCode() {
        return operiationCode;
    }

    public void setOperiationCode(String operiationCode) {
        this.operiationCode = operiationCode;
    }

    /**
     * May return null; unboxing the result straight into a boolean then throws
     * NullPointerException.
     */
    public Boolean getSaveBeneFlag() {
        return saveBeneFlag;
    }

    public void setSaveBeneFlag(Boolean saveBeneFlag) {
        this.saveBeneFlag = saveBeneFlag;
    }

    public String getBeneNickName() {
        return beneNickName;
    }

    public void setBeneNickName(String beneNickName) {
        this.beneNickName = beneNickName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
