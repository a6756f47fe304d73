package com.norlanix.brivevex.mbanking2.net;

import com.dortaria.greatbase.shnetwork.SHNetAsyncTask;
import com.dortaria.greatbase.shnetwork.SHNetConfig;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.IntentResultBeanBanca;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.LifeInsuredBean;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.NonUnitLinkInheritorInputData;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.NonUnitLinkInsuredInputData;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.QuestionAndAnswer;
import com.norlanix.brivevex.mbanking2.bean.result.SEod;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SCardPinConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SCardRetrieveInformation;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCalculatePremiumGeneralInsurance;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCalculatePremiumNonUnitLink;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckAgeIsEligible;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckInsufficientBalance;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckPromoCode;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckQuestionnaireIsEligible;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGeneralInsuranceAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGeneralInsuranceConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGetProductDetail;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGetRenewGeneralInsurance;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaNonUnitLinkAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaNonUnitLinkConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaTravelFirstConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaUpdateKTP;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaUserActivity;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SRetrieveNationality;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardCardActivation;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardInquiryCheckNIK;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardRetrieveCardInformation;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardRetrieveTaskList;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardSubmitData;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardUpdateTaskList;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SStoreImage;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALonaTnC;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SUTProductInfo;
import com.norlanix.brivevex.mbanking2.bean.result.vkyc.SLogKycValues;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import java.util.ArrayList;

import org.ksoap2clone.serialization.SoapObject;

/**
 * A single place to manage all interfaces towards host services
 */
@SuppressWarnings("unused")
public class SetupWS {

	/**
	 * This sends the trip details, the package and the promo code with one entry per insured
	 * traveller, and expects a general-insurance premium result.
	 */
	public void bancaCalculatePremiumTravelFirst(IntentResultBeanBanca irb, SimpleSoapResult<SBancaCalculatePremiumGeneralInsurance> callback){

		SHNetConfig param = new SHNetConfig("bancaCalculatePremiumTravelFirst", NetProperty.getInstance());
		// Every request calls header right after the config is created and before any body field
		// is added.
		header(param);
		// Every nested getter on this path must return non-null: the travel bean, its selected
		// area coverage, traveller type and trip type, and the selected package. Otherwise this
		// throws before anything is sent.
		param.addProperty("areaCoverageCode", irb.getTravelFirstBean().getSelectedAreaCoverage().getAreaCoverageCode());
		param.addProperty("travelerCode", irb.getTravelFirstBean().getTravelerType().getKey());
		param.addProperty("numberOfTraveler", irb.getTravelFirstBean().getNumberOfTraveler());
		param.addProperty("departDate", irb.getTravelFirstBean().getDepartureDate());
		param.addProperty("arrivalDate", irb.getTravelFirstBean().getArrivalDate());
		param.addProperty("typeOfTripCode", irb.getTravelFirstBean().getTripType().getKey());
		param.addProperty("packageCode", irb.getSelectedPackageBean().getPackageCode());
		param.addProperty("promoCode", irb.getPromoCode());
		// The same "listInsured" key is added once per insured, in list order, so the host gets a
		// repeated element rather than one array. An empty insured list sends the request with no
		// "listInsured" entries.
		for(LifeInsuredBean insuredBean : irb.getTravelFirstBean().getInsuredBeans()){
			// A fresh SoapObject for each insured keeps one traveller's fields from mixing into
			// the next entry.
			SoapObject listInsured = new SoapObject();

			listInsured.addProperty("fullName", insuredBean.getFullName());
			listInsured.addProperty("placeOfBirth", insuredBean.getPlaceOfBirth());
			listInsured.addProperty("dateOfBirth", insuredBean.getDateOfBirth());
			listInsured.addProperty("idType", insuredBean.getIdType());
			listInsured.addProperty("idNumber", insuredBean.getIdNumber());
			listInsured.addProperty("passportNumber", insuredBean.getPassportNumber());
			listInsured.addProperty("mobileNumber", insuredBean.getMobileNumber());
			listInsured.addProperty("email", insuredBean.getEmail());
			listInsured.addProperty("address", insuredBean.getAddress());
			listInsured.addProperty("province", insuredBean.getProvince());
			listInsured.addProperty("city", insuredBean.getCity());
			listInsured.addProperty("kecamatan", insuredBean.getKecamatan());
			listInsured.addProperty("kelurahan", insuredBean.getKelurahan());
			listInsured.addProperty("rt", insuredBean.getRt());
			listInsured.addProperty("rw", insuredBean.getRw());
			listInsured.addProperty("postalCode", insuredBean.getPostalCode());
			// Flags are sent as the strings "true" and "false", not as booleans.
			// "isAddressSameAsTraveller1" is only sent for a traveller who is not the policy
			// holder, so the policy holder's entry never carries it.
			if(insuredBean.isTravelerPolicyHolder()){
				listInsured.addProperty("isTravelerPolicyHolder", "true");
			}else{
				listInsured.addProperty("isTravelerPolicyHolder", "false");
				if(insuredBean.isAddressSameAsTraveller1()){
					listInsured.addProperty("isAddressSameAsTraveller1", "true");
				}else{
					listInsured.addProperty("isAddressSameAsTraveller1", "false");
				}
			}

			param.addProperty("listInsured", listInsured);
		}

		// The result type is set on the callback before the task is created and started, so it is
		// already in place whenever the response comes back. Every method in this class follows
		// this order.
		callback.setClassCast(SBancaCalculatePremiumGeneralInsurance.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		// The call returns at once. The outcome reaches the caller only through the callback.
		nap.execute();

	}

	public void bancaCheckInsufficientBalance(String accountNo, String productId, String productCategoryId, SimpleSoapResult<SBancaCheckInsufficientBalance> callback){

		SHNetConfig param = new SHNetConfig("bancaCheckInsufficientBalance", NetProperty.getInstance());
		header(param);
		param.addProperty("accountNo", accountNo);
		param.addProperty("productId", productId);
		param.addProperty("productCategoryId", productCategoryId);

		callback.setClassCast(SBancaCheckInsufficientBalance.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	/**
	 * No body fields are sent beyond the header.
	 */
	public void bancaGeneralInsuranceConfirmation(SimpleSoapResult<SBancaGeneralInsuranceConfirmation> callback){

		SHNetConfig param = new SHNetConfig("bancaGeneralInsuranceConfirmation", NetProperty.getInstance());
		header(param);

		callback.setClassCast(SBancaGeneralInsuranceConfirmation.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void bancaGeneralInsuranceAcknowledgement(String transactionId, String responseOTP, SimpleSoapResult<SBancaGeneralInsuranceAcknowledgement> callback){

		SHNetConfig param = new SHNetConfig("bancaGeneralInsuranceAcknowledgement", NetProperty.getInstance());
		header(param);
		param.addProperty("transactionId", transactionId);
		param.addProperty("responseOTP", responseOTP);

		callback.setClassCast(SBancaGeneralInsuranceAcknowledgement.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void bancaCheckPromoCode(String productId, String productCategoryId, String promoCode, SimpleSoapResult<SBancaCheckPromoCode> callback){

		SHNetConfig param = new SHNetConfig("bancaCheckPromoCode", NetProperty.getInstance());
		header(param);
		param.addProperty("productId", productId);
		param.addProperty("productCategoryId", productCategoryId);
		param.addProperty("promoCode", promoCode);

		callback.setClassCast(SBancaCheckPromoCode.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void bancaUpdateKTP(String productId, String productCategoryId, LifeInsuredBean lifeInsuredBean, SimpleSoapResult<SBancaUpdateKTP> callback){

		SHNetConfig param = new SHNetConfig("bancaUpdateKTP", NetProperty.getInstance());
		header(param);
		param.addProperty("productId", productId);
		param.addProperty("productCategoryId", productCategoryId);

		param.addProperty("idNumber", lifeInsuredBean.getIdNumber());
		param.addProperty("mobileNumber", lifeInsuredBean.getMobileNumber());
		param.addProperty("email", lifeInsuredBean.getEmail());
		// The host key for the address in this request is "address_db". The travel premium request
		// sends the same value as "address".
		param.addProperty("address_db", lifeInsuredBean.getAddress());
		param.addProperty("province", lifeInsuredBean.getProvince());
		param.addProperty("city", lifeInsuredBean.getCity());
		param.addProperty("kecamatan", lifeInsuredBean.getKecamatan());
		param.addProperty("kelurahan", lifeInsuredBean.getKelurahan());
		param.addProperty("rt", lifeInsuredBean.getRt());
		param.addProperty("rw", lifeInsuredBean.getRw());
		param.addProperty("postalCode", lifeInsuredBean.getPostalCode());

		callback.setClassCast(SBancaUpdateKTP.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void bancaGetRenewGeneralInsurance(String renewId, SimpleSoapResult<SBancaGetRenewGeneralInsurance> callback){

		SHNetConfig param = new SHNetConfig("bancaGetRenewGeneralInsurance", NetProperty.getInstance());
		header(param);
		param.addProperty("renewId", renewId);

		callback.setClassCast(SBancaGetRenewGeneralInsurance.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void retrieveNationality(SimpleSoapResult<SRetrieveNationality> callback){

		SHNetConfig param = new SHNetConfig("retrieveNationality", NetProperty.getInstance());
		header(param);

		callback.setClassCast(SRetrieveNationality.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void bancaCheckAgeIsEligible(String age, String gender, SimpleSoapResult<SBancaCheckAgeIsEligible> callback){

		SHNetConfig param = new SHNetConfig("bancaCheckAgeIsEligible", NetProperty.getInstance());
		header(param);
		param.addProperty("dateOfBirth", age);
		param.addProperty("gender", gender);

		callback.setClassCast(SBancaCheckAgeIsEligible.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void bancaCalculatePremiumNonUnitLink(String sumInsured, String paymentFrequencyCode, String promoCode, SimpleSoapResult<SBancaCalculatePremiumNonUnitLink> callback){

		SHNetConfig param = new SHNetConfig("bancaCalculatePremiumNonUnitLink", NetProperty.getInstance());
		header(param);
		param.addProperty("sumInsured", sumInsured);
		param.addProperty("termPayment", paymentFrequencyCode);
		param.addProperty("promoCode", promoCode);

		callback.setClassCast(SBancaCalculatePremiumNonUnitLink.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	/**
	 * This sends the questionnaire answers for an eligibility check. The list must be non-null.
	 */
	public void bancaCheckQuestionnaireIsEligible(ArrayList<QuestionAndAnswer> questionAndAnswerArray, SimpleSoapResult<SBancaCheckQuestionnaireIsEligible> callback){

		SHNetConfig param = new SHNetConfig("bancaCheckQuestionnaireIsEligible", NetProperty.getInstance());
		header(param);
		// Each answer goes out as its own "listAnswered" entry, in list order, as the key and the
		// answer code joined by "|". For example, key "3" with answer code "N" is sent as "3|N".
		// An empty list sends no entries at all.
		for(QuestionAndAnswer qna : questionAndAnswerArray){
			param.addProperty("listAnswered", qna.getKey() + "|" + qna.getAnswerCodeToBE());
		}

		callback.setClassCast(SBancaCheckQuestionnaireIsEligible.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	/**
	 * The request body depends on whether the policy holder is the account holder and on whether
	 * an inheritor was given.
	 */
	public void bancaNonUnitLinkConfirmation(NonUnitLinkInsuredInputData insured, NonUnitLinkInheritorInputData inheritor, SimpleSoapResult<SBancaNonUnitLinkConfirmation> callback){

		SHNetConfig param = new SHNetConfig("bancaNonUnitLinkConfirmation", NetProperty.getInstance());
		header(param);
		// The insured's own details are sent only when the policy holder is not the account
		// holder. In that case the marital status, nationality and relationship objects must be
		// non-null, because getKey() is called on each of them.
		if(!insured.isPolicyIsAccountHolder()){
			param.addProperty("policyIsAccountHolder", "false");
			param.addProperty("fullNameInsured", insured.getFullName());
			param.addProperty("maritalStatus", insured.getMaritalStatus().getKey());
			param.addProperty("dateOfBirth", insured.getBirthDate());
			param.addProperty("nationality", insured.getNationality().getKey());
			param.addProperty("relationShip", insured.getRelationShip().getKey());
		}else{
			param.addProperty("policyIsAccountHolder", "true");
		}
		// The inheritor is optional. Passing null leaves out all four inheritor fields. When an
		// inheritor is given, its gender and relationship must be non-null.
		if(inheritor != null) {
			param.addProperty("inheritorFullName", inheritor.getFullName());
			param.addProperty("inheritorGender", inheritor.getGender().getKey());
			param.addProperty("inheritorDateOfBirth", inheritor.getBirthDate());
			param.addProperty("inheritorRelationShip", inheritor.getRelationShip().getKey());
		}

		callback.setClassCast(SBancaNonUnitLinkConfirmation.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void bancaNonUnitLinkAcknowledgement(String transactionId, String responseOTP, SimpleSoapResult<SBancaNonUnitLinkAcknowledgement> callback){

		SHNetConfig param = new SHNetConfig("bancaNonUnitLinkAcknowledgement", NetProperty.getInstance());
		header(param);
		param.addProperty("transactionId", transactionId);
		param.addProperty("responseOTP", responseOTP);

		callback.setClassCast(SBancaNonUnitLinkAcknowledgement.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void bancaTravelFirstAcknowledgement(String transactionId, String responseOTP, SimpleSoapResult<SBancaNonUnitLinkAcknowledgement> callback){

		SHNetConfig param = new SHNetConfig("bancaTravelFirstAcknowledgement", NetProperty.getInstance());
		header(param);
		param.addProperty("transactionId", transactionId);
		param.addProperty("responseOTP", responseOTP);

		callback.setClassCast(SBancaNonUnitLinkAcknowledgement.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void bancaTravelFirstTnC(String productCode, SimpleSoapResult<SPALonaTnC> callback) {

		// The host operation here is "retrieveTnC", not the method name, and the result is read as
		// SPALonaTnC.
		SHNetConfig param = new SHNetConfig("retrieveTnC", NetProperty.getInstance());
		header(param);
		param.addProperty("productCode", productCode);

		callback.setClassCast(SPALonaTnC.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();
	}

	/**
	 * No body fields are sent beyond the header.
	 */
	public void bancaTravelFirstConfirmation(SimpleSoapResult<SBancaTravelFirstConfirmation> callback){

		SHNetConfig param = new SHNetConfig("bancaTravelFirstConfirmation", NetProperty.getInstance());
		header(param);

		callback.setClassCast(SBancaTravelFirstConfirmation.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	/** Picks the clicked link from the product detail; a prospectus click is logged as "Brosur". **/
	public void submitUserActivity(String activity, SBancaGetProductDetail activityResult, SimpleSoapResult<SBancaUserActivity> callback){
		String productName = activityResult.getProductName();
		String prodCategoryName = activityResult.getProductCategoryName();
		String clickedUrl = "";

		// "activity" must be non-null because equals is called on it. An activity that matches no
		// branch is sent unchanged with an empty clicked URL.
		if(activity.equals("Brosur")) {
			clickedUrl = activityResult.getBrochureLink();
		} else if(activity.equals("Prospectus")) {
			// The activity is renamed before the delegate call, so the host records "Brosur"
			// together with the prospectus link.
			activity = "Brosur";
			clickedUrl = activityResult.getProspectusLink();
		} else if(activity.equals("FAQ")) {
			clickedUrl = activityResult.getFaqLink();
		}

		submitUserActivity(activity, productName, prodCategoryName, clickedUrl, callback);
	}

	/** Picks the clicked link from the unit trust product info; no category name is sent. **/
	public void submitUserActivity(String activity, SUTProductInfo activityResult, SimpleSoapResult<SBancaUserActivity> callback){
		String productName = activityResult.getProductName();
		// This overload sends an empty string rather than null, so the "productCategoryName" field
		// is always present.
		String prodCategoryName = "";
		String clickedUrl = "";

		// Only "Fund Facts" and "Prospectus" pick a link. Any other activity is sent with an empty
		// URL.
		if(activity.equals("Fund Facts")) {
			clickedUrl = activityResult.getUrlFundFactSheet();
		} else if(activity.equals("Prospectus")) {
			clickedUrl = activityResult.getUrlProspectus();
		}

		submitUserActivity(activity, productName, prodCategoryName, clickedUrl, callback);
	}

	/**
	 * This is the shared sender for both public overloads. It sends exactly the four values it is
	 * given, and the overloads do all the link picking.
	 */
	private void submitUserActivity(String activity, String productName, String prodCategoryName, String clickedUrl, SimpleSoapResult<SBancaUserActivity> callback) {
		SHNetConfig param = new SHNetConfig("submitUserActivity", NetProperty.getInstance());
		header(param);
		param.addProperty("activity", activity);
		param.addProperty("productName", productName);
		param.addProperty("productCategoryName", prodCategoryName);
		param.addProperty("urlClick", clickedUrl);

		callback.setClassCast(SBancaUserActivity.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();
	}

	// Uploads one image as part of a multi-image upload
	public void storeMultipleImage(ImageInfoListRB rb, String textCoordinate, String omnichannelService, SimpleSoapResult<SStoreImage> callback){

		SHNetConfig param = new SHNetConfig("storeImage", NetProperty.getInstance());
		header(param);
		// The image entry is built as its own nested config and then added under "image". The file
		// itself is attached separately through addFilesName, and "imageData" refers to it by file
		// name. getImageData() is read twice here, so it must be non-null.
		SHNetConfig image = new SHNetConfig();
		image.addImageProperty("imageData", rb.getImageData().getName());
		image.addProperty("imageType", rb.getImageDocType());
		param.addFilesName(rb.getImageData());
		param.addProperty("image", image);
		param.addProperty("module", textCoordinate);
		param.addProperty("imageAdditionalInfo", omnichannelService);
		// This flag is sent as a boolean, unlike the "true"/"false" strings used by the banca
		// requests.
		param.addProperty("isMultiImageUpload", true);

		callback.setClassCast(SStoreImage.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void logKycValues(String dlSpeed, String resolution, SimpleSoapResult<SLogKycValues> callback) {

		SHNetConfig param = new SHNetConfig("logKycValues", NetProperty.getInstance());
		header(param);
		param.addProperty("dlSpeed", dlSpeed);
		param.addProperty("resolution", resolution);
		// The device model is not taken from the caller. It is read from the ISubject singleton at
		// the moment the request is built.
		param.addProperty("deviceModel", ISubject.getInstance().getDeviceInfo().getModel());


		callback.setClassCast(SLogKycValues.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();
	}

	public void checkMaintenance(SimpleSoapResult<SEod> callback){

		// The host operation name carries an "omni" prefix that the method name does not have.
		SHNetConfig param = new SHNetConfig("omniCheckMaintenance", NetProperty.getInstance());
		header(param);

		callback.setClassCast(SEod.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void dashboardRetrieveTaskList(SimpleSoapResult<SDashboardRetrieveTaskList> callback){

		SHNetConfig param = new SHNetConfig("dashboardRetrieveTaskList", NetProperty.getInstance());
		header(param);

		callback.setClassCast(SDashboardRetrieveTaskList.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void dashboardUpdateTaskList(String taskType, SimpleSoapResult<SDashboardUpdateTaskList> callback){

		SHNetConfig param = new SHNetConfig("dashboardUpdateTaskList", NetProperty.getInstance());
		header(param);
		param.addProperty("taskType", taskType);

		callback.setClassCast(SDashboardUpdateTaskList.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void dashboardRetrieveCardInformation(SimpleSoapResult<SDashboardRetrieveCardInformation> callback){

		SHNetConfig param = new SHNetConfig("dashboardRetrieveCardInformation", NetProperty.getInstance());
		header(param);

		callback.setClassCast(SDashboardRetrieveCardInformation.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	/**
	 * The card number, CVV, expiry and phone number are passed through exactly as given. No
	 * formatting or checking happens here.
	 */
	public void dashboardCardActivation(String activationType, String cardNumber, String cvv, String expiredDate, String phoneNumber, SimpleSoapResult<SDashboardCardActivation> callback){

		SHNetConfig param = new SHNetConfig("dashboardCardActivation", NetProperty.getInstance());
		header(param);
		param.addProperty("activationType", activationType);
		param.addProperty("cardNumber", cardNumber);
		param.addProperty("cvvNumber", cvv);
		param.addProperty("phoneNumber", phoneNumber);
		param.addProperty("cardExpireDate", expiredDate);

		callback.setClassCast(SDashboardCardActivation.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	/**
	 * Each argument maps to a differently named host field, so the keys below decide what the host
	 * sees, not the parameter names.
	 */
	public void dashboardInquiryCheckNIK(String nik, String docType, String inputName, String inputMdn, String inputTTL,
	                                     String inputJK, String inputAlamat, String inputBdc, String inputRt,
	                                     String inputRw, Boolean isNikValid, String province, String municipality,
	                                     String district, String subDistrict, String postalCode,
	                                     SimpleSoapResult<SDashboardInquiryCheckNIK> callback){

		SHNetConfig param = new SHNetConfig("dashboardInquiryCheckNIK", NetProperty.getInstance());
		header(param);
		param.addProperty("nik", nik);
		param.addProperty("docType", docType);
		param.addProperty("fullName", inputName);
		param.addProperty("motherMaidenName", inputMdn);
		param.addProperty("dateOfBirth", inputTTL);
		param.addProperty("genderType", inputJK);
		param.addProperty("address", inputAlamat);
		param.addProperty("placeOfBirth", inputBdc);
		param.addProperty("rt", inputRt);
		param.addProperty("rw", inputRw);
		// isNikValid is a boxed Boolean, so a null value reaches addProperty unchanged.
		param.addProperty("isNew", isNikValid);
		param.addProperty("province", province);
		param.addProperty("kabupaten", municipality);
		param.addProperty("kecamatan", district);
		param.addProperty("kelurahan", subDistrict);
		param.addProperty("postalCode", postalCode);

		callback.setClassCast(SDashboardInquiryCheckNIK.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void dashboardSubmitData(String applicationId, String phoneNumber, SimpleSoapResult<SDashboardSubmitData> callback){

		SHNetConfig param = new SHNetConfig("dashboardSubmitData", NetProperty.getInstance());
		header(param);
		param.addProperty("uuid", applicationId);
		param.addProperty("identityNumber", phoneNumber);

		callback.setClassCast(SDashboardSubmitData.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void cardRetrieveInformation(String cardNumber, SimpleSoapResult<SCardRetrieveInformation> callback){

		SHNetConfig param = new SHNetConfig("cardRetrieveInformation", NetProperty.getInstance());
		header(param);
		param.addProperty("cardNo", cardNumber);

		callback.setClassCast(SCardRetrieveInformation.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void cardChangePINConfirmation(String cardNumber, String newPin, SimpleSoapResult<SCardPinConfirmation> callback){

		SHNetConfig param = new SHNetConfig("cardChangePINConfirmation", NetProperty.getInstance());
		header(param);
		param.addProperty("cardNo", cardNumber);
		param.addProperty("encryptedPIN", newPin);

		callback.setClassCast(SCardPinConfirmation.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

}
