/*
 * Read-only result of a cache-and-create-account call, unmarshalled from an XML element named
 * return. It carries the new account number, an SApplicationSummary and a set of string fields
 * such as cif, userId and the expiry values.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SApplicationSummary;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SCacheAndCreateAccountFN extends SoapShareBaseBean {
	private static final long serialVersionUID = 8301343248678892288L;
	private String accountNo;
	private SApplicationSummary applicationSummary;
	/**
	 * All nine values are kept as strings, including expiredDate and expiredDay, so callers parse
	 * any date or number themselves. A value missing from the XML leaves its field null.
	 */
	private String cif, userId, expiredDate, expiredDay, product, currencyCode, referralCode, aoShare, aoPhoneNumber;
	
	public String getAccountNo() {
		return accountNo;
	}
	public SApplicationSummary getApplicationSummary() {
		return applicationSummary;
	}
	public String getCif() {
		return cif;
	}
	public String getUserId() {
		return userId;
	}
	public String getExpiredDate() {
		return expiredDate;
	}
	public String getExpiredDay() {
		return expiredDay;
	}
	public String getProduct() {
		return product;
	}
	public String getCurrencyCode() {
		return currencyCode;
	}
	public String getReferralCode() {
		return referralCode;
	}
	public String getAoShare() {
		return aoShare;
	}
	public String getAoPhoneNumber() {
		return aoPhoneNumber;
	}
}
