/*
 * Result of a PIN retrieval call mapped by XStream from a "return" element, carrying the user's
 * identifiers, phone number and a failure counter.
 */
package com.norlanix.brivevex.registration.bean.result.sreturn;

import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class PRegRetrievePin extends SoapShareBaseBean {

    private static final long serialVersionUID = 785401378012998766L;

    private String userId;
    private String cif = "";
    private String phoneNumber;
    /**
     * A primitive int, so it reads 0 when the response sets no value and is never null.
     */
    private int countFailed;

    public String getUserId() {
        return userId;
    }

    public String getCif() {
        return cif;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getCountFailed() {
        return countFailed;
    }

}
