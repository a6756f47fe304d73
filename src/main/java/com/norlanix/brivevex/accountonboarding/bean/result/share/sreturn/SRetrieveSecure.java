/*
 * Holds values from a return element: a nonce, several regex code strings, count and timing values
 * kept as text, and two boolean flags. Getters return the fields as stored. Only staffDirFlag and
 * moduleTypeFlag can also be set from code.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SRetrieveSecure extends SoapShareBaseBean {

	private static final long serialVersionUID = 1480552104649143277L;

	private String nonce;
	private String aoAlphaNumericRegexCode;
	private String aoAlphaRegexCode;
	private String aoNameRegex;
	private String moduleTypeFlag;
	private String regexCode;
	/**
	 * Counts and durations are kept as String, so callers must parse them and handle null or
	 * non-numeric text themselves.
	 */
	private String resendTagCount;
	private String sessionDuration;
	private String upfrontNoticeTime;
	/**
	 * Primitive booleans default to false, so a missing flag cannot be told apart from one sent as
	 * false.
	 */
	private boolean staffDirFlag;
	private boolean ocrFlag;
	
	

	public String getNonce() {
		return nonce;
	}



	public String getAoAlphaNumericRegexCode() {
		return aoAlphaNumericRegexCode;
	}



	public String getAoAlphaRegexCode() {
		return aoAlphaRegexCode;
	}



	public String getRegexCode() {
		return regexCode;
	}



	public String getResendTagCount() {
		return resendTagCount;
	}



	public String getSessionDuration() {
		return sessionDuration;
	}



	public String getUpfrontNoticeTime() {
		return upfrontNoticeTime;
	}



	public boolean isStaffDirFlag() {
		return staffDirFlag;
	}



	public boolean isOcrFlag() {
		return ocrFlag;
	}



	public void setStaffDirFlag(boolean staffDirFlag) {
		this.staffDirFlag = staffDirFlag;
	}

	
	public String getModuleTypeFlag() {
		return moduleTypeFlag;
	}

	
	public void setModuleTypeFlag(String moduleTypeFlag) {
		this.moduleTypeFlag = moduleTypeFlag;
	}

	
	public String getAoNameRegex() {
		return aoNameRegex;
	}

	
}
