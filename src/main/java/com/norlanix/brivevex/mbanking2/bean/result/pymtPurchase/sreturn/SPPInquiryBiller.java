/*
 * Maps the SOAP "return" element to a biller inquiry result: the bill information reply plus two
 * limit beans, one for payments and one for purchases. It carries the same two limit beans as
 * SPPTrxLimit and adds the bill information, and every getter returns its field unchanged.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPLimitBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObInquiryBillInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPPInquiryBiller extends SoapShareBaseBean {

    private static final long serialVersionUID = -8478729819345964222L;

    private SPPObInquiryBillInfo obInquiryBillInfoResponse;

    private SPPLimitBean paymentLimitBean;

    private SPPLimitBean purchaseLimitBean;

    public SPPObInquiryBillInfo getObInquiryBillInfoResponse() {
        return obInquiryBillInfoResponse;
    }

    public SPPLimitBean getPaymentLimitBean() {
        return paymentLimitBean;
    }

    public SPPLimitBean getPurchaseLimitBean() {
        return purchaseLimitBean;
    }

}
