/*
 * Maps a "return" response element to a bean that carries only a transaction identifier, set by
 * XStream and read through its getter.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SCardPinConfirmation extends SoapShareBaseBean {

	private static final long serialVersionUID = 2743417751568606253L;
	
	private String transactionId;
	
	public String getTransactionId() {
		return transactionId;
	}
}
