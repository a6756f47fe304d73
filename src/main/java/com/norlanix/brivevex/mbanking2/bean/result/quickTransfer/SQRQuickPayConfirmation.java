/*
 * Holds the quick-pay confirmation reply, mapped by XStream from a return element, with the
 * account, amounts, tip flags, merchant and status of the pending payment. Callers read it through
 * getters only, and the amounts stay unparsed text.
 */
package com.norlanix.brivevex.mbanking2.bean.result.quickTransfer;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SQRQuickPayConfirmation extends SoapShareBaseBean{
    SObAccountBean account;
    String amount;
    String currency;
    /**
     * isFixedAmount is a string here while the tip flags are booleans, so its getter returns the
     * reply text, and an absent element gives null rather than false.
     */
    String isFixedAmount;
    boolean isTipEnabled;
    boolean isTipFixed;
    String merchantAddress;
    String merchantName;
    String statusCd;
    String statusDesc;
    String tipAmount;
    String transactionId;
    /**
     * The receipt parts are plain strings in this reply, unlike the SMapPojo receipts of
     * SQRQuickPayAcknowledgement.
     */
    String receiptBody;
    String receiptHeader;

    public SObAccountBean getAccount() {
        return account;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getIsFixedAmount() {
        return isFixedAmount;
    }

    public boolean isTipEnabled() {
        return isTipEnabled;
    }

    public boolean isTipFixed() {
        return isTipFixed;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getStatusCd() {
        return statusCd;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTipAmount() {
        return tipAmount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getReceiptBody() {
        return receiptBody;
    }

    public String getReceiptHeader() {
        return receiptHeader;
    }
}
