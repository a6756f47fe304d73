/*
 * Result of a forex transfer acknowledgement, read from a SOAP "return" element, carrying the
 * transfer form, the currency pair and a transfer type. Only transferType can be changed after
 * deserialization.
 */
package com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexFundTransferForm;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value="return")
public class SForexAcknowledgement extends SoapShareBaseBean {

	private static final long serialVersionUID = -957884018004332689L;

	private String pairCcy;
	private SForexFundTransferForm forexFundTransferForm;
	/**
	 * Starts as an empty string when the object is built with new, so the getter then returns ""
	 * rather than null.
	 */
	private String transferType	="";


	public String getPairCcy() {
		return pairCcy;
	}
	public String getTransferType() {
		return transferType;
	}
	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}
	public SForexFundTransferForm getForexFundTransferForm() {
		return forexFundTransferForm;
	}

}
