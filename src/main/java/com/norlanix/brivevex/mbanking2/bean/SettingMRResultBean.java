/*
 * Collects the inputs of one manage-recipient flow, tagged with a SSetManRecBeneficiary.BeneType.
 * It keeps two parts, one for transfer recipients and one for payment or purchase billers. Both
 * parts are created in the constructor and only ever handed out by reference, so screens fill in
 * the fields of the shared instances through their setters rather than replacing them. The outer
 * bean itself only carries the bene type and the two parts.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPBillerGroupBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObPaymentBillerBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.SSetManRecBeneficiary;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneCheckBene;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneJudgeBank;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneViewBene;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneViewPayee;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferBankList;

public class SettingMRResultBean extends BaseBean {

	private static final long serialVersionUID = -2741146108258704045L;
	/**
	 * Set only in the constructor; nothing here checks that it matches the part that callers fill
	 * in.
	 */
	private SSetManRecBeneficiary.BeneType beneType;
	/**
	 * Never reassigned after construction, so getTransferInstance always returns the same non-null
	 * object.
	 */
	private SettingMRResultBean.ResultTransfer resultTransfer;
	private SettingMRResultBean.ResultPaymentPurchase resultPaymentPurchase;

	/**
	 * Both parts are built at once, whatever the bene type, so the unused part just stays empty.
	 */
	public SettingMRResultBean(SSetManRecBeneficiary.BeneType beneType) {
		this.beneType = beneType;
		resultTransfer = new SettingMRResultBean.ResultTransfer();
		resultPaymentPurchase = new SettingMRResultBean.ResultPaymentPurchase();
	}

	public SSetManRecBeneficiary.BeneType getBeneType() {
		return beneType;
	}

	/**
	 * Returns the live instance, so anything set on it is seen by every other holder of this bean.
	 */
	public SettingMRResultBean.ResultTransfer getTransferInstance() {
		return resultTransfer;
	}

	public SettingMRResultBean.ResultPaymentPurchase getPaymentPurchaseInstance() {
		return resultPaymentPurchase;
	}

	/**
	 * Non-static inner class, so each instance keeps an implicit reference to the
	 * SettingMRResultBean that created it.
	 */
	public class ResultPaymentPurchase extends BaseBean {



		private static final long serialVersionUID = -815898243579557064L;
		private SPPBillerGroupBean sppBillerGroupBean;
		/**
		 * Despite its name this holds a whole SPPObPaymentBillerBean, not a string.
		 */
		private SPPObPaymentBillerBean organizationNameOrLabel1;
		private SPPUnregAndRegBillerList sppUnregAndRegBillerList;
		/**
		 * Plain string, unlike organizationNameOrLabel1, which holds a bean.
		 */
		private String customerIdOrLabel2;
		private String alias;
		private String refNo;
		/**
		 * Starts false and changes only through setFav.
		 */
		private boolean isFav;
		private SManageBeneViewPayee sManageBeneViewPayee;

		public SPPBillerGroupBean getSppBillerGroupBean() {
			return sppBillerGroupBean;
		}

		public void setSppBillerGroupBean(SPPBillerGroupBean sppBillerGroupBean) {
			this.sppBillerGroupBean = sppBillerGroupBean;
		}

		public SPPUnregAndRegBillerList getSppUnregAndRegBillerList() {
			return sppUnregAndRegBillerList;
		}

		public void setSppUnregAndRegBillerList(SPPUnregAndRegBillerList sppUnregAndRegBillerList) {
			this.sppUnregAndRegBillerList = sppUnregAndRegBillerList;
		}

		public SPPObPaymentBillerBean getOrganizationNameOrLabel1() {
			return organizationNameOrLabel1;
		}

		public void setOrganizationNameOrLabel1(SPPObPaymentBillerBean organizationNameOrLabel1) {
			this.organizationNameOrLabel1 = organizationNameOrLabel1;
		}

		public String getCustomerIdOrLabel2() {
			return customerIdOrLabel2;
		}

		public void setCustomerIdOrLabel2(String customerIdOrLabel2) {
			this.customerIdOrLabel2 = customerIdOrLabel2;
		}

		public String getAlias() {
			return alias;
		}

		public void setAlias(String alias) {
			this.alias = alias;
		}

		public String getRefNo() {
			return refNo;
		}

		public void setRefNo(String refNo) {
			this.refNo = refNo;
		}

		public SManageBeneViewPayee getsManageBeneViewPayee() {
			return sManageBeneViewPayee;
		}

		public void setsManageBeneViewPayee(SManageBeneViewPayee sManageBeneViewPayee) {
			this.sManageBeneViewPayee = sManageBeneViewPayee;
		}

		public boolean isFav() {
			return isFav;
		}

		/**
		 * The field is named isFav, so the setter is setFav and the getter is isFav.
		 */
		public void setFav(boolean fav) {
			isFav = fav;
		}
	}

	/**
	 * Transfer-side fields for the flow, also a non-static inner class holding a reference to its
	 * enclosing bean.
	 */
	public class ResultTransfer extends BaseBean {

		private static final long serialVersionUID = -6329255839254059313L;
		private String aliasName;
		/**
		 * May stay null; getTransferType hides that by returning an empty MapPojo.
		 */
		private MapPojo transferType;
		private MapPojo category;
		private MapPojo resident;
		private String recipientName;
		private String mobileNumber;
		private String emailAddress;
		private String accountNumber;
		private String userCcy;
		private String beneficiaryName;
		/**
		 * The check, view and recipient beans plus the bank list and judge result are stored as
		 * given, with no null handling in their getters.
		 */
		private SManageBeneCheckBene sManageBeneCheckBene;
		private SManageBeneViewBene sManageBeneViewBene;
		private SSetManRecBeneficiary sManageRecBene;
		private String bankName;
		private String bankCountry;
		private String bankCity;
		private String bankAddress;
		private String swiftCode;
		private String transferService;
		/**
		 * Starts false and changes only through setFav.
		 */
		private boolean isFav;
		private SManageBeneJudgeBank sManageBeneJudgeBank;
		private STransferBankList sTransferBankList;

		public STransferBankList getsTransferBankList() {
			return sTransferBankList;
		}

		public void setsTransferBankList(STransferBankList sTransferBankList) {
			this.sTransferBankList = sTransferBankList;
		}

		public SManageBeneJudgeBank getsManageBeneJudgeBank() {
			return sManageBeneJudgeBank;
		}

		public void setsManageBeneJudgeBank(SManageBeneJudgeBank sManageBeneJudgeBank) {
			this.sManageBeneJudgeBank = sManageBeneJudgeBank;
		}

		public SManageBeneCheckBene getsManageBeneCheckBene() {
			return sManageBeneCheckBene;
		}

		public void setsManageBeneCheckBene(SManageBeneCheckBene sManageBeneCheckBene) {
			this.sManageBeneCheckBene = sManageBeneCheckBene;
		}

		public String getAccountNumber() {
			return accountNumber;
		}

		public void setAccountNumber(String accountNumber) {
			this.accountNumber = accountNumber;
		}

		public String getAliasName() {
			return aliasName;
		}

		public void setAliasName(String aliasName) {
			this.aliasName = aliasName;
		}

		/**
		 * A null field yields a new, empty MapPojo on every call; that object is not stored, so
		 * changes to it are lost, and only setTransferType updates the field.
		 */
		public MapPojo getTransferType() {
			return transferType == null ? new MapPojo() : transferType;
		}

		public void setTransferType(MapPojo transferType) {
			this.transferType = transferType;
		}

		/**
		 * Same null rule as getTransferType: a fresh, empty MapPojo that is not kept.
		 */
		public MapPojo getCategory() {
			return category == null ? new MapPojo() : category;
		}

		public void setCategory(MapPojo category) {
			this.category = category;
		}

		/**
		 * Same null rule: a fresh, empty MapPojo each call while resident is unset.
		 */
		public MapPojo getResident() {
			return resident == null ? new MapPojo() : resident;
		}

		public void setResident(MapPojo resident) {
			this.resident = resident;
		}

		public String getRecipientName() {
			return recipientName;
		}

		public void setRecipientName(String recipientName) {
			this.recipientName = recipientName;
		}

		public String getMobileNumber() {
			return mobileNumber;
		}

		public void setMobileNumber(String mobileNumber) {
			this.mobileNumber = mobileNumber;
		}

		public String getEmailAddress() {
			return emailAddress;
		}

		public void setEmailAddress(String emailAddress) {
			this.emailAddress = emailAddress;
		}

		/**
		 * Stored as a plain string with no currency-code check.
		 */
		public String getUserCcy() {
			return userCcy;
		}

		public void setUserCcy(String userCcy) {
			this.userCcy = userCcy;
		}

		public SManageBeneViewBene getsManageBeneViewBene() {
			return sManageBeneViewBene;
		}

		public void setsManageBeneViewBene(SManageBeneViewBene sManageBeneViewBene) {
			this.sManageBeneViewBene = sManageBeneViewBene;
		}

		public SSetManRecBeneficiary getsManageRecBene() {
			return sManageRecBene;
		}

		public void setsManageRecBene(SSetManRecBeneficiary sManageRecBene) {
			this.sManageRecBene = sManageRecBene;
		}

		public String getBeneficiaryName() {
			return beneficiaryName;
		}

		public void setBeneficiaryName(String beneficiaryName) {
			this.beneficiaryName = beneficiaryName;
		}

		public String getBankName() {
			return bankName;
		}

		public void setBankName(String bankName) {
			this.bankName = bankName;
		}

		public boolean isFav() {
			return isFav;
		}

		public void setFav(boolean fav) {
			isFav = fav;
		}

		public String getBankCountry() {
			return bankCountry;
		}

		public void setBankCountry(String bankCountry) {
			this.bankCountry = bankCountry;
		}

		public String getBankCity() {
			return bankCity;
		}

		public void setBankCity(String bankCity) {
			this.bankCity = bankCity;
		}

		public String getBankAddress() {
			return bankAddress;
		}

		public void setBankAddress(String bankAddress) {
			this.bankAddress = bankAddress;
		}

		/**
		 * Stored as entered; nothing here checks its length or format.
		 */
		public String getSwiftCode() {
			return swiftCode;
		}

		public void setSwiftCode(String swiftCode) {
			this.swiftCode = swiftCode;
		}

		public String getTransferService() {
			return transferService;
		}

		public void setTransferService(String transferService) {
			this.transferService = transferService;
		}
	}


}
