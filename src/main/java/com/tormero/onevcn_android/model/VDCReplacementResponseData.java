/*
 * Holds the result of replacing a card: response code and texts, the new PAN, a chunk value and
 * the charge, all as strings behind getter and setter pairs.
 */
package com.tormero.onevcn_android.model;

public class VDCReplacementResponseData {
	String localResponseCode;
	String localResponseText;
	/**
	 * Fields are package-private, so classes in the same package can read or write them without
	 * the accessors.
	 */
	String locaalResponseDetailText;
	String localNewPAN;
	String localCHUNK;
	/**
	 * Unlike the creation response, the charge here is a String, so it must be parsed before
	 * arithmetic.
	 */
	String localCharge;
	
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
	public String getLocaalResponseDetailText() {
		return locaalResponseDetailText;
	}
	public void setLocaalResponseDetailText(String locaalResponseDetailText) {
		this.locaalResponseDetailText = locaalResponseDetailText;
	}
	public String getLocalNewPAN() {
		return localNewPAN;
	}
	public void setLocalNewPAN(String localNewPAN) {
		this.localNewPAN = localNewPAN;
	}
	public String getLocalCHUNK() {
		return localCHUNK;
	}
	public void setLocalCHUNK(String localCHUNK) {
		this.localCHUNK = localCHUNK;
	}
	public String getLocalCharge() {
		return localCharge;
	}
	public void setLocalCharge(String localCharge) {
		this.localCharge = localCharge;
	}
	
	
	
}
