/*
 * Read-only session values: session id, locale code, country code, login id and secToken. All are
 * strings with getters only and stay null until loaded.
 */
package com.norlanix.brivevex.eone.bean.result;

public class SUserContext extends SoapBaseBean {

    private static final long serialVersionUID = -2238183230822564656L;

    private String sessionId;

    private String localeCode;

    private String countryCode;

    private String loginId;

    private String secToken;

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
