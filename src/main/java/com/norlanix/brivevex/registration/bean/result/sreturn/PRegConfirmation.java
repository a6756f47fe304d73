/*
 * Registration confirmation details that XStream maps from a "return" element: the customer's
 * identifiers, contact data, a request id and a captcha response code, all as read-only Strings.
 */
package com.norlanix.brivevex.registration.bean.result.sreturn;

import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class PRegConfirmation extends SoapShareBaseBean {

    /**
     * Several result beans use this same serialVersionUID value; changing it stops instances
     * serialized earlier from being read back.
     */
    private static final long serialVersionUID = 785401378012998766L;

    private String cif;
    private String userId;
    private String fullName;
    private String ccNumber;
    private String phoneNumber;
    private String email;
    /**
     * The date of birth stays in the text form the server sent; nothing here parses it as a date.
     */
    private String dateOfBirthStr;
    private String requestId;
    private String responseCodeCaptcha;

    public String getCif() {
        return cif;
    }

    public String getUserId() {
        return userId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getCcNumber() {
        return ccNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getDateOfBirthStr() {
        return dateOfBirthStr;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getResponseCodeCaptcha() {
        return responseCodeCaptcha;
    }
}
