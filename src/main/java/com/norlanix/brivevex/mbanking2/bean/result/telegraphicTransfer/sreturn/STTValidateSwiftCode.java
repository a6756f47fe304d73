/*
 * Holds bank, city and country details read from an XML return element, with a validity flag and a
 * maintenance flag, exposed only through getters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class STTValidateSwiftCode extends SoapShareBaseBean {

	private static final long serialVersionUID = -1997037874730786236L;
	private String address1;
	private String bankId;
	private String bankName;
	private String cityCode;
	private String cityId;
	private String cityName;
	private String countryCode;
	private String countryName;
	/**
	 * XStream maps by field name, so the element must be named isValidBankSwift; the getter drops
	 * the prefix, and a missing element reads false.
	 */
	private boolean isValidBankSwift;
	/**
	 * Kept as text; no values are interpreted here.
	 */
	private String maintenanceFlag;

	public String getAddress1() {
		return address1;
	}

	public String getBankId() {
		return bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getCountryName() {
		return countryName;
	}

	public boolean isValidBankSwift() {
		return isValidBankSwift;
	}

	public String getMaintenanceFlag() {
		return maintenanceFlag;
	}

}
