/*
 * Carries request values as seventeen nullable String fields, each read and written through its
 * own getter and setter with no validation or defaults. No field depends on another, so fields can
 * be set in any order, and any field left unset stays null.
 */
package com.brivevex.mobile.softwaretoken.model;

/**
 * model class Parameters
 */
public class Parameters {

    private String deviceIdOneMobile;
    private String deviceFingerPrint;
    private String appliName;
    private String appliNo;
    /**
     * Kept as text, so a numeric sequence number has to be converted to a String before it is set.
     */
    private String seqNo;
    /**
     * Held as a plain String in memory for as long as this object is reachable.
     */
    private String passCode;
    private String uuid;
    private String userCif;
    private String userID;
    private String userName;
    private String phoneNumber;
    private String deviceCode;
    private String operationCode;
    private String channel;
    private String lang;
    private String otipType;
    private String deviceName;

    public String getDeviceIdOneMobile() {
        return deviceIdOneMobile;
    }

    public void setDeviceIdOneMobile(String deviceIdOneMobile) {
        this.deviceIdOneMobile = deviceIdOneMobile;
    }

    public String getDeviceFingerPrint() {
        return deviceFingerPrint;
    }

    public void setDeviceFingerPrint(String deviceFingerPrint) {
        this.deviceFingerPrint = deviceFingerPrint;
    }

    public String getAppliName() {
        return appliName;
    }

    public void setAppliName(String appliName) {
        this.appliName = appliName;
    }

    public String getAppliNo() {
        return appliNo;
    }

    public void setAppliNo(String appliNo) {
        this.appliNo = appliNo;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserCif() {
        return userCif;
    }

    public void setUserCif(String userCif) {
        this.userCif = userCif;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getOperationCode() {
        return operationCode;
    }

    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getOtipType() {
        return otipType;
    }

    public void setOtipType(String otipType) {
        this.otipType = otipType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
