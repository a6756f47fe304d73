/*
 * Holds a check result: a response code with short and detail texts, an existence flag, and client
 * number, name-on-card and charge strings. Every value is stored as given, with no checks.
 */
package com.tormero.onevcn_android.model;

public class CheckResponseData {

    private String localResponseCode;
    private String localResponseText;
    private String localResponseDetailText;

    /**
     * A primitive boolean defaults to false, so an unset flag reads the same as an explicit false;
     * callers cannot tell "not provided" from "does not exist".
     */
    private boolean localExistence;

    private String localClientNumber;
    private String localNameOnCard;
    /**
     * The charge is kept as text, not a number, so callers must parse it and cope with null or
     * non-numeric values.
     */
    private String localCharge;

    public String getLocalResponseCode() {
        return localResponseCode;
    }

    public void setLocalResponseCode(String localResponseCode) {
        this.localResponseCode = localResponseCode;
    }

    public String getLocalResponseText() {
        return localResponseText;
    }

    public void setLocalResponseText(String localResponseText) {
        this.localResponseText = localResponseText;
    }

    public String getLocalResponseDetailText() {
        return localResponseDetailText;
    }

    public void setLocalResponseDetailText(String localResponseDetailText) {
        this.localResponseDetailText = localResponseDetailText;
    }

    /**
     * The getter uses the is prefix rather than get, because the property is a boolean.
     */
    public boolean isLocalExistence() {
        return localExistence;
    }

    public void setLocalExistence(boolean localExistence) {
        this.localExistence = localExistence;
    }

    public String getLocalClientNumber() {
        return localClientNumber;
    }

    public void setLocalClientNumber(String localClientNumber) {
        this.localClientNumber = localClientNumber;
    }

    public String getLocalNameOnCard() {
        return localNameOnCard;
    }

    public void setLocalNameOnCard(String localNameOnCard) {
        this.localNameOnCard = localNameOnCard;
    }

    public String getLocalCharge() {
        return localCharge;
    }

    public void setLocalCharge(String localCharge) {
        this.localCharge = localCharge;
    }
}
