/*
 * Carries a list of SLsProductInfo, plus a message title and message content, from a return
 * element.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SLsProductInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SRetrieveProductList extends SoapShareBaseBean {

	private static final long serialVersionUID = 5909613248315783275L;

	/**
	 * Implicit means each product element sits directly under return with no wrapping list
	 * element. The getter returns this same list object, so callers can change it.
	 */
	@XStreamImplicit
	private ArrayList<SLsProductInfo> lsProductInfo;
	private String msgContent;
	private String msgTitle;

	public ArrayList<SLsProductInfo> getLsProductInfo() {
		return lsProductInfo;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public String getMsgTitle() {
		return msgTitle;
	}
}
