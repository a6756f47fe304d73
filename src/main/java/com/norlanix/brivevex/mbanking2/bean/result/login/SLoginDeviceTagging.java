/*
 * Maps the return root of a login device-tagging response to three timing and count values, kept
 * as text and returned unchanged.
 */
package com.norlanix.brivevex.mbanking2.bean.result.login;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SLoginDeviceTagging extends SoapShareBaseBean {

    private static final long serialVersionUID = 7208900369766606605L;

    /**
     * This count and the two timing values below are strings. Unlike SPerformLogin, this class
     * does not convert them to int.
     */
    private String resendTagCount;
    private String sessionDuration;
    private String upfrontNoticeTime;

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
