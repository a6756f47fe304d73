/*
 * Maps a "return" element with a status message and one SAccount; both fields are public, so
 * callers can read or replace them without the getters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.qrPayment;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SqrPayGetAccount extends SoapShareBaseBean {

    private static final long serialVersionUID = 3857155399630547921L;

    public String statusMessage;

    public SAccount account;

    public String getStatusMessage() {
        return statusMessage;
    }

    public SAccount getSAccount() {
        return account;
    }
}
