package com.norlanix.brivevex.accountonboarding.bean.value;

import com.norlanix.brivevex.accountonboarding.bean.ValueBaseBean;

/**
 * What the loan request page holds: plafond, tenor, purpose, down payment and the installment calculated.
 */
public class RequestInformationBean extends ValueBaseBean {

    private String plafond;
    private String tenor;
    private String purpose;
    private String installment;
    private String downPayment;

    public void setPlafond(String plafond) {
        this.plafond = plafond;
    }

    public String getPlafond() {
        return plafond;
    }

    public void setTenor(String tenor) {
        this.tenor = tenor;
    }

    public String getTenor() {
        return tenor;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setInstallment(String installment) {
        this.installment = installment;
    }

    public String getInstallment() {
        return installment;
    }

    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
    }

    public String getDownPayment() {
        return downPayment;
    }
}
