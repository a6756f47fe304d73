/*
 * Holds the result of validating a transfer, read from an XML return element into private fields
 * that only getters expose. It echoes the debit account, beneficiary and bank details, amount,
 * rate and purpose. It adds a transaction id, a service code and description, and a charge method
 * value. The nested account is an STTAccount, a different type from the one in the acknowledgement
 * result.
 */
package com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTAccount;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Shares the return alias with the other result classes here, so which class is produced depends
 * on the type the caller asks XStream to fill.
 */
@XStreamAlias("return")
public class STTPerformTrxnValidation extends SoapShareBaseBean {

	/**
	 * Fixed serialization id; altering it breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = 45398678860062328L;
	/**
	 * Filled from a nested account element; stays null when the response has none.
	 */
	private STTAccount account;
	private String affiliationStatus;
	private String amount;
	private String amountCcy;
	private String bankId;
	private String beneAccountCcy;
	private String beneAccountName;
	private String beneAccountNo;
	private String beneAddress1;
	private String beneBankAddress1;
	private String beneCategoryCode;
	private String beneNickName;
	private String beneResidentStatusDesc;
	private String beneficiaryBankName;
	private String beneficiaryCountry;
	private String cityBankName;
	private String countryCode;
	private String debitAccountBranch;
	private String debitAccountCcy;
	private String debitAccountMcBit;
	private String debitAccountName;
	private String debitAccountNo;
	private String debitAccountType;
	private String exchangeRate;
	/**
	 * Both flags are primitive, so an absent element reads as false, not as unknown.
	 */
	private boolean includeFee;
	private String remark;
	private String remitterCd;
	private String remitterCountry;
	private boolean saveBeneFlag;
	private String selectedAccount;
	private String senderAddress1;
	/**
	 * Kept as raw text; no mapping to a charge method happens in this class.
	 */
	private String switchChargeMethodValue;
	/**
	 * Each field name doubles as the XML element name under default XStream mapping, so a rename
	 * here must still match the element names in the response.
	 */
	private String transactionId;
	private String transferDate;
	private String transferPurpose;
	private String transferServiceCode;
	private String transferServiceDesc;
	private String underlyingDoc;
	private String underlyingTypeCd;
	
	public STTAccount getAccount() {
		return account;
	}
	public String getAffiliationStatus() {
		return affiliationStatus;
	}
	public String getAmount() {
		return amount;
	}
	public String getAmountCcy() {
		return amountCcy;
	}
	public String getBankId() {
		return bankId;
	}
	public String getBeneAccountCcy() {
		return beneAccountCcy;
	}
	public String getBeneAccountName() {
		return beneAccountName;
	}
	public String getBeneAccountNo() {
		return beneAccountNo;
	}
	public String getBeneAddress1() {
		return beneAddress1;
	}
	public String getBeneBankAddress1() {
		return beneBankAddress1;
	}
	public String getBeneCategoryCode() {
		return beneCategoryCode;
	}
	public String getBeneNickName() {
		return beneNickName;
	}
	public String getBeneResidentStatusDesc() {
		return beneResidentStatusDesc;
	}
	public String getBeneficiaryBankName() {
		return beneficiaryBankName;
	}
	public String getBeneficiaryCountry() {
		return beneficiaryCountry;
	}
	public String getCityBankName() {
		return cityBankName;
	}
	public String getCountryCode() {
		return countryCode;
	}
	public String getDebitAccountBranch() {
		return debitAccountBranch;
	}
	public String getDebitAccountCcy() {
		return debitAccountCcy;
	}
	public String getDebitAccountMcBit() {
		return debitAccountMcBit;
	}
	public String getDebitAccountName() {
		return debitAccountName;
	}
	public String getDebitAccountNo() {
		return debitAccountNo;
	}
	public String getDebitAccountType() {
		return debitAccountType;
	}
	public String getExchangeRate() {
		return exchangeRate;
	}
	/**
	 * Named with is, while the acknowledgement result exposes the same flag through getIncludeFee,
	 * so shared code must call the right accessor for each class.
	 */
	public boolean isIncludeFee() {
		return includeFee;
	}
	public String getRemark() {
		return remark;
	}
	public String getRemitterCd() {
		return remitterCd;
	}
	public String getRemitterCountry() {
		return remitterCountry;
	}
	public boolean isSaveBeneFlag() {
		return saveBeneFlag;
	}
	public String getSelectedAccount() {
		return selectedAccount;
	}
	public String getSenderAddress1() {
		return senderAddress1;
	}
	public String getSwitchChargeMethodValue() {
		return switchChargeMethodValue;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public String getTransferDate() {
		return transferDate;
	}
	public String getTransferPurpose() {
		return transferPurpose;
	}
	public String getTransferServiceCode() {
		return transferServiceCode;
	}
	public String getTransferServiceDesc() {
		return transferServiceDesc;
	}
	public String getUnderlyingDoc() {
		return underlyingDoc;
	}
	public String getUnderlyingTypeCd() {
		return underlyingTypeCd;
	}
}
