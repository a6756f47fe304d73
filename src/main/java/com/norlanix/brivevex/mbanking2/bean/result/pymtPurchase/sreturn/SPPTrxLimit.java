/*
 * Maps the SOAP "return" element to a pair of limit beans, one for payments and one for purchases,
 * each returned as stored and possibly null. SPPInquiryBiller carries the same pair alongside bill
 * information.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPLimitBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPPTrxLimit extends SoapShareBaseBean {

    private static final long serialVersionUID = -3140470960378186081L;

    private SPPLimitBean paymentLimitBean;

    private SPPLimitBean purchaseLimitBean;

    public SPPLimitBean getPaymentLimitBean() {
        return paymentLimitBean;
    }

    public SPPLimitBean getPurchaseLimitBean() {
        return purchaseLimitBean;
    }
}
