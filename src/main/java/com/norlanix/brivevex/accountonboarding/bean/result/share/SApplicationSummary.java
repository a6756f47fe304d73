/*
 * Read-only summary of amountShare, minimumDeposit and minimumDate1stDeposit, all Strings, so any
 * numeric or date comparison needs the caller to parse them first.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapBaseBean;

public class SApplicationSummary extends SoapBaseBean {

    private static final long serialVersionUID = -4812815893967035184L;
    private String amountShare;
    private String minimumDate1stDeposit;
    private String minimumDeposit;

    public String getAmountShare() {
        return amountShare;
    }

    public String getMinimumDate1stDeposit() {
        return minimumDate1stDeposit;
    }

    public String getMinimumDeposit() {
        return minimumDeposit;
    }
}
