/*
 * Result of the change-password call, mapped by XStream from a "return" element;
 * Fetch.performChangePassword passes it to its listeners, and responseCode is its only own value.
 */
package com.norlanix.brivevex.registration.bean.result.sreturn;

import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class PRegChangePassword extends SoapShareBaseBean {

    private static final long serialVersionUID = 785401378012998766L;

    private String responseCode;

    public String getResponseCode() {
        return responseCode;
    }

}
