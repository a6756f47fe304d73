/*
 * Describes one multi-currency account entry: product data, type, currency, number, four kinds of
 * balance, outstanding units, account id and CIF. Getters turn the type code into an AccountType,
 * format the account number by that type and format each balance for display, while the other
 * fields come back raw.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.norlanix.brivevex.mbanking2.util.Formatter;

public class SAccountMultiCurrency extends SoapBaseBean
{
    private static final long serialVersionUID = 928361735508655667L;

    private String productCode;
    private String productName;
    private String accountType;
    private String accountCcy;
    private String accountNo;
    private String balance;
    private String availableBalance;
    private String holdBalance;
    private String overdraftBalance;
    private String outstandingUnit;
    private String accountId;
    private String cif;

    public String getProductCode()
    {
        return productCode;
    }

    public String getProductName()
    {
        return productName;
    }

    /**
     * Reuses SAccountListing's code table, so an unknown code gives NONE and a null code makes
     * fromString throw.
     */
    public SAccountListing.AccountType getAccountType()
    {
        return SAccountListing.AccountType.fromString(accountType);
    }

    public String getAccountCcy()
    {
        return accountCcy;
    }

    public String getAccountNo()
    {
        return Formatter.Account.format(accountNo, getAccountType());
    }

    /**
     * All four balance getters pass the raw string through SHFormatter.Amount, and no raw balance
     * getter is offered.
     */
    public String getBalance()
    {
        return SHFormatter.Amount.format(balance);
    }

    public String getAvailableBalance()
    {
        return SHFormatter.Amount.format(availableBalance);
    }

    public String getHoldBalance()
    {
        return SHFormatter.Amount.format(holdBalance);
    }

    public String getOverdraftBalance()
    {
        return SHFormatter.Amount.format(overdraftBalance);
    }

    public String getOutstandingUnit()
    {
        return outstandingUnit;
    }

    public String getAccountId()
    {
        return accountId;
    }

    public String getCif()
    {
        return cif;
    }
}
