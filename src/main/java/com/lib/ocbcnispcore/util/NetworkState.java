package com.lib.ocbcnispcore.util;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkState {

    /**
     * The hardware address of the named interface as "AA:BB:..", or "" when it has none or cannot
     * be read.
     */
    public static String getMACAddress(String interfaceName) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.getName().equalsIgnoreCase(interfaceName)) continue;
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder text = new StringBuilder();
                for (byte part : mac) {
                    if (text.length() > 0) text.append(':');
                    text.append(String.format("%02X", part));
                }
                return text.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
