/*
 * Maps a "return" element into the expiry state of a risk profile, whether processing is allowed,
 * and the start, end and error-message COT strings.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SNtiRiskProfileRetrieveData extends SoapShareBaseBean {
    private boolean riskProfileExpired;
    private String riskProfileExpiredDate;
    /**
     * Primitive boolean that reads false when never set, the same as an explicit false.
     */
    private boolean allowProcess;
    /**
     * startCOT and endCOT are kept as raw strings, so any time comparison must parse them first.
     */
    private String startCOT;
    private String endCOT;
    private String errorMessageCOT;

    public boolean isRiskProfileExpired() {
        return riskProfileExpired;
    }

    public boolean isAllowProcess() {
        return allowProcess;
    }

    public String getRiskProfileExpiredDate() {
        return riskProfileExpiredDate;
    }

    public String getStartCOT() {
        return startCOT;
    }

    public String getEndCOT() {
        return endCOT;
    }

    public String getErrorMessageCOT() {
        return errorMessageCOT;
    }
}
