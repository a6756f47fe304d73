/*
 * Holds the card activation inputs of the dashboard flow: raw number, activation type, CVV and
 * expiry date, all as strings with getters and setters. The base screen puts one instance into
 * intents and saved state as a Serializable, so every field travels with it between screens.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class CardActivationInput extends BaseBean {
    /**
     * The first two fields are public and also have accessors, so callers can reach them either
     * way.
     */
    public String currentRawNumber;

    public String activationType;
    private String CVVNumber;
    private String expireDate;

    public String getActivationType() {
        return activationType;
    }

    public void setActivationType(String activationType) {
        this.activationType = activationType;
    }

    public String getCurrentRawNumber() {
        return currentRawNumber;
    }

    public void setCurrentRawNumber(String currentRawNumber) {
        this.currentRawNumber = currentRawNumber;
    }


    public void setCVVNumber(String CVVNumber) {
        this.CVVNumber = CVVNumber;
    }

    public String getCVVNumber() {
        return CVVNumber;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

}
