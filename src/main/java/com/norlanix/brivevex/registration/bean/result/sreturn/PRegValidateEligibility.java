/*
 * Eligibility result mapped by XStream from a "return" element; besides the customer's cif and
 * phone number it returns a modulus and an exponent.
 */
package com.norlanix.brivevex.registration.bean.result.sreturn;

import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class PRegValidateEligibility extends SoapShareBaseBean {

    private static final long serialVersionUID = 2504233324199605895L;

    private String cif = "";
    private String phoneNumber = "";
    /**
     * Kept as the text received; any numeric conversion is up to the caller.
     */
    private String modulus = "";
    private String exponent = "";

    public String getCif() {
        return cif;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getModulus() {
        return modulus;
    }

    public String getExponent() {
        return exponent;
    }

}
