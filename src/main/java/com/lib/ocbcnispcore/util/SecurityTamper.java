/*
 * Wraps payloads in a BaseRequest envelope whose data field carries text from ONCoreHelper's
 * encrypt and decrypt helpers. Outgoing text is encrypted with the first eight characters of a
 * caller-supplied key and then serialized. Incoming JSON is parsed, and its data is decrypted with
 * the first eight characters of the basic header value, read either from Apache-style headers or
 * from OkHttp headers. A separate helper hex-encodes SHA-256 digests.
 */
package com.lib.ocbcnispcore.util;

import com.lib.ocbcnispcore.model.BaseRequest;

import cz.msebera.android.httpclient.Header;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Headers;

public class SecurityTamper {

    public static String getBasicSHA256(String input) {
        StringBuffer hexString= new StringBuffer();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            byte[] hash = messageDigest.digest(input.getBytes());
            for (int i = 0; i < hash.length; i++) {
                // Masking with 0xff maps negative bytes to 0..255, and one-digit values get a
                // leading 0, so each byte adds two lowercase hex characters (64 in all); if
                // SHA-256 is unavailable the result is empty.
                String hex = Integer.toHexString(0xff & hash[i]);
                if(hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hexString.toString();
    }

    public static String getResponse(String response, Header[] headers) {
        ObjectParser<BaseRequest> baseParser = new ObjectParser<>(BaseRequest.class);
        BaseRequest baseRequest = baseParser.parsetToObject(response);
        String basic = "";
        // Header names match case-insensitively and the first match wins; the value must have at
        // least eight characters, because substring(0,8) throws otherwise, including when no basic
        // header is present.
        for (Header headerItem : headers) {
            if(headerItem.getName().equalsIgnoreCase("basic")) {
                basic = headerItem.getValue();
                break;
            }
        }
        return ONCoreHelper.getDecrypt(baseRequest.getData(), basic.substring(0,8));
    }

    public static String getOkkHttpResponse(String response, Headers headers) {
        ObjectParser<BaseRequest> baseParser = new ObjectParser<>(BaseRequest.class);
        BaseRequest baseRequest = baseParser.parsetToObject(response);
        String basic = "";
        // Same lookup as getResponse, done by index over OkHttp's Headers.
        for (int i = 0; i < headers.size(); i++) {
            if(headers.name(i).equalsIgnoreCase("basic")) {
                basic = headers.value(i);
                break;
            }
        }
        return ONCoreHelper.getDecrypt(baseRequest.getData(), basic.substring(0,8));
    }

    public static String getRequest(String request, String base) {
        // base must hold at least eight characters; only those eight are passed as the key.
        String encryptedData = ONCoreHelper.getEncrypt(request, base.substring(0, 8));
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setData(encryptedData);
        ObjectParser<BaseRequest> baseParser = new ObjectParser<>(BaseRequest.class);
        return baseParser.parseToString(baseRequest);
    }
}
