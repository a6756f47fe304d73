/*
 * Captures the final acknowledgement of a quick-pay transaction from a return element: the account
 * used, the status and error fields, and the receipt header and body as SMapPojo objects. Status
 * and error come as separate strings, so the caller decides success by reading them; the class
 * itself applies no rule.
 */
package com.norlanix.brivevex.mbanking2.bean.result.quickTransfer;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SQRQuickPayAcknowledgement extends SoapShareBaseBean {
    SObAccountBean account;
    String statusCd;
    String statusDesc;
    SMapPojo receiptHeader;
    SMapPojo receiptBody;
    String errorCode;
    String errorDesc;

    public SObAccountBean getAccount() {
        return account;
    }

    public String getStatusCd() {
        return statusCd;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public SMapPojo getReceiptBody() {
        return receiptBody;
    }

    public SMapPojo getReceiptHeader() {
        return receiptHeader;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
