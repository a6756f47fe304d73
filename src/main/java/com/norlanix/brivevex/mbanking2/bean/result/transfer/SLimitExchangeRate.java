/*
 * Holds the limits, usage figures and exchange rates for one transfer service, with every figure
 * kept as an unparsed string. SServiceExchangeRate holds one of these per service. The class
 * exposes getters only, so nothing in it changes the values after they are filled.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SLimitExchangeRate extends SoapBaseBean
{
    /**
     * Amounts are text as received, so callers must parse them before any arithmetic and must
     * allow for null when a value was never filled.
     */
    private String availableTransAccount;

    private String availableTransCIF;

    /**
     * dailyAccTransAmount here and dailyAcctTransAmount further down are separate fields with
     * separate getters, so one may be filled while the other stays null.
     */
    private String dailyAccTransAmount;

    private String dailyCIFTransAmount;

    private String exchangeBuyRate;

    private String exchangeRateCcy;

    private String exchangeSellRate;

    /**
     * The buy-rate and sell-rate variants of the minimum and single-transaction amounts sit beside
     * the plain minAmount and singleTransAmount fields below, and each has its own getter.
     */
    private String minAmountBuyRate;

    private String minAmountSellRate;

    private String singleTransactionAmountBuyRate;

    private String singleTransactionAmountSellRate;

    private String usedTxnAmount;

    private String usedTxnCIFAmount;

    private static final long serialVersionUID = 4761359252859779412L;

    private String dailyAcctTransAmount;

    private String minAmount;

    private String singleTransAmount;

    public SLimitExchangeRate ()
    {
    }

    public String getAvailableTransAccount ()
    {
        return availableTransAccount;
    }

    public String getAvailableTransCIF ()
    {
        return availableTransCIF;
    }

    public String getDailyAccTransAmount ()
    {
        return dailyAccTransAmount;
    }

    public String getDailyCIFTransAmount ()
    {
        return dailyCIFTransAmount;
    }

    public String getExchangeBuyRate ()
    {
        return exchangeBuyRate;
    }

    public String getExchangeRateCcy ()
    {
        return exchangeRateCcy;
    }

    public String getExchangeSellRate ()
    {
        return exchangeSellRate;
    }

    public String getMinAmountBuyRate ()
    {
        return minAmountBuyRate;
    }

    public String getMinAmountSellRate ()
    {
        return minAmountSellRate;
    }

    public String getSingleTransactionAmountBuyRate ()
    {
        return singleTransactionAmountBuyRate;
    }

    public String getSingleTransactionAmountSellRate ()
    {
        return singleTransactionAmountSellRate;
    }

    public String getUsedTxnAmount ()
    {
        return usedTxnAmount;
    }

    public String getUsedTxnCIFAmount ()
    {
        return usedTxnCIFAmount;
    }

    public String getDailyAcctTransAmount ()
    {
        return dailyAcctTransAmount;
    }

    public String getMinAmount ()
    {
        return minAmount;
    }

    public String getSingleTransAmount ()
    {
        return singleTransAmount;
    }
}
