/*
 * Holds one shared, in-memory record of the signed-in user's session, reached through the static
 * getInstance. After login, ini parses the login response JSON with Gson and copies the user,
 * session, quick-link and account-type fields into this record. Screens then read and overwrite
 * the rest through plain getters and setters, including cached service results for accounts, unit
 * trusts and the PAL steps. The record is Serializable, and setSubject can install a replacement
 * instance, for example one read back from a stream. ini must run before getPhoneNumber, which
 * walks the token list that ini stores.
 */
package com.norlanix.brivevex.mbanking2.util;

import android.content.Context;

import com.google.gson.Gson;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHDeviceInfo;
import com.dortaria.greatbase.shutil.SHIDeviceInfo;
import com.dortaria.greatbase.shutil.SHLog;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.palConfirmationBean;
import com.norlanix.brivevex.mbanking2.bean.login.OMBeanCustomerToken;
import com.norlanix.brivevex.mbanking2.bean.login.OneMobileLoginBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SRetrieveMultiCurrencyAccount;
import com.norlanix.brivevex.mbanking2.bean.result.login.SPerformLogin;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALInstallmentCalculator;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALStep1;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALStep2;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALonaTnC;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.net.NetProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Only one instance is meant to exist, since the constructor is private and access goes through
 * getInstance. Every field except the static holder travels with Java serialization.
 */
public final class ISubject implements Serializable{


	/**
	 * This value is fixed so that a stream written by one build can be read by another, as long as
	 * the fields still match.
	 */
	private static final long serialVersionUID = 6461672313091342528L;

	public static final String FILE_NAME_PROFILE_PICTURE =  "profilePicture";
	
	/**
	 * This static field is the shared instance. Java serialization skips static fields, so a
	 * deserialized object only takes effect after it is passed to setSubject.
	 */
	private static ISubject iSubject;
	
	private SHIDeviceInfo iDeviceInfo;
	private String personalEmail;
	private String imageUri;
	private String name;
	private String language;
	private String nickName;
	private String currency;
	/**
	 * This is set to "" at the start of each ini call and is only changed afterwards through
	 * setCsrfToken.
	 */
	private String csrfToken;
	private String loginId;
	private String cif;
	private String loginInfo;
	private String loginSession;
	private String projectPackage;
	private String regexSpecialChar;
	private String regexAoAlphaNumericCode;
	private String regexAoAlphaCode;
	private String cardPINModulus;
	private String cardPINExponent;
	private String currentLogin;
	private boolean isQuickLinkFT;
	private boolean isQuickLinkTD;
	private boolean isQuickLinkPP;
	private boolean isQuickLinkUT;
	private boolean isQuickLinkST;
	private ArrayList<String> accountTypeList;
	/**
	 * These four timing values stay 0 until their setters are called, because ini never sets them.
	 * The code here gives them no unit.
	 */
	private int beSessionDuration;
	private int beUpfrontNoticeTime;
	private int feSessionWarningDuration;
	private int feSessionExpireCountdown;
	/**
	 * These two flags default to false and are only changed through their setters.
	 */
	private boolean kickToLandingAvoidTimer;
	private boolean restartTimer;
	/**
	 * These fields cache result objects that other screens store and read back, so whatever was
	 * set last is what getters return.
	 */
	private SPerformLogin sPerformLogin;
	private SAccountListing sAccountListing;
	private SListUnitTrust sListUnitTrust;
	private SRetrieveMultiCurrencyAccount unitTrustBean;
	private boolean isComeBeforeLogin;
	private SAccountDetail sAccountDetail;
	private SPALStep1 spalStep1;
	private SPALStep2 spalStep2;
	private SPALInstallmentCalculator spalInstallmentCalculatorWS;
	private SPALonaTnC sPALonaTnCWS;
	private String moduleTypeFlag;
	private boolean PALQUICKACCESS;
	private boolean goToPALCache;
	private String sessionId;
	/**
	 * These lists are kept by reference, so a caller that changes the list it passed in also
	 * changes what later getters return.
	 */
	private ArrayList<SubBeanImageUuidList> imageUuidList;
	private String pageCache;
	private ArrayList<String> pageCacheList;
	private String email;
	private ArrayList<OMBeanCustomerToken> listCustomerTokenDto;
	private palConfirmationBean MpalConfirmationBean;
	private String remarkRegexCode;
	private String insuranceFlag;
	private String plafondRequested;
	private String updatePlafondRequested;
	private boolean changedPlafond;
	private String updateTenor;
	private String updateTenorValue;
	private String updateDisbursementFee;
	private String updateInsuranceFee;
	private String updateInterestRate;
	private String updateMonthlyInstallment;
	private String updateProvisionFee;
	private String updateTotalDisbursed;
	private String updateTotalNewPlafond;
	private String updateWithInsurance;
	private String updateAccountType;
	private String updateAccountNo;
	private boolean enteredPAL;
	private String ntiEntryFrom;
	private boolean SLQUICKACCESS;
	private boolean enteredBancaRenewalGI;
	private Date serverDate;
	private boolean isNewDefaultAccount;
	private boolean isGoToDashboard;
	/**
	 * This is the only string field given a starting value: getRiskProfile returns "" rather than
	 * null until something else is set.
	 */
	private String riskProfile= "";
	private String sAccountListingIndex;
	private String selectedAccKey;
	
	
	// Fills the session state from the login response JSON
	public void ini(Context context,String loginInfo)
	{
		// The token is cleared before anything else, so a value left over from an earlier session
		// never survives a new login.
		csrfToken = "";
		// A new device-info object is built from the given Context on every login. It replaces any
		// object that was set earlier through setiDeviceInfo.
		this.iDeviceInfo=new SHDeviceInfo(context);
		// The raw JSON is kept unchanged, so getLoginInfo returns exactly the text that was parsed
		// here.
		setLoginInfo(loginInfo);
		// Gson maps the JSON onto OneMobileLoginBean by field name. A null loginInfo makes
		// fromJson return null, and the next line then throws NullPointerException.
		OneMobileLoginBean loginBean = new Gson().fromJson(loginInfo, OneMobileLoginBean.class);
		setLoginSession(loginBean.getLoginInfoCombination());
		
		// Each of these lines goes through getDataParameter().getResponseObject(), so the response
		// must contain both nested objects. If either is missing, ini stops partway and the fields
		// set so far remain.
		setName(loginBean.getDataParameter().getResponseObject().getUserName());
		setNickName(loginBean.getDataParameter().getResponseObject().getNickname());
		setCif(loginBean.getDataParameter().getResponseObject().getCif());
		setLoginId(loginBean.getDataParameter().getResponseObject().getUserCode());
		setCurrentLogin(loginBean.getDataParameter().getResponseObject().getCurrentLogin());
		setProjectPackage(loginBean.getProjectPackage());
		// The five quick-link flags are copied one to one from the login bean.
		setQuickLinkFT(loginBean.isQuickLinkFT());
		setQuickLinkPP(loginBean.isQuickLinkPP());
		setQuickLinkTD(loginBean.isQuickLinkTD());
		setQuickLinkUT(loginBean.isQuickLinkUT());
		setQuickLinkST(loginBean.isQuickLinkST());
		setLanguage(loginBean.getLocale());
		// The token list is stored by reference. It is the list getPhoneNumber searches later.
		setListCustomerTokenDto(loginBean.getDataParameter().getResponseObject().getListCustomerTokenDto());
		
		setSessionId(loginBean.getDataParameter().getResponseObject().getSessionId());
		
		setEmail(loginBean.getDataParameter().getResponseObject().getEmail());
		// The account-type list is the last field filled. After this point, fields that ini does
		// not touch keep whatever values they had before.
		setAccountTypeList(loginBean.getAccountTypeList());
	}
	
	

	/**
	 * A null field is replaced with "" and stored, so callers can call String methods on the
	 * result without a null check. If setModuleTypeFlag(null) is called later, the next read turns
	 * the value back into "".
	 */
	public String getModuleTypeFlag() {
		if(moduleTypeFlag==null){
			moduleTypeFlag= "";
		}
		return moduleTypeFlag;
	}

	public void setModuleTypeFlag(String moduleTypeFlag) {
		this.moduleTypeFlag = moduleTypeFlag;
	}

	public String getImageUri() {
		return imageUri;
	}

	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}



	public String getPersonalEmail() {
		return personalEmail;
	}



	public void setPersonalEmail(String personalEmail) {
		this.personalEmail = personalEmail;
	}



	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}


	public String getCif() {
		return cif;
	}

	public void setCif(String cif) {
		this.cif = cif;
	}

	public String getCsrfToken() {
		return csrfToken;
	}

	public void setCsrfToken(String csrfToken) {
		this.csrfToken = csrfToken;
	}
	
	/**
	 * This getter and getiDeviceInfo return the same field.
	 */
	public SHIDeviceInfo getDeviceInfo(){
		return iDeviceInfo;
	}

	

	public String getLanguage() {
		return language;
	}


	public void setLanguage(String language) {
		this.language = language;
	}



	public String getLoginInfo() {
		return loginInfo;
	}

	public void setLoginInfo(String loginInfo) {
		this.loginInfo = loginInfo;
	}

	public String getLoginSession() {
		return loginSession;
	}


	public void setLoginSession(String loginSession) {
		this.loginSession = loginSession;
	}


	public String getName() {
		return name;
	}


	public String getNickName() {
		return nickName;
	}

	public String getProjectPackage() {
		return projectPackage;
	}


	public void setProjectPackage(String projectPackage) {
		this.projectPackage = projectPackage;
	}

	public void setCurrentLogin(String currentLogin){
		this.currentLogin = currentLogin;
	}

	public String getCurrentLogin(){
		return currentLogin;
	}
	
	/**
	 * The stored login text is parsed with the pattern "MMM dd, yyyy hh:mm:ss a", which means a
	 * month abbreviation, then a 12-hour clock with an AM/PM marker. Both methods below treat a
	 * null result as text that could not be parsed.
	 */
	public Date getCurrentLoginDateTime(){
		return SHDateTime.Formatter.toDate(getCurrentLogin(), "MMM dd, yyyy hh:mm:ss a", true);
	}

	public Date getServerDate() {
		return serverDate;
	}

	public void setServerDate(Date serverDate) {
		this.serverDate = serverDate;
	}

	public ArrayList<OMBeanCustomerToken> getListCustomerTokenDto(){
		return listCustomerTokenDto;
	}

	public void setListCustomerTokenDto(ArrayList<OMBeanCustomerToken> listCustomerTokenDto){
		this.listCustomerTokenDto = listCustomerTokenDto;
	}

	/**
	 * The search reads the shared instance's list, not this object's own list, so both must be the
	 * same object for the result to match this record. The method returns the device number of the
	 * first token whose type equals "sms" in any letter case, or "" if no token has that type. For
	 * example, tokens of types "SOFT" then "SMS" return the second token's number. The list must
	 * already be set and each token type must be non-null.
	 */
	public String getPhoneNumber(){
		for(OMBeanCustomerToken obj : ISubject.getInstance().getListCustomerTokenDto()){
			if(obj.getTokenType().equalsIgnoreCase("sms")){
				return obj.getDeviceNumber();
			}

		}
		return "";
	}
	
	/**
	 * The method returns "-" when parsing fails, and otherwise only the date part, as "MMM dd,
	 * yyyy". The login text is parsed twice: once for the null check and once for formatting.
	 */
	public String getCurrentLoginDate(){
		if(getCurrentLoginDateTime() == null)
			return "-";
		return SHDateTime.Formatter.toFormat(getCurrentLoginDateTime(), "MMM dd, yyyy");
	}
	
	/**
	 * This works like getCurrentLoginDate, but keeps only the time part, as "hh:mm:ss a", a
	 * 12-hour time with an AM/PM marker.
	 */
	public String getCurrentLoginTime(){
		if(getCurrentLoginDateTime() == null)
			return "-";
		
		return SHDateTime.Formatter.toFormat(getCurrentLoginDateTime(), "hh:mm:ss a");
	}

	public void setName(String name) {
		this.name = name;
	}


	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public boolean isQuickLinkFT() {
		return isQuickLinkFT;
	}

	public void setQuickLinkFT(boolean isQuickLinkFT) {
		this.isQuickLinkFT = isQuickLinkFT;
	}

	public boolean isQuickLinkTD() {
		return isQuickLinkTD;
	}



	public void setQuickLinkTD(boolean isQuickLinkTD) {
		this.isQuickLinkTD = isQuickLinkTD;
	}



	public boolean isQuickLinkPP() {
		return isQuickLinkPP;
	}



	public void setQuickLinkPP(boolean isQuickLinkPP) {
		this.isQuickLinkPP = isQuickLinkPP;
	}



	public boolean isQuickLinkUT() {
		return isQuickLinkUT;
	}



	public void setQuickLinkUT(boolean isQuickLinkUT) {
		this.isQuickLinkUT = isQuickLinkUT;
	}



	public boolean isQuickLinkST() {
		return isQuickLinkST;
	}



	public void setQuickLinkST(boolean isQuickLinkST) {
		this.isQuickLinkST = isQuickLinkST;
	}

	public String getRegexSpecialChar() {
		return regexSpecialChar;
	}

	public void setRegexSpecialChar(String regexSpecialChar) {
		this.regexSpecialChar = regexSpecialChar;
	}

	public String getRegexAoAlphaNumericCode() {
		return regexAoAlphaNumericCode;
	}

	public void setRegexAoAlphaNumericCode(String regexAoAlphaNumericCode) {
		this.regexAoAlphaNumericCode = regexAoAlphaNumericCode;
	}

	public String getRegexAoAlphaCode() {
		return regexAoAlphaCode;
	}

	public void setRegexAoAlphaCode(String regexAoAlphaCode) {
		this.regexAoAlphaCode = regexAoAlphaCode;
	}

	public ArrayList<String> getAccountTypeList() {
		return accountTypeList;
	}


	public void setAccountTypeList(ArrayList<String> accountTypeList) {
		this.accountTypeList = accountTypeList;
	}


	public int getBeSessionDuration() {
		return beSessionDuration;
	}


	public void setBeSessionDuration(int beSessionDuration) {
		this.beSessionDuration = beSessionDuration;
	}


	public int getBeUpfrontNoticeTime() {
		return beUpfrontNoticeTime;
	}


	public void setBeUpfrontNoticeTime(int beUpfrontNoticeTime) {
		this.beUpfrontNoticeTime = beUpfrontNoticeTime;
	}


	public int getFeSessionWarningDuration() {
		return feSessionWarningDuration;
	}


	public void setFeSessionWarningDuration(int feSessionWarningDuration) {
		this.feSessionWarningDuration = feSessionWarningDuration;
	}


	public int getFeSessionExpireCountdown() {
		return feSessionExpireCountdown;
	}


	public void setFeSessionExpireCountdown(int feSessionExpireCountdown) {
		this.feSessionExpireCountdown = feSessionExpireCountdown;
	}


	public boolean isKickToLandingAvoidTimer() {
		return kickToLandingAvoidTimer;
	}


	public void setKickToLandingAvoidTimer(boolean kickToLandingAvoidTimer) {
		this.kickToLandingAvoidTimer = kickToLandingAvoidTimer;
	}
	
	public boolean isRestartTimer() {
		return restartTimer;
	}



	public void setRestartTimer(boolean restartTimer) {
		this.restartTimer = restartTimer;
	}


	public SPerformLogin getPerformLogin() {
		return sPerformLogin;
	}


	public void setPerformLogin(SPerformLogin sPerformLogin) {
		this.sPerformLogin = sPerformLogin;
	}

	public SHIDeviceInfo getiDeviceInfo() {
		return iDeviceInfo;
	}


	public void setiDeviceInfo(SHIDeviceInfo iDeviceInfo) {
		this.iDeviceInfo = iDeviceInfo;
	}
	
	/**
	 * The first call builds the instance. Later calls return that same object until setSubject
	 * replaces it.
	 */
	public static ISubject getInstance() {
		if(iSubject==null){
			iSubject = new ISubject();
			
		}
		
		return iSubject;
	}

	/**
	 * The given object replaces the shared instance. Passing null makes the next getInstance call
	 * build a fresh, empty instance.
	 */
	public static void setSubject(ISubject subject) {
		ISubject.iSubject = subject;
	}


	/**
	 * Each time an instance is constructed, the SHLog debug switch is copied from NetProperty's
	 * debug mode. Java deserialization does not run this constructor, so an instance read from a
	 * stream and installed with setSubject leaves the switch as it was.
	 */
	private ISubject() {
		SHLog.DEBUG=NetProperty.getInstance().isDebugMode();
	}


	public String getSessionId() {
		return sessionId;
	}



	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}



	public String getEmail() {
		return email;
	}



	public void setEmail(String email) {
		this.email = email;
	}



	public String getRemarkRegexCode() {
		return remarkRegexCode;
	}



	public void setRemarkRegexCode(String remarkRegexCode) {
		this.remarkRegexCode = remarkRegexCode;
	}



	public String getCurrency() {
		return currency;
	}


	public void setCurrency(String currency) {
		this.currency = currency;
	}



	public String getInsuranceFlag() {
		return insuranceFlag;
	}



	public void setInsuranceFlag(String insuranceFlag) {
		this.insuranceFlag = insuranceFlag;
	}



	public String getPlafondRequested() {
		return plafondRequested;
	}



	public void setPlafondRequested(String plafondRequested) {
		this.plafondRequested = plafondRequested;
	}



	public String getUpdatePlafondRequested() {
		return updatePlafondRequested;
	}



	public void setUpdatePlafondRequested(String updatePlafondRequested) {
		this.updatePlafondRequested = updatePlafondRequested;
	}



	public String getUpdateTenor() {
		return updateTenor;
	}



	public void setUpdateTenor(String updateTenor) {
		this.updateTenor = updateTenor;
	}



	public String getUpdateDisbursementFee() {
		return updateDisbursementFee;
	}



	public void setUpdateDisbursementFee(String updateDisbursementFee) {
		this.updateDisbursementFee = updateDisbursementFee;
	}



	public String getUpdateInsuranceFee() {
		return updateInsuranceFee;
	}



	public void setUpdateInsuranceFee(String updateInsuranceFee) {
		this.updateInsuranceFee = updateInsuranceFee;
	}



	public String getUpdateInterestRate() {
		return updateInterestRate;
	}



	public void setUpdateInterestRate(String updateInterestRate) {
		this.updateInterestRate = updateInterestRate;
	}



	public String getUpdateMonthlyInstallment() {
		return updateMonthlyInstallment;
	}



	public void setUpdateMonthlyInstallment(String updateMonthlyInstallment) {
		this.updateMonthlyInstallment = updateMonthlyInstallment;
	}



	public String getUpdateProvisionFee() {
		return updateProvisionFee;
	}



	public void setUpdateProvisionFee(String updateProvisionFee) {
		this.updateProvisionFee = updateProvisionFee;
	}



	public String getUpdateTenorValue() {
		return updateTenorValue;
	}



	public void setUpdateTenorValue(String updateTenorValue) {
		this.updateTenorValue = updateTenorValue;
	}



	public String getUpdateTotalDisbursed() {
		return updateTotalDisbursed;
	}



	public void setUpdateTotalDisbursed(String updateTotalDisbursed) {
		this.updateTotalDisbursed = updateTotalDisbursed;
	}



	public String getUpdateTotalNewPlafond() {
		return updateTotalNewPlafond;
	}



	public void setUpdateTotalNewPlafond(String updateTotalNewPlafond) {
		this.updateTotalNewPlafond = updateTotalNewPlafond;
	}



	public String getUpdateWithInsurance() {
		return updateWithInsurance;
	}



	public void setUpdateWithInsurance(String updateWithInsurance) {
		this.updateWithInsurance = updateWithInsurance;
	}



	public boolean isChangedPlafond() {
		return changedPlafond;
	}



	public void setChangedPlafond(boolean changedPlafond) {
		this.changedPlafond = changedPlafond;
	}



	public String getUpdateAccountType() {
		return updateAccountType;
	}



	public void setUpdateAccountType(String updateAccountType) {
		this.updateAccountType = updateAccountType;
	}



	public String getUpdateAccountNo() {
		return updateAccountNo;
	}



	public void setUpdateAccountNo(String updateAccountNo) {
		this.updateAccountNo = updateAccountNo;
	}



	public boolean isPALQUICKACCESS() {
		return PALQUICKACCESS;
	}



	/**
	 * The parameter name differs only in letter case, so the field can be assigned without this.
	 */
	public void setPALQUICKACCESS(boolean pALQUICKACCESS) {
		PALQUICKACCESS = pALQUICKACCESS;
	}



	public boolean isGoToPALCache() {
		return goToPALCache;
	}



	public void setGoToPALCache(boolean goToPALCache) {
		this.goToPALCache = goToPALCache;
	}



	public palConfirmationBean getMpalConfirmationBean() {
		return MpalConfirmationBean;
	}



	public void setMpalConfirmationBean(palConfirmationBean mpalConfirmationBean) {
		MpalConfirmationBean = mpalConfirmationBean;
	}



	public ArrayList<SubBeanImageUuidList> getImageUuidList() {
		return imageUuidList;
	}



	public void setImageUuidList(
			ArrayList<SubBeanImageUuidList> imageUuidList) {
		this.imageUuidList = imageUuidList;
	}



	public String getPageCache() {	
		return pageCache;
	}



	public void setPageCache(String pageCache) {
		this.pageCache = pageCache;
	}



	public ArrayList<String> getPageCacheList() {
		return pageCacheList;
	}



	public void setPageCacheList(ArrayList<String> pageCacheList) {
		this.pageCacheList = pageCacheList;
	}



	public SPALStep1 getSpalStep1() {
		return spalStep1;
	}

	public void setSpalStep1(SPALStep1 spalStep1) {
		this.spalStep1 = spalStep1;
	}

	public SPALStep2 getSpalStep2() {
		return spalStep2;
	}



	public void setSpalStep2(SPALStep2 spalStep2) {
		this.spalStep2 = spalStep2;
	}



	public SPALInstallmentCalculator getSpalInstallmentCalculatorWS() {
		return spalInstallmentCalculatorWS;
	}



	public void setSpalInstallmentCalculatorWS(
			SPALInstallmentCalculator spalInstallmentCalculatorWS) {
		this.spalInstallmentCalculatorWS = spalInstallmentCalculatorWS;
	}



	public SPALonaTnC getsPALonaTnCWS() {
		return sPALonaTnCWS;
	}



	public void setsPALonaTnCWS(SPALonaTnC sPALonaTnCWS) {
		this.sPALonaTnCWS = sPALonaTnCWS;
	}



	public boolean isEnteredPAL() {
		return enteredPAL;
	}



	public void setEnteredPAL(boolean enteredPAL) {
		this.enteredPAL = enteredPAL;
	}



	public void setNtiEntryFrom(String ntiEntryFrom) {
		this.ntiEntryFrom = ntiEntryFrom;
	}

	public String getNtiEntryFrom() {
		return ntiEntryFrom;
	}

	public boolean isSLQUICKACCESS() {
		return SLQUICKACCESS;
	}

	public void setSLQUICKACCESS(boolean sLQUICKACCESS) {
		// This assignment works like setPALQUICKACCESS: the lower-case parameter name keeps it
		// from shadowing the upper-case field.
		SLQUICKACCESS = sLQUICKACCESS;
	}



	public boolean isEnteredBancaRenewalGI() {
		return enteredBancaRenewalGI;
	}



	public void setEnteredBancaRenewalGI(boolean enteredBancaRenewalGI) {
		this.enteredBancaRenewalGI = enteredBancaRenewalGI;
	}



	public boolean isNewDefaultAccount() {
		return isNewDefaultAccount;
	}



	public void setNewDefaultAccount(boolean isNewDefaultAccount) {
		this.isNewDefaultAccount = isNewDefaultAccount;
	}



	public boolean isComeBeforeLogin() {
		return isComeBeforeLogin;
	}



	public void setComeBeforeLogin(boolean isComeBeforeLogin) {
		this.isComeBeforeLogin = isComeBeforeLogin;
	}



	/**
	 * The value is stored and returned as a string exactly as set, with no parsing or check in
	 * this class.
	 */
	public String getCardPINModulus() {
		return cardPINModulus;
	}



	public void setCardPINModulus(String cardPINModulus) {
		this.cardPINModulus = cardPINModulus;
	}



	public String getCardPINExponent() {
		return cardPINExponent;
	}



	public void setCardPINExponent(String cardPINExponent) {
		this.cardPINExponent = cardPINExponent;
	}
	

	public boolean isGoToDashboard() {
		return isGoToDashboard;
	}

	public void setGoToDashboard(boolean isGoToDashboard) {
		this.isGoToDashboard = isGoToDashboard;
	}



	public SAccountListing getsAccountListing() {
		return sAccountListing;
	}



	public void setsAccountListing(SAccountListing sAccountListing) {
		this.sAccountListing = sAccountListing;
	}



	public SRetrieveMultiCurrencyAccount getUnitTrustBean() {
		return unitTrustBean;
	}



	public void setUnitTrustBean(SRetrieveMultiCurrencyAccount unitTrustBean) {
		this.unitTrustBean = unitTrustBean;
	}



	public SAccountDetail getsAccountDetail() {
		return sAccountDetail;
	}



	public void setsAccountDetail(SAccountDetail sAccountDetail) {
		this.sAccountDetail = sAccountDetail;
	}



	/**
	 * Despite its name, this index is held as a String, and no conversion to a number happens
	 * here.
	 */
	public String getsAccountListingIndex() {
		return sAccountListingIndex;
	}



	public void setsAccountListingIndex(String sAccountListingIndex) {
		this.sAccountListingIndex = sAccountListingIndex;
	}



	public String getRiskProfile() {
		return riskProfile;
	}



	/**
	 * Setting null here removes the "" default, so getRiskProfile can return null afterwards.
	 */
	public void setRiskProfile(String riskProfile) {
		this.riskProfile = riskProfile;
	}



	public String getSelectedAccKey() {
		return selectedAccKey;
	}



	public void setSelectedAccKey(String selectedAccKey) {
		this.selectedAccKey = selectedAccKey;
	}



	public SListUnitTrust getsListUnitTrust() {
		return sListUnitTrust;
	}



	public void setsListUnitTrust(SListUnitTrust sListUnitTrust) {
		this.sListUnitTrust = sListUnitTrust;
	}


}
