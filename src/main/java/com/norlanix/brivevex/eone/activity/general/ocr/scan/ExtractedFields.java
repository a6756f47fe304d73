/*
 * Holds the contact fields pulled from one scanned card as plain strings that the parser fills
 * through setters and its callback reads back. Each field stays null until it is set. Name and
 * extraLine can be set but have no getters here. getStreet is the only accessor with logic: it
 * falls back to the address when no street has been set.
 */
package com.norlanix.brivevex.eone.activity.general.ocr.scan;

import android.text.TextUtils;

public class ExtractedFields {
    private String name;
    private String position;
    private String extraLine;
    private String company;
    private String primaryPhone;
    private String secondaryPhone;
    private String tertiaryPhone;
    private String email;
    private String website;
    private String address;
    private String street;
    private String postalCode;

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setExtraLine(String extraLine) {
        this.extraLine = extraLine;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPrimaryPhone() {
        return primaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        this.primaryPhone = primaryPhone;
    }

    public String getSecondaryPhone() {
        return secondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        this.secondaryPhone = secondaryPhone;
    }

    public String getTertiaryPhone() {
        return tertiaryPhone;
    }

    public void setTertiaryPhone(String tertiaryPhone) {
        this.tertiaryPhone = tertiaryPhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreet() {
        // When street is null or empty, the whole address is returned instead. For example, with
        // only address "Jl A No 1 Jakarta" set, this returns that full string; after setStreet("Jl
        // A No 1") it returns just that line. The parser's cleanAddress depends on this, because
        // it reads the address through getStreet before any street exists.
        if(TextUtils.isEmpty(street)) return address;
        else return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
