/*
 * Holds one deal's sell-side values as strings, along with a checked flag, an int tag and a
 * reference to an input layout component. The setters store profit and loss values exactly as
 * given, and the AsOriginal getters return that stored text unchanged. The two formatting getters
 * build display text: they add a sign, plus a trailing percent or a leading currency code. Both
 * read their sign decision from the stored field, so the matching setter must run before they are
 * called.
 */
package com.norlanix.brivevex.mbanking2.bean.result.secondaryBond;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;

public class SellInputBean extends SoapBaseBean {
	
	private static final long serialVersionUID = -1976394719752588341L;
	private String dealId;
	private String dealNo;
	/**
	 * Two string fields share one declaration; each has its own getter and setter pair.
	 */
	private String nominalJual , inputAmount;
	private String profitLossPercent;
	private String profitLoss;
	private String secCcy;
	private String settlementDate;
	private String availableAmount;
	private int tag;
	
	/**
	 * Starts false for a new instance and changes only through setCheck.
	 */
	private boolean isCheck = false;
	/**
	 * Points to a component object rather than a plain value; setInputLayout and getInputLayout
	 * only store and return it.
	 */
	private GreatMBInputLayout inputLayout;
	
	public int getTag() {
		return tag;
	}
	public void setTag(int tag) {
		this.tag = tag;
	}
	public String getDealId() {
		return dealId;
	}
	public void setDealId(String dealId) {
		this.dealId = dealId;
	}
	public String getDealNo() {
		return dealNo;
	}
	public void setDealNo(String dealNo) {
		this.dealNo = dealNo;
	}
	public String getInputAmount() {
		return inputAmount;
	}
	public void setInputAmount(String inputAmount) {
		this.inputAmount = inputAmount;
	}
	public String getNominalJual() {
		return nominalJual;
	}
	public void setNominalJual(String nominalJual) {
		this.nominalJual = nominalJual;
	}
	public String getProfitLossPercentAsOriginal() {
		return profitLossPercent;
	}
    /**
     * The sign checks read the stored field, but the text placed in the result comes from the
     * argument. With stored '-2.5' and argument '2.5', the result is '-2.5%'. With stored '1.5'
     * and argument '1.5', it is '+1.5%'. A stored '0' or '+3' returns the argument plus '%' with
     * no added sign. The stored field must be non-null, because contains is called on it.
     */
    public String getProfitLossPercent(String profitLossPercent){
        if(this.profitLossPercent.contains("-") || this.profitLossPercent.contains("+"))
        {
            if(this.profitLossPercent.contains("-")){
                return "-"+profitLossPercent+"%";
            }
        }else{
            // This branch runs only for unsigned stored text. Empty text skips parsing, and
            // non-numeric text makes parseDouble throw NumberFormatException.
            if(!TextUtils.isEmpty(this.profitLossPercent) && Double.parseDouble(this.profitLossPercent) > 0){
                return "+"+profitLossPercent+"%";
            }
        }
        return profitLossPercent+"%";
    }
	public void setProfitLossPercent(String profitLossPercent) {
		this.profitLossPercent = profitLossPercent;
	}
	public String getSecCcy() {
		return secCcy;
	}
	public void setSecCcy(String secCcy) {
		this.secCcy = secCcy;
	}
	public String getProfitLossAsOriginal() {
		return profitLoss;
	}
    /**
     * The minus check reads the stored field, while the amount comes from the argument. With
     * secCcy 'IDR', stored '-500' and argument '500', the result is '-IDR500'; a stored '500'
     * gives 'IDR500'.
     */
    public String getProfitLoss(String profitLoss){
        if(this.profitLoss.contains("-")){
            return "-"+ secCcy + profitLoss;
        }
        return secCcy + profitLoss;
    }
	public void setProfitLoss(String profitLoss) {
		this.profitLoss = profitLoss;
	}
	public String getSettlementDate() {
		return settlementDate;
	}
	public void setSettlementDate(String settlementDate) {
		this.settlementDate = settlementDate;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public String getAvailableAmount() {
		return availableAmount;
	}
	public void setAvailableAmount(String availableAmount) {
		this.availableAmount = availableAmount;
	}
	public GreatMBInputLayout getInputLayout() {
		return inputLayout;
	}
	public void setInputLayout(GreatMBInputLayout inputLayout) {
		this.inputLayout = inputLayout;
	}

}
