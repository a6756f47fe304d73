/*
 * Stand-in for the DIGIPASS SDK's device binding (the renamed SDK is not served): the platform
 * fingerprint is the SHA-256 (hex) of the salt, the app's package name and the chosen device
 * identifiers (ANDROID_ID, the hardware serial), so it changes when the app moves to another device.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DeviceBindingSDK {
    private DeviceBindingSDK() {
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getFingerprint(DeviceBindingSDKParams params) throws DeviceBindingSDKException {
        if (params == null || params.context == null || params.salt == null) {
            throw new DeviceBindingSDKException("Device binding parameters missing");
        }
        StringBuilder data = new StringBuilder(params.salt).append('|').append(params.context.getPackageName());
        if (params.androidId) {
            data.append('|').append(Settings.Secure.getString(params.context.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        if (params.serial) {
            try {
                data.append('|').append(Build.getSerial());
            } catch (SecurityException e) {
                throw new DeviceBindingSDKException("Serial number not readable");
            }
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new DeviceBindingSDKException(e.getMessage());
        }
    }
}
