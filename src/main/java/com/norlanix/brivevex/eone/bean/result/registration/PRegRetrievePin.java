/*
 * Result element "return" for PIN retrieval: user id, cif, phone number and a failure count.
 */
package com.norlanix.brivevex.eone.bean.result.registration;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class PRegRetrievePin extends SoapShareBaseBean {
	private static final long serialVersionUID = 785401378012998766L;

	private String userId;
	/**
	 * Only cif starts as an empty string; userId and phoneNumber start as null and countFailed
	 * starts at zero.
	 */
	private String cif = "";
	private String phoneNumber;
	private int countFailed;

	public String getUserId() {
		return userId;
	}

	public String getCif() {
		return cif;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public int getCountFailed() {
		return countFailed;
	}

}
