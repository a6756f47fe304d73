/*
 * Holds the login security values that XStream maps from a SOAP response's "return" element. The
 * class has only getters, so XStream fills its fields through reflection and the rest of the app
 * can only read them. Every value, counts and durations included, stays a String that callers
 * parse themselves.
 */
package com.norlanix.brivevex.registration.bean.result.login;

import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SLoginSecurityInfo extends SoapShareBaseBean {

    private static final long serialVersionUID = 1480552104649143277L;

    private String nonce;
    private String regexCode;
    private String resendTagCount;
    private String sessionDuration;
    private String upfrontNoticeTime;
    private String moduleTypeFlag;

    public String getNonce() {
        return nonce;
    }

    public String getRegexCode() {
        return regexCode;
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

    public String getModuleTypeFlag() {
        return moduleTypeFlag;
    }
}
