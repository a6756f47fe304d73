/*
 * Collects device and app details as strings for the SHIDeviceInfo getters. Both constructors run
 * init, which always fills model, make, type and OS release from Build. A non-null Context also
 * sets the app version, and an Activity context adds the device id and display size. Values are
 * captured once at construction and returned unchanged afterwards.
 */
package com.dortaria.greatbase_reg.shutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.Serializable;

public class SHDeviceInfo implements SHIDeviceInfo, Serializable{

    private static final long serialVersionUID = -2433721076259806368L;

    /**
     * Fields start as empty strings, so getters for values the chosen constructor never sets
     * return "" rather than null.
     */
    private String model = "";
    private String mId = "";
    private String make = "";
    private String type = "";
    private String os = "";
    private String screenHeight = "";
    private String screenWidth = "";
    private String rooted = "";
    private String version = "";
    private String userAgent;

    /**
     * Without a context only the Build-based fields are filled; id, screen size and version stay
     * empty.
     */
    public SHDeviceInfo() {
        init(null);
    }

    @SuppressLint("HardwareIds")
    public SHDeviceInfo(Context context) {
        init(context);
    }

    @SuppressLint("HardwareIds")
    private void init(Context context) {
        model = Build.MODEL;
        make = Build.MANUFACTURER;
        type = "ANDROID";
        os = Build.VERSION.RELEASE;
        if (context != null) {
            // Id and screen size need an Activity for its window manager; a plain application
            // Context skips them but still gets the version below.
            if (context instanceof Activity) {
                Activity activity = (Activity)context;
                mId = getDeviceId(activity);

                DisplayMetrics disp = new DisplayMetrics();
                // getMetrics writes into disp; heightPixels and widthPixels follow the display's
                // current orientation.
                activity.getWindowManager().getDefaultDisplay().getMetrics(disp);

                screenHeight = String.valueOf(disp.heightPixels);
                screenWidth = String.valueOf(disp.widthPixels);
            }

            try {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // Fallback version when the package manager does not know this package name.
                version = "0.0.1";
            }
        }
    }

    @SuppressLint("HardwareIds")
    private static String getDeviceId(Activity activity) {
        String deviceID = "000000";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                deviceID =
                        Settings.Secure.getString(activity.getApplicationContext().getContentResolver(),
                                Settings.Secure.ANDROID_ID);
            } else {
                final TelephonyManager mTelephony =
                        (TelephonyManager)activity.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
                deviceID = mTelephony.getDeviceId();
            }
        } catch (Exception ignored) {
        }
        return deviceID;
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
    public String getRooted() {
        return rooted;
    }

    @Override
    public String getAppVersion() {
        return version;
    }
}
