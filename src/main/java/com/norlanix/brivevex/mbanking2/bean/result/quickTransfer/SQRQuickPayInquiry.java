/*
 * Carries the quick-pay inquiry reply: the account, amount and tip rules, merchant, status and
 * beneficiary details. XStream reads these from a return element into fields it sets by
 * reflection. Callers read the reply before confirming; the class only stores values and performs
 * no checks.
 */
package com.norlanix.brivevex.mbanking2.bean.result.quickTransfer;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SQRQuickPayInquiry extends SoapShareBaseBean {
    SObAccountBean account;
    String amount;
    String currency;
    /**
     * These flags are booleans here, so a missing element reads as false; SQRQuickPayConfirmation
     * keeps isFixedAmount as text instead.
     */
    boolean isFixedAmount;
    boolean isTipEnabled;
    boolean isTipFixed;
    String merchantAddress;
    String merchantName;
    String statusCd;
    String statusDesc;
    String tipAmount;
    String transactionId;
    /**
     * Beneficiary PAN, ID and bank name are plain strings taken from the reply as sent.
     */
    String benefPan;
    String benefID;
    String bankName;

    public SObAccountBean getAccount() {
        return account;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean isFixedAmount() {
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

    public String getBankName() {
        return bankName;
    }

    public String getBenefPan() {
        return benefPan;
    }

    public String getBenefID() {
        return benefID;
    }
}
