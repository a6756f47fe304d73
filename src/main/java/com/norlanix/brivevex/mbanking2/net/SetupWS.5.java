package com.norlanix.brivevex.mbanking2.net;
import com.dortaria.greatbase.shnetwork.SHNetAsyncTask;
import com.dortaria.greatbase.shnetwork.SHNetConfig;
import com.norlanix.brivevex.mbanking2.bean.EditUserProfileBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.SSearchPostalCode;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn.SEditProfileCustomerProfile;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn.SEditProfileFilterSelection;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn.SEditProfileRetrieveAddInfo;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn.SEditProfileRetrieveSelectionInfomation;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn.SEditProfileRetriveCustomerProfile;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPCancelFutureTransfer;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPDeleteRecurringScheduledTrxn;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPGetFutureScheduledTrxnDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPGetRecurringScheduledTrxnDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPLoadScheduledTrxnList;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.SSetManBeneSaveBeneBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneCheckBene;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneCheckPayee;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneDeleteBene;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneDeletePayee;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneJudgeBank;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneSMSToken;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneSaveBene;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneSavePayee;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneTTDeleteBene;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneTTSaveBene;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneUpdateBene;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneUpdatePayee;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneViewBene;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneViewPayee;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SSetManRecBeneficiaryList;

import org.ksoap2clone.serialization.SoapObject;

/**
 * Client-side wrappers for the setup web-service operations. Every method follows the same steps:
 * name the operation, add the shared header, add the request fields, set the result type, then
 * start a new async task. The operation name and each property key are sent as element names. They
 * must match the service spelling exactly, including case.
 */
public class SetupWS {

	
	
	/**
	 * Cancels a single future transfer, identified by its paymentPurchaseId.
	 */
	public void ppCancelFutureTransfer(String paymentPurchaseId, SimpleSoapResult<SPPCancelFutureTransfer> sResult) {
		SHNetConfig netConfig = new SHNetConfig("ppCancelFutureTransfer", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("paymentPurchaseId", paymentPurchaseId);
		
		// The result type is set before execute so it is already in place when the async task
		// delivers a response.
		sResult.setClassCast(SPPCancelFutureTransfer.class);
		// Every call builds a new task and returns at once. The result arrives later through
		// sResult.
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * isAll is sent as a boolean property next to recurringId, not as text.
	 */
	public void ppDeleteRecurringScheduledTrxn(String recurringId, boolean isAll, SimpleSoapResult<SPPDeleteRecurringScheduledTrxn> sResult) {
		SHNetConfig netConfig = new SHNetConfig("ppDeleteRecurringScheduledTrxn", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("recurringId", recurringId);
		netConfig.addProperty("isAll", isAll);
		
		sResult.setClassCast(SPPDeleteRecurringScheduledTrxn.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	public void ppGetFutureScheduledTrxnDetail(String paymentPurchaseId, SimpleSoapResult<SPPGetFutureScheduledTrxnDetail> sResult) {
		SHNetConfig netConfig = new SHNetConfig("ppGetFutureScheduledTrxnDetail", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("paymentPurchaseId", paymentPurchaseId);
		
		sResult.setClassCast(SPPGetFutureScheduledTrxnDetail.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	public void ppGetRecurringScheduledTrxnDetail(String recurringId, SimpleSoapResult<SPPGetRecurringScheduledTrxnDetail> sResult) {
		SHNetConfig netConfig = new SHNetConfig("ppGetRecurringScheduledTrxnDetail", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("recurringId", recurringId);
		
		sResult.setClassCast(SPPGetRecurringScheduledTrxnDetail.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * This operation takes no fields of its own and sends only what header() adds.
	 */
	public void ppLoadScheduledTrxnList(SimpleSoapResult<SPPLoadScheduledTrxnList> sResult) {
		SHNetConfig netConfig = new SHNetConfig("ppLoadScheduledTrxnList", NetProperty.getInstance());
		header(netConfig);
		
		sResult.setClassCast(SPPLoadScheduledTrxnList.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * Only the header is sent. The list is scoped by whatever header() supplies.
	 */
	public void manageBeneficiaryGetList(SimpleSoapResult<SSetManRecBeneficiaryList> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiaryGetList", NetProperty.getInstance());
		header(netConfig);
		
		sResult.setClassCast(SSetManRecBeneficiaryList.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * Only the header is sent to request the token.
	 */
	public void manageBeneficiarySMSToken(SimpleSoapResult<SManageBeneSMSToken> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiarySMSToken", NetProperty.getInstance());
		header(netConfig);
		
		sResult.setClassCast(SManageBeneSMSToken.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * All three biller fields are sent. The key order here is billerCd, billerCustId, billerId.
	 */
	public void manageBeneficiaryCheckPayee(String billerCd, String billerCustId, String billerId, SimpleSoapResult<SManageBeneCheckPayee> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiaryCheckPayee", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("billerCd", billerCd);
		netConfig.addProperty("billerCustId", billerCustId);
		netConfig.addProperty("billerId", billerId);
		
		sResult.setClassCast(SManageBeneCheckPayee.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	public void manageBeneficiaryDeletePayee(String payeeId, SimpleSoapResult<SManageBeneDeletePayee> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiaryDeletePayee", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("payeeId", payeeId);
		
		sResult.setClassCast(SManageBeneDeletePayee.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * The first field is named responseCodeOTP, unlike ttSaveBeneficiary, which uses responseOTP.
	 * Keep each key as its own operation spells it.
	 */
	public void manageBeneficiarySavePayee(String responseCodeOTP, String billerId, String billerCustId, String refNo, String custName, String custNickName, SimpleSoapResult<SManageBeneSavePayee> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiarySavePayee", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("responseCodeOTP", responseCodeOTP);
		netConfig.addProperty("billerId", billerId);
		netConfig.addProperty("billerCustId", billerCustId);
		netConfig.addProperty("refNo", refNo);
		netConfig.addProperty("custName", custName);
		netConfig.addProperty("custNickName", custNickName);
		
		sResult.setClassCast(SManageBeneSavePayee.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * isFavFlag goes out as a boolean. The other fields are strings passed through unchanged.
	 */
	public void manageBeneficiaryUpdatePayee(String billerType, String payeeId, boolean isFavFlag, String custName, String custNickName, SimpleSoapResult<SManageBeneUpdatePayee> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiaryUpdatePayee", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("billerType", billerType);
		netConfig.addProperty("payeeId", payeeId);
		netConfig.addProperty("isFavFlag", isFavFlag);
		netConfig.addProperty("custName", custName);
		netConfig.addProperty("custNickName", custNickName);
		
		sResult.setClassCast(SManageBeneUpdatePayee.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	public void manageBeneficiaryViewPayee(String payeeId, SimpleSoapResult<SManageBeneViewPayee> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiaryViewPayee", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("payeeId", payeeId);
		
		sResult.setClassCast(SManageBeneViewPayee.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	public void manageBeneficiaryJudgeBank(String bankName, SimpleSoapResult<SManageBeneJudgeBank> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiaryJudgeBank", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("bankName", bankName);
		
		sResult.setClassCast(SManageBeneJudgeBank.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * isInterbank and isOnline are sent as booleans. The remaining five fields are sent as given.
	 */
	public void manageBeneficiaryCheckBeneficiary(boolean isInterbank, boolean isOnline, String bankCode, String beneAccountNo, String nickName, String email, String phoneNumber, SimpleSoapResult<SManageBeneCheckBene> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiaryCheckBeneficiary", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("isInterbank", isInterbank);
		netConfig.addProperty("isOnline", isOnline);
		netConfig.addProperty("bankCode", bankCode);
		netConfig.addProperty("beneAccountNo", beneAccountNo);
		netConfig.addProperty("nickName", nickName);
		netConfig.addProperty("email", email);
		netConfig.addProperty("phoneNumber", phoneNumber);
		
		sResult.setClassCast(SManageBeneCheckBene.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	public void manageBeneficiaryViewBeneficiary(String beneficiaryId, SimpleSoapResult<SManageBeneViewBene> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiaryViewBeneficiary", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("beneficiaryId", beneficiaryId);
		
		sResult.setClassCast(SManageBeneViewBene.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	public void manageBeneficiaryDeleteBeneficiary(String beneficiaryId, SimpleSoapResult<SManageBeneDeleteBene> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiaryDeleteBeneficiary", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("beneficiaryId", beneficiaryId);
		
		sResult.setClassCast(SManageBeneDeleteBene.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * Unlike save, update sends beneficiaryId together with the editable fields.
	 */
	public void manageBeneficiaryUpdateBeneficiary(String beneficiaryId, String email, String phoneNumber, boolean isFavFlag, String nickName, SimpleSoapResult<SManageBeneUpdateBene> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiaryUpdateBeneficiary", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("beneficiaryId", beneficiaryId);
		netConfig.addProperty("email", email);
		netConfig.addProperty("phoneNumber", phoneNumber);
		netConfig.addProperty("isFavFlag", isFavFlag);
		netConfig.addProperty("nickName", nickName);
		
		sResult.setClassCast(SManageBeneUpdateBene.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * Nine string fields are sent. transactionId and responseCodeOTP travel alongside the
	 * beneficiary details.
	 */
	public void manageBeneficiarySaveBeneficiary(String responseCodeOTP, String transactionId, String nickName, String email, String phoneNumber, String category, String resident, String beneficiaryName, String accountCurrency, SimpleSoapResult<SManageBeneSaveBene> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiarySaveBeneficiary", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("responseCodeOTP", responseCodeOTP);
		netConfig.addProperty("transactionId", transactionId);
		netConfig.addProperty("nickName", nickName);
		netConfig.addProperty("email", email);
		netConfig.addProperty("phoneNumber", phoneNumber);
		netConfig.addProperty("category", category);
		netConfig.addProperty("resident", resident);
		netConfig.addProperty("beneficiaryName", beneficiaryName);
		netConfig.addProperty("accountCurrency", accountCurrency);
		
		sResult.setClassCast(SManageBeneSaveBene.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * A delete needs both beneficiaryId and bankId.
	 */
	public void ttDeleteBeneficiary(String beneficiaryId, String bankId, SimpleSoapResult<SManageBeneTTDeleteBene> sResult) {
		SHNetConfig netConfig = new SHNetConfig("ttDeleteBeneficiary", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("beneficiaryId", beneficiaryId);
		netConfig.addProperty("bankId", bankId);
		
		sResult.setClassCast(SManageBeneTTDeleteBene.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * Most fields are read straight from the bean. The selection-type fields are sent as their
	 * key, not the whole object.
	 */
	public void ttSaveBeneficiary(String responseOTP, SSetManBeneSaveBeneBean sSetManBeneSaveBeneBean, SimpleSoapResult<SManageBeneTTSaveBene> sResult) {
		SHNetConfig netConfig = new SHNetConfig("ttSaveBeneficiary", NetProperty.getInstance());
		header(netConfig);
		// Key spelling for this operation is responseOTP, not responseCodeOTP.
		netConfig.addProperty("responseOTP", responseOTP);
		netConfig.addProperty("senderAddress", sSetManBeneSaveBeneBean.getSenderAddress());
		netConfig.addProperty("beneAccountName", sSetManBeneSaveBeneBean.getBeneAccountName());
		netConfig.addProperty("beneNickName", sSetManBeneSaveBeneBean.getBeneNickName());
		netConfig.addProperty("beneAccountNo", sSetManBeneSaveBeneBean.getBeneAccountNo());
		netConfig.addProperty("beneAccountCcy", sSetManBeneSaveBeneBean.getBeneAccountCcy());
		netConfig.addProperty("beneAddress", sSetManBeneSaveBeneBean.getBeneAddress());
		netConfig.addProperty("beneBankCountryCode", sSetManBeneSaveBeneBean.getBeneBankCountryCode());
		netConfig.addProperty("beneBankCountryName", sSetManBeneSaveBeneBean.getBeneBankCountryName());
		netConfig.addProperty("beneBankCityId", sSetManBeneSaveBeneBean.getBeneBankCityId());
		netConfig.addProperty("beneBankCityName", sSetManBeneSaveBeneBean.getBeneBankCityName());
		netConfig.addProperty("beneBankId", sSetManBeneSaveBeneBean.getBeneBankId());
		netConfig.addProperty("beneBankName", sSetManBeneSaveBeneBean.getBeneBankName());
		netConfig.addProperty("beneBankAddress", sSetManBeneSaveBeneBean.getBeneAddress());
		// The bean and each of its selection fields below must be non-null. If one is null,
		// getKey() throws NullPointerException before any request is built or sent.
		netConfig.addProperty("affiliationStatus", sSetManBeneSaveBeneBean.getAffiliationStatus().getKey());
		netConfig.addProperty("beneCategory", sSetManBeneSaveBeneBean.getBeneCategory().getKey());
		netConfig.addProperty("beneCountryOfResidency", sSetManBeneSaveBeneBean.getBeneCountryOfResidency().getKey());
		netConfig.addProperty("beneResidentStatus", sSetManBeneSaveBeneBean.getBeneResidentStatus().getKey());
		netConfig.addProperty("purposeCode", sSetManBeneSaveBeneBean.getPurposeCode().getKey());
		netConfig.addProperty("remitterCategory", sSetManBeneSaveBeneBean.getRemitterCategory().getKey());
		// remark is a plain value and is sent without getKey().
		netConfig.addProperty("remark", sSetManBeneSaveBeneBean.getRemark());
		netConfig.addProperty("remitterCountry", sSetManBeneSaveBeneBean.getRemitterCountry().getKey());
		
		sResult.setClassCast(SManageBeneTTSaveBene.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * Fetches the profile. epiEditCustomerProfile later reads its values from the
	 * retrieved-profile object held in EditUserProfileBean.
	 */
	public void epiRetrieveCustomerProfile (SimpleSoapResult<SEditProfileRetriveCustomerProfile> sResult) {
		SHNetConfig netConfig = new SHNetConfig("epiRetrieveCustomerProfile", NetProperty.getInstance());
		header(netConfig);
		
		sResult.setClassCast(SEditProfileRetriveCustomerProfile.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}

	/**
	 * Only selectionKey comes from the caller.
	 */
	public void epiFilterSelection (String selectionKey, SimpleSoapResult<SEditProfileFilterSelection> sResult) {
		SHNetConfig netConfig = new SHNetConfig("epiFilterSelection", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("selectionKey", selectionKey);
		// selectionType is always this fixed value for this operation.
		netConfig.addProperty("selectionType", "EPI_WT");
		
		sResult.setClassCast(SEditProfileFilterSelection.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * Only the header is sent. No filter is applied on the client side.
	 */
	public void epiRetrieveSelectionInformation (SimpleSoapResult<SEditProfileRetrieveSelectionInfomation> sResult) {
		SHNetConfig netConfig = new SHNetConfig("epiRetrieveSelectionInformation", NetProperty.getInstance());
		header(netConfig);

		sResult.setClassCast(SEditProfileRetrieveSelectionInfomation.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * The four address levels are sent under lowercase keys, in the same order
	 * accountOnBoardingSearchPostalCode uses.
	 */
	public void epiRetrieveAddressInformation (String province, String kabupaten, String kecamatan, String kelurahan, SimpleSoapResult<SEditProfileRetrieveAddInfo> sResult) {
		SHNetConfig netConfig = new SHNetConfig("epiRetrieveAddressInformation", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("province", province);
		netConfig.addProperty("kabupaten", kabupaten);
		netConfig.addProperty("kecamatan", kecamatan);
		netConfig.addProperty("kelurahan", kelurahan);
		
		sResult.setClassCast(SEditProfileRetrieveAddInfo.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * Every value comes from the retrieved-profile object inside editProfileBean, so edits must
	 * already be written into it. The profile and each of its five sections must be non-null, or a
	 * NullPointerException is thrown before anything is sent.
	 */
	public void epiEditCustomerProfile (EditUserProfileBean editProfileBean, SimpleSoapResult<SEditProfileCustomerProfile> sResult) {
		SHNetConfig netConfig = new SHNetConfig("epiEditCustomerProfile", NetProperty.getInstance());
		header(netConfig);
		// The key starts with a capital R, unlike the other keys. RqUuid is echoed from the
		// retrieved profile, not generated here.
		netConfig.addProperty("RqUuid", editProfileBean.getsEditProfileRetriveCustomerProfile().getRqUuid());
		netConfig.addProperty("responseCodeOTP", editProfileBean.getResponseCodeOTP());
		
		
		// Each section is built as a nested SoapObject and added as one complex property.
		// SoapObject keeps properties in insertion order, so fields are serialised in the order
		// added.
		SoapObject sPersonalInfo = new SoapObject();
		sPersonalInfo.addProperty("email", editProfileBean.getsEditProfileRetriveCustomerProfile().getPersonalInformation().getEmail());
		sPersonalInfo.addProperty("maritalStatus", editProfileBean.getsEditProfileRetriveCustomerProfile().getPersonalInformation().getMaritalStatus());
		sPersonalInfo.addProperty("religion", editProfileBean.getsEditProfileRetriveCustomerProfile().getPersonalInformation().getReligion());
		
		netConfig.addProperty("personalInformation", sPersonalInfo);
		
		
		SoapObject sFinancialInfo = new SoapObject();
		sFinancialInfo.addProperty("averageTransaction", editProfileBean.getsEditProfileRetriveCustomerProfile().getFinancialInformation().getAverageTransaction());
		sFinancialInfo.addProperty("netIncome", editProfileBean.getsEditProfileRetriveCustomerProfile().getFinancialInformation().getNetIncome());
		
		netConfig.addProperty("financialInformation", sFinancialInfo);
		
		
		SoapObject sMailingAddressInfo = new SoapObject();
		sMailingAddressInfo.addProperty("address", editProfileBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().getAddress());
		sMailingAddressInfo.addProperty("kabupaten", editProfileBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().getKabupaten());
		sMailingAddressInfo.addProperty("kecamatan", editProfileBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().getKecamatan());
		sMailingAddressInfo.addProperty("kelurahan", editProfileBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().getKelurahan());
		// Of the two addresses, only the mailing address carries a phone number. The business
		// phone number is sent in businessInformation instead.
		sMailingAddressInfo.addProperty("phoneNumber", editProfileBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().getPhoneNumber());
		sMailingAddressInfo.addProperty("postalCode", editProfileBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().getPostalCode());
		sMailingAddressInfo.addProperty("province", editProfileBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().getProvince());
		
		netConfig.addProperty("mailingAddressInformation", sMailingAddressInfo);
		
		SoapObject sBusinessInfo = new SoapObject();
		sBusinessInfo.addProperty("businessPhoneNumber", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().getBusinessPhoneNumber());
		sBusinessInfo.addProperty("companyName", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().getCompanyName());
		sBusinessInfo.addProperty("industry", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().getIndustry());
		sBusinessInfo.addProperty("jobsTitle", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().getJobsTitle());
		sBusinessInfo.addProperty("workType", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().getWorkType());
		
		
		netConfig.addProperty("businessInformation", sBusinessInfo);
		
		// The business address sends the same keys as the mailing address, minus phoneNumber.
		SoapObject sBusinessAddressInfo = new SoapObject();
		sBusinessAddressInfo.addProperty("address", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress().getAddress());
		sBusinessAddressInfo.addProperty("kabupaten", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress().getKabupaten());
		sBusinessAddressInfo.addProperty("kecamatan", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress().getKecamatan());
		sBusinessAddressInfo.addProperty("kelurahan", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress().getKelurahan());
		sBusinessAddressInfo.addProperty("postalCode", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress().getPostalCode());
		sBusinessAddressInfo.addProperty("province", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress().getProvince());

		
		netConfig.addProperty("businessAddress", sBusinessAddressInfo);
		
		
		sResult.setClassCast(SEditProfileCustomerProfile.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * The parameter names are capitalised, but the keys sent are lowercase. The key strings are
	 * what the service sees.
	 */
	public void accountOnBoardingSearchPostalCode (String Province, String Kabupaten, String Kecamatan, String  Kelurahan, SimpleSoapResult<SSearchPostalCode> sResult) {
		SHNetConfig netConfig = new SHNetConfig("accountOnBoardingSearchPostalCode", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("province", Province);
		netConfig.addProperty("kabupaten", Kabupaten);
		netConfig.addProperty("kecamatan", Kecamatan);
		netConfig.addProperty("kelurahan", Kelurahan);
		
		sResult.setClassCast(SSearchPostalCode.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * This shares its result type with the search call, so both responses are read through
	 * SSearchPostalCode.
	 */
	public void accountOnBoardingCheckPostalCode (String PostalCode, SimpleSoapResult<SSearchPostalCode> sResult) {
		SHNetConfig netConfig = new SHNetConfig("accountOnBoardingCheckPostalCode", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("postalCode", PostalCode);
	
		sResult.setClassCast(SSearchPostalCode.class);
	
		new SHNetAsyncTask(netConfig, sResult).execute();
	}	
}
