/*
 * Result carrying the bank list as a single SShareMapPojo, read from an XML element named return.
 * getListBank returns null when the listBank element is absent.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SShareMapPojo;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SRetrieveBankList extends SoapShareBaseBean {
	private static final long serialVersionUID = -4064262724798256559L;
	private SShareMapPojo listBank;

	public SShareMapPojo getListBank() {
		return listBank;
	}
}
