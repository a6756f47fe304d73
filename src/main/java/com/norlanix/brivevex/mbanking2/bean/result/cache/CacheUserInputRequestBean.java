/*
 * Collects one applicant's input into a single object created with a device id: identity card
 * data, addresses, business and financial details, images and several flags. Sub-beans are created
 * along with the object, so setAllKtpInfoRB, setMailInfoRB and setAllBusinessInfo write into them
 * in place rather than replacing them. Most object-valued setters ignore null, which keeps those
 * sub-beans non-null; setKtpInfo does not. Images are either stored as a given list or filtered
 * into a fresh list by setFromImgList, and getPathFromImgList searches whichever list is current.
 */
package com.norlanix.brivevex.mbanking2.bean.result.cache;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.BusinessInfoBean;
import com.norlanix.brivevex.mbanking2.bean.PersonalInfoBean;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.AddressRB;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.BusinessInformationRB;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.EmergencyContactRB;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.FinancialInformationRB;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.GeneralInfoRB;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.KTPInfoRB;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.KprAdditionalInformationRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

import java.util.ArrayList;

public class CacheUserInputRequestBean extends BaseBean {
	private static final long serialVersionUID = -7407436079029413819L;
	private String deviceId;
	private String pageCache;
	private String pageCacheJson;
	private int ProductSequenceId;
	private boolean bindAcc;
	private String userId;
	/**
	 * Starts empty rather than null, so getPathFromImgList can loop before any images are set.
	 * setImageInfoList keeps the caller's list itself, while setFromImgList builds a new one.
	 */
	private ArrayList<ImageInfoListRB> imageInfoList = new ArrayList<>();
	/**
	 * Each sub-bean is created up front so callers and the copy methods below can call its setters
	 * without null checks. The guarded setters keep this true by ignoring null.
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
	private String productKey;
	private String nik;
	private String cif;
	private String displayName;
	/**
	 * Boxed, so null means it was never set. getNPWP returns that null, and unboxing it into a
	 * boolean would throw.
	 */
	private Boolean hasNpwp;
	private boolean isKTPExpired;
	private boolean hasBusinessInfo;
	private boolean isExisting;
	private boolean isCreditCardFlag;
	private boolean isFinal;

	/**
	 * This is the only constructor, so every instance gets a device id; the value is not checked
	 * and may be null.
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

	public String getDisplayName() {
		// Returns an empty string for both null and empty, so callers never get null from this
		// getter.
		return TextUtils.isEmpty(displayName) ? "" : displayName;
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

	public void setCif(String cif) {
		// Null or empty input is ignored and the earlier CIF is kept. For example, setCif("")
		// after a real value leaves that value unchanged.
		if (TextUtils.isEmpty(cif))
			return;
		this.cif = cif;
	}

	public Boolean getNPWP() {
		return hasNpwp;
	}

	public void setNPWP(Boolean hasNpwp) {
		this.hasNpwp = hasNpwp;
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
		// Returns 0 until setProductSequenceId is called, because an int field defaults to zero.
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

	public void setImageInfoList(ArrayList<ImageInfoListRB> imageInfoList) {

		// Null is ignored and the current list is kept. A non-null list is stored by reference, so
		// later changes the caller makes to it show up here.
		if (imageInfoList != null) {
			this.imageInfoList = imageInfoList;
		}
	}

	public GeneralInfoRB getGeneralInfo() {
		return generalInfo;
	}

	public void setGeneralInfo(GeneralInfoRB generalInfo) {
		if (generalInfo != null) {
			this.generalInfo = generalInfo;
		}
	}

	public KTPInfoRB getKtpInfo() {
		return ktpInfo;
	}

	public void setKtpInfo(KTPInfoRB ktpInfo) {
		// Unlike the other sub-bean setters, this one stores null as given. ktpInfo must be
		// non-null before setAllKtpInfoRB runs, because that method calls setters on it directly.
		this.ktpInfo = ktpInfo;
	}

	public BusinessInformationRB getBusinessInformation() {
		return businessInformation;
	}

	public void setBusinessInformation(BusinessInformationRB businessInformation) {
		if (businessInformation != null) {
			this.businessInformation = businessInformation;
		}
	}


	public AddressRB getBusinessAddress() {
		return businessAddress;
	}

	public void setBusinessAddress(AddressRB businessAddress) {
		if (businessAddress != null) {
			this.businessAddress = businessAddress;
		}
	}

	public AddressRB getMailingAddress() {
		return mailingAddress;
	}

	public void setMailingAddress(AddressRB mailingAddress) {
		if (mailingAddress != null) {
			this.mailingAddress = mailingAddress;
		}
	}

	public EmergencyContactRB getEmergencyContact() {
		return emergencyContact;
	}

	public void setEmergencyContact(EmergencyContactRB emergencyContact) {
		if (emergencyContact != null) {
			this.emergencyContact = emergencyContact;
		}
	}

	public AddressRB getEmergencyContactAddress() {
		return emergencyContactAddress;
	}

	public void setEmergencyContactAddress(AddressRB emergencyContactAddress) {
		if (emergencyContactAddress != null) {
			this.emergencyContactAddress = emergencyContactAddress;
		}
	}

	public KprAdditionalInformationRB getKprAdditionalInformation() {
		return kprAdditionalInformation;
	}

	public void setKprAdditionalInformation(KprAdditionalInformationRB kprAdditionalInformation) {
		if (kprAdditionalInformation != null) {
			this.kprAdditionalInformation = kprAdditionalInformation;
		}
	}

	public FinancialInformationRB getFinancialInformationRB() {
		return financialInformationRB;
	}

	public void setFinancialInformationRB(FinancialInformationRB financialInformationRB) {
		if (financialInformationRB != null) {
			this.financialInformationRB = financialInformationRB;
		}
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

	public void setFinal(boolean aFinal) {
		isFinal = aFinal;
	}

	/**
	 * Copies identity card fields, the mailing address and some general info from pib into the
	 * existing sub-beans. pib must be non-null.
	 */
	public void setAllKtpInfoRB(PersonalInfoBean pib) {
		this.ktpInfo.setNoRT(pib.getNoRT());
		this.ktpInfo.setNoRW(pib.getNoRW());
		this.ktpInfo.setAgama(pib.getAgama());
		this.ktpInfo.setAlamat(pib.getAlamat());
		this.ktpInfo.setDusun(pib.getDusun());
		this.ktpInfo.seteKTPStatus(pib.geteKTPStatus());
		this.ktpInfo.setGolonganDarah(pib.getGolonganDarah());
		this.ktpInfo.setJenisKelamin(pib.getJenisKelamin());
		this.ktpInfo.setJenisPekerjaan(pib.getJenisPekerjaan());
		this.ktpInfo.setKabName(pib.getKabName());
		this.ktpInfo.setKecamatanName(pib.getKecamatanName());
		this.ktpInfo.setKelurahanName(pib.getKelurahanName());
		this.ktpInfo.setKodePos(pib.getKodePos());
		this.ktpInfo.setNamaLengkap(pib.getNamaLengkap());
		this.ktpInfo.setNamaLengkapIbu(pib.getNamaLengkapIbu());
		this.ktpInfo.setNamaLengkapAyah(pib.getNamaLengkapAyah());
		this.ktpInfo.setNik(pib.getNik());
		this.ktpInfo.setNoKK(pib.getNoKK());
		this.ktpInfo.setNoKabupaten(pib.getNoKabupaten());
		this.ktpInfo.setNoKecamatan(pib.getNoKecamatan());
		this.ktpInfo.setNoKeluruhan(pib.getNoKelurahan());
		this.ktpInfo.setNoProvinsi(pib.getNoProvinsi());
		this.ktpInfo.setNoRT(pib.getNoRT());
		this.ktpInfo.setNoRW(pib.getNoRW());
		this.ktpInfo.setPendidikanAkhir(pib.getPendidikanAkhir());
		this.ktpInfo.setPenyandangCacat(pib.getPenyandangCacat());
		this.ktpInfo.setProvinsiName(pib.getProvinsiName());
		this.ktpInfo.setStatusHubKel(pib.getStatusHubKel());
		this.ktpInfo.setStatusKawin(pib.getStatusKawin());
		this.ktpInfo.setTanggalLahir(pib.getTanggalLahir());
		this.ktpInfo.setTempatLahir(pib.getTempatLahir());
		this.ktpInfo.seteKTPStatus(pib.geteKTPStatus());

		// Unlike setMailInfoRB, this copy also includes the postal code.
		this.mailingAddress.setAddress(pib.getMailAddress());
		this.mailingAddress.setDistrictCity(pib.getMailKabupaten());
		this.mailingAddress.setProvince(pib.getMailProvince());
		this.mailingAddress.setKelurahan(pib.getMailKelurahan());
		this.mailingAddress.setKecamatan(pib.getMailKecamatan());
		this.mailingAddress.setRw(pib.getMailRw());
		this.mailingAddress.setRt(pib.getMailRt());
		this.mailingAddress.setPostalCode(pib.getMailPostalCode());

		this.generalInfo.setWorkType(pib.getWorkType());

		// displayName changes only when the timeout flag is clear and the identity card is not
		// valid; in every other case the previous name stays. In that branch getNamaLengkap must
		// be non-null, because the String copy constructor throws on null.
		if (!pib.isTimeOutFlag()) {
			if (!pib.isKtpValid()) {
				this.displayName = new String(pib.getNamaLengkap());
			}
		}
		// The NIK goes both to this bean's own nik field and to generalInfo, so after this call
		// the two hold the same value.
		setNik(pib.getNik());
		getGeneralInfo().setNik(pib.getNik());
		getGeneralInfo().setLastEducation(pib.getLastEducation());

		getGeneralInfo().setNumberOfDependants(pib.getNoOfDependents());
		getGeneralInfo().setHomeCurrentStatus(pib.getHomeCurrentStatus());

	}

	/**
	 * Copies seven mailing address fields but leaves the postal code as it was, so a value set
	 * earlier by setAllKtpInfoRB survives.
	 */
	public void setMailInfoRB(PersonalInfoBean pib) {
		this.mailingAddress.setAddress(pib.getMailAddress());
		this.mailingAddress.setProvince(pib.getMailProvince());
		this.mailingAddress.setDistrictCity(pib.getMailKabupaten());
		this.mailingAddress.setKecamatan(pib.getMailKecamatan());
		this.mailingAddress.setKelurahan(pib.getMailKelurahan());
		this.mailingAddress.setRt(pib.getMailRt());
		this.mailingAddress.setRw(pib.getMailRw());
	}

	/**
	 * Spreads one business bean over three sub-beans. Phone number, business name and year go to
	 * businessInformation; job title and industry go to generalInfo; the address goes to
	 * businessAddress.
	 */
	public void setAllBusinessInfo(BusinessInfoBean bisnsIfrmtn) {
		this.businessInformation.setPhoneNumber(bisnsIfrmtn.getPhoneNumber());
		this.businessInformation.setBusinessName(bisnsIfrmtn.getBusinessName());
		this.businessInformation.setYearFounded(bisnsIfrmtn.getYearFounded());

		this.generalInfo.setPosition(bisnsIfrmtn.getJobTitle());
		this.generalInfo.setBusinessIndustry(bisnsIfrmtn.getBusinessIndustry());

		this.businessAddress.setAddressRB(bisnsIfrmtn.getAddressRB());
	}

	/**
	 * Returns the image entry whose doc type matches the given type, or null if none does.
	 */
	public ImageInfoListRB getPathFromImgList(GreatMBDoc.DocType type) {
		// A linear search that returns the first match, so when doc types repeat, later entries
		// are never returned. The match ignores case, so a doc type stored in lowercase still
		// matches the constant's name. An entry with a null doc type throws here.
		for (ImageInfoListRB src : imageInfoList) {
			if (src.getImageDocType().equalsIgnoreCase(type.name())) {
				return src;
			}
		}
		return null;
	}

	public void setFromImgList(ArrayList<ImageInfoListRB> imgList) {
		// The list is replaced before the input is checked, so passing null or an empty list
		// clears any images stored earlier.
		imageInfoList = new ArrayList<>();
		if (imgList == null || imgList.size() < 1) {
			return;
		}

		// Keeps only completed entries, in their original order. For example, entries flagged
		// completed true, false, true leave a list of two: the first and the third. A null element
		// throws when isCompleted is called.
		for (int i = 0; i < imgList.size(); i++) {
			ImageInfoListRB src = imgList.get(i);
			if (src.isCompleted())
				this.imageInfoList.add(src);
		}
	}
}
