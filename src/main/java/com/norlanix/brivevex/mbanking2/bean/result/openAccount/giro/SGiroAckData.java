/*
 * XStream maps a SOAP response element named "return" onto this class, giving the acknowledgement
 * of a giro account opening. It carries the chosen currency and account type, the deposit limits,
 * the purpose and source-of-fund picks, customer details, the new account number and a status.
 * Only getters exist, so XStream's reflection sets every field, and an element missing from the
 * response leaves its field null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.giro;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.AddressRB;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * De-serialization Giro acknowledgement data
 * 
 * 
 */
@XStreamAlias("return")
public class SGiroAckData extends SoapShareBaseBean {

	private static final long serialVersionUID = 3627215244116758141L;
	
	/**
	 * XStream matches child elements to fields by field name, so renaming any field here stops
	 * that element from being read.
	 */
	private String baseCurrency;
	private String accountType;
	/**
	 * The amounts are kept exactly as sent, as text; callers must parse them before comparing or
	 * doing any arithmetic.
	 */
	private String maximumAmount;
	private String minimumAmount;
	private String timeLimitFirstDeposit;
	/**
	 * Purpose and source of fund each arrive as a code and a name pair; keep both halves when
	 * adding or removing one.
	 */
	private String purposeAcctOpeningCode;
	private String purposeAcctOpeningName;
	private String sourceFundCode;
	private String sourceFundName;
	/**
	 * Both images travel as strings inside the XML rather than as raw bytes.
	 */
	private String strImageSign;
	private String strImageNPWP;
	private String custName;
	private AddressRB custAddress;
	private String custEmail;
	private String accountNo;
	private String referralCode;
	private String status;
	private String statusCd;
	
	public String getAccountNo() {
		return accountNo;
	}

	public String getAccountType() {
		return accountType;
	}

	public String getBaseCurrency() {
		return baseCurrency;
	}

	public AddressRB getCustAddress() {
		return custAddress;
	}

	public String getCustEmail() {
		return custEmail;
	}

	public String getCustName() {
		return custName;
	}

	public String getMaximumAmount() {
		return maximumAmount;
	}

	public String getMinimumAmount() {
		return minimumAmount;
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

	public String getStatus() {
		return status;
	}

	public String getStatusCd() {
		return statusCd;
	}
	

}
