/*
 * Holds an account-composition result: composition and pie-chart maps, an exchange-rate date and
 * time, and a total balance, exposed through getters only.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SWhatIAccountComposition extends SoapBaseBean {

	private static final long serialVersionUID = -4167216664322038085L;

	private SMapPojo accountComposition;
	private String exchangeRateDate;
	private String exchangeRateTime;
	private SMapPojo pieChart;
	private String totalBalance;

	public SMapPojo getAccountComposition() {
		return accountComposition;
	}

	public String getExchangeRateDate() {
		return exchangeRateDate;
	}

	public String getExchangeRateTime() {
		return exchangeRateTime;
	}

	/**
	 * Never returns null. When no pie chart was set it returns a new SMapPojo that is not stored,
	 * so changes made to it are lost.
	 */
	public SMapPojo getPieChart() {
		if(pieChart == null)
			return new SMapPojo();

		return pieChart;
	}

	public String getTotalBalance() {
		return totalBalance;
	}
}
