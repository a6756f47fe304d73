/*
 * Holds one account's details as eleven private strings, each returned unchanged by its getter.
 * There are no setters or constructor arguments, so values can only be set from inside the class
 * or by reflection, and an unassigned field reads as null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SubBeanAccountList extends SoapBaseBean {

    private String accountCcy;
    private String accountId;
    private String accountNo;
    private String accountType;
    /**
     * Kept as text, so any arithmetic on the balance needs the caller to parse it first.
     */
    private String availableBalance;
    private String branchCode;
    private String cif;
    private String labelDebitAccount;
    private String mcBit;
    private String productCode;
    private String productName;

    public String getAccountCcy() {
        return accountCcy;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getCif() {
        return cif;
    }

    public String getLabelDebitAccount() {
        return labelDebitAccount;
    }

    public String getMcBit() {
        return mcBit;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }
}
