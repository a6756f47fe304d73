/*
 * Document-list result read from an XML element named return: a list of SLsDocumentInfo entries
 * plus a digit string.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SLsDocumentInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SRetrieveDocList extends SoapShareBaseBean {
	private static final long serialVersionUID = -6450042074701044378L;
	/**
	 * Implicit list, so entries sit directly under return; when none are present, the getter
	 * returns null.
	 */
	@XStreamImplicit
	private ArrayList<SLsDocumentInfo> lsDocumentInfo;
	private String digit;

	public ArrayList<SLsDocumentInfo> getLsDocumentInfo() {
		return lsDocumentInfo;
	}

	public String getDigit() {
		return digit;
	}
}
