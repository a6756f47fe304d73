/*
 * XStream maps a <return> element to this bean and copies its transactionId child into the private
 * field.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SNyalaConfirmation extends SoapShareBaseBean {

	private static final long serialVersionUID = -8550057897253402221L;
	
	/**
	 * No setter exists, so the value stays null unless unmarshalling supplies it.
	 */
	private String transactionId;

	/**
	 * @return the transactionId
	 */
	public String getTransactionId() {
		return transactionId;
	}

}
