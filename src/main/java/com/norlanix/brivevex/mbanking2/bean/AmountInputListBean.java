package com.norlanix.brivevex.mbanking2.bean;

/**
 * One amountInputList entry of paymentAcknowledgement: a confirmed transaction and its amount.
 */
public class AmountInputListBean extends BaseBean {
    private static final long serialVersionUID = 3577605950005320312L;

    private String transactionId;
    private String amount;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
