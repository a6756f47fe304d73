/*
 * Read-only session context with country and locale codes, a login id, a security token and a
 * session id, all Strings that stay null when absent.
 */
package com.norlanix.brivevex.accountonboarding.bean.result;

public class SUserContext extends SoapBaseBean {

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
