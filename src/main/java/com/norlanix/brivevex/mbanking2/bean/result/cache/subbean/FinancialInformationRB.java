/*
 * Holds four income values as plain strings with unchecked getters and setters, and SRetrieveCache
 * holds one as financialInformation. Amounts are not parsed or validated, so any number format or
 * an empty value passes through unchanged. A caller comparing the monthly and yearly figures must
 * convert them first.
 */
package com.norlanix.brivevex.mbanking2.bean.result.cache.subbean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class FinancialInformationRB extends BaseBean {

    private static final long serialVersionUID = 8011059341441597485L;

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
