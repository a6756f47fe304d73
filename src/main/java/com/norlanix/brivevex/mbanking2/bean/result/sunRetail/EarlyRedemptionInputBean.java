/*
 * Mutable holder for one early-redemption entry. It keeps an order id, a purchase date, and
 * amounts and plafond limits as strings, plus an increment step as a Double, two redeemable flags
 * and an int tag. Unlike the response-only beans, every field has a setter, so calling code can
 * fill and update it as input changes. It only stores values and does no parsing or comparison
 * between amounts and limits.
 */
package com.norlanix.brivevex.mbanking2.bean.result.sunRetail;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class EarlyRedemptionInputBean extends SoapBaseBean {

    private static final long serialVersionUID = 7047088317959571313L;
    private String orderId;
    private String inputAmount;
    private String nominalAmount;
    private String purchaseDate;
    /**
     * Both flags start false, so a fresh bean reads as not redeemable until a setter changes it.
     */
    private boolean isRedeemable = false;
    private boolean isRedeemableCheck = false;
    /**
     * Defaults to 0; this class gives it no meaning beyond storing it.
     */
    private int tag;
    /**
     * Boxed Double, so it stays null until set; unboxing a null getter result into a double throws
     * NullPointerException.
     */
    private Double incrementValue;
    private String minimumPlafond;
    private String maximumPlafond;
    private String availableAmount;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getInputAmount() {
        return inputAmount;
    }

    public void setInputAmount(String inputAmount) {
        this.inputAmount = inputAmount;
    }

    public String getNominalAmount() {
        return nominalAmount;
    }

    public void setNominalAmount(String nominalAmount) {
        this.nominalAmount = nominalAmount;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public boolean isRedeemable() {
        return isRedeemable;
    }

    /**
     * Bean tools see this pair as the property "redeemable", even though the field is named
     * isRedeemable.
     */
    public void setRedeemable(boolean redeemable) {
        isRedeemable = redeemable;
    }

    public boolean isRedeemableCheck() {
        return isRedeemableCheck;
    }

    public void setRedeemableCheck(boolean redeemableCheck) {
        isRedeemableCheck = redeemableCheck;
    }

    public Double getIncrementValue() {
        return incrementValue;
    }

    public void setIncrementValue(Double incrementValue) {
        this.incrementValue = incrementValue;
    }

    public String getMinimumPlafond() {
        return minimumPlafond;
    }

    public void setMinimumPlafond(String minimumPlafond) {
        this.minimumPlafond = minimumPlafond;
    }

    public String getMaximumPlafond() {
        return maximumPlafond;
    }

    public void setMaximumPlafond(String maximumPlafond) {
        this.maximumPlafond = maximumPlafond;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }
}
