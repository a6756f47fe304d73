/*
 * Holds one recurring payment record as a response bean extending SoapBaseBean: biller, debit
 * account, amount, schedule, status and audit values, plus a few per-run detail and display
 * values. Each value is exposed only through a getter, and nothing in this class assigns the
 * fields, so they keep Java defaults (null, or false for isDel) until set from outside it.
 * getCheckedName is the one derived value and picks the label to show for the biller.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manage;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SRecurringPymtDetail extends SoapBaseBean {
	
	/**
	 * Fixed serialization version id; changing it makes instances serialized by earlier builds of
	 * this class fail to deserialize.
	 */
	private static final long serialVersionUID = 769011542071946928L;
	
	/**
	 * Every service value, including the amount, dates and counts, is kept as text, so callers
	 * parse it themselves and no range or format is checked here.
	 */
	private String recurringId;
	private String userCif;
	private String billerCd;
	private String billerName;
	private String billerCustId;
	private String billerCustNickName;
	private String billerType;
	private String billerSoaType;
	private String billerAutodebit;
	private String billerFlowType;
	private String billerGroupCd;
	private String billerGroupName;
	private String billerFuture;
	private String billerInputAmountBit;
	private String debitAccountNo;
	private String debitAccountProdCode;
	private String debitAccountCcy;
	private String debitAccountMcBit;
	private String debitAccountBranch;
	private String debitAccountType;
	private String debitAccountBankCode;
	private String amount;
	private String amountCcy;
	private String startDate;
	private String endDate;
	private String totalRecurring;
	private String recurringType;
	private String status;
	private String createdBy;
	private String timeCreated;
	private String timeUpdated;
	private String version;
	
	// For Recurring Detail
	private String detailRecurringId;
	private String detailTrxDate;
	private String detailStatus;
	private String detailRefNo;
	
	private String prodName;
	private String checkedName;
	
	/**
	 * Read through isDel(), which shares the field's name; stays false unless set.
	 */
	private boolean isDel;
	
	private String referenceNo;
	
	private String numOfRecurring;
	private String newTransactionDate;

	public String getRecurringId() {
		return recurringId;
	}

	public String getUserCif() {
		return userCif;
	}

	public String getBillerCd() {
		return billerCd;
	}

	public String getBillerName() {
		return billerName;
	}

	public String getBillerCustId() {
		return billerCustId;
	}

	public String getBillerCustNickName() {
		return billerCustNickName;
	}

	public String getBillerType() {
		return billerType;
	}

	public String getBillerSoaType() {
		return billerSoaType;
	}

	public String getBillerAutodebit() {
		return billerAutodebit;
	}

	public String getBillerFlowType() {
		return billerFlowType;
	}

	public String getBillerGroupCd() {
		return billerGroupCd;
	}

	public String getBillerGroupName() {
		return billerGroupName;
	}

	public String getBillerFuture() {
		return billerFuture;
	}

	public String getBillerInputAmountBit() {
		return billerInputAmountBit;
	}

	public String getDebitAccountNo() {
		return debitAccountNo;
	}

	public String getDebitAccountProdCode() {
		return debitAccountProdCode;
	}

	public String getDebitAccountCcy() {
		return debitAccountCcy;
	}

	public String getDebitAccountMcBit() {
		return debitAccountMcBit;
	}

	public String getDebitAccountBranch() {
		return debitAccountBranch;
	}

	public String getDebitAccountType() {
		return debitAccountType;
	}

	public String getDebitAccountBankCode() {
		return debitAccountBankCode;
	}

	public String getAmount() {
		return amount;
	}

	public String getAmountCcy() {
		return amountCcy;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getTotalRecurring() {
		return totalRecurring;
	}

	public String getRecurringType() {
		return recurringType;
	}

	public String getStatus() {
		return status;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public String getTimeCreated() {
		return timeCreated;
	}

	public String getTimeUpdated() {
		return timeUpdated;
	}

	public String getVersion() {
		return version;
	}

	public String getDetailRecurringId() {
		return detailRecurringId;
	}

	public String getDetailTrxDate() {
		return detailTrxDate;
	}

	public String getDetailStatus() {
		return detailStatus;
	}

	public String getDetailRefNo() {
		return detailRefNo;
	}

	public String getProdName() {
		return prodName;
	}

	public boolean isDel() {
		return isDel;
	}

	public String getReferenceNo() {
		return referenceNo;
	}

	public String getNumOfRecurring() {
		return numOfRecurring;
	}

	public String getNewTransactionDate() {
		return newTransactionDate;
	}

	/**
	 * Picks the biller label: the customer nickname when it has at least one character, otherwise
	 * billerName, which is returned as is even if it is null or empty.
	 */
	public String getCheckedName() {
		// TextUtils.isEmpty is true for null as well as a zero-length string, so a null nickname
		// also falls back; for example nickname "" with billerName "Water" returns "Water", while
		// nickname "Home" returns "Home".
		if (!TextUtils.isEmpty(billerCustNickName) && billerCustNickName != null) {
			return billerCustNickName;
		}
		return billerName;
	}
	
}
