/*
 * Holds the terms-and-conditions content that XStream maps from a "return" element, as one String
 * for the caller to use.
 */
package com.norlanix.brivevex.registration.bean.result.sreturn;

import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class PRegTnc extends SoapShareBaseBean {

    private static final long serialVersionUID = -5237684754418740327L;

    private String tncContent = "";

    public String getTncContent() {
        return tncContent;
    }
}
