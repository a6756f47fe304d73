/*
 * Result of a forex transfer confirmation, read from a SOAP "return" element, carrying the
 * transfer form, the transaction identifier and the currency pair. All fields are read-only, with
 * null where an element is absent.
 */
package com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexFundTransferForm;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value="return")
public class SForexConfirmation extends SoapShareBaseBean {

	private static final long serialVersionUID = -7438557910492834890L;
	private SForexFundTransferForm forexFundTransferForm;
	private String transactionId;
	private String pairCcy;

	public SForexFundTransferForm getForexFundTransferForm() {
		return forexFundTransferForm;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getPairCcy() {
		return pairCcy;
	}


}
