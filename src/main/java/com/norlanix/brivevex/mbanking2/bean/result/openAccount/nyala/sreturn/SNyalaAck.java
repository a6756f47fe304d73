/*
 * XStream unmarshals a <return> element into this bean. Its accountNo child fills the only field,
 * which has no setter.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SNyalaAck extends SoapShareBaseBean {

	private static final long serialVersionUID = -339961794119287666L;

	private String accountNo;

	/**
	 * @return the accountNo
	 */
	public String getAccountNo() {
		return accountNo;
	}

}
