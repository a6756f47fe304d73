/*
 * Read-only holder for one lending offer's values: admin and transfer fees, interest and provision
 * rates, and minimum and maximum amounts.
 */
package com.norlanix.brivevex.eone.bean.result.lending;

import com.norlanix.brivevex.eone.bean.result.SoapBaseBean;

public class FeeAndRateDetail extends SoapBaseBean{
	
	/**
	 * All six values are kept as strings with no parsing or range checks, so callers must convert
	 * and validate them.
	 */
	private String adminFee;
	private String interestRate;
	private String maxAmount;
	private String minAmount;
	private String provisionRate;
	private String transferFee;
	
	public String getAdminFee() {
		return adminFee;
	}
	public String getInterestRate() {
		return interestRate;
	}
	public String getMaxAmount() {
		return maxAmount;
	}
	public String getMinAmount() {
		return minAmount;
	}
	public String getProvisionRate() {
		return provisionRate;
	}
	public String getTransferFee() {
		return transferFee;
	}
}
