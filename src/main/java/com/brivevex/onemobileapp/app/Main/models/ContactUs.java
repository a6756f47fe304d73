/*
 * Serializable pair of strings, a contact type and its value, describing one contact entry;
 * ContactUsObject carries a list of these.
 */
package com.brivevex.onemobileapp.app.Main.models;

import java.io.Serializable;

public class ContactUs implements Serializable {

    private String contactUsType;
    private String contactUsValue;

    public String getContactUsType() {
        return contactUsType;
    }

    public void setContactUsType(String contactUsType) {
        this.contactUsType = contactUsType;
    }

    public String getContactUsValue() {
        return contactUsValue;
    }

    public void setContactUsValue(String contactUsValue) {
        this.contactUsValue = contactUsValue;
    }
}
