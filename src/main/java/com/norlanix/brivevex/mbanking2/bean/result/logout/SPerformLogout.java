/*
 * Holds the reply to a logout request, read from an XML element named "return" that XStream maps
 * onto these fields by reflection. Only getters are exposed, so callers read the values but never
 * change them.
 */
package com.norlanix.brivevex.mbanking2.bean.result.logout;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "return")
public class SPerformLogout extends SoapShareBaseBean {
    private static final long serialVersionUID = -3343003911514240090L;

    /**
     * The timing and count values all stay raw strings, so any parsing into dates or numbers is up
     * to the caller.
     */
    private String lastLoginDateTime;
    private String lastLogoutDateTime;
    private String logoutDuration;
    private String resendTagCount;
    private String sessionDuration;
    private String upfrontNoticeTime;

    public String getLastLoginDateTime() {
        return lastLoginDateTime;
    }

    public String getLastLogoutDateTime() {
        return lastLogoutDateTime;
    }

    public String getLogoutDuration() {
        return logoutDuration;
    }

    public String getResendTagCount() {
        return resendTagCount;
    }

    public String getSessionDuration() {
        return sessionDuration;
    }

    public String getUpfrontNoticeTime() {
        return upfrontNoticeTime;
    }
}
