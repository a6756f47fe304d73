/*
 * Holds the inquiry reply of a QRIS payment before confirmation: the amount, tip rules, merchant,
 * status and account. XStream fills these from a return element through field reflection. Callers
 * read the flags and strings to decide what to show; nothing in the class parses or validates
 * them.
 */
package com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.SQRAccount;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SQRInquiry extends SoapShareBaseBean {


    private static final long serialVersionUID = 1722392399146347652L;
    private String currency;
    private String amount;
    private String tipAmount;
    private String merchantName;
    private String merchantAddress;
    private String tipPercentage;
    /**
     * XStream matches elements to these flags by field name, so the reply must use isTipEnabled,
     * isTipFixed and isFixedAmount. A missing flag stays false, and renaming a field changes which
     * element it reads.
     */
    private boolean isTipEnabled;
    private boolean isTipFixed;
    private boolean isFixedAmount;
    private String statusCd;
    private String statusDesc;
    private SQRAccount account;
    private String transactionId;



    public String getStatusCd() {
        return statusCd;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public SQRAccount getAccount() {
        return account;
    }
    public String getTransactionId() {
        return transactionId;
    }
    public boolean isTipFixed() {
        return isTipFixed;
    }
    public boolean isFixedAmount() {
        return isFixedAmount;
    }
    public String getCurrency() {
        return currency;
    }
    public String getAmount() {
        return amount;
    }
    public String getTipAmount() {
        return tipAmount;
    }
    public String getMerchantName() {
        return merchantName;
    }
    public String getMerchantAddress() {
        return merchantAddress;
    }
    public String getTipPercentage() {
        return tipPercentage;
    }
    public boolean isTipEnabled() {
        return isTipEnabled;
    }
}
