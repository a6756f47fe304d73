/*
 * Carries the outcome of performing a transfer as read from an XML element named return. It has
 * getters only, so values enter solely through reflective field assignment during unmarshalling.
 * The record repeats the debit account, beneficiary, bank, amount and rate details. It adds the
 * created payment id, reference number, creation time, status and status description, and ends
 * with two pairs of error fields. Nested account data is kept in an STTAccountAcknowledgement
 * object; everything else is flat text or a boolean.
 */
package com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTAccountAcknowledgement;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The alias ties this class to the return element; every result class in this package uses the
 * same alias, so the caller must pick the class to unmarshal into.
 */
@XStreamAlias("return")
public class STTPerformAcknowledgement extends SoapShareBaseBean {

	/**
	 * Fixed so that Java serialization of this bean stays compatible; changing it makes previously
	 * serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 3087445864860478281L;
	/**
	 * Under XStream's default mapping each field name is also the expected child element name, so
	 * renaming a field silently stops it being filled.
	 */
	private STTAccountAcknowledgement account;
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
	private String countryBankCode;
	private String countryCode;
	private String createdBy;
	private String debitAccountBranch;
	private String debitAccountCcy;
	private String debitAccountMcBit;
	private String debitAccountName;
	private String debitAccountNo;
	private String debitAccountType;
	private String debitBankCode;
	private String debitBankName;
	private String debitCif;
	private String exchangeRate;
	/**
	 * Primitive booleans default to false when their element is absent, so a missing flag cannot
	 * be told apart from an explicit false.
	 */
	private boolean includeFee;
	private String paymentId;
	private String referenceNo;
	private String remark;
	private String remitterCountry;
	private boolean saveBeneFlag;
	private String selectedAccount;
	private String senderAddress1;
	private String source;
	private String timeCreated;
	private String transferDate;
	private String transferPurpose;
	private String transferServiceGroup;
	private String transferStatus;
	private String transferStatusDesc;
	private String underlyingDoc;
	private String underlyingTypeCd;
	private String version;

	/**
	 * These four hold error details alongside the normal result; nothing in this class checks
	 * them, so callers inspect errorCode and beneErrorCode themselves to detect failure.
	 */
	private String errorCode;
	private String errorDesc;
	private String beneErrorCode;
	private String beneEmailErrorDesc;
	
	/**
	 * Returns the nested object as unmarshalled, or null if no account element came back.
	 */
	public STTAccountAcknowledgement getAccount() {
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
	public String getCountryBankCode() {
		return countryBankCode;
	}
	public String getCountryCode() {
		return countryCode;
	}
	public String getCreatedBy() {
		return createdBy;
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
	public String getDebitBankCode() {
		return debitBankCode;
	}
	public String getDebitBankName() {
		return debitBankName;
	}
	public String getDebitCif() {
		return debitCif;
	}
	public String getExchangeRate() {
		return exchangeRate;
	}
	public boolean getIncludeFee() {
		return includeFee;
	}
	public String getPaymentId() {
		return paymentId;
	}
	public String getReferenceNo() {
		return referenceNo;
	}
	public String getRemark() {
		return remark;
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
	public String getSource() {
		return source;
	}
	public String getTimeCreated() {
		return timeCreated;
	}
	public String getTransferDate() {
		return transferDate;
	}
	public String getTransferPurpose() {
		return transferPurpose;
	}
	public String getTransferServiceGroup() {
		return transferServiceGroup;
	}
	public String getTransferStatus() {
		return transferStatus;
	}
	public String getTransferStatusDesc() {
		return transferStatusDesc;
	}
	public String getUnderlyingDoc() {
		return underlyingDoc;
	}
	public String getUnderlyingTypeCd() {
		return underlyingTypeCd;
	}
	public String getVersion() {
		return version;
	}

	/**
	 * Null when the response carried no errorCode element, so compare with null-safe checks.
	 */
	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public String getBeneEmailErrorDesc() {
		return beneEmailErrorDesc;
	}

	public String getBeneErrorCode() {
		return beneErrorCode;
	}
}
