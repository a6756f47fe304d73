/*
 * XStream turns a <return> element into this bean and fills accountNo and initialDeposit from
 * child elements with the same names. Callers read them only through the getters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SOnaTandaSyariahAcknowledgement extends SoapShareBaseBean {
	String accountNo;
	/**
	 * Kept as a String, so the deposit is returned as text exactly as unmarshalled, with no
	 * parsing in this class.
	 */
	String initialDeposit;

	/**
	 * @return the accountNo
	 */
	public String getAccountNo() {
		return accountNo;
	}

	/**
	 * @return the initialDeposit
	 */
	public String getInitialDeposit() {
		return initialDeposit;
	}

}
