/*
 * Result element "return" carrying an error title and content, an SKTPNIKInput block, the flags
 * isDPN, isBlacklist and isHighRisk, and a listType string.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.funding.SKTPNIKInput;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SDukcapilTimeOut extends SoapShareBaseBean {

	private static final long serialVersionUID = -4655791524900474950L;

	private String errorContent, errorTitle;
	/**
	 * Null unless filled; check it before reading.
	 */
	private SKTPNIKInput ktpInfo;
	/**
	 * The flags default to false. listType is a separate string, and nothing here ties its value
	 * to which flag is set.
	 */
	private boolean isDPN, isBlacklist, isHighRisk;
	private String listType;

	public String getErrorContent() {
		return errorContent;
	}

	public String getErrorTitle() {
		return errorTitle;
	}

	public SKTPNIKInput getKtpInfo() {
		return ktpInfo;
	}

	public boolean isDPN() {
		return isDPN;
	}

	public boolean isBlacklist() {
		return isBlacklist;
	}

	public boolean isHighRisk() {
		return isHighRisk;
	}

	public String getListType() {
		return listType;
	}

}
