/*
 * Static runtime-permission helpers: request codes with matching permission arrays for asking,
 * plus checks of whether permissions are already granted. Every can* check goes through
 * hasPermission, which reports a grant without asking the system on versions before Android M,
 * where permissions are granted at install. A separate check tests camera access by actually
 * opening the camera.
 */
package com.norlanix.brivevex.mbanking2.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;

import com.dortaria.greatbase.shutil.SHLog;

/**
 * Helper for working with Android runtime permissions.
 *
 */
public final class PermissionHelper {
    /**
     * Request codes are consecutive offsets from 1337, so each one is distinct; CAMERA_REQUEST,
     * for example, is 1342. A result handler can match a code to the permission array of the same
     * name.
     */
    public static final int INITIAL_REQUEST = 1337;

    public static final int READ_CONTACTS_REQUEST = INITIAL_REQUEST + 1;
    public static final int CALL_PHONE_REQUEST = INITIAL_REQUEST + 2;
    public static final int LOCATION_REQUEST = INITIAL_REQUEST + 3;
    public static final int STORE_REQUEST = INITIAL_REQUEST + 4;
    public static final int CAMERA_REQUEST = INITIAL_REQUEST + 5;
    public static final int UPLOADDOC_REQUEST = INITIAL_REQUEST + 6;

    public static final String[] READ_CONTACTS_PERMS;
    public static final String[] CALL_PHONE_PERMS;
    public static final String[] LOCATION_PERMS;
    public static final String[] STORE_PERMS;
    public static final String[] CAMERA_PERMS;
    public static final String[] DOC_PERMS;


    static {
        READ_CONTACTS_PERMS = new String[] { Manifest.permission.READ_CONTACTS };
        CALL_PHONE_PERMS = new String[] { Manifest.permission.CALL_PHONE };
        LOCATION_PERMS = new String[] { Manifest.permission.ACCESS_FINE_LOCATION };
        STORE_PERMS = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE };
        CAMERA_PERMS = new String[] { Manifest.permission.CAMERA };
        // DOC_PERMS asks for the same two permissions that canAccessDoc requires.
        DOC_PERMS = new String[] { Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE };

    }

    private PermissionHelper() {
        // Not instantiable
    }

    /**
     * Check whether the user has granted the app the READ_CONTACTS permission.
     *
     * @param activity for looking up the package name
     * @return true if the app has been granted this permission
     */
    public static boolean canReadContacts(Activity activity) {
        return hasPermission(Manifest.permission.READ_CONTACTS, activity);
    }
    public static boolean canCallPhone(Activity activity) {
        return hasPermission(Manifest.permission.CALL_PHONE, activity);
    }
    public static boolean canAccessLocation(Activity activity) {
        return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION, activity);
    }


    public static boolean canAccessDoc(Activity activity) {
        // Both permissions must be granted; if the camera is denied, the storage permission is not
        // checked.
        return hasPermission(Manifest.permission.CAMERA, activity) && hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, activity);


    }
    public static boolean canAccessStore(Activity activity) {
        return hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, activity);
    }
    public static boolean canAccessCamera(Activity activity) {
        return hasPermission(Manifest.permission.CAMERA, activity);
    }

    private static boolean hasPermission(String perm, Activity activity) {
        // checkSelfPermission only exists from API 23, and the short-circuit keeps it from being
        // called below that level.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                (activity.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED));
    }

    /**
     * Returns true only if camera 0 opens; a RuntimeException from open means no access. The
     * finally block releases an opened camera even after the return inside try, so the device
     * camera is not left held.
     */
    public static boolean hasSelfCameraPermissionForXiaomiLollipop() {
        Camera camera = null;
        try {
            camera = Camera.open(0);
            return true;
        } catch (RuntimeException e) {
            // a runtime exception means that we don't have the camera permission granted
            SHLog.i("Xiaomi lollipop not granted camera permission");
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        return false;
    }

}
