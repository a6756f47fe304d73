/*
 * Collects a user's in-progress input for caching: device and identity values, flags, image
 * records and sub-beans for general, KTP, business, address, emergency contact,
 * kprAdditionalInformation and financial data. Sub-beans start as empty instances, and
 * setAllKtpInfoRB, setKtpInfoRB, setMailInfoRB and setAllBusinessInfo copy request-bean fields
 * into those existing instances in place instead of replacing them. Most sub-bean setters ignore
 * null so that these copy methods always find a target; setKtpInfo and setBusinessEditInfoRB
 * accept null. Image records enter as given through setImageInfoList, or filtered through
 * setFromImgList, and getPathFromImgList looks one up by document type.
 */
package com.norlanix.brivevex.eone.bean.result.cache;

import android.text.TextUtils;

import com.norlanix.brivevex.eone.bean.BaseBean;
import com.norlanix.brivevex.eone.bean.request.BusinessInfoBean;
import com.norlanix.brivevex.eone.bean.request.PersonalInfoBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.AddressRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.BusinessEditInfoRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.BusinessInformationRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.EmergencyContactRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.FinancialInformationRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.GeneralInfoRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.KTPInfoRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.KprAdditionalInformationRB;
import com.norlanix.brivevex.eone.bean.result.funding.SKTPNIKInput;
import com.norlanix.brivevex.eone.component.GreatEODocumentSelected;

import java.util.ArrayList;

public class CacheUserInputRequestBean extends BaseBean {
    private static final long serialVersionUID = -7407436079029413819L;
    private String accNo;
    /**
     * Starts empty. setImageInfoList skips null and setFromImgList always assigns a new list, so
     * no method here leaves it null, and getPathFromImgList iterates it without a check.
     */
    private ArrayList<ImageInfoListRB> imageInfoList = new ArrayList<>();
    /**
     * Created eagerly, like the other sub-beans below, because the copy methods call setters on
     * them directly and would throw NullPointerException on a null target.
     */
    private GeneralInfoRB generalInfo = new GeneralInfoRB();
    private KTPInfoRB ktpInfo = new KTPInfoRB();
    private BusinessInformationRB businessInformation = new BusinessInformationRB();
    private AddressRB mailingAddress = new AddressRB();
    private AddressRB businessAddress = new AddressRB();
    private EmergencyContactRB emergencyContact = new EmergencyContactRB();
    private AddressRB emergencyContactAddress = new AddressRB();
    private KprAdditionalInformationRB kprAdditionalInformation = new KprAdditionalInformationRB();
    private FinancialInformationRB financialInformationRB = new FinancialInformationRB();
    /**
     * Boxed so that null stays distinct from false. getNPWP returns it as is, so a caller that
     * unboxes it to boolean before it is set gets a NullPointerException.
     */
    private Boolean hasNpwp;
    private String nik;
    private String deviceId;
    private String cif;
    private boolean isKTPExpired;
    private boolean bindAcc;
    private String userId;
    /**
     * pageCache and pageCacheJson are independent plain strings, and no method here keeps them in
     * step.
     */
    private String pageCache;
    private String pageCacheJson;
    private String productKey;
    private String displayName;
    /**
     * These are plain flags with paired getters and setters, and none of them is read or changed
     * by the copy methods below.
     */
    private boolean isExisting;
    private boolean hasBusinessInfo;
    private boolean isCreditCardFlag;
    private boolean isFinal;
    private boolean isBusinessWhiteList;
    private BusinessEditInfoRB businessEditInfoRB = new BusinessEditInfoRB();
    private int ProductSequenceId;

    /**
     * This is the only constructor and deviceId is the only value it fills; every other field
     * starts at its default or as an empty sub-bean.
     */
    public CacheUserInputRequestBean(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Returns "" instead of null, so callers can display or concatenate the result directly.
     */
    public String getDisplayName() {

        if (TextUtils.isEmpty(displayName)) {
            return "";
        }

        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getNik() {
        return nik;
    }

    public void setNik(String nik) {
        this.nik = nik;
    }


    public String getCif() {
        return cif;
    }

    /**
     * Ignores null and empty input, so a stored cif can't be cleared here: setCif("") after
     * setCif("123") keeps "123".
     */
    public void setCif(String cif) {

        if (TextUtils.isEmpty(cif)) {
            return;
        }

        this.cif = cif;
    }

    public Boolean getNPWP() {
        return hasNpwp;
    }

    /**
     * Stores into hasNpwp. Null is accepted and restores the unset state.
     */
    public void setNPWP(Boolean npwp) {
        hasNpwp = npwp;
    }

    public boolean isKTPExpired() {
        return isKTPExpired;
    }

    public void setKTPExpired(boolean KTPExpired) {
        isKTPExpired = KTPExpired;
    }

    public boolean isBindAcc() {
        return bindAcc;
    }

    public void setBindAcc(boolean bindAcc) {
        this.bindAcc = bindAcc;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPageCache() {
        return pageCache;
    }

    public void setPageCache(String pageCache) {
        this.pageCache = pageCache;
    }

    public int getProductSequenceId() {
        return ProductSequenceId;
    }

    public void setProductSequenceId(int productSequenceId) {
        ProductSequenceId = productSequenceId;
    }

    public String getPageCacheJson() {
        return pageCacheJson;
    }

    public void setPageCacheJson(String pageCacheJson) {
        this.pageCacheJson = pageCacheJson;
    }

    public ArrayList<ImageInfoListRB> getImageInfoList() {
        return imageInfoList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show here. Null
     * is ignored and the current list stays.
     */
    public void setImageInfoList(ArrayList<ImageInfoListRB> imageInfoList) {
        if (imageInfoList != null)
            this.imageInfoList = imageInfoList;
    }

    public GeneralInfoRB getGeneralInfo() {
        return generalInfo;
    }

    public void setGeneralInfo(GeneralInfoRB generalInfo) {
        if (generalInfo != null)
            this.generalInfo = generalInfo;
    }

    public KTPInfoRB getKtpInfo() {
        return ktpInfo;
    }

    /**
     * Unlike its neighbours, this stores null too. After that, setAllKtpInfoRB and setKtpInfoRB
     * throw NullPointerException until a non-null bean is set again.
     */
    public void setKtpInfo(KTPInfoRB ktpInfo) {
        this.ktpInfo = ktpInfo;
    }

    public BusinessInformationRB getBusinessInformation() {
        return businessInformation;
    }

    public void setBusinessInformation(BusinessInformationRB businessInformation) {
        if (businessInformation != null)
            this.businessInformation = businessInformation;
    }

    public AddressRB getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(AddressRB businessAddress) {
        if (businessAddress != null)
            this.businessAddress = businessAddress;
    }

    public AddressRB getMailingAddress() {
        return mailingAddress;
    }

    public void setMailingAddress(AddressRB mailingAddress) {
        if (mailingAddress != null)
            this.mailingAddress = mailingAddress;
    }

    public EmergencyContactRB getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(EmergencyContactRB emergencyContact) {
        if (emergencyContact != null)
            this.emergencyContact = emergencyContact;
    }

    public AddressRB getEmergencyContactAddress() {
        return emergencyContactAddress;
    }

    public void setEmergencyContactAddress(AddressRB emergencyContactAddress) {
        if (emergencyContactAddress != null)
            this.emergencyContactAddress = emergencyContactAddress;
    }

    public KprAdditionalInformationRB getKprAdditionalInformation() {
        return kprAdditionalInformation;
    }

    public void setKprAdditionalInformation(KprAdditionalInformationRB kprAdditionalInformation) {
        if (kprAdditionalInformation != null)
            this.kprAdditionalInformation = kprAdditionalInformation;
    }

    public FinancialInformationRB getFinancialInformationRB() {
        return financialInformationRB;
    }

    public void setFinancialInformationRB(FinancialInformationRB financialInformationRB) {
        if (financialInformationRB != null)
            this.financialInformationRB = financialInformationRB;
    }

    public BusinessEditInfoRB getBusinessEditInfoRB() {
        return businessEditInfoRB;
    }

    /**
     * Accepts null as well. Nothing else in this class writes into this bean, so a null only
     * passes out through getBusinessEditInfoRB.
     */
    public void setBusinessEditInfoRB(BusinessEditInfoRB businessEditInfoRB) {
        this.businessEditInfoRB = businessEditInfoRB;
    }

    public boolean isExisting() {
        return isExisting;
    }

    public void setExisting(boolean existing) {
        isExisting = existing;
    }

    public boolean hasBusinessInfo() {
        return hasBusinessInfo;
    }

    public void setHasBusinessInfo(boolean hasBusinessInfo) {
        this.hasBusinessInfo = hasBusinessInfo;
    }

    public boolean isCreditCardFlag() {
        return isCreditCardFlag;
    }

    public void setCreditCardFlag(boolean creditCardFlag) {
        isCreditCardFlag = creditCardFlag;
    }

    public boolean isFinal() {
        return isFinal;
    }

    public boolean isBusinessWhiteList() {
        return isBusinessWhiteList;
    }

    public void setBusinessWhiteList(boolean businessWhiteList) {
        isBusinessWhiteList = businessWhiteList;
    }

    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    /**
     * Copies a PersonalInfoBean field by field into the existing ktpInfo, mailingAddress and
     * generalInfo beans. It also sets nik and may set displayName. personalInfoBean must not be
     * null, since its getters are called straight away.
     */
    public void setAllKtpInfoRB(PersonalInfoBean personalInfoBean) {
        this.ktpInfo.setNoRT(personalInfoBean.getNoRT());
        this.ktpInfo.setNoRW(personalInfoBean.getNoRW());
        this.ktpInfo.setAgama(personalInfoBean.getAgama());
        this.ktpInfo.setAlamat(personalInfoBean.getAlamat());
        this.ktpInfo.setDusun(personalInfoBean.getDusun());
        this.ktpInfo.seteKTPStatus(personalInfoBean.geteKTPStatus());
        this.ktpInfo.setGolonganDarah(personalInfoBean.getGolonganDarah());
        this.ktpInfo.setJenisKelamin(personalInfoBean.getJenisKelamin());
        this.ktpInfo.setJenisPekerjaan(personalInfoBean.getJenisPekerjaan());
        this.ktpInfo.setKabName(personalInfoBean.getKabName());
        this.ktpInfo.setKecamatanName(personalInfoBean.getKecamatanName());
        this.ktpInfo.setKelurahanName(personalInfoBean.getKelurahanName());
        this.ktpInfo.setKodePos(personalInfoBean.getKodePos());
        this.ktpInfo.setNamaLengkap(personalInfoBean.getNamaLengkap());
        this.ktpInfo.setNamaLengkapIbu(personalInfoBean.getNamaLengkapIbu());
        this.ktpInfo.setNamaLengkapAyah(personalInfoBean.getNamaLengkapAyah());
        this.ktpInfo.setNik(personalInfoBean.getNik());
        this.ktpInfo.setNoKK(personalInfoBean.getNoKK());
        this.ktpInfo.setNoKabupaten(personalInfoBean.getNoKabupaten());
        this.ktpInfo.setNoKecamatan(personalInfoBean.getNoKecamatan());
        this.ktpInfo.setNoKeluruhan(personalInfoBean.getNoKelurahan());
        this.ktpInfo.setNoProvinsi(personalInfoBean.getNoProvinsi());
        this.ktpInfo.setNoRT(personalInfoBean.getNoRT());
        this.ktpInfo.setNoRW(personalInfoBean.getNoRW());
        this.ktpInfo.setPendidikanAkhir(personalInfoBean.getPendidikanAkhir());
        this.ktpInfo.setPenyandangCacat(personalInfoBean.getPenyandangCacat());
        this.ktpInfo.setProvinsiName(personalInfoBean.getProvinsiName());
        this.ktpInfo.setStatusHubKel(personalInfoBean.getStatusHubKel());
        this.ktpInfo.setStatusKawin(personalInfoBean.getStatusKawin());
        this.ktpInfo.setTanggalLahir(personalInfoBean.getTanggalLahir());
        this.ktpInfo.setTempatLahir(personalInfoBean.getTempatLahir());
        this.ktpInfo.seteKTPStatus(personalInfoBean.geteKTPStatus());
        // Mailing fields come from the mail-prefixed getters, including the postal code that
        // setMailInfoRB leaves out.
        this.mailingAddress.setAddress(personalInfoBean.getMailAddress());
        this.mailingAddress.setDistrictCity(personalInfoBean.getMailKabupaten());
        this.mailingAddress.setProvince(personalInfoBean.getMailProvince());
        this.mailingAddress.setKelurahan(personalInfoBean.getMailKelurahan());
        this.mailingAddress.setKecamatan(personalInfoBean.getMailKecamatan());
        this.mailingAddress.setRw(personalInfoBean.getMailRw());
        this.mailingAddress.setRt(personalInfoBean.getMailRt());
        this.mailingAddress.setPostalCode(personalInfoBean.getMailPostalCode());
        this.generalInfo.setWorkType(personalInfoBean.getWorkType());
        this.generalInfo.setListType(personalInfoBean.getListType());
        this.generalInfo.setBlacklist(personalInfoBean.isBlacklist());
        this.generalInfo.setDPN(personalInfoBean.isDPN());
        this.generalInfo.setHighRisk(personalInfoBean.isHighRisk());

        // displayName changes only when both isTimeOutFlag and isKtpValid are false, and then
        // getNamaLengkap must be non-null because new String throws on a null argument. In every
        // other case the previous displayName, possibly null, is kept.
        if (!personalInfoBean.isTimeOutFlag() && !personalInfoBean.isKtpValid())
            displayName = new String(personalInfoBean.getNamaLengkap());

        // Writes the same nik to this bean and to generalInfo, so getNik and
        // getGeneralInfo().getNik() agree after this call. getGeneralInfo returns the same object
        // as the generalInfo field used above.
        setNik(personalInfoBean.getNik());
        getGeneralInfo().setNik(personalInfoBean.getNik());
        getGeneralInfo().setLastEducation(personalInfoBean.getLastEducation());
        getGeneralInfo().setNumberOfDependants(personalInfoBean.getNoOfDependents());
        getGeneralInfo().setHomeCurrentStatus(personalInfoBean.getHomeCurrentStatus());
    }

    /**
     * Copies the same KTP fields as the first part of setAllKtpInfoRB, but from an SKTPNIKInput,
     * and touches nothing else: the top-level nik, displayName, mailingAddress and generalInfo
     * keep their values. It needs a non-null argument and a non-null ktpInfo.
     */
    public void setKtpInfoRB(SKTPNIKInput personalInfoBean) {
        this.ktpInfo.setNoRT(personalInfoBean.getNoRT());
        this.ktpInfo.setNoRW(personalInfoBean.getNoRW());
        this.ktpInfo.setAgama(personalInfoBean.getAgama());
        this.ktpInfo.setAlamat(personalInfoBean.getAlamat());
        this.ktpInfo.setDusun(personalInfoBean.getDusun());
        this.ktpInfo.seteKTPStatus(personalInfoBean.geteKTPStatus());
        this.ktpInfo.setGolonganDarah(personalInfoBean.getGolonganDarah());
        this.ktpInfo.setJenisKelamin(personalInfoBean.getJenisKelamin());
        this.ktpInfo.setJenisPekerjaan(personalInfoBean.getJenisPekerjaan());
        this.ktpInfo.setKabName(personalInfoBean.getKabName());
        this.ktpInfo.setKecamatanName(personalInfoBean.getKecamatanName());
        this.ktpInfo.setKelurahanName(personalInfoBean.getKelurahanName());
        this.ktpInfo.setKodePos(personalInfoBean.getKodePos());
        this.ktpInfo.setNamaLengkap(personalInfoBean.getNamaLengkap());
        this.ktpInfo.setNamaLengkapIbu(personalInfoBean.getNamaLengkapIbu());
        this.ktpInfo.setNamaLengkapAyah(personalInfoBean.getNamaLengkapAyah());
        this.ktpInfo.setNik(personalInfoBean.getNik());
        this.ktpInfo.setNoKK(personalInfoBean.getNoKK());
        this.ktpInfo.setNoKabupaten(personalInfoBean.getNoKabupaten());
        this.ktpInfo.setNoKecamatan(personalInfoBean.getNoKecamatan());
        this.ktpInfo.setNoKeluruhan(personalInfoBean.getNoKelurahan());
        this.ktpInfo.setNoProvinsi(personalInfoBean.getNoProvinsi());
        this.ktpInfo.setNoRT(personalInfoBean.getNoRT());
        this.ktpInfo.setNoRW(personalInfoBean.getNoRW());
        this.ktpInfo.setPendidikanAkhir(personalInfoBean.getPendidikanAkhir());
        this.ktpInfo.setPenyandangCacat(personalInfoBean.getPenyandangCacat());
        this.ktpInfo.setProvinsiName(personalInfoBean.getProvinsiName());
        this.ktpInfo.setStatusHubKel(personalInfoBean.getStatusHubKel());
        this.ktpInfo.setStatusKawin(personalInfoBean.getStatusKawin());
        this.ktpInfo.setTanggalLahir(personalInfoBean.getTanggalLahir());
        this.ktpInfo.setTempatLahir(personalInfoBean.getTempatLahir());
        this.ktpInfo.seteKTPStatus(personalInfoBean.geteKTPStatus());
    }

    /**
     * Copies seven mail fields into the existing mailingAddress. Its postal code and every other
     * bean are left untouched.
     */
    public void setMailInfoRB(PersonalInfoBean personalInfoBean) {

        this.mailingAddress.setAddress(personalInfoBean.getMailAddress());
        this.mailingAddress.setProvince(personalInfoBean.getMailProvince());
        this.mailingAddress.setDistrictCity(personalInfoBean.getMailKabupaten());
        this.mailingAddress.setKecamatan(personalInfoBean.getMailKecamatan());
        this.mailingAddress.setKelurahan(personalInfoBean.getMailKelurahan());
        this.mailingAddress.setRt(personalInfoBean.getMailRt());
        this.mailingAddress.setRw(personalInfoBean.getMailRw());
    }

    /**
     * Spreads one BusinessInfoBean over three beans. Phone, name and year founded go into
     * businessInformation. The name again, the job title as position, the industry, and the work
     * info as identificationRisk go into generalInfo. The address bean is handed to the existing
     * businessAddress through setAddressRB. businessInfoBean must not be null.
     */
    public void setAllBusinessInfo(BusinessInfoBean businessInfoBean) {
        this.businessInformation.setPhoneNumber(businessInfoBean.getPhoneNumber());
        this.businessInformation.setBusinessName(businessInfoBean.getBusinessName());
        this.businessInformation.setYearFounded(businessInfoBean.getYearFounded());
        this.generalInfo.setBusinessName(businessInfoBean.getBusinessName());
        this.generalInfo.setPosition(businessInfoBean.getJobTitle());
        this.generalInfo.setBusinessIndustry(businessInfoBean.getBusinessIndustry());
        this.businessAddress.setAddressRB(businessInfoBean.getAddressRB());
        this.generalInfo.setIdentificationRisk(businessInfoBean.getWorkInfo());
    }

    /**
     * Scans in order and returns the first entry whose image doc type equals docType.name()
     * ignoring case, or null when none matches, so callers must check for null. With two entries
     * of the same type, the earlier one wins. Each entry's getImageDocType must be non-null,
     * because equalsIgnoreCase is called on it.
     */
    public ImageInfoListRB getPathFromImgList(GreatEODocumentSelected.DocType docType) {

        for (ImageInfoListRB imageInfoListRB : imageInfoList) {
            if (imageInfoListRB.getImageDocType().equalsIgnoreCase(docType.name())) {
                return imageInfoListRB;
            }
        }

        return null;
    }

    /**
     * Always replaces the list with a new one, so null or an empty list clears all stored images.
     * Only entries whose isCompleted is true are kept, in their original order: given entries 1, 2
     * and 3 with the second incomplete, the result holds 1 and 3. The entries themselves are
     * shared with the caller's list, not copied.
     */
    public void setFromImgList(ArrayList<ImageInfoListRB> curImgInfoList) {
        this.imageInfoList = new ArrayList<>();

        if (curImgInfoList != null && curImgInfoList.size() >= 1) {
            for (int i = 0; i < curImgInfoList.size(); i++) {
                ImageInfoListRB imageInfoListRB = curImgInfoList.get(i);
                if (imageInfoListRB.isCompleted()) {
                    this.imageInfoList.add(imageInfoListRB);
                }
            }
        }

    }

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }
}
