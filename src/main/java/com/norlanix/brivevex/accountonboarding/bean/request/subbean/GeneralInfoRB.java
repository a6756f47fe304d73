/*
 * Gathers general applicant, work and contact details of an onboarding request into one mutable
 * bean. Most values are strings passed through unchanged, while the ten flags are primitive
 * booleans that read false until a setter runs. The six US-related flags pair a boolean getter
 * that starts with "get" with a setter that takes a boxed Boolean, so their writes unbox on the
 * way in. The other four flags use "is" getters and primitive setters. No method reads another
 * field, so setters can be called in any order.
 */
package com.norlanix.brivevex.accountonboarding.bean.request.subbean;

import com.norlanix.brivevex.accountonboarding.bean.BaseBean;

public class GeneralInfoRB extends BaseBean {

	/**
	 * Version stamp for Java serialization; it must stay the same for copies of this bean that
	 * were already written to read back.
	 */
	private static final long serialVersionUID = 5001212113126029581L;
	/**
	 * Like the other text fields, stored exactly as given: no trimming, format check or null
	 * handling happens anywhere in the bean.
	 */
	private String accountType;
	private String businessIndustry;
	private String businessName;
	private String callAppointmentDate;
	private String cardDeliveryLocation;
	private String email;
	private String fullName;
	private String homeCurrentStatus;
	private String identificationRisk;
	/**
	 * Flag fields are primitives, so an instance whose setter was never called reports false
	 * rather than an unknown value.
	 */
	private boolean isBlacklist;
	private boolean isDPN;
	private boolean isHighRisk;
	/**
	 * The six flags from here through isUsAttorney are written through Boolean-typed setters
	 * further down, unlike the three flags above.
	 */
	private boolean isBirthInUS;
	private boolean isHoldMailInUS;
	private boolean isStandingInstructionUS;
	private boolean isUSGreenCard;
	private boolean isUSResidence;
	private boolean isUsAttorney;
	private String lastEducation;
	private String listType;
	/**
	 * Income, spending and dependant counts are text, so a value like "7500000" is not parsed, and
	 * any arithmetic must convert it first.
	 */
	private String monthlyIncome;
	private String monthlySpending;
	private String nationality;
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
	 * Month and year of starting work are separate strings; nothing checks that they form a real
	 * date or that the month lies in 1 to 12.
	 */
	private String workSinceMonth;
	private String workSinceYear;
	private String workType;
	private String workTypeDetail;
	/**
	 * Primitive flag with a plain boolean getter and setter, so it cannot be null and defaults to
	 * false.
	 */
	private boolean postalCodeCheck;
	private String callMode;
	private String dateAgent;
	private String dateTime;
	private String whatappsNumber;
	private String serviceArea;
	private String gpnAnotherCard;
	private String gpnBankName;
	private String gpnCard;
	private String gpnCardNumber;
	
	/**
	 * Kept alongside referenceNumber, but the two fields are independent: setting one never
	 * changes the other.
	 */
	private String referenceNumber19003;
	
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
	/**
	 * The accessor drops the "is" of the field, so under JavaBeans naming the property is
	 * "blacklist", read by isBlacklist() and written by setBlacklist().
	 */
	public boolean isBlacklist() {
		return isBlacklist;
	}
	public void setBlacklist(boolean isBlacklist) {
		this.isBlacklist = isBlacklist;
	}
	public boolean isDPN() {
		return isDPN;
	}
	/**
	 * Under JavaBeans decapitalisation the property keeps the name "DPN", because its first two
	 * letters are both capitals.
	 */
	public void setDPN(boolean DPN) {
		this.isDPN = DPN;
	}
	public boolean isHighRisk() {
		return isHighRisk;
	}
	public void setHighRisk(boolean isHighRisk) {
		this.isHighRisk = isHighRisk;
	}

	/**
	 * Returns the primitive flag, so an unset value reads as false, never null.
	 */
	public boolean getBirthInUS() {
		return isBirthInUS;
	}

	/**
	 * The Boolean argument is unboxed on assignment: true and false are stored directly, and null
	 * throws a NullPointerException before the field changes.
	 */
	public void setBirthInUS(Boolean birthInUS) {
		isBirthInUS = birthInUS;
	}

	public boolean getHoldMailInUS() {
		return isHoldMailInUS;
	}

	/**
	 * Same unboxing as setBirthInUS: a null argument throws a NullPointerException instead of
	 * clearing the flag.
	 */
	public void setHoldMailInUS(Boolean holdMailInUS) {
		isHoldMailInUS = holdMailInUS;
	}

	public boolean getStandingInstructionUS() {
		return isStandingInstructionUS;
	}

	/**
	 * Null is not accepted here either; the unboxing throws before the field is written.
	 */
	public void setStandingInstructionUS(Boolean standingInstructionUS) {
		isStandingInstructionUS = standingInstructionUS;
	}

	public boolean getUSGreenCard() {
		return isUSGreenCard;
	}

	/**
	 * Boxed argument as above; the method name uses "USGreenCard" while the field keeps its "is"
	 * prefix.
	 */
	public void setUSGreenCard(Boolean usGreenCard) {
		isUSGreenCard = usGreenCard;
	}

	public boolean getUSResidence() {
		return isUSResidence;
	}

	/**
	 * Unboxes like the other US setters, so only true or false can end up in isUSResidence.
	 */
	public void setUSResidence(Boolean usResidence) {
		isUSResidence = usResidence;
	}

	public boolean getUsAttorney() {
		return isUsAttorney;
	}

	/**
	 * The last of the six Boolean-typed setters; a null argument throws during unboxing.
	 */
	public void setUsAttorney(Boolean usAttorney) {
		isUsAttorney = usAttorney;
	}
	public String getLastEducation() {
		return lastEducation;
	}
	public void setLastEducation(String lastEducation) {
		this.lastEducation = lastEducation;
	}
	public String getListType() {
		return listType;
	}
	public void setListType(String listType) {
		this.listType = listType;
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
	public String getWorkTypeDetail() {
		return workTypeDetail;
	}
	public void setWorkTypeDetail(String workTypeDetail) {
		this.workTypeDetail = workTypeDetail;
	}
	/**
	 * One-line accessors for the primitive flag; the setter takes boolean, so unlike the US
	 * setters it cannot receive null.
	 */
	public boolean isPostalCodeCheck() {return postalCodeCheck;}
	public void setPostalCodeCheck(boolean postalCodeCheck) {this.postalCodeCheck = postalCodeCheck;}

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

	/**
	 * Free-form string; no format is enforced, so callers must agree on how the date and time are
	 * written.
	 */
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

	/**
	 * Stored as given, including any spaces or separators, and never masked or checked for length.
	 */
	public String getGpnCardNumber() {
		return gpnCardNumber;
	}

	public void setGpnCardNumber(String gpnCardNumber) {
		this.gpnCardNumber = gpnCardNumber;
	}

	public String getReferenceNumber19003() {
		return referenceNumber19003;
	}

	public void setReferenceNumber19003(String referenceNumber19003) {
		this.referenceNumber19003 = referenceNumber19003;
	}
}
