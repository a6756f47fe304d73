/*
 * Maps the "return" element of a QR payment inquiry: a dynamic flag, a status code and
 * description, the account, the transaction and its id, with getters only.
 */
package com.norlanix.brivevex.mbanking2.bean.result.qrPayment;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SqrPayInquiry extends SoapShareBaseBean{

    private static final long serialVersionUID = 5388660183865805606L;

    //attr
    private boolean isDynamic;
    private String statusCd;
    private String statusDesc;
    private SAccount account;
    private STransaction transaction;
    private String transactionId;

    public boolean getIsDynamic() {
        return isDynamic;
    }

    public String getStatusCd() {
        return statusCd;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public SAccount getAccount() {
        return account;
    }

    public STransaction getTransaction() {
        return transaction;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
