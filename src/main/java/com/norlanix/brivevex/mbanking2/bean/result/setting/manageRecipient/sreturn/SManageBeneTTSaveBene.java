/*
 * Binds the "return" element of this save response into a flat set of strings: beneficiary and
 * beneficiary-bank details, debit account details, and transfer details such as amount, currency,
 * rate, date and purpose. XStream sets each private field by reflection from the child element of
 * the same name, and there are no setters. Every getter returns its field unchanged. Nothing is
 * derived, converted or validated in this class, so each value is exactly the element text, or
 * null if the element was absent.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SManageBeneTTSaveBene extends SoapShareBaseBean {

	private static final long serialVersionUID = -4982736550108713835L;

	/**
	 * Each field binds to the element with its own name, so renaming a field here silently stops
	 * it receiving data from the response. The mixed indentation below has no effect on binding.
	 */
	private String affiliationStatus;
	/**
	 * amount is kept as raw element text, as are amountCcy and exchangeRate further down. Nothing
	 * here parses or checks them, so any caller that converts them to numbers must handle null and
	 * malformed text itself.
	 */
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
    private String debitAccountBranch;
    private String debitAccountCcy;
    private String debitAccountMcBit;
    private String debitAccountName;
    private String debitAccountNo;
    private String debitAccountType;
    /**
     * exchangeRate is a String rather than a number, so the text keeps whatever precision and
     * formatting the response used.
     */
    private String exchangeRate; 
    private String includeFee;
    private String remark; 
    private String remitterCd;
    private String remitterCountry;
    /**
     * saveBeneFlag and includeFee are Strings, not booleans, so XStream keeps their text verbatim.
     * Compare them as text, and treat null as "element missing".
     */
    private String saveBeneFlag; 
    private String senderAddress1;
    /**
     * transferDate is the element text unchanged. No date format is enforced or parsed here.
     */
    private String transferDate;
    private String transferPurpose;
    private String underlyingDoc; 
    private String underlyingTypeCd;

    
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
	public String getIncludeFee() {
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
	public String getSaveBeneFlag() {
		return saveBeneFlag;
	}
	public String getSenderAddress1() {
		return senderAddress1;
	}
	public String getTransferDate() {
		return transferDate;
	}
	public String getTransferPurpose() {
		return transferPurpose;
	}
	public String getUnderlyingDoc() {
		return underlyingDoc;
	}
	public String getUnderlyingTypeCd() {
		return underlyingTypeCd;
	}
    
    
    
}
