/*
 * Describes one instalment entry tied to a card transaction: card number, transaction auth number,
 * program name, tenor, interest rate text, interest amount, admin fee and remaining instalment
 * balance.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

import java.math.BigDecimal;

public class SObIpp extends SoapBaseBean
{
    private static final long serialVersionUID = 4472225744947752232L;

    private String cardNumber;
    private String transactionAuthNo;

    private String programName;
    /**
     * A primitive int, so a missing value reads as 0.
     */
    private int tenor;
    /**
     * Kept as a string, while the money fields below are BigDecimal so sums stay exact.
     */
    private String interest;
    private BigDecimal interestAmount;
    private BigDecimal adminFee;
    private BigDecimal installmentBalance;

    public String getCardNumber()
    {
        return cardNumber;
    }

    public String getTransactionAuthNo()
    {
        return transactionAuthNo;
    }

    public String getProgramName()
    {
        return programName;
    }

    public int getTenor()
    {
        return tenor;
    }

    public String getInterest()
    {
        return interest;
    }

    public BigDecimal getInterestAmount()
    {
        return interestAmount;
    }

    public BigDecimal getAdminFee()
    {
        return adminFee;
    }

    public BigDecimal getInstallmentBalance()
    {
        return installmentBalance;
    }
}
