/*
 * Wraps a single SRecurringPymtDetail read from an XML element named return;
 * getRecurringPaymentDetail returns null when that child element is absent, since the field has no
 * initial value.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SRecurringPymtDetail;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPPGetRecurringScheduledTrxnDetail extends SoapShareBaseBean {

	private static final long serialVersionUID = -3158592764425798638L;
	
	private SRecurringPymtDetail recurringPaymentDetail;
	
	public SRecurringPymtDetail getRecurringPaymentDetail() {
		return recurringPaymentDetail;
	}

}
