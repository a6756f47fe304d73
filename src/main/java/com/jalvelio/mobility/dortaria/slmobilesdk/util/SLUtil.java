package com.jalvelio.mobility.dortaria.slmobilesdk.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLGlobal;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class SLUtil {

    /**
     * Convert string to image
     *
     * @param sImage Base64 encoded image
     */
    public static Bitmap convertStringToImage(String sImage) {
        // Base64.decode throws IllegalArgumentException on bad input, and decodeByteArray returns
        // null when the bytes are not an image.
        byte[] arrByte = Base64.decode(sImage, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(arrByte, 0, arrByte.length);
    }

    /**
     * Convert image to string
     *
     * @param bitMap Bitmap image
     */
    public static String convertBitmapToString(Bitmap bitMap) {
        if (bitMap == null) return null;
        ByteArrayOutputStream byteArrOutStrm = new ByteArrayOutputStream();
        // JPEG at quality 50 drops any alpha and loses detail, so decoding the result does not
        // give back the same pixels.
        bitMap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrOutStrm);
        byte[] arrByte = byteArrOutStrm.toByteArray();
        // NO_WRAP keeps the whole encoding on a single line.
        return Base64.encodeToString(arrByte, Base64.NO_WRAP);
    }

    /**
     * Get current build version
     *
     * @return Version Code
     */
    public static int getAppVersion() {
        try {
            // SLGlobal must hold a context before this runs.
            PackageInfo packageInfo = SLGlobal.getContext().getPackageManager().getPackageInfo(SLGlobal.getContext().getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to find its own package is treated as unrecoverable and rethrown unchecked.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Split the query string into key value pair.
     *
     * @return HashMap that contains the query key value pair it
     */
    public static HashMap<String, String> splitQuery(String target) {
        HashMap<String, String> queryParam = new HashMap<>();
        try {
            // A repeated key keeps the last value. Any parse error, including a malformed URI,
            // returns null instead of a partial map.
            for (NameValuePair param :
                    URLEncodedUtils.parse(new URI(target), "UTF-8")) {
                // add key value into the queryParam
                queryParam.put(param.getName(), param.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
            queryParam = null;
        }
        return queryParam;
    }

}
