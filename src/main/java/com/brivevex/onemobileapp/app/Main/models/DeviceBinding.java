package com.brivevex.onemobileapp.app.Main.models;

import java.io.Serializable;

/**
 * A device bound to the user (request and reply of the device binding services).
 */
public class DeviceBinding implements Serializable {
    private String deviceId;
    private String oldDeviceId;
    private String deviceModel;
    private String deviceLevel;
    private String deviceStatus;
    private String bindedRetailUserName;
    private String cif;
    private String userName;
    private String lang;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOldDeviceId() {
        return oldDeviceId;
    }

    public void setOldDeviceId(String oldDeviceId) {
        this.oldDeviceId = oldDeviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceLevel() {
        return deviceLevel;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public String getBindedRetailUserName() {
        return bindedRetailUserName;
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
}
