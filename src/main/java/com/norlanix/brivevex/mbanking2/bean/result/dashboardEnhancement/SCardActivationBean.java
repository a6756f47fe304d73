/*
 * One card entry in the card information response: card number, sequence and status come from
 * parsing, while the selected-card flag is set by application code.
 */
package com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SCardActivationBean extends SoapBaseBean {
    String cardNo;
    String sequence;
    String status;
    String statusDesc;
    /**
     * The only field with a setter; it defaults to false until set.
     */
    boolean currentSelectedCard;

    public String getCardNo() { return cardNo; }
    /**
     * A null value becomes an empty string, so a missing sequence element yields "" here;
     * getCardNo and getStatus return null as is.
     */
    public String getSequence() { return sequence == null ? "" : sequence; }
    public String getStatusDesc() { return statusDesc == null ? "" : statusDesc; }

    public void setCurrentSelectedCard(boolean currentSelectedCard) {
        this.currentSelectedCard = currentSelectedCard;
    }

    public boolean isCurrentSelectedCard() {
        return currentSelectedCard;
    }

    public String getStatus() {
        return status;
    }
}
