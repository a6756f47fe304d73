/*
 * Wraps a single SRecurringDetail read from an XML element named return; getRecurringDetail
 * returns null when that child element is absent, since the field has no initial value.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SRecurringDetail;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SFTGetRecurrinngScheduledTrxnDetail extends SoapShareBaseBean {

	private static final long serialVersionUID = -8131822454160138857L;
	
	private SRecurringDetail recurringDetail;
	
	public SRecurringDetail getRecurringDetail() {
		return recurringDetail;
	}

}
