/*
 * Nationality list result read from an XML element named return. It holds SLsNationalInfo entries,
 * each with its own eligibility flag, plus a message title and content.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SRetrieveNationalityList extends SoapShareBaseBean {
	private static final long serialVersionUID = 4099299246517409482L;
	/**
	 * Implicit, so each SLsNationalInfo element sits directly under return; with no entries, the
	 * getter returns null.
	 */
	@XStreamImplicit
	private ArrayList<SLsNationalInfo> lsNationalityInfo;
	private String msgContent, msgTitle;

	public ArrayList<SLsNationalInfo> getLsNationalityInfo() {
		return lsNationalityInfo;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public String getMsgContent() {
		return msgContent;
	}
}
