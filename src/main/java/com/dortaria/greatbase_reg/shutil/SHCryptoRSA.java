/*
 * Encrypts text with RSA under PKCS#1 v1.5 padding, taking the public key as Base64 modulus and
 * exponent strings, and returns the ciphertext Base64-encoded. The public encrypt call runs
 * through RSAEncryption and logs the result before returning it. A private decryption path builds
 * its key through getRSAPrivateKeyFromString, which parses a Base64 PKCS#8 string. Each call
 * creates its own KeyFactory and Cipher, so no state is shared between calls.
 */
package com.dortaria.greatbase_reg.shutil;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class SHCryptoRSA {
    private static byte[] RSAEncryption(String plainText, String exponentStr, String modulus) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Signum 1 reads the decoded bytes as an unsigned big-endian number, so a modulus whose
        // first byte has its top bit set stays positive.
        BigInteger modulusInt     = new BigInteger(1, Base64.decode(modulus.getBytes("UTF-8"),     Base64.NO_WRAP));
        BigInteger exponentInt    = new BigInteger(1, Base64.decode(exponentStr.getBytes("UTF-8"), Base64.NO_WRAP));
        KeyFactory publicKeyFactory = KeyFactory.getInstance("RSA");

        RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulusInt,exponentInt);
        RSAPublicKey publicKey            = (RSAPublicKey) publicKeyFactory.generatePublic(rsaPublicKeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // getBytes without a charset uses the platform default, unlike the UTF-8 used for the key
        // strings. Input longer than the modulus size minus 11 bytes, e.g. 245 for a 2048-bit key,
        // makes doFinal fail.
        byte[] result = cipher.doFinal(plainText.getBytes());

        return result;
    }

    private static byte[] RSADecryption(byte[] cipherText) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        RSAPrivateKey privKey=(RSAPrivateKey) getRSAPrivateKeyFromString("RSA_PRIVATE_KEY_PLACEHOLDER");

        // create the cipher and init it
        Cipher rsa;

        rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, privKey);

        // decrypt the cipher text - this also unpads the result (according
        // to RSA/ECB/PKCS1Padding)
        byte[] decrypted = rsa.doFinal(cipherText);

        // Logs the array object's identity string, not the decrypted bytes.
        Log.e("result", decrypted.toString());

        return decrypted;
    }

    public static String encrypt(String message, String exponentStr, String modulus) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] result = RSAEncryption(message, exponentStr, modulus);

        Log.e("===========", Base64.encodeToString(result, Base64.NO_WRAP));

        // DEFAULT adds line breaks to the returned text, so it differs from the single-line
        // NO_WRAP form logged above.
        return Base64.encodeToString(result, Base64.DEFAULT);
    }

    public static PrivateKey getRSAPrivateKeyFromString(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        byte[] binPrivateKey = Base64.decode(key, Base64.DEFAULT);

        PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(binPrivateKey);
        PrivateKey privateKey = factory.generatePrivate(privateKeySpec);

        // Zeroes the decoded key bytes only after generatePrivate has read them.
        Arrays.fill(binPrivateKey, (byte) 0);

        return privateKey;
    }
}
