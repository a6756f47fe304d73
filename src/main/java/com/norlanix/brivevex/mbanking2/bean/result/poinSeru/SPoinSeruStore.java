/*
 * A reply bound to a return element carrying three integer settings, read through getters: a
 * resend count, a session duration and an upfront notice time.
 */
package com.norlanix.brivevex.mbanking2.bean.result.poinSeru;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPoinSeruStore extends SoapShareBaseBean {

    private static final long serialVersionUID = 1966944849096431946L;
    /**
     * These are primitive ints, so any value that is never set reads as 0.
     */
    private int resendTagCount;
    private int sessionDuration;
    private int upfrontNoticeTime;

    public int getResendTagCount() {
        return resendTagCount;
    }

    public int getSessionDuration() {
        return sessionDuration;
    }

    public int getUpfrontNoticeTime() {
        return upfrontNoticeTime;
    }
}
