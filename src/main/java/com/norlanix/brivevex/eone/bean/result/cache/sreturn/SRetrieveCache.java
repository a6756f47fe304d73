/*
 * Holds a cached set of user-input values read from an XML element named return, and moves most of
 * them into a CacheUserInputRequestBean through cloneValue. The class has no setters, so its
 * fields can only be filled reflectively, as XStream does for the aliased element. cloneValue is
 * the one bulk path out, and on the way it flags every cached image as completed. nik, deviceId,
 * userId, isFinal, isKTPExpired, ProductSequenceId and the pageCache pair are reachable only
 * through getters; cloneValue does not pass them on.
 */
package com.norlanix.brivevex.eone.bean.result.cache.sreturn;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.AddressRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.BusinessEditInfoRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.BusinessInformationRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.EmergencyContactRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.FinancialInformationRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.GeneralInfoRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.KTPInfoRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.KprAdditionalInformationRB;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SRetrieveCache extends SoapShareBaseBean {

    private static final long serialVersionUID = -6568109880839791512L;

    /**
     * cloneValue hands this to the request's setPageCache, not the pageCache field below, which
     * cloneValue never reads.
     */
    private String resumePage;

    /**
     * Likewise passed to the request's setPageCacheJson in place of the pageCacheJson field.
     */
    private String resumePageJson;

    private String displayName;

    private boolean hasBusinessInfo;

    private boolean isExistCustomer;

    /**
     * Boxed, so it can hold null besides true and false, and cloneValue passes it to setNPWP as it
     * is.
     */
    private Boolean hasNPWP;

    private String cif;

    /**
     * Implicit collection: each ImageInfoListRB appears directly inside the parent element with no
     * wrapping list element. The field may be null, which cloneValue checks before looping.
     */
    @XStreamImplicit
    private ArrayList<ImageInfoListRB> imageInfoDocList;

    private boolean isCreditCardFlag;

    /**
     * Exposed through getKtpInfo and passed on through setKtpInfo, so these names differ from the
     * field name.
     */
    private KTPInfoRB editedDataDukcapil;

    private GeneralInfoRB generalInfo;

    private BusinessInformationRB businessInformation;

    private AddressRB businessAddress;

    private AddressRB mailingAddress;

    private FinancialInformationRB financialInformation;

    /**
     * Initialised here so that an instance built with new returns a non-null value from
     * getEmergencyContact; emergencyContactAddress below follows the same rule.
     */
    private EmergencyContactRB emergencyContact = new EmergencyContactRB();

    private AddressRB emergencyContactAddress = new AddressRB();

    private String productKey;

    private String nik;

    private String deviceId;

    private String userId;

    private boolean isFinal;

    private String pageCache;

    private String pageCacheJson;

    /**
     * Capitalised field read by getProductSequenceId; it is 0 until a value is assigned.
     */
    private int ProductSequenceId;

    private boolean isKTPExpired;

    private BusinessEditInfoRB businessInfoEdit;

    private KprAdditionalInformationRB kprAdditionalInformation;

    public AddressRB getEmergencyContactAddress() {
        return emergencyContactAddress;
    }

    public EmergencyContactRB getEmergencyContact() {
        return emergencyContact;
    }

    public FinancialInformationRB getFinancialInformationRB() {
        return financialInformation;
    }

    public KprAdditionalInformationRB getKprAdditionalInformation() {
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

    public KTPInfoRB getKtpInfo(){
        return editedDataDukcapil;
    }

    public GeneralInfoRB getGeneralInfo() {
        return generalInfo;
    }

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

    /**
     * Reports isExistCustomer, the same value cloneValue sends to setExisting.
     */
    public boolean isExisting() {
        return isExistCustomer;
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

    public boolean isKTPExpired() { return isKTPExpired; }

    public String getCif() {
        return cif;
    }

    public String getNik(){
        return this.nik;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Pushes this bean's values into the given request, one setter call per field. The argument
     * must be non-null, or the first call throws NullPointerException.
     */
    public void cloneValue(CacheUserInputRequestBean tmpPostingRequest){
        tmpPostingRequest.setProductKey(productKey);
        tmpPostingRequest.setPageCache(resumePage);
        tmpPostingRequest.setPageCacheJson(resumePageJson);
        // When no images were read the loop is skipped and setImageInfoList receives null.
        // Otherwise each item is flagged completed in place: a list of three images ends with all
        // three isCompleted() true, whatever they held before.
        if(imageInfoDocList != null) {
            for (int i = 0; i < imageInfoDocList.size(); i++) {
                imageInfoDocList.get(i).setCompleted(true);
            }
        }
        tmpPostingRequest.setDisplayName(displayName);
        tmpPostingRequest.setHasBusinessInfo(hasBusinessInfo);
        tmpPostingRequest.setExisting(isExistCustomer);
        tmpPostingRequest.setNPWP(hasNPWP);
        tmpPostingRequest.setCif(cif);
        tmpPostingRequest.setImageInfoList(imageInfoDocList);
        tmpPostingRequest.setCreditCardFlag(isCreditCardFlag);
        tmpPostingRequest.setKtpInfo(editedDataDukcapil);
        tmpPostingRequest.setGeneralInfo(generalInfo);
        tmpPostingRequest.setBusinessInformation(businessInformation);
        tmpPostingRequest.setBusinessAddress(businessAddress);
        tmpPostingRequest.setMailingAddress(mailingAddress);
        tmpPostingRequest.setFinancialInformationRB(financialInformation);
        tmpPostingRequest.setBusinessEditInfoRB(businessInfoEdit);
        tmpPostingRequest.setEmergencyContact(emergencyContact);
        tmpPostingRequest.setEmergencyContactAddress(emergencyContactAddress);
        tmpPostingRequest.setKprAdditionalInformation(kprAdditionalInformation);
    }

}
