/*
 * Session context returned inside SoapShareBaseBean as userContext. It holds the country and
 * locale codes, login ID, session ID and security token. Its getters are read-only.
 */
package com.norlanix.brivevex.registration.bean.result;

public class SUserContext extends SoapBaseBean{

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
