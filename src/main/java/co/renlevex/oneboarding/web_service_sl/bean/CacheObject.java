/*
 * Holds one applicant's onboarding form data as a flat, mutable bean: personal and contact
 * details, tax-declaration flags with a list of CRSBean entries, work, mailing, emergency-contact
 * and beneficial-owner details, and the loan figures in the block marked KPR. Callers fill it
 * field by field through the setters and read it back through the getters. No method reads or
 * changes any field but its own, so call order does not matter and a later set simply overwrites
 * an earlier one. Every value except the CRSBean list is a String, including amounts, rates,
 * months and dates, so parsing and checking rest with the calling code, and any field never set
 * reads back as null.
 */
package co.renlevex.oneboarding.web_service_sl.bean;

import java.util.ArrayList;

/**
 * Extends BaseBean, so an instance also carries whatever that type declares. No method here calls
 * into the superclass or overrides anything from it; each accessor touches only the field it is
 * named after.
 */
public class CacheObject extends BaseBean {
	/**
	 * Under Java serialization this fixed value, rather than one computed from the class shape,
	 * lets streams written before fields were added or removed still be read. Changing the number
	 * makes previously serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 7293819317155072086L;

	/**
	 * Identity and contact fields are stored exactly as given; no trimming, format check or null
	 * check happens here, so an empty string and null stay distinct values.
	 */
	private String fullName;
	private String email;
	private String phoneNumber;
	private String referralCode;
	private String maritalStatus;
	private String monthlySpending;
	/**
	 * The flag is text, not a boolean, so writer and reader must agree on the exact token; this
	 * class never interprets it.
	 */
	private String flagFATCA;
	/**
	 * Null until setCrsBean is called; the class never creates an empty list itself, so readers
	 * must handle null as well as an empty list.
	 */
	private ArrayList<CRSBean> crsBean;
	/**
	 * Kept separately from crsBean, and nothing here ties the two together: the flag can say one
	 * thing while the list holds zero or many entries.
	 */
	private String flagCRS;
	/**
	 * These loan figures are plain stored text; none is derived from another, so totalInterest is
	 * not recomputed when interestRate or tenor changes and the caller must keep them consistent.
	 */
	private String provisionFee;
	private String interestRate;
	private String totalInterest;
	private String totalInstallment;

	/**
	 * Second block of applicant details; declaration order here does not match accessor order
	 * further down, so search by name rather than by position.
	 */
	private String birthplace;
	private String religion;
	private String latestEducation;
	/**
	 * Beneficial-owner fields parallel the applicant's own business and work fields but are
	 * separate storage; setting businessIndustry leaves beneficialOwnerBusinessIndustry untouched
	 * and the reverse holds too.
	 */
	private String beneficialOwnerBusinessIndustry;
	private String beneficialOwnerBusinessName;
	private String beneficialOwnerContactRelationship;
	private String beneficialOwnerIdentificationRisk;
	private String beneficialOwnerPosition;
	/**
	 * Start of work is split across two String fields, month and year; comparing or ordering dates
	 * means parsing both, for example "03" and "2019", since text comparison alone would misorder
	 * values of different length.
	 */
	private String beneficialOwnerWorkSinceMonth;
	private String beneficialOwnerWorkSinceYear;
	private String beneficialOwnerWorkType;
	private String beneficialOwnerWorkTypeDetail;
	/**
	 * monthlyNetIncome and monthlyIncome further down are two independent fields with no link
	 * between them, so both must be set where both are read.
	 */
	private String monthlyNetIncome;
	private String sourceOfIncome;
	private String beneficialOwnerPostalCode;
	private String businessIndustry;
	private String businessName;
	/**
	 * remarkIdentificationRisk is free text stored beside identificationRisk; the class does not
	 * require one when the other is set.
	 */
	private String identificationRisk;
	private String position;
	private String remarkIdentificationRisk;
	private String workSinceMonth;
	private String workSinceYear;
	private String workType;
	private String workTypeDetail;
	/**
	 * The work address is split into street line, postal code and six area parts; each part is set
	 * on its own, so a partial address is possible and nothing here rejects it.
	 */
	private String workAddress;
	private String workPostalCode;
	private String workProvince;
	private String workDistrictCity;
	private String workKecamatan;
	private String workKelurahan;
	private String workRt;
	private String workRw;
	/**
	 * Emergency-contact fields follow the same address breakdown as work and mailing, each held
	 * independently.
	 */
	private String emergencyContactName;
	private String emergencyContactPhone;
	private String emergencyContactRelationship;
	private String emergencyContactAddress;
	private String emergencyContactPostalCode;
	private String emergencyContactProvince;
	private String emergencyContactDistrictCity;
	private String emergencyContactKecamatan;
	private String emergencyContactKelurahan;
	private String emergencyContactRt;
	private String emergencyContactRw;
	/**
	 * Beneficial-owner contact details are kept apart from the applicant's own personal fields
	 * such as maritalStatus, religion and birthplace, even where the meaning overlaps.
	 */
	private String beneficialOwnerAddress;
	private String beneficialOwnerContactDateOfBirth;
	private String beneficialOwnerContactGender;
	private String beneficialOwnerContactMaritalStatus;
	private String beneficialOwnerContactName;
	private String beneficialOwnerContactNationality;
	private String beneficialOwnerContactNationalityCountry;
	private String beneficialOwnerContactPlaceOfBirth;
	private String beneficialOwnerEducation;
	private String beneficialOwnerReligion;
	private String beneficialOwnerWorkAddress;
	private String beneficialOwnerWorkPostalCode;
	/**
	 * These eight mailing fields have the same names and types as those in
	 * CacheObjectDomicileAddress, so copying between the two beans is a one-to-one
	 * getter-to-setter pass.
	 */
	private String mailingRt;
	private String mailingRw;
	private String mailingKelurahan;
	private String mailingKecamatan;
	private String mailingDistrictCity;
	private String mailingProvince;
	private String mailingPostalCode;
	private String mailingAddress;
	/**
	 * Stored as given; this class attaches no list of allowed values to it.
	 */
	private String cardDeliveryLocation;
	private String monthlyIncome;
	private String purpose;
	private String sourceOfFund;

	// KPR
	private String businessPhoneNumber;
	/**
	 * Fields from here to monthlyInstallment belong to the KPR block but sit on the same object as
	 * everything else, so they are simply null for an applicant who never fills them in.
	 */
	private String segment;
	private String propertyType;
	private String propertyAddress;
	/**
	 * Cost and requested amount are both text, for example "750000000" and "600000000"; nothing
	 * here compares them or checks that the second does not exceed the first.
	 */
	private String propertyCost;
	private String plafonRequested;
	/**
	 * Tenor is text with no unit attached; whoever reads it must know whether it counts months or
	 * years, as the class does not say.
	 */
	private String tenor;
	private String monthlyInstallment;

	/**
	 * Another text flag whose accepted tokens are set by the callers, not by this class.
	 */
	private String gpnUnselectedFlag;

	/**
	 * All accessors follow one pattern: the getter returns the field and the setter stores the
	 * argument unchanged, null included, with no side effects on any other field.
	 */
	public String getBeneficialOwnerBusinessIndustry() {
		return beneficialOwnerBusinessIndustry;
	}

	public void setBeneficialOwnerBusinessIndustry(String beneficialOwnerBusinessIndustry) {
		this.beneficialOwnerBusinessIndustry = beneficialOwnerBusinessIndustry;
	}

	public String getBeneficialOwnerBusinessName() {
		return beneficialOwnerBusinessName;
	}

	public void setBeneficialOwnerBusinessName(String beneficialOwnerBusinessName) {
		this.beneficialOwnerBusinessName = beneficialOwnerBusinessName;
	}

	public String getBeneficialOwnerContactNationality() {
		return beneficialOwnerContactNationality;
	}

	public void setBeneficialOwnerContactNationality(String beneficialOwnerContactNationality) {
		this.beneficialOwnerContactNationality = beneficialOwnerContactNationality;
	}

	public String getBeneficialOwnerContactNationalityCountry() {
		return beneficialOwnerContactNationalityCountry;
	}

	public void setBeneficialOwnerContactNationalityCountry(String beneficialOwnerContactNationalityCountry) {
		this.beneficialOwnerContactNationalityCountry = beneficialOwnerContactNationalityCountry;
	}

	public String getBeneficialOwnerContactRelationship() {
		return beneficialOwnerContactRelationship;
	}

	public void setBeneficialOwnerContactRelationship(String beneficialOwnerContactRelationship) {
		this.beneficialOwnerContactRelationship = beneficialOwnerContactRelationship;
	}

	/**
	 * The beneficial-owner risk value is independent of identificationRisk; reading one never
	 * falls back to the other.
	 */
	public String getBeneficialOwnerIdentificationRisk() {
		return beneficialOwnerIdentificationRisk;
	}

	public void setBeneficialOwnerIdentificationRisk(String beneficialOwnerIdentificationRisk) {
		this.beneficialOwnerIdentificationRisk = beneficialOwnerIdentificationRisk;
	}

	public String getBeneficialOwnerPosition() {
		return beneficialOwnerPosition;
	}

	public void setBeneficialOwnerPosition(String beneficialOwnerPosition) {
		this.beneficialOwnerPosition = beneficialOwnerPosition;
	}

	/**
	 * Returns the month text exactly as set; no padding or range check, so "3" and "03" are both
	 * possible.
	 */
	public String getBeneficialOwnerWorkSinceMonth() {
		return beneficialOwnerWorkSinceMonth;
	}

	public void setBeneficialOwnerWorkSinceMonth(String beneficialOwnerWorkSinceMonth) {
		this.beneficialOwnerWorkSinceMonth = beneficialOwnerWorkSinceMonth;
	}

	public String getBeneficialOwnerWorkSinceYear() {
		return beneficialOwnerWorkSinceYear;
	}

	public void setBeneficialOwnerWorkSinceYear(String beneficialOwnerWorkSinceYear) {
		this.beneficialOwnerWorkSinceYear = beneficialOwnerWorkSinceYear;
	}

	public String getBeneficialOwnerWorkType() {
		return beneficialOwnerWorkType;
	}

	public void setBeneficialOwnerWorkType(String beneficialOwnerWorkType) {
		this.beneficialOwnerWorkType = beneficialOwnerWorkType;
	}

	public String getBeneficialOwnerWorkTypeDetail() {
		return beneficialOwnerWorkTypeDetail;
	}

	public void setBeneficialOwnerWorkTypeDetail(String beneficialOwnerWorkTypeDetail) {
		this.beneficialOwnerWorkTypeDetail = beneficialOwnerWorkTypeDetail;
	}

	/**
	 * Returns the net-income text unchanged; any numeric use needs parsing, which fails on null or
	 * on non-digit text.
	 */
	public String getMonthlyNetIncome() {
		return monthlyNetIncome;
	}

	public void setMonthlyNetIncome(String monthlyNetIncome) {
		this.monthlyNetIncome = monthlyNetIncome;
	}

	public String getSourceOfIncome() {
		return sourceOfIncome;
	}

	public void setSourceOfIncome(String sourceOfIncome) {
		this.sourceOfIncome = sourceOfIncome;
	}

	public String getBeneficialOwnerWorkAddress() {
		return beneficialOwnerWorkAddress;
	}

	public void setBeneficialOwnerWorkAddress(String beneficialOwnerWorkAddress) {
		this.beneficialOwnerWorkAddress = beneficialOwnerWorkAddress;
	}

	public String getBeneficialOwnerWorkPostalCode() {
		return beneficialOwnerWorkPostalCode;
	}

	public void setBeneficialOwnerWorkPostalCode(String beneficialOwnerWorkPostalCode) {
		this.beneficialOwnerWorkPostalCode = beneficialOwnerWorkPostalCode;
	}

	public String getBeneficialOwnerPostalCode() {
		return beneficialOwnerPostalCode;
	}

	public void setBeneficialOwnerPostalCode(String beneficialOwnerPostalCode) {
		this.beneficialOwnerPostalCode = beneficialOwnerPostalCode;
	}

	/**
	 * Applicant business fields start here; their beneficial-owner counterparts sit above under
	 * the same names with a prefix.
	 */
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

	public String getIdentificationRisk() {
		return identificationRisk;
	}

	public void setIdentificationRisk(String identificationRisk) {
		this.identificationRisk = identificationRisk;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	/**
	 * May return null even when identificationRisk is set, since the two are filled separately.
	 */
	public String getRemarkIdentificationRisk() {
		return remarkIdentificationRisk;
	}

	public void setRemarkIdentificationRisk(String remarkIdentificationRisk) {
		this.remarkIdentificationRisk = remarkIdentificationRisk;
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
	 * Work address accessors start here; each sets one part without touching the others.
	 */
	public String getWorkAddress() {
		return workAddress;
	}

	public void setWorkAddress(String workAddress) {
		this.workAddress = workAddress;
	}

	public String getWorkPostalCode() {
		return workPostalCode;
	}

	public void setWorkPostalCode(String workPostalCode) {
		this.workPostalCode = workPostalCode;
	}

	public String getWorkProvince() {
		return workProvince;
	}

	public void setWorkProvince(String workProvince) {
		this.workProvince = workProvince;
	}

	public String getWorkDistrictCity() {
		return workDistrictCity;
	}

	public void setWorkDistrictCity(String workDistrictCity) {
		this.workDistrictCity = workDistrictCity;
	}

	public String getWorkKecamatan() {
		return workKecamatan;
	}

	public void setWorkKecamatan(String workKecamatan) {
		this.workKecamatan = workKecamatan;
	}

	public String getWorkKelurahan() {
		return workKelurahan;
	}

	public void setWorkKelurahan(String workKelurahan) {
		this.workKelurahan = workKelurahan;
	}

	public String getWorkRt() {
		return workRt;
	}

	public void setWorkRt(String workRt) {
		this.workRt = workRt;
	}

	public String getWorkRw() {
		return workRw;
	}

	public void setWorkRw(String workRw) {
		this.workRw = workRw;
	}

	public String getEmergencyContactName() {
		return emergencyContactName;
	}

	public void setEmergencyContactName(String emergencyContactName) {
		this.emergencyContactName = emergencyContactName;
	}

	public String getEmergencyContactPhone() {
		return emergencyContactPhone;
	}

	public void setEmergencyContactPhone(String emergencyContactPhone) {
		this.emergencyContactPhone = emergencyContactPhone;
	}

	/**
	 * Mailing accessors mirror those in CacheObjectDomicileAddress name for name.
	 */
	public String getMailingAddress() {
		return mailingAddress;
	}

	public void setMailingAddress(String mailingAddress) {
		this.mailingAddress = mailingAddress;
	}

	public String getMailingPostalCode() {
		return mailingPostalCode;
	}

	public void setMailingPostalCode(String mailingPostalCode) {
		this.mailingPostalCode = mailingPostalCode;
	}

	public String getMailingProvince() {
		return mailingProvince;
	}

	public void setMailingProvince(String mailingProvince) {
		this.mailingProvince = mailingProvince;
	}

	public String getMailingDistrictCity() {
		return mailingDistrictCity;
	}

	public void setMailingDistrictCity(String mailingDistrictCity) {
		this.mailingDistrictCity = mailingDistrictCity;
	}

	public String getMailingKecamatan() {
		return mailingKecamatan;
	}

	public void setMailingKecamatan(String mailingKecamatan) {
		this.mailingKecamatan = mailingKecamatan;
	}

	public String getMailingKelurahan() {
		return mailingKelurahan;
	}

	public void setMailingKelurahan(String mailingKelurahan) {
		this.mailingKelurahan = mailingKelurahan;
	}

	public String getMailingRt() {
		return mailingRt;
	}

	public void setMailingRt(String mailingRt) {
		this.mailingRt = mailingRt;
	}

	public String getMailingRw() {
		return mailingRw;
	}

	public void setMailingRw(String mailingRw) {
		this.mailingRw = mailingRw;
	}

	/**
	 * Emergency-contact address accessors start here, following the same part-by-part pattern.
	 */
	public String getEmergencyContactRelationship() {
		return emergencyContactRelationship;
	}

	public void setEmergencyContactRelationship(String emergencyContactRelationship) {
		this.emergencyContactRelationship = emergencyContactRelationship;
	}

	public String getEmergencyContactAddress() {
		return emergencyContactAddress;
	}

	public void setEmergencyContactAddress(String emergencyContactAddress) {
		this.emergencyContactAddress = emergencyContactAddress;
	}

	public String getEmergencyContactPostalCode() {
		return emergencyContactPostalCode;
	}

	public void setEmergencyContactPostalCode(String emergencyContactPostalCode) {
		this.emergencyContactPostalCode = emergencyContactPostalCode;
	}

	public String getEmergencyContactProvince() {
		return emergencyContactProvince;
	}

	public void setEmergencyContactProvince(String emergencyContactProvince) {
		this.emergencyContactProvince = emergencyContactProvince;
	}

	public String getEmergencyContactDistrictCity() {
		return emergencyContactDistrictCity;
	}

	public void setEmergencyContactDistrictCity(String emergencyContactDistrictCity) {
		this.emergencyContactDistrictCity = emergencyContactDistrictCity;
	}

	public String getEmergencyContactKecamatan() {
		return emergencyContactKecamatan;
	}

	public void setEmergencyContactKecamatan(String emergencyContactKecamatan) {
		this.emergencyContactKecamatan = emergencyContactKecamatan;
	}

	public String getEmergencyContactKelurahan() {
		return emergencyContactKelurahan;
	}

	public void setEmergencyContactKelurahan(String emergencyContactKelurahan) {
		this.emergencyContactKelurahan = emergencyContactKelurahan;
	}

	public String getEmergencyContactRt() {
		return emergencyContactRt;
	}

	public void setEmergencyContactRt(String emergencyContactRt) {
		this.emergencyContactRt = emergencyContactRt;
	}

	public String getEmergencyContactRw() {
		return emergencyContactRw;
	}

	public void setEmergencyContactRw(String emergencyContactRw) {
		this.emergencyContactRw = emergencyContactRw;
	}

	public String getCardDeliveryLocation() {
		return cardDeliveryLocation;
	}

	public void setCardDeliveryLocation(String cardDeliveryLocation) {
		this.cardDeliveryLocation = cardDeliveryLocation;
	}

	/**
	 * Distinct from getMonthlyNetIncome; the two can return different values or one can be null.
	 */
	public String getMonthlyIncome() {
		return monthlyIncome;
	}

	public void setMonthlyIncome(String monthlyIncome) {
		this.monthlyIncome = monthlyIncome;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public String getSourceOfFund() {
		return sourceOfFund;
	}

	public void setSourceOfFund(String sourceOfFund) {
		this.sourceOfFund = sourceOfFund;
	}

	public String getBeneficialOwnerAddress() {
		return beneficialOwnerAddress;
	}

	public void setBeneficialOwnerAddress(String beneficialOwnerAddress) {
		this.beneficialOwnerAddress = beneficialOwnerAddress;
	}

	/**
	 * Date of birth is a String in whatever format the caller used; nothing here parses or checks
	 * it.
	 */
	public String getBeneficialOwnerContactDateOfBirth() {
		return beneficialOwnerContactDateOfBirth;
	}

	public void setBeneficialOwnerContactDateOfBirth(String beneficialOwnerContactDateOfBirth) {
		this.beneficialOwnerContactDateOfBirth = beneficialOwnerContactDateOfBirth;
	}

	public String getBeneficialOwnerContactGender() {
		return beneficialOwnerContactGender;
	}

	public void setBeneficialOwnerContactGender(String beneficialOwnerContactGender) {
		this.beneficialOwnerContactGender = beneficialOwnerContactGender;
	}

	public String getBeneficialOwnerContactMaritalStatus() {
		return beneficialOwnerContactMaritalStatus;
	}

	public void setBeneficialOwnerContactMaritalStatus(String beneficialOwnerContactMaritalStatus) {
		this.beneficialOwnerContactMaritalStatus = beneficialOwnerContactMaritalStatus;
	}

	public String getBeneficialOwnerContactName() {
		return beneficialOwnerContactName;
	}

	public void setBeneficialOwnerContactName(String beneficialOwnerContactName) {
		this.beneficialOwnerContactName = beneficialOwnerContactName;
	}

	public String getBeneficialOwnerContactPlaceOfBirth() {
		return beneficialOwnerContactPlaceOfBirth;
	}

	public void setBeneficialOwnerContactPlaceOfBirth(String beneficialOwnerContactPlaceOfBirth) {
		this.beneficialOwnerContactPlaceOfBirth = beneficialOwnerContactPlaceOfBirth;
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

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getReferralCode() {
		return referralCode;
	}

	public void setReferralCode(String referralCode) {
		this.referralCode = referralCode;
	}

	public String getMonthlySpending() {
		return monthlySpending;
	}

	public void setMonthlySpending(String monthlySpending) {
		this.monthlySpending = monthlySpending;
	}

	/**
	 * Returns the stored token unchanged; callers should compare it against the exact token the
	 * writer used.
	 */
	public String getFlagFATCA() {
		return flagFATCA;
	}

	public void setFlagFATCA(String flagFATCA) {
		this.flagFATCA = flagFATCA;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding to or clearing the returned list
	 * changes what later getCrsBean calls see.
	 */
	public ArrayList<CRSBean> getCrsBean() {
		return crsBean;
	}

	/**
	 * Keeps the caller's list reference as is; later changes the caller makes to that list show
	 * through this object, and passing null clears it.
	 */
	public void setCrsBean(ArrayList<CRSBean> crsBean) {
		this.crsBean = crsBean;
	}

	public String getFlagCRS() {
		return flagCRS;
	}

	public void setFlagCRS(String flagCRS) {
		this.flagCRS = flagCRS;
	}

	public String getBusinessPhoneNumber() {
		return businessPhoneNumber;
	}

	public void setBusinessPhoneNumber(String businessPhoneNumber) {
		this.businessPhoneNumber = businessPhoneNumber;
	}

	public String getSegment() {
		return segment;
	}

	public void setSegment(String segment) {
		this.segment = segment;
	}

	public String getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(String propertyType) {
		this.propertyType = propertyType;
	}

	public String getPropertyAddress() {
		return propertyAddress;
	}

	public void setPropertyAddress(String propertyAddress) {
		this.propertyAddress = propertyAddress;
	}

	public String getPropertyCost() {
		return propertyCost;
	}

	public void setPropertyCost(String propertyCost) {
		this.propertyCost = propertyCost;
	}

	public String getPlafonRequested() {
		return plafonRequested;
	}

	public void setPlafonRequested(String plafonRequested) {
		this.plafonRequested = plafonRequested;
	}

	/**
	 * Returns the tenor text unchanged, or null if never set.
	 */
	public String getTenor() {
		return tenor;
	}

	public void setTenor(String tenor) {
		this.tenor = tenor;
	}

	public String getMonthlyInstallment() {
		return monthlyInstallment;
	}

	public void setMonthlyInstallment(String monthlyInstallment) {
		this.monthlyInstallment = monthlyInstallment;
	}

	public String getProvisionFee() {
		return provisionFee;
	}

	public void setProvisionFee(String provisionFee) {
		this.provisionFee = provisionFee;
	}

	public String getInterestRate() {
		return interestRate;
	}

	public void setInterestRate(String interestRate) {
		this.interestRate = interestRate;
	}

	/**
	 * Not derived from interestRate or tenor; returns only what setTotalInterest stored.
	 */
	public String getTotalInterest() {
		return totalInterest;
	}

	public void setTotalInterest(String totalInterest) {
		this.totalInterest = totalInterest;
	}

	public String getTotalInstallment() {
		return totalInstallment;
	}

	public void setTotalInstallment(String totalInstallment) {
		this.totalInstallment = totalInstallment;
	}

	/**
	 * Returns the stored flag text unchanged; null if it was never set.
	 */
	public String getGpnUnselectedFlag() {
		return gpnUnselectedFlag;
	}

	public void setGpnUnselectedFlag(String gpnUnselectedFlag) {
		this.gpnUnselectedFlag = gpnUnselectedFlag;
	}

	/**
	 * Personal fields declared near the top are accessed only here at the end, out of declaration
	 * order.
	 */
	public String getBirthplace() {
		return birthplace;
	}

	public void setBirthplace(String birthplace) {
		this.birthplace = birthplace;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getReligion() {
		return religion;
	}

	public void setReligion(String religion) {
		this.religion = religion;
	}

	public String getLatestEducation() {
		return latestEducation;
	}

	public void setLatestEducation(String latestEducation) {
		this.latestEducation = latestEducation;
	}

	public String getBeneficialOwnerReligion() {
		return beneficialOwnerReligion;
	}

	public void setBeneficialOwnerReligion(String beneficialOwnerReligion) {
		this.beneficialOwnerReligion = beneficialOwnerReligion;
	}

	public String getBeneficialOwnerEducation() {
		return beneficialOwnerEducation;
	}

	/**
	 * Sets only the beneficial owner's education; latestEducation for the applicant stays as it
	 * was.
	 */
	public void setBeneficialOwnerEducation(String beneficialOwnerEducation) {
		this.beneficialOwnerEducation = beneficialOwnerEducation;
	}

}
