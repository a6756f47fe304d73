/*
 * Records one sell entry: a deal id, the amount entered for it and a check flag, all fixed at
 * construction because the class has no setters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.secondaryBond;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SSellBean extends SoapBaseBean {

    private static final long serialVersionUID = -7882803576700649863L;

    private String dealId;

    private String inputAmount;

    private boolean isCheck;

    public String getDealId() {
        return dealId;
    }

    public String getInputAmount() {
        return inputAmount;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Stores the arguments as given, with no null check and no validation of the amount text.
     */
    public SSellBean(String dealId, String inputAmount, boolean isCheck) {
        this.dealId = dealId;
        this.inputAmount = inputAmount;
        this.isCheck = isCheck;
    }
}
