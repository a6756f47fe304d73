package com.norlanix.brivevex.eone.bean.result.funding;

import com.norlanix.brivevex.eone.bean.result.SoapBaseBean;

/**
 * The application the info-input call opens (element accountOnBoarding).
 */
public class InfoInput extends SoapBaseBean {
    private static final long serialVersionUID = 4463549569120011263L;
    private String referenceNumber;

    public String getReferenceNumber() {
        return referenceNumber;
    }
}
