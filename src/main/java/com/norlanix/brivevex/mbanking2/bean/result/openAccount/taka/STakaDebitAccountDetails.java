/*
 * Gives a read-only view of a debit account: branch, ids, type, balance, currency and product name
 * as Strings. No setters are declared, and the stored mcBit text is exposed only as a boolean.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class STakaDebitAccountDetails extends SoapBaseBean{

	private static final long serialVersionUID = 3390258955337649685L;
	private String accountBranch;
	private String accountId;
	private String accountNumber;
	private String accountType;
	private String availableBalance;
	private String currencyCode;
	private String mcBit;
	private String productName;
	
	public String getAccountBranch() {
		return accountBranch;
	}
	public String getAccountId() {
		return accountId;
	}
	public String getAccountNumber() {
		return accountNumber;
	}
	public String getAccountType() {
		return accountType;
	}
	public String getAvailableBalance() {
		return availableBalance;
	}
	public String getCurrencyCode() {
		return currencyCode;
	}
	public boolean isMcBit() {
		// Null or "" gives false, "N" or "n" gives false, and any other text, such as "Y" or "0",
		// gives true.
		return !TextUtils.isEmpty(mcBit) && !mcBit.equalsIgnoreCase("N");
	}

	public String getProductName() {
		return productName;
	}
}
