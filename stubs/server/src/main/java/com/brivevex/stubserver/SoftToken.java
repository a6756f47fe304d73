// Part of the stand-in server (see StubServer): the bank's side of the soft token (the
// SoftwareTokenMgmt REST calls), matching the token engine of stubs/ (com.cyvevex.digipass.sdk):
// it issues the static vector and the activation messages (MAC-signed secure channel messages,
// the token secret sent encrypted for the device), and checks one-time passwords and signatures
// (HOTP truncation of HMAC-SHA1 over the time step, RFC 4226).
package com.brivevex.stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class SoftToken {

    static final int DIGITS = 6, STEP = 30;
    private static final SecureRandom RANDOM = new SecureRandom();

    final String serial = Wire.digits(10);
    final byte[] licenceKey = new byte[32];
    byte[] secret;
    String deviceCode, fingerprint, uuid;
    /** The signed part of the instance message, which the app signs to finish the activation. */
    byte[] pending;
    boolean active;
    int sequence;

    SoftToken() {
        RANDOM.nextBytes(licenceKey);
    }

    /** "DP" | version 1 | OTP digits | time step | licence key, in hex. */
    String staticVector() {
        byte[] v = new byte[5 + 32];
        v[0] = 'D';
        v[1] = 'P';
        v[2] = 1;
        v[3] = DIGITS;
        v[4] = STEP;
        System.arraycopy(licenceKey, 0, v, 5, 32);
        return hex(v);
    }

    /** The licence message (type 1): no body, signed with the licence key. */
    String licenceMessage() throws GeneralSecurityException {
        return hex(message(1, new byte[16], new byte[0]));
    }

    /** Checks the device code the app derived, and answers the instance message (type 2) carrying the new secret. */
    byte[] instanceMessage(String deviceCode, String fingerprint) throws GeneralSecurityException {
        byte[] expected = Arrays.copyOf(hmac("HmacSHA256", licenceKey, concat("DC".getBytes(StandardCharsets.US_ASCII),
                serial.getBytes(StandardCharsets.US_ASCII), fingerprint.getBytes(StandardCharsets.UTF_8))), 8);
        if (!hex(expected).equalsIgnoreCase(deviceCode)) return null;
        this.deviceCode = deviceCode;
        this.fingerprint = fingerprint;
        secret = new byte[20];
        RANDOM.nextBytes(secret);
        byte[] nonce = new byte[16];
        RANDOM.nextBytes(nonce);
        byte[] key = hmac("HmacSHA256", licenceKey, concat("IN".getBytes(StandardCharsets.US_ASCII), deviceCode.getBytes(StandardCharsets.US_ASCII)));
        Cipher aes = Cipher.getInstance("AES/CTR/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(nonce));
        return message(2, nonce, aes.doFinal(secret));
    }

    /**
     * A transaction to confirm (type 3), as the bank's other channel shows it in a QR code: the
     * challenge, readable only by the activated device.
     */
    String transactionMessage(String challenge) throws GeneralSecurityException {
        byte[] nonce = new byte[16];
        RANDOM.nextBytes(nonce);
        byte[] key = hmac("HmacSHA256", licenceKey, concat("CH".getBytes(StandardCharsets.US_ASCII), deviceCode.getBytes(StandardCharsets.US_ASCII)));
        Cipher aes = Cipher.getInstance("AES/CTR/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(nonce));
        byte[] body = ("{\"challenge\":{\"clearText\":\"" + challenge + "\"}}").getBytes(StandardCharsets.UTF_8);
        return hex(message(3, nonce, aes.doFinal(body)));
    }

    private byte[] message(int type, byte[] nonce, byte[] body) throws GeneralSecurityException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1);
        out.write(type);
        out.writeBytes(serial.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(nonce);
        out.write(body.length >> 8);
        out.write(body.length & 0xFF);
        out.writeBytes(body);
        byte[] signed = out.toByteArray();
        return concat(signed, Arrays.copyOf(hmac("HmacSHA256", licenceKey, signed), 16));
    }

    /**
     * True when code is the token's response for the current time step (or the one before or
     * after): a one-time password when data is null, else a signature of data under the
     * application index.
     */
    boolean check(String code, int application, byte[] data) throws GeneralSecurityException {
        if (secret == null || code == null || code.isEmpty()) return false;
        long now = System.currentTimeMillis() / 1000L / STEP;
        for (long t = now - 1; t <= now + 1; t++) {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            in.writeBytes(ByteBuffer.allocate(8).putLong(t).array());
            if (data != null) {
                in.write(application);
                in.writeBytes(data);
            }
            if (truncate(hmac("HmacSHA1", secret, in.toByteArray())).equals(code)) return true;
        }
        return false;
    }

    static String truncate(byte[] hash) {
        int offset = hash[hash.length - 1] & 0x0F;
        int binary = ((hash[offset] & 0x7F) << 24) | ((hash[offset + 1] & 0xFF) << 16) | ((hash[offset + 2] & 0xFF) << 8) | (hash[offset + 3] & 0xFF);
        return String.format("%0" + DIGITS + "d", binary % (long) Math.pow(10, DIGITS));
    }

    static byte[] hmac(String algorithm, byte[] key, byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key, algorithm));
        return mac.doFinal(data);
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x));
        return s.toString();
    }

    static byte[] unhex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
