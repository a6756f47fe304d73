/*
 * Lookup result read from an XML element named return. It holds an SKTPNIKInput record, slaDate
 * and listType strings, and five boolean flags.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SKTPNIKInput;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SKTPInfo extends SoapShareBaseBean {
	private static final long serialVersionUID = -3337871793777395565L;
	private SKTPNIKInput ktpInfo;
	private String slaDate, listType;
	/**
	 * Element names follow these field names, such as isBlacklist and isTimeOutFlag; a flag
	 * missing from the XML stays false.
	 */
	private boolean isBlacklist, isDPN, isHighRisk, isExistIBMB, isTimeOutFlag;
	
	public SKTPNIKInput getKtpInfo() {
		return ktpInfo;
	}
	public boolean isBlacklist() {
		return isBlacklist;
	}
	public boolean isDPN() {
		return isDPN;
	}
	public boolean isHighRisk() {
		return isHighRisk;
	}
	public String getSlaDate() {
		return slaDate;
	}
	public boolean isExistIBMB() {
		return isExistIBMB;
	}
	public boolean isTimeOutFlag() {
		return isTimeOutFlag;
	}
	public String getListType() {
		return listType;
	}
}
