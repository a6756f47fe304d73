/*
 * Describes one bound device as an item of the bindedDevices list in SOmniLoginBinding, with all
 * values held as text.
 */
package com.norlanix.brivevex.mbanking2.bean.result.login;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;

/**
 * Unlike SDeviceCif, these getters return null, not an empty string, when an element is missing.
 */
public class SBindedDevices extends SoapShareBaseBean {

    private static final long serialVersionUID = -4567940445300729620L;

    private String devId;
    private String devModel;
    private String devOs;
    private String devType;
    private String deviceStatus;
    private String deviceLevel;

    public String getDevId() {
        return devId;
    }

    public String getDevModel() {
        return devModel;
    }

    public String getDevOs() {
        return devOs;
    }

    public String getDevType() {
        return devType;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public String getDeviceLevel() {
        return deviceLevel;
    }
}
