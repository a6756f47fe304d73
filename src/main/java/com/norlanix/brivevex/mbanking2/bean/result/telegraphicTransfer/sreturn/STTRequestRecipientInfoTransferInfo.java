/*
 * Gathers data read from an XML return element. It holds an account, several SMapPojo lookup
 * tables, and implicit lists of exchange rates, codes, countries and addresses. It also holds the
 * sender address and a transfer limit with its currency. Only the purpose code table is guarded
 * against null; every other getter returns exactly what unmarshalling left, including null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTAccount;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTExchangeRateList;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListCountry;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.math.BigDecimal;
import java.util.ArrayList;

@XStreamAlias("return")
public class STTRequestRecipientInfoTransferInfo extends SoapShareBaseBean {
	
	private static final long serialVersionUID = -2622669721656575666L;
	private STTAccount account;
	private SMapPojo affiliationStatusMapPojoList;
	private SMapPojo beneCategoryMapPojoList;
	private SMapPojo beneResidentStatusMapPojoList;
	/**
	 * The four implicit lists take repeated child elements directly under return; an absent list
	 * stays null and its getter returns null.
	 */
	@XStreamImplicit
	private ArrayList<STTExchangeRateList> exchangeRateList;
	@XStreamImplicit
	private ArrayList<String> listCcyCode;
	@XStreamImplicit
	private ArrayList<STTListCountry> listCountry;
	@XStreamImplicit
	private ArrayList<String> listYourAddress;
	private SMapPojo purposeCodeMapPojoList;
	private SMapPojo remitterCategoryMapPojoList;
	private String senderAddress;
	private SMapPojo switchChargeMethodMapPojoList;
	/**
	 * Converted from text to BigDecimal during unmarshalling, so the element must hold a valid
	 * decimal for the read to succeed.
	 */
	private BigDecimal transferLimit;
	private String transferLimitCcy;
	
	public STTAccount getAccount() {
		return account;
	}
	public SMapPojo getAffiliationStatusMapPojoList() {
		return affiliationStatusMapPojoList;
	}
	public SMapPojo getBeneCategoryMapPojoList() {
		return beneCategoryMapPojoList;
	}
	public SMapPojo getBeneResidentStatusMapPojoList() {
		return beneResidentStatusMapPojoList;
	}
	public ArrayList<String> getListCcyCode() {
		return listCcyCode;
	}
	public ArrayList<STTListCountry> getListCountry() {
		return listCountry;
	}
	public ArrayList<String> getListYourAddress() {
		return listYourAddress;
	}
	public SMapPojo getPurposeCodeMapPojoList() {
		// Unlike the other getters, creates and stores an empty SMapPojo on the first call, so
		// later calls see the same instance.
		if (purposeCodeMapPojoList==null){
			purposeCodeMapPojoList = new SMapPojo();
		}
		return purposeCodeMapPojoList;
	}
	public SMapPojo getRemitterCategoryMapPojoList() {
		return remitterCategoryMapPojoList;
	}
	public SMapPojo getSwitchChargeMethodMapPojoList() {
		return switchChargeMethodMapPojoList;
	}
	public String getSenderAddress() {
		return senderAddress;
	}
	public ArrayList<STTExchangeRateList> getExchangeRateList(){
		return exchangeRateList;
	}
	public BigDecimal getTransferLimit() {
		return transferLimit;
	}
	public String getTransferLimitCcy() {
		return transferLimitCcy;
	}
}
