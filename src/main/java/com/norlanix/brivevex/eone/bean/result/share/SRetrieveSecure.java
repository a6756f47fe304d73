/*
 * Carries security and session settings from a return element: a nonce, several regex codes, a
 * count and timing values kept as strings, and two boolean flags. Only staffDirFlag and
 * moduleTypeFlag have setters, so only those two can be overwritten after parsing.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SRetrieveSecure extends SoapShareBaseBean {
	private static final long serialVersionUID = 1480552104649143277L;
	private String aoAlphaNumericRegexCode;
	private String aoAlphaRegexCode;
	private String aoBusinessNameRegexCode;
	private String moduleTypeFlag;
	private String nonce;
	/**
	 * Primitive booleans default to false, so a missing flag element reads as false rather than
	 * null.
	 */
	private boolean ocrFlag;
	private String regexCode;
	private String resendTagCount;
	private String sessionDuration;
	private boolean staffDirFlag;
	private String upfrontNoticeTime;

	public String getNonce() {
		return nonce;
	}

	public String getAoAlphaNumericRegexCode() {
		return aoAlphaNumericRegexCode;
	}

	public String getAoBusinessNameRegexCode() {
		return aoBusinessNameRegexCode;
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

	public void setStaffDirFlag(boolean staffDirFlag) {
		this.staffDirFlag = staffDirFlag;
	}

	public boolean isOcrFlag() {
		return ocrFlag;
	}

	public String getModuleTypeFlag(){
		return moduleTypeFlag;
	}

	public void setModuleTypeFlag(String moduleTypeFlag){
		this.moduleTypeFlag = moduleTypeFlag;
	}
}
