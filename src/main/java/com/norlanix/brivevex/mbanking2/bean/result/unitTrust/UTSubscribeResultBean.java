/*
 * Carries a unit trust subscription through its steps as a mutable bean: product details, amounts
 * and minimums, the chosen source-of-funds account, schedule fields and a set of boolean flags.
 * Members are plain getter/setter pairs, and amounts and minimums stay as strings with no parsing
 * here. Only getTenure and getWantAutoRedeem normalise their value, returning an empty string
 * instead of null, while every other String getter can return null. The mode defaults to ADD and
 * all flags to false until set.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class UTSubscribeResultBean extends BaseBean
{
    /**
     * Serialization stream version; altering it breaks reading instances written with the old
     * value.
     */
    private static final long serialVersionUID = -8145680837427074151L;

    /**
     * A separate nested type from UTRedeemResultBean.ResultBeanMode, so the two cannot be mixed
     * despite having the same four constants.
     */
    public enum ResultBeanMode {
        FIRST_TIME_CREATE,
        ADD,
        EDIT,
        NORMAL
    }

    /**
     * Defaults to ADD, so a freshly built bean reports ADD until setResultBeanMode is called.
     */
    private ResultBeanMode resultBeanMode = ResultBeanMode.ADD;
    private String nav;
    private String minSubAdd;
    private String minSubNew;
    /**
     * subscriptionAmount and convertedSubAmt are stored independently; the bean never derives one
     * from the other, so a caller that changes the amount must also update the converted value
     * itself.
     */
    private String subscriptionAmount;
    private String convertedSubAmt;
    private String transactionType;

    /**
     * The setter keeps the reference it is given, so later changes to that account object are
     * visible through getSelectedSOF.
     */
    private SListAccountBean selectedSOF;
    private String productName;
    private String productCategory;
    private String productRiskProfile;
    private String productCurrency;
    private String tenure;
    private String minRDBSubs;
    private String wantAutoRedeem;
    private String productUUID;
    private String transactionID;
    private String productCode;
    private String statusDesc;

    /**
     * All eight flags default to false on construction, and each setter drops the is prefix, for
     * example isSubNew pairs with setSubNew.
     */
    private boolean isSecondEntry;
    private boolean isSubNew;
    private boolean isFromTopUp;
    private boolean isRDB;
    private boolean includeFeeFlag;
    private boolean isEligibleInsurance;
    private boolean isSelectedOneTimeTopUp;
    private boolean isInsuranceIncluded;

    private char subscriptionType;
    private String startDate;

    /**
     * Stored as a string; no counting or incrementing happens in this bean.
     */
    private String uniqueCounter;

    public ResultBeanMode getResultBeanMode() {
        return resultBeanMode;
    }

    public void setResultBeanMode(ResultBeanMode resultBeanMode) {
        this.resultBeanMode = resultBeanMode;
    }

    public String getSubscriptionAmount() {
        return subscriptionAmount;
    }

    public void setSubscriptionAmount(String subscriptionAmount) {
        this.subscriptionAmount = subscriptionAmount;
    }

    public String getConvertedSubAmt() {
        return convertedSubAmt;
    }

    public void setConvertedSubAmt(String convertedSubAmt) {
        this.convertedSubAmt = convertedSubAmt;
    }

    public SListAccountBean getSelectedSOF() {
        return selectedSOF;
    }

    public void setSelectedSOF(SListAccountBean selectedSOF) {
        this.selectedSOF = selectedSOF;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getProductRiskProfile() {
        return productRiskProfile;
    }

    public void setProductRiskProfile(String productRiskProfile) {
        this.productRiskProfile = productRiskProfile;
    }

    public String getProductCurrency() {
        return productCurrency;
    }

    public void setProductCurrency(String productCurrency) {
        this.productCurrency = productCurrency;
    }

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public String getMinSubAdd() {
        return minSubAdd;
    }

    public void setMinSubAdd(String minSubAdd) {
        this.minSubAdd = minSubAdd;
    }

    public String getMinSubNew() {
        return minSubNew;
    }

    public void setMinSubNew(String minSubNew) {
        this.minSubNew = minSubNew;
    }

    public String getProductUUID() {
        return productUUID;
    }

    public void setProductUUID(String productUUID) {
        this.productUUID = productUUID;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so a tenure of null or ""
     * comes back as "", while any other value, including blanks such as " ", is returned
     * unchanged.
     */
    public String getTenure() {
        return TextUtils.isEmpty(tenure) ? "" : tenure;
    }

    public void setTenure(String tenure) {
        this.tenure = tenure;
    }

    /**
     * Same normalisation as getTenure: null becomes "", so callers can compare or display the
     * value without a null check, unlike getMinRDBSubs below.
     */
    public String getWantAutoRedeem() {
        return TextUtils.isEmpty(wantAutoRedeem) ? "" : wantAutoRedeem;
    }

    public void setWantAutoRedeem(String wantAutoRedeem) {
        this.wantAutoRedeem = wantAutoRedeem;
    }

    public String getMinRDBSubs() {
        return minRDBSubs;
    }

    public void setMinRDBSubs(String minRDBSubs) {
        this.minRDBSubs = minRDBSubs;
    }

    public boolean isIncludeFeeFlag() {
        return includeFeeFlag;
    }

    public void setIncludeFeeFlag(boolean includeFeeFlag) {
        this.includeFeeFlag = includeFeeFlag;
    }

    public boolean isSecondEntry() {
        return isSecondEntry;
    }

    public void setSecondEntry(boolean secondEntry) {
        isSecondEntry = secondEntry;
    }

    public boolean isFromTopUp() {
        return isFromTopUp;
    }

    public void setFromTopUp(boolean fromTopUp) {
        isFromTopUp = fromTopUp;
    }

    public boolean isSubNew() {
        return isSubNew;
    }

    public void setSubNew(boolean subNew) {
        isSubNew = subNew;
    }

    public boolean isRDB() {
        return isRDB;
    }

    public void setRDB(boolean RDB) {
        isRDB = RDB;
    }

    public boolean isSelectedOneTimeTopUp() {
        return isSelectedOneTimeTopUp;
    }

    public void setSelectedOneTimeTopUp(boolean selectedOneTimeTopUp) {
        isSelectedOneTimeTopUp = selectedOneTimeTopUp;
    }

    public boolean isEligibleInsurance() {
        return isEligibleInsurance;
    }

    public void setEligibleInsurance(boolean eligibleInsurance) {
        isEligibleInsurance = eligibleInsurance;
    }

    public boolean isInsuranceIncluded() {
        return isInsuranceIncluded;
    }

    public void setInsuranceIncluded(boolean insuranceIncluded) {
        isInsuranceIncluded = insuranceIncluded;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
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
