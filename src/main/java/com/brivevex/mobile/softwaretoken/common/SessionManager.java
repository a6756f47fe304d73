/*
 * Stores, reads and deletes string values in a secure store file opened through SecureStorageSDK.
 * Each time the store is opened, it uses the device's ANDROID_ID and the count 8. Every SDK
 * exception is caught and ignored, so callers see no error: a failed write does nothing and a
 * failed read returns null. Unregister and logout both delete the whole store file.
 */
package com.brivevex.mobile.softwaretoken.common;

import android.content.Context;
import android.provider.Settings;

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDK;
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException;

/**
 * Session Manager
 * Used to manage onemobile secure storage
 */
public class SessionManager {

    @SuppressWarnings("unused")
    public static void setPreferences(Context context, String key, String value) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(),
            Settings.Secure.ANDROID_ID);
        SecureStorageSDK st = null;

        try {
            // This file name must match the literal passed in getPreferences and unregPreferences,
            // or reads and deletes would target a different file; write reuses the same device ID
            // and count given to init.
            st = SecureStorageSDK.init(AppConstant.SESSION_FILENAME, deviceId, 8, context);
            st.putString(key, value);
            st.write(deviceId, 8, context);
        } catch (SecureStorageSDKException e) {
        }
    }

    @SuppressWarnings("unused")
    public static String getPreferences(Context context, String key) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(),
            Settings.Secure.ANDROID_ID);
        SecureStorageSDK st = null;
        String value = null;

        try {
            st = SecureStorageSDK.init("ocbcnisptoken", deviceId, 8,
                    context);
            value = st.getString(key);
        } catch (SecureStorageSDKException e) {
        }
        return value;
    }

    @SuppressWarnings("unused")
    public static void unregPreferences(Context context) {
        Settings.Secure.getString(context.getContentResolver(),
            Settings.Secure.ANDROID_ID);

        try {
            SecureStorageSDK.delete("ocbcnisptoken", context);
        } catch (SecureStorageSDKException e) {
        }
    }

    @SuppressWarnings("unused")
    public static void logoutPreferences(Context context) {
        unregPreferences(context);
    }
}
