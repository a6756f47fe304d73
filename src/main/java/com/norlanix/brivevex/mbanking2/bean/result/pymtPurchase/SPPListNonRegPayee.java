/*
 * Holds one non-registered payee entry from a payment or purchase listing, read-only, in the same
 * shape as SPPListCCOnCashLoan. It adds biller capability strings (billerAutodebit,
 * billerFlowType, billerFuture, billerInputAmountBit) and two invoice totals. No setters or
 * constructors are declared, and each getter returns its field unchanged. Unassigned Strings stay
 * null and booleans stay false.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SPPListNonRegPayee extends SoapBaseBean {
    /**
     * Serialization checks this identifier, so instances stored under a different value cannot be
     * read back.
     */
    private static final long serialVersionUID = -1446045291706446840L;

    private String amount;
    private String amountCcy;
    /**
     * autodebitFlag is a boolean for this entry, while billerAutodebit is a separate string.
     * Neither getter derives one value from the other, so they can disagree.
     */
    private boolean autodebitFlag;
    private String beneErrorCode;
    private String beneErrorDesc;
    private String billerAutodebit;
    private String billerCd;
    private String billerCustId;
    private String billerCustNickName;
    private String billerFlowType;
    private String billerFuture;
    private String billerGroupCd;
    private String billerGroupName;
    private String billerId;
    /**
     * This is held as a string, not a boolean, so callers compare its text themselves. The same
     * holds for billerFuture and billerFlowType.
     */
    private String billerInputAmountBit;
    private String billerName;
    private String billerSoaType;
    private String billerType;
    private String billingDate;
    private String billingReferenceNo;
    private String cif;
    private String createdBy;
    private String debitAccountBankCode;
    private String debitAccountBranch;
    private String debitAccountCcy;
    private String debitAccountMcBit;
    private String debitAccountName;
    private String debitAccountNo;
    private String debitAccountProdCode;
    private String debitAccountProdName;
    private String debitAccountType;
    /**
     * errorCode and errorDesc sit beside beneErrorCode and beneErrorDesc as a second, independent
     * error pair. Which pair applies is decided by the caller.
     */
    private String errorCode;
    private String errorDesc;
    private boolean futureDateFlag;
    private String interval;
    private boolean isDel;
    private String onlineSessionId;
    private String paymentPurchaseId;
    private String recurrStartDate;
    private String recurrTimes;
    private String refNo;
    private boolean saveBillingFlag;
    private String timeCreated;
    /**
     * The invoice totals are raw strings with no currency field of their own in this bean.
     * amountCcy and debitAccountCcy are the only currency fields present.
     */
    private String totalInvoiceAmount;
    private String totalInvoiceRef;
    private String transferDate;
    private String transferStatus;
    private String transferStatusDesc;
    private String version;

    public String getAmount() {
        return amount;
    }

    public String getAmountCcy() {
        return amountCcy;
    }

    public boolean isAutodebitFlag() {
        return autodebitFlag;
    }

    public String getBeneErrorCode() {
        return beneErrorCode;
    }

    public String getBeneErrorDesc() {
        return beneErrorDesc;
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

    public String getBillerCustNickName() {
        return billerCustNickName;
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

    public String getBillerId() {
        return billerId;
    }

    public String getBillerInputAmountBit() {
        return billerInputAmountBit;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getBillerSoaType() {
        return billerSoaType;
    }

    public String getBillerType() {
        return billerType;
    }

    public String getBillingDate() {
        return billingDate;
    }

    public String getBillingReferenceNo() {
        return billingReferenceNo;
    }

    public String getCif() {
        return cif;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getDebitAccountBankCode() {
        return debitAccountBankCode;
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

    public String getDebitAccountProdCode() {
        return debitAccountProdCode;
    }

    public String getDebitAccountProdName() {
        return debitAccountProdName;
    }

    public String getDebitAccountType() {
        return debitAccountType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public boolean isFutureDateFlag() {
        return futureDateFlag;
    }

    public String getInterval() {
        return interval;
    }

    /**
     * The getter name isDel() maps to a JavaBeans property named del, not to the field name isDel.
     */
    public boolean isDel() {
        return isDel;
    }

    public String getOnlineSessionId() {
        return onlineSessionId;
    }

    public String getPaymentPurchaseId() {
        return paymentPurchaseId;
    }

    public String getRecurrStartDate() {
        return recurrStartDate;
    }

    public String getRecurrTimes() {
        return recurrTimes;
    }

    public String getRefNo() {
        return refNo;
    }

    public boolean isSaveBillingFlag() {
        return saveBillingFlag;
    }

    public String getTimeCreated() {
        return timeCreated;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public String getTransferStatusDesc() {
        return transferStatusDesc;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Returns the total exactly as received. Unlike getAmount in SPPListTransResult, no formatting
     * is applied.
     */
    public String getTotalInvoiceAmount() {
        return totalInvoiceAmount;
    }

    public String getTotalInvoiceRef() {
        return totalInvoiceRef;
    }
}
