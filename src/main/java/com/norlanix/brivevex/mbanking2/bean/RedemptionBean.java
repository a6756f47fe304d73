/*
 * Carries an order id and a redeem amount, both as strings set once at construction; the amount is
 * not parsed or checked here.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class RedemptionBean extends SoapBaseBean {

	private static final long serialVersionUID = 7285846010676914602L;
	
	private String orderId;
	private String redeemAmount;

	public RedemptionBean(String orderId, String redeemAmount) {
		this.orderId = orderId;
		this.redeemAmount = redeemAmount;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getRedeemAmount() {
		return redeemAmount;
	}
	
	
}
