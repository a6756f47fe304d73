/*
 * Describes one debit account as an item of the debit-account list in
 * SInternetTransactionHistoryList, with every value kept as the text the response carried and
 * returned unchanged.
 */
package com.norlanix.brivevex.mbanking2.bean.result.itr;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

/**
 * Has no root alias of its own because it is only read as a list item inside another result.
 */
public class SObListDebitAccountBean extends SoapBaseBean {

    private static final long serialVersionUID = -361528864140468130L;

    private String accountCcy;
    private String accountId;
    private String accountNo;
    private String accountType;
    /**
     * Kept as raw text with no amount formatting, unlike the transaction amount in the
     * search-result rows, so any display formatting falls to the caller.
     */
    private String availableBalance;
    private String branchCode;
    private String cif;
    /**
     * Returned exactly as sent, so any label shown to the user comes straight from the response.
     */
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
