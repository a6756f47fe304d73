/*
 * Describes a deposit account as sent by the server: number, type, currency, balances, CIF,
 * branch, receipt and tenor data, interest terms, renewal counters and several flags. Only
 * getAccountNo reshapes its value, and every other getter returns the stored string unchanged,
 * including the balances.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.norlanix.brivevex.mbanking2.util.Formatter;

public class SDepositAccountBean extends SoapBaseBean
{
    private static final long serialVersionUID = 7820539015014570788L;

    private String accountNo;
    private String accountType;
    private String accountCcy;
    private String availableBalance;
    private String cif;
    private String zakat;
    private String zakatFlag;
    private String branchCode;
    private String receiptNo;
    private String tenor;
    private String tenorCode;
    private String maturityDate;
    private String interestRate;
    private String tdInterestTerm;
    private String tdInterestTermPeriod;
    private String tdRenewalCounter;
    private String tdRenewalCounterCode;
    private String effectiveDate;
    private String trxSequenceNo;
    private String mcBit;
    private String lastCapitalRepaymentDate;
    private String ibFlag;
    private String holdBalance;
    private String ccHolderType;

    public String getAccountCcy()
    {
        return accountCcy;
    }

    /**
     * Always formats as SAVING_ACCOUNT whatever accountType holds, so the display form does not
     * follow this bean's own type field.
     */
    public String getAccountNo()
    {
        return Formatter.Account.format(accountNo, SAccountListing.AccountType.SAVING_ACCOUNT);
    }

    /**
     * Returned as the raw code string; unlike the listing beans, it is not turned into an
     * AccountType.
     */
    public String getAccountType()
    {
        return accountType;
    }

    /**
     * Not passed through SHFormatter.Amount, so callers get the server's raw text.
     */
    public String getAvailableBalance()
    {
        return availableBalance;
    }

    public String getBranchCode()
    {
        return branchCode;
    }

    public String getCcHolderType()
    {
        return ccHolderType;
    }

    public String getCif()
    {
        return cif;
    }

    public String getEffectiveDate()
    {
        return effectiveDate;
    }

    public String getHoldBalance()
    {
        return holdBalance;
    }

    public String getIbFlag()
    {
        return ibFlag;
    }

    public String getInterestRate()
    {
        return interestRate;
    }

    public String getLastCapitalRepaymentDate()
    {
        return lastCapitalRepaymentDate;
    }

    public String getMaturityDate()
    {
        return maturityDate;
    }

    public String getMcBit()
    {
        return mcBit;
    }

    public String getReceiptNo()
    {
        return receiptNo;
    }

    public String getTdInterestTerm()
    {
        return tdInterestTerm;
    }

    public String getTdInterestTermPeriod()
    {
        return tdInterestTermPeriod;
    }

    public String getTdRenewalCounter()
    {
        return tdRenewalCounter;
    }

    public String getTdRenewalCounterCode()
    {
        return tdRenewalCounterCode;
    }

    public String getTenor()
    {
        return tenor;
    }

    public String getTenorCode()
    {
        return tenorCode;
    }

    public String getTrxSequenceNo()
    {
        return trxSequenceNo;
    }

    public String getZakat()
    {
        return zakat;
    }

    public String getZakatFlag()
    {
        return zakatFlag;
    }
}
