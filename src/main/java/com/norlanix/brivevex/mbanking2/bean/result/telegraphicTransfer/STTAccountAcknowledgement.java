/*
 * Carries one account's details: identity, type, status, currency and three balance figures, all
 * held as text, plus a list of currency codes. Only getters are declared, and no constructor or
 * setter here fills the fields, so they stay null unless something outside this class sets them.
 */
package com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class STTAccountAcknowledgement extends SoapBaseBean{
    private static final long serialVersionUID = -1343293334207999065L;
    /**
     * The balance values (availableBalance, balance, holdBalance) are strings rather than numbers,
     * so callers must parse and format amounts themselves.
     */
    private String accountCcy, accountName, accountNo, accountStatus, accountType, availableBalance, balance, branchCode, cif, holdBalance, mcBit;

    /**
     * XStreamImplicit maps repeated child elements straight into this list, with no wrapping
     * element around them.
     */
    @XStreamImplicit
    private ArrayList<String> listCcyCode;

    public String getAccountCcy() {
        return accountCcy;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getBalance() {
        return balance;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getCif() {
        return cif;
    }

    public String getHoldBalance() {
        return holdBalance;
    }

    /**
     * Returns the list object itself rather than a copy, so a caller that modifies it also changes
     * this bean.
     */
    public ArrayList<String> getListCcyCode() {
        return listCcyCode;
    }

    public String getMcBit() {
        return mcBit;
    }
}
