/*
 * Carries three transaction-limit strings for a limits dialog. They are set once in the
 * constructor and have no setters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class TransferAccountLimitsDialogValueBean extends BaseBean {

    private static final long serialVersionUID = -2702596740264434590L;
    private String dailyTransactionLimit;
    private String minTransactionLimit;
    private String maxTransactionLimit;

    /**
     * All three parameters are Strings in the order daily, minimum, maximum, so swapped arguments
     * compile silently; the values are stored as given, with no validation or formatting.
     */
    public TransferAccountLimitsDialogValueBean(String dailyTransactionLimit, String minTransactionLimit, String maxTransactionLimit) {
        this.dailyTransactionLimit = dailyTransactionLimit;
        this.minTransactionLimit = minTransactionLimit;
        this.maxTransactionLimit = maxTransactionLimit;
    }

    public String getDailyTransactionLimit() {
        return dailyTransactionLimit;
    }

    public String getMinTransactionLimit() {
        return minTransactionLimit;
    }

    public String getMaxTransactionLimit() {
        return maxTransactionLimit;
    }
}
