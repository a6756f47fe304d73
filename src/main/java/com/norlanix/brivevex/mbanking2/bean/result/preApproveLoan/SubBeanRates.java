/*
 * Groups fee, rate, installment and total values as strings plus one nested SubBeanTenor key and
 * value pair. Nothing is computed here, so every amount must be parsed by the caller before any
 * arithmetic, and each getter returns its field unchanged, null if never assigned.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SubBeanRates extends SoapBaseBean {
    private String disbursementFee;
    private String insuranceFee;
    private String interestRate;
    private String monthlyInstallment;
    private String provisionFee;
    /**
     * tenor is an object rather than a string, so reading it takes getTenor().getKey() or
     * getValue(), and getTenor() may return null.
     */
    private SubBeanTenor tenor;
    private String totalDisbursed;
    private String totalNewPlafond;

    public String getDisbursementFee() {
        return disbursementFee;
    }

    public String getInsuranceFee() {
        return insuranceFee;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getMonthlyInstallment() {
        return monthlyInstallment;
    }

    public String getProvisionFee() {
        return provisionFee;
    }

    public SubBeanTenor getTenor() {
        return tenor;
    }

    public String getTotalDisbursed() {
        return totalDisbursed;
    }

    public String getTotalNewPlafond() {
        return totalNewPlafond;
    }
}
