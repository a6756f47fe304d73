package com.tormero.onevcn_android.model;

/**
 * One of the user's accounts in the login response's listAccountPerCIF; the VDC screens offer the
 * allowed IDR ones as a card's source account.
 */
public class Account {
    private String accountNo;
    private String accountCcy;
    private String accountType;
    private String productCode;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountCcy() {
        return accountCcy;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getProductCode() {
        return productCode;
    }

    /** The account number: what the source account change sends for the chosen account. */
    @Override
    public String toString() {
        return accountNo;
    }
}
