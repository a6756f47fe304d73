/*
 * Holds one exchange-rate entry as plain strings: bank, cb and tt buy and sell rates, a currency
 * code and unit, a priority index and a creation time. Nothing in the class assigns its fields, so
 * each getter returns null until other code fills them, and no rate is parsed or checked here.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SExchangeRateList extends SoapBaseBean {

    /**
     * Java serialization compares this value when it reads back a stored instance, so changing it
     * makes earlier serialized copies unreadable.
     */
    private static final long serialVersionUID = -181614898862695255L;
    private String bankBuyRate;
    private String bankSellRate;
    private String cbBuyRate;
    private String cbRate;
    private String cbSellRate;
    private String currencyCode;
    private String currencyUnit;
    private String priorityIndex;
    private String timeCreated;
    private String ttBuyRate;
    private String ttSellRate;

    public String getBankBuyRate() {
        return bankBuyRate;
    }

    public String getBankSellRate() {
        return bankSellRate;
    }

    public String getCbBuyRate() {
        return cbBuyRate;
    }

    public String getCbRate() {
        return cbRate;
    }

    public String getCbSellRate() {
        return cbSellRate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public String getPriorityIndex() {
        return priorityIndex;
    }

    public String getTimeCreated() {
        return timeCreated;
    }

    public String getTtBuyRate() {
        return ttBuyRate;
    }

    public String getTtSellRate() {
        return ttSellRate;
    }
}
