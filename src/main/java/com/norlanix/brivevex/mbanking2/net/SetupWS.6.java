package com.norlanix.brivevex.mbanking2.net;

import com.dortaria.greatbase.shnetwork.SHNetAsyncTask;
import com.dortaria.greatbase.shnetwork.SHNetConfig;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.forex.ForexConfirmationBean;
import com.norlanix.brivevex.mbanking2.bean.result.STransferLimit;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexGetCurrencyRateList;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexGetExchangeRate;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexIsAllowedToProceed;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexTransferSaveRecipientList;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALAddInfoList;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALChooseTenure;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALInquiryCheckNIK;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALInstallmentCalculator;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALStep1;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALonaTnC;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALsearchPostalCode;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SStoreOCRImage;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.updoc.SGiroSubmitImagePAL;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.TelegraphicTransferInfoBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTPerformAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTPerformTrxnValidation;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestBankCitySelection;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestBankCountrySelection;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestBankList;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestRecipientInfoTransferInfo;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestSavedRecipients;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestSourceOfFund;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTValidateSwiftCode;
import java.util.ArrayList;

/**
 * Every request follows the same order. It builds an SHNetConfig named after the service
 * operation, applies header(config), adds the request fields, sets the expected result class on
 * the SimpleSoapResult, and starts an SHNetAsyncTask. Each method returns once the task is
 * started, and the reply is delivered through the result object passed in.
 */
public class SetupWS {

	public void retrieveIntroPageTeleTransfer(SimpleSoapResult<SGetStartIntro> result) {
		// The intro page for telegraphic transfer is requested with the fixed module code
		// "TELE_TRANSFER".
		retrieveIntroPage("TELE_TRANSFER", result);
	}

	public void ttRequestSourceOfFund(SimpleSoapResult<STTRequestSourceOfFund> result) {
		
		SHNetConfig config = new SHNetConfig("ttRequestSourceOfFund", NetProperty.getInstance());
		
		header(config);
		
		// The result class is set before the task is created, because the task is given this same
		// result object.
		result.setClassCast(STTRequestSourceOfFund.class);
		
		new SHNetAsyncTask(config, result).execute();
	}

	public void ttRequestSavedRecipients(SimpleSoapResult<STTRequestSavedRecipients> result) {

		SHNetConfig config = new SHNetConfig("ttRequestSavedRecipients", NetProperty.getInstance());
		
		header(config);
		
		result.setClassCast(STTRequestSavedRecipients.class);
		
		new SHNetAsyncTask(config, result).execute();
	}

	public void ttRequestBankCountrySelection(SimpleSoapResult<STTRequestBankCountrySelection> result) {

		SHNetConfig config = new SHNetConfig("ttRequestBankCountrySelection", NetProperty.getInstance());
		
		header(config);
		
		result.setClassCast(STTRequestBankCountrySelection.class);
		
		new SHNetAsyncTask(config, result).execute();
	}

	public void ttRequestBankCitySelection(String countryCode, SimpleSoapResult<STTRequestBankCitySelection> result) {

		SHNetConfig config = new SHNetConfig("ttRequestBankCitySelection", NetProperty.getInstance());

		header(config);
		
		// countryCode is sent as given, with no null check.
		config.addProperty("countryCode", countryCode);

		result.setClassCast(STTRequestBankCitySelection.class);

		new SHNetAsyncTask(config, result).execute();
	}

	public void ttRequestBankList(String countryCode, String cityId, SimpleSoapResult<STTRequestBankList> result) {

		SHNetConfig config = new SHNetConfig("ttRequestBankList", NetProperty.getInstance());

		header(config);
		
		// The country and city are sent together, so a bank list is always asked for one city
		// within one country.
		config.addProperty("countryCode", countryCode);
		config.addProperty("cityId", cityId);
		
		result.setClassCast(STTRequestBankList.class);

		new SHNetAsyncTask(config, result).execute();
	}

	public void ttValidateSwiftCode(String bankId, SimpleSoapResult<STTValidateSwiftCode> result) {

		SHNetConfig config = new SHNetConfig("ttValidateSwiftCode", NetProperty.getInstance());

		header(config);
		
		// The swift code check is keyed only by the bank id.
		config.addProperty("bankId", bankId);

		result.setClassCast(STTValidateSwiftCode.class);

		new SHNetAsyncTask(config, result).execute();
	}

	public void ttRequestRecipientInfoTransferInfo(String selectedAccount, String debitAccountCcy, String beneAccountNo, String beneAccountCcy, SimpleSoapResult<STTRequestRecipientInfoTransferInfo> result) {

		SHNetConfig config = new SHNetConfig("ttRequestRecipientInfoTransferInfo", NetProperty.getInstance());

		header(config);
		
		// Each of the four arguments is optional. A null value leaves that key out of the request
		// entirely rather than sending it empty, so callers can pass only what they have selected
		// so far.
		if (selectedAccount != null) {
			config.addProperty("selectedAccount", selectedAccount);
		}
		
		if (debitAccountCcy != null) {
			config.addProperty("debitAccountCcy", debitAccountCcy);
		}
		
		if (beneAccountNo != null) {
			config.addProperty("beneAccountNo", beneAccountNo);
		}
		
		if (beneAccountCcy!= null) {
			config.addProperty("beneAccountCcy", beneAccountCcy);
		}

		result.setClassCast(STTRequestRecipientInfoTransferInfo.class);

		new SHNetAsyncTask(config, result).execute();
	}
	
	public void getTTTransferLimit(
			String debitAccountId, String debitAccountCcy,
			String beneAccountNo, String beneAccountCcy,
			SimpleSoapResult<STransferLimit> result) {

		SHNetConfig config = new SHNetConfig("ttGetTransferLimit", NetProperty.getInstance());

		header(config);

		// These are the same optional-key rules as the recipient-info request: null arguments are
		// omitted. The method is named getTTTransferLimit, but the operation sent is
		// "ttGetTransferLimit".
		if (debitAccountId != null) {
			config.addProperty("debitAccountId", debitAccountId);
		}

		if (debitAccountCcy != null) {
			config.addProperty("debitAccountCcy", debitAccountCcy);
		}

		if (beneAccountNo != null) {
			config.addProperty("beneAccountNo", beneAccountNo);
		}

		if (beneAccountCcy != null) {
			config.addProperty("beneAccountCcy", beneAccountCcy);
		}

		result.setClassCast(STransferLimit.class);

		new SHNetAsyncTask(config, result).execute();
	}

	/**
	 * Unlike the recipient-info and limit requests, every field here is added without a null
	 * check, and the bean itself must be non-null.
	 */
	public void ttPerformTrxnValidation(String selectedAccount, TelegraphicTransferInfoBean bean, SimpleSoapResult<STTPerformTrxnValidation> result) {

		SHNetConfig config = new SHNetConfig("ttPerformTrxnValidation", NetProperty.getInstance());

		header(config);
		
		config.addProperty("selectedAccount", selectedAccount);
		config.addProperty("senderAddress", bean.getCustomAddress());
		config.addProperty("beneAccountName", bean.getRecipientName());
		config.addProperty("beneNickName", bean.getAliasName());
		config.addProperty("beneAccountNo", bean.getRecipientAccountNumber());
		config.addProperty("beneAccountCcy", bean.getRecipientCcy());
		config.addProperty("beneAddress", bean.getRecipientAddress());
		config.addProperty("beneBankCountryCode", bean.getCountryCode());
		config.addProperty("beneBankCountryName", bean.getCountryName());
		config.addProperty("beneBankCityId", bean.getCityId());
		config.addProperty("beneBankCityName", bean.getCityName());
		config.addProperty("beneBankId", bean.getBankId());
		config.addProperty("beneBankName", bean.getBankName());
		config.addProperty("beneBankAddress", bean.getBankAddress());
		// getKey() is called on the category, country, residence status, purpose, remitter
		// category, charge method and remitter country selections, so each must be set. A missing
		// one throws NullPointerException here, before any request is built or sent.
		config.addProperty("beneCategory", bean.getRecipientCategory().getKey());
		config.addProperty("beneCountryOfResidency", bean.getRecipientCountry().getKey());
		config.addProperty("beneResidentStatus", bean.getRecipientResidenceStatus().getKey());
		config.addProperty("affiliationStatus", bean.getRecipientAffiliationStatus());
		config.addProperty("purposeCode", bean.getTransferPurpose().getKey());
		config.addProperty("remitterCategory", bean.getRemitterCategory().getKey());
		config.addProperty("switchChargeMethod", bean.getSwiftChargeMethod().getKey());
		config.addProperty("amountCcy", bean.getCurrency());
		// The amount is passed through SHFormatter.Amount.formatRemoveComma before sending and is
		// not sent as the raw bean value.
		config.addProperty("amount", SHFormatter.Amount.formatRemoveComma(bean.getAmount()));
		config.addProperty("exchangeRate", bean.getExChangeRate());
		config.addProperty("saveBeneFlag", bean.isSaveAccountFutureTransaction());
		config.addProperty("remark", bean.getRemark());
		config.addProperty("remitterCountry", bean.getRemitterCountry().getKey());

		result.setClassCast(STTPerformTrxnValidation.class);

		new SHNetAsyncTask(config, result).execute();
	}

	public void ttPerformAcknowledgement(String responseOTP, String transactionId, SimpleSoapResult<STTPerformAcknowledgement> result) {

		SHNetConfig config = new SHNetConfig("ttPerformAcknowledgement", NetProperty.getInstance());

		header(config);

		config.addProperty("responseOTP", responseOTP);
		config.addProperty("transactionId", transactionId);

		result.setClassCast(STTPerformAcknowledgement.class);

		new SHNetAsyncTask(config, result).execute();
	}

	public void retrieveIntroPageForex(SimpleSoapResult<SGetStartIntro> result) {
		// The intro page for forex is requested with the fixed module code "FOREX".
		retrieveIntroPage("FOREX", result);
	}

	public void forexGetCurrencyRateList(String sellCcy, SimpleSoapResult<SForexGetCurrencyRateList> result) {

		SHNetConfig config = new SHNetConfig("forexGetCurrencyRateList", NetProperty.getInstance());

		header(config);

		// The sell currency is optional, and a null leaves the key out.
		if (sellCcy != null)
			config.addProperty("sellCcy", sellCcy);

		result.setClassCast(SForexGetCurrencyRateList.class);

		new SHNetAsyncTask(config, result).execute();
	}
	
	public void forexGetExchangeRate(String sellCcy, String buyCcy, SimpleSoapResult<SForexGetExchangeRate> result) {
		
		SHNetConfig config = new SHNetConfig("forexGetExchangeRate", NetProperty.getInstance());
		
		header(config);
		
		// Both currencies are sent without null checks.
		config.addProperty("sellCcy", sellCcy);
		config.addProperty("buyCcy", buyCcy);
		
		result.setClassCast(SForexGetExchangeRate.class);
		
		new SHNetAsyncTask(config, result).execute();
	}
	
	public void forexAllowToProceed(SimpleSoapResult<SForexIsAllowedToProceed> result) {
		
		SHNetConfig config = new SHNetConfig("forexIsAllowedToProceed", NetProperty.getInstance());
		
		header(config);
		
		result.setClassCast(SForexIsAllowedToProceed.class);
		
		new SHNetAsyncTask(config, result).execute();
	}
	
	public void forexSavedRecipientList(int accountFrom, Boolean isForex, SimpleSoapResult<SForexTransferSaveRecipientList> result) {
		
		// The forex saved-recipient list reuses the fund-transfer operation and tells the two
		// apart with the isForex flag.
		SHNetConfig config = new SHNetConfig("fundTransferSavedRecipientList", NetProperty.getInstance());
		
		header(config);
		
		// The account index is an int and is sent as its decimal string, so 3 becomes "3".
		config.addProperty("accountFrom", accountFrom + "");
		config.addProperty("isForex", isForex);
		
		result.setClassCast(SForexTransferSaveRecipientList.class);
		
		new SHNetAsyncTask(config, result).execute();
	}
	
	public void forexSourceOfFund(SimpleSoapResult<SForexSOFList> result) {
		
		// Forex source of fund reuses the fund-transfer operation with no extra fields, so it asks
		// the same question as the fund-transfer source-of-fund call.
		SHNetConfig config = new SHNetConfig("fundTransferSourceOfFund", NetProperty.getInstance());
		
		header(config);
		
		result.setClassCast(SForexSOFList.class);
		
		new SHNetAsyncTask(config, result).execute();
	}
	
	public void forexConfirmation(ForexConfirmationBean bean, SimpleSoapResult<SForexConfirmation> result) {
		
		SHNetConfig config = new SHNetConfig("forexConfirmation", NetProperty.getInstance());
		
		header(config);
		
		config.addProperty("transferType", bean.getTransfer_type());
		// Both account indexes are sent as decimal strings. For example, from-index 0 and to-index
		// 2 become "0" and "2".
		config.addProperty("accFrom", bean.getFromAccIndex() + "");
		config.addProperty("accTo", bean.getToAccIndex() + "");
		config.addProperty("amountCcy", bean.getForexCurrency());
		// The forex amount is passed through getAmount in this class, while the telegraphic
		// transfer amount uses SHFormatter.Amount.formatRemoveComma. Keep each path as it is when
		// changing amount handling.
		config.addProperty("amount", getAmount(bean.getForexAmount()));
		config.addProperty("purposeCode", bean.getPurpose().getKey());
		config.addProperty("remark", bean.getForexRemark());
		config.addProperty("saveBeneFlag", bean.isSaveAsBene());
		config.addProperty("email", bean.getEmail());
		config.addProperty("phoneNumber", bean.getPhoneNumber());
		
		result.setClassCast(SForexConfirmation.class);
		
		new SHNetAsyncTask(config, result).execute();
	}
	
	public void forexAcknowledgement(String responseCodeOTP, String transactionId, String tacId, String tacCode, SimpleSoapResult<SForexAcknowledgement> result) {
		
		SHNetConfig config = new SHNetConfig("forexAcknowledgement", NetProperty.getInstance());
		
		header(config);
		
		// The OTP response, transaction id and TAC fields are all sent as given, with no null
		// checks.
		config.addProperty("responseCodeOTP", responseCodeOTP);
		config.addProperty("transactionId", transactionId);
		config.addProperty("tacId", tacId);
		config.addProperty("tacCode", tacCode);
		
		result.setClassCast(SForexAcknowledgement.class);
		
		new SHNetAsyncTask(config, result).execute();
	}

	public void palStep1(String entryPoint, SimpleSoapResult<SPALStep1> result) {

		SHNetConfig config = new SHNetConfig("palStep1", NetProperty.getInstance());

		header(config);

		config.addProperty("entryPoint", entryPoint);

		result.setClassCast(SPALStep1.class);

		new SHNetAsyncTask(config, result).execute();
	}

	/**
	 * This sends the "retrieveIntroPage" operation directly with a caller-chosen module code. The
	 * teleTransfer and forex variants instead pass fixed codes to retrieveIntroPage in this class.
	 */
	public void retrieveIntroPagePALoan(String moduleCode, SimpleSoapResult<SGetStartIntro> result) {

		SHNetConfig config = new SHNetConfig("retrieveIntroPage", NetProperty.getInstance());

		header(config);
		config.addProperty("moduleCode", moduleCode);

		result.setClassCast(SGetStartIntro.class);
		new SHNetAsyncTask(config, result).execute();
	}

	public void palInstallmentCalculator(String plafond, boolean withInsurance, SimpleSoapResult<SPALInstallmentCalculator> result) {

		SHNetConfig config = new SHNetConfig("palInstallmentCalculator", NetProperty.getInstance());
		header(config);

		// This shares the "palInstallmentCalculator" operation with
		// palInstallmentCalculator_changePlafond, but sends only plafond and withInsurance,
		// leaving out npwpCheckbox and tenor.
		config.addProperty("plafond", plafond);
		config.addProperty("withInsurance", withInsurance);

		result.setClassCast(SPALInstallmentCalculator.class);
		new SHNetAsyncTask(config, result).execute();
	}

	/**
	 * Installment calculation that also sends the NPWP checkbox and the chosen tenor.
	 *
	 * @param plafond
	 * @param withInsurance
	 * @param npwpCheckbox
	 * @param tenor
	 * @param result
	 */
	public void palInstallmentCalculator_changePlafond(String plafond, boolean withInsurance, boolean npwpCheckbox, String tenor, SimpleSoapResult<SPALInstallmentCalculator> result) {

		SHNetConfig config = new SHNetConfig("palInstallmentCalculator", NetProperty.getInstance());
		header(config);

		config.addProperty("plafond", plafond);
		config.addProperty("withInsurance", withInsurance);
		config.addProperty("npwpCheckbox", npwpCheckbox);
		config.addProperty("tenor", tenor);

		result.setClassCast(SPALInstallmentCalculator.class);
		new SHNetAsyncTask(config, result).execute();
	}

	public void palChooseTenure(String value, SimpleSoapResult<SPALChooseTenure> result) {

		SHNetConfig config = new SHNetConfig("", NetProperty.getInstance());
		header(config);

		config.addProperty("", value);

		new SHNetAsyncTask(config, result).execute();
	}

	public void palAddInfo(SimpleSoapResult<SPALAddInfoList> result) {

		SHNetConfig config = new SHNetConfig("", NetProperty.getInstance());
		header(config);


		new SHNetAsyncTask(config, result).execute();
	}

	public void palSubmitOCRImage(ArrayList<ImageInfoListRB> imageInfoList,
								  SimpleSoapResult<SGiroSubmitImagePAL> result) {

		SHNetConfig config = new SHNetConfig("", NetProperty.getInstance());
		header(config);

		if (imageInfoList != null) {

			for (ImageInfoListRB imageInfoRB : imageInfoList) {

				SHNetConfig imageInfoConfig = new SHNetConfig();
				imageInfoConfig.addImageProperty("imageData", imageInfoRB.getImageData().getName());
				imageInfoConfig.addProperty("imageDocType", imageInfoRB.getImageDocType());
				config.addFilesName(imageInfoRB.getImageData());

				config.addProperty("imageInfoList", imageInfoConfig);
			}
		}

		result.setClassCast(SGiroSubmitImagePAL.class);
		new SHNetAsyncTask(config, result).execute();
	}

	public void palInquiryCheckNIK(String ktpnik, String namaLengkap, String namaLengkapIbu, String tanggalLahir, String jenisKelamin,
								   String alamat, String tempatLahir, String noRT, String noRW, String referenceNumber,
								   boolean degreeFlag, SimpleSoapResult<SPALInquiryCheckNIK> result) {

		SHNetConfig config = new SHNetConfig("palInquiryCheckNIK", NetProperty.getInstance());
		header(config);

		config.addProperty("ktpnik", ktpnik);
		config.addProperty("namaLengkap", namaLengkap);
		config.addProperty("namaLengkapIbu", namaLengkapIbu);
		config.addProperty("tanggalLahir", tanggalLahir);
		config.addProperty("jenisKelamin", jenisKelamin);
		config.addProperty("alamat", alamat);
		config.addProperty("tempatLahir", tempatLahir);
		config.addProperty("noRT", noRT);
		config.addProperty("noRW", noRW);
		config.addProperty("referenceNumber", referenceNumber);
		config.addProperty("degreeFlag", degreeFlag);
		// isNew is always sent as the string "true", whatever the caller passes.
		config.addProperty("isNew", "true");

		result.setClassCast(SPALInquiryCheckNIK.class);
		new SHNetAsyncTask(config, result).execute();
	}

	public void storeOCRImage_pal(ImageInfoListRB imageInfoListRB, SimpleSoapResult<SStoreOCRImage> result) {
		// The image and its getImageData() must both be non-null, since both are dereferenced
		// without checks.
		SHNetConfig config = new SHNetConfig("storeOCRImage", NetProperty.getInstance());
		header(config);

		// The nested config carries only the file's name under "imageData" and the doc type under
		// "imageType". The file itself is attached to the outer config through addFilesName, so
		// these two steps must stay together for the name to match an attached file.
		SHNetConfig imageConfig = new SHNetConfig();
		imageConfig.addImageProperty("imageData", imageInfoListRB.getImageData().getName());
		imageConfig.addProperty("imageType", imageInfoListRB.getImageDocType());
		config.addFilesName(imageInfoListRB.getImageData());

		config.addProperty("image", imageConfig);
		// The module is always "PAL" for this request.
		config.addProperty("module", "PAL");

		result.setClassCast(SStoreOCRImage.class);
		new SHNetAsyncTask(config, result).execute();
	}

	public void palRetrieveOCRImage(ArrayList<ImageInfoListRB> imageInfoList,
									SimpleSoapResult<SGiroSubmitImagePAL> result) {

		SHNetConfig config = new SHNetConfig("", NetProperty.getInstance());
		header(config);

		if (imageInfoList != null && imageInfoList.size() > 0) {

			for (int i = 0; i < imageInfoList.size(); i++) {

				config.addProperty("lsUUID", imageInfoList.get(i).getUuid());
			}
		}

		result.setClassCast(SGiroSubmitImagePAL.class);
		new SHNetAsyncTask(config, result).execute();
	}

	public void searchPostalCode(String province,
								 String kabupaten,
								 String kecamatan,
								 String kelurahan,
								 SimpleSoapResult<SPALsearchPostalCode> result) {

		SHNetConfig config = new SHNetConfig("searchPostalCode", NetProperty.getInstance());

		header(config);
		// All four area levels are sent as given, including null values.
		config.addProperty("province", province);
		config.addProperty("kabupaten", kabupaten);
		config.addProperty("kecamatan", kecamatan);
		config.addProperty("kelurahan", kelurahan);

		result.setClassCast(SPALsearchPostalCode.class);

		new SHNetAsyncTask(config, result).execute();
	}

	public void retrieveTnC(String moduleCode, SimpleSoapResult<SPALonaTnC> result) {

		SHNetConfig config = new SHNetConfig("retrieveTnC", NetProperty.getInstance());

		header(config);
		// The caller's moduleCode is sent under the key "productCode".
		config.addProperty("productCode", moduleCode);

		result.setClassCast(SPALonaTnC.class);
		new SHNetAsyncTask(config, result).execute();
	}

	// When loadAsLink is set, the terms are requested as a link instead of inline content
	public void retrieveTnC(boolean loadAsLink , String moduleCode, SimpleSoapResult<SPALonaTnC> result) {

		SHNetConfig config = new SHNetConfig("retrieveTnC", NetProperty.getInstance());

		header(config);
		config.addProperty("productCode", moduleCode);

		// When loadAsLink is false, the key is omitted, not sent as "false". The request is then
		// the same as the one built by the three-argument retrieveTnC.
		if(loadAsLink){
			config.addProperty("loadAsLink", "true");
		}

		result.setClassCast(SPALonaTnC.class);
		new SHNetAsyncTask(config, result).execute();
	}


}
