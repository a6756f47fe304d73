/*
 * Holds the state of a unit trust redemption as a mutable bean: the selected holding, product
 * details, the unit amounts, fee and transaction ID, plus a mode and two flags. Every member is a
 * plain getter/setter pair with no validation or conversion, so numeric values such as units,
 * minimum nominal and fee stay as strings and any parsing is the caller's job. Nothing enforces an
 * order of calls, and unset fields read as null, false or the default mode.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class UTRedeemResultBean extends BaseBean
{
    /**
     * Serialization stream version; changing it makes instances serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1074914680990856999L;

    /**
     * Declared inside this bean, so it is a distinct type from the same-named enum in
     * UTSubscribeResultBean even though the constants match, and values of one cannot be assigned
     * to the other.
     */
    public enum ResultBeanMode {
        FIRST_TIME_CREATE,
        ADD,
        EDIT,
        NORMAL
    }

    /**
     * Starts at ADD rather than null, so getResultBeanMode reports ADD until a caller sets another
     * mode.
     */
    private ResultBeanMode resultBeanMode = ResultBeanMode.ADD;
    private boolean fromSecondEntry;
    private String minRedemptNom;
    private String unit;

    private SListUnitTrust sListUnitTrust;
    private String productName;
    private String productUUID;
    private String productCategory;
    private String productRiskProfile;

    private String transactionID;
    private String userInputUnit;
    private String feeAmount;

    private boolean isRDB;

    public ResultBeanMode getResultBeanMode() {
        return resultBeanMode;
    }

    public void setResultBeanMode(ResultBeanMode resultBeanMode) {
        this.resultBeanMode = resultBeanMode;
    }

    public boolean isFromSecondEntry() {
        return fromSecondEntry;
    }

    public void setFromSecondEntry(boolean fromSecondEntry) {
        this.fromSecondEntry = fromSecondEntry;
    }

    public SListUnitTrust getsListUnitTrust() {
        return sListUnitTrust;
    }

    public void setsListUnitTrust(SListUnitTrust sListUnitTrust) {
        this.sListUnitTrust = sListUnitTrust;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductUUID() {
        return productUUID;
    }

    public void setProductUUID(String productUUID) {
        this.productUUID = productUUID;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMinRedemptNom() {
        return minRedemptNom;
    }

    public void setMinRedemptNom(String minRedemptNom) {
        this.minRedemptNom = minRedemptNom;
    }

    public String getProductRiskProfile() {
        return productRiskProfile;
    }

    public void setProductRiskProfile(String productRiskProfile) {
        this.productRiskProfile = productRiskProfile;
    }

    public String getUserInputUnit() {
        return userInputUnit;
    }

    public void setUserInputUnit(String userInputUnit) {
        this.userInputUnit = userInputUnit;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public boolean isRDB() {
        return isRDB;
    }

    /**
     * The field is named isRDB, so the bean property is RDB, with accessors isRDB and setRDB.
     */
    public void setRDB(boolean RDB) {
        isRDB = RDB;
    }
}
