/*
 * Wraps a single SFutureDatedPymt read from an XML element named return; getFutureDatedPayment
 * returns null when that child element is absent, since the field has no initial value.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SFutureDatedPymt;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SFTGetFutureScheduledTrxnDetail extends SoapShareBaseBean {
	
	private static final long serialVersionUID = -1753060579519457830L;
	
	private SFutureDatedPymt futureDatedPayment;
	
	public SFutureDatedPymt getFutureDatedPayment() {
		return futureDatedPayment;
	}

}
