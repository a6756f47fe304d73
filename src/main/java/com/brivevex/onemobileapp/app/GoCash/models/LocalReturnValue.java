/*
 * Plain Serializable data holder for one result payload: sixteen String fields and one
 * GoCashLocalDate, each reached only through its own getter and setter. Nothing validates, parses
 * or copies values, so every field is null until set and then holds exactly what the caller
 * passed. Result carries one instance in its localReturnValue field, so serializing a Result also
 * serializes this object and whatever GoCashLocalDate it stores.
 */
package com.brivevex.onemobileapp.app.GoCash.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure;
 * adding, removing or retyping a field changes that value, and instances serialized before the
 * change then fail to deserialize with InvalidClassException.
 */
public class LocalReturnValue implements Serializable {
    private String localIdAtauNomorPengirim;
    private String localIdAtauNomorPenerima;
    /**
     * The amount is kept as text; this class does no numeric parsing or range check, so any
     * formatting, blank value or null passes through untouched.
     */
    private String localAmountPenarikan;
    private String localPassCode;
    private String localSessionID;
    private String localRelationCode;
    private String localAccountNumber;
    private String localAccountBranchCode;
    private String localAccountType;
    private String localCardPAN;
    private String localCardExpiry;
    /**
     * This is the only non-String field, and it is not transient, so serializing this object also
     * serializes the stored GoCashLocalDate, which must itself be serializable whenever it is
     * non-null.
     */
    private GoCashLocalDate localOTPCreationDate;
    private String localOTP;
    private String localPINELMK;
    /**
     * The error message and error code are independent fields with separate setters, so nothing
     * here keeps them in step; a caller can set one and leave the other null or stale.
     */
    private String localLastErrorMessage;
    private String localLastErrorCode;
    private String localCIFNumber;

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

    /**
     * Stores the caller's reference rather than a copy, so any later change made to that
     * GoCashLocalDate through another reference is seen here as well.
     */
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
