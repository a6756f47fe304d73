package com.lib.external;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 with a zero IV, as the app's other AES helpers use: the key text's bytes, written
 * as hex, are the raw key (so an 8-character key, such as the first 8 characters of a session
 * id or of the basic header, gives AES-128). Cipher text is Base64 without line breaks.
 */
public class CryptoAES {
    private static final byte[] IV = new byte[16];

    public static String encrypt(String key, String plainText) {
        byte[] encrypted = run(Cipher.ENCRYPT_MODE, key, plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String cipherText) {
        byte[] decrypted = run(Cipher.DECRYPT_MODE, key, Base64.decode(cipherText, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, String key, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(hex(key.getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.US_ASCII), "AES"), new IvParameterSpec(IV));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("AES " + (mode == Cipher.ENCRYPT_MODE ? "encryption" : "decryption") + " failed", e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}
