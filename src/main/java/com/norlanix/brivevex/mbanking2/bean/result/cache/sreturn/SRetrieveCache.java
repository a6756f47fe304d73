/*
 * Holds a cached application record read from an XStream "return" element and passes part of it
 * into a cache request. The nested records (general, business, financial, emergency contact,
 * address, loan and image data) have getters but no setters here, so their values come from
 * deserialization. cloneValue is the only method that acts on the data. It flags each image entry
 * as completed and hands the same nested objects to a CacheUserInputRequestBean.
 */
package com.norlanix.brivevex.mbanking2.bean.result.cache.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.AddressRB;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.BusinessInformationRB;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.EmergencyContactRB;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.FinancialInformationRB;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.GeneralInfoRB;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.KTPInfoRB;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.KprAdditionalInformationRB;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SRetrieveCache extends SoapShareBaseBean {
	private static final long serialVersionUID = -6568109880839791512L;
	private String pageCache;
	private String pageCacheJson;
	private String userId;
	private String cif;
	private String nik;
	private String resumePage;
	private String resumePageJson;
	private String deviceId;
	private String productKey;
	/**
	 * This flag is boxed, unlike the others, so it can stay null when no value was given; the
	 * primitive flags default to false.
	 */
	private Boolean hasNPWP;
	private boolean hasBusinessInfo;
	private boolean isCreditCardFlag;
	private boolean isExisting;
	private boolean isFinal;
	private boolean isKTPExpired;
	/**
	 * Tells XStream to read the list entries as repeated elements directly under "return", with no
	 * wrapping list element.
	 */
	@XStreamImplicit
	private ArrayList<ImageInfoListRB> imageInfoDocList;
	private String displayName;
	private GeneralInfoRB generalInfo;
	private BusinessInformationRB businessInformation;
	private AddressRB businessAddress;
	private AddressRB mailingAddress;
	private FinancialInformationRB financialInformation;
	/**
	 * When the bean is built through its constructor, these two start as empty objects rather than
	 * null.
	 */
	private EmergencyContactRB emergencyContact = new EmergencyContactRB();
	private AddressRB emergencyContactAddress = new AddressRB();
	private int ProductSequenceId;
	private KprAdditionalInformationRB kprAdditionalInformation;
	private KTPInfoRB editedDataDukcapil;
	
	public AddressRB getEmergencyContactAddress() {
		return emergencyContactAddress;
	}

	public EmergencyContactRB getEmergencyContact() {
		return emergencyContact;
	}

	public FinancialInformationRB getFinancialInformationRB() {
		return financialInformation;
	}

	public KprAdditionalInformationRB getKprAdditionalInformation(){
		return kprAdditionalInformation;
	}

	public AddressRB getBusinessAddress() {
		return businessAddress;
	}

	public AddressRB getMailingAddress() {
		return mailingAddress;
	}

	public BusinessInformationRB getBusinessInformation() {
		return businessInformation;
	}

	/**
	 * Returns editedDataDukcapil, under a getter name that differs from the field; cloneValue does
	 * not pass this value on.
	 */
	public KTPInfoRB getKtpInfo(){
		return editedDataDukcapil;
	}

	public GeneralInfoRB getGeneralInfo() {
		return generalInfo;
	}

	/**
	 * Returns the live list, not a copy, so the completed flags set by cloneValue are visible here
	 * afterwards.
	 */
	public ArrayList<ImageInfoListRB> getImageInfoList() {
		return imageInfoDocList;
	}

	public boolean isFinal() {
		return isFinal;
	}

	public boolean isCreditCardFlag() {
		return isCreditCardFlag;
	}

	public boolean isHasBusinessInfo() {
		return hasBusinessInfo;
	}

	public boolean isExisting() {
		return isExisting;
	}

	public String getPageCacheJson() {
		return pageCacheJson;
	}

	public int getProductSequenceId() {
		return ProductSequenceId;
	}

	public String getPageCache() {
		return pageCache;
	}

	public String getUserId() {
		return userId;
	}

	public Boolean getHasNPWP() {
		return hasNPWP;
	}

	public boolean isKTPExpired() {
		return isKTPExpired;
	}

	public String getCif() {
		return cif;
	}

	public String getNik() {
		return nik;
	}

	public String getProductKey() {
		return productKey;
	}

	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * Copies fields into the given request by reference, so later edits through either bean reach
	 * the same nested objects and the same image list. cif, nik, userId, deviceId, pageCache,
	 * pageCacheJson, isExisting, isFinal, isKTPExpired, ProductSequenceId and editedDataDukcapil
	 * are not passed.
	 */
	public void cloneValue(CacheUserInputRequestBean cacheRequest) {
		cacheRequest.setProductKey(productKey);
		// The request's page cache is filled from resumePage and resumePageJson, not from
		// pageCache and pageCacheJson.
		cacheRequest.setPageCache(resumePage);
		cacheRequest.setPageCacheJson(resumePageJson);

		// Marks each image entry completed in place, which changes this bean's own list as well. A
		// null list skips the loop, and null is then passed to setImageInfoList.
		if(imageInfoDocList!=null) {
			for (int j = 0; j < imageInfoDocList.size(); j++) {
				imageInfoDocList.get(j).setCompleted(true);
			}
		}

		cacheRequest.setDisplayName(displayName);
		cacheRequest.setHasBusinessInfo(hasBusinessInfo);
		cacheRequest.setNPWP(hasNPWP);
		cacheRequest.setImageInfoList(imageInfoDocList);
		cacheRequest.setCreditCardFlag(isCreditCardFlag);
		cacheRequest.setGeneralInfo(generalInfo);
		cacheRequest.setBusinessInformation(businessInformation);
		cacheRequest.setBusinessAddress(businessAddress);
		cacheRequest.setMailingAddress(mailingAddress);
		cacheRequest.setFinancialInformationRB(financialInformation);
		cacheRequest.setEmergencyContact(emergencyContact);
		cacheRequest.setEmergencyContactAddress(emergencyContactAddress);
		cacheRequest.setKprAdditionalInformation(kprAdditionalInformation);

	}
}
