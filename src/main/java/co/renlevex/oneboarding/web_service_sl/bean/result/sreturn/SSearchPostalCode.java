/*
 * Result bean aliased to "return" for a postal code search, holding one postal code plus four
 * lists of region names for kelurahan, kecamatan, kabupaten and province.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SSearchPostalCode extends SoapShareBaseBean {
	private static final long serialVersionUID = 7321077431014187192L;

	/**
	 * The four region lists are implicit collections, so their items sit directly in the return
	 * element; each is null until it is filled.
	 */
	@XStreamImplicit
	private ArrayList<String> kelurahan;

	@XStreamImplicit
	private ArrayList<String> kecamatan;

	@XStreamImplicit
	private ArrayList<String> kabupaten;

	@XStreamImplicit
	private ArrayList<String> province;

	/**
	 * The postal code is a single value, while the regions are lists, so one code can map to
	 * several region names.
	 */
	private String postalCode;

	public String getPostalCode() {
		return postalCode;
	}

	public ArrayList<String> getKelurahan() {
		return kelurahan;
	}

	public ArrayList<String> getKecamatan() {
		return kecamatan;
	}

	public ArrayList<String> getKabupaten() {
		return kabupaten;
	}

	public ArrayList<String> getProvince() {
		return province;
	}

}
