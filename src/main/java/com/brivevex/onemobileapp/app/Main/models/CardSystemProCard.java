/*
 * Serializable holder for a local response code, text and detail text, filled and read through its
 * setters and getters; CardSystemResult keeps one in resultFromProCard.
 */
package com.brivevex.onemobileapp.app.Main.models;

import java.io.Serializable;

public class CardSystemProCard implements Serializable {
    /**
     * All three fields are null until their setters are called, since the constructor sets
     * nothing.
     */
    private String localResponseCode;
    private String localResponseText;
    private String localResponseDetailText;

    // constructor
    public CardSystemProCard() {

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
