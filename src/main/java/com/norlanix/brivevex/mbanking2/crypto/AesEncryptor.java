/*
 * Encrypts text with AES in CBC mode with PKCS5 padding and returns the ciphertext as Base64 text;
 * encrypt prepares the key and body bytes, and encryptBytes does the cipher work.
 */
package com.norlanix.brivevex.mbanking2.crypto;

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

	// The hex form of the first argument is used as the AES key, the second argument is encrypted.
	public static String encrypt(String message, String xorKey) throws
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// Hex doubles the length and AES needs a 16, 24 or 32 byte key, so message must encode to
		// 8, 12 or 16 bytes; an 8-byte message gives a 16-character key for AES-128, and other
		// lengths raise InvalidKeyException.
		char[] messageBytes = Hex.encodeHex(message.getBytes());
		return encryptBytes(String.valueOf(messageBytes).getBytes(), xorKey.getBytes());
	}

	private static String encryptBytes(byte[] encodedKey, byte[] body) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec keySpec = new SecretKeySpec(encodedKey, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// With a fixed IV, the same key and body always produce the same output.
		cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
		byte[] encrypted = cipher.doFinal(body);
		// Padding rounds the body up to whole 16-byte blocks, so a 20-byte body gives 32 bytes and
		// 44 Base64 characters.
		return new String(Base64.encodeBase64(encrypted));
	}
}
