/*
 * Holds one entry of a payment or purchase listing from the SOAP result layer and exposes it
 * read-only. The class declares getters but no setters or constructors, so each getter returns its
 * field exactly as stored. Every value except the four flags is text, including the amount and all
 * dates, so nothing here parses, formats or checks it. A String field that is never assigned stays
 * null and a boolean stays false. The booleans use is-prefixed getters and everything else uses
 * get-prefixed ones.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SPPListCCOnCashLoan extends SoapBaseBean {

    /**
     * Java serialization compares this value when it reads an instance back, so changing it makes
     * instances written under the old value unreadable.
     */
    private static final long serialVersionUID = -4611828815305855706L;

    /**
     * The amount is kept as text and pairs with amountCcy; no getter here converts or formats it,
     * so callers parse it themselves.
     */
    private String amount;
    private String amountCcy;
    private boolean autodebitFlag;
    /**
     * This is one of two error pairs; errorCode and errorDesc further down are the other. Each
     * getter returns its own field, and nothing merges the two pairs.
     */
    private String beneErrorCode;
    private String beneErrorDesc;
    private String billerCd;
    private String billerCustId;
    private String billerCustNickName;
    private String billerGroupCd;
    private String billerGroupName;
    private String billerId;
    private String billerName;
    private String billerSoaType;
    private String billerType;
    private String billingDate;
    private String billingReferenceNo;
    private String cif;
    private String createdBy;
    /**
     * The source account is described by separate strings, from bank code to account type, and
     * none of them is validated or combined here.
     */
    private String debitAccountBankCode;
    private String debitAccountBranch;
    private String debitAccountCcy;
    private String debitAccountMcBit;
    private String debitAccountName;
    private String debitAccountNo;
    private String debitAccountProdCode;
    private String debitAccountProdName;
    private String debitAccountType;
    private String errorCode;
    private String errorDesc;
    private boolean futureDateFlag;
    /**
     * The recurrence data is held as three independent strings: interval, recurrStartDate and
     * recurrTimes. No code ties them to each other or to futureDateFlag.
     */
    private String interval;
    private boolean isDel;
    private String onlineSessionId;
    private String paymentPurchaseId;
    private String recurrStartDate;
    private String recurrTimes;
    private String refNo;
    private boolean saveBillingFlag;
    private String timeCreated;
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

    public String getBillerCd() {
        return billerCd;
    }

    public String getBillerCustId() {
        return billerCustId;
    }

    public String getBillerCustNickName() {
        return billerCustNickName;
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
     * Under JavaBeans naming this getter maps to a property called del rather than isDel. This
     * matters to any tool that pairs getter names with field names.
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
}
