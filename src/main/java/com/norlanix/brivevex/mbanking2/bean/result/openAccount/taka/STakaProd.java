/*
 * Describes one product's terms: currency, type, codes, amounts and limits, interest and tax,
 * tenor in two forms, and two text flags read as booleans. Amounts, rates and tenors stay Strings
 * exactly as received, with no parsing or range check. Callers must convert them and handle null
 * themselves.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class STakaProd extends SoapBaseBean {

	private static final long serialVersionUID = -6978762054625601875L;
	private String accountCcy;
	private String accountType;
	private String ccyCode;
	private String initialAmount;
	private String installmentAmount;
	private String interestRate;
	private String isBungaPasti;
	private String isInsurance;
	/**
	 * targetAmount is returned here as stored, so it may be null, unlike
	 * STakaCachedDetails.getTargetAmount(), which turns null into "".
	 */
	private String maxTargetAmount, minTargetAmount, targetAmount;
	private String maximumAmount;
	private String minimumAmount;
	private String prodCode;
	private String productCode;
	private String taxAmount;
	private String taxPercent;
	private String tenor;
	private String tenorInMonths;
	private String type;
	
	public String getAccountCcy() {
		return accountCcy;
	}
	public String getAccountType() {
		return accountType;
	}
	public String getCcyCode() {
		return ccyCode;
	}
	public String getInitialAmount() {
		return initialAmount;
	}
	public String getInstallmentAmount() {
		return installmentAmount;
	}
	public String getInterestRate() {
		return interestRate;
	}
	public boolean isBungaPasti() {
		// False for null, "" or "N" in any case, and true for any other text; isInsurance() below
		// applies the same test.
		return !TextUtils.isEmpty(isBungaPasti) && !isBungaPasti.equalsIgnoreCase("N");
	}
	public boolean isInsurance() {
		return !TextUtils.isEmpty(isInsurance) && !isInsurance.equalsIgnoreCase("N");
	}
	public String getMaximumAmount() {
		return maximumAmount;
	}
	public String getMinimumAmount() {
		return minimumAmount;
	}
	public String getProdCode() {
		return prodCode;
	}
	public String getProductCode() {
		return productCode;
	}
	public String getTargetAmount() {
		return targetAmount;
	}
	public String getMaxTargetAmount() {
		return maxTargetAmount;
	}
	public String getMinTargetAmount() {
		return minTargetAmount;
	}
	public String getTaxAmount() {
		return taxAmount;
	}
	public String getTaxPercent() {
		return taxPercent;
	}
	public String getTenor() {
		return tenor;
	}
	public String getTenorInMonths() {
		return tenorInMonths;
	}
	public String getType() {
		return type;
	}
}
