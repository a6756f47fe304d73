/*
 * Holds a postal code and four SlsData groups from a return element. The list getters unwrap each
 * group and return its getLsData() result rather than the SlsData itself.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SlsData;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;

@XStreamAlias("return")
public class SSearchPostalCode extends SoapShareBaseBean {

	private static final long serialVersionUID = 7321077431014187192L;
	
	private SlsData kabupaten;
	private SlsData kecamatan;
	private SlsData kelurahan;
	private String postalCode;
	private SlsData province;
	
	
	public String getPostalCode() {
		return postalCode;
	}
	
	/**
	 * Dereferences kabupaten directly, so a response without that element makes this throw
	 * NullPointerException. The other three list getters behave the same way.
	 */
	public ArrayList<String> getKabupaten() {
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
