/*
 * Single-value result mapped by XStream from a "return" element, exposing the userName the server
 * supplied.
 */
package com.norlanix.brivevex.registration.bean.result.sreturn;

import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class PRegSystemUsername extends SoapShareBaseBean {

    private static final long serialVersionUID = 8896416855222224539L;

    private String userName;

    public String getUserName() {
        return userName;
    }

}
