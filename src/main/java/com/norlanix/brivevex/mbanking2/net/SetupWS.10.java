package com.norlanix.brivevex.mbanking2.net;
import com.dortaria.greatbase.shnetwork.SHNetAsyncTask;
import com.dortaria.greatbase.shnetwork.SHNetConfig;
import com.norlanix.brivevex.mbanking2.activity.nti.bean.IntentResultBean;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.bean.RedemptionBean;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.kpr.SOnaCcLoanProductList;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiCache;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiInquiryCheckNik;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiLoadQuestion;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiRiskProfile;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiRiskProfileRetrieveData;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiStep1;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiStoreCache;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiSubmitImageToOmni;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiValidate;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SRetrieveImage;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SStoreImage;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.kta.SKTAAckgt;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaTnc;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn.SOnaTnC;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SBondsInquiryRegisterInvestor;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsDefaultAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsOrderConfirm;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsOrderHistory;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsStep1;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsStep2;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import java.util.ArrayList;

import org.ksoap2clone.serialization.SoapObject;

/**
 * Builds and starts the network requests for the tanda hold, bonds, NTI and
 * image-storage services.
 */
public class SetupWS {

	public void onTandaHoldTnc(boolean isInsurance, final SimpleSoapResult<SOnaTnC> simpleSoapResult) {
		// The tanda hold terms always use the fixed product code TANDA002.
		onaTandaHoldTnC("TANDA002", isInsurance, simpleSoapResult);
	}

	public void onaTandaHoldTnC(String productCode, boolean isInsurance, final SimpleSoapResult<SOnaTnC> simpleSoapResult) {

		SHNetConfig shNetConfig = new SHNetConfig("onaTnC", NetProperty.getInstance());
		header(shNetConfig);

		shNetConfig.addProperty("productCode", productCode);
		// The flag is sent as "Y" or "N", never as a boolean.
		shNetConfig.addProperty("isInsurance", (isInsurance ? "Y" : "N"));

		// The result class is set before execute() starts the task, so it is in place before any
		// reply can arrive.
		simpleSoapResult.setClassCast(SOnaTnC.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void onaCcLoanProductList(String productCode, final SimpleSoapResult<SOnaCcLoanProductList> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("onaCcLoanProductList", NetProperty.getInstance());
		header(shNetConfig);


		shNetConfig.addProperty("productCode", productCode);


		simpleSoapResult.setClassCast(SOnaCcLoanProductList.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void retrieveIntroPageOfflineSyariah(String productCode, final SimpleSoapResult<SGetStartIntro> simpleSoapResult) {
		// Identical to retrieveIntroPage with the same product code.
		retrieveIntroPage(productCode, simpleSoapResult);
	}

	public void onaOfflineSyariah(String email, String phoneNumber, String emailType, final SimpleSoapResult<SKTAAckgt> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("onaOfflineSyariah", NetProperty.getInstance());
		header(shNetConfig);

		shNetConfig.addProperty("email", email);
		shNetConfig.addProperty("phoneNumber", phoneNumber);
		shNetConfig.addProperty("emailType", emailType);

		simpleSoapResult.setClassCast(SKTAAckgt.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void srPrimaryStep1(final SimpleSoapResult<SPrimaryBondsStep1> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("primaryBondStep1", NetProperty.getInstance());
		header(shNetConfig);

		simpleSoapResult.setClassCast(SPrimaryBondsStep1.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void retrieveIntroPrimaryBonds(final SimpleSoapResult<SGetStartIntro> simpleSoapResult) {
		// The primary bonds intro always uses the fixed page code PB001.
		retrieveIntroPage("PB001", simpleSoapResult);
	}

	public void srPrimaryBondInquiryRegister(String seriesId, final SimpleSoapResult<SBondsInquiryRegisterInvestor> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("primaryBondInquiryRegisterInvestor", NetProperty.getInstance());

		header(shNetConfig);

		shNetConfig.addProperty("seriesId", seriesId);

		simpleSoapResult.setClassCast(SBondsInquiryRegisterInvestor.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void srPrimaryBondSaveRegisterAck(String email, String mobileNumber, String accountNo, final SimpleSoapResult<SPrimaryBondsDefaultAcknowledgement> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("primaryBondSaveRegisterInvestor", NetProperty.getInstance());

		header(shNetConfig);

		shNetConfig.addProperty("email", email);
		shNetConfig.addProperty("mobileNumber", mobileNumber);
		shNetConfig.addProperty("accountNo", accountNo);

		simpleSoapResult.setClassCast(SPrimaryBondsDefaultAcknowledgement.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void srPrimaryBondOrderConfirm(String orderAmount, final SimpleSoapResult<SPrimaryBondsOrderConfirm> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("primaryBondOrderConfirmation", NetProperty.getInstance());

		header(shNetConfig);

		shNetConfig.addProperty("orderAmount", orderAmount);

		simpleSoapResult.setClassCast(SPrimaryBondsOrderConfirm.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void srPrimaryBondOrderAck(String transactionId, String responseOTP, final SimpleSoapResult<SPrimaryBondsDefaultAcknowledgement> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("primaryBondOrderAcknowledgement", NetProperty.getInstance());

		header(shNetConfig);

		shNetConfig.addProperty("transactionId", transactionId);
		shNetConfig.addProperty("responseOTP", responseOTP);

		simpleSoapResult.setClassCast(SPrimaryBondsDefaultAcknowledgement.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void srPrimaryStep2(String seriesId, final SimpleSoapResult<SPrimaryBondsStep2> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("primaryBondStep2", NetProperty.getInstance());

		header(shNetConfig);
		shNetConfig.addProperty("seriesId", seriesId);

		simpleSoapResult.setClassCast(SPrimaryBondsStep2.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void srTnC(String productCode, final SimpleSoapResult<STakaTnc> simpleSoapResult) {
		// Always asks for the terms with isInsurance false.
		onaTnC(productCode, false, simpleSoapResult);
	}

	public void srPrimaryBondInquiryOrderHistorySummary(String securityNo, final SimpleSoapResult<SPrimaryBondsOrderHistory> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("primaryBondInquiryOrderHistory", NetProperty.getInstance());

		header(shNetConfig);
		// Summary and details share the primaryBondInquiryOrderHistory operation and differ only
		// in historyType.
		shNetConfig.addProperty("historyType", "SUMMARY");
		shNetConfig.addProperty("securityNo", securityNo);

		simpleSoapResult.setClassCast(SPrimaryBondsOrderHistory.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void srPrimaryBondInquiryOrderHistoryDetails(String securityNo, final SimpleSoapResult<SPrimaryBondsOrderHistory> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("primaryBondInquiryOrderHistory", NetProperty.getInstance());

		header(shNetConfig);
		// The same operation as the summary call, with historyType DETAIL.
		shNetConfig.addProperty("historyType", "DETAIL");
		shNetConfig.addProperty("securityNo", securityNo);

		simpleSoapResult.setClassCast(SPrimaryBondsOrderHistory.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void srPrimaryBondEarlyAcknowledgement(ArrayList<RedemptionBean> data, String responseOTP, final SimpleSoapResult<SPrimaryBondsDefaultAcknowledgement> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("primaryBondEarlyRedemptionAcknowledgement", NetProperty.getInstance());

		header(shNetConfig);

		// data must be non-null. Each bean becomes its own redemptionList object carrying orderId
		// and redeemAmount, added before responseOTP. An empty list sends no redemptionList at
		// all.
		for (RedemptionBean redemptionItem : data) {
			SoapObject redemptionObj = new SoapObject();
			redemptionObj.addProperty("orderId", redemptionItem.getOrderId());
			redemptionObj.addProperty("redeemAmount", redemptionItem.getRedeemAmount());
			shNetConfig.addProperty("redemptionList", redemptionObj);
		}
		shNetConfig.addProperty("responseOTP", responseOTP);

		simpleSoapResult.setClassCast(SPrimaryBondsDefaultAcknowledgement.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void ntiStep1(final SimpleSoapResult<SNtiStep1> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("ntiStep1", NetProperty.getInstance());
		header(shNetConfig);
		// The entry source is joined to "", so any type is sent as text and a null is sent as
		// "null".
		shNetConfig.addProperty("actionCode", "" + ISubject.getInstance().getNtiEntryFrom());
		// Always sends isNew "true". manualntiStep1 calls the same operation without isNew and
		// with a caller-supplied action code.
		shNetConfig.addProperty("isNew", "" + "true");

		simpleSoapResult.setClassCast(SNtiStep1.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void manualntiStep1(String action, final SimpleSoapResult<SNtiStep1> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("ntiStep1", NetProperty.getInstance());
		header(shNetConfig);
		shNetConfig.addProperty("actionCode", action);

		simpleSoapResult.setClassCast(SNtiStep1.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void ntiRiskProfile(String riskProfileActionCode, String responseCodeOTP, final SimpleSoapResult<SNtiRiskProfile> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("ntiRiskProfile", NetProperty.getInstance());
		header(shNetConfig);
		shNetConfig.addProperty("riskProfileActionCode", riskProfileActionCode);
		shNetConfig.addProperty("responseCodeOTP", responseCodeOTP);

		simpleSoapResult.setClassCast(SNtiRiskProfile.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void ntiRiskProfileRetrieveData(String riskProfileActionCode, final SimpleSoapResult<SNtiRiskProfileRetrieveData> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("ntiRiskProfileRetrieveData", NetProperty.getInstance());
		header(shNetConfig);
		// The caller's risk-profile code is sent under the key actionCode, unlike ntiRiskProfile,
		// which sends it as riskProfileActionCode.
		shNetConfig.addProperty("actionCode", riskProfileActionCode);

		simpleSoapResult.setClassCast(SNtiRiskProfileRetrieveData.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	/**
	 * The parameter order differs from the property order: gender goes to jenisKelamin, mother to
	 * namaLengkapIbu, pob to tempatLahir and dob to tanggalLahir.
	 */
	public void ntiInquiryCheckNik(String nik, String nama, String gender, String mother, String pob, String dob, final SimpleSoapResult<SNtiInquiryCheckNik> simpleSoapResult) {

		SHNetConfig shNetConfig = new SHNetConfig("ntiInquiryCheckNik", NetProperty.getInstance());
		header(shNetConfig);

		shNetConfig.addProperty("nik", nik);
		shNetConfig.addProperty("namaLengkap", nama);
		shNetConfig.addProperty("tanggalLahir", dob);
		shNetConfig.addProperty("jenisKelamin", gender);
		shNetConfig.addProperty("namaLengkapIbu", mother);
		shNetConfig.addProperty("tempatLahir", pob);
		// isNew and the three address fields are fixed values, so this inquiry never carries an
		// address.
		shNetConfig.addProperty("isNew", "true");
		shNetConfig.addProperty("alamat", "");
		shNetConfig.addProperty("noRT", "");
		shNetConfig.addProperty("noRW", "");

		simpleSoapResult.setClassCast(SNtiInquiryCheckNik.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void storeImage(ImageInfoListRB imageInfoListRB, String module, String imageAdditionalInfo, final SimpleSoapResult<SStoreImage> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("storeImage", NetProperty.getInstance());
		header(shNetConfig);

		SHNetConfig subConfig = new SHNetConfig();
		// The image sub-object refers to the data by getName(), and the same getImageData() object
		// is also registered through addFilesName below.
		subConfig.addImageProperty("imageData", imageInfoListRB.getImageData().getName());
		// module must be non-null for the check below. imageType must also be non-null whenever
		// module is DASHBOARD in any letter case.
		String imageType = imageInfoListRB.getImageDocType();

		// KTP images uploaded from the dashboard are sent as BOKTP
		if(module.equalsIgnoreCase("DASHBOARD") && imageType.equalsIgnoreCase(GreatMBDoc.DocType.KTP.name())) imageType = GreatMBDoc.DocType.BOKTP.name();

		subConfig.addProperty("imageType", imageType);


		shNetConfig.addFilesName(imageInfoListRB.getImageData());
		// The image type is nested in the image sub-object, while module and imageAdditionalInfo
		// sit at the top level of the request.
		shNetConfig.addProperty("image", subConfig);
		shNetConfig.addProperty("module", module);
		shNetConfig.addProperty("imageAdditionalInfo", imageAdditionalInfo);

		simpleSoapResult.setClassCast(SStoreImage.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void ntiSubmitImageToOmni(boolean isSkipNPwp, ArrayList<SubBeanImageUuidList> imageUuidListArray,final SimpleSoapResult<SNtiSubmitImageToOmni> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("ntiSubmitImageToOmni", NetProperty.getInstance());
		header(shNetConfig);

		// A null list sends a single empty imageUuidList entry. An empty but non-null list sends
		// none.
		if(imageUuidListArray != null) {
			for (SubBeanImageUuidList item : imageUuidListArray) {
				if (isSkipNPwp) {
					// When isSkipNPwp is set, items whose doc type is NPWP in any letter case are
					// left out, and getDocType() must then be non-null for every item.
					if (!item.getDocType().equalsIgnoreCase("NPWP"))
						shNetConfig.addProperty("imageUuidList", item.getImageUuid());
				} else shNetConfig.addProperty("imageUuidList", item.getImageUuid());
			}
		} else {
			shNetConfig.addProperty("imageUuidList", "");
		}

		simpleSoapResult.setClassCast(SNtiSubmitImageToOmni.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void ntiValidate(String email, String phone, String martialStatus, String spouseName, String purpose, String source, String lastEdu, final SimpleSoapResult<SNtiValidate> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("ntiValidate", NetProperty.getInstance());
		header(shNetConfig);
		shNetConfig.addProperty("email", email);
		shNetConfig.addProperty("phoneNumber", phone);
		shNetConfig.addProperty("marriageStatus", martialStatus);
		shNetConfig.addProperty("spouseName", spouseName);
		shNetConfig.addProperty("investmentPurpose", purpose);
		shNetConfig.addProperty("sourceOfFund", source);
		shNetConfig.addProperty("lastEducation", lastEdu);


		simpleSoapResult.setClassCast(SNtiValidate.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void ntiLoadQuestion(String riskProfileActionCode, ArrayList<String> answers, final SimpleSoapResult<SNtiLoadQuestion> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("ntiLoadQuestion", NetProperty.getInstance());
		header(shNetConfig);
		// If either argument is null, neither the question nor any answer is added, and the
		// request still goes out with only the header.
		if (riskProfileActionCode != null && answers != null) {
			// The risk-profile action code is sent under the key "question". Each answer after it
			// is added separately, in list order.
			shNetConfig.addProperty("question", riskProfileActionCode);
			for (String data : answers) {
				shNetConfig.addProperty("answers", data);
			}
		}
		simpleSoapResult.setClassCast(SNtiLoadQuestion.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void ntiAcknowledgement(String responseCodeOTP, IntentResultBean ntiIntentBean, final SimpleSoapResult<SNtiAcknowledgement> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("ntiAcknowledgement", NetProperty.getInstance());
		header(shNetConfig);

		// A null investment option becomes the text "null" before the trim, so checkedRadioOnReinv
		// is false only for an empty or blank option.
		boolean checkedRadioOnReinv = !((ntiIntentBean.getInvestmentOption() + "").trim().equalsIgnoreCase(""));
		boolean checkedRadioOnNotRetake = (!((ntiIntentBean.getInvestmentOption().trim() + "null").equalsIgnoreCase("")));

		//Investment Option, begin
		if (ntiIntentBean.getNtiCache() != null && (checkedRadioOnReinv || checkedRadioOnNotRetake)) {
			// With a cache present, the action code comes from the cache's inner record, not from
			// the chosen investment option, so getNtiCache().getNtiCache() must be non-null on
			// this path.
			shNetConfig.addProperty("actionCode", "" + ntiIntentBean.getNtiCache().getNtiCache().getActionCode());
		} else {
			shNetConfig.addProperty("actionCode", "" + ntiIntentBean.getInvestmentOption());
		}
		//Investment Option, end

		shNetConfig.addProperty("responseCodeOTP", responseCodeOTP);
		// getAdditionalInfo() must be non-null. Each field is joined to "" so a null value goes
		// out as the text "null", never as an absent property.
		shNetConfig.addProperty("email", "" + ntiIntentBean.getAdditionalInfo().getEmail());

		shNetConfig.addProperty("phoneNumber", "" + ntiIntentBean.getAdditionalInfo().getPhoneNum());
		// The same phone number is sent under both phoneNumber and oneMobilePhoneNumber.
		shNetConfig.addProperty("oneMobilePhoneNumber", "" + ntiIntentBean.getAdditionalInfo().getPhoneNum());
		shNetConfig.addProperty("marriageStatus", "" + ntiIntentBean.getAdditionalInfo().getMarriageStatus());
		shNetConfig.addProperty("spouseName", "" + ntiIntentBean.getAdditionalInfo().getSpouseName());
		shNetConfig.addProperty("investmentPurpose", "" + ntiIntentBean.getAdditionalInfo().getPurpose());
		shNetConfig.addProperty("sourceOfFund", "" + ntiIntentBean.getAdditionalInfo().getFund());
		shNetConfig.addProperty("checkNotHaveNPWP", "" + ntiIntentBean.isSkipNPwp());
		shNetConfig.addProperty("lastEducation", "" + ntiIntentBean.getAdditionalInfo().getLastEducation());

		//DukcapilAddress, begin
		SoapObject ntiKTPReviewIn = new SoapObject();
		// getKtpAddress() must be non-null. These fields are nested in one object sent as
		// ktpAddressDukcapil, each turned to text as above.
		ntiKTPReviewIn.addProperty("alamat", "" + ntiIntentBean.getKtpAddress().getAddress());
		ntiKTPReviewIn.addProperty("jenisKelamin", "" + ntiIntentBean.getNTIKTPReviewInputGender());
		ntiKTPReviewIn.addProperty("provinsiName", "" + ntiIntentBean.getKtpAddress().getProvince());
		ntiKTPReviewIn.addProperty("kabName", "" + ntiIntentBean.getKtpAddress().getKabupaten());
		ntiKTPReviewIn.addProperty("kecamatanName", "" + ntiIntentBean.getKtpAddress().getKecamatan());
		ntiKTPReviewIn.addProperty("kelurahanName", "" + ntiIntentBean.getKtpAddress().getKelurahan());
		ntiKTPReviewIn.addProperty("noRT", "" + ntiIntentBean.getKtpAddress().getRt());
		ntiKTPReviewIn.addProperty("noRW", "" + ntiIntentBean.getKtpAddress().getRw());
		ntiKTPReviewIn.addProperty("kodePos", "" + ntiIntentBean.getKtpAddress().getPostalCode());
		ntiKTPReviewIn.addProperty("namaLengkap", "" + ntiIntentBean.getNTIKTPReviewInputFullName());
		ntiKTPReviewIn.addProperty("namaLengkapIbu", "" + ntiIntentBean.getNTIKTPReviewInputMotherMaidenName());
		ntiKTPReviewIn.addProperty("nik", "" + ntiIntentBean.getNtiKTPReviewInputKTPNumber());
		ntiKTPReviewIn.addProperty("tanggalLahir", "" + ntiIntentBean.getNTIKTPReviewInputBirthDate());
		ntiKTPReviewIn.addProperty("tempatLahir", "" + ntiIntentBean.getNTIKTPReviewInputPlaceOfBirth());
		shNetConfig.addProperty("ktpAddressDukcapil", ntiKTPReviewIn);
		//DukcapilAddress, end

		if (ntiIntentBean.getNpwpNumber() == null && ntiIntentBean.getNtiCache() != null)
			shNetConfig.addProperty("npwpNumber", "");
		else if (ntiIntentBean.getNpwpNumber() == null)
			shNetConfig.addProperty("npwpNumber", "");
		else
			shNetConfig.addProperty("npwpNumber", "" + ntiIntentBean.getNpwpNumber());

		shNetConfig.addProperty("accountNo", "" + ntiIntentBean.getChoosedAccNo());
		shNetConfig.addProperty("addressSeq", "" + ntiIntentBean.getAddressSeq());
		// Only a retake value of exactly 2 sends "true"; 0, 1 and every other value send "false".
		shNetConfig.addProperty("userTakeQuestion", ntiIntentBean.getUserRetakeQuestion() == 2 ? "true" : "false");

		simpleSoapResult.setClassCast(SNtiAcknowledgement.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void ntiStoreCache(IntentResultBean ntiIntentBean, ArrayList<SubBeanImageUuidList> imageUuidList, String pageCache, String pageCacheJson, final SimpleSoapResult<SNtiStoreCache> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("ntiStoreCache", NetProperty.getInstance());
		header(shNetConfig);
		// Every value joined to "" below sends a null as the text "null".
		shNetConfig.addProperty("actionCode", "" + ntiIntentBean.getInvestmentOption());

		shNetConfig.addProperty("addressSeq", "" + ntiIntentBean.getAddressSeq());
		shNetConfig.addProperty("email", "" + ntiIntentBean.getAdditionalInfo().getEmail());
		shNetConfig.addProperty("phoneNumber", "" + ntiIntentBean.getAdditionalInfo().getPhoneNum());
		shNetConfig.addProperty("marriageStatus", "" + ntiIntentBean.getAdditionalInfo().getMarriageStatus());
		shNetConfig.addProperty("spouseName", "" + ntiIntentBean.getAdditionalInfo().getSpouseName());
		shNetConfig.addProperty("investmentPurpose", "" + ntiIntentBean.getAdditionalInfo().getPurpose());

		shNetConfig.addProperty("sourceOfFund", "" + ntiIntentBean.getAdditionalInfo().getFund());
		shNetConfig.addProperty("checkNotHaveNPWP", "" + ntiIntentBean.isSkipNPwp());
		// Here a null NPWP number is sent as the text "null", where ntiAcknowledgement sends an
		// empty string.
		shNetConfig.addProperty("npwpNumber", "" + ntiIntentBean.getNpwpNumber());
		shNetConfig.addProperty("accountNo", "" + ntiIntentBean.getChoosedAccNo());

		shNetConfig.addProperty("pageCache", "" + pageCache);
		shNetConfig.addProperty("pageCacheJson", "" + pageCacheJson);
		shNetConfig.addProperty("lastEducation", "" + ntiIntentBean.getAdditionalInfo().getLastEducation());
		shNetConfig.addProperty("fullName", "" + ntiIntentBean.getNTIKTPReviewInputFullName());
		shNetConfig.addProperty("gender", "" + ntiIntentBean.getNTIKTPReviewInputGender());
		shNetConfig.addProperty("motherMaidenName", "" + ntiIntentBean.getNTIKTPReviewInputMotherMaidenName());
		shNetConfig.addProperty("placeOfBirth", "" + ntiIntentBean.getNTIKTPReviewInputPlaceOfBirth());
		shNetConfig.addProperty("birthDate", "" + ntiIntentBean.getNTIKTPReviewInputBirthDate());

		SoapObject ntiKTPAddress = new SoapObject();
		// The address parts are added as they are, not joined to "", so the cache request and the
		// acknowledgement format these fields differently.
		ntiKTPAddress.addProperty("alamat", ntiIntentBean.getKtpAddress().getAddress());
		ntiKTPAddress.addProperty("kabupaten", ntiIntentBean.getKtpAddress().getKabupaten());
		ntiKTPAddress.addProperty("kecamatan", ntiIntentBean.getKtpAddress().getKecamatan());
		ntiKTPAddress.addProperty("kelurahan", ntiIntentBean.getKtpAddress().getKelurahan());
		ntiKTPAddress.addProperty("postalCode", ntiIntentBean.getKtpAddress().getPostalCode());
		ntiKTPAddress.addProperty("province", ntiIntentBean.getKtpAddress().getProvince());
		ntiKTPAddress.addProperty("rt", ntiIntentBean.getKtpAddress().getRt());
		ntiKTPAddress.addProperty("rw", ntiIntentBean.getKtpAddress().getRw());

		shNetConfig.addProperty("ktpAddress", ntiKTPAddress);

		// imageUuidList must be non-null or this loop throws. An empty list sends no imageUuidList
		// entry, and each item adds one entry in list order.
		for (int i = 0; i < imageUuidList.size(); i++) {
			shNetConfig.addProperty("imageUuidList", imageUuidList.get(i).getImageUuid());
		}

		simpleSoapResult.setClassCast(SNtiStoreCache.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void retrieveCache(String moduleCode, String startOver, final SimpleSoapResult<SNtiCache> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("retrieveCache", NetProperty.getInstance());
		header(shNetConfig);
		shNetConfig.addProperty("moduleCode", moduleCode);
		shNetConfig.addProperty("startOver", startOver);

		simpleSoapResult.setClassCast(SNtiCache.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void retrieveImage(String imageUUID, String imageType, final SimpleSoapResult<SRetrieveImage> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("retrieveImage", NetProperty.getInstance());
		header(shNetConfig);
		shNetConfig.addProperty("imageType", imageType);
		shNetConfig.addProperty("module", imageUUID);

		simpleSoapResult.setClassCast(SRetrieveImage.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}
}
