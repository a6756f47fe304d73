/*
 * Result of an edited-data call, read from an XML element named return. It holds an SKTPNIKInput
 * record, an error title and content, a listType string and three list-status flags.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SKTPNIKInput;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SEditedDataDukcapil extends SoapShareBaseBean {
	private static final long serialVersionUID = -7886788538502734962L;
	/**
	 * The XML element is ktpInfo after this field; the getter is named getSktpInfo instead, and
	 * renaming it does not change the tag.
	 */
	private SKTPNIKInput ktpInfo;
	private String errorTitle, errorContent, listType;
	private boolean isBlacklist, isDPN, isHighRisk;

	public SKTPNIKInput getSktpInfo() {
		return ktpInfo;
	}

	public String getErrorTitle() {
		return errorTitle;
	}

	public String getErrorContent() {
		return errorContent;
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

	public String getListType() {
		return listType;
	}
}
