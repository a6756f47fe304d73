/*
 * Carries the property details entered for a home-partner insurance request as plain strings on
 * top of SoapBaseBean. Each field has a matching getter and setter and no other logic. Address
 * parts, values and codes are therefore neither parsed nor checked here, and an unset field reads
 * as null.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.bean;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class HomePartnerInsuredPropertyData extends SoapBaseBean {
    private String propertyAddress;
    private String province;
    private String contactKecamatan;
    private String contactKabupaten;
    private String contactKelurahan;
    private String rt;
    private String rw;
    /**
     * Kept as a String, like assets, so any numeric parsing or formatting is left to whoever fills
     * or reads it.
     */
    private String propertyValue;
    private String assets;
    private String postalCode;
    private String packageCode;
    /**
     * Separate from the promoCode held by IntentResultBeanBanca; nothing in these classes copies
     * one into the other.
     */
    private String promoCode;

    /**
     * These accessors sit above the SPANumber field they use, which Java allows. The field keeps
     * its capitalized name, so the accessors are getSPANumber and setSPANumber.
     */
    public String getSPANumber() {
        return SPANumber;
    }

    public void setSPANumber(String SPANumber) {
        this.SPANumber = SPANumber;
    }

    private String SPANumber;

    public String getPropertyAddress() {
        return propertyAddress;
    }

    public void setPropertyAddress(String propertyAddress) {
        this.propertyAddress = propertyAddress;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getContactKecamatan() {
        return contactKecamatan;
    }

    public void setContactKecamatan(String contactKecamatan) {
        this.contactKecamatan = contactKecamatan;
    }

    public String getContactKabupaten() {
        return contactKabupaten;
    }

    public void setContactKabupaten(String contactKabupaten) {
        this.contactKabupaten = contactKabupaten;
    }

    public String getContactKelurahan() {
        return contactKelurahan;
    }

    public void setContactKelurahan(String contactKelurahan) {
        this.contactKelurahan = contactKelurahan;
    }

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public String getRw() {
        return rw;
    }

    public void setRw(String rw) {
        this.rw = rw;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }

    public String getAssets() {
        return assets;
    }

    public void setAssets(String assets) {
        this.assets = assets;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }
}
