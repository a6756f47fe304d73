/*
 * Binds a bank-lookup SOAP result: bank name and code, an interbank flag, and three nested
 * SMapPojo groups for category, resident and transfer type. The three list getters follow one
 * rule. A missing group yields a new empty list instead of null, and a present group is returned
 * as SMapPojo.getMapPojo gives it.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;

@XStreamAlias("return")
public class SManageBeneJudgeBank extends SoapShareBaseBean {

	private static final long serialVersionUID = -7934098572407272250L;

	private String bankName;
	private String bankCode;
	private SMapPojo category;
	private boolean isInterbank;
	private SMapPojo resident;
	private SMapPojo transferType;
	
	public String getBankName() {
		return bankName;
	}
	public String getBankCode() {
		return bankCode;
	}
	/**
	 * On the null path a new list is built on every call, so writes to it do not reach the bean.
	 * resident and transferType follow the same rule, and isInterbank stays false if its element
	 * is absent.
	 */
	public ArrayList<MapPojo> getCategory(){
		if(category == null)
			return new ArrayList<MapPojo>();
		return category.getMapPojo();
	}
	public boolean isInterbank() {
		return isInterbank;
	}
	public ArrayList<MapPojo> getResident(){
		if(resident == null)
			return new ArrayList<MapPojo>();
		return resident.getMapPojo();
	}
	public ArrayList<MapPojo> getTransferType(){
		if(transferType == null)
			return new ArrayList<MapPojo>();
		return transferType.getMapPojo();
	}
	
}
