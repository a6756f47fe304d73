/*
 * Mutable, serializable record of general details: account and product identifiers, contact data,
 * referral and employee codes, business and work information, and page cache values. Every field
 * is a String that starts as null. The accessors store and return values unchanged, so the bean
 * does no validation and needs no particular order of calls.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class SubBeanGeneralInfo extends BaseBean {
    /**
     * A fixed serialVersionUID keeps older serialized instances readable after compatible changes
     * to the fields.
     */
    private static final long serialVersionUID = -8143228014638240673L;
    /**
     * The fields have package access, so classes in this package can set values directly.
     * pageCache and pageCacheJson have getters but no setters, so direct access, deserialization
     * or reflection are the only ways to fill them.
     */
    String accountNumber;
    String accountType;
    String actionCode;
    String email;
    String fullName;
    String mscCode;
    /**
     * nik, phoneNumber and accountNumber are Strings, so leading zeros and formatting characters
     * are kept exactly as given.
     */
    String nik;
    String phoneNumber;
    String productType;
    String referenceNumber;
    String referralCode;
    String subscriptionType;
    String employeeId;
    /**
     * insuranceFlag is a String rather than a boolean, so it holds whatever text the caller
     * stores; nothing here maps that text to true or false.
     */
    String insuranceFlag;
    String businessIndustry;
    /**
     * This businessName is independent of SubBeanBusinessInformation.businessName; filling one
     * does not fill the other.
     */
    String businessName;
    String pageCache;
    String pageCacheJson;
    String workType;
    String position;
    String identificationRisk;
    /**
     * The work start date is split into month and year strings that are set independently, so a
     * caller must fill both; neither is parsed or checked against the other.
     */
    String workSinceMonth;
    String workSinceYear;
    /**
     * workTypeDetail is separate from workType and is not cleared when workType changes.
     */
    String workTypeDetail;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getActionCode() {
        return actionCode;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMscCode() {
        return mscCode;
    }

    public String getNik() {
        return nik;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProductType() {
        return productType;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getInsuranceFlag() {
        return insuranceFlag;
    }

    public String getBusinessIndustry() {
        return businessIndustry;
    }

    public String getBusinessName() {
        return businessName;
    }


    /**
     * Each setter overwrites without comparing, so setting the same value twice only repeats the
     * assignment, and passing null leaves the field null.
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setMscCode(String mscCode) {
        this.mscCode = mscCode;
    }

    public void setNik(String nik) {
        this.nik = nik;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setInsuranceFlag(String insuranceFlag) {
        this.insuranceFlag = insuranceFlag;
    }

    public void setBusinessIndustry(String businessIndustry) {
        this.businessIndustry = businessIndustry;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getPageCache() {
        return pageCache;
    }

    public String getPageCacheJson() {
        return pageCacheJson;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getIdentificationRisk() {
        return identificationRisk;
    }

    public void setIdentificationRisk(String identificationRisk) {
        this.identificationRisk = identificationRisk;
    }

    public String getWorkSinceMonth() {
        return workSinceMonth;
    }

    public void setWorkSinceMonth(String workSinceMonth) {
        this.workSinceMonth = workSinceMonth;
    }

    public String getWorkSinceYear() {
        return workSinceYear;
    }

    public void setWorkSinceYear(String workSinceYear) {
        this.workSinceYear = workSinceYear;
    }

    public void setWorkTypeDetail(String workTypeDetail) {
        this.workTypeDetail = workTypeDetail;
    }

    public String getWorkTypeDetail() {
        return workTypeDetail;
    }
}
