/*
 * Carries only the response code that XStream reads from the SOAP "return" element of a profile
 * call.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.profile.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SProfileReturnMessage extends SoapShareBaseBean {

    private String responseCode;

    public String getResponseCode() {
        return responseCode;
    }
}
