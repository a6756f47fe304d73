/*
 * Holds the outcome of a card creation as private fields: response code and texts, an existence
 * flag, client number, name on card, charge, PAN, chunk, expiry and a localNoHp value. Values are
 * stored exactly as given through getter and setter pairs, with no validation.
 */
package com.tormero.onevcn_android.model;

public class VDCCreateResponseData {
	private String localResponseCode;
	private String localResponseText;
	private String localResponseDetailText;
	/**
	 * A primitive boolean, so it reads false until set; an unset flag cannot be told apart from an
	 * explicit false.
	 */
	private boolean localExistence;
	private String localClientNumber;
	private String localNameOnCard;
	/**
	 * A double that reads 0.0 until set, so a missing charge looks the same as a zero one; being
	 * binary floating point, an amount like 0.1 is not held exactly.
	 */
	private double localCharge;
	private String localPAN;
	private String localChunk;
	private String localCardExpire;
	private String localNoHp;
	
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
	public boolean isLocalExistence() {
		return localExistence;
	}
	public void setLocalExistence(boolean localExistence) {
		this.localExistence = localExistence;
	}
	public String getLocalClientNumber() {
		return localClientNumber;
	}
	public void setLocalClientNumber(String localClientNumber) {
		this.localClientNumber = localClientNumber;
	}
	public String getLocalNameOnCard() {
		return localNameOnCard;
	}
	public void setLocalNameOnCard(String localNameOnCard) {
		this.localNameOnCard = localNameOnCard;
	}
	public double getLocalCharge() {
		return localCharge;
	}
	public void setLocalCharge(double localCharge) {
		this.localCharge = localCharge;
	}
	public String getLocalPAN() {
		return localPAN;
	}
	public void setLocalPAN(String localPAN) {
		this.localPAN = localPAN;
	}
	public String getLocalChunk() {
		return localChunk;
	}
	public void setLocalChunk(String localChunk) {
		this.localChunk = localChunk;
	}
	public String getLocalCardExpire() {
		return localCardExpire;
	}
	public void setLocalCardExpire(String localCardExpire) {
		this.localCardExpire = localCardExpire;
	}
	
	public String getLocalNoHp() {
		return localNoHp;
	}
	public void setLocalNoHp(String localNoHp) {
		this.localNoHp = localNoHp;
	}
	
	
	
}
