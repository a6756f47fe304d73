/*
 * Nested summary holding a minimum deposit, a minimum date for the first deposit and a share
 * amount; SCacheAndCreateAccountFN embeds one.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import com.norlanix.brivevex.eone.bean.result.SoapBaseBean;

public class SApplicationSummary extends SoapBaseBean {

	private static final long serialVersionUID = -4812815893967035184L;

	/**
	 * Dates and amounts are raw strings, so their format and units are set by whatever fills them.
	 */
	private String minimumDeposit;
	private String minimumDate1stDeposit;
    private String amountShare;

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
