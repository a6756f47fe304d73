/*
 * Carries one security-question record as plain mutable state: an untyped object slot, virtual
 * card number, CIF number, question, answer and operation code. Each field has a getter and setter
 * pair with no checks, so any field may be null or empty.
 */
package com.tormero.onevcn_android.model;

public class SecurityQuestion {
	/**
	 * Typed as Object, so callers must cast whatever they read back and know which type was
	 * stored.
	 */
	Object object;
	String virtualCardNumber;
	String cifNumber;
	String securityQuestion;
	String securityAnswer;
	String operationCode;
	
	public String getOperationCode() {
		return operationCode;
	}
	public void setOperationCode(String operationCode) {
		this.operationCode = operationCode;
	}
	public Object getObject() {
		return object;
	}
	public void setObject(Object object) {
		this.object = object;
	}
	public String getVirtualCardNumber() {
		return virtualCardNumber;
	}
	public void setVirtualCardNumber(String virtualCardNumber) {
		this.virtualCardNumber = virtualCardNumber;
	}
	public String getCifNumber() {
		return cifNumber;
	}
	public void setCifNumber(String cifNumber) {
		this.cifNumber = cifNumber;
	}
	public String getSecurityQuestion() {
		return securityQuestion;
	}
	public void setSecurityQuestion(String securityQuestion) {
		this.securityQuestion = securityQuestion;
	}
	public String getSecurityAnswer() {
		return securityAnswer;
	}
	public void setSecurityAnswer(String securityAnswer) {
		this.securityAnswer = securityAnswer;
	}
	
	
}
