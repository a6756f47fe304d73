/*
 * Carries four income-related text values, each read and written through a plain getter and setter
 * pair; SRetrieveCache forwards one instance through setFinancialInformationRB.
 */
package com.norlanix.brivevex.eone.bean.result.cache.subbean;

import com.norlanix.brivevex.eone.bean.BaseBean;

public class FinancialInformationRB extends BaseBean {
    private static final long serialVersionUID = 8011059341441597485L;

    /**
     * Explicit no-argument constructor; the class declares no other constructor, so it behaves
     * like the default one.
     */
    public FinancialInformationRB() {
    }
    
    /**
     * Amounts are Strings and are never parsed here, so formatting and validation are left to
     * callers.
     */
    private String yearlyAdditionalIncome;
    private String yearlyNetIncome;
    private String sourceOfIncome;
    private String monthlyNetIncome;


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
