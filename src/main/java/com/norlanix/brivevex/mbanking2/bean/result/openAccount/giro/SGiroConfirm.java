/*
 * XStream maps a SOAP "return" element onto this class to hold the data shown when a giro account
 * opening is confirmed. It has a transaction id, deposit limits, purpose and source-of-fund pairs,
 * the NPWP number and image, a signature image, ATM card choices, customer details and the allowed
 * currencies. Only getters exist, so every value comes from deserialization, and absent elements
 * stay null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.giro;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.AddressRB;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * De-serialization Confirm Giro
 * 
 */
@XStreamAlias("return")
public class SGiroConfirm extends SoapShareBaseBean {

	private static final long serialVersionUID = 6628670900241796948L;

	/**
	 * Identifier of this confirmation, read as text.
	 */
	private String transactionId;
	private String minimumAmount;
	private String maximumAmount;
	private String purposeAcctOpeningName;
	private String purposeAcctOpeningCode;
	private String sourceFundName;
	private String sourceFundCode;
	private String strImageNPWP;
	/**
	 * The NPWP number sits next to its image string in strImageNPWP, so the two can be shown
	 * together.
	 */
	private String noNPWP;
	private String strImageSign;
	/**
	 * The card flags are strings, not booleans, so callers must compare their text instead of
	 * testing them directly.
	 */
	private String isCreateATMCard;
	private String isSendATMCard;
	private String timeLimitFirstDeposit;
	private String custName;
	private AddressRB custAddress;
	private String custEmail;
	private String referralCode;
	
	/**
	 * With an implicit collection, the currency items sit directly under "return" with no wrapping
	 * element. If none arrive, the list can stay null, and the getter hands out the live list, so
	 * a caller that changes it changes this object.
	 */
	@XStreamImplicit()
	private ArrayList<String> listCurrency;

	public AddressRB getCustAddress() {
		return custAddress;
	}

	public String getCustEmail() {
		return custEmail;
	}

	public String getCustName() {
		return custName;
	}

	public String getIsCreateATMCard() {
		return isCreateATMCard;
	}

	public String getIsSendATMCard() {
		return isSendATMCard;
	}

	public ArrayList<String> getListCurrency() {
		return listCurrency;
	}

	public String getMaximumAmount() {
		return maximumAmount;
	}

	public String getMinimumAmount() {
		return minimumAmount;
	}

	public String getNoNPWP() {
		return noNPWP;
	}

	public String getPurposeAcctOpeningCode() {
		return purposeAcctOpeningCode;
	}

	public String getPurposeAcctOpeningName() {
		return purposeAcctOpeningName;
	}

	public String getReferralCode() {
		return referralCode;
	}

	public String getSourceFundCode() {
		return sourceFundCode;
	}

	public String getSourceFundName() {
		return sourceFundName;
	}

	public String getStrImageNPWP() {
		return strImageNPWP;
	}

	public String getStrImageSign() {
		return strImageSign;
	}

	public String getTimeLimitFirstDeposit() {
		return timeLimitFirstDeposit;
	}

	public String getTransactionId() {
		return transactionId;
	}

	
}
