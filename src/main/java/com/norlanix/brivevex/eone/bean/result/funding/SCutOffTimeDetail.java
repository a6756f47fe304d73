/*
 * Carries one cut-off time record: a code plus start and end values, kept as strings exactly as
 * received and exposed only through getters.
 */
package com.norlanix.brivevex.eone.bean.result.funding;

import com.norlanix.brivevex.eone.bean.result.SoapBaseBean;

public class SCutOffTimeDetail extends SoapBaseBean {
	private static final long serialVersionUID = -7102750833547897543L;
	private String code;
    private String endCOT;
    private String startCOT;

	public String getCode() {
		return code;
	}

	public String getEndCOT() {
		return endCOT;
	}

	public String getStartCOT() {
		return startCOT;
	}
}
