/*
 * Models the "return" element of the QR payment acknowledgement, as the XStreamAlias maps it,
 * holding the account, the transaction, its id and a status code and description, all exposed
 * through getters only.
 */
package com.norlanix.brivevex.mbanking2.bean.result.qrPayment;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SqrPayAcknowledgement extends SoapShareBaseBean{
	private static final long serialVersionUID = -5514265741867184198L;
	
	//attr
	private SAccount account;
	private STransaction transaction;
	private String transactionId,
			statusDesc,
			statusCd;

	public SAccount getAccount() {
		return account;
	}

	public STransaction getTransaction() {
		return transaction;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public String getStatusCd() {
		return statusCd;
	}
}
