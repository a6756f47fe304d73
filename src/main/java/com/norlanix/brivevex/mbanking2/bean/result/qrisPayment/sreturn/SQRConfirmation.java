/*
 * Carries the confirmation step of a QRIS payment, mapped by XStream from a return element.
 * XStream writes each field by reflection and uses the field name as the element name. The amount
 * fields stay as the text received, so no rounding or number parsing happens here, and the getters
 * hand back the stored references.
 */
package com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.SQRAccount;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SQRConfirmation extends SoapShareBaseBean {


    private static final long serialVersionUID = -4715144989939137099L;
    private String transactionId;
    private String currency;
    /**
     * Amount, tip and total are kept as separate strings; nothing here adds amount and tipAmount
     * or checks the sum against totalAmount.
     */
    private String amount;
    private String tipAmount;
    private SQRAccount account;
    private String totalAmount;
    private String merchantName;
    private String merchantAddress;
    private SMapPojo receiptHeader;
    private SMapPojo receiptBody;

    public SQRAccount getAccount() {
        return account;
    }
    public String getTransactionId() {
        return transactionId;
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
    public String getTotalAmount() {
        return totalAmount;
    }
    public String getMerchantName() {
        return merchantName;
    }
    public String getMerchantAddress() {
        return merchantAddress;
    }
    public SMapPojo getReceiptHeader() {
        return receiptHeader;
    }
    public SMapPojo getReceiptBody() {
        return receiptBody;
    }
}
