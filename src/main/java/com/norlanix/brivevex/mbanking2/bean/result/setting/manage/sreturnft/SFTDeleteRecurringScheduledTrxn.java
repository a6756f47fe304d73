/*
 * Maps an XML element named return onto a response code, a response message and one nested
 * SRecurringDetail; XStream fills each field from the child element of the same name, and an
 * absent element leaves its field null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SRecurringDetail;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SFTDeleteRecurringScheduledTrxn extends SoapShareBaseBean {

	private static final long serialVersionUID = -5725020090296408529L;
	
	private SRecurringDetail recurringDetail;
	private String responseCode;
	private String responseMessage;
	
	public SRecurringDetail getRecurringDetail() {
		return recurringDetail;
	}
	public String getResponseCode() {
		return responseCode;
	}
	public String getResponseMessage() {
		return responseMessage;
	}

}
