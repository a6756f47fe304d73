/*
 * Collects a snapshot of device and app details once, at construction, and exposes it through
 * read-only getters. Both constructors go through init. It always fills the model, the
 * manufacturer, a fixed "ANDROID" type and the OS release from Build. The identifier, screen size
 * and app version are read only when a Context is given, and screen size also needs that Context
 * to be an Activity. Any field left unfilled keeps its empty-string default.
 */
package com.dortaria.greatbase.shutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.Serializable;

public class SHDeviceInfo implements SHIDeviceInfo, Serializable {
    private static final long serialVersionUID = -2433721076259806368L;
    private String model = "";
    private String mId = "";
    private String make = "";
    private String type = "";
    private String os = "";
    private String version = "";
    private String screenHeight = "";
    private String screenWidth = "";
    private String userAgent;

    public SHDeviceInfo() {
        this.init(null);
    }

    @SuppressLint("HardwareIds")
    public SHDeviceInfo(Context v) {
        this.init(v);
    }

    @SuppressLint("HardwareIds")
    private void init(Context v) {
        this.model = Build.MODEL;
        this.make = Build.MANUFACTURER;
        this.type = "ANDROID";
        this.os = Build.VERSION.RELEASE;
        if (v != null) {
            try {
                // Any exception here is caught and replaced by a fixed fallback id, including a
                // null service causing a NullPointerException.
                mId = ((TelephonyManager) v.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception e) {
                mId = "5201314";
            }

            if (v instanceof Activity) {
                // Pixel sizes of the default display are stored as decimal strings: a 1080x2340
                // display gives screenWidth "1080" and screenHeight "2340".
                DisplayMetrics mDisplayMetrics = new DisplayMetrics();
                ((Activity) v).getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
                this.screenHeight = String.valueOf(mDisplayMetrics.heightPixels);
                this.screenWidth = String.valueOf(mDisplayMetrics.widthPixels);
            }
            try {
                // Looks up the app's own package by name and falls back to a fixed version string
                // if the package manager reports it missing.
                this.version = v.getPackageManager().getPackageInfo(
                        v.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                this.version = "0.0.1";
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
        return this.screenHeight;
    }

    @Override
    public String getScreenWidth() {
        return this.screenWidth;
    }

    @Override
    public String getAppVersion() {
        return this.version;
    }
}
