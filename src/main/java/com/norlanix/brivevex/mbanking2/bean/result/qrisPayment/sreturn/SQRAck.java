/*
 * Holds the acknowledgement reply of a QRIS payment, read from an XML element named return when
 * XStream processes the class aliases. There are no setters, so XStream fills the private fields
 * directly by reflection, and callers only read them back through the getters. An element missing
 * from the reply leaves its field null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.SQRAccount;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SQRAck extends SoapShareBaseBean {


    /**
     * XStream skips static fields, so this constant never maps to an element of the reply.
     */
    private static final long serialVersionUID = -5608979291488530042L;
    private String transactionId;
    private String responseOTP;
    private String statusCd;
    private String statusDesc;
    private SQRAccount account;
    private SMapPojo receiptHeader;
    private SMapPojo receiptBody;
    private String errorCode;
    private String errorDesc;

    public String getTransactionId() {
        return transactionId;
    }
    public String getResponseOTP() {
        return responseOTP;
    }
    public String getStatusCd() {
        return statusCd;
    }
    public String getStatusDesc() {
        return statusDesc;
    }
    public SQRAccount getAccount() {
        return account;
    }
    public SMapPojo getReceiptHeader() {
        return receiptHeader;
    }
    public SMapPojo getReceiptBody() {
        return receiptBody;
    }
    public String getErrorCode() {
        return errorCode;
    }
    public String getErrorDesc() {
        return errorDesc;
    }
}
