/*
 * Maps the "return" element of a payee-check SOAP response: the same biller fields as
 * SManRecBeneCheckCustId, plus payeeId and payeeIsExisting. XStream sets the private fields by
 * reflection, matching each element by field name. The getters return them unchanged, which is
 * null for any absent string element.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SManageBeneCheckPayee extends SoapShareBaseBean {

	private static final long serialVersionUID = 7978625330597265914L;
	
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
	private String payeeId;
	/**
	 * Reads false both when the response says false and when the element is missing, and the
	 * getter cannot tell these apart.
	 */
	private boolean payeeIsExisting;
	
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
	public String getPayeeId() {
		return payeeId;
	}
	public boolean isPayeeIsExisting() {
		return payeeIsExisting;
	}
	public String getRefNo() {
		return refNo;
	}
}
