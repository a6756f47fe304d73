/*
 * Checks and requests the camera, storage and phone-call runtime permissions. If a permission is
 * already held, the callback runs at once. Otherwise the system is asked with request code 1111,
 * 1112 or 1113 and nothing is called yet. The host activity must forward its permission result to
 * the matching on…Result method along with a callback, because the callback passed to the request
 * is not kept. That method calls the callback only on the matching code when the first result is
 * granted, so a denial produces no call.
 */
package com.norlanix.brivevex.accountonboarding.dialogs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

public class PermissionHelper2 {

    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * ctx must be an Activity when the permission is missing, because the request casts it.
     */
    public static void requestCameraPermission(Context ctx, PermissionCallback permissionCallback) {
        int status = ActivityCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA);
        if (status != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.CAMERA};
            // The request is asynchronous; 1111 must match the code checked in
            // onCameraPermissionResult.
            ActivityCompat.requestPermissions((Activity) ctx, permissions, 1111);

        } else {
            permissionCallback.onGranted();
        }
    }

    public static void requestStoragePermission(Context ctx, PermissionCallback permissionCallback) {
        int status = ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (status != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions((Activity) ctx, permissions, 1112);

        } else {
            permissionCallback.onGranted();
        }
    }

    public static void requestCallPhonePermission(Context ctx, PermissionCallback permissionCallback) {
        int status = ActivityCompat.checkSelfPermission(ctx, Manifest.permission.CALL_PHONE);
        if (status != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.CALL_PHONE, Manifest.permission.CALL_PHONE};
            ActivityCompat.requestPermissions((Activity) ctx, permissions, 1113);

        } else {
            permissionCallback.onGranted();
        }
    }

    public static void onCameraPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, PermissionCallback permissionCallback) {
        if (requestCode == 1111) {
            // An empty grantResults array, as when the user cancels the request, counts as not
            // granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionCallback.onGranted();
            }
        }
    }

    public static void onCallPhonePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, PermissionCallback permissionCallback) {
        // Only the first entry of grantResults is examined.
        if (requestCode == 1113) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionCallback.onGranted();
            }
        }
    }

    public static void onStoragePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, PermissionCallback permissionCallback) {
        // 1112 ties this result to requestStoragePermission; results for other codes are ignored
        // so one activity can forward every result to each method.
        if (requestCode == 1112) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionCallback.onGranted();
            }
        }
    }
}
