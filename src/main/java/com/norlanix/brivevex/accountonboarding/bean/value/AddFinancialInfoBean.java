/*
 * Holds four income-related values as plain strings through get/set pairs, with no parsing,
 * validation or link between them. Each setter stores exactly what it is given, including null or
 * empty text, and each getter returns it unchanged.
 */
package com.norlanix.brivevex.accountonboarding.bean.value;

import com.norlanix.brivevex.accountonboarding.bean.ValueBaseBean;

public class AddFinancialInfoBean extends ValueBaseBean {

    /**
     * Changing this value makes instances already written by Java serialization under the current
     * value fail to deserialize.
     */
    private static final long serialVersionUID = -7946795769180931573L;
    private String monthlyNetIncome;
    private String yearlyNetIncome;
    private String yearlyAdditionalIncome;
    private String sourceOfIncome;

    public String getMonthlyNetIncome() {
        return monthlyNetIncome;
    }

    public void setMonthlyNetIncome(String monthlyNetIncome) {
        this.monthlyNetIncome = monthlyNetIncome;
    }

    public String getYearlyNetIncome() {
        return yearlyNetIncome;
    }

    public void setYearlyNetIncome(String yearlyNetIncome) {
        this.yearlyNetIncome = yearlyNetIncome;
    }

    public String getYearlyAdditionalIncome() {
        return yearlyAdditionalIncome;
    }

    public void setYearlyAdditionalIncome(String yearlyAdditionalIncome) {
        this.yearlyAdditionalIncome = yearlyAdditionalIncome;
    }

    public String getSourceOfIncome() {
        return sourceOfIncome;
    }

    public void setSourceOfIncome(String sourceOfIncome) {
        this.sourceOfIncome = sourceOfIncome;
    }
}
