/*
 * Models the "return" element of the QR payment confirmation via XStreamAlias, holding the
 * account, transaction and transaction id with getters only; unlike the acknowledgement it
 * declares no status fields.
 */
package com.norlanix.brivevex.mbanking2.bean.result.qrPayment;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SqrPayConfirmation extends SoapShareBaseBean {
    private static final long serialVersionUID = 2506231467675122852L;

    //attr
    private SAccount account;
    private STransaction transaction;
    private String transactionId;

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
