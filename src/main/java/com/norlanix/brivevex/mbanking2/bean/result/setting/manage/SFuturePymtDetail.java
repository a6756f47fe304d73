/*
 * Holds one scheduled biller payment as parsed from a reply, mostly as Strings read through plain
 * getters. getCheckedName derives a display name from the customer nick name and falls back to the
 * biller name, and the object can be carried inside SFTBean.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manage;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

/**
 * Travels through Parcels inside SFTBean as a Serializable, so any field added here must be
 * serializable too.
 */
public class SFuturePymtDetail extends SoapBaseBean {
	private static final long serialVersionUID = 8482588091536903629L;

	/**
	 * Amounts, dates, flags and codes are raw reply text; this class neither parses nor validates
	 * them, so callers must check formats before doing arithmetic or date handling.
	 */
	private String amount;
	private String amountCcy;
	private String billerAutodebit;
	private String billerCd;
	private String billerCustId;
	private String billerCustNickName;
	private String billerFlowType;
	private String billerFuture;
	private String billerGroupCd;
	private String billerGroupName;
	private String billerId;
	private String billerInputAmountBit;
	private String billerName;
	private String billerSoaType;
	private String billerType;
	private String billingDate;
	private String cif;
	private String createdBy;
	private String debitAccountBankCode;
	private String debitAccountBranch;
	private String debitAccountCcy;
	private String debitAccountMcBit;
	private String debitAccountNo;
	private String debitAccountProdCode;
	private String debitAccountType;
	/**
	 * This is the only primitive field, so a reply without this element leaves it false, not null,
	 * and callers cannot tell a missing value from false.
	 */
	private boolean isDel;
	private String onlineSessionId;
	private String paymentPurchaseId;
	private String prodName;
	private String refNo;
	private String source;
	private String timeCreated;
	private String timeUpdated;
	private String transferStatus;
	private String version;
	/**
	 * Kept as one unparsed string; nothing in this class looks inside it.
	 */
	private String xmlDetails;
	private String updatedBy;
	private String checkedName;
	
	public String getAmount() {
		return amount;
	}

	public String getAmountCcy() {
		return amountCcy;
	}

	public String getBillerAutodebit() {
		return billerAutodebit;
	}

	public String getBillerCd() {
		return billerCd;
	}

	public String getBillerCustId() {
		return billerCustId;
	}

	public String getBillerCustNickName() {
		return billerCustNickName;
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

	public String getBillingDate() {
		return billingDate;
	}

	public String getCif() {
		return cif;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public String getDebitAccountBankCode() {
		return debitAccountBankCode;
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

	public String getDebitAccountProdCode() {
		return debitAccountProdCode;
	}

	public String getDebitAccountType() {
		return debitAccountType;
	}

	public boolean isDel() {
		return isDel;
	}

	public String getOnlineSessionId() {
		return onlineSessionId;
	}

	public String getPaymentPurchaseId() {
		return paymentPurchaseId;
	}

	public String getProdName() {
		return prodName;
	}

	public String getRefNo() {
		return refNo;
	}

	public String getSource() {
		return source;
	}

	public String getTimeCreated() {
		return timeCreated;
	}

	public String getTimeUpdated() {
		return timeUpdated;
	}

	public String getTransferStatus() {
		return transferStatus;
	}

	public String getVersion() {
		return version;
	}

	public String getXmlDetails() {
		return xmlDetails;
	}

	public String getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * Returns the customer nick name when it is set, otherwise the biller name.
	 *
	 * @return billerCustNickName or billerName
	 */
	public String getCheckedName() {
		// nick name first
		String billerCustNickName = this.billerCustNickName;
		// TextUtils.isEmpty treats null and a zero-length string alike, so both fall back to
		// billerName, while a nick name of only spaces is kept. Example: nick name null and biller
		// name X gives X.
		if (TextUtils.isEmpty(this.billerCustNickName)) {
			// nick name second
			billerCustNickName = this.billerName;
		}

		// Can still be null or empty when the biller name is missing too.
		return billerCustNickName;
	}
}
