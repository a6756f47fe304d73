/*
 * Holds one bill payment or purchase transaction from a SOAP result. It covers biller identity and
 * settings, the debit account, amounts and limits, invoice details, fee, error code, and session
 * and transaction identifiers. Every value is a string except the isOwn flag and the map of amount
 * options. Only getTotalInvoiceAmount changes a value on the way out, by passing it through the
 * shared amount formatter. The amount, fee, minAmount, maxAmount and lastMonthInvoiceAmount come
 * back raw, so a caller that shows them must format them itself.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SPPTransaction extends SoapBaseBean {

    private static final long serialVersionUID = 1606945780219266817L;

    /**
     * Kept raw, unlike totalInvoiceAmount, which is formatted on read.
     */
    private String amount;

    private String billerAutodebit;

    private String billerCd;

    private String billerCustId;

    private String billerFlowType;

    private String billerFuture;

    private String billerGroupCd;

    private String billerGroupName;

    private String billerId;

    /**
     * Held as a string rather than a boolean, so callers compare its text instead of testing a
     * flag.
     */
    private String billerInputAmountBit;

    private String billerName;

    private String billerSoaType;

    private String billerType;

    private String billingReferenceNo;

    private String debitAccountBranch;

    private String debitAccountCcy;

    private String debitAccountMcBit;

    private String debitAccountName;

    private String debitAccountNo;

    private String debitAccountType;

    /**
     * Set per transaction, so a list of transactions can carry a separate code for each entry.
     */
    private String errorCode;

    private String fee;

    private String invoiceCcy;

    /**
     * Primitive, so it reads false whenever no value was set, and its getter isOwn shares the
     * field's name.
     */
    private boolean isOwn;

    private String lastMonthInvoiceAmount;

    private String lastMonthInvoiceRef;

    /**
     * Amount choices are kept as an SMapPojo, and the getter passes the same object through.
     */
    private SMapPojo listAmountOption;

    /**
     * Both limits are raw strings, so any numeric comparison must parse them first.
     */
    private String maxAmount;

    private String minAmount;

    private String onlineSessionId;

    private String paymentPurchaseId;

    private String totalInvoiceAmount;

    private String totalInvoiceRef;

    private String transactionId;

    public String getAmount() {
        return amount;
    }

    public String getBillerAutodebit() {
        return billerAutodebit;
    }

    public String getBillerCd() {
        return billerCd;
    }

    public String getBillerCustId() {
        return billerCustId;
    }

    public String getBillerFlowType() {
        return billerFlowType;
    }

    public String getBillerFuture() {
        return billerFuture;
    }

    public String getBillerGroupCd() {
        return billerGroupCd;
    }

    public String getBillerGroupName() {
        return billerGroupName;
    }

    public String getBillerInputAmountBit() {
        return billerInputAmountBit;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getBillerType() {
        return billerType;
    }

    public String getBillerSoaType() {
        return billerSoaType;
    }

    public String getBillerId() {
        return billerId;
    }

    public String getBillingReferenceNo() {
        return billingReferenceNo;
    }

    public String getDebitAccountBranch() {
        return debitAccountBranch;
    }

    public String getDebitAccountCcy() {
        return debitAccountCcy;
    }

    public String getDebitAccountMcBit() {
        return debitAccountMcBit;
    }

    public String getDebitAccountName() {
        return debitAccountName;
    }

    public String getDebitAccountNo() {
        return debitAccountNo;
    }

    public String getDebitAccountType() {
        return debitAccountType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getFee() {
        return fee;
    }

    public String getInvoiceCcy() {
        return invoiceCcy;
    }

    public String getLastMonthInvoiceAmount() {
        return lastMonthInvoiceAmount;
    }

    public String getLastMonthInvoiceRef() {
        return lastMonthInvoiceRef;
    }

    /**
     * Formats on every call and leaves the stored string untouched, so repeated calls format the
     * same raw value again.
     */
    public String getTotalInvoiceAmount() {
        return SHFormatter.Amount.format(totalInvoiceAmount);
    }

    public String getTotalInvoiceRef() {
        return totalInvoiceRef;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getOnlineSessionId() {
        return onlineSessionId;
    }

    public String getPaymentPurchaseId() {
        return paymentPurchaseId;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public boolean isOwn() {
        return isOwn;
    }

    public SMapPojo getListAmountOption() {
        return listAmountOption;
    }
}
