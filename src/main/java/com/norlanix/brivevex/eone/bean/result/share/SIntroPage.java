/*
 * One intro page entry: a header, two content strings, an image as raw bytes, a module name and a
 * phone number, plus a set of device and location strings. It extends SoapBaseBean rather than
 * SoapShareBaseBean, as FeeAndRateDetail and SApplicationSummary also do. SGetStartIntro keeps a
 * list of these.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import com.norlanix.brivevex.eone.bean.result.SoapBaseBean;

public class SIntroPage extends SoapBaseBean{

    private static final long serialVersionUID = -5616386949221608076L;

    private String content1, content2, header, moduleName, phoneNumber;
    /**
     * The getter returns this array itself, not a copy, so any change a caller makes to it shows
     * up in this object.
     */
    private byte[] image;
    /**
     * Device and location values, coordinates and altitude included, are all strings, so callers
     * must parse numbers themselves. Field names such as longtitude and csrf_token are kept as
     * they are, and their getters follow them.
     */
    private String altitude, appversion, city, country, csrf_token,
            id, latitude, locale, longtitude, make, model, os, pnstoken,
            rooted, state, type;

    public String getContent1() {
        return content1;
    }

    public String getContent2() {
        return content2;
    }

    public String getHeader() {
        return header;
    }

    public byte[] getImage() {
        return image;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAltitude() {
        return altitude;
    }

    public String getAppversion() {
        return appversion;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    /**
     * The getter name keeps the underscore from the field name, so property lookups must use
     * csrf_token exactly.
     */
    public String getCsrf_token() {
        return csrf_token;
    }

    public String getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocale() {
        return locale;
    }

    public String getLongtitude() {
        return longtitude;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getOs() {
        return os;
    }

    public String getPnstoken() {
        return pnstoken;
    }

    public String getRooted() {
        return rooted;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }
}
