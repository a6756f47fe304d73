/*
 * Holds a response code, a short text and a detail text, all as strings with plain getters and
 * setters.
 */
package com.tormero.onevcn_android.model;

public class RenewalResponse {

    /**
     * All three fields start null and nothing here interprets the code, so success or failure must
     * be judged by comparing its text.
     */
    private String localResponseCode;
    private String localResponseText;
    private String localResponseDetailText;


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
