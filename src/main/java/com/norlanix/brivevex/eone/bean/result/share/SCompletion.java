/*
 * Result element "return" for a completion step: account number, a GeneralInfoRB block, user id
 * and three flags for funding done, lending done and lending eligibility.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.GeneralInfoRB;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SCompletion extends SoapShareBaseBean {

	private static final long serialVersionUID = -3524124647034927541L;

	private String accountNo;
	/**
	 * Embedded GeneralInfoRB block, null unless it is filled.
	 */
	private GeneralInfoRB generalInfo;
	/**
	 * All three flags default to false, so a missing value reads as not complete or not eligible.
	 */
	private boolean isFundingComplete, isLendingComplete, isEligibleLending;

	private String userId;

	
	public String getAccountNo() {
		return accountNo;
	}

	public GeneralInfoRB getGeneralInfo() {
		return generalInfo;
	}

	public boolean isFundingComplete() {
		return isFundingComplete;
	}

	public boolean isLendingComplete() {
		return isLendingComplete;
	}

	public boolean isEligibleLending() {
		return isEligibleLending;
	}

	public String getUserId() {
		return userId;
	}

}
