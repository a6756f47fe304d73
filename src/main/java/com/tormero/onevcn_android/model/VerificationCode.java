/*
 * Carries a verification check's response code and texts plus a boolean saying whether the
 * submitted value was correct.
 */
package com.tormero.onevcn_android.model;

public class VerificationCode {
	 String localResponseCode;
	 String localResponseText;
	 String localResponseDetailText;
	 /**
	  * Primitive, so it reads false until set: a response whose flag was never filled in looks
	  * incorrect to any caller checking it.
	  */
	 boolean localCorrectValue;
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
	public boolean isLocalCorrectValue() {
		return localCorrectValue;
	}
	public void setLocalCorrectValue(boolean localCorrectValue) {
		this.localCorrectValue = localCorrectValue;
	}
	 
	 
}
