/*
 * Holds one transaction history row: order id, date, nominal and outstanding values, the
 * redemption bounds and an isAllowed flag. All amounts and the date stay as Strings, and with only
 * getters defined, fields remain null or false unless filled from outside.
 */
package com.norlanix.brivevex.mbanking2.bean.result.sunRetail;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class STransactionHistory extends SoapBaseBean{

	private static final long serialVersionUID = 2245380019491302407L;
	
	private boolean isAllowed;	
	private String maxNominalRedemption;
	private String minNominalRedemption;
	private String nonimal;
	private String orderId;
	private String outstanding;
	private String trxDate;
	public boolean isAllowed() {
		return isAllowed;
	}
	public String getMaxNominalRedemption() {
		return maxNominalRedemption;
	}
	public String getMinNominalRedemption() {
		return minNominalRedemption;
	}
	public String getNonimal() {
		return nonimal;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getOutstanding() {
		return outstanding;
	}
	public String getTrxDate() {
		return trxDate;
	}
}
