/*
 * Holds one currency code with its buy and sell rates as unparsed strings, exposed through getters
 * only, so callers do any rate arithmetic themselves.
 */
package com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class STTExchangeRateList extends SoapBaseBean {
    private static final long serialVersionUID = 8052058289384614504L;
    private String currencyCode, ttBuyRate, ttSellRate;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTtBuyRate() {
        return ttBuyRate;
    }

    public String getTtSellRate() {
        return ttSellRate;
    }

}
