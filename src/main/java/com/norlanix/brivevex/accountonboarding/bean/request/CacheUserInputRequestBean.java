package com.norlanix.brivevex.accountonboarding.bean.request;

import com.norlanix.brivevex.accountonboarding.bean.BaseBean;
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

import java.util.ArrayList;

/**
 * Request body that carries a snapshot of the user's onboarding input. Every section starts as an
 * empty instance rather than null, so getters return non-null unless a setter has been given null.
 */
public class CacheUserInputRequestBean extends BaseBean {
  private static final long serialVersionUID = -7407436079029413819L;

  private String deviceId;
  private String productKey;
  private String nik;

  /**
   * pageCache and pageCacheJson are separate strings set by the caller. Nothing in this bean keeps
   * them consistent with each other.
   */
  private String pageCache;
  private String pageCacheJson;

  /**
   * Both flags default to false until their setters are called.
   */
  private boolean isCreditCardFlag;
  private boolean isFinal;

  /**
   * Starts empty rather than null, so callers can add images through getImageInfoList without
   * setting a list first.
   */
  private ArrayList<ImageInfoListRB> imageInfoList = new ArrayList<ImageInfoListRB>();

  private GeneralInfoRB generalInfo = new GeneralInfoRB();
  private KTPInfoRB ktpInfo = new KTPInfoRB();
  /**
   * Mailing, work, business and emergency contact addresses are four distinct AddressRB instances.
   * Editing one never changes another unless the same object is passed to more than one setter.
   */
  private AddressRB mailingAddress = new AddressRB();
  private AddressRB workAddress = new AddressRB();
  private BusinessInformationRB businessInformation = new BusinessInformationRB();
  private AddressRB businessAddress = new AddressRB();
  private FinancialInformationRB financialInformation = new FinancialInformationRB();
  private EmergencyContactRB emergencyContact = new EmergencyContactRB();
  private AddressRB emergencyContactAddress = new AddressRB();
  private CcAdditionalInformationRB ccAdditionalInformation = new CcAdditionalInformationRB();
  private CcSupplementInformationRB ccSupplementInformation = new CcSupplementInformationRB();
  private BankInformationRB bankInformation = new BankInformationRB();
  private KprAdditionalInformationRB kprAdditionalInformation = new KprAdditionalInformationRB();

  /**
   * Only deviceId is set at construction. productKey, nik, pageCache and pageCacheJson stay null
   * until their setters run.
   */
  public CacheUserInputRequestBean(String deviceId) {
    super();

    this.deviceId = deviceId;
  }

  /**
   * @return the deviceId
   */
  public String getDeviceId() {
    return deviceId;
  }

  /**
   * @param deviceId the deviceId to set
   */
  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  /**
   * @return the productKey
   */
  public String getProductKey() {
    return productKey;
  }

  /**
   * @param productKey the productKey to set
   */
  public void setProductKey(String productKey) {
    this.productKey = productKey;
  }

  /**
   * @return the nik
   */
  public String getNik() {
    return nik;
  }

  /**
   * @param nik the nik to set
   */
  public void setNik(String nik) {
    this.nik = nik;
  }

  /**
   * @return the pageCache
   */
  public String getPageCache() {
    return pageCache;
  }

  /**
   * @param pageCache the pageCache to set
   */
  public void setPageCache(String pageCache) {
    this.pageCache = pageCache;
  }

  /**
   * @return the pageCacheJson
   */
  public String getPageCacheJson() {
    return pageCacheJson;
  }

  /**
   * @param pageCacheJson the pageCacheJson to set
   */
  public void setPageCacheJson(String pageCacheJson) {
    this.pageCacheJson = pageCacheJson;
  }

  /**
   * @return the imageInfoList
   */
  public ArrayList<ImageInfoListRB> getImageInfoList() {
    // Returns the bean's own list rather than a copy, so a caller's changes to it change this
    // request directly.
    return imageInfoList;
  }

  /**
   * @param imageInfoList the imageInfoList to set
   */
  public void setImageInfoList(ArrayList<ImageInfoListRB> imageInfoList) {
    // Replaces the whole list. Passing null makes getImageInfoList return null afterwards, and the
    // section setters below behave the same way.
    this.imageInfoList = imageInfoList;
  }

  /**
   * @return the generalInfo
   */
  public GeneralInfoRB getGeneralInfo() {
    return generalInfo;
  }

  /**
   * @param generalInfo the generalInfo to set
   */
  public void setGeneralInfo(GeneralInfoRB generalInfo) {
    this.generalInfo = generalInfo;
  }

  /**
   * @return the ktpInfo
   */
  public KTPInfoRB getKtpInfo() {
    return ktpInfo;
  }

  /**
   * @param ktpInfo the ktpInfo to set
   */
  public void setKtpInfo(KTPInfoRB ktpInfo) {
    this.ktpInfo = ktpInfo;
  }

  /**
   * @return the mailingAddress
   */
  public AddressRB getMailingAddress() {
    return mailingAddress;
  }

  /**
   * @param mailingAddress the mailingAddress to set
   */
  public void setMailingAddress(AddressRB mailingAddress) {
    this.mailingAddress = mailingAddress;
  }

  /**
   * @return the workAddress
   */
  public AddressRB getWorkAddress() {
    return workAddress;
  }

  /**
   * @param workAddress the workAddress to set
   */
  public void setWorkAddress(AddressRB workAddress) {
    this.workAddress = workAddress;
  }

  /**
   * @return the businessInformation
   */
  public BusinessInformationRB getBusinessInformation() {
    return businessInformation;
  }

  /**
   * @param businessInformation the businessInformation to set
   */
  public void setBusinessInformation(BusinessInformationRB businessInformation) {
    this.businessInformation = businessInformation;
  }

  /**
   * @return the businessAddress
   */
  public AddressRB getBusinessAddress() {
    return businessAddress;
  }

  /**
   * @param businessAddress the businessAddress to set
   */
  public void setBusinessAddress(AddressRB businessAddress) {
    this.businessAddress = businessAddress;
  }

  /**
   * @return the financialInformation
   */
  public FinancialInformationRB getFinancialInformation() {
    return financialInformation;
  }

  /**
   * @param financialInformation the financialInformation to set
   */
  public void setFinancialInformation(FinancialInformationRB financialInformation) {
    this.financialInformation = financialInformation;
  }

  /**
   * @return the emergencyContact
   */
  public EmergencyContactRB getEmergencyContact() {
    return emergencyContact;
  }

  /**
   * @param emergencyContact the emergencyContact to set
   */
  public void setEmergencyContact(EmergencyContactRB emergencyContact) {
    this.emergencyContact = emergencyContact;
  }

  /**
   * @return the emergencyContactAddress
   */
  public AddressRB getEmergencyContactAddress() {
    return emergencyContactAddress;
  }

  /**
   * @param emergencyContactAddress the emergencyContactAddress to set
   */
  public void setEmergencyContactAddress(AddressRB emergencyContactAddress) {
    this.emergencyContactAddress = emergencyContactAddress;
  }

  /**
   * @return the ccAdditionalInformation
   */
  public CcAdditionalInformationRB getCcAdditionalInformation() {
    return ccAdditionalInformation;
  }

  /**
   * @param ccAdditionalInformation the ccAdditionalInformation to set
   */
  public void setCcAdditionalInformation(CcAdditionalInformationRB ccAdditionalInformation) {
    this.ccAdditionalInformation = ccAdditionalInformation;
  }

  /**
   * @return the ccSupplementInformation
   */
  public CcSupplementInformationRB getCcSupplementInformation() {
    return ccSupplementInformation;
  }

  /**
   * @param ccSupplementInformation the ccSupplementInformation to set
   */
  public void setCcSupplementInformation(CcSupplementInformationRB ccSupplementInformation) {
    this.ccSupplementInformation = ccSupplementInformation;
  }

  /**
   * @return the bankInformation
   */
  public BankInformationRB getBankInformation() {
    return bankInformation;
  }

  /**
   * @param bankInformation the bankInformation to set
   */
  public void setBankInformation(BankInformationRB bankInformation) {
    this.bankInformation = bankInformation;
  }

  /**
   * @return the kprAdditionalInformation
   */
  public KprAdditionalInformationRB getKprAdditionalInformation() {
    return kprAdditionalInformation;
  }

  /**
   * @param kprAdditionalInformation the kprAdditionalInformation to set
   */
  public void setKprAdditionalInformation(KprAdditionalInformationRB kprAdditionalInformation) {
    this.kprAdditionalInformation = kprAdditionalInformation;
  }

  /**
   * @return the isCreditCardFlag
   */
  public boolean isCreditCardFlag() {
    return isCreditCardFlag;
  }

  /**
   * @param isCreditCardFlag the isCreditCardFlag to set
   */
  public void setCreditCardFlag(boolean isCreditCardFlag) {
    this.isCreditCardFlag = isCreditCardFlag;
  }

  /**
   * @return the isFinal
   */
  public boolean isFinal() {
    return isFinal;
  }

  /**
   * @param isFinal the isFinal to set
   */
  public void setFinal(boolean isFinal) {
    this.isFinal = isFinal;
  }
}
