/*
 * Holds three request values, plafonRequested, purpose and tenor, as strings passed unchanged
 * through their getters and setters, with no validation or conversion.
 */
package com.norlanix.brivevex.accountonboarding.bean.request.subbean;

import com.norlanix.brivevex.accountonboarding.bean.BaseBean;

public class KprAdditionalInformationRB extends BaseBean {

	private static final long serialVersionUID = -3398348364603781211L;
	private String plafonRequested;
	private String purpose;
	/**
	 * Tenor is text, so a value like "120" is stored unparsed, and its unit is not fixed by this
	 * bean.
	 */
	private String tenor;
	
	public String getPlafonRequested() {
		return plafonRequested;
	}
	public void setPlafonRequested(String plafonRequested) {
		this.plafonRequested = plafonRequested;
	}
	public String getPurpose() {
		return purpose;
	}
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}
	public String getTenor() {
		return tenor;
	}
	public void setTenor(String tenor) {
		this.tenor = tenor;
	}
}
