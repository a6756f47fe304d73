/*
 * Encrypts text with AES in CBC mode and PKCS5 padding and returns the ciphertext as Base64. The
 * public method hex-encodes the key string's bytes and uses the hex characters as the key, so the
 * key doubles in length. The IV is fixed, so the same key and text always give the same output.
 */
package com.norlanix.brivevex.eone.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;

public final class AesEncryptor {
  public static String encrypt(String key, String cleartext)
      throws InvalidAlgorithmParameterException, InvalidKeyException,
      NoSuchAlgorithmException, BadPaddingException,
          IllegalBlockSizeException, NoSuchPaddingException {
    // Uses the platform default charset. A 16-character ASCII key becomes 32 hex characters, which
    // is a 32-byte AES-256 key; a key whose hex form is not 16, 24 or 32 bytes throws
    // InvalidKeyException.
    byte[] rawKey = key.getBytes();
      String keydata = String.valueOf( Hex.encodeHex(rawKey));
      return encrypt(keydata.getBytes(), cleartext.getBytes());
  }

  private static String encrypt(byte[] raw, byte[] clear)
          throws InvalidAlgorithmParameterException, InvalidKeyException,
          NoSuchAlgorithmException, BadPaddingException,
          IllegalBlockSizeException, NoSuchPaddingException {
    SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[]{
              0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0
      }));
    // PKCS5 padding rounds up to whole 16-byte blocks; a 20-byte input becomes 32 bytes, which is
    // 44 Base64 characters.
    byte[] encrypted = cipher.doFinal(clear);

    // encodeBase64 adds no line breaks, and the bytes are turned into a String with the default
    // charset.
    return new String(Base64.encodeBase64(encrypted));
  }
}
