/*
 * Holds plafonRequested and tenor, a withInsurance choice, and fee, interest rate, monthly
 * installment and disbursement figures. Every figure is a String; only withInsurance is a boolean.
 * The accessors store and return values unchanged, so no amount is parsed, summed or checked
 * against another here.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class SubBeanKprAdditionalInformation extends BaseBean {
    /**
     * A fixed serialVersionUID keeps older serialized instances readable after compatible changes
     * to the fields.
     */
    private static final long serialVersionUID = 6878271127782955923L;
    /**
     * withInsurance starts false, so a freshly built bean reads as no insurance until
     * setWithInsurance(true) is called. insuranceFee is a separate field and is neither set nor
     * cleared by this flag.
     */
    boolean withInsurance = false;
    String plafonRequested;
    String tenor;
    private String disbursementFee;
    private String insuranceFee;
    private String interestRate;
    private String monthlyInstallment;
    private String provisionFee;
    /**
     * tenorValue is stored apart from tenor; setting one leaves the other unchanged, so both must
     * be set when they should agree.
     */
    private String tenorValue;
    private String totalDisbursed;
    private String totalNewPlafond;

    public String getPlafonRequested() {
        return plafonRequested;
    }

    public String getTenor() {
        return tenor;
    }



    public void setPlafonRequested(String plafonRequested) {
        this.plafonRequested = plafonRequested;
    }

    public void setTenor(String tenor) {
        this.tenor = tenor;
    }

    public boolean isWithInsurance() {
        return withInsurance;
    }

    public void setWithInsurance(boolean withInsurance) {
        this.withInsurance = withInsurance;
    }

    public String getDisbursementFee() {
        return disbursementFee;
    }

    public void setDisbursementFee(String disbursementFee) {
        this.disbursementFee = disbursementFee;
    }

    public String getInsuranceFee() {
        return insuranceFee;
    }

    public void setInsuranceFee(String insuranceFee) {
        this.insuranceFee = insuranceFee;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public String getMonthlyInstallment() {
        return monthlyInstallment;
    }

    public void setMonthlyInstallment(String monthlyInstallment) {
        this.monthlyInstallment = monthlyInstallment;
    }

    public String getProvisionFee() {
        return provisionFee;
    }

    public void setProvisionFee(String provisionFee) {
        this.provisionFee = provisionFee;
    }

    public String getTenorValue() {
        return tenorValue;
    }

    public void setTenorValue(String tenorValue) {
        this.tenorValue = tenorValue;
    }

    public String getTotalDisbursed() {
        return totalDisbursed;
    }

    public void setTotalDisbursed(String totalDisbursed) {
        this.totalDisbursed = totalDisbursed;
    }

    public String getTotalNewPlafond() {
        return totalNewPlafond;
    }

    public void setTotalNewPlafond(String totalNewPlafond) {
        this.totalNewPlafond = totalNewPlafond;
    }
}
