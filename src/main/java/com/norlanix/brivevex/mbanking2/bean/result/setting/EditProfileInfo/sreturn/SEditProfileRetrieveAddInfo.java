/*
 * Carries a location lookup reply from XML: XStream fills four SlsData lists, a postal code and
 * four selected values, and callers read them through plain getters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SlsData;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SEditProfileRetrieveAddInfo extends SoapShareBaseBean {

	private static final long serialVersionUID = 173914833255582830L;
	
	/**
	 * Each SlsData is null when its child element is absent; no getter puts a default in its
	 * place.
	 */
	private SlsData kabupaten;
	private SlsData kecamatan;
	private SlsData kelurahan;
	private SlsData province;
	
	private String postalCode;
	/**
	 * The selected strings are stored apart from the lists, and nothing here checks that a
	 * selected value occurs in its matching SlsData.
	 */
	private String selectedKabupaten;
	private String selectedKecamatan;
	private String selectedKelurahan;
	private String selectedProvince;

	
	public SlsData getKabupaten() {
		return this.kabupaten;
	}

	public SlsData getKecamatan() {
		return this.kecamatan;
	}

	public SlsData getKelurahan() {
		return this.kelurahan;
	}

	public SlsData getProvince() {
		return this.province;
	}

	public String getPostalCode() {
		return this.postalCode;
	}

	public String getSelectedKabupaten() {
		return this.selectedKabupaten;
	}

	public String getSelectedKecamatan() {
		return this.selectedKecamatan;
	}

	public String getSelectedKelurahan() {
		return this.selectedKelurahan;
	}

	public String getSelectedProvince() {
		return this.selectedProvince;
	}
}
