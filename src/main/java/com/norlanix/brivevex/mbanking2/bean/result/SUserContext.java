/*
 * Holds the session context of a response: country and locale codes, login id, security token and
 * session id, each exposed through a plain getter.
 */
package com.norlanix.brivevex.mbanking2.bean.result;

public class SUserContext extends SoapBaseBean
{
    private static final long serialVersionUID = -2238183230822564656L;
    private String countryCode;
    private String localeCode;
    private String loginId;
    /**
     * Kept as received; the bean does nothing else with it.
     */
    private String secToken;
    private String sessionId;

    public String getCountryCode()
    {
        return countryCode;
    }

    public String getLocaleCode()
    {
        return localeCode;
    }

    public String getLoginId()
    {
        return loginId;
    }

    public String getSecToken()
    {
        return secToken;
    }

    public String getSessionId()
    {
        return sessionId;
    }
}
