/*
 * Collects an applicant's general details for a cached application: contact data, an identity
 * number, work and income, account and product choices, and six yes-or-no answers about ties to
 * the US. Text values are kept as strings and accepted as given, while the six flags are primitive
 * booleans that default to false. Getters return fields directly and setters overwrite them with
 * no validation, so the bean only mirrors what the caller or deserializer supplies. SRetrieveCache
 * holds one as generalInfo and passes it to a cache request.
 */
package com.norlanix.brivevex.mbanking2.bean.result.cache.subbean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class GeneralInfoRB extends BaseBean {

    private static final long serialVersionUID = 5001212113126029581L;

    private String accountType;
    private String businessIndustry;
    private String businessName;
    /**
     * Stored as text with no date format enforced; whatever string arrives is returned unchanged.
     */
    private String callAppointmentDate;
    private String cardDeliveryLocation;
    private String email;
    private String fullName;
    private String homeCurrentStatus;
    /**
     * The six US flags are primitives, so an answer that was never set reads as false and cannot
     * be told apart from an explicit no.
     */
    private boolean isBirthInUS;
    private boolean isStandingInstructionUS;
    private boolean isHoldMailInUS;
    private boolean isUsAttorney;
    private boolean isUSGreenCard;
    private boolean isUSResidence;
    private String lastEducation;
    /**
     * Income and spending are kept as strings, so any sum or comparison needs the caller to parse
     * them first.
     */
    private String monthlyIncome;
    private String monthlySpending;
    private String nationality;
    /**
     * Separate from the nik held on SRetrieveCache; nothing here keeps the two in step.
     */
    private String nik;
    private String numberOfDependants;
    private String phoneNumber;
    private String position;
    private String productType;
    private String purpose;
    private String referenceNumber;
    private String referralCode;
    private String sourceOfFund;
    private String subscriptionType;
    /**
     * The start month and year of work are stored as two separate strings, for example "03" and
     * "2019", and nothing checks that they form a valid date.
     */
    private String workSinceMonth;
    private String workSinceYear;
    private String workType;

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getBusinessIndustry() {
        return businessIndustry;
    }

    public void setBusinessIndustry(String businessIndustry) {
        this.businessIndustry = businessIndustry;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getCallAppointmentDate() {
        return callAppointmentDate;
    }

    public void setCallAppointmentDate(String callAppointmentDate) {
        this.callAppointmentDate = callAppointmentDate;
    }

    public String getCardDeliveryLocation() {
        return cardDeliveryLocation;
    }

    public void setCardDeliveryLocation(String cardDeliveryLocation) {
        this.cardDeliveryLocation = cardDeliveryLocation;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getHomeCurrentStatus() {
        return homeCurrentStatus;
    }

    public void setHomeCurrentStatus(String homeCurrentStatus) {
        this.homeCurrentStatus = homeCurrentStatus;
    }

    /**
     * The flag getters use the get prefix rather than is and return the primitive value directly.
     */
    public boolean getBirthInUS() {
        return isBirthInUS;
    }

    /**
     * Each flag setter takes a Boolean and unboxes it into the primitive field. Passing null
     * therefore throws NullPointerException, while true or false is stored as given.
     */
    public void setBirthInUS(Boolean birthInUS) {
        isBirthInUS = birthInUS;
    }

    public boolean getHoldMailInUS() {
        return isHoldMailInUS;
    }

    public void setHoldMailInUS(Boolean holdMailInUS) {
        isHoldMailInUS = holdMailInUS;
    }

    public boolean getStandingInstructionUS() {
        return isStandingInstructionUS;
    }

    public void setStandingInstructionUS(Boolean standingInstructionUS) {
        isStandingInstructionUS = standingInstructionUS;
    }

    public boolean getUSGreenCard() {
        return isUSGreenCard;
    }

    public void setUSGreenCard(Boolean USGreenCard) {
        isUSGreenCard = USGreenCard;
    }

    public boolean getUSResidence() {
        return isUSResidence;
    }

    public void setUSResidence(Boolean USResidence) {
        isUSResidence = USResidence;
    }

    public boolean getUsAttorney() {
        return isUsAttorney;
    }

    public void setUsAttorney(Boolean usAttorney) {
        isUsAttorney = usAttorney;
    }

    public String getLastEducation() {
        return lastEducation;
    }

    public void setLastEducation(String lastEducation) {
        this.lastEducation = lastEducation;
    }

    public String getMonthlyIncome() {
        return monthlyIncome;
    }

    public void setMonthlyIncome(String monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }

    public String getMonthlySpending() {
        return monthlySpending;
    }

    public void setMonthlySpending(String monthlySpending) {
        this.monthlySpending = monthlySpending;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNik() {
        return nik;
    }

    public void setNik(String nik) {
        this.nik = nik;
    }

    /**
     * The count is kept as text, so a value such as "2" must be parsed before any arithmetic.
     */
    public String getNumberOfDependants() {
        return numberOfDependants;
    }

    public void setNumberOfDependants(String numberOfDependants) {
        this.numberOfDependants = numberOfDependants;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    /**
     * referenceNumber and referralCode are independent strings with no format checks, and either
     * may be null.
     */
    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getSourceOfFund() {
        return sourceOfFund;
    }

    public void setSourceOfFund(String sourceOfFund) {
        this.sourceOfFund = sourceOfFund;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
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

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }
}
