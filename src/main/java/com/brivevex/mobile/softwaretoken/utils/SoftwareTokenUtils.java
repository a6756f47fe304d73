package com.brivevex.mobile.softwaretoken.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.brivevex.mobile.softwaretoken.activity.InputPINActivity;
import com.brivevex.mobile.softwaretoken.activity.SetupActivity;
import com.brivevex.mobile.softwaretoken.activity.TNCFPForTransactionActivity;
import com.brivevex.mobile.softwaretoken.activity.VerifyCodeActivity;
import com.brivevex.mobile.softwaretoken.common.AppConstant;
import com.brivevex.mobile.softwaretoken.model.MasterParam;
import com.brivevex.mobile.softwaretoken.model.Parameters;
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Entry points for the token flows. Callbacks and flags live in static fields because an Intent
 * cannot carry the callback objects; each call replaces the previous ones.
 */
public class SoftwareTokenUtils {

    public static final int PERMISSION_LOCAL_STORAGE = 56;

    /**
     * Only one callback of each kind is held. Starting a second flow before the first reports back
     * overwrites it.
     */
    public static MethoDCallerInterface methoDCallerInterface;
    public static OnSuccessOTP onSuccessOTPListener;
    /**
     * This class sets these flags but never resets them, so they keep their last value for later
     * flows in the same process.
     */
    public static boolean afterLogin = false;
    public static boolean skipSetupPage = false;

    public interface MethoDCallerInterface{
        void onSuccess(Activity context);
        void onFailure(Activity context);
    }


    public interface OnSuccessOTP{
        void onSuccess(Activity context, String OTPResult);
        void onFailure(Activity context, String errorCode, String errorDesc);
    }

    /**
     * Cek apakah aplikasi sudah di registerkan atau belom
     * @param context activity context
     * @return boolean
     */
    public static boolean isActivated(Context context) {
        // Activated means the secure storage holds more than one entry, as checkExist decides.
        return SecureStorageUtils.checkExist(context);
    }

    /**
     * Melakukan unregister dengan menghapus secure storage
     * @param context activity context
     * @return boolean
     */
    public static boolean unregister(Context context) {
        try {
            // Clears every entry and saves the empty storage. False means the SDK failed on the
            // clear or the write.
            SecureStorageUtils.clearStorage(context);
            return true;
        } catch (SecureStorageSDKException er) {
            return false;
        }
    }

    public interface IUnbindListener {
        void onResult(String errorCode, String errorDesc);
    }

    public static void unbindDevice(Context context, String url, String userID, String deviceID, String lang, IUnbindListener listener) {
        AsyncHttpCall httpCall = new AsyncHttpCall();
        Parameters param = new Parameters();
        param.setUserID(userID);
        // Read from the static field that SecureStorageUtils.init fills. It is null if storage has
        // not been opened in this process.
        param.setDeviceFingerPrint(SecureStorageUtils.platformFingerprint);
        param.setChannel("MB");
        param.setDeviceIdOneMobile(deviceID);
        param.setLang(lang);
        param.setOperationCode("000");

        httpCall.post(context, url, AppConstant.GSON.toJson(param), true, false, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSuccess, String result) {
                // A failed HTTP call is reported as "999" / "ERROR". Otherwise the server's code
                // and description are passed on, whether or not the code is "000000".
                if (isSuccess) {
                    final MasterParam errorData = AppConstant.GSON.fromJson(result, MasterParam.class);

                    if ("000000".equals(errorData.getErrorCode())) {
                        listener.onResult(errorData.getErrorCode(), errorData.getErrorDesc());
                    } else {
                        listener.onResult(errorData.getErrorCode(), errorData.getErrorDesc());
                    }
                } else {
                    listener.onResult("999", "ERROR");
                }
            }
        });


    }

    /**
     * Melakukan OTP dimana aktifitas atau aplikasi aktif
     * @param activity activity yang sedang berjalan
     * @param onSuccessListener method callback yang akan dipanggil setelah proses request token sukses
     */
    public static void appli1PassThrough(Activity activity, OnSuccessOTP onSuccessListener) {
        onSuccessOTPListener = onSuccessListener;
        Intent intent = new Intent(activity, InputPINActivity.class);
        // The extras isLogin and sourceFrom "otp" select the OTP flow in InputPINActivity.
        // changePIN sends sourceFrom "change" instead.
        intent.putExtra("isLogin", true);
        intent.putExtra("sourceFrom", "otp");
        activity.startActivity(intent);
    }

    /**
     * Melakukan input TNC fingerprint sebelum melakukan transaksi
     * @param activity activity yang sedang berjalan
     * @param onSuccessListener method callback yang akan dipanggil setelah proses request token sukses
     */
    public static void TNCFPForTransaction(Activity activity, OnSuccessOTP onSuccessListener) {
        onSuccessOTPListener = onSuccessListener;
        Intent intent = new Intent(activity, TNCFPForTransactionActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Melakukan Activation
     * @param activity activity yang sedang berjalan
     * @param clearTask mengindikasikan apakan perlu dipanggil intent.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
     * @param afterLog mengindikasikan apakan perlu pin setelah login sukses
     * @param methodCallerInterface method callback yang akan dipanggil setelah proses request token sukses
     */
    public static void setup(Activity activity, boolean clearTask, boolean afterLog, MethoDCallerInterface methodCallerInterface) {
        methoDCallerInterface = methodCallerInterface;
        afterLogin = afterLog;
        Intent intent = new Intent(activity, SetupActivity.class);
        // CLEAR_TOP with NEW_TASK starts setup on a cleared stack. The caller then finishes, so
        // Back does not return to it.
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Melakukan forgot pin dan otomatis akan ke halaman verify code
     * @param activity activity yang sedang berjalan
     * @param methodCallerInterface method callback yang akan dipanggil setelah proses request token sukses
     */
    public static void forgot(Activity activity, MethoDCallerInterface methodCallerInterface) {
        methoDCallerInterface = methodCallerInterface;
        // Forgot PIN always runs as after-login, whatever an earlier setup call stored.
        afterLogin = true;
        Intent intent = new Intent(activity, VerifyCodeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Melakukan change PIN setelah aplikasi berhasil di aktivasi dan di pin
     * @param activity activity yang sedang berjalan
     * @param methodCallerInterface method callback yang akan dipanggil setelah proses request token sukses
     */
    public static void changePIN(Activity activity, MethoDCallerInterface methodCallerInterface) {
        methoDCallerInterface = methodCallerInterface;
        Intent intent = new Intent(activity, InputPINActivity.class);
        intent.putExtra("change_pin_request", true);
        intent.putExtra("sourceFrom", "change");
        intent.putExtra("isLogin", true);
        activity.startActivity(intent);
    }

    public static void setupFromVerifyCode(Activity activity, boolean afterLog, MethoDCallerInterface methodCallerInterface) {
        methoDCallerInterface = methodCallerInterface;
        afterLogin = afterLog;
        // This class sets the flag to true here and never sets it back to false.
        skipSetupPage = true;
        activity.startActivity(new Intent(activity, VerifyCodeActivity.class));
    }

    public static void permissionCheck(Activity activity){

        // Asks for READ_PHONE_STATE only when it is not granted. The answer comes back to the
        // activity with request code PERMISSION_LOCAL_STORAGE (56).
        int permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED){ // no permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE))
            {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_LOCAL_STORAGE);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_LOCAL_STORAGE);
            }
        }
    }

    /**
     * <P> Method untuk mengambil deskripsi error dari secure storage </P>
     * @param ex Kelas error dari SecureStorageSDK
     * @return deskripsi error yang sudah dikonversi
     */
    public static String getErrorMessage(SecureStorageSDKException ex) {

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
            default:
                return "Unknown error";

        }
    }

    /**
     * <P> Method untuk hash string SHA-256 </P>
     * @param data String yang akan di konversi dengan SHA-256
     * @return String yang ter-hash
     */
    public static String hashSHA256(String data) {

        byte[] array = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // The text is hashed as UTF-8 bytes, so every input gives 64 lowercase hex characters.
            array = md.digest(data.getBytes("UTF-8"));

        } catch (UnsupportedEncodingException | NoSuchAlgorithmException er) {
        }
        return bytesToHex(array);
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // The mask turns the signed byte into 0..255, e.g. -1 becomes 255 ("ff"). 10 gives
            // "a", padded to "0a", so every byte gives two characters.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                result.append('0');
            }
            result.append(hex);
        }
        return result.toString();
    }


}
