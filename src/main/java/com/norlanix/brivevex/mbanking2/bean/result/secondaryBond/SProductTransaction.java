/*
 * Holds one deal's values as read-only text: dalPrice, dealId and dealNo, nominalJual, valueLeft,
 * profitLoss and profitLossPercent, secCcy and settlementDate. There are no setters, so the fields
 * are filled from outside this class, and every number stays unparsed text.
 */
package com.norlanix.brivevex.mbanking2.bean.result.secondaryBond;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SProductTransaction extends SoapBaseBean {

    /**
     * Java serialization checks this value, so changing it prevents earlier serialized instances
     * from being read.
     */
    private static final long serialVersionUID = -842480770298199458L;

    private String dalPrice;

    private String dealId;

    private String dealNo;

    private String nominalJual;

    private String profitLoss;

    private String profitLossPercent;

    private String secCcy;

    private String settlementDate;

    private String valueLeft;

    public String getDalPrice() {
        return dalPrice;
    }

    public String getDealId() {
        return dealId;
    }

    public String getDealNo() {
        return dealNo;
    }

    public String getValueLeft() {
        return valueLeft;
    }

    public String getNominalJual() {
        return nominalJual;
    }

    public String getProfitLoss() {
        return profitLoss;
    }

    public String getSecCcy() {
        return secCcy;
    }

    public String getProfitLossPercent() {
        return profitLossPercent;
    }

    public String getSettlementDate() {
        return settlementDate;
    }
}
