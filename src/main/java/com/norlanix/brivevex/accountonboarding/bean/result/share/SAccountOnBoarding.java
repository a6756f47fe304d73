/*
 * Read-only holder of one referenceNumber String, null when the reply omits it; no format check is
 * made.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapBaseBean;

public class SAccountOnBoarding extends SoapBaseBean {

    private static final long serialVersionUID = -3539240926129721416L;
    private String referenceNumber;

    public String getReferenceNumber() {
        return referenceNumber;
    }
}
