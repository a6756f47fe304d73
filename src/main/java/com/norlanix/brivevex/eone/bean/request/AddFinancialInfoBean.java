/*
 * Serializable holder for financial details: net income, income source, average amount, card
 * delivery location, purpose, email and a credit flag. Each value is kept exactly as given, with
 * no checks or parsing.
 */
package com.norlanix.brivevex.eone.bean.request;

import com.norlanix.brivevex.eone.bean.BaseBean;

public class AddFinancialInfoBean extends BaseBean {

	private static final long serialVersionUID = -7946795769180931573L;
	
	/**
	 * Income and amount are plain strings, so any numeric formatting or validation must happen
	 * outside this bean.
	 */
	private String monthlyNetIncome;
	private String sourceOfIncome;
	private String averageAmount;
	private String cardDeliveryLocation;
	private String purpose;
	private String email;
	private boolean isCreditFlag;
	
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPurpose() {
		return purpose;
	}
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}
	public String getMonthlyNetIncome() {
		return monthlyNetIncome;
	}
	public void setMonthlyNetIncome(String monthlyNetIncome) {
		this.monthlyNetIncome = monthlyNetIncome;
	}
	public String getSourceOfIncome() {
		return sourceOfIncome;
	}
	public void setSourceOfIncome(String sourceOfIncome) {
		this.sourceOfIncome = sourceOfIncome;
	}
	public String getAverageAmount() {
		return averageAmount;
	}
	public void setAverageAmount(String averageAmount) {
		this.averageAmount = averageAmount;
	}
	
	public String getCardDeliveryLocation() {
		return cardDeliveryLocation;
	}
	public void setCardDeliveryLocation(String cardDeliveryLocation) {
		this.cardDeliveryLocation = cardDeliveryLocation;
	}
	/**
	 * The field isCreditFlag is exposed as isCreditFlag() and setCreditFlag(), the usual JavaBean
	 * boolean pattern, and is false until set.
	 */
	public boolean isCreditFlag() {
		return isCreditFlag;
	}
	public void setCreditFlag(boolean isCreditFlag) {
		this.isCreditFlag = isCreditFlag;
	}

	
}
