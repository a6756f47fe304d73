/*
 * Derives keyed fingerprints and password-based ciphertext from strings.
 * generateDoubleSHAWithSecretKey chains SHA-1, SHA-256 and HMAC-SHA256, Base64-encoding between
 * steps. encryptedMD5DES encrypts text with a key derived from a password. Both hold no state and
 * return "" when anything fails.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.security.cryptograhy;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SLCryptography {

    /*
     * HMAC-SHA256( SHA256( str + SHA1(deviceID) ) ) keyed with secret_key, each step Base64 encoded
     * */
    public static String generateDoubleSHAWithSecretKey(String str, String deviceID, String secret_key) {
        String result = "";

        try {
            MessageDigest md1 = MessageDigest.getInstance("SHA-1");
            // getBytes() uses the platform default charset; the 20-byte SHA-1 digest becomes 28
            // Base64 characters, and NO_WRAP keeps any newline out of the concatenation below.
            String digested1string = new String( Base64.encode (md1.digest(deviceID.getBytes()), Base64.NO_WRAP) );

            String digested = str+digested1string;

            MessageDigest md2 = MessageDigest.getInstance("SHA-256");
            String digested2string = new String( Base64.encode (md2.digest(digested.getBytes()), Base64.NO_WRAP) );

            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            // An empty secret_key makes SecretKeySpec throw, which ends in the catch and returns
            // "".
            SecretKeySpec secret_key_spec = 	new SecretKeySpec(secret_key.getBytes(), "HmacSHA256");
            sha256_HMAC.init(secret_key_spec);

            // The 32-byte HMAC encodes to 44 characters, so every successful result is exactly 44
            // characters long.
            result = new String( Base64.encode( sha256_HMAC.doFinal(digested2string.getBytes()), Base64.NO_WRAP ) );

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String encryptedMD5DES(String password , String text)
    {
        if ( (password ==null) || ("".equals (password)) ) { return ""; }

        // PBE salt (8 bytes)
        byte[] salt = new byte[] { (byte) 0x00, (byte) 0x00,
                (byte) 0x00,  (byte) 0x00,
                (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00 };

        // Salt and iteration count are fixed, so the same password and text always give the same
        // output.
        int count = 10;

        byte[] input = null;
        String encStr = "";

        try
        {
            PBEKeySpec pbKeySpec 			= new PBEKeySpec(password.toCharArray(), salt, count);
            SecretKeyFactory factory 		= SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey key 					= factory.generateSecret(pbKeySpec);
            PBEParameterSpec paramSpec 		= new PBEParameterSpec(salt, count);
            Cipher userCipher 				= Cipher.getInstance("PBEWithMD5AndDES");
            userCipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);
            // A null text throws here and is caught, so the method returns "".
            input 							= userCipher.doFinal(text.getBytes("UTF8"));
            // Unlike runEncrypt in SLCrypto_3DES, this DEFAULT output is not trimmed and keeps its
            // trailing newline.
            byte[] output 					= Base64.encode(input, Base64.DEFAULT);
            encStr 							= new String(output);

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return encStr;
    }

}
