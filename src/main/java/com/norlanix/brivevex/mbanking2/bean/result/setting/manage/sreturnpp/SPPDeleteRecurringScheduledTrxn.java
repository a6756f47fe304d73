/*
 * Maps an XML element named return onto a response code, a response message and a nested
 * SRecurringPymtDetail, whose getCheckedName supplies the biller label; any field with no matching
 * child element stays null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SRecurringPymtDetail;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPPDeleteRecurringScheduledTrxn extends SoapShareBaseBean {
	
	private static final long serialVersionUID = 8009435459985768115L;
	
	private SRecurringPymtDetail recurringPaymentDetail;
	private String responseCode;
	private String responseMessage;
	
	public SRecurringPymtDetail getRecurringPaymentDetail() {
		return recurringPaymentDetail;
	}
	public String getResponseCode() {
		return responseCode;
	}
	public String getResponseMessage() {
		return responseMessage;
	}

}
