package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Reply of the postal code whitelist check: whether the bank serves the mailing postal code, and
 * for a refused area (MIB.0000130) the title and text of the dialog to show.
 */
@XStreamAlias("return")
public class SWhiteLPostalCode extends SoapShareBaseBean {

    private static final long serialVersionUID = -1520863196482035297L;

    private String postalCode;
    private boolean postalCodeCheck;
    private String errorTitle;
    private String errorContent;

    public String getPostalCode() {
        return postalCode;
    }

    public boolean getPostalCodeCheck() {
        return postalCodeCheck;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public String getErrorContent() {
        return errorContent;
    }
}
