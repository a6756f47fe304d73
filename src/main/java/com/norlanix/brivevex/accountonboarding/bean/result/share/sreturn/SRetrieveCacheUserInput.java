/*
 * Holds a user's saved onboarding input, read back in an XML element named return, and transfers
 * it into a CacheUserInputRequestBean. The data sits in fields: the page-resume strings, a product
 * key, a credit card flag, request sub-beans (GeneralInfoRB, KTPInfoRB, four AddressRB and several
 * more) and a list of image entries. Getters expose most of these. cloneValue pushes every field
 * into the request bean, and it is the only way productKey and isCreditCardFlag leave the class.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.AddressRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.BankInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.BusinessInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.CcAdditionalInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.CcSupplementInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.EmergencyContactRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.FinancialInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.GeneralInfoRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.ImageInfoListRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.KTPInfoRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.KprAdditionalInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SRetrieveCacheUserInput extends SoapShareBaseBean {
	private static final long serialVersionUID = -6568109880839791512L;
	/**
	 * resumePage and resumePageJson are copied under different names, as pageCache and
	 * pageCacheJson.
	 */
	private String productKey, resumePage, resumePageJson;
	private boolean isCreditCardFlag;
	/**
	 * When the object is built with its constructor, each sub-bean starts as an empty object
	 * rather than null. Getters and cloneValue then hand on empty beans for sections that were
	 * never filled.
	 */
	private GeneralInfoRB generalInfo = new GeneralInfoRB();
	/**
	 * Named after its source data, but cloneValue passes it to setKtpInfo, so the request side
	 * calls it ktpInfo.
	 */
	private KTPInfoRB editedDataDukcapil = new KTPInfoRB();
	/**
	 * These are four separate instances; if one AddressRB were shared among them, an edit to one
	 * address would show up in all four.
	 */
	private AddressRB mailingAddress = new AddressRB(), workAddress = new AddressRB(), businessAddress = new AddressRB(), emergencyContactAddress = new AddressRB();
	private BusinessInformationRB businessInformation = new BusinessInformationRB();
	private FinancialInformationRB financialInformation = new FinancialInformationRB();
	private EmergencyContactRB emergencyContact = new EmergencyContactRB();
	private CcAdditionalInformationRB ccAdditionalInformation = new CcAdditionalInformationRB();
	private CcSupplementInformationRB ccSupplementInformation = new CcSupplementInformationRB();
	private BankInformationRB bankInformation = new BankInformationRB();
	private KprAdditionalInformationRB kprAdditionalInformation = new KprAdditionalInformationRB();

	/**
	 * Implicit, so each ImageInfoListRB element appears directly under return without a wrapper.
	 * cloneValue passes this list to setImageInfoList.
	 */
	@XStreamImplicit
	private ArrayList<ImageInfoListRB> imageInfoDocList = new ArrayList<>();

	public String getResumePage() {
		return resumePage;
	}

	public String getResumePageJson() {
		return resumePageJson;
	}

	public GeneralInfoRB getGeneralInfo() {
		return generalInfo;
	}

	public KTPInfoRB getEditedDataDukcapil() {
		return editedDataDukcapil;
	}

	public AddressRB getMailingAddress() {
		return mailingAddress;
	}

	public AddressRB getWorkAddress() {
		return workAddress;
	}

	public BusinessInformationRB getBusinessInformation() {
		return businessInformation;
	}

	public AddressRB getBusinessAddress() {
		return businessAddress;
	}

	public FinancialInformationRB getFinancialInformation() {
		return financialInformation;
	}

	public EmergencyContactRB getEmergencyContact() {
		return emergencyContact;
	}

	public AddressRB getEmergencyContactAddress() {
		return emergencyContactAddress;
	}

	public CcAdditionalInformationRB getCcAdditionalInformation() {
		return ccAdditionalInformation;
	}

	public CcSupplementInformationRB getCcSupplementInformation() {
		return ccSupplementInformation;
	}

	public BankInformationRB getBankInformation() {
		return bankInformation;
	}

	public KprAdditionalInformationRB getKprAdditionalInformation() {
		return kprAdditionalInformation;
	}

	/**
	 * Calls one setter on the request bean for each of the eighteen instance fields, handing over
	 * this object's own values rather than new ones. Null fields are passed on as null, with no
	 * checks. A null argument throws NullPointerException at the first setter, before anything is
	 * copied.
	 */
	public void cloneValue(CacheUserInputRequestBean cacheUserInputRequestBean) {
		// productKey has no getter, so this line is the only place it is read.
		cacheUserInputRequestBean.setProductKey(productKey);
		cacheUserInputRequestBean.setPageCache(resumePage);
		cacheUserInputRequestBean.setPageCacheJson(resumePageJson);
		// isCreditCardFlag also has no getter, so its value leaves the class only here.
		cacheUserInputRequestBean.setCreditCardFlag(isCreditCardFlag);
		cacheUserInputRequestBean.setImageInfoList(imageInfoDocList);
		cacheUserInputRequestBean.setGeneralInfo(generalInfo);
		cacheUserInputRequestBean.setKtpInfo(editedDataDukcapil);
		cacheUserInputRequestBean.setMailingAddress(mailingAddress);
		cacheUserInputRequestBean.setWorkAddress(workAddress);
		cacheUserInputRequestBean.setBusinessInformation(businessInformation);
		cacheUserInputRequestBean.setBusinessAddress(businessAddress);
		cacheUserInputRequestBean.setFinancialInformation(financialInformation);
		cacheUserInputRequestBean.setEmergencyContact(emergencyContact);
		cacheUserInputRequestBean.setEmergencyContactAddress(emergencyContactAddress);
		cacheUserInputRequestBean.setCcAdditionalInformation(ccAdditionalInformation);
		cacheUserInputRequestBean.setCcSupplementInformation(ccSupplementInformation);
		cacheUserInputRequestBean.setBankInformation(bankInformation);
		cacheUserInputRequestBean.setKprAdditionalInformation(kprAdditionalInformation);
	}
}
