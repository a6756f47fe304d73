/*
 * Read-only SOAP bean for the caller's context: country and locale codes, login id, security token
 * and session id.
 */
package co.renlevex.oneboarding.web_service_sl.bean;

public class SUserContext extends SoapBaseBean {
	
	/**
	 * Explicit public no-argument constructor.
	 */
	public SUserContext() {
	};
	
	private static final long serialVersionUID = -2238183230822564656L;
	private String countryCode;
	private String localeCode;
	private String loginId;
	private String secToken;
	private String sessionId;

	public String getCountryCode() {
		return countryCode;
	}

	public String getLocaleCode() {
		return localeCode;
	}

	public String getLoginId() {
		return loginId;
	}

	public String getSecToken() {
		return secToken;
	}

	public String getSessionId() {
		return sessionId;
	}
}
