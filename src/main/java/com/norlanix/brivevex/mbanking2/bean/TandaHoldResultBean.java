/*
 * Holds the data collected for a Tanda Hold account flow. It keeps the transaction, product,
 * program and package identifiers, the hold amount with its currency code, tenor, cashback,
 * penalty, customer email, promo code, purpose and source-of-fund ids, and the account list
 * object. Every value is a plain string or the list object, stored and returned unchanged with no
 * defaults, parsing or formatting. Amounts therefore arrive here exactly as the caller supplied
 * them.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.STandaHoldListAccount;

public class TandaHoldResultBean extends BaseBean {

    private static final long serialVersionUID = 1709786760817890440L;
    private String transactionId;
    private String productCode;
    private String programCode;
    private String packageUuid;
    /**
     * holdAmount, cashbackValue and penalty are text, so any numeric check or comma handling has
     * to happen before the setter or after the getter.
     */
    private String holdAmount;
    private String ccyCode;
    private String tenor;
    private String cashbackValue;
    private String custEmail;
    private String penalty;
    private String promoCode;
    /**
     * Purpose and source of funds are plain id strings here, unlike the MapPojo fields used by
     * TakaHadiahResultBean.
     */
    private String purposeId;
    private String sourceOfFundId;
    /**
     * Kept as a whole object, independent of the productCode and packageUuid strings; nothing here
     * keeps them consistent.
     */
    private STandaHoldListAccount sTandaHoldListAccount;

    /**
     * Built empty, and every field reads null until its setter runs.
     */
    public TandaHoldResultBean() {
    }

    public STandaHoldListAccount getsTandaHoldListAccount() {
        return sTandaHoldListAccount;
    }

    public void setsTandaHoldListAccount(STandaHoldListAccount sTandaHoldListAccount) {
        this.sTandaHoldListAccount = sTandaHoldListAccount;
    }

    public String getPurposeId() {
        return purposeId;
    }

    public void setPurposeId(String purposeId) {
        this.purposeId = purposeId;
    }

    public String getSourceOfFundId() {
        return sourceOfFundId;
    }

    public void setSourceOfFundId(String sourceOfFundId) {
        this.sourceOfFundId = sourceOfFundId;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getProgramCode() {
        return programCode;
    }

    public void setProgramCode(String programCode) {
        this.programCode = programCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getPackageUuid() {
        return packageUuid;
    }

    public void setPackageUuid(String packageUuid) {
        this.packageUuid = packageUuid;
    }

    public String getHoldAmount() {
        return holdAmount;
    }

    public void setHoldAmount(String holdAmount) {
        this.holdAmount = holdAmount;
    }

    public String getCcyCode() {
        return ccyCode;
    }

    public void setCcyCode(String ccyCode) {
        this.ccyCode = ccyCode;
    }

    public String getTenor() {
        return tenor;
    }

    public void setTenor(String tenor) {
        this.tenor = tenor;
    }

    public String getCashbackValue() {
        return cashbackValue;
    }

    public void setCashbackValue(String cashbackValue) {
        this.cashbackValue = cashbackValue;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public void setCustEmail(String custEmail) {
        this.custEmail = custEmail;
    }
}
