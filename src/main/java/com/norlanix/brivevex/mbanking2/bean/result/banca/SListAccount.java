/*
 * Holds one account entry of a parsed XML reply, with every value, balance included, kept as the
 * raw string it arrived as.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SListAccount extends SoapBaseBean {

    /**
     * These package-private fields are filled by reflection during parsing, so each name must
     * match its element name in the reply.
     */
    String accountBranch;
    String accountId;
    String accountNumber;
    String accountType;
    /**
     * A string, not a number, so formatting or comparing it needs parsing by the caller.
     */
    String availableBalance;
    String currencyCode;
    String mcBit;
    String productName;

    public String getAccountBranch(){

        return accountBranch;
    }

    public String getAccountId(){

        return accountId;
    }

    public String getAccountNumber(){

        return accountNumber;
    }

    public String getAccountType(){

        return accountType;
    }

    public String getAvailableBalance(){

        return availableBalance;
    }

    public String getCurrencyCode(){

        return currencyCode;
    }

    public String getMcBit(){

        return mcBit;
    }

    public String getProductName(){

        return productName;
    }

}
