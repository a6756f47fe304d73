/*
 * Builds device identification strings and offers a root check. getDeviceId joins ANDROID_ID,
 * Build.SERIAL and the wlan0 MAC address with hyphens. getDeviceIdNew joins ANDROID_ID with at
 * most ten characters of a SHA-1 hash of the current user's FUID followed by the device model. The
 * public constants hold the model, the OS release and the platform label, computed when the class
 * loads.
 */
package com.lib.ocbcnispcore.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;

import com.lib.external.CryptoRSA;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.domain.User;
import com.scottyab.rootbeer.RootBeer;

public class DeviceData {

    public static final String DEVICE_MODEL = Build.MANUFACTURER + " " + Build.MODEL;
    public static final String DEVICE_OS = Build.VERSION.RELEASE;
    public static final String DEVICE_TYPE = "Android";
    private Context context;
    public static String DeviceId = null;
    public static String DeviceIdNew = null;

    public DeviceData(Context context) {
        this.context = context;
    }

    public static String getMACAddress(Context context) {
        ConnectivityManager connManagr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        connManagr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return NetworkState.getMACAddress("wlan0");
    }


    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        androidId += "-" + Build.SERIAL;

        String mac = getMACAddress(context);
        androidId += "-" + mac;
        return androidId;
    }

    public static boolean isRooted(Context context) {
        RootBeer rootBeer = new RootBeer(context);
        // Uses RootBeer's root checks without the BusyBox test.
        if (rootBeer.isRootedWithoutBusyBoxCheck())
            return true;

        return false;
    }

    public static String getDeviceIdNew(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        User currentUser = StaticData.currentUser;
        String udidHash = "";
        // With no user or FUID, the hash covers only the model, so the suffix is the same for
        // every user on that model.
        String rawUdid = (currentUser != null && StaticData.currentUser.getUserFuid() != null) ? StaticData.currentUser.getUserFuid() : "";

        rawUdid += DEVICE_MODEL;

        try {
            udidHash = CryptoRSA.makeSHA1Hash(rawUdid);
            // Keeps at most the first 10 characters; if hashing throws, the suffix stays empty and
            // the result ends with a bare hyphen.
            udidHash = udidHash.substring(0, Math.min(10, udidHash.length()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return androidId + "-" + udidHash;
    }
}
