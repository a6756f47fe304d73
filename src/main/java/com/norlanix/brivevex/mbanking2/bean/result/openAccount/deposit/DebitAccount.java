/*
 * Holds one debit account as it arrives inside a deposit-opening reply and only reads it back.
 * Every field is a String with a getter and no setter, so values stay null until filled from
 * outside, for example when XStream unmarshals the enclosing TDForm.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class DebitAccount extends SoapBaseBean {

    private static final long serialVersionUID = 8140073413088150370L;
    private String accountCcy;
    private String accountKey;
    private String accountName;
    private String accountNo;
    private String accountUUID;
    /**
     * The balance is kept as text, so nothing here parses it or checks its range. Callers that
     * need a number must convert it themselves.
     */
    private String balance;
    private String accountType;
    private String branchCode;
    private String mcBit;

    public String getAccountCcy() {
        return accountCcy;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountUUID() {
        return accountUUID;
    }

    public String getBalance() {
        return balance;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getMcBit() {
        return mcBit;
    }
}
