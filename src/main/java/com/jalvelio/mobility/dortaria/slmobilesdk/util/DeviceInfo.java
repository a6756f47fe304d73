/*
 * Reads device identifiers through Android system services: the build serial number, the telephony
 * device id, and the Wi-Fi MAC address with its colons removed.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Package-private, so only classes in this util package can call these static helpers.
 */
final class DeviceInfo {

    /**
     * Returns the serial number of device
     */
    static String getSerialNumber() {
        String serialNumber;

        // Build.SERIAL exists from Gingerbread on; older releases get an empty string instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            serialNumber = Build.SERIAL;
        } else {
            serialNumber = "";
        }
        return serialNumber;
    }

    /**
     * Returns the unique device id
     */
    static String getDeviceId2(final Context context) {
        String telephonyDeviceId;
        TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyDeviceId = tManager.getDeviceId();
        return telephonyDeviceId;
    }

    /**
     * Returns the MAC address
     */
    private static String getMacAddress2(final Context context) {
        String macAddress;
        WifiManager wm = (WifiManager)
                context.getSystemService(Context.WIFI_SERVICE);
        macAddress = wm.getConnectionInfo().getMacAddress();
        return macAddress;
    }

    /**
     * Returns the MAC address without colon
     */
    static String getMacAddressWithoutColons(final Context context) {
        getMacAddress2(context);
        String ret;
        // A null MAC address gives an empty string; otherwise every colon is stripped, so
        // aa:bb:cc:dd:ee:ff becomes aabbccddeeff.
        if (getMacAddress2(context) == null) {
            ret = "";
        } else {
            ret = getMacAddress2(context).replaceAll(":", "");
        }
        return ret;
    }
}
