package com.brivevex.onemobileapp.app.Main.models;

import java.io.Serializable;

/**
 * The start-up's answer about this device: the binding it belongs to.
 */
public class DeviceBindingResult implements Serializable {
    private DeviceBinding deviceData;

    public DeviceBinding getDeviceData() {
        return deviceData;
    }
}
