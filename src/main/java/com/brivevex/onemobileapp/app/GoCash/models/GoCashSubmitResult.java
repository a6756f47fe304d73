/*
 * Groups the values for one GoCash submission. These include account number, branch code, account
 * type and relation code, CIF number, card PAN and expiry, OTP with its creation date,
 * localPINELMK, passcode and session id. It also holds localIdAtauNomorPengirim,
 * localIdAtauNomorPenerima, localAmountPenarikan, and the last error message and code. Every field
 * except the OTP creation date is a String. Each field has a getter and setter with no checks, so
 * unset fields stay null. GoCashSubmitResultReturnValue wraps one instance beside its own result
 * code and text.
 */
package com.brivevex.onemobileapp.app.GoCash.models;

import java.io.Serializable;

public class GoCashSubmitResult implements Serializable {
    /**
     * Account number, branch code and account type are independent strings; no setter here checks
     * that they agree with one another or with the CIF number.
     */
    private String localAccountNumber;
    private String localAccountBranchCode;
    private String localCIFNumber;
    private String localCardPAN;
    private String localCardExpiry;
    private String localOTP;
    private String localPINELMK;
    /**
     * Serializing this object also serializes the GoCashLocalDate held here. That type must
     * therefore be serializable too, or writing out an instance whose OTP creation date is set
     * fails with NotSerializableException.
     */
    private GoCashLocalDate localOTPCreationDate;
    /**
     * The last error message and code are set only through their own setters; nothing in this
     * class fills them from any other field.
     */
    private String localLastErrorMessage;
    private String localLastErrorCode;
    private String localRelationCode;
    private String localSessionID;
    private String localIdAtauNomorPengirim;
    private String localIdAtauNomorPenerima;
    /**
     * The amount is kept as a String, as localAmountTrx is in the history model, so any numeric
     * parsing, formatting or range checks happen outside this class.
     */
    private String localAmountPenarikan;
    /**
     * localPassCode and localPINELMK are separate fields, and neither setter changes the other.
     */
    private String localPassCode;
    private String localAccountType;

    public String getLocalCardPAN() {
        return localCardPAN;
    }

    public void setLocalCardPAN(String localCardPAN) {
        this.localCardPAN = localCardPAN;
    }

    public String getLocalCardExpiry() {
        return localCardExpiry;
    }

    public void setLocalCardExpiry(String localCardExpiry) {
        this.localCardExpiry = localCardExpiry;
    }

    public String getLocalOTP() {
        return localOTP;
    }

    public void setLocalOTP(String localOTP) {
        this.localOTP = localOTP;
    }

    public String getLocalPINELMK() {
        return localPINELMK;
    }

    public void setLocalPINELMK(String localPINELMK) {
        this.localPINELMK = localPINELMK;
    }

    public String getLocalLastErrorMessage() {
        return localLastErrorMessage;
    }

    public void setLocalLastErrorMessage(String localLastErrorMessage) {
        this.localLastErrorMessage = localLastErrorMessage;
    }

    public String getLocalLastErrorCode() {
        return localLastErrorCode;
    }

    public void setLocalLastErrorCode(String localLastErrorCode) {
        this.localLastErrorCode = localLastErrorCode;
    }

    public String getLocalCIFNumber() {
        return localCIFNumber;
    }

    public void setLocalCIFNumber(String localCIFNumber) {
        this.localCIFNumber = localCIFNumber;
    }

    public String getLocalRelationCode() {
        return localRelationCode;
    }

    public void setLocalRelationCode(String localRelationCode) {
        this.localRelationCode = localRelationCode;
    }

    public String getLocalAccountBranchCode() {
        return localAccountBranchCode;
    }

    public void setLocalAccountBranchCode(String localAccountBranchCode) {
        this.localAccountBranchCode = localAccountBranchCode;
    }

    public GoCashLocalDate getLocalOTPCreationDate() {
        return localOTPCreationDate;
    }

    public void setLocalOTPCreationDate(GoCashLocalDate localOTPCreationDate) {
        this.localOTPCreationDate = localOTPCreationDate;
    }

    public String getLocalAccountNumber() {
        return localAccountNumber;
    }

    public void setLocalAccountNumber(String localAccountNumber) {
        this.localAccountNumber = localAccountNumber;
    }

    public String getLocalSessionID() {
        return localSessionID;
    }

    public void setLocalSessionID(String localSessionID) {
        this.localSessionID = localSessionID;
    }

    public String getLocalIdAtauNomorPengirim() {
        return localIdAtauNomorPengirim;
    }

    public void setLocalIdAtauNomorPengirim(String localIdAtauNomorPengirim) {
        this.localIdAtauNomorPengirim = localIdAtauNomorPengirim;
    }

    public String getLocalIdAtauNomorPenerima() {
        return localIdAtauNomorPenerima;
    }

    public void setLocalIdAtauNomorPenerima(String localIdAtauNomorPenerima) {
        this.localIdAtauNomorPenerima = localIdAtauNomorPenerima;
    }

    public String getLocalAmountPenarikan() {
        return localAmountPenarikan;
    }

    public void setLocalAmountPenarikan(String localAmountPenarikan) {
        this.localAmountPenarikan = localAmountPenarikan;
    }

    public String getLocalPassCode() {
        return localPassCode;
    }

    public void setLocalPassCode(String localPassCode) {
        this.localPassCode = localPassCode;
    }

    public String getLocalAccountType() {
        return localAccountType;
    }

    public void setLocalAccountType(String localAccountType) {
        this.localAccountType = localAccountType;
    }
}
