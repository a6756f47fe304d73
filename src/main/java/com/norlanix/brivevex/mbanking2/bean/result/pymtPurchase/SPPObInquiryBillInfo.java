/*
 * Bundles a bill inquiry result: amount, amount option and recurring interval maps, one
 * SPPObDynamicField, and an SPPTransaction. The getters return fields as stored and can be null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SPPObInquiryBillInfo extends SoapBaseBean {
    private static final long serialVersionUID = 477852579013355523L;

    private SMapPojo listAmount;
    private SMapPojo listAmountOption;
    private SMapPojo listIntervalRecurring;
    /**
     * A single SPPObDynamicField, not a list, despite the Bean suffix. Its getListDynamicField
     * falls back to an empty map.
     */
    private SPPObDynamicField obDynamicFieldBean;
    private SPPTransaction paymentPurchaseTransaction;

    public SMapPojo getListAmount() {
        return listAmount;
    }

    public SMapPojo getListAmountOption() {
        return listAmountOption;
    }

    public SMapPojo getListIntervalRecurring() {
        return listIntervalRecurring;
    }

    public SPPObDynamicField getObDynamicFieldBean() {
        return obDynamicFieldBean;
    }

    public SPPTransaction getPaymentPurchaseTransaction() {
        return paymentPurchaseTransaction;
    }

}
