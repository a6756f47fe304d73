package com.norlanix.brivevex.mbanking2.bean;

/**
 * One account picked in the transaction-history filter (currency and number).
 */
public class SObSelectAccountBeanList extends BaseBean {
    private static final long serialVersionUID = 4426516352921004738L;

    private String accountCcy;
    private String accountNo;

    public void setAccountCcy(String accountCcy) {
        this.accountCcy = accountCcy;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }
}
