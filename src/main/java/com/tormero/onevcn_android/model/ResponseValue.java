/*
 * Status block embedded by CardDetailsResponseData, Data3DS and HistoryTransData, holding a
 * response class, code, text and detail text as strings.
 */
package com.tormero.onevcn_android.model;

public class ResponseValue {

    /**
     * The class and code are separate fields; nothing derives one from the other or checks them,
     * so callers must read both and handle null when the block was never filled.
     */
    String localResponseClass;
    String localResponseCode;
    String localResponseText;
    String localResponseDetailText;

    public String getLocalResponseClass() {
        return localResponseClass;
    }

    public void setLocalResponseClass(String localResponseClass) {
        this.localResponseClass = localResponseClass;
    }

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
}
