package com.norlanix.brivevex.accountonboarding.bean.value;

import com.norlanix.brivevex.accountonboarding.bean.ValueBaseBean;

/**
 * What the financial information page holds while it is filled in (values stored as "key|text").
 */
public class FinancialInformationBean extends ValueBaseBean {

    private String sourceOfFund;
    private String purpose;
    private String monthlyIncome;
    private String monthlySpending;
    private boolean check;

    public void setSourceOfFund(String sourceOfFund) {
        this.sourceOfFund = sourceOfFund;
    }

    public String getSourceOfFund() {
        return sourceOfFund;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setMonthlyIncome(String monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }

    public String getMonthlyIncome() {
        return monthlyIncome;
    }

    public void setMonthlySpending(String monthlySpending) {
        this.monthlySpending = monthlySpending;
    }

    public String getMonthlySpending() {
        return monthlySpending;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isCheck() {
        return check;
    }
}
