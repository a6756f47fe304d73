/*
 * Read-only holder for one intro page: a header, two content texts, an image as raw bytes and a
 * module name. Next to these sit device and location fields such as make, model, os, the rooted
 * value, coordinates and a push token. There are no setters, so values arrive through field-level
 * mapping, as in the XStream-mapped list of these pages inside SGetStartIntro.
 */
package com.norlanix.brivevex.mbanking2.bean.result.share;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SIntroPage extends SoapBaseBean {

    private static final long serialVersionUID = -5616386949221608076L;

    /**
     * getImage returns this same array, not a copy, so a caller's changes to it show in the bean.
     */
    private byte[] image;
    private String altitude;
    private String appversion;
    private String city;
    private String content1;
    private String content2;
    private String country;
    private String csrf_token;
    private String header;
    private String id;
    private String latitude;
    private String locale;
    /**
     * XStream matches elements to field names by default, so the "longtitude" spelling here and in
     * the getter must stay as it is.
     */
    private String longtitude;
    private String make;
    private String model;
    private String moduleName;
    private String os;
    private String phoneNumber;
    private String pnstoken;
    /**
     * Rooted, latitude and altitude are kept as strings; any parsing into flags or numbers is up
     * to the caller.
     */
    private String rooted;
    private String state;
    private String type;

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
