/*
 * Maps an XML element named return onto a SoapShareBaseBean that also carries a transaction id,
 * which can only be read through its getter.
 */
package com.norlanix.brivevex.mbanking2.bean.result.breakTD.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SBreakTDConfirmationBean extends SoapShareBaseBean {
	private String transactionId;

	public String getTransactionId() {
		return transactionId;
	}
}
