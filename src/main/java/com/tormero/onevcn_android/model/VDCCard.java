/*
 * Holds one card's details as private strings behind getter and setter pairs: PAN, CIF and RBS
 * numbers, contract and company names, status, expiry, CVV2 and chunk values, amounts and usage
 * dates, first and last name fields and product codes. Nothing is parsed or validated, so amounts,
 * dates and status numbers stay text and every field is null until set. The only behavior is
 * toString, which returns the contract number, so wherever the card is turned into text it appears
 * as that number alone.
 */
package com.tormero.onevcn_android.model;

public class VDCCard {
	private String localPAN;
	private String localCIFNUMBER;
	private String localRBS_NUMBER;
	private String localBASE_RELATION;
	/**
	 * Status is kept twice, as localCARDSTATUS and localCARD_STATUS_NUM; their setters are
	 * independent, so the two can disagree if only one is updated.
	 */
	private String localCARDSTATUS;
	private String localCARD_EXPIRE;
	private String localREG;
	private String localCONTRACT_NAME;
	private String localCOMPANY_NAME;
	private String localCONTRACT_NUMBER;
	/**
	 * CVV2 and its chunk counterpart are separate fields with separate setters; setting one does
	 * not touch the other.
	 */
	private String localCVV2;
	private String localCHUNK;
	private String localCVV2CHUNK;
	private String localCARD_STATUS_NUM;
	/**
	 * Amounts are Strings, so arithmetic or ordering needs parsing first; compared as text, "100"
	 * sorts before "20".
	 */
	private String localECOM_AMOUNT;
	private String localRECR_AMOUNT;
	/**
	 * Usage dates are stored as text in whatever format the setter received; no date type or
	 * parsing is involved.
	 */
	private String localECOM_USAGE_REC_DATE;
	private String localRECR_USAGE_REC_DATE;
	private String localTDS_PH_NUMBER;
	private String localTR_FIRST_NAM;
	private String localTR_LAST_NAM;
	/**
	 * The issuing-card contract number is a separate field from localCONTRACT_NUMBER, which
	 * toString uses; changing this one does not change how the card prints.
	 */
	private String localISSUINGCARD_CONTRACTNUMBER;
	private String localPRODUCTCODEISSUING;
	private String localPRODUCTCODEPRIMARY;
	private String localPRODUCTCODERELATED;
	
	
	public String getLocalREG() {
		return localREG;
	}
	public void setLocalREG(String localREG) {
		this.localREG = localREG;
	}
	public String getLocalCONTRACT_NAME() {
		return localCONTRACT_NAME;
	}
	public void setLocalCONTRACT_NAME(String localCONTRACT_NAME) {
		this.localCONTRACT_NAME = localCONTRACT_NAME;
	}
	/**
	 * This getter feeds toString, so it decides how the card appears as text.
	 */
	public String getLocalCONTRACT_NUMBER() {
		return localCONTRACT_NUMBER;
	}
	public void setLocalCONTRACT_NUMBER(String localCONTRACT_NUMBER) {
		this.localCONTRACT_NUMBER = localCONTRACT_NUMBER;
	}
	public String getLocalCOMPANY_NAME() {
		return localCOMPANY_NAME;
	}
	public void setLocalCOMPANY_NAME(String localCOMPANY_NAME) {
		this.localCOMPANY_NAME = localCOMPANY_NAME;
	}
	public String getLocalCARD_EXPIRE() {
		return localCARD_EXPIRE;
	}
	public void setLocalCARD_EXPIRE(String localCARD_EXPIRE) {
		this.localCARD_EXPIRE = localCARD_EXPIRE;
	}
	public String getLocalCARDSTATUS() {
		return localCARDSTATUS;
	}
	public void setLocalCARDSTATUS(String localCARDSTATUS) {
		this.localCARDSTATUS = localCARDSTATUS;
	}
	public String getLocalBASE_RELATION() {
		return localBASE_RELATION;
	}
	public void setLocalBASE_RELATION(String localBASE_RELATION) {
		this.localBASE_RELATION = localBASE_RELATION;
	}
	public String getLocalRBS_NUMBER() {
		return localRBS_NUMBER;
	}
	public void setLocalRBS_NUMBER(String localRBS_NUMBER) {
		this.localRBS_NUMBER = localRBS_NUMBER;
	}
	public String getLocalCIFNUMBER() {
		return localCIFNUMBER;
	}
	public void setLocalCIFNUMBER(String localCIFNUMBER) {
		this.localCIFNUMBER = localCIFNUMBER;
	}
	public String getLocalPAN() {
		return localPAN;
	}
	/**
	 * Stored as given, with no formatting or length check; spaces or dashes stay in the value.
	 */
	public void setLocalPAN(String localPAN) {
		this.localPAN = localPAN;
	}
	public String getLocalCHUNK() {
		return localCHUNK;
	}
	public void setLocalCHUNK(String localCHUNK) {
		this.localCHUNK = localCHUNK;
	}
	public String getLocalECOM_AMOUNT() {
		return localECOM_AMOUNT;
	}
	public void setLocalECOM_AMOUNT(String localECOM_AMOUNT) {
		this.localECOM_AMOUNT = localECOM_AMOUNT;
	}
	public String getLocalRECR_AMOUNT() {
		return localRECR_AMOUNT;
	}
	public void setLocalRECR_AMOUNT(String localRECR_AMOUNT) {
		this.localRECR_AMOUNT = localRECR_AMOUNT;
	}
	
	
	
	public String getLocalCVV2() {
		return localCVV2;
	}
	public void setLocalCVV2(String localCVV2) {
		this.localCVV2 = localCVV2;
	}
	public String getLocalCVV2CHUNK() {
		return localCVV2CHUNK;
	}
	public void setLocalCVV2CHUNK(String localCVV2CHUNK) {
		this.localCVV2CHUNK = localCVV2CHUNK;
	}
	public String getLocalCARD_STATUS_NUM() {
		return localCARD_STATUS_NUM;
	}
	public void setLocalCARD_STATUS_NUM(String localCARD_STATUS_NUM) {
		this.localCARD_STATUS_NUM = localCARD_STATUS_NUM;
	}
	public String getLocalECOM_USAGE_REC_DATE() {
		return localECOM_USAGE_REC_DATE;
	}
	public void setLocalECOM_USAGE_REC_DATE(String localECOM_USAGE_REC_DATE) {
		this.localECOM_USAGE_REC_DATE = localECOM_USAGE_REC_DATE;
	}
	public String getLocalRECR_USAGE_REC_DATE() {
		return localRECR_USAGE_REC_DATE;
	}
	public void setLocalRECR_USAGE_REC_DATE(String localRECR_USAGE_REC_DATE) {
		this.localRECR_USAGE_REC_DATE = localRECR_USAGE_REC_DATE;
	}
	
	
	
	public String getLocalTDS_PH_NUMBER() {
		return localTDS_PH_NUMBER;
	}
	public void setLocalTDS_PH_NUMBER(String localTDS_PH_NUMBER) {
		this.localTDS_PH_NUMBER = localTDS_PH_NUMBER;
	}
	public String getLocalISSUINGCARD_CONTRACTNUMBER() {
		return localISSUINGCARD_CONTRACTNUMBER;
	}
	public void setLocalISSUINGCARD_CONTRACTNUMBER(
			String localISSUINGCARD_CONTRACTNUMBER) {
		this.localISSUINGCARD_CONTRACTNUMBER = localISSUINGCARD_CONTRACTNUMBER;
	}
	public String getLocalPRODUCTCODEISSUING() {
		return localPRODUCTCODEISSUING;
	}
	public void setLocalPRODUCTCODEISSUING(String localPRODUCTCODEISSUING) {
		this.localPRODUCTCODEISSUING = localPRODUCTCODEISSUING;
	}
	public String getLocalTR_FIRST_NAM() {
		return localTR_FIRST_NAM;
	}
	public void setLocalTR_FIRST_NAM(String localTR_FIRST_NAM) {
		this.localTR_FIRST_NAM = localTR_FIRST_NAM;
	}
	public String getLocalTR_LAST_NAM() {
		return localTR_LAST_NAM;
	}
	public void setLocalTR_LAST_NAM(String localTR_LAST_NAM) {
		this.localTR_LAST_NAM = localTR_LAST_NAM;
	}
	
	
	
	public String getLocalPRODUCTCODEPRIMARY() {
		return localPRODUCTCODEPRIMARY;
	}
	public void setLocalPRODUCTCODEPRIMARY(String localPRODUCTCODEPRIMARY) {
		this.localPRODUCTCODEPRIMARY = localPRODUCTCODEPRIMARY;
	}
	public String getLocalPRODUCTCODERELATED() {
		return localPRODUCTCODERELATED;
	}
	public void setLocalPRODUCTCODERELATED(String localPRODUCTCODERELATED) {
		this.localPRODUCTCODERELATED = localPRODUCTCODERELATED;
	}
	/**
	 * Returns the contract number directly, so a card with none set prints as null, which string
	 * concatenation shows as "null"; two cards with the same contract number print identically.
	 */
	@Override
	public String toString() {
		return this.getLocalCONTRACT_NUMBER();
	}
	
}
