/*
 * Describes one history entry. It holds a CIF number, source channel, account number, sender and
 * receiver ids, an amount, an ATM status and a USSD status, an OTP, a session id, and a
 * GoCashLocalDate creation date. GoCashHistoryAdapter reads the creation date, receiver, amount
 * and ATM status to fill a row. For entries whose status is active, it uses getLocaleStringDate to
 * work out the expiry time.
 */
package com.brivevex.onemobileapp.app.GoCash.models;

import java.io.Serializable;

public class GoCashLocalGetOTPListHistoryReturnModel implements Serializable {
    private String localCIFNo;
    private String localSourceChannel;
    private String localAtmTrxStatus;
    private String localSessionId;
    /**
     * The creation date is the only field that is not a String. getLocaleStringDate derives its
     * text from this field on every call.
     */
    private GoCashLocalDate localCreationDate;
    private String localOTP;
    private String localAccountNo;
    private String localSenderId;
    private String localReceiverId;
    private String localAmountTrx;
    private String localUSSDtransactionStatus;
    private String localeStringDate;

    public String getLocalSessionId() {
        return localSessionId;
    }

    public void setLocalSessionId(String localSessionId) {
        this.localSessionId = localSessionId;
    }

    public GoCashLocalDate getLocalCreationDate() {
        return localCreationDate;
    }

    public void setLocalCreationDate(GoCashLocalDate localCreationDate) {
        this.localCreationDate = localCreationDate;
    }

    public String getLocalOTP() {
        return localOTP;
    }

    public void setLocalOTP(String localOTP) {
        this.localOTP = localOTP;
    }

    public String getLocalAccountNo() {
        return localAccountNo;
    }

    public void setLocalAccountNo(String localAccountNo) {
        this.localAccountNo = localAccountNo;
    }

    public String getLocalSenderId() {
        return localSenderId;
    }

    public void setLocalSenderId(String localSenderId) {
        this.localSenderId = localSenderId;
    }

    public String getLocalReceiverId() {
        return localReceiverId;
    }

    public void setLocalReceiverId(String localReceiverId) {
        this.localReceiverId = localReceiverId;
    }

    public String getLocalAmountTrx() {
        return localAmountTrx;
    }

    public void setLocalAmountTrx(String localAmountTrx) {
        this.localAmountTrx = localAmountTrx;
    }

    public String getLocalUSSDtransactionStatus() {
        return localUSSDtransactionStatus;
    }

    public void setLocalUSSDtransactionStatus(String localUSSDtransactionStatus) {
        this.localUSSDtransactionStatus = localUSSDtransactionStatus;
    }

    public String getLocalCIFNo() {
        return localCIFNo;
    }

    public void setLocalCIFNo(String localCIFNo) {
        this.localCIFNo = localCIFNo;
    }

    public String getLocalSourceChannel() {
        return localSourceChannel;
    }

    public void setLocalSourceChannel(String localSourceChannel) {
        this.localSourceChannel = localSourceChannel;
    }

    public String getLocalAtmTrxStatus() {
        return localAtmTrxStatus;
    }

    public void setLocalAtmTrxStatus(String localAtmTrxStatus) {
        this.localAtmTrxStatus = localAtmTrxStatus;
    }

    /**
     * Builds a dash-separated string with a leading space from six parts of localCreationDate:
     * day, month value plus one, year, hour, minute and second. The numbers are not zero-padded,
     * so day 7, month value 2, hour 9, minute 5 and second 30 give " 7-3-", then the year, then
     * "-9-5-30". GoCashHistoryAdapter parses this text with the pattern dd-MM-yyyy-HH-mm-ss. If
     * localCreationDate is null, this call throws a NullPointerException.
     */
    public String getLocaleStringDate() {
        return " " + getLocalCreationDate().getDayOfMonth() + "-" + (getLocalCreationDate().getMonth() + 1) + "-" + getLocalCreationDate().getYear() + "-" +
                getLocalCreationDate().getHourOfDay() + "-" + getLocalCreationDate().getMinute() + "-" + getLocalCreationDate().getSecond();
    }

    public void setLocaleStringDate(String localeStringDate) {
        this.localeStringDate = localeStringDate;
    }
}
