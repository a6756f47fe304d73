/*
 * Keeps one process-wide DIGIPASS secure storage, bound to a device fingerprint, and offers static
 * helpers to read and write byte, string and long values by key. Every public helper first calls
 * init, which builds the fingerprint and opens the storage only while either shared field is still
 * null, so later calls reuse the same objects. Writers change the loaded storage and then call
 * write with the fingerprint and the count 300 to save it, while readers only look up keys. Most
 * helpers catch SDK exceptions and fall back to null or to leaving the storage unchanged.
 */
package com.brivevex.mobile.softwaretoken.utils;

import android.content.Context;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.SecurityTamper;
import com.brivevex.mobile.softwaretoken.R;
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDK;
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException;
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKParams;
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDK;
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException;

import java.util.Map;

/**
 * <P> Kelas yang digunakan untuk mengakses secure storage yang merupakan fitur DigiPASS </P>
 */
public class SecureStorageUtils {

    /**
     * Fingerprint from device binding, set in init; every write passes it back so the storage is
     * saved under the same binding it was opened with.
     */
    public static String platformFingerprint;
    /**
     * Shared storage instance opened by init; all helpers read and change this one object.
     */
    public static SecureStorageSDK secureStorage;

    /**
     * <P> Method untuk inisiasi secure storage sdk </P>
     * @param context Context aplikasi
     */
    public static void init(Context context) {
        try {

            // Both fields are checked, so if the fingerprint was computed but opening the storage
            // threw, the next call retries the whole setup.
            if(platformFingerprint == null || secureStorage == null) {
                DeviceBindingSDKParams deviceBindingParams = new DeviceBindingSDKParams("DEVICE_BINDING_SALT_PLACEHOLDER", context);
                // The fingerprint uses the Android ID and leaves out the device serial, so
                // changing these flags changes the fingerprint that the stored data is bound to.
                deviceBindingParams.useAndroidId(true);
                deviceBindingParams.useSerial(false);

                platformFingerprint = DeviceBindingSDK.getFingerprint(deviceBindingParams);
                // The storage name, fingerprint and 300 given here are repeated in each write call
                // below, so a change here has to be made there too.
                secureStorage = SecureStorageSDK.init("com.brivevex.mobile.new.softwaretokenSOFTWARETOKEN", platformFingerprint, 300, context);
            }
        } catch(SecureStorageSDKException | DeviceBindingSDKException localException) {
        }
    }

    /**
     * <P> Method untuk menyimpan byte ke dalam secure storage </P>
     * @param context Context aplikasi
     * @param key Kunci untuk menyimpan byte
     * @param data Data yang akan disimpan ke dalam kunci
     */
    public static void putBytes(Context context, String key, byte[] data) {
        init(context);
        // This only changes the loaded storage; the following write is what saves it on the
        // device.
        secureStorage.putBytes(key, data);
        secureStorage.write(platformFingerprint, 300, context);
    }

    /**
     * <P> Method untuk mengambil data byte dari secure storage. </P>
     * @param context Context aplikasi
     * @param key Kunci untuk mengambil data byte
     * @return Data yang diambil sesuai dengan kunci. Apabila kunci tidak ditemukan, nilai yang dikembalikan adalah NULL
     */
    public static byte[] getBytes(Context context, String key) {
        // Stays null when the key is absent or the SDK throws, so callers have to check for null.
        byte[] bytes = null;

        try {

            init(context);
            bytes = secureStorage.getBytes(key);
        } catch(SecureStorageSDKException localException) {
        }

        return bytes;
    }

    public static void clearStorage(Context context) throws SecureStorageSDKException {
        init(context);
        // Empties every entry in the loaded storage, and the write after it saves the empty
        // storage; unlike most helpers, failures here are thrown to the caller.
        secureStorage.clear();
        secureStorage.write(platformFingerprint, 300, context);
    }

    public static void clearStaticStorage(Context context) {
        // The counter is reset before any storage work, so it is zeroed even if opening or writing
        // the storage fails.
        StaticData.FPCounter = 0;
        try {
            init(context);
            // Only the entry keyed by the SHA-256 of "pin_key" is removed. All other entries
            // stay.
            secureStorage.remove(SecurityTamper.getBasicSHA256("pin_key"));
            secureStorage.write(platformFingerprint, 300, context);
        } catch (SecureStorageSDKException ex) {
        }
    }

    public static boolean checkExist(Context context) {
        Map<String, Object> stringObjectMap = null;
        try {
            init(context);
            stringObjectMap = secureStorage.getAll();
        } catch (Exception er) {
        }

        // More than one entry is required: a storage holding a single entry, or a failed read that
        // leaves the map null, counts as not existing.
        return (stringObjectMap != null) && (stringObjectMap.size() > 1);
    }

    public static void putLong(Context context, String key, long value) {
        try {
            init(context);
            // The long is kept as its decimal text, e.g. 42 becomes "42", which getLong turns back
            // into a number with Long.parseLong.
            String storedVal = Long.toString(value);
            secureStorage.putString(key, storedVal);
            secureStorage.write(platformFingerprint, 300, context);
        } catch(SecureStorageSDKException ex) {
        }
    }

    public static Long getLong(Context context, String key) {
        Long value = null;
        try {
            init(context);
            String storedVal = secureStorage.getString(key);

            // The key has to hold text written by putLong or another decimal long string.
            value = Long.parseLong(storedVal);

        } catch(SecureStorageSDKException ex) {
        }

        return value;
    }

    public static void putString(Context context, String key, String value) {
        try {
            init(context);
            secureStorage.putString(key, value);
            secureStorage.write(platformFingerprint, 300, context);
        } catch(SecureStorageSDKException ex) {
        }
    }

    public static String getString(Context context, String key) {
        String value = null;
        try {
            init(context);
            value = secureStorage.getString(key);
        } catch(SecureStorageSDKException localException) {
        }

        return value;
    }

    /**
     * Turns secure storage SDK error codes into English text; only -4300 adds the exception's own
     * message, and any code not listed gives "Unknown error".
     */
    private static String getErrorMessage(SecureStorageSDKException ex) {

        switch (ex.getErrorCode()) {
            case -4306:
                return "Android context null";
            case -4308:
                return "Key null";
            case -4309:
                return "Key has incorrect length";
            case -4310:
                return "Key contains invalid character";
            case -4314:
                return "Value contains invalid character";
            case -4301:
                return "Name of the storage null";
            case -4304:
                return "Storage does not exist";
            case -4305:
                return "Storage not readable";
            case -4302:
                return "Name of the storage too long";
            case -4303:
                return "Name of the storage contains invalid characters. Must be alphanumeric";
            case -4312:
                return "Value null";
            case -4311:
                return "Storage does not contains requested key";
            case -4307:
                return "Iteration count must be >0";
            case -4300:
                return "Internal error: " + ex.getMessage();
            default: return "Unknown error";
            
        }
    }

    /**
     * Maps another set of codes to localized strings from the app resources; 0 becomes "000000"
     * and any unlisted code gives the fixed English "Unknown error".
     */
    public static String getErrorMessage(int errorCode, Context context) {
        
        switch(errorCode){
            case 0 : return "000000";
            case -4025 : return context.getResources().getString(R.string.password_null);
            case -4028 : return context.getResources().getString(R.string.password_weak);
            case -4029 : return context.getResources().getString(R.string.password_wrong);
            case -4034 : return context.getResources().getString(R.string.challenge_null);
            case -4035 : return context.getResources().getString(R.string.challenge_incorrect_length);
            default : return "Unknown error";
        }
    }

    /**
     * Saves the storage as it stands, without changing any entry.
     */
    private void writeSec(Context context) {
        try {
            init(context);
            secureStorage.write(platformFingerprint, 300, context);
        } catch(SecureStorageSDKException localException) {
        }
    }
}
