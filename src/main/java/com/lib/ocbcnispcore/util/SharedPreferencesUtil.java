/*
 * Persists device identity, the software token, user flags and fingerprint data in private
 * SharedPreferences files, mainly DeviceData and FingerData, and copies some values into static
 * fields of DeviceData and StaticData. Device ids are created once and then reused. deviceIDNew
 * stores a pending id, which the next deviceId call on Android Q or later promotes to deviceId and
 * then removes. Writes use apply(), which updates the in-memory preferences at once, so reads that
 * follow a write see the new value. The showBalance keys depend on StaticData.currentUser being
 * set.
 */
package com.lib.ocbcnispcore.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.FingerprintModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SharedPreferencesUtil {

    public static String deviceId(Context context) {
        SharedPreferences dataPreferences = context.getSharedPreferences("DeviceData", Context.MODE_PRIVATE);

        String deviceId_result = null;
        // On Q or later a pending deviceIDNew overrides any stored deviceId; it is removed
        // afterwards, so later calls take the next branch.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && dataPreferences.getString("deviceIDNew", null) != null) {
            SharedPreferences.Editor dataEditor = dataPreferences.edit();
            dataEditor.putString("deviceId", dataPreferences.getString("deviceIDNew", null));
            dataEditor.apply();
            // apply() updates the in-memory map before returning, so this read already sees the
            // promoted id.
            DeviceData.DeviceId = dataPreferences.getString("deviceId", null);
            deviceId_result = dataPreferences.getString("deviceId", null);

            dataEditor.remove("deviceIDNew").apply();
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Q or later with nothing pending: an id is generated with getDeviceIdNew only when
            // none is stored, otherwise the stored one is reused.
            if (dataPreferences.getString("deviceId", null) == null) {
                SharedPreferences.Editor dataEditor = dataPreferences.edit();
                dataEditor.putString("deviceId", DeviceData.getDeviceIdNew(context));
                dataEditor.apply();
                DeviceData.DeviceId = dataPreferences.getString("deviceId", null);
                deviceId_result = dataPreferences.getString("deviceId", null);
            } else {
                DeviceData.DeviceId = dataPreferences.getString("deviceId", null);
                deviceId_result = dataPreferences.getString("deviceId", null);
            }
        } else {
            // Before Q the id comes from getDeviceId, again only when none is stored yet.
            if (dataPreferences.getString("deviceId", null) == null) {
                SharedPreferences.Editor dataEditor = dataPreferences.edit();
                dataEditor.putString("deviceId", DeviceData.getDeviceId(context));
                dataEditor.apply();
                DeviceData.DeviceId = dataPreferences.getString("deviceId", null);
                deviceId_result = dataPreferences.getString("deviceId", null);
            } else {
                DeviceData.DeviceId = dataPreferences.getString("deviceId", null);
                deviceId_result = dataPreferences.getString("deviceId", null);
            }
        }
        return deviceId_result;
    }

    public static String deviceIDNew(Context context) {
        SharedPreferences dataPreferencesNew = context.getSharedPreferences("DeviceData", Context.MODE_PRIVATE);

        String deviceIDNew_Result = null;
        // The id is created only on the first call; later calls return the stored one and refresh
        // DeviceData.DeviceIdNew.
        if (dataPreferencesNew.getString("deviceIDNew", null) == null) {
            SharedPreferences.Editor dataEditor = dataPreferencesNew.edit();
            dataEditor.putString("deviceIDNew", DeviceData.getDeviceIdNew(context));
            dataEditor.apply();

            DeviceData.DeviceIdNew = dataPreferencesNew.getString("deviceIDNew", null);
            deviceIDNew_Result = dataPreferencesNew.getString("deviceIDNew", null);
        } else {
            DeviceData.DeviceIdNew = dataPreferencesNew.getString("deviceIDNew", null);
            deviceIDNew_Result = dataPreferencesNew.getString("deviceIDNew", null);
        }
        return deviceIDNew_Result;
    }

    public static boolean isNewDeviceIdHandling(Context context) {
        boolean isHandling = false;

        SharedPreferences dataPreferencesNew = context.getSharedPreferences("DeviceData", Context.MODE_PRIVATE);

        // On Q or later the answer is false and the marker key is neither read nor written.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return isHandling;
        }

        // Before Q this returns true only when the marker is absent, and it writes "true", so
        // later calls return false until deleteNewDeviceHandling removes the marker.
        if (dataPreferencesNew.getString("isNewDeviceIdHandling", null) == null) {
            SharedPreferences.Editor dataEditor = dataPreferencesNew.edit();
            dataEditor.putString("isNewDeviceIdHandling", "true");
            dataEditor.apply();
            isHandling = true;
        } else {
            isHandling = false;
        }

        return isHandling;
    }

    public static void deleteNewDeviceHandling(Context context) {
        SharedPreferences dataPreferencesNew = context.getSharedPreferences("DeviceData", Context.MODE_PRIVATE);
        SharedPreferences.Editor dataEditor = dataPreferencesNew.edit();
        dataEditor.remove("isNewDeviceIdHandling").apply();
    }

    public static void deleteDeviceId(Context context) {
        SharedPreferences dataPreferencesNew = context.getSharedPreferences("DeviceData", Context.MODE_PRIVATE);
        SharedPreferences.Editor dataEditor = dataPreferencesNew.edit();
        dataEditor.remove("deviceId").apply();
    }

    public static void deleteNewDeviceId(Context context) {
        SharedPreferences dataPreferencesNew = context.getSharedPreferences("DeviceData", Context.MODE_PRIVATE);
        SharedPreferences.Editor dataEditor = dataPreferencesNew.edit();
        dataEditor.remove("deviceIDNew").apply();
    }

    public static String softwareToken(Context context) {
        SharedPreferences dataPreferences = context.getSharedPreferences("DeviceData", Context.MODE_PRIVATE);
        return dataPreferences.getString("softwareToken", null);
    }

    public static void softwareToken(Context context, String transactionUse) {
        SharedPreferences dataPreferencesNew = context.getSharedPreferences("DeviceData", Context.MODE_PRIVATE);
        SharedPreferences.Editor dataEditor = dataPreferencesNew.edit();
        dataEditor.putString("softwareToken", transactionUse);
        dataEditor.apply();
        // Keeps StaticData.transactionUse equal to the stored token.
        StaticData.transactionUse = transactionUse;
    }



    public static String getAccountActivatedFlag(Context context) {
        SharedPreferences dataPreferencesNew = context.getSharedPreferences("DeviceData", Context.MODE_PRIVATE);
        // Returns "" rather than null when no value was ever set.
        return dataPreferencesNew.getString("accountActivatedFlag", "");
    }

    public static void setAccountActivatedFlag(Context context, String value) {
        SharedPreferences dataPreferencesNew = context.getSharedPreferences("DeviceData", Context.MODE_PRIVATE);
        SharedPreferences.Editor dataEditor = dataPreferencesNew.edit();
        dataEditor.putString("accountActivatedFlag", value);
        dataEditor.apply();
    }

    public static String userName(Context context) {
        SharedPreferences dataPreferences = context.getSharedPreferences("DeviceData", Context.MODE_PRIVATE);
        return dataPreferences.getString("userName", null);
    }

    public static void userName(Context context, String userName) {
        SharedPreferences dataPreferencesNew = context.getSharedPreferences("DeviceData", Context.MODE_PRIVATE);
        SharedPreferences.Editor dataEditor = dataPreferencesNew.edit();
        dataEditor.putString("userName", userName);
        dataEditor.apply();
    }

    public static void registerFingerprint(Context context, String pass) {
        // Fingerprint data lives in its own FingerData file, separate from DeviceData.
        SharedPreferences dataPreferences = context.getSharedPreferences("FingerData", Context.MODE_PRIVATE);
        SharedPreferences.Editor dataEditor = dataPreferences.edit();
        dataEditor.putString("userFingerprint", pass);
        dataEditor.apply();
    }


    public static void initFingerprintData(Context context) {
        SharedPreferences dataPreferencesNew = context.getSharedPreferences("FingerData", Context.MODE_PRIVATE);
        // Missing data loads as "", which checkFingerprintRegisterData treats as not registered.
        String fp = dataPreferencesNew.getString("userFingerprint", "");
        StaticData.UserFingerprint = fp;
    }

    public static boolean checkFingerprintRegisterData(Context context) {
        SharedPreferences dataPreferencesNew = context.getSharedPreferences("FingerData", Context.MODE_PRIVATE);
        String fp = dataPreferencesNew.getString("userFingerprint", "");

        return !fp.equalsIgnoreCase("");
    }

    public static void deleteDeviceFingerprintData(Context context, boolean deleteStaticData) {
        SharedPreferences dataPreferencesNew = context.getSharedPreferences("FingerData", Context.MODE_PRIVATE);
        SharedPreferences.Editor dataEditor = dataPreferencesNew.edit();
        // The stored value is removed in every case; the keystore step below runs only when
        // deleteStaticData is true, the API level is M or higher and the fingerprint status equals
        // ENABLED.
        dataEditor.remove("userFingerprint");
        dataEditor.apply();

        // delete keystore key for API 23 and upper and fingerprint is enabled
        if (deleteStaticData && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && FingerprintUtilities.checkDeviceFingerprint(context).equalsIgnoreCase(FingerprintModel.Status.ENABLED.toString())) {
            FingerprintUtilities.removePermanentlyInvalidatedKey();
        }

    }

    public static boolean showBalance(Context context, String currencyCode) {
        SharedPreferences dataPreferences = context.getSharedPreferences("DeviceData", Context.MODE_PRIVATE);
        // The key is the user name followed by the currency code, so each user has one setting per
        // currency, and StaticData.currentUser must be set. An absent key means the balance is
        // shown; otherwise only a case-insensitive "Y" shows it.
        String result = dataPreferences.getString(StaticData.currentUser.getUserName() + currencyCode, null);
        if (result == null) {
            return true;
        }
        return result.equalsIgnoreCase("Y");
    }

    public static void showBalance(Context context, String currencyCode, boolean balance) {
        SharedPreferences dataPreferencesNew = context.getSharedPreferences("DeviceData", Context.MODE_PRIVATE);
        SharedPreferences.Editor dataEditor = dataPreferencesNew.edit();
        // Stored as "Y" for true and "N" for false, which the reader above maps back.
        String balanceCode = "Y";
        if (!balance) {
            balanceCode = "N";
        }
        dataEditor.putString(StaticData.currentUser.getUserName() + currencyCode, balanceCode);
        dataEditor.apply();
    }

    public static String getDailyLoginStatus(Context context) {
        SharedPreferences dataPreferences = context.getSharedPreferences("DeviceData", Context.MODE_PRIVATE);
        return dataPreferences.getString("dailyLogin", null);
    }

    public static void updateDailyLoginStatus(Context context) {
        Date date = new Date();
        // Day-level stamp in the default locale with an abbreviated month; getDailyLoginStatus
        // returns null until this has run once.
        String dateStr = new SimpleDateFormat("dd-MMM-yyyy").format(date);

        SharedPreferences sharedPreferences = context.getSharedPreferences("DeviceData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("dailyLogin", dateStr);
        editor.apply();
    }

    public static void userJustFinishTandaSyariah(Context context, boolean isAccept) {
        // Uses its own preferences file, named like its single key; the reader defaults to false
        // when nothing is stored.
        SharedPreferences preferences = context.getSharedPreferences("userJustFinishTandaSyariah", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("userJustFinishTandaSyariah", isAccept);
        editor.apply();
    }

    public static boolean getUserJustFinishTandaSyariah(Context context) {
        return context.getSharedPreferences("userJustFinishTandaSyariah", Context.MODE_PRIVATE).getBoolean("userJustFinishTandaSyariah", false);
    }
}
