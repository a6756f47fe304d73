/*
 * Reports whether a permission is granted. From API 23 it asks the context at run time; below that
 * it returns true, because permissions are granted at install.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.control;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class SLPermissionHelper {


    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

}
