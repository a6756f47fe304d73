/*
 * Collects the scheduled items of an XML element named return into two lists, one of
 * SFuturePymtDetail and one of SRecurringPymtDetail.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SFuturePymtDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SRecurringPymtDetail;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SPPLoadScheduledTrxnList extends SoapShareBaseBean {

	private static final long serialVersionUID = -4303846282534100191L;
	
	/**
	 * Both lists are implicit: their items sit directly under return with no wrapper, XStream
	 * sorts each item into the list of its type, and a list stays null when no item of that type
	 * appears.
	 */
	@XStreamImplicit
	private ArrayList<SFuturePymtDetail> lsFuturePayment;
	
	@XStreamImplicit
	private ArrayList<SRecurringPymtDetail> lsRecurringPayment;

	/**
	 * Returns the list itself rather than a copy, so changes made through it alter this bean.
	 */
	public ArrayList<SFuturePymtDetail> getLsFuturePayment() {
		return lsFuturePayment;
	}

	public ArrayList<SRecurringPymtDetail> getLsRecurringPayment() {
		return lsRecurringPayment;
	}

}
