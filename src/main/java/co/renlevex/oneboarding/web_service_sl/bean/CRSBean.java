package co.renlevex.oneboarding.web_service_sl.bean;

/**
 * One CRS tax residence entry of the cached form: the country and the taxpayer number there.
 */
public class CRSBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String countryCode;
	private String tinNumber;

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getTinNumber() {
		return tinNumber;
	}

	public void setTinNumber(String tinNumber) {
		this.tinNumber = tinNumber;
	}
}
