/*
 * Serializable carrier of nine string fields mixing device identity (deviceSystem, deviceId,
 * appToken, descVersion) with request settings such as type, lang, faqId, searchKey and counter.
 * Every field starts null and is set only through its setter, with no validation or defaults, so
 * callers fill in just the fields a given use needs.
 */
package com.brivevex.onemobileapp.app.Main.models;

import java.io.Serializable;

public class DeviceUtilities  implements Serializable {

    private String type;
    private String lang;
    private String faqId;
    private String searchKey;
    /**
     * Held as a String rather than a number, so any arithmetic or comparison needs the caller to
     * parse it first.
     */
    private String counter;
    private String deviceSystem;
    private String deviceId;
    /**
     * Not transient, so the token is included whenever this object is serialized.
     */
    private String appToken;
    private String descVersion;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getFaqId() {
        return faqId;
    }

    public void setFaqId(String faqId) {
        this.faqId = faqId;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public String getDeviceSystem() {
        return deviceSystem;
    }

    public void setDeviceSystem(String deviceSystem) {
        this.deviceSystem = deviceSystem;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getDescVersion() {
        return descVersion;
    }

    public void setDescVersion(String descVersion) {
        this.descVersion = descVersion;
    }
}
