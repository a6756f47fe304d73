/*
 * Holds the result of a status update as four private strings: response code, response text,
 * detail text and a card expiry value. Setters store values as given and unset fields stay null,
 * so readers must check for null before comparing the code or showing the text.
 */
package com.tormero.onevcn_android.model;

public class UpdateStatus {
	private String localResponseCode;
	private String localResponseText;
	private String localResponseDetailText;
	private String localCardExpire;
	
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
	public String getLocalCardExpire() {
		return localCardExpire;
	}
	public void setLocalCardExpire(String localCardExpire) {
		this.localCardExpire = localCardExpire;
	}
	
}
