/*
 * Holds three response strings: a code, a text and a detail text. Each has a getter and setter
 * with no checks, so unset values stay null. CardSystemResult keeps one of these as its
 * resultFromProCard, and both classes are Serializable, so this object is written out along with
 * that result.
 */
package com.brivevex.onemobileapp.app.GoCash.models;

import java.io.Serializable;

public class CardSystemProCard implements Serializable {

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
