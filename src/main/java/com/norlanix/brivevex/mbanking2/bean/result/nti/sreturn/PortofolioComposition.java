/*
 * One entry of a RiskProfile composition list, holding a code, a description and a value, all as
 * strings.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class PortofolioComposition extends SoapBaseBean {
    String portofolioCode;
    String portofolioDesc;
    /**
     * The value stays a String, so callers that need a number must parse it themselves.
     */
    String portofolioValue;

    public String getPortofolioCode() {
        return portofolioCode;
    }

    public String getPortofolioDesc() {
        return portofolioDesc;
    }

    public String getPortofolioValue() {
        return portofolioValue;
    }
}
