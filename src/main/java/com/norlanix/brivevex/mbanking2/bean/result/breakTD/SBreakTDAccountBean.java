/*
 * Holds one account's number, currency, balance, product name and code, and type, all as strings.
 * There are only getters, so each field stays null unless something writes the field directly.
 */
package com.norlanix.brivevex.mbanking2.bean.result.breakTD;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SBreakTDAccountBean extends SoapBaseBean {
	private static final long serialVersionUID = 9061142078241304003L;
	private String accountNumber;
	private String currencyCode;
	/**
	 * This is text rather than a number, so it must be parsed before any arithmetic.
	 */
	private String availableBalance;
	private String productName;
	private String productCode;
	private String accountType;

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getAvailableBalance() {
		return availableBalance;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getAccountType() {
		return accountType;
	}
}
