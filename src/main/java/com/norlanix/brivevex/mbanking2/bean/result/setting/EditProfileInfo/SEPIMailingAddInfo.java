/*
 * Holds a mailing address as strings: street text, administrative area levels, phone number,
 * postal code and province. The setters keep the raw value. Each getter returns
 * SetupWS.noNullCheck of the field and trims it, so leading and trailing spaces never reach the
 * caller.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.norlanix.brivevex.mbanking2.net.SetupWS;

public class SEPIMailingAddInfo extends SoapBaseBean {

	private static final long serialVersionUID = -6664355500464958073L;

	private String address;
	private String kabupaten;
	private String kecamatan;
	private String kelurahan;
	/**
	 * Unlike the business address bean, this mailing address carries its own phone number field,
	 * read back through the same trimmed getter pattern.
	 */
	private String phoneNumber;
	private String postalCode;
	private String province;

	public String getAddress() {
		return SetupWS.noNullCheck(address).trim();
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getKabupaten() {
		return SetupWS.noNullCheck(kabupaten).trim();
	}

	public void setKabupaten(String kabupaten) {
		this.kabupaten = kabupaten;
	}

	public String getKecamatan() {
		return SetupWS.noNullCheck(kecamatan).trim();
	}

	public void setKecamatan(String kecamatan) {
		this.kecamatan = kecamatan;
	}

	public String getKelurahan() {
		return SetupWS.noNullCheck(kelurahan).trim();
	}

	public void setKelurahan(String kelurahan) {
		this.kelurahan = kelurahan;
	}

	public String getPhoneNumber() {
		return SetupWS.noNullCheck(phoneNumber).trim();
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPostalCode() {
		return SetupWS.noNullCheck(postalCode).trim();
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getProvince() {
		return SetupWS.noNullCheck(province).trim();
	}

	public void setProvince(String province) {
		this.province = province;
	}

}
