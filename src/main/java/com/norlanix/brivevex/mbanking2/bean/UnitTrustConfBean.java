/*
 * Carries the parameters of a unit trust confirmation request, with one constructor per form. The
 * forms are a four-argument one taking an account, from-product, to-product and unit, a redemption
 * form and a subscription form. Each constructor fills only its own fields, and the rest keep the
 * Java defaults of null, false or the zero char. Every field stays mutable through setters. Most
 * flags are booleans, but the auto-redeem flag is a string and the subscription type a single
 * char, both passed through untouched.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class UnitTrustConfBean extends SoapBaseBean {

    private static final long serialVersionUID = -9166364602731190902L;
    private String accountUUID;
    private String fromProductUUID;
    private String toProductUUID;
    /**
     * The unit count is text, set by the four-argument constructor or setUnit, with no parsing
     * here.
     */
    private String unit;
    private String redemptionAmount;

    private String productUUID;
    private boolean includeFeeFlag;
    private String subscriptionAmount;
    /**
     * Kept as a string rather than a boolean like the other flags, so getIsAutoReedem returns
     * whatever text the caller passed.
     */
    private String isAutoReedem;
    private boolean isOneTimeTupup;
    private String tenor;
    private boolean isInsuranceIncluded;
    private char subscriptionType;
    private String startDate;
    /**
     * Supplied by the subscription constructor or setter and stored as text; nothing here
     * generates or increments it.
     */
    private String uniqueCounter;

    /**
     * Sets only the account, both product ids and the unit; productUUID, both amounts and the
     * other text fields stay null, and the booleans stay false.
     */
    public UnitTrustConfBean(String accountUUID, String fromProductUUID, String toProductUUID, String unit) {
        this.accountUUID = accountUUID;
        this.fromProductUUID = fromProductUUID;
        this.toProductUUID = toProductUUID;
        this.unit = unit;
    }

    // redemption
    public UnitTrustConfBean(String redemptionAmount, String productUUID) {
        // Only the amount and product id are set; accountUUID stays null unless setAccountUUID is
        // called afterwards.
        this.redemptionAmount = redemptionAmount;
        this.productUUID = productUUID;
    }

    // subscription
    public UnitTrustConfBean(String accountUUID, String productUUID, boolean includeFeeFlag,
                             String subscriptionAmount, String isAutoReedem, boolean isOneTimeTupup,
                             String tenor, boolean isInsuranceIncluded, char subscriptionType,
                             String startDate, String uniqueCounter) {

        // Copies all eleven arguments as given; fromProductUUID, toProductUUID, unit and
        // redemptionAmount remain null.
        this.accountUUID = accountUUID;
        this.productUUID = productUUID;
        this.includeFeeFlag = includeFeeFlag;
        this.subscriptionAmount = subscriptionAmount;
        this.isAutoReedem = isAutoReedem;
        this.isOneTimeTupup = isOneTimeTupup;
        this.tenor = tenor;
        this.isInsuranceIncluded = isInsuranceIncluded;
        this.subscriptionType = subscriptionType;
        this.startDate = startDate;
        this.uniqueCounter = uniqueCounter;
    }

    public String getAccountUUID() {
        return accountUUID;
    }

    public void setAccountUUID(String accountUUID) {
        this.accountUUID = accountUUID;
    }

    public String getFromProductUUID() {
        return fromProductUUID;
    }

    public void setFromProductUUID(String fromProductUUID) {
        this.fromProductUUID = fromProductUUID;
    }

    public String getToProductUUID() {
        return toProductUUID;
    }

    public void setToProductUUID(String toProductUUID) {
        this.toProductUUID = toProductUUID;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRedemptionAmount() {
        return redemptionAmount;
    }

    public void setRedemptionAmount(String redemptionAmount) {
        this.redemptionAmount = redemptionAmount;
    }

    public String getProductUUID() {
        return productUUID;
    }

    public void setProductUUID(String productUUID) {
        this.productUUID = productUUID;
    }

    public boolean isIncludeFeeFlag() {
        return includeFeeFlag;
    }

    public void setIncludeFeeFlag(boolean includeFeeFlag) {
        this.includeFeeFlag = includeFeeFlag;
    }

    public String getSubscriptionAmount() {
        return subscriptionAmount;
    }

    public void setSubscriptionAmount(String subscriptionAmount) {
        this.subscriptionAmount = subscriptionAmount;
    }

    public String getIsAutoReedem() {
        return isAutoReedem;
    }

    public void setIsAutoReedem(String isAutoReedem) {
        this.isAutoReedem = isAutoReedem;
    }

    public boolean isOneTimeTupup() {
        return isOneTimeTupup;
    }

    public void setOneTimeTupup(boolean oneTimeTupup) {
        isOneTimeTupup = oneTimeTupup;
    }

    public String getTenor() {
        return tenor;
    }

    public void setTenor(String tenor) {
        this.tenor = tenor;
    }

    public boolean isInsuranceIncluded() {
        return isInsuranceIncluded;
    }

    public void setInsuranceIncluded(boolean insuranceIncluded) {
        isInsuranceIncluded = insuranceIncluded;
    }

    public char getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(char subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getUniqueCounter() {
        return uniqueCounter;
    }

    public void setUniqueCounter(String uniqueCounter) {
        this.uniqueCounter = uniqueCounter;
    }
}
