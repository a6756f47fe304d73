/*
 * Collects device and app details into a serializable object exposed through the SHIDeviceInfo
 * getters. Both constructors blank the fields and then call init. init always fills model, maker,
 * OS release and the fixed type from Build. The ID and screen size need an Activity context, and
 * the app version needs any context; otherwise they stay empty. The static getDeviceId picks the
 * ID source by API level, and showPermissionMessage asks the user for the phone-state permission
 * that the pre-Android 10 path reads with.
 */
package com.norlanix.brivevex.shbaselib_eone.shutil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.Serializable;

public class SHDeviceInfo implements SHIDeviceInfo, Serializable {
    /**
     * <pre>
     * permission id
     *     </pre>
     */
    public static final int REQUEST_PHONE_STATE = 1;
    private static final long serialVersionUID = -2433721076259806368L;

    private String model;
    private String mId;
    private String make;
    private String type;
    private String os;
    private String screenHeight;
    private String screenWidth;
    private String version;
    private String userAgent;

    /**
     * Without a context only the Build-based fields are set; ID, screen size and version remain
     * empty strings.
     */
    public SHDeviceInfo() {
        model = "";
        mId = "";
        make = "";
        type = "";
        os = "";
        screenHeight = "";
        screenWidth = "";
        version = "";
        init(null);
    }

    @SuppressLint("HardwareIds")
    public SHDeviceInfo(final Context context) {
        model = "";
        mId = "";
        make = "";
        type = "";
        os = "";
        screenHeight = "";
        screenWidth = "";
        version = "";
        init(context);
    }

    @SuppressLint("HardwareIds")
    private void init(final Context context) {
        model = Build.MODEL;
        make = Build.MANUFACTURER;
        type = "ANDROID";
        os = Build.VERSION.RELEASE;

        if (context != null) {
            // Screen size and device ID need a window, so a plain application or service context
            // skips them and only the version is read.
            if (context instanceof Activity) {
                Activity tmpActivity = (Activity) context;
                mId = getDeviceId(tmpActivity);

                // Metrics come from the default display in pixels and are stored as decimal
                // strings, for example 1080 and 2340.
                DisplayMetrics metrics = new DisplayMetrics();
                tmpActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                screenHeight = String.valueOf(metrics.heightPixels);
                screenWidth = String.valueOf(metrics.widthPixels);
            }

            // Runs for any non-null context; if the package manager cannot find the app's own
            // package name, the version becomes 0.0.1 instead of throwing.
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                version = "0.0.1";
            }
        }
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getMake() {
        return make;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getOs() {
        return os;
    }

    @Override
    public String getScreenHeight() {
        return screenHeight;
    }

    @Override
    public String getScreenWidth() {
        return screenWidth;
    }

    @Override
    public String getAppVersion() {
        return version;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(final Activity activity) {
        // Returned unchanged when reading the ID throws, for example a SecurityException from
        // TelephonyManager when READ_PHONE_STATE has not been granted.
        String deviceUniqueIdentifier = "000000";
        try {
            //AndroidOs 10+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                deviceUniqueIdentifier = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager tm = (TelephonyManager) activity.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
                deviceUniqueIdentifier = tm.getDeviceId();
            }
        } catch (Exception ignored) {
            //keep default function
        }
        return deviceUniqueIdentifier;
    }

    /**
     * <pre>
     * use read phone state
     *     </pre>
     */
    public static void showPermissionMessage(final Activity activity) {
        // The permission request is made only when the user presses the dialog's button, so the
        // result arrives later through the activity's callback with REQUEST_PHONE_STATE.
        SHAlert.showAlertDialog(activity, "Read phone state",
                "This app requires the permission to read phone state to continue",
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction monitor) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                REQUEST_PHONE_STATE);
                    }
                });
    }
}
