/*
 * Holds one recurring transfer as parsed from a reply, with every value a String read through
 * plain getters. getCheckedName picks a display name from the account nick name or, failing that,
 * the account name.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manage;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

/**
 * Carried inside SFTBean as a Serializable, so fields added here must be serializable as well.
 */
public class SRecurringDetail extends SoapBaseBean {
	private static final long serialVersionUID = -1984121483096997220L;

	/**
	 * Dates, amounts and totalRecurring stay raw text; nothing here parses them or checks that
	 * startDate comes before endDate.
	 */
	private String amount;
	private String amountCcy;
	private String beneAccountCcy;
	private String beneAccountName;
	private String beneAccountNickName;
	private String beneAccountNo;
	private String beneficiaryBankName;
	private String checkedName;
	private String createdBy;
	private String debitAccountCcy;
	private String debitAccountNo;
	private String detailRecurringId;
	private String endDate;
	private String newTransactionDate;
	private String productName;
	private String recurringId;
	private String recurringType;
	private String referenceNo;
	private String remark;
	private String startDate;
	private String status;
	private String timeCreated;
	private String totalRecurring;
	private String transferServiceCode;
	private String trxDate;
	private String version;
	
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

	public String getBeneAccountNickName() {
		return beneAccountNickName;
	}

	public String getBeneAccountNo() {
		return beneAccountNo;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public String getDebitAccountCcy() {
		return debitAccountCcy;
	}

	public String getDebitAccountNo() {
		return debitAccountNo;
	}

	public String getDetailRecurringId() {
		return detailRecurringId;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getProductName() {
		return productName;
	}

	public String getRecurringId() {
		return recurringId;
	}

	public String getRecurringType() {
		return recurringType;
	}

	public String getReferenceNo() {
		return referenceNo;
	}

	public String getNewTransactionDate() {
		return newTransactionDate;
	}

	public String getBeneficiaryBankName() {
		return beneficiaryBankName;
	}

	public String getRemark() {
		return remark;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getStatus() {
		return status;
	}

	public String getTimeCreated() {
		return timeCreated;
	}

	public String getTotalRecurring() {
		return totalRecurring;
	}

	public String getTransferServiceCode() {
		return transferServiceCode;
	}

	public String getTrxDate() {
		return trxDate;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Returns the account nick name when it is set, otherwise the account name.
	 *
	 * @return beneAccountNickName or beneAccountName
	 */
	public String getCheckedName() {
		// nick name first
		String beneAccountNickName = this.beneAccountNickName;
		// TextUtils.isEmpty treats null and a zero-length string alike, so both fall back to
		// beneAccountName, while a nick name of only spaces is kept. Example: nick name null and
		// account name X gives X.
		if (TextUtils.isEmpty(this.beneAccountNickName)) {
			// nick name second
			beneAccountNickName = this.beneAccountName;
		}

		// Null or empty when both names are missing; callers that display it must cope with that.
		return beneAccountNickName;
	}
}
