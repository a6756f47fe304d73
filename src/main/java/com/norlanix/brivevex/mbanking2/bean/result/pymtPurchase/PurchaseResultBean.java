/*
 * Mutable state object for a purchase flow: it carries the selected account, biller data, the
 * biller inquiry result, amount choices and recurring or save options, each set and read through
 * plain accessors. Only the display name and the mode involve logic: a nickname falls back to the
 * biller name, and the mode starts as ADD until a caller changes it.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPInquiryBiller;

public class PurchaseResultBean extends BaseBean {
	private static final long serialVersionUID = -8376512962473363801L;
	/**
	 * The account, biller and inquiry objects are stored by reference; each setter keeps the
	 * passed instance, so later changes to it show through the getters.
	 */
	private SPPObAcc sppObAcc;
	private SPPObPaymentBillerBean sppObPaymentBillerBean;
	private SPPInquiryBiller sppInquiryBiller;
	/**
	 * Amounts are kept as strings; nothing here parses or range-checks them, so whatever text the
	 * caller sets is returned unchanged.
	 */
	private String amount;
	private String amountOption;
	private String billerCustId;
	private String billerCustNickName;
	/**
	 * The is-prefixed boolean fields (isFavFlag, isRegisteredBiller, isOtherAmount) pair with
	 * setters that drop the prefix, such as setFavFlag and setRegisteredBiller.
	 */
	private boolean isFavFlag;
	private String interval;
	/**
	 * Recurrence start date and count are plain strings with no format check here.
	 */
	private String recurrStartDate;
	private String recurrTimes;
	private boolean recurringFlag;
	private boolean saveBillingFlag;
	private String billerName;
	private String billerUUID;
	private String billerCd;
	private String groupType;
	private String transactionId;
	private String payeeId;
	private String billerType;
	private String billerGrpName;
	private String billerGrpCd;
	private String custNickAkaBillerName;
	private boolean isRegisteredBiller;
	private String accountUUID;
	private boolean isOtherAmount;
	/**
	 * Starts as ADD so a bean built without setResultBeanMode still reports a mode rather than
	 * null; any other mode must be set explicitly.
	 */
	private ResultBeanMode resultBeanMode = ResultBeanMode.ADD;

	/**
	 * Picks the customer's nickname for display and falls back to billerName when the nickname is
	 * null or empty; for example nickname "" with billerName "B1" yields "B1", while nickname
	 * "Home" yields "Home". If both are empty, billerName is returned as is, which may be null.
	 */
	public String getCustNickAkaBillerName() {
		return TextUtils.isEmpty(billerCustNickName) ? billerName : billerCustNickName;
	}

	public ResultBeanMode getResultBeanMode() {
		return resultBeanMode;
	}

	public void setResultBeanMode(ResultBeanMode resultBeanMode) {
		this.resultBeanMode = resultBeanMode;
	}

	/**
	 * Modes for this result bean; the enum is nested here, so it is a distinct type from the
	 * same-named enum in PymtResultBean and values cannot be passed between the two.
	 */
	public enum ResultBeanMode {
		FIRST_TIME_CREATE,
		ADD,
		EDIT,
		NORMAL
	}
	
	public SPPObAcc getSppObAcc() {
		return sppObAcc;
	}

	public void setSppObAcc(SPPObAcc sppObAcc) {
		this.sppObAcc = sppObAcc;
	}

	public SPPObPaymentBillerBean getSppObPaymentBillerBean() {
		return sppObPaymentBillerBean;
	}

	public void setSppObPaymentBillerBean(SPPObPaymentBillerBean sppObPaymentBillerBean) {
		this.sppObPaymentBillerBean = sppObPaymentBillerBean;
	}

	public SPPInquiryBiller getSppInquiryBiller() {
		return sppInquiryBiller;
	}

	public void setSppInquiryBiller(SPPInquiryBiller sppInquiryBiller) {
		this.sppInquiryBiller = sppInquiryBiller;
	}
	
	
	public boolean isRegisteredBiller() {
		return isRegisteredBiller;
	}

	public void setRegisteredBiller(boolean isRegisteredBiller) {
		this.isRegisteredBiller = isRegisteredBiller;
	}

	public String getAccountUUID() {
		return accountUUID;
	}

	public void setAccountUUID(String accountUUID) {
		this.accountUUID = accountUUID;
	}

	/**
	 * @return the billerGrpName
	 */
	public String getBillerGrpName() {
		return billerGrpName;
	}

	/**
	 * @param billerGrpName the billerGrpName to set
	 */
	public void setBillerGrpName(String billerGrpName) {
		this.billerGrpName = billerGrpName;
	}

	public String getBillerType() {
		return billerType;
	}

	public void setBillerType(String billerType) {
		this.billerType = billerType;
	}

	public String getBillerName() {
		return billerName;
	}

	public void setBillerName(String billerName) {
		this.billerName = billerName;
	}

	public String getBillerUUID() {
		return billerUUID;
	}

	public void setBillerUUID(String billerUUID) {
		this.billerUUID = billerUUID;
	}

	public String getBillerCd() {
		return billerCd;
	}

	public void setBillerCd(String billerCd) {
		this.billerCd = billerCd;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAmountOption() {
		return amountOption;
	}

	public void setAmountOption(String amountOption) {
		this.amountOption = amountOption;
	}

	public String getBillerCustId() {
		return billerCustId;
	}

	public void setBillerCustId(String billerCustId) {
		this.billerCustId = billerCustId;
	}

	public String getBillerCustNickName() {
		return billerCustNickName;
	}

	public void setBillerCustNickName(String billerCustNickName) {
		this.billerCustNickName = billerCustNickName;
	}

	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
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

	public String getPayeeId() {
		return payeeId;
	}

	public void setPayeeId(String payeeId) {
		this.payeeId = payeeId;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public boolean isOtherAmount() {
		return isOtherAmount;
	}

	public void setOtherAmount(boolean isOtherAmount) {
		this.isOtherAmount = isOtherAmount;
	}

	public String getBillerGrpCd() {
		return billerGrpCd;
	}

	public void setBillerGrpCd(String billerGrpCd) {
		this.billerGrpCd = billerGrpCd;
	}
}
