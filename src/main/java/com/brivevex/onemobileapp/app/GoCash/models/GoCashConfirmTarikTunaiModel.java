/*
 * Pairs a result code and result text with a GoCashOTPListHistory value. That value holds a list
 * of the same record type that GoCashHistoryAdapter displays. All three fields use plain
 * accessors.
 */
package com.brivevex.onemobileapp.app.GoCash.models;

import java.io.Serializable;

public class GoCashConfirmTarikTunaiModel implements Serializable {
    private String localResultCode;
    private String localResultText;
    /**
     * Unlike the fields in the two ReturnValue wrappers, this field is private and is named
     * localResultValue, so it can only be reached through its accessors.
     */
    private GoCashOTPListHistory localResultValue;

    public GoCashOTPListHistory getLocalResultValue() {
        return localResultValue;
    }

    public void setLocalResultValue(GoCashOTPListHistory localResultValue) {
        this.localResultValue = localResultValue;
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
