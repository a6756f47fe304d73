/*
 * Holds a transfer's values in a serializable bean: amount, transaction and link identifiers,
 * responseOTP, operationCode, sender and bene identifiers, language, channel, nickname, remark and
 * a save flag, each read and written through plain accessors. Fields are package-private, so other
 * classes in this package can read or change them without going through the setters. One
 * FundTransferModel can wrap another through transactionData, and Java serialization writes that
 * nested object along with its parent. expiryDate is a String here, not a Date, so any parsing or
 * formatting happens outside this class.
 */
package com.brivevex.onemobileapp.app.litemode.models;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing a field changes it, and data serialized before the change then fails to deserialize.
 */
public class FundTransferModel implements Serializable {
    String transactionId;
    BigDecimal amount;
    String responseOTP;
    String operationCode;
    String lang;
    String channel;
    String senderCif;
    String senderUserId;
    String beneAccountID;
    String beneUserId;
    String transactionByLinkId;
    String transactionLinkId;
    String expiryDate;
    String userCode;
    /**
     * A nested instance of this type; serialization follows it, so it must hold only serializable
     * values too.
     */
    FundTransferModel transactionData;
    /**
     * A primitive boolean, so it defaults to false and can never be null.
     */
    boolean saveBeneFlag;
    String beneNickName;

    public boolean isSaveBeneFlag() {
        return saveBeneFlag;
    }

    public void setSaveBeneFlag(boolean saveBeneFlag) {
        this.saveBeneFlag = saveBeneFlag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Declared between the methods but behaves like the other fields: package-private and null
     * until set.
     */
    String remark;

    public String getBeneNickName() {
        return beneNickName;
    }

    public void setBeneNickName(String beneNickName) {
        this.beneNickName = beneNickName;
    }


    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getTransactionLinkId() {
        return transactionLinkId;
    }

    public void setTransactionLinkId(String transactionLinkId) {
        this.transactionLinkId = transactionLinkId;
    }

    public String getTransactionByLinkId() {
        return transactionByLinkId;
    }

    public void setTransactionByLinkId(String transactionByLinkId) {
        this.transactionByLinkId = transactionByLinkId;
    }

    public String getBeneUserId() {
        return beneUserId;
    }

    public void setBeneUserId(String beneUserId) {
        this.beneUserId = beneUserId;
    }

    public FundTransferModel getTransactionData() {
        return transactionData;
    }

    public void setTransactionData(FundTransferModel transactionData) {
        this.transactionData = transactionData;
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

    /**
     * The only constructor takes no arguments, leaving every reference field null and saveBeneFlag
     * false until the setters run.
     */
    public FundTransferModel() {
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getResponseOTP() {
        return responseOTP;
    }

    public void setResponseOTP(String responseOTP) {
        this.responseOTP = responseOTP;
    }

    public String getOperationCode() {
        return operationCode;
    }

    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }
}
