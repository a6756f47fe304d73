package com.norlanix.brivevex.accountonboarding.bean.request.subbean;

import com.norlanix.brivevex.accountonboarding.bean.BaseBean;

/**
 * The applicant's account at another bank (loan applications).
 */
public class BankInformationRB extends BaseBean {

    private String accountName;
    private String accountNumber;
    private String bankBranch;
    private String bankCode;
    private String bankName;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
