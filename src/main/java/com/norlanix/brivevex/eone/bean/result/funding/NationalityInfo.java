/*
 * Holds one nationality entry from a SOAP reply: its name, its code and a flag saying whether it
 * is eligible, all read through getters only.
 */
package com.norlanix.brivevex.eone.bean.result.funding;

import com.norlanix.brivevex.eone.bean.result.SoapBaseBean;

public class NationalityInfo extends SoapBaseBean {
	private static final long serialVersionUID = 3569678565301620732L;
	private boolean isEligible;
    private String nationality;
    private String nationalityCode;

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
