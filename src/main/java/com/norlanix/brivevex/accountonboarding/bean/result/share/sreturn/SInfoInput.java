/*
 * Result of an info-input call, read from an XML element named return: an SAccountOnBoarding
 * record plus an error title and content.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SAccountOnBoarding;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SInfoInput extends SoapShareBaseBean {
	private static final long serialVersionUID = 4859450155387984746L;
	private SAccountOnBoarding accountOnBoarding;
	/**
	 * Both strings stay null when the response has no such elements.
	 */
	private String errorTitle, errorContent;

	public SAccountOnBoarding getAccountOnBoarding() {
		return accountOnBoarding;
	}

	public String getErrorTitle() {
		return errorTitle;
	}

	public String getErrorContent() {
		return errorContent;
	}
}
