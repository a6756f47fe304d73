/*
 * Result element "return" for a username step: the user id, a suggested user id, cif and phone
 * number.
 */
package com.norlanix.brivevex.eone.bean.result.registration;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class PRegUsername extends SoapShareBaseBean {
	private static final long serialVersionUID = 785401378012998766L;

	/**
	 * All four fields start as empty strings, so each getter returns "" rather than null unless
	 * the field is set.
	 */
	private String userId = "";
	private String userIdSuggestion = "";
	private String cif = "";
	private String phoneNumber = "";

	public String getUserId() {
		return userId;
	}

	public String getUserIdSuggestion() {
		return userIdSuggestion;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getCif() {
		return cif;
	}

}
