package com.norlanix.brivevex.eone.bean.result.share;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Whether a postal code lies in the area the bank serves; the error texts say why not.
 */
@XStreamAlias("return")
public class SWhiteListPostalCode extends SoapShareBaseBean {
    private static final long serialVersionUID = 5980003081355367837L;
    private boolean postalCodeCheck;
    private String errorContent;
    private String errorTitle;

    public boolean isPostalCodeCheck() {
        return postalCodeCheck;
    }

    public String getErrorContent() {
        return errorContent;
    }

    public String getErrorTitle() {
        return errorTitle;
    }
}
