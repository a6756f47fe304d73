/*
 * Holds one history entry as four strings, a change value plus a transaction amount, date and
 * description, returned exactly as received with no formatting.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SAccountHistoryList extends SoapBaseBean {

	private static final long serialVersionUID = -8380299276687236182L;

	private String change;
	private String trxnAmount;
	private String trxnDate;
	private String trxnDesc;

	public String getChange() {
		return change;
	}

	public String getTrxnAmount() {
		return trxnAmount;
	}

	public String getTrxnDate() {
		return trxnDate;
	}

	public String getTrxnDesc() {
		return trxnDesc;
	}

}
