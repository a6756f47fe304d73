/*
 * Holds a general-information record as mostly String fields plus boolean flags, each exposed by a
 * getter and setter that store the value without validation. SRetrieveCache reads one instance
 * from XML and forwards it through setGeneralInfo. The flags come in two styles. The first group
 * pairs isX getters with primitive setters. The US-related group pairs getX getters with setters
 * taking Boolean, which unbox into primitive fields. Dates, counts and amounts are all kept as
 * text, so this class enforces no format.
 */
package com.norlanix.brivevex.eone.bean.result.cache.subbean;

import com.norlanix.brivevex.eone.bean.BaseBean;

public class GeneralInfoRB extends BaseBean {

    private static final long serialVersionUID = 5001212113126029581L;

    /**
     * Date values are plain Strings; no format is parsed or checked anywhere in this class.
     */
    private String dateAgent;

    private String dateTime;

    private String productType;
    private String purpose;
    private String workType;

    /**
     * Counts, years and months in this block are text: workSinceYear may hold any string, and a
     * null set through the setter comes back null from the getter.
     */
    private String numberOfDependants;
    private String accountType;
    private String workSinceYear;
    private String workSinceMonth;
    private String email;
    private String businessIndustry;
    private String position;
    private String lastEducation;
    private String fullName;
    private String nik;
    private String nationality;
    private String businessName;
    private String phoneNumber;

    /**
     * Money and status values are kept as text with no parsing, so any arithmetic needs conversion
     * by the caller first.
     */
    private String sourceOfFund;
    private String homeCurrentStatus;
    private String monthlyIncome;
    private String monthlySpending;
    private String referralCode;
    private String referenceNumber;
    private String subscriptionType;
    private String callAppointmentDate;
    private String cardDeliveryLocation;
    
    /**
     * Primitive flags default to false on a new instance and are read through isBlacklist, isDPN
     * and isHighRisk.
     */
    private boolean isBlacklist;
    private boolean isDPN;
    private boolean isHighRisk;

    /**
     * Free-text values stored next to the flags above; nothing in this class ties their contents
     * to those flags.
     */
    private String identificationRisk;
    private String listType;

    /**
     * These flags default to false. Their setters take Boolean and unbox it, so passing null
     * throws NullPointerException and leaves the flag unchanged.
     */
    private boolean isBirthInUS;
    private boolean isHoldMailInUS;
    private boolean isStandingInstructionUS;
    private boolean isUSGreenCard;
    private boolean isUSResidence;
    private boolean isUsAttorney;

    /**
     * Defaults to false and has a primitive setter, unlike the Boolean-taking setters of the flags
     * above.
     */
    private boolean postalCodeCheck;


    private String callMode;
    private String whatappsNumber;
    private String serviceArea;

    /**
     * Four related String fields stored independently; setting one neither clears nor checks the
     * others.
     */
    private String gpnCard;
    private String gpnCardNumber;
    private String gpnBankName;
    private String gpnAnotherCard;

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

    public String getIdentificationRisk() {
        return identificationRisk;
    }

    public void setIdentificationRisk(String identificationRisk) {
        this.identificationRisk = identificationRisk;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public boolean isBlacklist() {
        return isBlacklist;
    }

    /**
     * Parameter names drop the is prefix, but each of these setters writes the is-prefixed field
     * directly.
     */
    public void setBlacklist(boolean blacklist) {
        isBlacklist = blacklist;
    }

    public boolean isDPN() {
        return isDPN;
    }

    public void setDPN(boolean DPN) {
        isDPN = DPN;
    }

    public boolean isHighRisk() {
        return isHighRisk;
    }

    public void setHighRisk(boolean highRisk) {
        isHighRisk = highRisk;
    }

    /**
     * Read with a get prefix although the field is boolean; it returns false until a setter
     * assigns true.
     */
    public boolean getBirthInUS() {
        return isBirthInUS;
    }

    /**
     * Unboxes the argument: Boolean.TRUE sets the flag, Boolean.FALSE clears it, and null throws
     * NullPointerException.
     */
    public void setBirthInUS(Boolean birthInUS) {
        isBirthInUS = birthInUS;
    }

    public boolean getHoldMailInUS() {
        return isHoldMailInUS;
    }

    /**
     * The same unboxing rule as setBirthInUS applies here and to the other US setters below.
     */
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

    /**
     * No format check is made on nik. SRetrieveCache keeps its own nik field, and nothing shown
     * copies one into the other.
     */
    public void setNik(String nik) {
        this.nik = nik;
    }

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

    public boolean isPostalCodeCheck() {
        return postalCodeCheck;
    }

    /**
     * Takes a primitive, so unlike the US flag setters it can never receive null.
     */
    public void setPostalCodeCheck(boolean postalCodeCheck) {
        this.postalCodeCheck = postalCodeCheck;
    }

    public String getCallMode() {
        return callMode;
    }

    public void setCallMode(String callMode) {
        this.callMode = callMode;
    }

    public String getDateAgent() {
        return dateAgent;
    }

    public void setDateAgent(String dateAgent) {
        this.dateAgent = dateAgent;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getWhatappsNumber() {
        return whatappsNumber;
    }

    public void setWhatappsNumber(String whatappsNumber) {
        this.whatappsNumber = whatappsNumber;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    /**
     * The gpn getters and setters below each act on their own field only, with no
     * cross-validation.
     */
    public String getGpnAnotherCard() {
        return gpnAnotherCard;
    }

    public void setGpnAnotherCard(String gpnAnotherCard) {
        this.gpnAnotherCard = gpnAnotherCard;
    }

    public String getGpnBankName() {
        return gpnBankName;
    }

    public void setGpnBankName(String gpnBankName) {
        this.gpnBankName = gpnBankName;
    }

    public String getGpnCard() {
        return gpnCard;
    }

    public void setGpnCard(String gpnCard) {
        this.gpnCard = gpnCard;
    }

    public String getGpnCardNumber() {
        return gpnCardNumber;
    }

    public void setGpnCardNumber(String gpnCardNumber) {
        this.gpnCardNumber = gpnCardNumber;
    }
}
