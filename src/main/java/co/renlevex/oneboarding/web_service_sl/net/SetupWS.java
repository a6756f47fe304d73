/*
 * Builds and sends the onboarding SOAP requests. Each method that sends a request follows the same
 * steps. It names one remote operation in a new SHNetConfig, attaches the shared security header
 * through header, adds its arguments as named properties, tells the caller's SimpleSoapResult
 * which result class to expect, and starts an SHNetAsyncTask with the config and the callback. No
 * method here returns data, so results reach the caller only through the callback passed in. The
 * cacheUserInput methods all target one operation and differ only in which page's fields they pack
 * into nested property containers, with noNullCheck turning null text into an empty string. header
 * reads the token, device data and language from the ISubject singleton on every call, so those
 * values have to be in place before any request is built.
 */
package co.renlevex.oneboarding.web_service_sl.net;

import android.text.TextUtils;

import co.renlevex.oneboarding.web_service_sl.bean.CRSBean;
import co.renlevex.oneboarding.web_service_sl.bean.CacheObject;
import co.renlevex.oneboarding.web_service_sl.bean.CacheObjectDomicileAddress;
import co.renlevex.oneboarding.web_service_sl.bean.CacheUserInputRequestBean;
import co.renlevex.oneboarding.web_service_sl.bean.result.ImageInfoListRB;
import co.renlevex.oneboarding.web_service_sl.bean.result.SAccountOnBoardingInquiryCheckNIK;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCacheChecking;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCalculateInstallment;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCardSelection;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCheckAccStatus;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCheckPromoCode;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCreateAccountDL;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCreateAccountFN;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingOccupationQuestion;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRemoveCacheUserInput;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRemoveImage;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRetrieveCacheUserInput;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRetrieveImage;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRetrieveLocalBranch;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRetrievePackage;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRetrieveProduct;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRetrieveSourceOfFund;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingStoreImage;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingTnC;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingValidateEmail;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingValidateUsername;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAllQuestions;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SCacheUserInfo;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SInfoInput;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SRefreshSession;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SResendValidationCode;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SRetrieveImageDoc;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SRetrieveParams;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SRetrieveSecure;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SSearchPostalCode;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SValidatePasscode;
import co.renlevex.oneboarding.web_service_sl.shutil.ISubject;
import co.renlevex.oneboarding.web_service_sl.shutil.SHFiles;
import co.renlevex.oneboarding.web_service_sl.shutil.SHIDeviceInfo;
import co.renlevex.oneboarding.web_service_sl.shutil.SHNetAsyncTask;
import co.renlevex.oneboarding.web_service_sl.shutil.SHNetConfig;
import co.renlevex.oneboarding.web_service_sl.shutil.Type;

import java.util.ArrayList;
import java.util.Date;

import org.ksoap2clone.serialization.SoapObject;

/**
 * Declares no fields, so one instance can serve any number of calls. Each call builds its own
 * config and task, and the only things shared between calls are the ISubject singleton and the
 * instance returned by NetProperty.getInstance().
 */
public class SetupWS {


	/**
	 * Sends a request that carries only the security header and no body properties. The operation
	 * name string given to SHNetConfig, together with the properties, is all that tells one
	 * request here from another.
	 */
	public void retrieveSecInfo(SimpleSoapResult<SRetrieveSecure> pcbRetrieveSecInfo) {
		// Every method in this class passes the same NetProperty.getInstance() value, so only the
		// operation name and the added properties vary from call to call.
		SHNetConfig config = new SHNetConfig("retrieveSecInfo", NetProperty.getInstance());
		header(config);
		// setClassCast is called before the task is created and started, so the callback already
		// holds its result class by the time the task receives it. The same order is kept in every
		// request method below.
		pcbRetrieveSecInfo.setClassCast(SRetrieveSecure.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbRetrieveSecInfo);
		// Nothing after execute in this method uses a result, so the caller has to wait for the
		// callback rather than for this method.
		netAsyncTask.execute();
	}

	/**
	 * Checks cached progress for a device and product. When isDapemMultipleDocumentUpload is true,
	 * the config starts a new session first; when it is false, the config is used exactly as
	 * constructed.
	 */
	public void accountOnBoardingCacheChecking(String deviceId, String productKey, boolean isDapemMultipleDocumentUpload, SimpleSoapResult<SAccountOnBoardingCacheChecking> pcbAccountOnBoardingCacheChecking) {
		SHNetConfig config = new SHNetConfig("accountOnBoardingCacheChecking", NetProperty.getInstance());
		// newSession runs before header and before any property is added, so the header and both
		// properties are attached to the config only after the session change.
		if (isDapemMultipleDocumentUpload){
			config.newSession();
		}
		header(config);
		config.addProperty("deviceId", deviceId);
		config.addProperty("productKey", productKey);
		pcbAccountOnBoardingCacheChecking.setClassCast(SAccountOnBoardingCacheChecking.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingCacheChecking);
		netAsyncTask.execute();
	}

	/**
	 * Carries only the header, like retrieveSecInfo; the product list is whatever the callback's
	 * SAccountOnBoardingRetrieveProduct result holds.
	 */
	public void accountOnBoardingRetrieveProduct(SimpleSoapResult<SAccountOnBoardingRetrieveProduct> pcbAccountOnBoardingRetrieveProduct) {
		SHNetConfig config = new SHNetConfig("accountOnBoardingRetrieveProduct", NetProperty.getInstance());
		header(config);
		pcbAccountOnBoardingRetrieveProduct.setClassCast(SAccountOnBoardingRetrieveProduct.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingRetrieveProduct);
		netAsyncTask.execute();
	}

	/**
	 * Sends the first contact details for a product. Name, email and phone are nested inside a
	 * SoapObject named personalInformation rather than added at top level. The request therefore
	 * has two top-level properties, productKey first and then personalInformation.
	 */
	public void accountOnBoardingInfoInput(String productKey, String fullName, String email, String phoneNumber, SimpleSoapResult<SInfoInput> pcbAccountOnBoardingInfoInput) {
		SHNetConfig config = new SHNetConfig("accountOnBoardingInfoInput", NetProperty.getInstance());
		header(config);
		// This child is an org.ksoap2clone SoapObject built directly, not a nested SHNetConfig as
		// in the cache and image methods. None of its three values is passed through noNullCheck.
		SoapObject personalInformation = new SoapObject();
		personalInformation.addProperty("fullName", fullName);
		personalInformation.addProperty("email", email);
		personalInformation.addProperty("phoneNumber", phoneNumber);
		config.addProperty("productKey", productKey);
		config.addProperty("personalInformation", personalInformation);
		pcbAccountOnBoardingInfoInput.setClassCast(SInfoInput.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingInfoInput);
		netAsyncTask.execute();
	}

	/**
	 * Takes no arguments and sends only the header, so nothing in this request says which passcode
	 * is meant beyond what the header and config carry.
	 */
	public void accountOnBoardingResendPasscode(SimpleSoapResult<SResendValidationCode> pcbAccountOnBoardingResendPasscode) {
		SHNetConfig config = new SHNetConfig("accountOnBoardingResendPasscode", NetProperty.getInstance());
		header(config);
		pcbAccountOnBoardingResendPasscode.setClassCast(SResendValidationCode.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingResendPasscode);
		netAsyncTask.execute();
	}

	/**
	 * tokenInput is forwarded as given, with no trimming, length or null check in this method.
	 */
	public void accountOnBoardingValidatePasscode(String tokenInput, SimpleSoapResult<SValidatePasscode> pcbAccountOnBoardingValidatePasscode) {
		SHNetConfig config = new SHNetConfig("accountOnBoardingValidatePasscode", NetProperty.getInstance());
		header(config);
		config.addProperty("tokenInput", tokenInput);
		pcbAccountOnBoardingValidatePasscode.setClassCast(SValidatePasscode.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingValidatePasscode);
		netAsyncTask.execute();
	}

	/**
	 * Sends ten identity values for a NIK check in the order listed. None goes through
	 * noNullCheck, so a null argument is handed to addProperty as null.
	 */
	public void accountOnBoardingInquiryCheckNIK(String productKey, String nik,
	                                             String motherMaidenName, String ktpType, String fullName,
	                                             String dateOfBirth, String genderType, String education,
	                                             String religion, String maritalStatus,
	                                             SimpleSoapResult<SAccountOnBoardingInquiryCheckNIK> pcbInquiryCheckNIK) {
		SHNetConfig config = new SHNetConfig("accountOnBoardingInquiryCheckNIK", NetProperty.getInstance());
		header(config);
		config.addProperty("productKey", productKey);
		config.addProperty("nik", nik);
		config.addProperty("motherMaidenName", motherMaidenName);
		config.addProperty("ktpType", ktpType);
		config.addProperty("fullName", fullName);
		config.addProperty("dateOfBirth", dateOfBirth);
		config.addProperty("genderType", genderType);
		config.addProperty("education", education);
		config.addProperty("religion", religion);
		config.addProperty("maritalStatus", maritalStatus);
		// isNew is always sent as true for this call, and callers have no parameter to change it.
		config.addProperty("isNew", true);
		pcbInquiryCheckNIK.setClassCast(SAccountOnBoardingInquiryCheckNIK.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbInquiryCheckNIK);
		netAsyncTask.execute();
	}

	/**
	 * Uploads several documents in one request. For each document, a fresh SHNetConfig describes
	 * it by file name, document type and KTP number. Its file is registered on the outer config
	 * through addFilesName, and the description is added under the repeated key image, so two
	 * documents yield two image entries in list order. An empty list sends no image entry, and a
	 * null list throws NullPointerException from the for-each.
	 */
	public void accountOnBoardingStoreImage(String productKey, ArrayList<ImageInfoListRB> docs, String deviceId, boolean multiImageUpload, SimpleSoapResult<SAccountOnBoardingStoreImage> pcbAccountOnBoardingStoreImage) {
		SHNetConfig config = new SHNetConfig("accountOnBoardingStoreImage", NetProperty.getInstance());
		header(config);
		SHNetConfig aux;
		for (ImageInfoListRB doc:
				docs) {
			// aux is recreated on each pass, so each image entry added to config is its own object
			// rather than one object changed in place.
			aux = new SHNetConfig();
			// Only the file's name from getImageData() goes into the entry. The file object itself
			// is registered on the outer config two lines below, so the entry's name and the
			// registered file both come from the same getImageData() result.
			aux.addImageProperty("imageData", doc.getImageData().getName());
			aux.addProperty("imageDocType", doc.getImageDocType());
			// The additional-info slot carries getKtpNumber() for each document, whereas the
			// single-document overload takes this value as an argument.
			aux.addProperty("imageAdditionalInfo", doc.getKtpNumber());
			config.addFilesName(doc.getImageData());
			config.addProperty("image", aux);
		}
		config.addProperty("productKey", productKey);
		config.addProperty("deviceId", deviceId);
		// The caller's multiImageUpload flag is forwarded here; the single-document overload
		// always sends false.
		config.addProperty("isMultiImageUpload", multiImageUpload);
		pcbAccountOnBoardingStoreImage.setClassCast(SAccountOnBoardingStoreImage.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingStoreImage);
		netAsyncTask.execute();
	}


	/**
	 * Builds one ImageInfoListRB from a newly named file in folder and sends it with the same
	 * entry layout the list overload uses for each document.
	 */
	public void accountOnBoardingStoreImage(String productKey, String folder, Type.Document document, String additionalinfo, String deviceId, SimpleSoapResult<SAccountOnBoardingStoreImage> pcbAccountOnBoardingStoreImage) {
		// The name is document.toString() followed directly by the current time in milliseconds,
		// with no separator. A document whose toString() is A, taken at time 1234, gives the name
		// A1234.
		String fileName = document.toString() + new Date().getTime();
		SHFiles file = new SHFiles(fileName, folder);
		// The second constructor argument is document.toString(), the same text that begins the
		// file name.
		ImageInfoListRB documentImage = new ImageInfoListRB(file, document.toString());

		SHNetConfig config = new SHNetConfig("accountOnBoardingStoreImage", NetProperty.getInstance());
		header(config);
		SHNetConfig aux;
		// As in the list overload, the single image entry is a nested SHNetConfig added under the
		// key image, with its file registered separately through addFilesName.
		aux = new SHNetConfig();
		aux.addImageProperty("imageData", documentImage.getImageData().getName());
		aux.addProperty("imageDocType", documentImage.getImageDocType());
		aux.addProperty("imageAdditionalInfo", additionalinfo);
		config.addFilesName(documentImage.getImageData());
		config.addProperty("image", aux);
		config.addProperty("productKey", productKey);
		config.addProperty("deviceId", deviceId);
		// isMultiImageUpload is fixed to false because this overload only ever sends one image
		// entry.
		config.addProperty("isMultiImageUpload", false);
		pcbAccountOnBoardingStoreImage.setClassCast(SAccountOnBoardingStoreImage.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingStoreImage);
		netAsyncTask.execute();
	}

	/**
	 * Sends one answer for one occupation question. isBoFlag goes out as a boolean property under
	 * the same key that accountOnBoardingAllQuestions uses.
	 */
	public void accountOnBoardingOccupationQuestion(String productKey, String questionId, String answerId, boolean isBoFlag, SimpleSoapResult<SAccountOnBoardingOccupationQuestion> pcbAccountOnBoardingOccupationQuestion) {
		SHNetConfig config = new SHNetConfig("accountOnBoardingOccupationQuestion", NetProperty.getInstance());
		header(config);
		config.addProperty("productKey", productKey);
		config.addProperty("questionId", questionId);
		config.addProperty("answerId", answerId);
		config.addProperty("isBoFlag", isBoFlag);
		pcbAccountOnBoardingOccupationQuestion.setClassCast(SAccountOnBoardingOccupationQuestion.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingOccupationQuestion);
		netAsyncTask.execute();
	}

	/**
	 * Needs only productKey besides the header; the card choices come back in the
	 * SAccountOnBoardingCardSelection result.
	 */
	public void accountOnBoardingCardSelection(String productKey, SimpleSoapResult<SAccountOnBoardingCardSelection> pcbAccountOnBoardingCardSelection) {
	    SHNetConfig config = new SHNetConfig("accountOnBoardingCardSelection", NetProperty.getInstance());
	    header(config);
	    config.addProperty("productKey", productKey);
        pcbAccountOnBoardingCardSelection.setClassCast(SAccountOnBoardingCardSelection.class);
        SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingCardSelection);
        netAsyncTask.execute();
    }

	/**
	 * Sends only the header, with no product or location argument.
	 */
	public void accountOnBoardingRetrieveLocalBranch(SimpleSoapResult<SAccountOnBoardingRetrieveLocalBranch> pcbAccountOnBoardingRetrieveLocalBranch) {
	    SHNetConfig config = new SHNetConfig("accountOnBoardingRetrieveLocalBranch", NetProperty.getInstance());
	    header(config);
	    pcbAccountOnBoardingRetrieveLocalBranch.setClassCast(SAccountOnBoardingRetrieveLocalBranch.class);
	    SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingRetrieveLocalBranch);
	    netAsyncTask.execute();
    }

    public void accountOnBoardingGenerateRefNumber() {

    }

    /**
     * Sends only the header, like accountOnBoardingRetrieveLocalBranch.
     */
    public void accountOnBoardingRetrievePackage(SimpleSoapResult<SAccountOnBoardingRetrievePackage> pcbAccountOnBoardingRetrievePackage) {
	    SHNetConfig config = new SHNetConfig("accountOnBoardingRetrievePackage", NetProperty.getInstance());
	    header(config);
	    pcbAccountOnBoardingRetrievePackage.setClassCast(SAccountOnBoardingRetrievePackage.class);
	    SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingRetrievePackage);
	    netAsyncTask.execute();
    }

    /**
     * Requests terms and conditions for one product; productKey is the only body property.
     */
    public void accountOnBoardingTnC(String productKey, SimpleSoapResult<SAccountOnBoardingTnC> pcbAccountOnBoardingTnC) {
	    SHNetConfig config = new SHNetConfig("accountOnBoardingTnC", NetProperty.getInstance());
	    header(config);
	    config.addProperty("productKey", productKey);
	    pcbAccountOnBoardingTnC.setClassCast(SAccountOnBoardingTnC.class);
	    SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingTnC);
	    netAsyncTask.execute();
    }
    
    /**
     * Sends productKey and username as given. No trimming or empty check happens here, so an empty
     * username is sent as an empty string.
     */
    public void accountOnBoardingValidateUsername(String productKey, String username, SimpleSoapResult<SAccountOnBoardingValidateUsername> pcbAccountOnBoardingValidateUsername) {
	    SHNetConfig config = new SHNetConfig("accountOnBoardingValidateUsername", NetProperty.getInstance());
	    header(config);
	    config.addProperty("productKey", productKey);
	    config.addProperty("username", username);
	    pcbAccountOnBoardingValidateUsername.setClassCast(SAccountOnBoardingValidateUsername.class);
	    SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingValidateUsername);
	    netAsyncTask.execute();
    }

    /**
     * Sends the four area names in the fixed order province, kabupaten, kecamatan, kelurahan.
     * Unlike the cache methods, none of them goes through noNullCheck.
     */
    public void accountOnBoardingSearchPostalCode(String province, String kabupaten, String kecamatan,  String kelurahan, SimpleSoapResult<SSearchPostalCode> pcbAccountOnBoardingSearchPostalCode) {
	    SHNetConfig config = new SHNetConfig("accountOnBoardingSearchPostalCode", NetProperty.getInstance());
	    header(config);
        config.addProperty("province", province);
        config.addProperty("kabupaten", kabupaten);
        config.addProperty("kecamatan", kecamatan);
        config.addProperty("kelurahan", kelurahan);
        pcbAccountOnBoardingSearchPostalCode.setClassCast(SSearchPostalCode.class);
        SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingSearchPostalCode);
        netAsyncTask.execute();
    }

    /**
     * Sends the two document values as strings next to productKey.
     * accountOnBoardingCreateAccountFN uses the same two keys and adds proposition and
     * isAlphanumericPassword.
     */
    public void accountOnBoardingCreateAccountDL(String productKey, String incomeDoc, String npwpDoc, SimpleSoapResult<SAccountOnBoardingCreateAccountDL> pcbAccountOnBoardingCreateAccountDL) {
	    SHNetConfig config = new SHNetConfig("accountOnBoardingCreateAccountDL", NetProperty.getInstance());
	    header(config);
	    config.addProperty("productKey", productKey);
	    config.addProperty("incomeDoc", incomeDoc);
	    config.addProperty("npwpDoc", npwpDoc);
	    pcbAccountOnBoardingCreateAccountDL.setClassCast(SAccountOnBoardingCreateAccountDL.class);
	    SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingCreateAccountDL);
	    netAsyncTask.execute();
    }

    /**
     * The property order is productKey, proposition, isAlphanumericPassword, incomeDoc, npwpDoc.
     * isAlphanumericPassword is sent as a boolean, while the other four are strings.
     */
    public void accountOnBoardingCreateAccountFN(String productKey, String proposition, boolean isAlphanumericPassword, String incomeDoc, String npwpDoc, SimpleSoapResult<SAccountOnBoardingCreateAccountFN> pcbAccountOnBoardingCreateAccountFN) {
	    SHNetConfig config = new SHNetConfig("accountOnBoardingCreateAccountFN", NetProperty.getInstance());
	    header(config);
	    config.addProperty("productKey", productKey);
		config.addProperty("proposition", proposition);
	    config.addProperty("isAlphanumericPassword", isAlphanumericPassword);
        config.addProperty("incomeDoc", incomeDoc);
        config.addProperty("npwpDoc", npwpDoc);
        pcbAccountOnBoardingCreateAccountFN.setClassCast(SAccountOnBoardingCreateAccountFN.class);
        SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingCreateAccountFN);
        netAsyncTask.execute();
    }

    /**
     * This request is keyed by planKey, unlike most requests here, which send productKey.
     */
    public void accountOnBoardingCheckPromoCode(String planKey, String promoCode, SimpleSoapResult<SAccountOnBoardingCheckPromoCode> pcbAccountOnBoardingCheckPromoCode) {
        SHNetConfig config = new SHNetConfig("accountOnBoardingCheckPromoCode", NetProperty.getInstance());
        header(config);
        config.addProperty("planKey", planKey);
        config.addProperty("promoCode", promoCode);
        pcbAccountOnBoardingCheckPromoCode.setClassCast(SAccountOnBoardingCheckPromoCode.class);
        SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingCheckPromoCode);
        netAsyncTask.execute();
    }

    /**
     * Sends only the header; any session data the result carries goes to the callback.
     */
    public void accountOnBoardingRefreshSession(SimpleSoapResult<SRefreshSession> pcbAccountOnBoardingRefreshSession) {
        SHNetConfig config = new SHNetConfig("accountOnBoardingRefreshSession", NetProperty.getInstance());
        header(config);
        pcbAccountOnBoardingRefreshSession.setClassCast(SRefreshSession.class);
        SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingRefreshSession);
        netAsyncTask.execute();
    }

    /**
     * Sends the beneficial owner page: personal details, work details, income, and the FATCA and
     * CRS flags with any CRS entries. cacheUser and its getCacheObject() are dereferenced without
     * checks, so both must be non-null.
     */
    public void cacheUserInputBOFinancialInfo(String productKey, CacheUserInputRequestBean cacheUser,
                                     SimpleSoapResult<SCacheUserInfo> pcbCacheUserInputBOFinancialInfo) {
        // Every cacheUserInput method uses this same operation name. The requests differ only in
        // cacheName, pageCache, pageCacheJson and what is packed inside the nested cache objects.
        SHNetConfig config = new SHNetConfig("accountOnBoardingCacheUserInput", NetProperty.getInstance());
        header(config);
        config.addProperty("productKey", productKey);
        // The six top-level values (productKey, prefix, cacheName, pageCache, pageCacheJson,
        // deviceId) are sent without noNullCheck, unlike every field inside cacheObj.
        config.addProperty("prefix", cacheUser.getPrefix());
        config.addProperty("cacheName", cacheUser.getCacheName());
        config.addProperty("pageCache", cacheUser.getPageCache());
        config.addProperty("pageCacheJson", cacheUser.getPageCacheJson());
        config.addProperty("deviceId", cacheUser.getDeviceId());

        // cacheObj is a nested SHNetConfig built with no operation name and no header. It serves
        // only as a property container that becomes one top-level property at the end.
        SHNetConfig cacheObj = new SHNetConfig();
        CacheObject cacheObject = cacheUser.getCacheObject();
        // Each field passes through noNullCheck, so a null from the getter is sent as an empty
        // string, an empty string stays empty, and any other text is sent unchanged.
        cacheObj.addProperty("beneficialOwnerAddress", noNullCheck(cacheObject.getBeneficialOwnerAddress()));
        cacheObj.addProperty("beneficialOwnerContactDateOfBirth", noNullCheck(cacheObject.getBeneficialOwnerContactDateOfBirth()));
        cacheObj.addProperty("beneficialOwnerContactGender", noNullCheck(cacheObject.getBeneficialOwnerContactGender()));
        cacheObj.addProperty("beneficialOwnerContactMaritalStatus", noNullCheck(cacheObject.getBeneficialOwnerContactMaritalStatus()));
        cacheObj.addProperty("beneficialOwnerReligion", noNullCheck(cacheObject.getBeneficialOwnerReligion()));
        cacheObj.addProperty("beneficialOwnerEducation", noNullCheck(cacheObject.getBeneficialOwnerEducation()));
        cacheObj.addProperty("beneficialOwnerContactName", noNullCheck(cacheObject.getBeneficialOwnerContactName()));
        cacheObj.addProperty("beneficialOwnerContactPlaceOfBirth", noNullCheck(cacheObject.getBeneficialOwnerContactPlaceOfBirth()));
        cacheObj.addProperty("monthlyNetIncome", noNullCheck(cacheObject.getMonthlyNetIncome()));
        cacheObj.addProperty("sourceOfIncome", noNullCheck(cacheObject.getSourceOfIncome()));
        cacheObj.addProperty("beneficialOwnerBusinessName", noNullCheck(cacheObject.getBeneficialOwnerBusinessName()));
        cacheObj.addProperty("beneficialOwnerWorkSinceMonth", noNullCheck(cacheObject.getBeneficialOwnerWorkSinceMonth()));
        cacheObj.addProperty("beneficialOwnerWorkSinceYear", noNullCheck(cacheObject.getBeneficialOwnerWorkSinceYear()));
        cacheObj.addProperty("beneficialOwnerContactNationality", noNullCheck(cacheObject.getBeneficialOwnerContactNationality()));
        cacheObj.addProperty("beneficialOwnerContactNationalityCountry", noNullCheck(cacheObject.getBeneficialOwnerContactNationalityCountry()));
        cacheObj.addProperty("beneficialOwnerBusinessIndustry", noNullCheck(cacheObject.getBeneficialOwnerBusinessIndustry()));
        cacheObj.addProperty("beneficialOwnerContactRelationship", noNullCheck(cacheObject.getBeneficialOwnerContactRelationship()));
        cacheObj.addProperty("beneficialOwnerIdentificationRisk", noNullCheck(cacheObject.getBeneficialOwnerIdentificationRisk()));
        cacheObj.addProperty("beneficialOwnerPosition", noNullCheck(cacheObject.getBeneficialOwnerPosition()));
        cacheObj.addProperty("beneficialOwnerWorkType", noNullCheck(cacheObject.getBeneficialOwnerWorkType()));
        cacheObj.addProperty("beneficialOwnerWorkTypeDetail", noNullCheck(cacheObject.getBeneficialOwnerWorkTypeDetail()));
        cacheObj.addProperty("beneficialOwnerWorkAddress", noNullCheck(cacheObject.getBeneficialOwnerWorkAddress()));
        cacheObj.addProperty("beneficialOwnerWorkPostalCode", noNullCheck(cacheObject.getBeneficialOwnerWorkPostalCode()));
        cacheObj.addProperty("beneficialOwnerPostalCode", noNullCheck(cacheObject.getBeneficialOwnerPostalCode()));
        cacheObj.addProperty("flagFATCA", noNullCheck(cacheObject.getFlagFATCA()));
        cacheObj.addProperty("flagCRS", noNullCheck(cacheObject.getFlagCRS()));
        // When getCrsBean() is null, the loop is skipped, and an empty list has the same effect.
        // Otherwise each CRSBean becomes its own nested crsBean entry holding countryCode and
        // tinNumber, both sent without noNullCheck. Two beans give two crsBean entries in list
        // order.
        if(cacheUser.getCacheObject().getCrsBean() != null){
            for(CRSBean item : cacheUser.getCacheObject().getCrsBean()){
                SHNetConfig crsBean = new SHNetConfig();
                crsBean.addProperty("countryCode", item.getCountryCode());
                crsBean.addProperty("tinNumber", item.getTinNumber());

                cacheObj.addProperty("crsBean", crsBean);
            }
        }
        // cacheObj is attached only after all its fields and CRS entries are added; the same order
        // is kept in every cacheUserInput method.
        config.addProperty("cacheObj", cacheObj);
        pcbCacheUserInputBOFinancialInfo.setClassCast(SCacheUserInfo.class);
        SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbCacheUserInputBOFinancialInfo);
        netAsyncTask.execute();
    }

    //Sended when user on business information's page
    public void cacheUserInputBusinessInfo(String productKey, CacheUserInputRequestBean cacheUser,
                                                  SimpleSoapResult<SCacheUserInfo> pcbCacheUserInputBusinessInfo) {
        // Uses the same top-level layout as cacheUserInputBOFinancialInfo. Inside cacheObj it puts
        // the business fields and the work address down to RT and RW, each through noNullCheck.
        SHNetConfig config = new SHNetConfig("accountOnBoardingCacheUserInput", NetProperty.getInstance());
        header(config);
        config.addProperty("productKey", productKey);
        config.addProperty("prefix", cacheUser.getPrefix());
        config.addProperty("cacheName", cacheUser.getCacheName());
        config.addProperty("pageCache", cacheUser.getPageCache());
        config.addProperty("pageCacheJson", cacheUser.getPageCacheJson());
        config.addProperty("deviceId", cacheUser.getDeviceId());

        SHNetConfig cacheObj = new SHNetConfig();
        CacheObject cacheObject = cacheUser.getCacheObject();
        cacheObj.addProperty("businessIndustry", noNullCheck(cacheObject.getBusinessIndustry()));
        cacheObj.addProperty("businessName", noNullCheck(cacheObject.getBusinessName()));
        // businessPhoneNumber is sent on this page; the business section of cacheUserInputMultiple
        // has no such key.
        cacheObj.addProperty("businessPhoneNumber", noNullCheck(cacheObject.getBusinessPhoneNumber()));
        cacheObj.addProperty("identificationRisk", noNullCheck(cacheObject.getIdentificationRisk()));
        cacheObj.addProperty("position", noNullCheck(cacheObject.getPosition()));
        cacheObj.addProperty("remarkIdentificationRisk", noNullCheck(cacheObject.getRemarkIdentificationRisk()));
        cacheObj.addProperty("workSinceMonth", noNullCheck(cacheObject.getWorkSinceMonth()));
        cacheObj.addProperty("workSinceYear", noNullCheck(cacheObject.getWorkSinceYear()));
        cacheObj.addProperty("workType", noNullCheck(cacheObject.getWorkType()));
        cacheObj.addProperty("workTypeDetail", noNullCheck(cacheObject.getWorkTypeDetail()));
        cacheObj.addProperty("workAddress", noNullCheck(cacheObject.getWorkAddress()));
        cacheObj.addProperty("workPostalCode", noNullCheck(cacheObject.getWorkPostalCode()));
        cacheObj.addProperty("workProvince", noNullCheck(cacheObject.getWorkProvince()));
        cacheObj.addProperty("workDistrictCity", noNullCheck(cacheObject.getWorkDistrictCity()));
        cacheObj.addProperty("workKecamatan", noNullCheck(cacheObject.getWorkKecamatan()));
        cacheObj.addProperty("workKelurahan", noNullCheck(cacheObject.getWorkKelurahan()));
        cacheObj.addProperty("workRt", noNullCheck(cacheObject.getWorkRt()));
        cacheObj.addProperty("workRw", noNullCheck(cacheObject.getWorkRw()));

        config.addProperty("cacheObj", cacheObj);
        pcbCacheUserInputBusinessInfo.setClassCast(SCacheUserInfo.class);
        SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbCacheUserInputBusinessInfo);
        netAsyncTask.execute();
    }

    //Sended when user on emergency contact information's page
    public void cacheUserInputEmergencyContact(String productKey, CacheUserInputRequestBean cacheUser,
                                          SimpleSoapResult<SCacheUserInfo> pcbCacheUserInputEmergencyContact) {
        // Besides the emergency contact and mailing address fields, this page also carries
        // cardDeliveryLocation and gpnUnselectedFlag in the same cacheObj.
        SHNetConfig config = new SHNetConfig("accountOnBoardingCacheUserInput", NetProperty.getInstance());
        header(config);
        config.addProperty("productKey", productKey);
        config.addProperty("prefix", cacheUser.getPrefix());
        config.addProperty("cacheName", cacheUser.getCacheName());
        config.addProperty("pageCache", cacheUser.getPageCache());
        config.addProperty("pageCacheJson", cacheUser.getPageCacheJson());
        config.addProperty("deviceId", cacheUser.getDeviceId());

        SHNetConfig cacheObj = new SHNetConfig();
        CacheObject cacheObject = cacheUser.getCacheObject();
        cacheObj.addProperty("emergencyContactName", noNullCheck(cacheObject.getEmergencyContactName()));
        cacheObj.addProperty("emergencyContactPhone", noNullCheck(cacheObject.getEmergencyContactPhone()));
        cacheObj.addProperty("mailingAddress", noNullCheck(cacheObject.getMailingAddress()));
        cacheObj.addProperty("mailingPostalCode", noNullCheck(cacheObject.getMailingPostalCode()));
        cacheObj.addProperty("mailingProvince", noNullCheck(cacheObject.getMailingProvince()));
        cacheObj.addProperty("mailingDistrictCity", noNullCheck(cacheObject.getMailingDistrictCity()));
        cacheObj.addProperty("mailingKecamatan", noNullCheck(cacheObject.getMailingKecamatan()));
        cacheObj.addProperty("mailingKelurahan", noNullCheck(cacheObject.getMailingKelurahan()));
        cacheObj.addProperty("mailingRt", noNullCheck(cacheObject.getMailingRt()));
        cacheObj.addProperty("mailingRw", noNullCheck(cacheObject.getMailingRw()));
        cacheObj.addProperty("emergencyContactRelationship", noNullCheck(cacheObject.getEmergencyContactRelationship()));
        cacheObj.addProperty("emergencyContactAddress", noNullCheck(cacheObject.getEmergencyContactAddress()));
        cacheObj.addProperty("emergencyContactPostalCode", noNullCheck(cacheObject.getEmergencyContactPostalCode()));
        cacheObj.addProperty("emergencyContactProvince", noNullCheck(cacheObject.getEmergencyContactProvince()));
        cacheObj.addProperty("emergencyContactDistrictCity", noNullCheck(cacheObject.getEmergencyContactDistrictCity()));
        cacheObj.addProperty("emergencyContactKecamatan", noNullCheck(cacheObject.getEmergencyContactKecamatan()));
        cacheObj.addProperty("emergencyContactKelurahan", noNullCheck(cacheObject.getEmergencyContactKelurahan()));
        cacheObj.addProperty("emergencyContactRt", noNullCheck(cacheObject.getEmergencyContactRt()));
        cacheObj.addProperty("emergencyContactRw", noNullCheck(cacheObject.getEmergencyContactRw()));
        cacheObj.addProperty("cardDeliveryLocation", noNullCheck(cacheObject.getCardDeliveryLocation()));
        cacheObj.addProperty("gpnUnselectedFlag", noNullCheck(cacheObject.getGpnUnselectedFlag()));

        // A null selected-card list is skipped here. Otherwise each card string is added under the
        // repeated key selectedCardList, so three cards give three entries. These strings are not
        // passed through noNullCheck.
        if(cacheUser.getSelectedCardList() != null){
            for(String item : cacheUser.getSelectedCardList()){
                cacheObj.addProperty("selectedCardList", item);
            }
        }

        config.addProperty("cacheObj", cacheObj);
        pcbCacheUserInputEmergencyContact.setClassCast(SCacheUserInfo.class);
        SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbCacheUserInputEmergencyContact);
        netAsyncTask.execute();
    }

    //Sended when user on financial information's page
    public void cacheUserInputFinancialInfo(String productKey, CacheUserInputRequestBean cacheUser,
                                   SimpleSoapResult<SCacheUserInfo> pcbCacheUserInputFinancialInfo) {
        // Carries income, purpose, source of fund, spending and the FATCA and CRS flags. The CRS
        // list is packed exactly as in cacheUserInputBOFinancialInfo: one nested crsBean per bean,
        // and none when the list is null or empty.
        SHNetConfig config = new SHNetConfig("accountOnBoardingCacheUserInput", NetProperty.getInstance());
        header(config);
        config.addProperty("productKey", productKey);
        config.addProperty("prefix", cacheUser.getPrefix());
        config.addProperty("cacheName", cacheUser.getCacheName());
        config.addProperty("pageCache", cacheUser.getPageCache());
        config.addProperty("pageCacheJson", cacheUser.getPageCacheJson());
        config.addProperty("deviceId", cacheUser.getDeviceId());

        SHNetConfig cacheObj = new SHNetConfig();
        CacheObject cacheObject = cacheUser.getCacheObject();
        cacheObj.addProperty("monthlyIncome", noNullCheck(cacheObject.getMonthlyIncome()));
        cacheObj.addProperty("purpose", noNullCheck(cacheObject.getPurpose()));
        cacheObj.addProperty("sourceOfFund", noNullCheck(cacheObject.getSourceOfFund()));
        cacheObj.addProperty("monthlySpending", noNullCheck(cacheObject.getMonthlySpending()));
        cacheObj.addProperty("flagFATCA", noNullCheck(cacheObject.getFlagFATCA()));
        cacheObj.addProperty("flagCRS", noNullCheck(cacheObject.getFlagCRS()));
        if(cacheUser.getCacheObject().getCrsBean() != null){
            for(CRSBean item : cacheUser.getCacheObject().getCrsBean()){
                SHNetConfig crsBean = new SHNetConfig();
                crsBean.addProperty("countryCode", item.getCountryCode());
                crsBean.addProperty("tinNumber", item.getTinNumber());

                cacheObj.addProperty("crsBean", crsBean);
            }
        }

        config.addProperty("cacheObj", cacheObj);
        pcbCacheUserInputFinancialInfo.setClassCast(SCacheUserInfo.class);
        SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbCacheUserInputFinancialInfo);
        netAsyncTask.execute();
    }


    //Sended when user on your information
    public void cacheUserInputYourInfo(String productKey, CacheUserInputRequestBean cacheUser,
                                            SimpleSoapResult<SCacheUserInfo> pcbCacheUserInputYourInfo) {
        // Sends the contact fields entered at the start, with referralCode, plus the cards chosen
        // on this page.
        SHNetConfig config = new SHNetConfig("accountOnBoardingCacheUserInput", NetProperty.getInstance());
        header(config);
        config.addProperty("productKey", productKey);
        config.addProperty("prefix", cacheUser.getPrefix());
        config.addProperty("cacheName", cacheUser.getCacheName());
        config.addProperty("pageCache", cacheUser.getPageCache());
        config.addProperty("pageCacheJson", cacheUser.getPageCacheJson());
        config.addProperty("deviceId", cacheUser.getDeviceId());

        SHNetConfig cacheObj = new SHNetConfig();
        CacheObject cacheObject = cacheUser.getCacheObject();
        cacheObj.addProperty("email", noNullCheck(cacheObject.getEmail()));
        cacheObj.addProperty("fullName", noNullCheck(cacheObject.getFullName()));
        cacheObj.addProperty("phoneNumber", noNullCheck(cacheObject.getPhoneNumber()));
        cacheObj.addProperty("referralCode", noNullCheck(cacheObject.getReferralCode()));

        // This loop has no null check, so getSelectedCardListYourInfo() must return a list,
        // possibly empty; a null would throw NullPointerException. The list read here is separate
        // from getSelectedCardList(), which the emergency-contact page sends.
        for(String item : cacheUser.getSelectedCardListYourInfo()){
            cacheObj.addProperty("selectedCardList", item);
        }

        config.addProperty("cacheObj", cacheObj);
        pcbCacheUserInputYourInfo.setClassCast(SCacheUserInfo.class);
        SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbCacheUserInputYourInfo);
        netAsyncTask.execute();
    }

    //Sended when user on additional information
    public void cacheUserInputAdditionalInfo(String productKey, CacheUserInputRequestBean cacheUser,
                                        SimpleSoapResult<SCacheUserInfo> pcbCacheUserInputAdditionalInfo) {
        // In this method deviceId is added before pageCache and pageCacheJson. The business,
        // emergency, financial and your-info methods add it after them.
        SHNetConfig config = new SHNetConfig("accountOnBoardingCacheUserInput", NetProperty.getInstance());
        header(config);
        config.addProperty("productKey", productKey);
        config.addProperty("prefix", cacheUser.getPrefix());
        config.addProperty("cacheName", cacheUser.getCacheName());
        config.addProperty("deviceId", cacheUser.getDeviceId());
        config.addProperty("pageCache", cacheUser.getPageCache());
        config.addProperty("pageCacheJson", cacheUser.getPageCacheJson());

        SHNetConfig cacheObj = new SHNetConfig();
        // The eKTP address comes from a CacheObjectDomicileAddress whose mailing getters are sent
        // under ektp keys; for example, getMailingRt() goes out as ektpRt. Both ektpData and
        // getCacheObject() are dereferenced without checks, so both must be non-null.
        CacheObjectDomicileAddress ektpData = cacheUser.getCacheObjectEKtpAddress();
        CacheObject cacheObject = cacheUser.getCacheObject();
        // Two getter names differ from their keys here: getBirthplace() feeds birthPlace, and
        // getLatestEducation() feeds education.
        cacheObj.addProperty("birthPlace", noNullCheck(cacheObject.getBirthplace()));
        cacheObj.addProperty("maritalStatus", noNullCheck(cacheObject.getMaritalStatus()));
        cacheObj.addProperty("religion", noNullCheck(cacheObject.getReligion()));
        cacheObj.addProperty("education", noNullCheck(cacheObject.getLatestEducation()));

        cacheObj.addProperty("ektpAddress", noNullCheck(ektpData.getMailingAddress()));
        cacheObj.addProperty("ektpPostalCode", noNullCheck(ektpData.getMailingPostalCode()));
        cacheObj.addProperty("ektpProvince", noNullCheck(ektpData.getMailingProvince()));
        cacheObj.addProperty("ektpDistrictCity", noNullCheck(ektpData.getMailingDistrictCity()));
        cacheObj.addProperty("ektpKecamatan", noNullCheck(ektpData.getMailingKecamatan()));
        cacheObj.addProperty("ektpKelurahan", noNullCheck(ektpData.getMailingKelurahan()));
        cacheObj.addProperty("ektpRt", noNullCheck(ektpData.getMailingRt()));
        cacheObj.addProperty("ektpRw", noNullCheck(ektpData.getMailingRw()));

        config.addProperty("cacheObj", cacheObj);
        pcbCacheUserInputAdditionalInfo.setClassCast(SCacheUserInfo.class);
        SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbCacheUserInputAdditionalInfo);
        netAsyncTask.execute();
    }

    /**
     * Reads the separate domicile object from getCacheObjectDomicileAddress() and sends its fields
     * under the mailing keys. cacheUserInputEmergencyContact uses the same mailing key names, but
     * for values taken from getCacheObject().
     */
    public void cacheUserInputDomicileAddress(String productKey, CacheUserInputRequestBean cacheUser,
                                        SimpleSoapResult<SCacheUserInfo> pcbCacheUserInputDomicileAddress) {
        SHNetConfig config = new SHNetConfig("accountOnBoardingCacheUserInput", NetProperty.getInstance());
        header(config);
        config.addProperty("productKey", productKey);
        config.addProperty("prefix", cacheUser.getPrefix());
        config.addProperty("cacheName", cacheUser.getCacheName());
        config.addProperty("deviceId", cacheUser.getDeviceId());
        config.addProperty("pageCache", cacheUser.getPageCache());
        config.addProperty("pageCacheJson", cacheUser.getPageCacheJson());

        SHNetConfig cacheObj = new SHNetConfig();
        // The domicile object is dereferenced without a check, so getCacheObjectDomicileAddress()
        // must return an object when this method is called.
        CacheObjectDomicileAddress cacheObject = cacheUser.getCacheObjectDomicileAddress();
        cacheObj.addProperty("mailingAddress", noNullCheck(cacheObject.getMailingAddress()));
        cacheObj.addProperty("mailingPostalCode", noNullCheck(cacheObject.getMailingPostalCode()));
        cacheObj.addProperty("mailingProvince", noNullCheck(cacheObject.getMailingProvince()));
        cacheObj.addProperty("mailingDistrictCity", noNullCheck(cacheObject.getMailingDistrictCity()));
        cacheObj.addProperty("mailingKecamatan", noNullCheck(cacheObject.getMailingKecamatan()));
        cacheObj.addProperty("mailingKelurahan", noNullCheck(cacheObject.getMailingKelurahan()));
        cacheObj.addProperty("mailingRt", noNullCheck(cacheObject.getMailingRt()));
        cacheObj.addProperty("mailingRw", noNullCheck(cacheObject.getMailingRw()));

        config.addProperty("cacheObj", cacheObj);
        pcbCacheUserInputDomicileAddress.setClassCast(SCacheUserInfo.class);
        SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbCacheUserInputDomicileAddress);
        netAsyncTask.execute();
    }

    /**
     * Sends loan figures that the cache object already holds as text, each through noNullCheck. No
     * arithmetic happens here, so totalInterest and totalInstallment are sent exactly as stored.
     */
    public void cacheUserInputLoanInfo(String productKey, CacheUserInputRequestBean cacheUser,
                                             SimpleSoapResult<SCacheUserInfo> pcbCacheUserInputLoanInfo) {
        SHNetConfig config = new SHNetConfig("accountOnBoardingCacheUserInput", NetProperty.getInstance());
        header(config);
        config.addProperty("productKey", productKey);
        config.addProperty("prefix", cacheUser.getPrefix());
        config.addProperty("cacheName", cacheUser.getCacheName());
        config.addProperty("deviceId", cacheUser.getDeviceId());
        config.addProperty("pageCache", cacheUser.getPageCache());
        config.addProperty("pageCacheJson", cacheUser.getPageCacheJson());

        SHNetConfig cacheObj = new SHNetConfig();
        CacheObject cacheObject = cacheUser.getCacheObject();
        cacheObj.addProperty("segment", noNullCheck(cacheObject.getSegment()));
        cacheObj.addProperty("propertyType", noNullCheck(cacheObject.getPropertyType()));
        cacheObj.addProperty("propertyAddress", noNullCheck(cacheObject.getPropertyAddress()));
        cacheObj.addProperty("propertyCost", noNullCheck(cacheObject.getPropertyCost()));
        cacheObj.addProperty("plafonRequested", noNullCheck(cacheObject.getPlafonRequested()));
        cacheObj.addProperty("tenor", noNullCheck(cacheObject.getTenor()));
        cacheObj.addProperty("monthlyInstallment", noNullCheck(cacheObject.getMonthlyInstallment()));
        cacheObj.addProperty("provisionFee", noNullCheck(cacheObject.getProvisionFee()));
        cacheObj.addProperty("interestRate", noNullCheck(cacheObject.getInterestRate()));
        cacheObj.addProperty("totalInterest", noNullCheck(cacheObject.getTotalInterest()));
        cacheObj.addProperty("totalInstallment", noNullCheck(cacheObject.getTotalInstallment()));

        config.addProperty("cacheObj", cacheObj);
        pcbCacheUserInputLoanInfo.setClassCast(SCacheUserInfo.class);
        SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbCacheUserInputLoanInfo);
        netAsyncTask.execute();
    }

    // Sends each selected section as its own "multipleCacheObj" entry in one request
    public void cacheUserInputMultiple(String productKey, boolean isBeneficialOwnerFilled,
                                       boolean isBusinessFilled, boolean isEmergencyContactFilled,
                                       boolean isDomicileAddressFilled,
                                       CacheUserInputRequestBean cacheUser,
                                       SimpleSoapResult<SCacheUserInfo> pcbCacheUserInputMultiple) {
        // Sends only productKey, prefix and deviceId at top level. pageCache and pageCacheJson are
        // not sent, and cacheName moves inside each section. With all four flags false, the
        // request carries just those three properties and the header.
        SHNetConfig config = new SHNetConfig("accountOnBoardingCacheUserInput", NetProperty.getInstance());
        header(config);
        config.addProperty("productKey", productKey);
        config.addProperty("prefix", cacheUser.getPrefix());
        config.addProperty("deviceId", cacheUser.getDeviceId());

        // The sections are appended in a fixed order (beneficial owner, business, emergency
        // contact, domicile address), each under the repeated key multipleCacheObj, whatever
        // combination of flags is set. Every section repeats the same getCacheName() value.
        if(isBeneficialOwnerFilled){
            SHNetConfig beneficialOwnerObject = new SHNetConfig();
            beneficialOwnerObject.addProperty("cacheName", cacheUser.getCacheName());

            CacheObject cacheObject = cacheUser.getCacheObject();
            // This beneficial owner section has no religion or education keys, unlike
            // cacheUserInputBOFinancialInfo. Its other keys and its CRS packing match that method.
            beneficialOwnerObject.addProperty("beneficialOwnerAddress", noNullCheck(cacheObject.getBeneficialOwnerAddress()));
            beneficialOwnerObject.addProperty("beneficialOwnerContactDateOfBirth", noNullCheck(cacheObject.getBeneficialOwnerContactDateOfBirth()));
            beneficialOwnerObject.addProperty("beneficialOwnerContactGender", noNullCheck(cacheObject.getBeneficialOwnerContactGender()));
            beneficialOwnerObject.addProperty("beneficialOwnerContactMaritalStatus", noNullCheck(cacheObject.getBeneficialOwnerContactMaritalStatus()));
            beneficialOwnerObject.addProperty("beneficialOwnerContactName", noNullCheck(cacheObject.getBeneficialOwnerContactName()));
            beneficialOwnerObject.addProperty("beneficialOwnerContactPlaceOfBirth", noNullCheck(cacheObject.getBeneficialOwnerContactPlaceOfBirth()));
            beneficialOwnerObject.addProperty("monthlyNetIncome", noNullCheck(cacheObject.getMonthlyNetIncome()));
            beneficialOwnerObject.addProperty("sourceOfIncome", noNullCheck(cacheObject.getSourceOfIncome()));
            beneficialOwnerObject.addProperty("beneficialOwnerBusinessName", noNullCheck(cacheObject.getBeneficialOwnerBusinessName()));
            beneficialOwnerObject.addProperty("beneficialOwnerWorkSinceMonth", noNullCheck(cacheObject.getBeneficialOwnerWorkSinceMonth()));
            beneficialOwnerObject.addProperty("beneficialOwnerWorkSinceYear", noNullCheck(cacheObject.getBeneficialOwnerWorkSinceYear()));
            beneficialOwnerObject.addProperty("beneficialOwnerContactNationality", noNullCheck(cacheObject.getBeneficialOwnerContactNationality()));
            beneficialOwnerObject.addProperty("beneficialOwnerContactNationalityCountry", noNullCheck(cacheObject.getBeneficialOwnerContactNationalityCountry()));
            beneficialOwnerObject.addProperty("beneficialOwnerBusinessIndustry", noNullCheck(cacheObject.getBeneficialOwnerBusinessIndustry()));
            beneficialOwnerObject.addProperty("beneficialOwnerContactRelationship", noNullCheck(cacheObject.getBeneficialOwnerContactRelationship()));
            beneficialOwnerObject.addProperty("beneficialOwnerIdentificationRisk", noNullCheck(cacheObject.getBeneficialOwnerIdentificationRisk()));
            beneficialOwnerObject.addProperty("beneficialOwnerPosition", noNullCheck(cacheObject.getBeneficialOwnerPosition()));
            beneficialOwnerObject.addProperty("beneficialOwnerWorkType", noNullCheck(cacheObject.getBeneficialOwnerWorkType()));
            beneficialOwnerObject.addProperty("beneficialOwnerWorkTypeDetail", noNullCheck(cacheObject.getBeneficialOwnerWorkTypeDetail()));
            beneficialOwnerObject.addProperty("beneficialOwnerWorkAddress", noNullCheck(cacheObject.getBeneficialOwnerWorkAddress()));
            beneficialOwnerObject.addProperty("beneficialOwnerWorkPostalCode", noNullCheck(cacheObject.getBeneficialOwnerWorkPostalCode()));
            beneficialOwnerObject.addProperty("beneficialOwnerPostalCode", noNullCheck(cacheObject.getBeneficialOwnerPostalCode()));
            beneficialOwnerObject.addProperty("flagFATCA", noNullCheck(cacheObject.getFlagFATCA()));
            beneficialOwnerObject.addProperty("flagCRS", noNullCheck(cacheObject.getFlagCRS()));
            // A null or empty CRS list adds no crsBean entries to this section; each bean
            // otherwise adds one nested entry with countryCode and tinNumber, sent without
            // noNullCheck.
            if(cacheUser.getCacheObject().getCrsBean() != null){
                for(CRSBean item : cacheUser.getCacheObject().getCrsBean()){
                    SHNetConfig crsBean = new SHNetConfig();
                    crsBean.addProperty("countryCode", item.getCountryCode());
                    crsBean.addProperty("tinNumber", item.getTinNumber());

                    beneficialOwnerObject.addProperty("crsBean", crsBean);
                }
            }

            config.addProperty("multipleCacheObj", beneficialOwnerObject);
        }

        if(isBusinessFilled){
            SHNetConfig businessObject = new SHNetConfig();
            businessObject.addProperty("cacheName", cacheUser.getCacheName());

            CacheObject cacheObject = cacheUser.getCacheObject();
            // The business section carries the same keys as cacheUserInputBusinessInfo except
            // businessPhoneNumber, which is not sent here.
            businessObject.addProperty("businessIndustry", noNullCheck(cacheObject.getBusinessIndustry()));
            businessObject.addProperty("businessName", noNullCheck(cacheObject.getBusinessName()));
            businessObject.addProperty("identificationRisk", noNullCheck(cacheObject.getIdentificationRisk()));
            businessObject.addProperty("position", noNullCheck(cacheObject.getPosition()));
            businessObject.addProperty("remarkIdentificationRisk", noNullCheck(cacheObject.getRemarkIdentificationRisk()));
            businessObject.addProperty("workSinceMonth", noNullCheck(cacheObject.getWorkSinceMonth()));
            businessObject.addProperty("workSinceYear", noNullCheck(cacheObject.getWorkSinceYear()));
            businessObject.addProperty("workType", noNullCheck(cacheObject.getWorkType()));
            businessObject.addProperty("workTypeDetail", noNullCheck(cacheObject.getWorkTypeDetail()));
            businessObject.addProperty("workAddress", noNullCheck(cacheObject.getWorkAddress()));
            businessObject.addProperty("workPostalCode", noNullCheck(cacheObject.getWorkPostalCode()));
            businessObject.addProperty("workProvince", noNullCheck(cacheObject.getWorkProvince()));
            businessObject.addProperty("workDistrictCity", noNullCheck(cacheObject.getWorkDistrictCity()));
            businessObject.addProperty("workKecamatan", noNullCheck(cacheObject.getWorkKecamatan()));
            businessObject.addProperty("workKelurahan", noNullCheck(cacheObject.getWorkKelurahan()));
            businessObject.addProperty("workRt", noNullCheck(cacheObject.getWorkRt()));
            businessObject.addProperty("workRw", noNullCheck(cacheObject.getWorkRw()));

            config.addProperty("multipleCacheObj", businessObject);
        }

        if(isEmergencyContactFilled){
            SHNetConfig emergencyContactObject = new SHNetConfig();
            emergencyContactObject.addProperty("cacheName", cacheUser.getCacheName());

            CacheObject cacheObject = cacheUser.getCacheObject();
            // The emergency section carries the same fields as cacheUserInputEmergencyContact
            // except gpnUnselectedFlag, which is not sent here.
            emergencyContactObject.addProperty("emergencyContactName", noNullCheck(cacheObject.getEmergencyContactName()));
            emergencyContactObject.addProperty("emergencyContactPhone", noNullCheck(cacheObject.getEmergencyContactPhone()));
            emergencyContactObject.addProperty("mailingAddress", noNullCheck(cacheObject.getMailingAddress()));
            emergencyContactObject.addProperty("mailingPostalCode", noNullCheck(cacheObject.getMailingPostalCode()));
            emergencyContactObject.addProperty("mailingProvince", noNullCheck(cacheObject.getMailingProvince()));
            emergencyContactObject.addProperty("mailingDistrictCity", noNullCheck(cacheObject.getMailingDistrictCity()));
            emergencyContactObject.addProperty("mailingKecamatan", noNullCheck(cacheObject.getMailingKecamatan()));
            emergencyContactObject.addProperty("mailingKelurahan", noNullCheck(cacheObject.getMailingKelurahan()));
            emergencyContactObject.addProperty("mailingRt", noNullCheck(cacheObject.getMailingRt()));
            emergencyContactObject.addProperty("mailingRw", noNullCheck(cacheObject.getMailingRw()));
            emergencyContactObject.addProperty("emergencyContactRelationship", noNullCheck(cacheObject.getEmergencyContactRelationship()));
            emergencyContactObject.addProperty("emergencyContactAddress", noNullCheck(cacheObject.getEmergencyContactAddress()));
            emergencyContactObject.addProperty("emergencyContactPostalCode", noNullCheck(cacheObject.getEmergencyContactPostalCode()));
            emergencyContactObject.addProperty("emergencyContactProvince", noNullCheck(cacheObject.getEmergencyContactProvince()));
            emergencyContactObject.addProperty("emergencyContactDistrictCity", noNullCheck(cacheObject.getEmergencyContactDistrictCity()));
            emergencyContactObject.addProperty("emergencyContactKecamatan", noNullCheck(cacheObject.getEmergencyContactKecamatan()));
            emergencyContactObject.addProperty("emergencyContactKelurahan", noNullCheck(cacheObject.getEmergencyContactKelurahan()));
            emergencyContactObject.addProperty("emergencyContactRt", noNullCheck(cacheObject.getEmergencyContactRt()));
            emergencyContactObject.addProperty("emergencyContactRw", noNullCheck(cacheObject.getEmergencyContactRw()));
            emergencyContactObject.addProperty("cardDeliveryLocation", noNullCheck(cacheObject.getCardDeliveryLocation()));

            // Unlike cacheUserInputEmergencyContact, this loop has no null check, so when
            // isEmergencyContactFilled is true getSelectedCardList() must return a list; null
            // would throw NullPointerException.
            for(String item : cacheUser.getSelectedCardList()){
                emergencyContactObject.addProperty("selectedCardList", item);
            }

            config.addProperty("multipleCacheObj", emergencyContactObject);
        }

        if(isDomicileAddressFilled)
        {
            SHNetConfig domicileAddressObject = new SHNetConfig();
            domicileAddressObject.addProperty("cacheName", cacheUser.getCacheName());

            // The domicile section reads getCacheObjectDomicileAddress() rather than
            // getCacheObject(), so that object must be non-null when isDomicileAddressFilled is
            // true.
            CacheObjectDomicileAddress cacheObject = cacheUser.getCacheObjectDomicileAddress();
            domicileAddressObject.addProperty("mailingAddress", noNullCheck(cacheObject.getMailingAddress()));
            domicileAddressObject.addProperty("mailingPostalCode", noNullCheck(cacheObject.getMailingPostalCode()));
            domicileAddressObject.addProperty("mailingProvince", noNullCheck(cacheObject.getMailingProvince()));
            domicileAddressObject.addProperty("mailingDistrictCity", noNullCheck(cacheObject.getMailingDistrictCity()));
            domicileAddressObject.addProperty("mailingKecamatan", noNullCheck(cacheObject.getMailingKecamatan()));
            domicileAddressObject.addProperty("mailingKelurahan", noNullCheck(cacheObject.getMailingKelurahan()));
            domicileAddressObject.addProperty("mailingRt", noNullCheck(cacheObject.getMailingRt()));
            domicileAddressObject.addProperty("mailingRw", noNullCheck(cacheObject.getMailingRw()));

            config.addProperty("multipleCacheObj", domicileAddressObject);
        }

        pcbCacheUserInputMultiple.setClassCast(SCacheUserInfo.class);
        SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbCacheUserInputMultiple);
        netAsyncTask.execute();
    }

	/**
	 * Sends only deviceId, with no productKey, whereas accountOnBoardingRemoveCacheUserInput sends
	 * both.
	 */
	public void accountOnBoardingRetrieveCacheUserInput(String deviceId, SimpleSoapResult<SAccountOnBoardingRetrieveCacheUserInput> pcbAccountOnBoardingRetrieveCacheUserInput) {
		SHNetConfig config = new SHNetConfig("accountOnBoardingRetrieveCacheUserInput", NetProperty.getInstance());
		header(config);
		config.addProperty("deviceId", deviceId);
		pcbAccountOnBoardingRetrieveCacheUserInput.setClassCast(SAccountOnBoardingRetrieveCacheUserInput.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingRetrieveCacheUserInput);
		netAsyncTask.execute();
	}

	/**
	 * Adds each document's getUuid() under the repeated key uuid, in list order. The image data
	 * and file names of the documents are not used here. An empty list sends no uuid at all, and a
	 * null list throws NullPointerException.
	 */
	public void accountOnBoardingRetrieveOCRImage(ArrayList<ImageInfoListRB> docs, SimpleSoapResult<SRetrieveImageDoc> pcbAccountOnBoardingRetrieveImage) {
		SHNetConfig config = new SHNetConfig("accountOnBoardingRetrieveOCRImage", NetProperty.getInstance());
		header(config);
		for (ImageInfoListRB doc :
				docs) {
			config.addProperty("uuid", doc.getUuid());
		}
		pcbAccountOnBoardingRetrieveImage.setClassCast(SRetrieveImageDoc.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingRetrieveImage);
		netAsyncTask.execute();

	}

	/**
	 * Fetches one image by a single uuid, sent as one uuid property. The operation name string is
	 * passed exactly as written, including its leading capital letter.
	 */
	public void AccountOnBoardingRetrieveImage(String uuid, SimpleSoapResult<SAccountOnBoardingRetrieveImage> pcbAccountOnBoardingRetrieveImage) {
		SHNetConfig config = new SHNetConfig("AccountOnBoardingRetrieveImage", NetProperty.getInstance());
		header(config);
		config.addProperty("uuid", uuid);
		pcbAccountOnBoardingRetrieveImage.setClassCast(SAccountOnBoardingRetrieveImage.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingRetrieveImage);
		netAsyncTask.execute();

	}

	/**
	 * Requests the parameters for one product; productKey is the only body property.
	 */
	public void accountOnBoardingRetrieveParams(String productKey, SimpleSoapResult<SRetrieveParams> pcbAccountOnBoardingRetrieveParams) {
		SHNetConfig config = new SHNetConfig("accountOnBoardingRetrieveParams", NetProperty.getInstance());
		header(config);
		config.addProperty("productKey", productKey);
		pcbAccountOnBoardingRetrieveParams.setClassCast(SRetrieveParams.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingRetrieveParams);
		netAsyncTask.execute();
	}


	/**
	 * Sends productKey and isBoFlag. The flag is a boolean property under the same key
	 * accountOnBoardingOccupationQuestion uses.
	 */
	public void accountOnBoardingAllQuestions(String productKey, boolean isBoFlag, SimpleSoapResult<SAllQuestions> pcbAccountOnBoardingAllQuestions) {
		SHNetConfig config = new SHNetConfig("accountOnBoardingAllQuestions", NetProperty.getInstance());
		header(config);
		config.addProperty("productKey", productKey);
		config.addProperty("isBoFlag", isBoFlag);
		pcbAccountOnBoardingAllQuestions.setClassCast(SAllQuestions.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingAllQuestions);
		netAsyncTask.execute();
	}

	/**
	 * Removes cached input for the pair of productKey and deviceId, both sent as given without
	 * noNullCheck.
	 */
	public void accountOnBoardingRemoveCacheUserInput(String productKey, String deviceId, SimpleSoapResult<SAccountOnBoardingRemoveCacheUserInput> pcbAccountOnBoardingRemoveCacheUserInput) {
		SHNetConfig config = new SHNetConfig("accountOnBoardingRemoveCacheUserInput", NetProperty.getInstance());
		header(config);
		config.addProperty("productKey", productKey);
		config.addProperty("deviceId", deviceId);
		pcbAccountOnBoardingRemoveCacheUserInput.setClassCast(SAccountOnBoardingRemoveCacheUserInput.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingRemoveCacheUserInput);
		netAsyncTask.execute();
	}

	/**
	 * Looks up status by referenceNumber alone, with no productKey or deviceId in the body.
	 */
	public void accountOnBoardingCheckAccountStatus(String referenceNumber, SimpleSoapResult<SAccountOnBoardingCheckAccStatus> pcbAccountOnBoardingCheckAccountStatus) {
		SHNetConfig config = new SHNetConfig("accountOnBoardingCheckAccountStatus", NetProperty.getInstance());
		header(config);
		config.addProperty("referenceNumber", referenceNumber);
		pcbAccountOnBoardingCheckAccountStatus.setClassCast(SAccountOnBoardingCheckAccStatus.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingCheckAccountStatus);
		netAsyncTask.execute();
	}

	/**
	 * Sends answerId only. The callback is typed for SAccountOnBoardingRetrieveSourceOfFund and is
	 * told to expect that class.
	 */
	public void accountOnBoardingRetrieveSourceOfFund(String answerId, SimpleSoapResult<SAccountOnBoardingRetrieveSourceOfFund> pcbAccountOnBoardingAllQuestions) {
		SHNetConfig config = new SHNetConfig("accountOnBoardingRetrieveSourceOfFund", NetProperty.getInstance());
		header(config);
		config.addProperty("answerId", answerId);
		pcbAccountOnBoardingAllQuestions.setClassCast(SAccountOnBoardingRetrieveSourceOfFund.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingAllQuestions);
		netAsyncTask.execute();
	}

	/**
	 * Sends productKey and email as given; no format check is made in this method.
	 */
	public void accountOnBoardingValidateEmail(String productKey, String email, SimpleSoapResult<SAccountOnBoardingValidateEmail> pcbAccountOnBoardingValidateEmail) {
		SHNetConfig config = new SHNetConfig("accountOnBoardingValidateEmail", NetProperty.getInstance());
		header(config);
		config.addProperty("productKey", productKey);
		config.addProperty("email", email);
		pcbAccountOnBoardingValidateEmail.setClassCast(SAccountOnBoardingValidateEmail.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingValidateEmail);
		netAsyncTask.execute();
	}

	/**
	 * Money values arrive as strings and are forwarded unchanged. Only tenor is an int, and it is
	 * converted to decimal text before it is added.
	 */
	public void accountOnBoardingCalculateInstallment(String productKey,String segment,String propertyType,String propertyCost,String plafonRequested,int tenor, SimpleSoapResult<SAccountOnBoardingCalculateInstallment> pcbAccountOnBoardingCalculateInstallment) {
		SHNetConfig config = new SHNetConfig("accountOnBoardingCalculateInstallment", NetProperty.getInstance());
		header(config);
		config.addProperty("productKey", productKey);
		config.addProperty("segment", segment);
		config.addProperty("propertyType", propertyType);
		config.addProperty("propertyCost", propertyCost);
		config.addProperty("plafonRequested", plafonRequested);
		// tenor + "" produces the decimal string of the int, so 12 is sent as 12 and 0 as 0; a
		// negative value keeps its minus sign.
		config.addProperty("tenor", tenor + "");
		pcbAccountOnBoardingCalculateInstallment.setClassCast(SAccountOnBoardingCalculateInstallment.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingCalculateInstallment);
		netAsyncTask.execute();
	}

	/**
	 * Adds every uuid in propertyUuid first, under the repeated key uuid, and then productKey. Two
	 * uuids give the order uuid, uuid, productKey. A null list throws NullPointerException before
	 * the task is created.
	 */
	public void accountOnBoardingRemoveImage(ArrayList<String> propertyUuid,String productKey, SimpleSoapResult<SAccountOnBoardingRemoveImage> pcbAccountOnBoardingRemoveImage) {
		SHNetConfig config = new SHNetConfig("accountOnBoardingRemoveImage", NetProperty.getInstance());
		header(config);
		for (String val :
				propertyUuid) {
			config.addProperty("uuid", val);
		}
		config.addProperty("productKey", productKey);
		pcbAccountOnBoardingRemoveImage.setClassCast(SAccountOnBoardingRemoveImage.class);
		SHNetAsyncTask netAsyncTask = new SHNetAsyncTask(config, pcbAccountOnBoardingRemoveImage);
		netAsyncTask.execute();
	}




	/**
	 * Builds a security element with eight text children in a fixed order: csrf_token, appversion,
	 * id, make, model, type, os, locale. It then sets that element as the config's header. The
	 * values are read from ISubject on each call, so a token or language that changes between
	 * requests is picked up by the next one built.
	 */
	public void header(SHNetConfig config) {
		// getDeviceInfo() is dereferenced on the following lines without a check, so it must
		// return an object before any request is built.
		SHIDeviceInfo deviceInfo = ISubject.getInstance().getDeviceInfo();
		// new Element() serves only to call createElement, which returns the element actually
		// used. The parent gets the namespace given here, while each child is created with a null
		// namespace in addChildElement.
		org.kxml2.kdom.Element main = new org.kxml2.kdom.Element().createElement("http://xml.apache.org/xml-soap", "security");
		addChildElement(main, "csrf_token", ISubject.getInstance().getCsrfToken());
		addChildElement(main, "appversion", deviceInfo.getAppVersion());
		addChildElement(main, "id", deviceInfo.getId());
		addChildElement(main, "make", deviceInfo.getMake());
		addChildElement(main, "model", deviceInfo.getModel());
		addChildElement(main, "type", deviceInfo.getType());
		addChildElement(main, "os", deviceInfo.getOs());
		addChildElement(main, "locale", ISubject.getInstance().getLanguage());
		// setHeader is the last step, so the header is handed over only after all eight children
		// have been added.
		config.setHeader(main);
	}

	/**
	 * Creates an element named label with no namespace, puts value in as its single text node, and
	 * appends it to main, so children appear in call order. value is not passed through
	 * noNullCheck, so a null from a getter is handed to addChild as null.
	 */
	private void addChildElement(org.kxml2.kdom.Element main, String label, String value) {
		org.kxml2.kdom.Element csrf = new org.kxml2.kdom.Element().createElement(null, label);
		csrf.addChild(org.kxml2.kdom.Node.TEXT, value);
		main.addChild(org.kxml2.kdom.Node.ELEMENT, csrf);
	}


	/**
	 * TextUtils.isEmpty is true for null and for a zero-length string, so both return an empty
	 * string. Any other value, including one made only of spaces, is returned unchanged. The
	 * method is static and keeps no state, so it needs no instance.
	 */
	public static String noNullCheck(String val){
		if (TextUtils.isEmpty(val))
			return "";
		return val;
	}

}
