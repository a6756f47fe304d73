/*
 * Holds one listed payment or purchase transaction, read-only like the sibling list beans, but
 * with two derived getters. getCustNickAkaBillerName picks a display name, and getAmount returns
 * the amount run through SHFormatter.Amount rather than the stored text. Two nested beans, the
 * dynamic-field and error-actor ones, are held by reference and returned as the same objects.
 * Error data is split across errorCode/errorDesc, beneErrorCode/beneErrorDesc, recurErrorCode and
 * the error-actor bean, and no getter combines them. Every other getter returns its field
 * unchanged.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import android.text.TextUtils;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SPPListTransResult extends SoapBaseBean {

    /**
     * Serialization verifies this identifier on read; a different value makes stored instances
     * unreadable.
     */
    private static final long serialVersionUID = -8738817392611152291L;

    private String amount;
    private String amountCcy;
    private boolean autodebitFlag;
    /**
     * A bene account status description that appears in this bean and in none of the other three
     * list beans.
     */
    private String beneAccountStatusDesc;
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
    /**
     * getCustNickAkaBillerName computes its value from billerCustNickName and billerName on every
     * call rather than returning this field.
     */
    private String custNickAkaBillerName;

    private String debitAccountBankCode;
    private String debitAccountCcy;
    private String debitAccountMcBit;
    private String debitAccountName;
    private String debitAccountNo;
    private String debitAccountProdCode;
    private String debitAccountProdName;
    private String debitAccountType;
    //Dynamic Field
    private SPPObDynamicField dynamicFieldBean;

    /**
     * futureDateFlag is a boolean here, matching the non-registered and cash-loan beans but not
     * SPPListRegPayee, which holds it as a string.
     */
    private boolean futureDateFlag;
    private String interval;
    private String intervalDesc;
    private String invoiceCcy;
    private boolean isDel;
    private boolean isFavFlag;
    private String lastMonthInvoiceAmount;
    private String lastMonthInvoiceRef;
    private String onlineSessionId;
    private String paymentPurchaseId;
    private String recurErrorCode;
    private String recurrStartDate;
    private String recurrTimes;
    private String refNo;
    private String source;
    private String timeCreated;
    private String timeUpdated;
    /**
     * The invoice amounts stay raw. getTotalInvoiceAmount and getLastMonthInvoiceAmount return the
     * stored text, unlike getAmount.
     */
    private String totalInvoiceAmount;
    private String totalInvoiceRef;
    private String transactionId;
    /**
     * Unlike SPPListRegPayee, this bean has no transferDate or saveBillingFlag. transferStatus and
     * transferStatusDesc are the only transfer state it keeps.
     */
    private String transferStatus;
    private String transferStatusDesc;
    private String updatedBy;
    private String version;
    private String xmlDetails;

    //Error
    private String errorCode;
    private String errorDesc;

    //Error Actor dynamic field
    private SPPErrorActorDynamicField errorActorDynamicFieldBean;

    /**
     * TextUtils.isEmpty treats null and a zero-length string alike, so either one falls back to
     * billerName. For example, nickname "" with biller name "Water Co" yields "Water Co", and
     * nickname "Home" yields "Home". A nickname of spaces is not empty and is returned as it is.
     * When both are empty, the result is billerName itself, possibly null.
     */
    public String getCustNickAkaBillerName() {
        return TextUtils.isEmpty(billerCustNickName) ? billerName : billerCustNickName;
    }

    public String getBeneAccountStatusDesc() {
        return beneAccountStatusDesc;
    }

    /**
     * Returns the value produced by SHFormatter.Amount.format, never the stored text. Callers
     * needing the raw amount for parsing or resending cannot get it from this bean. Handling of
     * null or malformed input is decided by that formatter.
     */
    public String getAmount() {
        return SHFormatter.Amount.format(amount);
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

    /**
     * Returns the stored SPPObDynamicField reference itself, not a copy, so changes made through
     * it are visible to every holder of this bean. It is null until the field is assigned.
     */
    public SPPObDynamicField getDynamicFieldBean() {
        return dynamicFieldBean;
    }

    public boolean isFutureDateFlag() {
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

    /**
     * These two getters map to JavaBeans properties del and favFlag, not to the field names isDel
     * and isFavFlag.
     */
    public boolean isDel() {
        return isDel;
    }

    public boolean isFavFlag() {
        return isFavFlag;
    }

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

    public String getTransactionId() {
        return transactionId;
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
     * This general error pair is separate from beneErrorCode/beneErrorDesc and from
     * recurErrorCode. Checking one does not cover the others.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    /**
     * Returns the stored error-actor bean by reference, null until assigned. Callers should check
     * for null before reading its fields.
     */
    public SPPErrorActorDynamicField getErrorActorDynamicFieldBean() {
        return errorActorDynamicFieldBean;
    }

}
