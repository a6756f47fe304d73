/*
 * Encrypts and decrypts strings with Triple DES, keyed by the UTF-8 bytes of a caller-supplied
 * string. runEncrypt turns plaintext into trimmed Base64 ciphertext, and runDecrypt reverses it,
 * so both must get the same key string. Neither keeps state, and both return "" on any exception.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.security.cryptograhy;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class SLCrypto_3DES {

    public static final String UTF_8 = "UTF-8";

    public static final String MD5 = "md5";
    public static final String DESede = "DESede";

    public static final Charset UTF8_CHARSET = Charset.forName(UTF_8);

    /* encrypt */
    public static String runEncrypt (String key, String value) {
        String encryptedValue = "";
        try {
            // DESedeKeySpec needs at least 24 key bytes and uses only the first 24, so a 20-byte
            // key fails with "" and keys differing only after byte 24 act alike.
            DESedeKeySpec keySpec = new DESedeKeySpec(key.getBytes(UTF_8));
            SecretKey secretkey = SecretKeyFactory.getInstance(DESede).generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance(DESede);
            cipher.init(Cipher.ENCRYPT_MODE, secretkey);
            byte [] input = value.getBytes(UTF_8);
            byte[] result = cipher.doFinal(input);
            encryptedValue = Base64.encodeToString(result, Base64.DEFAULT);
            // trim drops the trailing newline that Base64.DEFAULT appends; line breaks inside long
            // output stay.
            return encryptedValue.trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public static String runDecrypt (String key, String value) {
        String decryptedValue = "";
        try {
            /* get actual key spec from key string */
            DESedeKeySpec keySpec = new DESedeKeySpec(key.getBytes(UTF_8));
            SecretKey secretkey = SecretKeyFactory.getInstance(DESede).generateSecret(keySpec);
            /* decrypt */
            Cipher cipher = Cipher.getInstance(DESede);
            cipher.init(Cipher.DECRYPT_MODE, secretkey);
            byte [] input = Base64.decode(value, Base64.DEFAULT);
            byte[] result = cipher.doFinal(input);
            decryptedValue = new String(result, UTF_8);
            return decryptedValue;
        } catch (Exception e) {
            e.printStackTrace();
            // "" covers every failure, such as a wrong key or bad Base64, so it cannot be told
            // apart from an empty plaintext.
            return "";
        }
    }
}
