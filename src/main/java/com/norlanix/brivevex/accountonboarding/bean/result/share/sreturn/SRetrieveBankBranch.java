/*
 * Result holding one branch code string, read from an XML element named return. The field is null
 * if the response omits it.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SRetrieveBankBranch extends SoapShareBaseBean {
	private static final long serialVersionUID = -267567307891071331L;
	private String branchCode;

	public String getBranchCode() {
		return branchCode;
	}
}
