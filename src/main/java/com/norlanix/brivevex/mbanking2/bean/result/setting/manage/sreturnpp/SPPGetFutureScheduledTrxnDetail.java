/*
 * Wraps a single SFuturePymtDetail read from an XML element named return; getFuturePaymentDetail
 * returns null when that child element is absent, since the field has no initial value.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SFuturePymtDetail;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPPGetFutureScheduledTrxnDetail extends SoapShareBaseBean {

	private static final long serialVersionUID = 3912097983059770373L;
	
	private SFuturePymtDetail futurePaymentDetail;
	
	public SFuturePymtDetail getFuturePaymentDetail() {
		return futurePaymentDetail;
	}

}
