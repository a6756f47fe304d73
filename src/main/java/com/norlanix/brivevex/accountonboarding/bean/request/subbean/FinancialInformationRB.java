/*
 * Carries the income figures of an onboarding request as four strings, each set and read through
 * its own getter and setter, with nothing computed or validated between them.
 */
package com.norlanix.brivevex.accountonboarding.bean.request.subbean;

import com.norlanix.brivevex.accountonboarding.bean.BaseBean;

public class FinancialInformationRB extends BaseBean {

	private static final long serialVersionUID = 8011059341441597485L;
	/**
	 * Amounts are held as text, so "5000000" and "5,000,000" are both stored as given, and any
	 * numeric reading is left to the code that consumes the bean.
	 */
	private String monthlyNetIncome;
	private String sourceOfIncome;
	private String yearlyAdditionalIncome;
	private String yearlyNetIncome;
	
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
	public String getYearlyAdditionalIncome() {
		return yearlyAdditionalIncome;
	}
	public void setYearlyAdditionalIncome(String yearlyAdditionalIncome) {
		this.yearlyAdditionalIncome = yearlyAdditionalIncome;
	}
	public String getYearlyNetIncome() {
		return yearlyNetIncome;
	}
	public void setYearlyNetIncome(String yearlyNetIncome) {
		this.yearlyNetIncome = yearlyNetIncome;
	}
}
