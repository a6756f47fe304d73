/*
 * Holds the state of a savings-plan account-opening flow. It pairs an inner cache object, filled
 * from a step-one server response by initCacheFromServer, with the user's selections, amounts,
 * insurance flags, terms beans and confirmation data. Several cache getters create empty objects
 * on demand, so chained reads do not fail on null. The cache itself stays null until
 * initCacheFromServer runs, and isBungaPasti and isInsurance read through it, so that call must
 * come first. clone makes an independent copy by writing the bean to JSON with Gson and reading it
 * back.
 */
package com.norlanix.brivevex.mbanking2.bean.openAccount;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaCachedDetails;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaListAccount;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaListGoalSetting;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.SOnaTakaStepRedeemAccountList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaTnc;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;

import java.util.ArrayList;

public class OASavingPlanResultBean extends BaseBean {
	
	private static final long serialVersionUID = -6743541237145658588L;

    /**
     * Cached copy of the step-one response. The getters for listAccount, listPurpose,
     * cachedTakaDetails, listTakaGoalSettingBean, listTenor and selectedTakaGoalSetting never
     * return null: each stores a new empty value in its field on first read. The getters for
     * listOption and listSourceofFund have no such fallback and can return null.
     */
    public class OASavingPlanCacheData extends BaseBean {
		
		private static final long serialVersionUID = 7356869621994633688L;
		
		/**
		 * These fields, except listTenor and selectedListOption, are overwritten by
		 * initCacheFromServer. Those two keep whatever value they held before a refresh.
		 */
		private boolean allowProcess;
		private String endCOT;
		private String errorMessageCOT;
		private ArrayList<STakaListAccount> listAccount;
		private int selectedListOption;
		private SMapPojo listPurpose;
		private SMapPojo listSourceofFund;
		private String startCOT;
		private STakaCachedDetails cachedTakaDetails;
		private SMapPojo listOption;
		private ArrayList<STakaListGoalSetting> listTakaGoalSettingBean;
		private SMapPojo listTenor;
		private boolean insuranceEligibilityFlag;
		
		/**
		 * The first-deposit percentage bounds are kept as the server's strings. Nothing here
		 * parses or checks them.
		 */
		private String minPercentageFirstDeposit;
		private String maxPercentageFirstDeposit;

        private STakaListGoalSetting selectedTakaGoalSetting;

		public boolean isAllowProcess() {
			return allowProcess;
		}

		public void setAllowProcess(boolean allowProcess) {
			this.allowProcess = allowProcess;
		}

		public String getEndCOT() {
			return endCOT;
		}

		public void setEndCOT(String endCOT) {
			this.endCOT = endCOT;
		}

		public String getErrorMessageCOT() {
			return errorMessageCOT;
		}

		public void setErrorMessageCOT(String errorMessageCOT) {
			this.errorMessageCOT = errorMessageCOT;
		}

		public ArrayList<STakaListAccount> getListAccount() {
			// The empty list is stored in the field, not just returned, so items a caller adds to
			// the returned list stay in the cache.
			return listAccount = listAccount == null ? new ArrayList<STakaListAccount>() : listAccount;
		}

		public void setListAccount(ArrayList<STakaListAccount> listAccount) {
			this.listAccount = listAccount;
		}
		
		public int getSelectedListOption() {
			return selectedListOption;
		}

		public void setSelectedListOption(int selectedListOption) {
			this.selectedListOption = selectedListOption;
		}
		
		public SMapPojo getListOption() {
			return listOption;
		}

		public void setListOption(SMapPojo listOption) {
			this.listOption = listOption;
		}

		public SMapPojo getListPurpose() {
			return listPurpose = listPurpose == null ? new SMapPojo() : listPurpose;
		}

		public void setListPurpose(SMapPojo listPurpose) {
			this.listPurpose = listPurpose;
		}
		
		public SMapPojo getListSourceofFund() {
			return listSourceofFund;
		}

		public void setListSourceofFund(SMapPojo listSourceofFund) {
			this.listSourceofFund = listSourceofFund;
		}

		public String getStartCOT() {
			return startCOT;
		}

		public void setStartCOT(String startCOT) {
			this.startCOT = startCOT;
		}

		public STakaCachedDetails getCachedTakaDetails() {
			// initCacheFromServer reads goal codes through this getter. If the server sent no
			// details, it gets an empty object here and does not hit a null.
			return cachedTakaDetails = cachedTakaDetails == null ? new STakaCachedDetails() : cachedTakaDetails;
		}

		public void setCachedTakaDetails(STakaCachedDetails cachedTakaDetails) {
			this.cachedTakaDetails = cachedTakaDetails;
		}

		public ArrayList<STakaListGoalSetting> getListTakaGoalSettingBean() {
			return listTakaGoalSettingBean = listTakaGoalSettingBean == null ? new ArrayList<STakaListGoalSetting>() : listTakaGoalSettingBean;
		}

		public void setListTakaGoalSettingBean(ArrayList<STakaListGoalSetting> listTakaGoalSettingBean) {
			this.listTakaGoalSettingBean = listTakaGoalSettingBean;
		}

		public SMapPojo getListTenor() {
			return listTenor = listTenor == null ? new SMapPojo() : listTenor;
		}

		public void setListTenor(SMapPojo listTenor) {
			this.listTenor = listTenor;
		}
		
		public boolean isInsuranceEligibilityFlag() {
			return insuranceEligibilityFlag;
		}

		public void setInsuranceEligibilityFlag(boolean insuranceEligibilityFlag) {
			this.insuranceEligibilityFlag = insuranceEligibilityFlag;
		}

		public String getMaxPercentageFirstDeposit() {
			return maxPercentageFirstDeposit;
		}

		public void setMaxPercentageFirstDeposit(String maxPercentageFirstDeposit) {
			this.maxPercentageFirstDeposit = maxPercentageFirstDeposit;
		}

		public String getMinPercentageFirstDeposit() {
			return minPercentageFirstDeposit;
		}

		public void setMinPercentageFirstDeposit(String minPercentageFirstDeposit) {
			this.minPercentageFirstDeposit = minPercentageFirstDeposit;
		}

        public STakaListGoalSetting getSelectedTakaGoalSetting() {
            // initCacheFromServer sets this to null. The next read after a refresh therefore
            // yields a fresh, empty goal setting that is stored in the field.
            return selectedTakaGoalSetting = selectedTakaGoalSetting == null ? new STakaListGoalSetting() : selectedTakaGoalSetting;
        }

        public void setSelectedTakaGoalSetting(STakaListGoalSetting selectedTakaGoalSetting) {
            this.selectedTakaGoalSetting = selectedTakaGoalSetting;
        }
    }
	
	private STncBean sTncBean;
	private STakaTnc sTakaTnc;
	private OASavingPlanCacheData oaSavingPlanCacheData;
	private STakaConfirmation sTakaConfirmation;
	private MapPojo purposeCode;
	private MapPojo sofCode;
	private String monthlyPayment, interestRate, accountId;
	private String largestTargetAmount, smallestTargetAmount;
	private double sufficientAmount;
	private boolean cacheFlow;
	private STakaListAccount sTakaListAccount;
	private boolean isInsuranceProvided;
	private String isEligibleInsurance;
	/**
	 * Each insurance option starts as "N" and only changes through its setter.
	 */
	private String insurance1 = "N";
	private String insurance2 = "N";
	private String insurance3 = "N";
	private String insurance4 = "N";
	private String insurance5 = "N";

	public boolean isCacheFlow() {
		return cacheFlow;
	}

	public void setCacheFlow(boolean cacheFlow) {
		this.cacheFlow = cacheFlow;
	}

	public STakaListAccount getTakaListAccount() {
		return sTakaListAccount;
	}

	public void setTakaListAccount(STakaListAccount sTakaListAccount) {
		this.sTakaListAccount = sTakaListAccount;
	}

	public String getSmallestTargetAmount() {
		// A null or empty value comes back as "0", so callers that parse this string get zero
		// instead of an error. The largest amount works the same way.
		return TextUtils.isEmpty(smallestTargetAmount) ? "0" : smallestTargetAmount;
	}

	public void setSmallestTargetAmount(String smallestTargetAmount) {
		this.smallestTargetAmount = smallestTargetAmount;
	}

	public String getLargestTargetAmount() {
		return TextUtils.isEmpty(largestTargetAmount) ? "0" : largestTargetAmount;
	}

	public void setLargestTargetAmount(String largestTargetAmount) {
		this.largestTargetAmount = largestTargetAmount;
	}

	public double getSufficientAmount() {
		return sufficientAmount;
	}

	public void setSufficientAmount(double sufficientAmount) {
		this.sufficientAmount = sufficientAmount;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	
	public String getInsurance1() {
		return insurance1;
	}

	public void setInsurance1(String insurance1) {
		this.insurance1 = insurance1;
	}

	public String getInsurance2() {
		return insurance2;
	}

	public void setInsurance2(String insurance2) {
		this.insurance2 = insurance2;
	}

	public String getInsurance3() {
		return insurance3;
	}

	public void setInsurance3(String insurance3) {
		this.insurance3 = insurance3;
	}

	public String getInsurance4() {
		return insurance4;
	}

	public void setInsurance4(String insurance4) {
		this.insurance4 = insurance4;
	}

	public String getInsurance5() {
		return insurance5;
	}

	public void setInsurance5(String insurance5) {
		this.insurance5 = insurance5;
	}

	public MapPojo getPurposeCode() {
		return purposeCode;
	}

	public void setPurposeCode(MapPojo purposeCode) {
		this.purposeCode = purposeCode;
	}

	public MapPojo getSofCode() {
		return sofCode;
	}

	public void setSofCode(MapPojo sofCode) {
		this.sofCode = sofCode;
	}

	/**
	 * Only the first cached product is checked. With an empty product list the result is false; a
	 * null cache object throws before any product is read.
	 */
	public boolean isBungaPasti(){
		if (getOaSavingPlanCacheData().getCachedTakaDetails().getListCachedTakaProduct().size() > 0) {
			return getOaSavingPlanCacheData().getCachedTakaDetails().getListCachedTakaProduct().get(0).isBungaPasti();
		}

		return false;
	}

	/**
	 * The eligibility string is derived from the first cached product only while it is empty, and
	 * then kept. Later product changes do not alter it until setIsEligibleInsurance or a clone
	 * replaces it. If the product list is empty, nothing is stored and the check runs again on the
	 * next call. Any non-empty value other than "N" (case-insensitive) counts as eligible: "Y"
	 * gives true, while "n" or an unset value gives false.
	 */
	public boolean isInsurance() {
		if (TextUtils.isEmpty(isEligibleInsurance) && getOaSavingPlanCacheData().getCachedTakaDetails().getListCachedTakaProduct().size() > 0) {
			isEligibleInsurance = getOaSavingPlanCacheData().getCachedTakaDetails().getListCachedTakaProduct().get(0).isInsurance() ? "Y" : "N";
		}
		return !TextUtils.isEmpty(isEligibleInsurance) && !isEligibleInsurance.equalsIgnoreCase("N") ? true : false;
	}
	
	/**
	 * Storing "Y" or "N" here overrides the value isInsurance would otherwise derive. Because the
	 * string is no longer empty, isInsurance then stops consulting the product.
	 */
	public void setIsEligibleInsurance(boolean isEligibleInsurance) {
		this.isEligibleInsurance = isEligibleInsurance ? "Y" : "N";
	}

	public boolean getIsInsuranceProvided() {
		return isInsuranceProvided;
	}

	public void setIsInsuranceProvided(boolean isInsuranceProvided) {
		this.isInsuranceProvided = isInsuranceProvided;
	}

	public String getMonthlyPayment() {
		return monthlyPayment;
	}

	public void setMonthlyPayment(String monthlyPayment) {
		this.monthlyPayment = monthlyPayment;
	}

	public String getInterestRate() {
		return interestRate;
	}

	public void setInterestRate(String interestRate) {
		this.interestRate = interestRate;
	}

	public STakaConfirmation getsTakaConfirmation() {
		return sTakaConfirmation;
	}

	public void setsTakaConfirmation(STakaConfirmation sTakaConfirmation) {
		this.sTakaConfirmation = sTakaConfirmation;
	}

	public STncBean getsTncBean() {
		return sTncBean;
	}

	public void setsTncBean(STncBean sTncBean) {
		this.sTncBean = sTncBean;
	}

	public STakaTnc getsShareTnc() {
		return sTakaTnc;
	}

	public void setsShareTnc(STakaTnc sTakaTnc) {
		this.sTakaTnc = sTakaTnc;
	}

	/**
	 * Unlike the cache getters, this does not create the object. It returns null until
	 * initCacheFromServer has run.
	 */
	public OASavingPlanCacheData getOaSavingPlanCacheData() {
		return oaSavingPlanCacheData;
	}
	
	/**
	 * A Gson round trip builds new objects for the copy, so changes to it do not reach this bean.
	 * Only state Gson writes to JSON is carried over.
	 */
	@Override
	public OASavingPlanResultBean clone() {
		return new Gson().fromJson(new Gson().toJson(this), OASavingPlanResultBean.class);
	}

	/**
	 * An existing cache object is reused and each field is overwritten from the response, so
	 * values left from an earlier call are replaced. sTakaStep1 must be non-null. Insurance
	 * eligibility is reset to false on every call.
	 */
	public void initCacheFromServer(STakaStep1 sTakaStep1) {
		oaSavingPlanCacheData = oaSavingPlanCacheData == null ? new OASavingPlanCacheData() : oaSavingPlanCacheData;
		oaSavingPlanCacheData.setInsuranceEligibilityFlag(false);
		oaSavingPlanCacheData.setAllowProcess(sTakaStep1.isAllowProcess());
		oaSavingPlanCacheData.setCachedTakaDetails(sTakaStep1.getCachedTakaDetails());
		oaSavingPlanCacheData.setEndCOT(sTakaStep1.getEndCOT());
		oaSavingPlanCacheData.setErrorMessageCOT(sTakaStep1.getErrorMessageCOT());
		oaSavingPlanCacheData.setListAccount(sTakaStep1.getListAccount());
		oaSavingPlanCacheData.setListOption(sTakaStep1.getListOption());
		oaSavingPlanCacheData.setListPurpose(sTakaStep1.getListPurpose());
		oaSavingPlanCacheData.setListSourceofFund(sTakaStep1.getListSourceofFund());
		oaSavingPlanCacheData.setListTakaGoalSettingBean(sTakaStep1.getListTakaGoalSettingBean());
		oaSavingPlanCacheData.setStartCOT(sTakaStep1.getStartCOT());
		oaSavingPlanCacheData.setMinPercentageFirstDeposit(sTakaStep1.getMinPercentageFirstDeposit());
		oaSavingPlanCacheData.setMaxPercentageFirstDeposit(sTakaStep1.getMaxPercentageFirstDeposit());

		// Clearing the selection makes any earlier choice invalid after a refresh.
		oaSavingPlanCacheData.setSelectedTakaGoalSetting(null);
		// Title and description come from each goal setting whose code equals the cached goal
		// code. If several match, the last one wins. Every entry's goal code must be non-null,
		// because equals is called on it.
		if (sTakaStep1.getListTakaGoalSettingBean() != null)
			for (STakaListGoalSetting listGoalSetting : sTakaStep1.getListTakaGoalSettingBean()) {
				if (listGoalSetting.getGoalCode().equals(oaSavingPlanCacheData.getCachedTakaDetails().getGoalCode())) {
					oaSavingPlanCacheData.getCachedTakaDetails().setGoalTitle(listGoalSetting.getGoalTitle());
					oaSavingPlanCacheData.getCachedTakaDetails().setGoalDesc(listGoalSetting.getGoalDesc());
				}
			}
	}

	/**
	 * The step-one status code and message are stored apart from the cache, and
	 * initCacheFromServer does not touch them.
	 */
	private String takaStep1StatusCode, takaStep1StatusMessage;

	public void setTakaStep1StatusCode(String takaStep1StatusCode) {
		this.takaStep1StatusCode = takaStep1StatusCode;
	}

	public String getTakaStep1StatusCode() {
		return takaStep1StatusCode;
	}

	public void setTakaStep1StatusMessage(String takaStep1StatusMessage) {
		this.takaStep1StatusMessage = takaStep1StatusMessage;
	}

	public String getTakaStep1StatusMessage() {
		return takaStep1StatusMessage;
	}
	
	/**
	 * The redeem account list is held as given. It stays null until it is set.
	 */
	private SOnaTakaStepRedeemAccountList sOnaTakaStepRedeemAccountList;

	public SOnaTakaStepRedeemAccountList getsOnaTakaStepRedeemAccountList() {
		return sOnaTakaStepRedeemAccountList;
	}

	public void setsOnaTakaStepRedeemAccountList(SOnaTakaStepRedeemAccountList sOnaTakaStepRedeemAccountList) {
		this.sOnaTakaStepRedeemAccountList = sOnaTakaStepRedeemAccountList;
	}
}
