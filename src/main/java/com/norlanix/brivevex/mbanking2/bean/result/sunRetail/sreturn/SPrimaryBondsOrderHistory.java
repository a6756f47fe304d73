/*
 * Binds the return element of an order history reply into a list of detail rows and one summary
 * object. The implicit annotation tells XStream the rows sit directly inside return, while
 * trxSummary is read as a single nested element; the list field has no initializer and stays null
 * until assigned.
 */
package com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.SHistoryDetails;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.SHistorySummary;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SPrimaryBondsOrderHistory extends SoapShareBaseBean {
	private static final long serialVersionUID = -5730819692717286492L;
	@XStreamImplicit
	private ArrayList<SHistoryDetails> trxHistoryList;
	private SHistorySummary trxSummary;
	
	public ArrayList<SHistoryDetails> getTrxHistoryList() {
		return trxHistoryList;
	}
	
	public SHistorySummary getTrxSummary() {
		return trxSummary;
	}
}
