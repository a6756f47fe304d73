/*
 * Collects per-user card limits and charges together with a response code and texts, held as
 * private fields behind getter and setter pairs. Every limit, size, length and charge is stored as
 * a String, not a number, so any code enforcing a limit has to parse it and handle null, empty or
 * non-numeric text itself. Nothing here relates one field to another: the setters accept a minimum
 * larger than its maximum, or a free count above the total count, without complaint.
 */
package com.tormero.onevcn_android.model;

public class UserCardRestriction {
	/**
	 * Response code and texts sit beside the limits in the same object, so one instance carries
	 * both the outcome and its data; all are null until set.
	 */
	private String localResponseCode;
	private String localResponseText;
	private String localResponseDetailText;
	/**
	 * Each total, such as localMaxCard or localMaxMember, has a free counterpart that is never
	 * checked against it; for example a max card of "5" with a max free card of "7" is stored as
	 * given.
	 */
	private String localMaxCard;
	private String localMaxFreeCard;
	private String localMaxFreeMember;
	private String localChargeMember;
	private String localMaxMember;
	/**
	 * Stored as text with no unit attached; the unit depends on whoever parses it.
	 */
	private String localMaxPictSize;
	private String localChargeCustomPAN;
	/**
	 * Year and global maxima are plain text as well; a value such as "1,000" would fail
	 * Integer.parseInt, so parsing code has to match the exact format the setter was given.
	 */
	private String localLimitYear;
	private String localLimitGlobalMax;
	private String localMaxCommunity;
	private String localMaxFreeCommunity;
	/**
	 * The only field that is not a String; the setter keeps the reference it is given, so later
	 * changes to that object show through the getter.
	 */
	private AllowedAccountProduct localAllowedAccountProduct;
	private String localRenewalLimitNDays;
	/**
	 * Four length bounds for question and answer, as min and max pairs; min "10" with max "5" is
	 * accepted, so a validator that trusts both would reject every input, since no length is at
	 * least 10 and at most 5.
	 */
	private String localSecurityQuestionLengthMin;
	private String localSecurityQuestionAnswerLengthMin;
	private String localSecurityQuestionLengthMax;
	private String localSecurityQuestionAnswerLengthMax;
	private String localFirstTimeCommunityCreationCharge;
	/**
	 * Two history bounds kept as separate strings; neither is checked against the other.
	 */
	private String localMaxNDaysPastOfHistory;
	private String localMaxHistoryDayRange;
	private String localChargeCard;

	public String getLocalResponseCode() {
		return localResponseCode;
	}
	public void setLocalResponseCode(String localResponseCode) {
		this.localResponseCode = localResponseCode;
	}
	public String getLocalResponseText() {
		return localResponseText;
	}
	public void setLocalResponseText(String localResponseText) {
		this.localResponseText = localResponseText;
	}
	public String getLocalResponseDetailText() {
		return localResponseDetailText;
	}
	public void setLocalResponseDetailText(String localResponseDetailText) {
		this.localResponseDetailText = localResponseDetailText;
	}
	public String getLocalMaxCard() {
		return localMaxCard;
	}
	/**
	 * Setters like this one store the string unchanged, including null or empty, so a cleared
	 * limit reads back as null rather than any default.
	 */
	public void setLocalMaxCard(String localMaxCard) {
		this.localMaxCard = localMaxCard;
	}
	public String getLocalMaxFreeCard() {
		return localMaxFreeCard;
	}
	public void setLocalMaxFreeCard(String localMaxFreeCard) {
		this.localMaxFreeCard = localMaxFreeCard;
	}
	public String getLocalMaxFreeMember() {
		return localMaxFreeMember;
	}
	public void setLocalMaxFreeMember(String localMaxFreeMember) {
		this.localMaxFreeMember = localMaxFreeMember;
	}
	public String getLocalChargeMember() {
		return localChargeMember;
	}
	public void setLocalChargeMember(String localChargeMember) {
		this.localChargeMember = localChargeMember;
	}
	public String getLocalMaxPictSize() {
		return localMaxPictSize;
	}
	public void setLocalMaxPictSize(String localMaxPictSize) {
		this.localMaxPictSize = localMaxPictSize;
	}
	public String getLocalChargeCustomPAN() {
		return localChargeCustomPAN;
	}
	public void setLocalChargeCustomPAN(String localChargeCustomPAN) {
		this.localChargeCustomPAN = localChargeCustomPAN;
	}
	public String getLocalLimitYear() {
		return localLimitYear;
	}
	public void setLocalLimitYear(String localLimitYear) {
		this.localLimitYear = localLimitYear;
	}
	public String getLocalLimitGlobalMax() {
		return localLimitGlobalMax;
	}
	public void setLocalLimitGlobalMax(String localLimitGlobalMax) {
		this.localLimitGlobalMax = localLimitGlobalMax;
	}
	public String getLocalMaxCommunity() {
		return localMaxCommunity;
	}
	public void setLocalMaxCommunity(String localMaxCommunity) {
		this.localMaxCommunity = localMaxCommunity;
	}
	
	public String getLocalMaxFreeCommunity() {
		return localMaxFreeCommunity;
	}
	public void setLocalMaxFreeCommunity(String localMaxFreeCommunity) {
		this.localMaxFreeCommunity = localMaxFreeCommunity;
	}
	
	public AllowedAccountProduct getLocalAllowedAccountProduct() {
		return localAllowedAccountProduct;
	}
	public void setLocalAllowedAccountProduct(
			AllowedAccountProduct localAllowedAccountProduct) {
		this.localAllowedAccountProduct = localAllowedAccountProduct;
	}
	public String getLocalRenewalLimitNDays() {
		return localRenewalLimitNDays;
	}
	public void setLocalRenewalLimitNDays(String localRenewalLimitNDays) {
		this.localRenewalLimitNDays = localRenewalLimitNDays;
	}
	public String getLocalSecurityQuestionLengthMin() {
		return localSecurityQuestionLengthMin;
	}
	public void setLocalSecurityQuestionLengthMin(
			String localSecurityQuestionLengthMin) {
		this.localSecurityQuestionLengthMin = localSecurityQuestionLengthMin;
	}
	public String getLocalSecurityQuestionAnswerLengthMin() {
		return localSecurityQuestionAnswerLengthMin;
	}
	public void setLocalSecurityQuestionAnswerLengthMin(
			String localSecurityQuestionAnswerLengthMin) {
		this.localSecurityQuestionAnswerLengthMin = localSecurityQuestionAnswerLengthMin;
	}
	public String getLocalSecurityQuestionLengthMax() {
		return localSecurityQuestionLengthMax;
	}
	public void setLocalSecurityQuestionLengthMax(
			String localSecurityQuestionLengthMax) {
		this.localSecurityQuestionLengthMax = localSecurityQuestionLengthMax;
	}
	public String getLocalSecurityQuestionAnswerLengthMax() {
		return localSecurityQuestionAnswerLengthMax;
	}
	public void setLocalSecurityQuestionAnswerLengthMax(
			String localSecurityQuestionAnswerLengthMax) {
		this.localSecurityQuestionAnswerLengthMax = localSecurityQuestionAnswerLengthMax;
	}
	public String getLocalFirstTimeCommunityCreationCharge() {
		return localFirstTimeCommunityCreationCharge;
	}
	public void setLocalFirstTimeCommunityCreationCharge(
			String localFirstTimeCommunityCreationCharge) {
		this.localFirstTimeCommunityCreationCharge = localFirstTimeCommunityCreationCharge;
	}
	public String getLocalMaxNDaysPastOfHistory() {
		return localMaxNDaysPastOfHistory;
	}
	public void setLocalMaxNDaysPastOfHistory(String localMaxNDaysPastOfHistory) {
		this.localMaxNDaysPastOfHistory = localMaxNDaysPastOfHistory;
	}
	public String getLocalMaxHistoryDayRange() {
		return localMaxHistoryDayRange;
	}
	public void setLocalMaxHistoryDayRange(String localMaxHistoryDayRange) {
		this.localMaxHistoryDayRange = localMaxHistoryDayRange;
	}
	public String getLocalChargeCard() {
		return localChargeCard;
	}
	public void setLocalChargeCard(String localChargeCard) {
		this.localChargeCard = localChargeCard;
	}
	public String getLocalMaxMember() {
		return localMaxMember;
	}
	public void setLocalMaxMember(String localMaxMember) {
		this.localMaxMember = localMaxMember;
	}
	
	
}
