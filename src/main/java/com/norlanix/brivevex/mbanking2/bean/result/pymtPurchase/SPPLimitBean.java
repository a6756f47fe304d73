/*
 * Read-only set of payment limit figures per account and per CIF: available amounts, daily caps, a
 * minimum, a single-transaction cap and amounts already used. All are strings with no setters or
 * arithmetic here.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SPPLimitBean extends SoapBaseBean {

    private static final long serialVersionUID = 4430935671956694624L;

    /* available paymentLimit */
    private String availableTransAccount;
    private String availableTransCIF;
    private String dailyAcctTransAmount;
    private String dailyCIFTransAmount;
    private String minAmount;
    private String singleTransAmount;
    /**
     * Used and available amounts are stored as separate strings; this class never computes either
     * one from the daily caps.
     */
    private String usedTxnAmount;
    private String usedTxnCIFAmount;

    public String getAvailableTransAccount() {
        return availableTransAccount;
    }

    public String getAvailableTransCIF() {
        return availableTransCIF;
    }

    public String getDailyAcctTransAmount() {
        return dailyAcctTransAmount;
    }

    public String getDailyCIFTransAmount() {
        return dailyCIFTransAmount;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getSingleTransAmount() {
        return singleTransAmount;
    }

    public String getUsedTxnAmount() {
        return usedTxnAmount;
    }

    public String getUsedTxnCIFAmount() {
        return usedTxnCIFAmount;
    }
}
