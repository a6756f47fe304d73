/*
 * Result element "return" for account creation. It holds customer identifiers (cif, account
 * number, user id, full name), the product, an embedded SApplicationSummary, expiry values and a
 * currency code. It also holds lending eligibility, referral data and the aoShare and
 * aoPhoneNumber strings. All values are read only; nothing here computes or checks them.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SCacheAndCreateAccountFN extends SoapShareBaseBean {

	private static final long serialVersionUID = 8301343248678892288L;

	private String cif;
	private String accountNo;
	private String fullName;
	private String product;
	/**
	 * Nested summary object, null unless filled, so check it before reading its fields.
	 */
	private SApplicationSummary applicationSummary;
	private String userId;
	/**
	 * Expiry is kept twice, as a date string and as a day string, with no check that the two
	 * agree.
	 */
	private String expiredDate;
	private String expiredDay;
	private String currencyCode;
    /**
     * Both flags default to false. The isEligibleLending getter drops the field's is prefix, while
     * referralPromoFlag is read through a get prefix.
     */
    private boolean isEligibleLending, referralPromoFlag;
    private String referralCode;
	private String aoShare;
	private String aoPhoneNumber;

	public String getAccountNo() {
		return accountNo;
	}

	public String getCif() {
		return cif;
	}

	public String getFullName() {
		return fullName;
	}

	public String getProduct() {
		return product;
	}

	public boolean isEligibleLending() {
		return isEligibleLending;
	}

	public SApplicationSummary getApplicationSummary() {
		return applicationSummary;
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

	public String getCurrencyCode() {
		return currencyCode;
	}

	public boolean getReferralPromoFlag() {
		return referralPromoFlag;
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
