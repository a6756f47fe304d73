/*
 * Holds one quick-pay account and its allowed amount range, read from a return element; minAmount
 * and maxAmount stay as text, so any range check happens in the caller.
 */
package com.norlanix.brivevex.mbanking2.bean.result.quickTransfer;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SQRQuickPayGetAccount extends SoapShareBaseBean {
    SObAccountBean account;
    String minAmount;
    String maxAmount;

    public SObAccountBean getAccount() {
        return account;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }
}
