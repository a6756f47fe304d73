/*
 * Carries the full state of one Taka Hadiah account opening as a reply returns it: identifiers,
 * the chosen purpose and source of funds, the customer, the debit account, the chosen
 * STakaHadiahProd, insurance flags, status, and the transfer or error outcome. STakaHadiahAck and
 * STakaHadiahConfirmation each wrap one instance, so both reply steps share this shape. All scalar
 * values are Strings and there are no setters, so callers parse amounts and compare flags as text.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class STakaHadiahForm extends SoapBaseBean {

	private static final long serialVersionUID = 8844759835339138326L;

	/**
	 * referenceNo, tacId and accountOpeningTransactionId are separate identifiers held as text.
	 * Nothing here generates them, so each is null unless the reply carried it.
	 */
	private String referenceNo;
    private String tacId;
    private String promoCode;
    private String accountOpeningTransactionId;
    private String accountNo;
    private String purposeAcctOpeningCode;
    private String purposeAcctOpeningName;
    private String sourceFundCode;
    private String sourceFundName;
    private String custName;
    private String custEmail;
    /**
     * The debit account fields are all text. debitAcctBalance must be parsed before any
     * arithmetic, and parsing fails on an empty or malformed value.
     */
    private String debitAcctType;
    private String debitAcctCcy;
    private String debitAcctMcBit;
    private String debitAcctBranch;
    private String debitAcctLabel;
    private String debitAcctBalance;
    private String debitAcctNo;
    private String debitProductName;
    /**
     * A nested product bean deserialized from its own child element. It is null when the reply
     * omits that element.
     */
    private STakaHadiahProd takaHadiahProd;
    /**
     * These insurance flags are Strings, not booleans, so a missing element yields null rather
     * than false.
     */
    private String isEligibleInsurance;
    private String isInsurance;
    private String status;
    private String statusCd;
    private String accountType;

    /**
     * These outcome fields are kept apart from status and statusCd. Any of them can be null when
     * the reply omits it.
     */
    private String errorCode;
    private String errorDesc;
    private String transferDate;
    private String transferStatus;
    private String transferStatusDesc;

    public String getCustEmail() {
        return custEmail;
    }

    public String getDebitAcctBalance() {
        return debitAcctBalance;
    }

    public String getDebitAcctBranch() {
        return debitAcctBranch;
    }

    public String getDebitAcctCcy() {
        return debitAcctCcy;
    }

    public String getDebitAcctLabel() {
        return debitAcctLabel;
    }

    public String getDebitAcctNo() {
        return debitAcctNo;
    }

    public String getDebitAcctType() {
        return debitAcctType;
    }

    public String getDebitProductName() {
        return debitProductName;
    }

    public String getPurposeAcctOpeningCode() {
        return purposeAcctOpeningCode;
    }

    public String getPurposeAcctOpeningName() {
        return purposeAcctOpeningName;
    }

    public String getSourceFundCode() {
        return sourceFundCode;
    }

    public String getSourceFundName() {
        return sourceFundName;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getIsInsurance() {
        return isInsurance;
    }

    public STakaHadiahProd getTakaHadiahProd() {
        return takaHadiahProd;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getAccountOpeningTransactionId() {
        return accountOpeningTransactionId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCd() {
        return statusCd;
    }

    public String getCustName() {
        return custName;
    }

    public String getDebitAcctMcBit() {
        return debitAcctMcBit;
    }

    public String getTacId() {
        return tacId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getIsEligibleInsurance() {
        return isEligibleInsurance;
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

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
