/*
 * Holds a list of GoCashLocalGetOTPListHistoryReturnModel entries and a separate boolean tracker,
 * both set and read through plain accessors. The getter returns the stored list itself, so any
 * change a caller makes to that list shows up in this object.
 */
package com.brivevex.onemobileapp.app.GoCash.models;

import java.io.Serializable;
import java.util.ArrayList;

public class GoCashOTPListHistory implements Serializable {
    private ArrayList<GoCashLocalGetOTPListHistoryReturnModel> localGetOTPListHistoryReturnModel;
    /**
     * The tracker defaults to false, and setting the list does not change it; only its own setter
     * does.
     */
    private boolean localGetOTPListHistoryReturnModelTracker;

    public ArrayList<GoCashLocalGetOTPListHistoryReturnModel> getLocalGetOTPListHistoryReturnModel() {
        return localGetOTPListHistoryReturnModel;
    }

    public void setLocalGetOTPListHistoryReturnModel(ArrayList<GoCashLocalGetOTPListHistoryReturnModel> localGetOTPListHistoryReturnModel) {
        this.localGetOTPListHistoryReturnModel = localGetOTPListHistoryReturnModel;
    }

    public boolean isLocalGetOTPListHistoryReturnModelTracker() {
        return localGetOTPListHistoryReturnModelTracker;
    }

    public void setLocalGetOTPListHistoryReturnModelTracker(boolean localGetOTPListHistoryReturnModelTracker) {
        this.localGetOTPListHistoryReturnModelTracker = localGetOTPListHistoryReturnModelTracker;
    }
}
