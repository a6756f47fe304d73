/*
 * Describes one slice of a risk profile's portfolio composition, with a code, a description and a
 * value. All three are strings filled by deserialization and exposed only through getters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SPortofolioComposition extends SoapBaseBean {

    private static final long serialVersionUID = 3969930573194602591L;
    private String portofolioCode;
    private String portofolioDesc;
    private String portofolioValue;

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
