/*
 * Wraps a GoCashAbortResult together with a result code and result text of its own, each read and
 * set through plain accessors.
 */
package com.brivevex.onemobileapp.app.GoCash.models;

import java.io.Serializable;

public class GoCashAbortResultReturnValue implements Serializable {
    private String localResultCode;
    private String localResultText;
    /**
     * This field is package-private, not private, so other classes in the models package can reach
     * it without the getter. The getter hands back the same object, so changes made through it
     * show up here.
     */
    GoCashAbortResult localReturnValue;

    public GoCashAbortResult getLocalReturnValue() {
        return localReturnValue;
    }

    public void setLocalReturnValue(GoCashAbortResult localReturnValue) {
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
