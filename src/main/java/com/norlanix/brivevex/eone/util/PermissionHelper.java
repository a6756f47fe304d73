package com.norlanix.brivevex.eone.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks of the funding screens.
 */
public final class PermissionHelper {
    public static final String[] CALL_PHONE_PERMS = {Manifest.permission.CALL_PHONE};
    /**
     * canAccessDoc checks both.
     */
    public static final String[] DOC_PERMS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    private PermissionHelper() {
    }

    public static boolean canCallPhone(Activity activity) {
        return hasPermission(Manifest.permission.CALL_PHONE, activity);
    }

    public static boolean canAccessDoc(Activity activity) {
        return hasPermission(Manifest.permission.CAMERA, activity)
                && hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, activity);
    }

    private static boolean hasPermission(String perm, Activity activity) {
        return ContextCompat.checkSelfPermission(activity, perm) == PackageManager.PERMISSION_GRANTED;
    }
}
