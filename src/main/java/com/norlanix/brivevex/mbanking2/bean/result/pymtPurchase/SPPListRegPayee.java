/*
 * Holds one registered payee entry from a payment or purchase listing, read-only, and carries more
 * than the non-registered form. The extras are a favourite flag, last-month invoice data, an
 * invoice currency, a transaction id, a dynamic map id, a source, update audit fields and a
 * details string. No setters or constructors are declared, and every getter returns its field as
 * stored, with no formatting or parsing. Its field set differs from the sibling beans in ways that
 * matter when values are copied between them. These are the missing branch and error-pair fields
 * and the type of futureDateFlag.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SPPListRegPayee extends SoapBaseBean {

    /**
     * The stream-compatibility identifier for serialization; altering it breaks reading of
     * instances written earlier.
     */
    private static final long serialVersionUID = 2696844892243607873L;

    private String amount;
    private String amountCcy;
    private boolean autodebitFlag;
    /**
     * Error data here is limited to beneErrorCode, beneErrorDesc and recurErrorCode. Unlike
     * SPPListNonRegPayee, this bean has no errorCode or errorDesc field.
     */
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
    private String billerInputAmountBit;
    private String billerName;
    private String billerSoaType;
    private String billerType;
    private String billingDate;
    private String billingReferenceNo;
    private String cif;
    private String createdBy;
    private String debitAccountBankCode;
    /**
     * There is no debitAccountBranch field here, although SPPListNonRegPayee and
     * SPPListCCOnCashLoan both have one.
     */
    private String debitAccountCcy;
    private String debitAccountMcBit;
    private String debitAccountName;
    private String debitAccountNo;
    private String debitAccountProdCode;
    private String debitAccountProdName;
    private String debitAccountType;
    private String dynamicMapId;
    /**
     * futureDateFlag is a String here, whereas the other three list beans hold it as a boolean.
     * Code that moves values between them must convert the text, and an unassigned value is null
     * rather than false.
     */
    private String futureDateFlag;
    private String interval;
    private String intervalDesc;
    private String invoiceCcy;
    private boolean isDel;
    /**
     * Like isDel, this boolean's getter isFavFlag() maps to a JavaBeans property named favFlag.
     */
    private boolean isFavFlag;
    private String lastMonthInvoiceAmount;
    private String lastMonthInvoiceRef;
    private String onlineSessionId;
    private String paymentPurchaseId;
    /**
     * recurErrorCode has no matching description field, so any message text for it comes from
     * elsewhere.
     */
    private String recurErrorCode;
    private String recurrStartDate;
    private String recurrTimes;
    private String refNo;
    private boolean saveBillingFlag;
    private String source;
    /**
     * Both audit pairs, createdBy with timeCreated and updatedBy with timeUpdated, are plain
     * strings. Nothing checks that the update follows the creation.
     */
    private String timeCreated;
    private String timeUpdated;
    private String totalInvoiceAmount;
    private String totalInvoiceRef;
    private String transactionId;
    private String transferDate;
    private String transferStatus;
    private String transferStatusDesc;
    private String updatedBy;
    private String version;
    /**
     * Kept as one opaque string; no getter parses or splits it.
     */
    private String xmlDetails;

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

    public String getDynamicMapId() {
        return dynamicMapId;
    }

    /**
     * Returns text rather than a boolean, so there is no isFutureDateFlag() on this bean, unlike
     * its siblings.
     */
    public String getFutureDateFlag() {
        return futureDateFlag;
    }

    public String getInterval() {
        return interval;
    }

    public String getIntervalDesc() {
        return intervalDesc;
    }

    public String getInvoiceCcy() {
        return invoiceCcy;
    }

    public boolean isDel() {
        return isDel;
    }

    public boolean isFavFlag() {
        return isFavFlag;
    }

    /**
     * Last-month and total invoice values are returned as raw strings, alongside invoiceCcy. None
     * is formatted or converted.
     */
    public String getLastMonthInvoiceAmount() {
        return lastMonthInvoiceAmount;
    }

    public String getLastMonthInvoiceRef() {
        return lastMonthInvoiceRef;
    }

    public String getOnlineSessionId() {
        return onlineSessionId;
    }

    public String getPaymentPurchaseId() {
        return paymentPurchaseId;
    }

    public String getRecurErrorCode() {
        return recurErrorCode;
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

    public String getSource() {
        return source;
    }

    public String getTimeCreated() {
        return timeCreated;
    }

    public String getTimeUpdated() {
        return timeUpdated;
    }

    public String getTotalInvoiceAmount() {
        return totalInvoiceAmount;
    }

    public String getTotalInvoiceRef() {
        return totalInvoiceRef;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public String getTransferStatusDesc() {
        return transferStatusDesc;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getVersion() {
        return version;
    }

    public String getXmlDetails() {
        return xmlDetails;
    }

    /**
     * Declared after getXmlDetails rather than in field order. It still returns the plain boolean
     * field, false until assigned.
     */
    public boolean isSaveBillingFlag() {
        return saveBillingFlag;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransferDate() {
        return transferDate;
    }
}
