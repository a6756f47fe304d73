/*
 * Wraps a GoCashSubmitResult together with a result code and result text of its own, each read and
 * set through plain accessors.
 */
package com.brivevex.onemobileapp.app.GoCash.models;

import java.io.Serializable;

public class GoCashSubmitResultReturnValue implements Serializable {
    private String localResultCode;
    private String localResultText;
    /**
     * This field is package-private, so classes in the models package can reach it directly. The
     * getter returns the same GoCashSubmitResult, not a copy, so edits made through it change the
     * wrapped result.
     */
    GoCashSubmitResult localReturnValue;

    public GoCashSubmitResult getLocalReturnValue() {
        return localReturnValue;
    }

    public void setLocalReturnValue(GoCashSubmitResult localReturnValue) {
        this.localReturnValue = localReturnValue;
    }

    public String getLocalResultCode() {
        return localResultCode;
    }

    public void setLocalResultCode(String localResultCode) {
        this.localResultCode = localResultCode;
    }

    public String getLocalResultText() {
        return localResultText;
    }

    public void setLocalResultText(String localResultText) {
        this.localResultText = localResultText;
    }
}
