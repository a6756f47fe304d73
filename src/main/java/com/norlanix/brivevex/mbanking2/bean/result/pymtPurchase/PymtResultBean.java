/*
 * Mutable state object for a bill payment flow, holding the source account, biller and inquiry
 * data, amount fields, recurring settings and flags that screens set and read back. A few getters
 * add fallbacks: the display name and the subtotal fall back to other fields, while the interval
 * and the two Boolean switches never return null. The formatted amount joins the account's
 * currency code with the formatted payment amount, and the mode starts as ADD.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import android.text.TextUtils;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHLog;
import com.norlanix.brivevex.mbanking2.activity.share.RecurringSettingsValueBean;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPInquiryBiller;

public class PymtResultBean extends BaseBean {
	private static final long serialVersionUID = 741204498620500129L;

	private SPPObAcc sppObAcc;
	private SPPInquiryBiller sppInquiryBiller;
	private SPPObPaymentBillerBean sPPObPaymentBillerBean;
	private String billerGroupName;
	private String billerName;
	private String billerUUID;
	private String billerCd;
	private String billerGrpCd;
	private String minAmount;
	/**
	 * Amounts are plain strings; nothing here parses or checks them, and getFormattedAmount is
	 * where pymtAmount gets formatted.
	 */
	private String pymtAmount;
	private String pymtAmountOption;
	private String pymtSubTotalAmount;
	private boolean isOtherAmount;
	private String customerID;
	private String alias;

	private MapPojo interval;
	private String recurrStartDate;
	private String recurrTimes;
	private boolean recurringFlag;
	private boolean saveBillingFlag;
	private boolean isFavFlag;
	private String transferDate;
	
	private boolean isNewBiller;
	/**
	 * Defaults to ADD so getResultBeanMode never returns null unless null is passed to the setter.
	 */
	private ResultBeanMode resultBeanMode = ResultBeanMode.ADD;

	private String outstandingBalance;
	private String minPayment;
	private String dueDate;
	/**
	 * Explicit false matches the Java default for a boolean field, so removing it changes nothing.
	 */
	private boolean isOwn = false;

	private String payeeId;
	/**
	 * Boxed Booleans so an unset value stays null; the getters below turn null into false, so
	 * callers see false when nothing was set.
	 */
	private Boolean disableAutoDebit;
	private Boolean disableTransactionTime;
	/**
	 * Unlike interval, this getter has no fallback, so it can return null.
	 */
	private SMapPojo ccRecurringInterval;

	private String selectedTransferType;

	private String recurrEndDate;
	private RecurringSettingsValueBean recurValueBean;

	private String billerNickName;
	private String transactionId;

    /**
     * Same constants as PurchaseResultBean.ResultBeanMode, but a separate nested type, so a value
     * of one cannot be assigned to the other.
     */
    public enum ResultBeanMode {
        FIRST_TIME_CREATE,
        ADD,
        EDIT,
        NORMAL
    }

    /**
     * Returns the nickname when it has text, otherwise billerName; e.g. billerNickName null and
     * billerName "B1" gives "B1". Only a setter exists for billerNickName, so this method is how
     * the nickname is read.
     */
    public String getCustNickAkaBillerName() {
        return TextUtils.isEmpty(billerNickName) ? billerName : billerNickName;
    }

    public String getOutstandingBalance() {
        return outstandingBalance;
    }

    public void setOutstandingBalance(String outstandingBalance) {
        this.outstandingBalance = outstandingBalance;
    }

    public String getMinPayment() {
        return minPayment;
    }

    public void setMinPayment(String minPayment) {
        this.minPayment = minPayment;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public boolean isOwn() {
        return isOwn;
    }

    public void setOwn(boolean own) {
        isOwn = own;
    }

    public SPPObAcc getSppObAcc() {
		return sppObAcc;
	}

	public void setSppObAcc(SPPObAcc sppObAcc) {
		this.sppObAcc = sppObAcc;
	}

	public SPPInquiryBiller getSppInquiryBiller() {
		return sppInquiryBiller;
	}

	public void setSppInquiryBiller(SPPInquiryBiller sppInquiryBiller) {
		this.sppInquiryBiller = sppInquiryBiller;
	}

    public void setBillerNickName(String billerNickName) {
        this.billerNickName = billerNickName;
    }

    /**
     * Falls back to pymtAmount when no subtotal is set: with pymtSubTotalAmount "" and pymtAmount
     * "150000" it returns "150000"; once a subtotal such as "152500" is set, that value wins.
     */
    public String getPymtSubTotalAmount() {
    	return TextUtils.isEmpty(pymtSubTotalAmount) ? pymtAmount : pymtSubTotalAmount;
	}

	public void setPymtSubTotalAmount(String pymtSubTotalAmount) {
		this.pymtSubTotalAmount = pymtSubTotalAmount;
	}

    public String getPymtAmount() {
        return pymtAmount;
    }

    public void setPymtAmount(String pymtAmount) {
    	// Logs the incoming amount at error level before storing it; null and empty both log as an
    	// empty string, since TextUtils.isEmpty is true for both.
    	SHLog.e(TextUtils.isEmpty(pymtAmount) ? "" : pymtAmount);
        this.pymtAmount = pymtAmount;
    }

    public String getPymtAmountOption() {
		return pymtAmountOption;
	}

	public void setPymtAmountOption(String pymtAmountOption) {
		this.pymtAmountOption = pymtAmountOption;
	}

	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	/**
	 * Despite the name, returns the stored payment-biller bean object, not a name string;
	 * setOrgName stores it.
	 */
	public SPPObPaymentBillerBean getOrgName() {
		return sPPObPaymentBillerBean;
	}

	public void setOrgName(SPPObPaymentBillerBean sPPObPaymentBillerBean) {
		this.sPPObPaymentBillerBean = sPPObPaymentBillerBean;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getBillerUUID() {
		return billerUUID;
	}

	public void setBillerUUID(String billerUUID) {
		this.billerUUID = billerUUID;
	}

	/**
	 * When interval is null, a fresh empty MapPojo is returned on every call and not kept, so
	 * changes made to it are lost; call setInterval to keep a value.
	 */
	public MapPojo getInterval() {
		return (interval == null) ? new MapPojo() : interval;
	}

	public void setInterval(MapPojo interval) {
		this.interval = interval;
	}

	public boolean isFavFlag() {
		return isFavFlag;
	}

	public void setFavFlag(boolean isFavFlag) {
		this.isFavFlag = isFavFlag;
	}

	public String getRecurrStartDate() {
		return recurrStartDate;
	}

	public void setRecurrStartDate(String recurrStartDate) {
		this.recurrStartDate = recurrStartDate;
	}

	public String getRecurrTimes() {
		return recurrTimes;
	}

	public void setRecurrTimes(String recurrTimes) {
		this.recurrTimes = recurrTimes;
	}

	public boolean isRecurringFlag() {
		return recurringFlag;
	}

	public void setRecurringFlag(boolean recurringFlag) {
		this.recurringFlag = recurringFlag;
	}

	public boolean isSaveBillingFlag() {
		return saveBillingFlag;
	}

	public void setSaveBillingFlag(boolean saveBillingFlag) {
		this.saveBillingFlag = saveBillingFlag;
	}

    public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getTransferDate() {
		return transferDate;
	}

	public void setTransferDate(String transferDate) {
		this.transferDate = transferDate;
	}

	public String getBillerGroupName() {
		return billerGroupName;
	}

	public void setBillerGroupName(String billerGroupName) {
		this.billerGroupName = billerGroupName;
	}

    public ResultBeanMode getResultBeanMode() {
		return resultBeanMode;
	}

    public void setResultBeanMode(ResultBeanMode resultBeanMode) {
        this.resultBeanMode = resultBeanMode;
    }
	
	/**
	 * Needs sppObAcc set first, or this throws NullPointerException; the currency code is joined
	 * directly to the formatted pymtAmount with no separator added here.
	 */
	public String getFormattedAmount() {
		return sppObAcc.getCurrencyCode() + SHFormatter.Amount.format(getPymtAmount());
	}
	
	public boolean isNewBiller() {
		return isNewBiller;
	}

	public void setNewBiller(boolean newBiller) {
		isNewBiller = newBiller;
	}

	public String getPayeeId() {
		return payeeId;
	}

	public void setPayeeId(String payeeId) {
		this.payeeId = payeeId;
	}
	
	public String getBillerName() {
		return billerName;
	}

	public void setBillerName(String billerName) {
		this.billerName = billerName;
	}

	public String getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(String minAmount) {
		this.minAmount = minAmount;
	}

	public String getBillerCd() {
		return billerCd;
	}

	public void setBillerCd(String billerCd) {
		this.billerCd = billerCd;
	}

	/**
	 * Maps an unset (null) flag to false, so this returns false until setDisableAutoDebit is
	 * called with true; the result is boxed but never null.
	 */
	public Boolean isDisableAutoDebit() {
		return disableAutoDebit == null ? false : disableAutoDebit;
	}

	public void setDisableAutoDebit(Boolean disableAutoDebit) {
		this.disableAutoDebit = disableAutoDebit;
	}

	/**
	 * Same null-to-false rule as isDisableAutoDebit.
	 */
	public Boolean isDisableTransactionTime() {
		return disableTransactionTime == null ? false : disableTransactionTime;
	}

	public void setDisableTransactionTime(Boolean disableTransactionTime) {
		this.disableTransactionTime = disableTransactionTime;
	}

	public SMapPojo getCcRecurringInterval() {
		return ccRecurringInterval;
	}

	public void setCcRecurringInterval(SMapPojo ccRecurringInterval) {
		this.ccRecurringInterval = ccRecurringInterval;
	}

	public String getSelectedTransferType() {
		return selectedTransferType;
	}

	public void setSelectedTransferType(String selectedTransferType) {
		this.selectedTransferType = selectedTransferType;
	}

	public RecurringSettingsValueBean getRecurValueBean() {
		return recurValueBean;
	}

	public void setRecurValueBean(RecurringSettingsValueBean recurValueBean) {
		this.recurValueBean = recurValueBean;
	}

	public boolean isOtherAmount() {
		return isOtherAmount;
	}

	public void setOtherAmount(boolean otherAmount) {
		isOtherAmount = otherAmount;
	}

	public String getBillerGrpCd() {
		return billerGrpCd;
	}

	public void setBillerGrpCd(String billerGrpCd) {
		this.billerGrpCd = billerGrpCd;
	}
}
