/*
 * Holds just the eight mailing-address parts, the same names and types as the mailing fields of
 * CacheObject, as a smaller bean set and read field by field.
 */
package co.renlevex.oneboarding.web_service_sl.bean;

/**
 * Extends BaseBean; no method here calls or overrides anything from it.
 */
public class CacheObjectDomicileAddress extends BaseBean {
	/**
	 * Each part is stored independently as text, so a partially filled address is possible and an
	 * unset part reads back as null.
	 */
	private String mailingAddress;
	private String mailingPostalCode;
	private String mailingProvince;
	private String mailingDistrictCity;
	private String mailingKecamatan;
	private String mailingKelurahan;
	private String mailingRt;
	private String mailingRw;

	public String getMailingAddress() {
		return mailingAddress;
	}

	public void setMailingAddress(String mailingAddress) {
		this.mailingAddress = mailingAddress;
	}

	public String getMailingPostalCode() {
		return mailingPostalCode;
	}

	public void setMailingPostalCode(String mailingPostalCode) {
		this.mailingPostalCode = mailingPostalCode;
	}

	public String getMailingProvince() {
		return mailingProvince;
	}

	public void setMailingProvince(String mailingProvince) {
		this.mailingProvince = mailingProvince;
	}

	public String getMailingDistrictCity() {
		return mailingDistrictCity;
	}

	public void setMailingDistrictCity(String mailingDistrictCity) {
		this.mailingDistrictCity = mailingDistrictCity;
	}

	public String getMailingKecamatan() {
		return mailingKecamatan;
	}

	public void setMailingKecamatan(String mailingKecamatan) {
		this.mailingKecamatan = mailingKecamatan;
	}

	public String getMailingKelurahan() {
		return mailingKelurahan;
	}

	public void setMailingKelurahan(String mailingKelurahan) {
		this.mailingKelurahan = mailingKelurahan;
	}

	public String getMailingRt() {
		return mailingRt;
	}

	public void setMailingRt(String mailingRt) {
		this.mailingRt = mailingRt;
	}

	public String getMailingRw() {
		return mailingRw;
	}

	public void setMailingRw(String mailingRw) {
		this.mailingRw = mailingRw;
	}

	
}
