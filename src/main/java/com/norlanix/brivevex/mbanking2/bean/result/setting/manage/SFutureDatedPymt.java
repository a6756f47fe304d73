/*
 * Holds one scheduled transfer as parsed from a reply, with every value kept as a String and read
 * through plain getters. The only logic is getCheckedName, which picks a display name from the
 * nick name or, failing that, the account name.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manage;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

/**
 * Instances cross Parcels inside SFTBean through writeSerializable, so any field added here must
 * itself be serializable.
 */
public class SFutureDatedPymt extends SoapBaseBean {
	private static final long serialVersionUID = 4242584587057563882L;

	/**
	 * Amounts, currencies, dates and flags stay as raw text from the reply; nothing here parses or
	 * validates them, so format checks belong to callers.
	 */
	private String amount;
	private String amountCcy;
	private String beneAccountCcy;
	private String beneAccountName;
	private String beneAccountNo;
	private String beneficiaryBankBranch;
	private String beneficiaryBankBranchCode;
	private String beneficiaryBankCode;
	private String beneficiaryBankName;
	private String createdBy;
	private String debitAccountBranch;
	private String debitAccountCcy;
	private String debitAccountMcBit;
	private String debitAccountNo;
	private String debitAccountType;
	private String debitBankCode;
	private String debitCif;
	private String paymentId;
	private String productCode;
	private String recurringFlag;
	private String referenceNo;
	private String registerFlag;
	private String remark;
	private String source;
	private String timeCreated;
	private String transferDate;
	private String transferServiceCode;
	private String transferStatus;
	private String transferStatusDesc;
	private String version;
	private String beneNickName;
	private String productName;
	private String checkedName;

	public String getAmount() {
		return amount;
	}

	public String getAmountCcy() {
		return amountCcy;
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

	public String getBeneficiaryBankBranch() {
		return beneficiaryBankBranch;
	}

	public String getBeneficiaryBankBranchCode() {
		return beneficiaryBankBranchCode;
	}

	public String getBeneficiaryBankCode() {
		return beneficiaryBankCode;
	}

	public String getBeneficiaryBankName() {
		return beneficiaryBankName;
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

	public String getDebitAccountNo() {
		return debitAccountNo;
	}

	public String getDebitAccountType() {
		return debitAccountType;
	}

	public String getDebitBankCode() {
		return debitBankCode;
	}

	public String getDebitCif() {
		return debitCif;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getRecurringFlag() {
		return recurringFlag;
	}

	public String getReferenceNo() {
		return referenceNo;
	}

	public String getRegisterFlag() {
		return registerFlag;
	}

	public String getRemark() {
		return remark;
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

	public String getTransferServiceCode() {
		return transferServiceCode;
	}

	public String getTransferStatus() {
		return transferStatus;
	}

	public String getTransferStatusDesc() {
		return transferStatusDesc;
	}

	public String getVersion() {
		return version;
	}

	public String getBeneNickName() {
		return beneNickName;
	}

	public String getProductName() {
		return productName;
	}

	/**
	 * Returns the nick name when it is set, otherwise the account name.
	 *
	 * @return beneNickName or beneAccountName
	 */
	public String getCheckedName() {
		// nick name first
		String beneNickName = this.beneNickName;
		// TextUtils.isEmpty counts both null and a zero-length string as empty, so either falls
		// back to beneAccountName, while a nick name made only of spaces is not empty and is
		// returned. Example: nick name null and account name X gives X; nick name Y gives Y
		// whatever the account name is.
		if (TextUtils.isEmpty(this.beneNickName)) {
			// nick name second
			beneNickName = this.beneAccountName;
		}

		// The result is null or empty when both names are missing, so callers that display it must
		// handle that case.
		return beneNickName;
	}
}
