/*
 * Read-only result of a session refresh, mapped by XStream from a "return" element. It carries the
 * same nonce, resendTagCount, sessionDuration and upfrontNoticeTime values as SLoginSecurityInfo,
 * without regexCode or moduleTypeFlag.
 */
package com.norlanix.brivevex.registration.bean.result.login;

import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SRefreshSession extends SoapShareBaseBean {
    private static final long serialVersionUID = 1480552104649143277L;

    private String nonce;
    /**
     * Kept as text, so a caller that needs a number must parse it.
     */
    private String resendTagCount;
    private String sessionDuration;
    private String upfrontNoticeTime;


    public String getNonce() {
        return nonce;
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
