/*
 * Turns strings into Base64 AES ciphertext and back, picking the key from shared static fields.
 * When useDynamicKey is set every cipher method uses tempKey; otherwise encrypt and decrypt use
 * key and encryptQR uses qrKey. decryptQR runs CBC with ivBytes and builds its key from qrKey plus
 * the first six characters of its input, storing that key in keyForEncrypt. Each call reads the
 * flag and keys at that moment, so callers set them first. The hex helpers convert between hex
 * text and bytes and are not called by the cipher methods.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.security;

import android.util.Base64;
import android.util.Log;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SLCryptoAES {

    /**
     * Upper-case digits indexed by nibble value in toHex; it is an instance field, so the hex
     * methods need an object.
     */
    public final String HEX = "0123456789ABCDEF";

    /**
     * only for QR decrypt
     */
    public static byte[] ivBytes = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    /**
     * Each key's byte length must be 16, 24 or 32, or Cipher.init throws; getBytes uses the
     * platform default charset, so a non-ASCII character counts as more than one byte.
     */
    public static String key = "<AES_KEY_PLACEHOLDER>";
    public static String qrKey = "<QR_KEY_PLACEHOLDER>";

    public static boolean useDynamicKey = false;
    public static String tempKey = "";
    /**
     * Written by decryptQR as qrKey plus the six-character prefix of the last source, so it holds
     * only the most recent value.
     */
    public static String keyForEncrypt;

    public static String encrypt(String input) {
        if (useDynamicKey)
            return encryptBytes(tempKey.getBytes(), input.getBytes());
        else
            return encryptBytes(key.getBytes(), input.getBytes());
    }

    public static String decrypt(String source) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyValue = null;
        if (useDynamicKey)
            keyValue = tempKey.getBytes();
        else
            keyValue = key.getBytes();
        // Flag 0 is Base64.DEFAULT; text that is not valid Base64 throws an unchecked
        // IllegalArgumentException here.
        byte[] encrypted = Base64.decode(source, 0);
        // This local shadows the static key field for the rest of the method.
        SecretKeySpec key = new SecretKeySpec(keyValue, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE,key);
        // doFinal checks and strips the padding, so a wrong key usually surfaces here as
        // BadPaddingException.
        byte[] decrypted = cipher.doFinal(encrypted);
        //AES/ECB/PKCS7Padding
        return new String(decrypted);
    }

    /**
     * input encrypted with the QR key, or the dynamic key when enabled
     */
    public static String encryptQR(String input) {
        if (useDynamicKey)
            return encryptBytesQR(tempKey.getBytes(), input.getBytes());
        else
            return encryptBytesQR(qrKey.getBytes(), input.getBytes());
    }

    /**
     * only for QR decrypt; the first 6 characters of the source complete the key
     */
    public static String decryptQR(String source) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Source needs at least six characters or substring throws; for "abcdef" followed by
        // Base64 text, "abcdef" completes the key and the rest is decoded as ciphertext.
        String remainderKey = source.substring(0, 6);
        //comibine key together
        keyForEncrypt = qrKey + remainderKey;
        //remove remainderKey from the encryted string
        String useForencrypted = source.substring(6, source.length());
        Log.i("NIC", "useForencrypted:: " + useForencrypted);
        byte[] keyValue = null;
        // keyForEncrypt was already written above even when tempKey is chosen here.
        if (useDynamicKey)
            keyValue = tempKey.getBytes();
        else
            keyValue = keyForEncrypt.getBytes();
        byte[] encrypted = Base64.decode(useForencrypted, 0);
        SecretKeySpec key = new SecretKeySpec(keyValue, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // CBC needs a 16-byte IV, and decryption only succeeds if the data was encrypted with the
        // same ivBytes.
        cipher.init(Cipher.DECRYPT_MODE,key, new IvParameterSpec(ivBytes));
        byte[] decrypted = cipher.doFinal(encrypted);
        //AES/CBC/PKCS5Padding
        Log.i("NIC", "Decrypted length:: " + decrypted.length);
        return new String(decrypted);
    }

    private static String encryptBytesQR(byte[] keyValue, byte[] input) {
        byte[] enc = null;
        try {
            SecretKeySpec key = new SecretKeySpec(keyValue, "AES");

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // For ECB with padding the size rounds up to a full 16-byte block: 5 input bytes give
            // 16, and 16 bytes give 32.
            enc = new byte[cipher.getOutputSize(input.length)];
            // update returns the number of bytes it wrote, and doFinal appends the final padded
            // block at that offset.
            cipher.doFinal(enc, cipher.update(input, 0, input.length, enc, 0));
        } catch (Exception e) {
            e.printStackTrace();
            // Wraps any failure, such as a bad key length, in an unchecked exception, so encrypt
            // callers handle no checked exceptions.
            throw new IllegalStateException(e);
        }
        // Base64.DEFAULT wraps long lines and ends the text with a newline; the decode in decrypt
        // accepts that form.
        String r = new String(Base64.encode(enc, 0));
        return r;
    }

    /**
     * Output here is what decrypt reads back, provided the same key and flag are in effect.
     */
    private static String encryptBytes(byte[] keyValue, byte[] input) {
        byte[] enc = null;
        try {
            SecretKeySpec key = new SecretKeySpec(keyValue, "AES");

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            enc = new byte[cipher.getOutputSize(input.length)];
            cipher.doFinal(enc, cipher.update(input, 0, input.length, enc, 0));
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
        String r = new String(Base64.encode(enc, 0));
        return r;
    }

    /**
     * Reads two hex digits per byte, high nibble first, so "1F" gives 0x1F; an odd length makes
     * the last charAt throw StringIndexOutOfBoundsException.
     */
    public static byte[] fromHexString(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * An odd trailing digit is dropped ("ABC" gives one byte, 0xAB), and a non-hex pair throws
     * NumberFormatException.
     */
    public byte[] toByte(String hexString) {
        int len = hexString.length()/2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2*i, 2*i+2), 16).byteValue();
        return result;
    }

    /**
     * Encodes the string's default-charset bytes, so "A" gives "41".
     */
    public String toHex(String txt) {
        return toHex(txt.getBytes());
    }

    public String toHex(byte[] bytes) {
        if (bytes == null) return "";
        StringBuffer result = new StringBuffer(2*bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0x0f undoes sign extension: byte -1 gives 15 for both nibbles, so "FF".
            result.append(HEX.charAt((bytes[i]>>4)&0x0f)).append(HEX.charAt(bytes[i]&0x0f));
        }
        return result.toString();
    }
}
