package com.brivevex.onemobileapp.app.Main.models;

import java.io.Serializable;

/**
 * One row of the device data table: a parameter code and its value (CUR_NAME, CUR_USR, CLOUD_TOKEN...).
 */
public class DeviceDataModel implements Serializable {
    private String paramCode;
    private String paramValue;

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
