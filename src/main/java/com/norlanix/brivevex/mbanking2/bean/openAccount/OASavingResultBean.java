/*
 * Holds the choices made in a savings account-opening flow: terms, whether the customer has an
 * email, currency, source of funds, purpose, card options, referral code, transaction id and
 * selected currency product. initData creates a fresh bean from a step-one response and records
 * whether that response carried an email.
 */
package com.norlanix.brivevex.mbanking2.bean.openAccount;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.adapter.AdpChooseCcy;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaTnc;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360.sreturn.ListTanda360Prod;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360.sreturn.STd360Step1;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;

import java.util.ArrayList;

public class OASavingResultBean extends BaseBean {
	
	private static final long serialVersionUID = 1745409310619119806L;
	
	private STncBean sTncBean;
	private boolean hasCustEmail;
	private String baseCurrency, sof, purpose;
	private boolean isATMCard, deliveryCard;
	private String referralCode;
	private String transactionId;
	private STakaTnc takaTnc;
	private STd360Step1 sTd360Step1;
	private ListTanda360Prod selectedCcy;

	/**
	 * No fallback is created here. The list is null until it is set.
	 */
	private ArrayList<AdpChooseCcy.ChooseCcyBean> selectedCurrencyList;

	public ArrayList<AdpChooseCcy.ChooseCcyBean> getSelectedCurrencyList() {
		return selectedCurrencyList;
	}

	public void setSelectedCurrencyList(ArrayList<AdpChooseCcy.ChooseCcyBean> selectedCurrencyList) {
		this.selectedCurrencyList = selectedCurrencyList;
	}

	public STd360Step1 getsTd360Step1() {
		return sTd360Step1;
	}

	public void setSelectedCcy(ListTanda360Prod selectedCcy) {
		this.selectedCcy = selectedCcy;
	}

	public ListTanda360Prod getSelectedCcy() {
		return selectedCcy;
	}

	public void setsTd360Step1(STd360Step1 sTd360Step1) {
		this.sTd360Step1 = sTd360Step1;
	}
	
	public boolean hasCustEmail() {
		return hasCustEmail;
	}

	public void setHasCustEmail(boolean hasCustEmail) {
		this.hasCustEmail = hasCustEmail;
	}

	public boolean isATMCard() {
		return isATMCard;
	}

	public void setATMCard(boolean isATMCard) {
		this.isATMCard = isATMCard;
	}

	public boolean isDeliveryCard() {
		return deliveryCard;
	}

	/**
	 * The string becomes a boolean: "Y" in any case gives true, and any other value gives false. A
	 * null argument throws NullPointerException, because equalsIgnoreCase is called on it.
	 */
	public void setDeliveryCard(String deliveryCard) {
		this.deliveryCard = deliveryCard.equalsIgnoreCase("Y");
	}

	public String getReferralCode() {
		return referralCode;
	}

	public void setReferralCode(String referralCode) {
		this.referralCode = referralCode;
	}

	public String getBaseCurrency() {
		return baseCurrency;
	}

	public void setBaseCurrency(String baseCurrency) {
		this.baseCurrency = baseCurrency;
	}

	public String getSof() {
		return sof;
	}

	public void setSof(String sof) {
		this.sof = sof;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public STakaTnc getTakaTnc() {
		return takaTnc;
	}

	public void setTakaTnc(STakaTnc takaTnc) {
		this.takaTnc = takaTnc;
	}

	public STncBean getsTncBean() {
		return sTncBean;
	}

	public void setsTncBean(STncBean sTncBean) {
		this.sTncBean = sTncBean;
	}

	/**
	 * hasCustEmail is true only when the email is non-null and non-empty. For example, "" gives
	 * false. All other fields keep their defaults, and sTd360Step1 must be non-null.
	 */
	public static OASavingResultBean initData(STd360Step1 sTd360Step1) {
		OASavingResultBean bean = new OASavingResultBean();
		bean.setHasCustEmail(!TextUtils.isEmpty(sTd360Step1.getCustEmail()));
		bean.setsTd360Step1(sTd360Step1);
		return bean;
	}
}
