/*
 * Read-only view of employment data: company name and phone, work type, position, start date, and
 * company address down to postal code. Each getter returns its field as is, so unset values come
 * back null rather than "".
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class WorkInformation extends SoapBaseBean {

	private static final long serialVersionUID = 7772705908873758582L;
	private String companyName;
	private String workType;
	private String position;
	/**
	 * Work start is a single string here, while OptionalInputDataBean splits it into year and day.
	 * No conversion between the two happens in this class.
	 */
	private String workStartDate;
	private String companyPhoneNumber;
	private String companyAddress;
	private String provinceCompany;
	private String kabupatenCompany;
	private String kecamatanCompany;
	private String kelurahanCompany;	
	private String postalCodeCompany;
	
	public String getCompanyPhoneNumber() {
		return companyPhoneNumber;
	}
	public String getPosition() {
		return position;
	}
	public String getWorkStartDate() {
		return workStartDate;
	}
	public String getWorkType() {
		return workType;
	}
	public String getCompanyAddress() {
		return companyAddress;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getKabupatenCompany() {
		return kabupatenCompany;
	}
	public String getKecamatanCompany() {
		return kecamatanCompany;
	}
	public String getKelurahanCompany() {
		return kelurahanCompany;
	}
	public String getPostalCodeCompany() {
		return postalCodeCompany;
	}
	public String getProvinceCompany() {
		return provinceCompany;
	}
}
