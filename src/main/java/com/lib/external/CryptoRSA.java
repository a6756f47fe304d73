package com.lib.external;

import com.dortaria.greatbase_reg.shutil.SHCryptoRSA;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * RSA (PKCS#1 v1.5) encryption of a PIN or password with a public key given as Base64 exponent
 * and modulus, and the SHA-1 used for device ids.
 */
public class CryptoRSA {

    /**
     * Base64 of the cipher text.
     */
    public static String encrypt(String message, String exponent, String modulus) throws Exception {
        return SHCryptoRSA.encrypt(message, exponent, modulus);
    }

    /**
     * Lowercase hex SHA-1 of the text's UTF-8 bytes (40 characters).
     */
    public static String makeSHA1Hash(String input) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-1").digest(input.getBytes(StandardCharsets.UTF_8));
        StringBuilder text = new StringBuilder();
        for (byte b : hash) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}
