/*
 * Read-only view of a person's identity data and ID-based address, from name and birth details
 * down to postal code. Getters return fields unchanged, so unset values come back as null, unlike
 * the "" defaults in OptionalInputDataBean and SpouseInputDataBean.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class PersonalInformation extends SoapBaseBean {

	private static final long serialVersionUID = 8253510397268240745L;
	private String fullName;
	private String dateofBirth;
	private String placeofBirth;
	private String addressbasedonID;
	private String province;
	private String kabupaten;
	private String kecamatan;
	private String kelurahan;
	private String postalCode;
	
	public String getAddressbasedonID() {
		return addressbasedonID;
	}
	public String getDateofBirth() {
		return dateofBirth;
	}
	public String getFullName() {
		return fullName;
	}
	public String getKabupaten() {
		return kabupaten;
	}
	public String getKecamatan() {
		return kecamatan;
	}
	public String getKelurahan() {
		return kelurahan;
	}
	public String getPlaceofBirth() {
		return placeofBirth;
	}
	public String getPostalCode() {
		return postalCode;
	}
	public String getProvince() {
		return province;
	}
}
