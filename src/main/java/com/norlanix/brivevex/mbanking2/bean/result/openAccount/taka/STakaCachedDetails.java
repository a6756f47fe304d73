/*
 * Holds one cached record of goal details for a user, with its products as a list of STakaProd
 * beans, and extends SoapBaseBean. Every value except the insurance eligibility flag is kept as a
 * String, and nothing here parses or checks the amounts, dates or tenor. Two getters change what
 * they return: the product list is created on first read, and a missing target amount comes back
 * as an empty string.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class STakaCachedDetails extends SoapBaseBean{
	
	private static final long serialVersionUID = 3564930657332939478L;
	
	private String cif;
	private String createdDate;
	private String custEmail;
	private String goalDesc;
	private String goalCode;
	private String goalTitle;
	private String initialAmount;
	private String status;
	private String targetAmount;
	private String tenor;
	private String userId;
	private boolean insuranceEligibilityFlag;
	/**
	 * This is XStream's implicit-collection annotation: each STakaProd element sits directly
	 * inside this bean's element, with no wrapper element named after the field.
	 */
	@XStreamImplicit 
	private ArrayList<STakaProd> listCachedTakaProduct;
	
	public String getCif() {
		return cif;
	}
	public void setCif(String cif) {
		this.cif = cif;
	}
	public String getCreatedDate() {
		return createdDate;
	}
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}
	public String getCustEmail() {
		return custEmail;
	}
	public void setCustEmail(String custEmail) {
		this.custEmail = custEmail;
	}
	public String getGoalCode() {
		return goalCode;
	}
	public void setGoalCode(String goalCode) {
		this.goalCode = goalCode;
	}
	public String getGoalDesc() {
		return goalDesc;
	}
	public void setGoalDesc(String goalDesc) {
		this.goalDesc = goalDesc;
	}
	public String getGoalTitle() {
		return goalTitle;
	}
	public void setGoalTitle(String goalTitle) {
		this.goalTitle = goalTitle;
	}
	public String getInitialAmount() {
		return initialAmount;
	}
	public void setInitialAmount(String initialAmount) {
		this.initialAmount = initialAmount;
	}
	public boolean isInsuranceEligibilityFlag() {
		return insuranceEligibilityFlag;
	}
	public void setInsuranceEligibilityFlag(boolean insuranceEligibilityFlag) {
		this.insuranceEligibilityFlag = insuranceEligibilityFlag;
	}
	public ArrayList<STakaProd> getListCachedTakaProduct() {
		// Never returns null. When the field is null, an empty list is created, stored and
		// returned, so later calls get that same list and items added to it change this bean.
		// After setListCachedTakaProduct(null), the next read makes a fresh empty list.
		return listCachedTakaProduct == null ? listCachedTakaProduct = new ArrayList<STakaProd>() : listCachedTakaProduct;
	}
	public void setListCachedTakaProduct(
			ArrayList<STakaProd> listCachedTakaProduct) {
		this.listCachedTakaProduct = listCachedTakaProduct;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTargetAmount() {
		// Both null and "" come back as "", so callers can use the result without a null check;
		// any other value is returned unchanged.
		return TextUtils.isEmpty(targetAmount)?"":targetAmount;
	}
	public void setTargetAmount(String targetAmount) {
		this.targetAmount = targetAmount;
	}
	public String getTenor() {
		return tenor;
	}
	public void setTenor(String tenor) {
		this.tenor = tenor;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
