/*
 * Holds a business address as strings: street text, several administrative area levels, postal
 * code and province. The setters store values as given. Each getter passes the stored value
 * through SetupWS.noNullCheck and then trims leading and trailing whitespace, so the value read
 * back can differ from the value set.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.norlanix.brivevex.mbanking2.net.SetupWS;

public class SEPIBusinessAdd extends SoapBaseBean {

	private static final long serialVersionUID = -5639592338542625331L;

	private String address;
	private String kabupaten;
	private String kecamatan;
	private String kelurahan;
	private String postalCode;
	private String province;

	public String getAddress() {
		// The trim runs on the result of noNullCheck, so that call must return a non-null string
		// for the getter to succeed.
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
