/*
 * Binds the return element of an order confirmation, adding a single transactionId string that
 * stays null unless set.
 */
package com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPrimaryBondsOrderConfirm extends SoapShareBaseBean {
	private static final long serialVersionUID = -8992413477742099891L;
	private String transactionId;

	public String getTransactionId() {
		return transactionId;
	}
}
