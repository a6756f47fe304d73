/*
 * XStream maps a <return> element onto isRegister and email. Both are kept as strings and read
 * back through the getters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPrivatePremierBankingStep1 extends SoapShareBaseBean {

	private static final long serialVersionUID = 7144442958626455368L;
	
	/**
	 * isRegister is a String, not a boolean, so callers compare its text value rather than test a
	 * flag.
	 */
	private String isRegister;
	private String email;
	
	/**
	 * @return the isRegister
	 */
	public String getIsRegister() {
		return isRegister;
	}
	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

}
