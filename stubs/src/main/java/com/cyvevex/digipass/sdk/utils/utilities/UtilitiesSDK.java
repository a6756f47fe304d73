/*
 * Stand-in for the DIGIPASS SDK's small utilities (the renamed SDK is not served), as the in-tree
 * notification client calls them.
 */
package com.cyvevex.digipass.sdk.utils.utilities;

public final class UtilitiesSDK {
    private UtilitiesSDK() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static String bytesToHexa(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
