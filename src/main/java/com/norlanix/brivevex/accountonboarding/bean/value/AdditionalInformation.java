/*
 * Carries four string values and one flag through get/set pairs, storing each as given without
 * checks. None of the strings has a numeric or enumerated type, so callers decide their format.
 */
package com.norlanix.brivevex.accountonboarding.bean.value;

import com.norlanix.brivevex.accountonboarding.bean.ValueBaseBean;

public class AdditionalInformation extends ValueBaseBean {

    private static final long serialVersionUID = 384555404307315211L;
    /**
     * Kept as a String, so a count such as 2 arrives as the text "2" and is never parsed here.
     */
    private String noOfCcOwned;
    private String cardDelivery;
    private String statementDeliveryLocation;
    private String hardCopyDeliveryLocation;
    /**
     * Defaults to false until setCheck is called. Its accessors are isCheck and setCheck, so bean
     * tooling sees a property named check.
     */
    private boolean isCheck;

    public String getNoOfCcOwned() {
        return noOfCcOwned;
    }

    public void setNoOfCcOwned(String noOfCcOwned) {
        this.noOfCcOwned = noOfCcOwned;
    }

    public String getCardDelivery() {
        return cardDelivery;
    }

    public void setCardDelivery(String cardDelivery) {
        this.cardDelivery = cardDelivery;
    }

    public String getStatementDeliveryLocation() {
        return statementDeliveryLocation;
    }

    public void setStatementDeliveryLocation(String statementDeliveryLocation) {
        this.statementDeliveryLocation = statementDeliveryLocation;
    }

    public String getHardCopyDeliveryLocation() {
        return hardCopyDeliveryLocation;
    }

    public void setHardCopyDeliveryLocation(String hardCopyDeliveryLocation) {
        this.hardCopyDeliveryLocation = hardCopyDeliveryLocation;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
