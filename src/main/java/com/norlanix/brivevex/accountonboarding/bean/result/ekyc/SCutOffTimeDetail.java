/*
 * Read-only detail of a code with startCOT and endCOT values, all kept as raw Strings; no parsing
 * or check that start precedes end happens here.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.ekyc;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapBaseBean;

public class SCutOffTimeDetail extends SoapBaseBean {

    private static final long serialVersionUID = -7102750833547897543L;

    private String code;
    private String endCOT;
    private String startCOT;

    public String getCode() {
        return code;
    }

    public String getEndCOT() {
        return endCOT;
    }

    public String getStartCOT() {
        return startCOT;
    }
}
