/*
 * Result element "return" for an eligibility check. It returns cif and phone number plus a modulus
 * and exponent pair, held as strings like the pair in RsaPblicKeyParsed.
 */
package com.norlanix.brivevex.eone.bean.result.registration;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class PRegValidateEligibility extends SoapShareBaseBean {
	private static final long serialVersionUID = 2504233324199605895L;

	private String cif = "";
	private String phoneNumber = "";
	/**
	 * Modulus and exponent are plain strings and both start empty; this class does not build a key
	 * from them.
	 */
	private String modulus = "";
	private String exponent = "";

	public String getCif() {
		return cif;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getModulus() {
		return modulus;
	}

	public String getExponent() {
		return exponent;
	}

}
