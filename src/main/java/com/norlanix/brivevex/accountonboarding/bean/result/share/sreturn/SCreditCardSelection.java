/*
 * Result listing credit card options, read from an XML element named return.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SLsCreditCardInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SCreditCardSelection extends SoapShareBaseBean {
	private static final long serialVersionUID = -6873884695187127150L;
	/**
	 * Implicit, so each SLsCreditCardInfo element sits directly under return with no wrapping list
	 * element. With no such elements, the getter returns null rather than an empty list.
	 */
	@XStreamImplicit
	private ArrayList<SLsCreditCardInfo> lsCreditCardInfo;

	public ArrayList<SLsCreditCardInfo> getLsCreditCardInfo() {
		return lsCreditCardInfo;
	}
}
