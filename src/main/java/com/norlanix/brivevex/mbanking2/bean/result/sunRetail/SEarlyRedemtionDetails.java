/*
 * Read-only details of one bond series for early redemption. It covers series and security
 * identifiers, coupon rate and dates, order, redemption and maturity dates, nominal limits,
 * minimum outstanding, settlement and bond type. It also carries two status flags and a list of
 * STransactionHistory entries. All values are returned as received, with no parsing or formatting,
 * unlike SHistorySummary, which formats amounts on read.
 */
package com.norlanix.brivevex.mbanking2.bean.result.sunRetail;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SEarlyRedemtionDetails extends SoapBaseBean {

	private static final long serialVersionUID = 2698244481704445794L;

	private String idSeri;
	private String couponRate;
    private String securityNo;
    private String couponDate;
    private String	dayCouponDate;
    private String lastOrderDate;
    private String redemptionStartDate;
    private String lastRedemptionDate;
    private String maturityDate;
    private String maxNominalRedemption;
    private String kelipatanNominal;
    private String minNominalRedemption;
    private String maxNominalRedemptionDesc;
    private String monthCouponDate;
    private String minOutstanding;
    private String settlementEarlyRedemption;
    private String typeofBond;
    /**
     * Primitive booleans read false when not supplied, so a missing value means neither on nor
     * upcoming early redemption.
     */
    private boolean isOnEarlyRedemption;
    private boolean isUpcomingEarlyRedemption;

    /**
     * Implicit collection: history entries sit directly in the element, with no wrapping list tag.
     */
    @XStreamImplicit
    private ArrayList<STransactionHistory> trxHistoryList;

    public boolean isOnEarlyRedemption() {
        return isOnEarlyRedemption;
    }

    public boolean isUpcomingEarlyRedemption() {
        return isUpcomingEarlyRedemption;
    }

    public String getCouponRate() { return couponRate; }
    public String getCouponDate() { return couponDate; }
    public String getDayCouponDate() { return dayCouponDate; }
    public String getIdSeri() { return idSeri; }
    public String getLastOrderDate() { return lastOrderDate; }
    public String getLastRedemptionDate() { return lastRedemptionDate; }
    public String getRedemptionStartDate() { return redemptionStartDate; }
    public String getMaturityDate() { return maturityDate; }
    public String getMaxNominalRedemption() { return maxNominalRedemption; }
    public String getMaxNominalRedemptionDesc() { return maxNominalRedemptionDesc; }
	public String getMinNominalRedemption() {
		return minNominalRedemption;
	}
	public String getKelipatanNominal() {
		return kelipatanNominal;
	}
    public String getMinOutstanding() {
        return minOutstanding;
    }
    public String getMonthCouponDate() { return monthCouponDate; }
    public String getSettlementEarlyRedemption() { return settlementEarlyRedemption; }
    /**
     * Returns the field itself, so it is null when no history entries arrived; callers must check
     * before iterating.
     */
    public ArrayList<STransactionHistory> getTrxHistoryList() {
        return trxHistoryList;
    }
    public String getTypeofBond() {
        return typeofBond;
    }
	public String getSecurityNo() {
		return securityNo;
	}
}
