/*
 * Collects the scheduled items of an XML element named return into two lists, one of
 * SRecurringDetail and one of SFutureDatedPymt, each exposed by its own getter.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SFutureDatedPymt;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SRecurringDetail;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SFTLoadScheduledTrxnList extends SoapShareBaseBean {
	
	private static final long serialVersionUID = -5643408852756402517L;
	
	/**
	 * Implicit lists take repeated child elements directly under return, with no wrapper element;
	 * XStream puts each item in the list whose element type matches it, and a list stays null if
	 * none appear.
	 */
	@XStreamImplicit
	private ArrayList<SRecurringDetail> listRecurringDetails;
	
	@XStreamImplicit
	private ArrayList<SFutureDatedPymt> listFutureDatedPayment;

	public ArrayList<SFutureDatedPymt> getListFutureDatedPayment() {
		return listFutureDatedPayment;
	}

	public ArrayList<SRecurringDetail> getListRecurringDetails() {
		return listRecurringDetails;
	}

}
