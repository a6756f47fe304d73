package com.brivevex.onemobileapp.app.EAlert.models;

import java.io.Serializable;

/**
 * Request of the e-alert services: push registration of this device, its unbinding, notifications and the secure inbox.
 */
public class EAlert implements Serializable {
    private String actionCode;
    private String cif;
    private String userName;
    private String lang;
    private String deviceID;
    private String oldDeviceId;
    private String deviceOS;
    private String deviceType;
    private String pushToken;
    private String pushTokenType;
    private String startDate;
    private String endDate;
    private String selectedPage;
    private String id;

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public void setCif(String cif) {
        this.cif = cif;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setOldDeviceId(String oldDeviceId) {
        this.oldDeviceId = oldDeviceId;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setPushTokenType(String pushTokenType) {
        this.pushTokenType = pushTokenType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setSelectedPage(String selectedPage) {
        this.selectedPage = selectedPage;
    }

    public void setId(String id) {
        this.id = id;
    }
}
