/*
 * One nationality entry with its name, its code and whether it is eligible; it is the element type
 * of the list in SRetrieveNationalityList.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapBaseBean;

public class SLsNationalInfo extends SoapBaseBean{
	private static final long serialVersionUID = -5117277625829362302L;
	private boolean isEligible;
	private String nationality, nationalityCode;

	public boolean isEligible() {
		return isEligible;
	}

	public String getNationality() {
		return nationality;
	}

	public String getNationalityCode() {
		return nationalityCode;
	}
}
