/*
 * Read-only bean that XStream fills from a <return> element, carrying only the transactionId child
 * as a string.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPrivatePremierBankingConfirmation extends SoapShareBaseBean {

	private static final long serialVersionUID = 7550952357082468047L;
	
	/**
	 * Stays null when the element has no transactionId child.
	 */
	private String transactionId;

	/**
	 * @return the transactionId
	 */
	public String getTransactionId() {
		return transactionId;
	}

}
