/*
 * Binds the return element of the second primary bond order step: whether processing and account
 * changes are allowed, the securities account, the risk profile, the default account id and
 * number, and an errorMessageCOT string. It also carries three nested objects: early redemption
 * details, one SListAccount and the order details.
 */
package com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.SEarlyRedemtionDetails;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.SListAccount;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.SOrderDetails;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPrimaryBondsStep2 extends SoapShareBaseBean {
	private static final long serialVersionUID = 2154666508782312739L;
	private boolean allowProcess;
	private String securittiesAccountNumber;
	private String riskProfile;
	private boolean isChangeAccountAllowed;
	private String defaultAccountId;
	private String defaultAccountNo;
	private SEarlyRedemtionDetails earlyRedemtionDetails;
	/**
	 * A single SListAccount, not a list as in SBondsInquiryRegisterInvestor, and because it is
	 * Parcelable it can be handed to another Android component as is.
	 */
	private SListAccount listAccount;
	private SOrderDetails orderDetails;
	private String errorMessageCOT;
	
	public boolean isAllowProcess() {
		return allowProcess;
	}
	public boolean isChangeAccountAllowed() {
		return isChangeAccountAllowed;
	}
	public String getDefaultAccountId() {
		return defaultAccountId;
	}
	public String getDefaultAccountNo() {
		return defaultAccountNo;
	}
	public String getSecurittiesAccountNumber() {
		return securittiesAccountNumber;
	}
	public SEarlyRedemtionDetails getEarlyRedemtionDetails() {
		return earlyRedemtionDetails;
	}
	public SOrderDetails getOrderDetails() {
		return orderDetails;
	}
	public String getErrorMessageCOT() {
		return errorMessageCOT;
	}
	public SListAccount getListAccount() {
		return listAccount;
	}
	public String getRiskProfile() {
		return riskProfile;
	}
}
