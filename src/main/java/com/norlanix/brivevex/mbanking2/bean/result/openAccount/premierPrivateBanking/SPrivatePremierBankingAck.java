/*
 * XStream binds a <return> element to this bean and takes reffNumber and email from child elements
 * with those names. Both are read-only through the getters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPrivatePremierBankingAck extends SoapShareBaseBean {

	private static final long serialVersionUID = -726185293615658165L;
	/**
	 * Spelled reffNumber, so the XML element must use the same spelling to bind to this field.
	 */
	private String reffNumber;
	private String email;

	/**
	 * @return the reffNumber
	 */
	public String getReffNumber() {
		return reffNumber;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

}
