/*
 * Carries the order details of one offering: sale and upcoming flags, order limits, quota figures,
 * coupon and maturity dates, an order time window, a terms link and a nested document list. Every
 * amount, rate, date and time is kept as a String exactly as received, and no getter parses or
 * checks it. The class only has getters and nothing in its code assigns a field, so each value
 * stays null or false unless it is set from outside.
 */
package com.norlanix.brivevex.mbanking2.bean.result.sunRetail;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SOrderDetails extends SoapBaseBean{

	private static final long serialVersionUID = 388137153172030341L;
	private boolean isOnSale;
	private boolean isUpcomingProduct;	
	private String sid;
	private String settlementDate;
	/**
	 * Kept as text, so comparing or computing with kelipatanNominal, minOrder or maxOrder requires
	 * the caller to parse them first.
	 */
	private String kelipatanNominal;
	private String kuotaInvestor;
	private String typeofBond;
	private String minOrder;
	private String maxOrder;
	private String tncUrl;
	private String maturityDate;
	private String couponDate;
	private String couponRate;
	private String lastOrderDate;
	private String beginOrderDate;
	private String remainingQuota;
	private String totalPendingOrder;
	private String kuotaSeri;
	private String startTime;
	private String endTime;
	/**
	 * Returned as is by getDocList, and null when nothing was set.
	 */
	private SDocList docList;
	
	public String getTncUrl() {
		return tncUrl;
	}
	public boolean isOnSale() {
		return isOnSale;
	}
	public boolean isUpcomingProduct() {
		return isUpcomingProduct;
	}
	public String getBeginOrderDate() {
		return beginOrderDate;
	}
	public String getCouponDate() {
		return couponDate;
	}
	public String getCouponRate() {
		return couponRate;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getKelipatanNominal() {
		return kelipatanNominal;
	}
	public String getKuotaInvestor() {
		return kuotaInvestor;
	}
	public String getKuotaSeri() {
		return kuotaSeri;
	}
	public String getLastOrderDate() {
		return lastOrderDate;
	}
	public String getMaturityDate() {
		return maturityDate;
	}
	public String getMaxOrder() {
		return maxOrder;
	}
	public String getMinOrder() {
		return minOrder;
	}
	public String getRemainingQuota() {
		return remainingQuota;
	}
	public String getSettlementDate() {
		return settlementDate;
	}
	public String getSid() {
		return sid;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getTotalPendingOrder() {
		return totalPendingOrder;
	}
	
	public String getTypeofBond() {
		return typeofBond;
	}
	public SDocList getDocList() {
		return docList;
	}
}
