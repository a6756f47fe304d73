/*
 * Encrypts a string with an RSA public key given as a Base64 modulus and Base64 exponent, using
 * PKCS#1 v1.5 padding, and returns Base64 text. encryptToBase64 is the only public entry point. It
 * calls rsaEncrypt, which rebuilds the key and returns the raw ciphertext bytes.
 */
package com.norlanix.brivevex.eone.crypto;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaEncryptor{
    private static byte[] rsaEncrypt(String data, String exponent,String modulus)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Signum 1 reads the decoded bytes as an unsigned number, so a leading byte of 0x80 or
        // above does not give a negative modulus or exponent.
        BigInteger b1 = new BigInteger(1, android.util.Base64.decode(modulus.getBytes("UTF-8"), android.util.Base64.NO_WRAP));
        BigInteger b2 = new BigInteger(1, android.util.Base64.decode(exponent.getBytes("UTF-8"), android.util.Base64.NO_WRAP));
                /* Get Public Key */
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // RSAPublicKeySpec takes the modulus first, so b1 (modulus) and b2 (exponent) must stay in
        // this order.
        RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(b1, b2);
        RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(rsaPublicKeySpec);
        /* Perform Encryption */
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 v1.5 padding allows at most the key size in bytes minus 11; with a 2048-bit key
        // that is 245 bytes, and longer data throws IllegalBlockSizeException. The padding is
        // random, so the same input gives different ciphertext on each call.
        byte[] result = cipher.doFinal(data.getBytes());
        return result;
    }

    public static String encryptToBase64(String data, String exponent,String modulus)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encryptedBytes = rsaEncrypt(data,exponent,modulus);

        // DEFAULT flags wrap the output every 76 characters and end it with a newline, unlike the
        // NO_WRAP used when decoding the key.
        return android.util.Base64.encodeToString(encryptedBytes, android.util.Base64.DEFAULT);
    }
}
