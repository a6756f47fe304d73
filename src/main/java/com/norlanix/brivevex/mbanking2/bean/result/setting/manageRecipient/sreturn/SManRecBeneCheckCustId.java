/*
 * Holds the biller fields of a SOAP result whose root element is "return", filled in by XStream
 * from the response XML and read back only through getters. There are no setters, so XStream
 * writes the private fields directly by reflection. Each field binds to the child element with the
 * same name, so renaming a field stops it from receiving data. Any element the response leaves out
 * keeps its field null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Every result bean in this package uses the alias "return", so the XStream instance that parses
 * this response must have this class, not a sibling, registered for that alias.
 */
@XStreamAlias("return")
public class SManRecBeneCheckCustId extends SoapShareBaseBean {

	private static final long serialVersionUID = -1020636424017942089L;
	
	private String refNo;
	private String billerType;
	private String billerSoaType;
	private String billerName;
	private String billerId;
	private String billerGroupName;
	private String billerGroupCd;
	private String billerFuture;
	private String billerInputAmountBit;
	private String billerFlowType;
	private String billerCustId;
	private String billerCd;
	private String billerAutodebit;
	
	public String getBillerAutodebit() {
		return billerAutodebit;
	}
	public String getBillerCd() {
		return billerCd;
	}
	public String getBillerCustId() {
		return billerCustId;
	}
	public String getBillerFlowType() {
		return billerFlowType;
	}
	public String getBillerFuture() {
		return billerFuture;
	}
	public String getBillerGroupCd() {
		return billerGroupCd;
	}
	public String getBillerGroupName() {
		return billerGroupName;
	}
	public String getBillerId() {
		return billerId;
	}
	public String getBillerInputAmountBit() {
		return billerInputAmountBit;
	}
	public String getBillerName() {
		return billerName;
	}
	public String getBillerSoaType() {
		return billerSoaType;
	}
	public String getBillerType() {
		return billerType;
	}
	public String getRefNo() {
		return refNo;
	}
}
