/*
 * Holds a postal-code lookup result from a return element: the code and four SlsData groups, each
 * exposed as its list of strings.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import com.norlanix.brivevex.eone.bean.result.SlsData;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;

@XStreamAlias("return")
public class SSearchPostalCode extends SoapShareBaseBean {
	private static final long serialVersionUID = 7321077431014187192L;
	private String postalCode;
	private SlsData kabupaten;
	private SlsData kecamatan;
	private SlsData kelurahan;
	private SlsData province;

	public String getPostalCode() {
		return postalCode;
	}

	public ArrayList<String> getKabupaten() {
		// The SlsData is used without a check, so this getter and the three below throw
		// NullPointerException when that element was missing.
		return kabupaten.getLsData();
	}

	public ArrayList<String> getKecamatan() {
		return kecamatan.getLsData();
	}

	public ArrayList<String> getKelurahan() {
		return kelurahan.getLsData();
	}

	public ArrayList<String> getProvince() {
		return province.getLsData();
	}
}
