/*
 * Holds one quick fund transfer as a transaction id, a block of sender fields, a block of
 * beneficiary fields with balances and the amount, and a reference to an
 * OmniDomainFundTransferForm. Every accessor is a plain pass-through. The int mcbit fields default
 * to 0 and object fields to null. The form is held by reference rather than copied, so changes
 * made through either object are visible in both.
 */
package com.brivevex.onemobileapp.app.litemode.models;

import java.math.BigDecimal;

public class QuickFundTransfer {

    /**
     * Kept as a String; nothing here generates or checks it.
     */
    private String transactionId;

    // data pengirim
    private String senderAccId;
    /**
     * The sender fields mirror the debit fields of OmniDomainFundTransferForm but are set
     * separately, so copying between them is the caller's job. Note that senderAccMcbit is an int,
     * while the form's debitAccountMcBit is a String.
     */
    private String senderAccNo;
    private String senderAccCcy;
    private String senderDynamicId;
    private String senderProductCode;
    private String senderAccType;
    /**
     * A primitive int defaults to 0 when never set, so a stored 0 cannot be told apart from an
     * unset value.
     */
    private int senderAccMcbit;
    private String senderBranchCode;

    // data penerima
    private String beneAccId;
    /**
     * Beneficiary fields. The three balances are separate BigDecimals, and no relation between
     * balance, available balance and hold balance is computed or checked here.
     */
    private String beneAccNo;
    private String beneAccCcy;
    private String beneAccType;
    /**
     * Like senderAccMcbit, this reads 0 when unset.
     */
    private int beneAccMcbit;
    private String beneBranchCode;
    private String beneAccName;
    private String beneStatusCode;
    private BigDecimal beneBalance;
    private BigDecimal beneAvailableBalance;
    private BigDecimal beneHoldBalance;
    /**
     * Independent of the form's amount and totalAmount; it must be set explicitly and is never
     * copied from them here.
     */
    private BigDecimal trxAmount;
    private String benePhoneNo;
    private String beneEmail;

    /**
     * Reference to the form, not a copy; may be null.
     */
    private OmniDomainFundTransferForm fundTransferForm;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getSenderAccId() {
        return senderAccId;
    }

    public void setSenderAccId(String senderAccId) {
        this.senderAccId = senderAccId;
    }

    public String getSenderDynamicId() {
        return senderDynamicId;
    }

    public void setSenderDynamicId(String senderDynamicId) {
        this.senderDynamicId = senderDynamicId;
    }

    public String getSenderProductCode() {
        return senderProductCode;
    }

    public void setSenderProductCode(String senderProductCode) {
        this.senderProductCode = senderProductCode;
    }

    public String getBeneAccId() {
        return beneAccId;
    }

    public void setBeneAccId(String beneAccId) {
        this.beneAccId = beneAccId;
    }

    public String getSenderAccNo() {
        return senderAccNo;
    }

    /**
     * The parameter name drops the sender prefix, but the value always goes to the sender field.
     */
    public void setSenderAccNo(String accountNo) {
        this.senderAccNo = accountNo;
    }

    public String getSenderAccCcy() {
        return senderAccCcy;
    }

    public void setSenderAccCcy(String accCcy) {
        this.senderAccCcy = accCcy;
    }

    public int getSenderAccMcbit() {
        return senderAccMcbit;
    }

    public void setSenderAccMcbit(int accMcbit) {
        this.senderAccMcbit = accMcbit;
    }

    public String getSenderBranchCode() {
        return senderBranchCode;
    }

    public void setSenderBranchCode(String branchCode) {
        this.senderBranchCode = branchCode;
    }

    public String getSenderAccType() {
        return senderAccType;
    }

    public void setSenderAccType(String senderAccType) {
        this.senderAccType = senderAccType;
    }

    public String getBeneAccNo() {
        return beneAccNo;
    }

    /**
     * Same parameter name as setSenderAccNo, but this writes the beneficiary account number.
     */
    public void setBeneAccNo(String accountNo) {
        this.beneAccNo = accountNo;
    }

    public String getBeneAccCcy() {
        return beneAccCcy;
    }

    public void setBeneAccCcy(String accCcy) {
        this.beneAccCcy = accCcy;
    }

    public String getBeneBranchCode() {
        return beneBranchCode;
    }

    public void setBeneBranchCode(String branchCode) {
        this.beneBranchCode = branchCode;
    }

    public String getBeneAccType() {
        return beneAccType;
    }

    public void setBeneAccType(String beneAccType) {
        this.beneAccType = beneAccType;
    }

    public int getBeneAccMcbit() {
        return beneAccMcbit;
    }

    public void setBeneAccMcbit(int beneAccMcbit) {
        this.beneAccMcbit = beneAccMcbit;
    }

    public String getBeneAccName() {
        return beneAccName;
    }

    public void setBeneAccName(String beneAccName) {
        this.beneAccName = beneAccName;
    }

    public String getBeneStatusCode() {
        return beneStatusCode;
    }

    public void setBeneStatusCode(String beneStatusCode) {
        this.beneStatusCode = beneStatusCode;
    }

    public BigDecimal getBeneBalance() {
        return beneBalance;
    }

    public void setBeneBalance(BigDecimal beneBalance) {
        this.beneBalance = beneBalance;
    }

    public BigDecimal getBeneAvailableBalance() {
        return beneAvailableBalance;
    }

    public void setBeneAvailableBalance(BigDecimal beneAvailableBalance) {
        this.beneAvailableBalance = beneAvailableBalance;
    }

    public BigDecimal getBeneHoldBalance() {
        return beneHoldBalance;
    }

    public void setBeneHoldBalance(BigDecimal beneHoldBalance) {
        this.beneHoldBalance = beneHoldBalance;
    }

    public BigDecimal getTrxAmount() {
        return trxAmount;
    }

    public void setTrxAmount(BigDecimal trxAmount) {
        this.trxAmount = trxAmount;
    }

    public String getBenePhoneNo() {
        return benePhoneNo;
    }

    public void setBenePhoneNo(String benePhoneNo) {
        this.benePhoneNo = benePhoneNo;
    }

    public String getBeneEmail() {
        return beneEmail;
    }

    public void setBeneEmail(String beneEmail) {
        this.beneEmail = beneEmail;
    }

    public OmniDomainFundTransferForm getFundTransferForm() {
        return fundTransferForm;
    }

    public void setFundTransferForm(OmniDomainFundTransferForm fundTransferForm) {
        this.fundTransferForm = fundTransferForm;
    }
}
