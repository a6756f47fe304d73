/*
 * Serializable wrapper that pairs a result code and a result text, each with its own boolean
 * tracker flag, with an optional LocalReturnValue payload; all five fields are set and read
 * through plain accessors that contain no logic.
 */
package com.brivevex.onemobileapp.app.GoCash.models;

import java.io.Serializable;

public class Result implements Serializable{
    private String localResultCode;
    /**
     * Tracker flags start false, and neither setLocalResultCode nor setLocalResultText touches
     * them, so a caller that sets a value must also set the matching tracker if other code reads
     * it.
     */
    private boolean localResultCodeTracker;
    private String localResultText;
    private boolean localResultTextTracker;
    private LocalReturnValue localReturnValue;

    public LocalReturnValue getLocalReturnValue() {
        return localReturnValue;
    }

    public void setLocalReturnValue(LocalReturnValue localReturnValue) {
        this.localReturnValue = localReturnValue;
    }

    public String getLocalResultCode() {
        return localResultCode;
    }

    public void setLocalResultCode(String localResultCode) {
        this.localResultCode = localResultCode;
    }

    public boolean isLocalResultCodeTracker() {
        return localResultCodeTracker;
    }

    public void setLocalResultCodeTracker(boolean localResultCodeTracker) {
        this.localResultCodeTracker = localResultCodeTracker;
    }

    public String getLocalResultText() {
        return localResultText;
    }

    public void setLocalResultText(String localResultText) {
        this.localResultText = localResultText;
    }

    public boolean isLocalResultTextTracker() {
        return localResultTextTracker;
    }

    public void setLocalResultTextTracker(boolean localResultTextTracker) {
        this.localResultTextTracker = localResultTextTracker;
    }
}
