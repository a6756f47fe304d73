// Part of the stand-in server (see StubServer): HTTP and crypto helpers the protocol handlers share.
package com.brivevex.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Wire {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Wire() {
    }

    static byte[] body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void send(HttpExchange ex, int status, String contentType, String body) throws IOException {
        send(ex, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    /** Lower-case hex SHA-256 of the UTF-8 text, as the app's SecurityTamper.getBasicSHA256 makes it. */
    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Random letters and digits, e.g. session ids and nonces. */
    static String token(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) s.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return s.toString();
    }

    static String digits(int length) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) s.append(RANDOM.nextInt(10));
        return s.toString();
    }

    /**
     * Decrypts a Base64 RSA block made with the server's public key (the modulus and exponent the
     * server hands out): PKCS#1 v1.5 as the app's SHCryptoRSA makes it, or OAEP as a browser's
     * WebCrypto makes it. Returns null when the text is not such a block.
     */
    static String rsaDecrypt(PrivateKey key, String base64) {
        if (base64 == null || base64.isEmpty()) return null;
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(base64.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (String transformation : new String[]{"RSA/ECB/PKCS1Padding", "RSA/ECB/OAEPWithSHA-256AndMGF1Padding", "RSA/ECB/OAEPWithSHA-1AndMGF1Padding"}) {
            try {
                Cipher c = Cipher.getInstance(transformation);
                c.init(Cipher.DECRYPT_MODE, key);
                return new String(c.doFinal(data), StandardCharsets.UTF_8);
            } catch (java.security.GeneralSecurityException ignored) {
                // try the next padding
            }
        }
        return null;
    }

    /**
     * Reverses the app's AesEncryptor.encrypt(message, data): AES/CBC/PKCS5 with a zero IV, the key
     * being the hex text of message. Returns null when the key doesn't fit or the block is wrong.
     */
    static String aesOpen(String keyText, String base64) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : keyText.getBytes(StandardCharsets.UTF_8)) hex.append(String.format("%02x", b));
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(hex.toString().getBytes(StandardCharsets.US_ASCII), "AES"), new IvParameterSpec(new byte[16]));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The app's AesEncryptor.encrypt(message, data): what aesOpen reverses. */
    static String aesSeal(String keyText, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : keyText.getBytes(StandardCharsets.UTF_8)) hex.append(String.format("%02x", b));
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(hex.toString().getBytes(StandardCharsets.US_ASCII), "AES"), new IvParameterSpec(new byte[16]));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Plain decimal text with two places, e.g. 25000000.00 */
    static String money(BigDecimal amount) {
        return amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
