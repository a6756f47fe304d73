/*
 * Holds the transactionId that XStream reads from a <return> element. The package-private field
 * has no setter and is exposed through getTransactionId.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SOnaTandaSyariahConfirmation extends SoapShareBaseBean {
	String transactionId;

	/**
	 * @return the transactionId
	 */
	public String getTransactionId() {
		return transactionId;
	}

}
