// Part of the stand-in server (see StubServer): byon's internet-banking token. The bank's site
// (not part of the app) shows the customer a challenge; the app sends it with the transaction PIN
// and gets the response code, a signature of the challenge (HOTP truncation of HMAC-SHA1 over the
// time step and the challenge, under the customer's token secret), which the site then accepts.
package com.brivevex.stubserver;

import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.WeakHashMap;

public final class ByonTokenOps {

    static final int CHALLENGE_DIGITS = 8;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<Bank.Customer, byte[]> SECRETS = new WeakHashMap<>();
    private static final Map<Bank.Customer, String> CHALLENGES = new WeakHashMap<>();

    private ByonTokenOps() {
    }

    /** The challenge the bank's site shows the customer (a new one each time). */
    public static synchronized String issueChallenge(Bank.Customer c) {
        String challenge = Wire.digits(CHALLENGE_DIGITS);
        CHALLENGES.put(c, challenge);
        return challenge;
    }

    /** The site's check of the response the customer read off the app: once, for the challenge it issued. */
    public static synchronized boolean accepts(Bank.Customer c, String response) {
        String challenge = CHALLENGES.get(c);
        if (challenge == null || response == null) return false;
        long now = System.currentTimeMillis() / 1000L / SoftToken.STEP;
        for (long t = now - 1; t <= now + 1; t++) {
            if (sign(c, challenge, t).equals(response)) {
                CHALLENGES.remove(c);
                return true;
            }
        }
        return false;
    }

    /** The app's call (its PIN already checked): the response to an issued challenge; valid false for any other. */
    static synchronized JsonObject respond(Bank.Customer c, String challenge) {
        JsonObject o = new JsonObject();
        boolean issued = challenge.equals(CHALLENGES.get(c));
        o.addProperty("valid", issued);
        if (issued) o.addProperty("response", sign(c, challenge, System.currentTimeMillis() / 1000L / SoftToken.STEP));
        return o;
    }

    private static String sign(Bank.Customer c, String challenge, long step) {
        byte[] secret = SECRETS.computeIfAbsent(c, k -> {
            byte[] s = new byte[20];
            RANDOM.nextBytes(s);
            return s;
        });
        try {
            return SoftToken.truncate(SoftToken.hmac("HmacSHA1", secret, SoftToken.concat(
                    ByteBuffer.allocate(8).putLong(step).array(), challenge.getBytes(StandardCharsets.US_ASCII))));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
