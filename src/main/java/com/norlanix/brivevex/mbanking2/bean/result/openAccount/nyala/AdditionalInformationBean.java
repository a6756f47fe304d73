/*
 * Mutable holder for a user's email and the chosen source of fund and purpose of fund, each stored
 * as a MapPojo. Unlike the response beans, it has setters, so screens fill it in step by step, and
 * NyalaResultBean keeps it as part of a Nyala account opening.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

/**
 * This Class Used For Store Information of Source Of Fund and Purpose Of Fund
 * 
 */
public class AdditionalInformationBean extends SoapBaseBean {

	private static final long 	serialVersionUID 	= 895946755875115689L;
	private String 				email;
	/**
	 * Both picks start as null and stay null until a setter is called, so readers must check for
	 * null before using them.
	 */
	private MapPojo 			selectedSourceOfFund 	= null;
    private MapPojo				selectedPurposeOfFund 	= null;
	

	public String getEmail() {
		return email;
	}

	/**
	 * Stores the value as given, with no checks; null or blank values are accepted.
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	public MapPojo getSelectedSourceOfFund() {
		return selectedSourceOfFund;
	}

	public void setSelectedSourceOfFund(MapPojo selectedSourceOfFund) {
		this.selectedSourceOfFund = selectedSourceOfFund;
	}

	public MapPojo getSelectedPurposeOfFund() {
		return selectedPurposeOfFund;
	}

	public void setSelectedPurposeOfFund(MapPojo selectedPurposeOfFund) {
		this.selectedPurposeOfFund = selectedPurposeOfFund;
	}

}
