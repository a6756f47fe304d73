/*
 * Maps the return root of a session refresh to a nonce, a resend count, two timing values and an
 * integer session flag. The timing values stay as text, unlike in SPerformLogin.
 */
package com.norlanix.brivevex.mbanking2.bean.result.login;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SRefreshSession extends SoapShareBaseBean {
    private static final long serialVersionUID = 1480552104649143277L;

    private String nonce;
    private String resendTagCount;
    private String sessionDuration;
    private String upfrontNoticeTime;
    /** The user's EW session: 0 when its one-time code is still to be generated. */
    private int ewSessionFlag;

    public String getNonce() {
        return nonce;
    }

    public String getResendTagCount() {
        return resendTagCount;
    }

    public String getSessionDuration() {
        // Returned as text with no conversion, so callers parse it themselves.
        return sessionDuration;
    }

    public String getUpfrontNoticeTime() {
        return upfrontNoticeTime;
    }

    /**
     * A missing element also yields 0, because the field is a primitive int.
     */
    public int getEWSessionFlag() {
        return ewSessionFlag;
    }
}
