package co.renlevex.oneboarding.web_service_sl.bean;

/**
 * Read-only view of cached input. There are no setters and no constructor, so the private fields
 * are filled only by code that writes them directly, such as reflection or deserialization. Fields
 * that are never written stay null.
 */
public class RetrieveCacheObject extends BaseBean{

	private static final long serialVersionUID = -8553098195604780386L;
	
	private String cacheIdentifier;
	/**
	 * Incomes, dates and periods are all kept as raw strings. No format, range or currency check
	 * happens here, so callers must parse them and handle null or empty values.
	 */
	private String monthlyNetIncome;
	private String sourceOfIncome;
	private String businessIndustry;
	private String businessName;
	/**
	 * Both identificationRisk and its remark are free strings, and no link between them is
	 * enforced.
	 */
	private String identificationRisk;
	private String position;
	private String referenceNumber;
	private String remarkIdentificationRisk;
	private String workAddress;
	private String workDistrictCity;
	private String workKecamatan;
	private String workKelurahan;
	private String workPostalCode;
	private String workProvince;
	private String workRt;
	private String workRw;
	/**
	 * Month and year are separate strings with no check that together they form a valid date, so a
	 * value like month 13 passes through unchanged.
	 */
	private String workSinceMonth;
	private String workSinceYear;
	private String workType;
	private String workTypeDetail;
		
	/**
	 * Uses the same address parts as the work and mailing groups. The three groups are independent
	 * copies with no shared type.
	 */
	private String emergencyContactAddress;
	private String emergencyContactDistrictCity;
	private String emergencyContactKecamatan;
	private String emergencyContactKelurahan;
	private String emergencyContactName;
	private String emergencyContactPhone;
	private String emergencyContactPostalCode;
	private String emergencyContactProvince;
	private String emergencyContactRelationship;
	private String emergencyContactRt;
	private String emergencyContactRw;
		
	/**
	 * The mailing address is held apart from the work and emergency addresses. None of them falls
	 * back to another when empty.
	 */
	private String mailingAddress;
	private String mailingDistrictCity;
	private String mailingKecamatan;
	private String mailingKelurahan;
	private String mailingPostalCode;
	private String mailingProvince;
	private String mailingRt;
	private String mailingRw;
	
	/**
	 * monthlyIncome is a separate field from monthlyNetIncome above, and nothing here keeps the
	 * two consistent.
	 */
	private String monthlyIncome;
	private String purpose;
	private String sourceOfFund;
	
	/**
	 * Beneficial owner details are kept flat on this bean rather than in a nested object, so each
	 * one is read through its own getter.
	 */
	private String beneficialOwnerAddress;
	private String beneficialOwnerBusinessIndustry;
	private String beneficialOwnerBusinessName;
	/**
	 * Date of birth is a plain string, and its format is whatever the source stored.
	 */
	private String beneficialOwnerContactDateOfBirth;
	private String beneficialOwnerContactGender;
	private String beneficialOwnerContactMaritalStatus;
	private String beneficialOwnerContactName;
	private String beneficialOwnerContactNationality;
	private String beneficialOwnerContactNationalityCountry;
	private String beneficialOwnerContactPlaceOfBirth;
	private String beneficialOwnerContactRelationship;
	private String beneficialOwnerIdentificationRisk;
	private String beneficialOwnerPosition;
	
	/**
	 * Beneficial owner employment mirrors the main work fields but has no address parts of its
	 * own.
	 */
	private String beneficialOwnerWorkSinceMonth;
	private String beneficialOwnerWorkSinceYear;
	private String beneficialOwnerWorkType;
	private String beneficialOwnerWorkTypeDetail;
	
	/**
	 * @return the beneficialOwnerBusinessIndustry
	 */
	public String getBeneficialOwnerBusinessIndustry() {
		// Getters are not in field order. The remaining beneficial owner getters come after the
		// mailing and income ones near the end.
		return beneficialOwnerBusinessIndustry;
	}
	/**
	 * @return the beneficialOwnerBusinessName
	 */
	public String getBeneficialOwnerBusinessName() {
		return beneficialOwnerBusinessName;
	}
	/**
	 * @return the beneficialOwnerContactNationality
	 */
	public String getBeneficialOwnerContactNationality() {
		return beneficialOwnerContactNationality;
	}
	/**
	 * @return the beneficialOwnerContactNationalityCountry
	 */
	public String getBeneficialOwnerContactNationalityCountry() {
		return beneficialOwnerContactNationalityCountry;
	}
	/**
	 * @return the beneficialOwnerContactRelationship
	 */
	public String getBeneficialOwnerContactRelationship() {
		return beneficialOwnerContactRelationship;
	}
	/**
	 * @return the beneficialOwnerIdentificationRisk
	 */
	public String getBeneficialOwnerIdentificationRisk() {
		return beneficialOwnerIdentificationRisk;
	}
	/**
	 * @return the beneficialOwnerPosition
	 */
	public String getBeneficialOwnerPosition() {
		return beneficialOwnerPosition;
	}
	/**
	 * @return the beneficialOwnerWorkSinceMonth
	 */
	public String getBeneficialOwnerWorkSinceMonth() {
		return beneficialOwnerWorkSinceMonth;
	}
	/**
	 * @return the beneficialOwnerWorkSinceYear
	 */
	public String getBeneficialOwnerWorkSinceYear() {
		return beneficialOwnerWorkSinceYear;
	}
	/**
	 * @return the beneficialOwnerWorkType
	 */
	public String getBeneficialOwnerWorkType() {
		return beneficialOwnerWorkType;
	}
	/**
	 * @return the beneficialOwnerWorkTypeDetail
	 */
	public String getBeneficialOwnerWorkTypeDetail() {
		return beneficialOwnerWorkTypeDetail;
	}
	/**
	 * @return the cacheIdentifier
	 */
	public String getCacheIdentifier() {
		return cacheIdentifier;
	}
	/**
	 * @return monthlyNetIncome
	 */
	public String getMonthlyNetIncome() {
		return monthlyNetIncome;
	}
	/**
	 * @return the sourceOfIncome
	 */
	public String getSourceOfIncome() {
		return sourceOfIncome;
	}
	/**
	 * @return the businessIndustry
	 */
	public String getBusinessIndustry() {
		return businessIndustry;
	}
	/**
	 * @return the businessName
	 */
	public String getBusinessName() {
		return businessName;
	}
	/**
	 * @return the identificationRisk
	 */
	public String getIdentificationRisk() {
		return identificationRisk;
	}
	/**
	 * @return the position
	 */
	public String getPosition() {
		return position;
	}
	/**
	 * @return the referenceNumber
	 */
	public String getReferenceNumber() {
		return referenceNumber;
	}
	/**
	 * @return the remarkIdentificationRisk
	 */
	public String getRemarkIdentificationRisk() {
		return remarkIdentificationRisk;
	}
	/**
	 * @return the workAddress
	 */
	public String getWorkAddress() {
		return workAddress;
	}
	/**
	 * @return the workDistrictCity
	 */
	public String getWorkDistrictCity() {
		return workDistrictCity;
	}
	/**
	 * @return the workKecamatan
	 */
	public String getWorkKecamatan() {
		return workKecamatan;
	}
	/**
	 * @return the workKelurahan
	 */
	public String getWorkKelurahan() {
		return workKelurahan;
	}
	/**
	 * @return the workPostalCode
	 */
	public String getWorkPostalCode() {
		return workPostalCode;
	}
	/**
	 * @return the workProvince
	 */
	public String getWorkProvince() {
		return workProvince;
	}
	/**
	 * @return the workRt
	 */
	public String getWorkRt() {
		return workRt;
	}
	/**
	 * @return the workRw
	 */
	public String getWorkRw() {
		return workRw;
	}
	/**
	 * @return the workSinceMonth
	 */
	public String getWorkSinceMonth() {
		return workSinceMonth;
	}
	/**
	 * @return the workSinceYear
	 */
	public String getWorkSinceYear() {
		return workSinceYear;
	}
	/**
	 * @return the workType
	 */
	public String getWorkType() {
		return workType;
	}
	/**
	 * @return the workTypeDetail
	 */
	public String getWorkTypeDetail() {
		return workTypeDetail;
	}
	/**
	 * @return the emergencyContactAddress
	 */
	public String getEmergencyContactAddress() {
		return emergencyContactAddress;
	}
	/**
	 * @return the emergencyContactDistrictCity
	 */
	public String getEmergencyContactDistrictCity() {
		return emergencyContactDistrictCity;
	}
	/**
	 * @return the emergencyContactKecamatan
	 */
	public String getEmergencyContactKecamatan() {
		return emergencyContactKecamatan;
	}
	/**
	 * @return the emergencyContactKelurahan
	 */
	public String getEmergencyContactKelurahan() {
		return emergencyContactKelurahan;
	}
	/**
	 * @return the emergencyContactName
	 */
	public String getEmergencyContactName() {
		return emergencyContactName;
	}
	/**
	 * @return the emergencyContactPhone
	 */
	public String getEmergencyContactPhone() {
		return emergencyContactPhone;
	}
	/**
	 * @return the emergencyContactPostalCode
	 */
	public String getEmergencyContactPostalCode() {
		return emergencyContactPostalCode;
	}
	/**
	 * @return the emergencyContactProvince
	 */
	public String getEmergencyContactProvince() {
		return emergencyContactProvince;
	}
	/**
	 * @return the emergencyContactRelationship
	 */
	public String getEmergencyContactRelationship() {
		return emergencyContactRelationship;
	}
	/**
	 * @return the emergencyContactRt
	 */
	public String getEmergencyContactRt() {
		return emergencyContactRt;
	}
	/**
	 * @return the emergencyContactRw
	 */
	public String getEmergencyContactRw() {
		return emergencyContactRw;
	}
	/**
	 * @return the mailingAddress
	 */
	public String getMailingAddress() {
		return mailingAddress;
	}
	/**
	 * @return the mailingDistrictCity
	 */
	public String getMailingDistrictCity() {
		return mailingDistrictCity;
	}
	/**
	 * @return the mailingKecamatan
	 */
	public String getMailingKecamatan() {
		return mailingKecamatan;
	}
	/**
	 * @return the mailingKelurahan
	 */
	public String getMailingKelurahan() {
		return mailingKelurahan;
	}
	/**
	 * @return the mailingPostalCode
	 */
	public String getMailingPostalCode() {
		return mailingPostalCode;
	}
	/**
	 * @return the mailingProvince
	 */
	public String getMailingProvince() {
		return mailingProvince;
	}
	/**
	 * @return the mailingRt
	 */
	public String getMailingRt() {
		return mailingRt;
	}
	/**
	 * @return the mailingRw
	 */
	public String getMailingRw() {
		return mailingRw;
	}
	/**
	 * @return the monthlyIncome
	 */
	public String getMonthlyIncome() {
		return monthlyIncome;
	}
	/**
	 * @return the purpose
	 */
	public String getPurpose() {
		return purpose;
	}
	/**
	 * @return the sourceOfFund
	 */
	public String getSourceOfFund() {
		return sourceOfFund;
	}
	/**
	 * @return the beneficialOwnerAddress
	 */
	public String getBeneficialOwnerAddress() {
		return beneficialOwnerAddress;
	}
	/**
	 * @return the beneficialOwnerContactDateOfBirth
	 */
	public String getBeneficialOwnerContactDateOfBirth() {
		return beneficialOwnerContactDateOfBirth;
	}
	/**
	 * @return the beneficialOwnerContactGender
	 */
	public String getBeneficialOwnerContactGender() {
		return beneficialOwnerContactGender;
	}
	/**
	 * @return the beneficialOwnerContactMaritalStatus
	 */
	public String getBeneficialOwnerContactMaritalStatus() {
		return beneficialOwnerContactMaritalStatus;
	}
	/**
	 * @return the beneficialOwnerContactName
	 */
	public String getBeneficialOwnerContactName() {
		return beneficialOwnerContactName;
	}
	/**
	 * @return the beneficialOwnerContactPlaceOfBirth
	 */
	public String getBeneficialOwnerContactPlaceOfBirth() {
		// Every field has a getter here. Add one when a field is added, since no other method in
		// this class exposes the value.
		return beneficialOwnerContactPlaceOfBirth;
	}
	
	
	
}
