/*
 * Stand-in for the DIGIPASS SDK's token engine (the renamed SDK, com.cyvevex.digipass.sdk, is not
 * served). Own design, written from the soft token's callers; the bank's side of it is the
 * stand-in server's soft-token handler.
 *
 * Activation, from the server's data only:
 *  - the server's static vector (hex) is "DP" | version 1 | OTP digits | time step (s) |
 *    licence key (32);
 *  - licence activation checks the server's type-1 message against that licence key (MAC) and
 *    answers the device code HMAC-SHA256(licence key, "DC" | serial | fingerprint), 8 bytes in
 *    hex; the licensed static vector is the server's one plus the serial number;
 *  - instance activation checks the server's type-2 message, decrypts the token secret (AES-CTR,
 *    key HMAC-SHA256(licence key, "IN" | device code), IV the message nonce) and stores it in the
 *    dynamic vector encrypted under a key derived from the PIN and the device fingerprint
 *    (PBKDF2), next to a PIN check value.
 * Dynamic vector: status (1 licensed, 2 activated) | sequence number (4) | PIN salt (16) |
 * PIN check (16) | encrypted secret (20).
 * Generation (every one checks the PIN, then counts up the sequence number): time steps
 * T = (now + client/server time shift) / step;
 *  - one-time password: HOTP (RFC 4226) of the secret over T, i.e. TOTP;
 *  - challenge response and signature: the same truncation of HMAC-SHA1(secret, T | application
 *    index | challenge text or signed message bytes).
 * Type-3 messages (transaction requests) are decrypted with HMAC-SHA256(licence key,
 * "CH" | device code).
 */
package com.cyvevex.digipass.sdk;

import com.cyvevex.digipass.sdk.models.SecureChannelMessage;
import com.cyvevex.digipass.sdk.responses.ActivationResponse;
import com.cyvevex.digipass.sdk.responses.DigipassPropertiesResponse;
import com.cyvevex.digipass.sdk.responses.GenerationResponse;
import com.cyvevex.digipass.sdk.responses.GenericResponse;
import com.cyvevex.digipass.sdk.responses.MultiDeviceLicenseActivationResponse;
import com.cyvevex.digipass.sdk.responses.SecureChannelDecryptionResponse;
import com.cyvevex.digipass.sdk.responses.SecureChannelParseResponse;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class DigipassSDK {

    public static final int SUCCESS = 0;
    public static final int INTERNAL_ERROR = -4000;
    public static final int STATIC_VECTOR_INVALID = -4003;
    public static final int DYNAMIC_VECTOR_INVALID = -4005;
    public static final int FINGERPRINT_NULL = -4011;
    public static final int PASSWORD_NULL = -4025;
    public static final int PASSWORD_WEAK = -4028;
    public static final int PASSWORD_WRONG = -4029;
    public static final int CHALLENGE_NULL = -4034;
    public static final int CHALLENGE_INCORRECT_LENGTH = -4035;
    public static final int CHALLENGE_INVALID_CHARACTER = -4036;
    public static final int SECURE_CHANNEL_MESSAGE_NULL = -4040;
    public static final int SECURE_CHANNEL_MESSAGE_INVALID = -4041;
    public static final int SECURE_CHANNEL_MESSAGE_SIGNATURE_INVALID = -4042;
    public static final int SECURE_CHANNEL_MESSAGE_TYPE_INVALID = -4043;
    public static final int SECURE_CHANNEL_MESSAGE_SERIAL_INVALID = -4044;
    public static final int NOT_ACTIVATED = -4050;

    static final int MESSAGE_LICENCE = 1, MESSAGE_INSTANCE = 2, MESSAGE_TRANSACTION = 3;
    private static final int SERIAL_LENGTH = 10, NONCE_LENGTH = 16, MAC_LENGTH = 16, SECRET_LENGTH = 20;
    private static final int TEMPLATE_LENGTH = 5 + 32;
    private static final int STATUS_LICENSED = 1, STATUS_ACTIVATED = 2;
    private static final int DV_SEQ = 1, DV_SALT = 5, DV_CHECK = 21, DV_SECRET = 37, DV_LENGTH = 57;
    private static final int PIN_ITERATIONS = 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private DigipassSDK() {
    }

    public static boolean isPasswordWeak(String password) {
        if (password == null || password.isEmpty()) {
            return true;
        }
        // all one digit (111111) or a run up or down (123456, 987654)
        boolean same = true, up = true, down = true;
        for (int i = 1; i < password.length(); i++) {
            int step = password.charAt(i) - password.charAt(i - 1);
            same &= step == 0;
            up &= step == 1;
            down &= step == -1;
        }
        return password.length() > 1 && (same || up || down);
    }

    /** @param serverTime the server's clock, in seconds since 1970 */
    public static long computeClientServerTimeShiftFromServerTime(long serverTime) {
        return serverTime - System.currentTimeMillis() / 1000L;
    }

    public static SecureChannelParseResponse parseSecureChannelMessage(String hex) {
        if (hex == null || hex.isEmpty()) {
            return new SecureChannelParseResponse(SECURE_CHANNEL_MESSAGE_NULL, null);
        }
        byte[] raw = fromHex(hex);
        int head = 2 + SERIAL_LENGTH + NONCE_LENGTH + 2;
        if (raw == null || raw.length < head + MAC_LENGTH || raw[0] != 1) {
            return new SecureChannelParseResponse(SECURE_CHANNEL_MESSAGE_INVALID, null);
        }
        int bodyLength = ((raw[head - 2] & 0xFF) << 8) | (raw[head - 1] & 0xFF);
        if (raw.length != head + bodyLength + MAC_LENGTH) {
            return new SecureChannelParseResponse(SECURE_CHANNEL_MESSAGE_INVALID, null);
        }
        SecureChannelMessage message = new SecureChannelMessage(raw[1],
                new String(raw, 2, SERIAL_LENGTH, StandardCharsets.US_ASCII),
                Arrays.copyOfRange(raw, 2 + SERIAL_LENGTH, 2 + SERIAL_LENGTH + NONCE_LENGTH),
                Arrays.copyOfRange(raw, head, head + bodyLength),
                Arrays.copyOfRange(raw, 0, head + bodyLength),
                Arrays.copyOfRange(raw, head + bodyLength, raw.length));
        return new SecureChannelParseResponse(SUCCESS, message);
    }

    /**
     * The licence step: the server's static vector and type-1 message must belong together, or
     * no device code comes out.
     */
    public static MultiDeviceLicenseActivationResponse multiDeviceActivateLicense(SecureChannelMessage message, String staticVector,
                                                                                  String fingerprint, byte jailbreakStatus, long timeShift) {
        byte[] template = fromHex(staticVector);
        if (fingerprint == null || template == null || template.length != TEMPLATE_LENGTH || template[0] != 'D' || template[1] != 'P'
                || checkMessage(message, template, MESSAGE_LICENCE) != SUCCESS) {
            return new MultiDeviceLicenseActivationResponse(null, null, null);
        }
        byte[] licensed = concat(template, message.getSerialNumber().getBytes(StandardCharsets.US_ASCII));
        byte[] dv = new byte[DV_LENGTH];
        dv[0] = STATUS_LICENSED;
        return new MultiDeviceLicenseActivationResponse(deviceCode(licensed, fingerprint), licensed, dv);
    }

    public static ActivationResponse multiDeviceActivateInstance(byte[] staticVector, byte[] dynamicVector, SecureChannelMessage message,
                                                                 String password, String fingerprint) {
        try {
            if (checkVectors(staticVector, dynamicVector) != SUCCESS || dynamicVector[0] != STATUS_LICENSED || fingerprint == null
                    || checkMessage(message, staticVector, MESSAGE_INSTANCE) != SUCCESS
                    || checkNewPassword(password) != SUCCESS || message.getBody().length != SECRET_LENGTH) {
                return new ActivationResponse(null, null);
            }
            byte[] secret = aesCtr(derive(staticVector, "IN", deviceCode(staticVector, fingerprint)), message.getNonce(), message.getBody());
            return new ActivationResponse(staticVector, protect(dynamicVector.clone(), secret, password, fingerprint));
        } catch (GeneralSecurityException e) {
            return new ActivationResponse(null, null);
        }
    }

    public static GenerationResponse generateResponseOnly(byte[] staticVector, byte[] dynamicVector, String password, long timeShift,
                                                          int cryptoApplicationIndex, String fingerprint) {
        return generate(staticVector, dynamicVector, password, timeShift, cryptoApplicationIndex, fingerprint, null);
    }

    public static GenerationResponse generateResponseFromChallenge(byte[] staticVector, byte[] dynamicVector, String challenge,
                                                                   String password, long timeShift, int cryptoApplicationIndex, String fingerprint) {
        if (challenge == null || challenge.isEmpty()) {
            return new GenerationResponse(CHALLENGE_NULL, null, dynamicVector);
        }
        if (challenge.length() > 16) {
            return new GenerationResponse(CHALLENGE_INCORRECT_LENGTH, null, dynamicVector);
        }
        if (!challenge.matches("[0-9]+")) {
            return new GenerationResponse(CHALLENGE_INVALID_CHARACTER, null, dynamicVector);
        }
        return generate(staticVector, dynamicVector, password, timeShift, cryptoApplicationIndex, fingerprint,
                challenge.getBytes(StandardCharsets.US_ASCII));
    }

    public static GenerationResponse generateSignatureFromSecureChannelMessage(byte[] staticVector, byte[] dynamicVector,
                                                                               SecureChannelMessage message, String password, long timeShift,
                                                                               int cryptoApplicationIndex, String fingerprint) {
        int check = checkMessage(message, staticVector, message == null ? 0 : message.getType());
        if (check != SUCCESS) {
            return new GenerationResponse(check, null, dynamicVector);
        }
        return generate(staticVector, dynamicVector, password, timeShift, cryptoApplicationIndex, fingerprint, message.getSignedPart());
    }

    public static SecureChannelDecryptionResponse decryptSecureChannelMessageBody(byte[] staticVector, byte[] dynamicVector,
                                                                                  SecureChannelMessage message, String fingerprint) {
        int check = checkVectors(staticVector, dynamicVector);
        if (check == SUCCESS && dynamicVector[0] != STATUS_ACTIVATED) {
            check = NOT_ACTIVATED;
        }
        if (check == SUCCESS) {
            check = fingerprint == null ? FINGERPRINT_NULL : checkMessage(message, staticVector, MESSAGE_TRANSACTION);
        }
        if (check != SUCCESS) {
            return new SecureChannelDecryptionResponse(check, null);
        }
        try {
            byte[] body = aesCtr(derive(staticVector, "CH", deviceCode(staticVector, fingerprint)), message.getNonce(), message.getBody());
            return new SecureChannelDecryptionResponse(SUCCESS, new String(body, StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            return new SecureChannelDecryptionResponse(INTERNAL_ERROR, null);
        }
    }

    public static GenericResponse changePasswordWithFingerprint(byte[] staticVector, byte[] dynamicVector, String oldPassword,
                                                                String newPassword, String fingerprint) {
        try {
            int check = checkActivated(staticVector, dynamicVector, fingerprint);
            byte[] secret = check == SUCCESS ? unprotect(dynamicVector, oldPassword, fingerprint) : null;
            if (check == SUCCESS && secret == null) {
                check = oldPassword == null ? PASSWORD_NULL : PASSWORD_WRONG;
            }
            if (check == SUCCESS) {
                check = checkNewPassword(newPassword);
            }
            if (check != SUCCESS) {
                return new GenericResponse(check, dynamicVector);
            }
            return new GenericResponse(SUCCESS, protect(dynamicVector.clone(), secret, newPassword, fingerprint));
        } catch (GeneralSecurityException e) {
            return new GenericResponse(INTERNAL_ERROR, dynamicVector);
        }
    }

    public static DigipassPropertiesResponse getDigipassProperties(byte[] staticVector, byte[] dynamicVector) {
        return new DigipassPropertiesResponse(checkVectors(staticVector, dynamicVector) == SUCCESS
                ? ByteBuffer.wrap(dynamicVector, DV_SEQ, 4).getInt() : 0);
    }

    public static String getMessageForReturnCode(int returnCode) {
        switch (returnCode) {
            case SUCCESS: return "Success";
            case STATIC_VECTOR_INVALID: return "The static vector is invalid";
            case DYNAMIC_VECTOR_INVALID: return "The dynamic vector is invalid";
            case FINGERPRINT_NULL: return "The platform fingerprint is null";
            case PASSWORD_NULL: return "The password is null";
            case PASSWORD_WEAK: return "The password is too weak";
            case PASSWORD_WRONG: return "The password is wrong";
            case CHALLENGE_NULL: return "The challenge is null";
            case CHALLENGE_INCORRECT_LENGTH: return "The challenge has an incorrect length";
            case CHALLENGE_INVALID_CHARACTER: return "The challenge contains an invalid character";
            case SECURE_CHANNEL_MESSAGE_NULL: return "The secure channel message is null";
            case SECURE_CHANNEL_MESSAGE_INVALID: return "The secure channel message is invalid";
            case SECURE_CHANNEL_MESSAGE_SIGNATURE_INVALID: return "The secure channel message signature is invalid";
            case SECURE_CHANNEL_MESSAGE_TYPE_INVALID: return "The secure channel message has the wrong type";
            case SECURE_CHANNEL_MESSAGE_SERIAL_INVALID: return "The secure channel message is for another token";
            case NOT_ACTIVATED: return "The token is not activated";
            default: return "Internal error";
        }
    }

    // ---- engine ----

    private static GenerationResponse generate(byte[] staticVector, byte[] dynamicVector, String password, long timeShift,
                                               int applicationIndex, String fingerprint, byte[] data) {
        try {
            int check = checkActivated(staticVector, dynamicVector, fingerprint);
            if (check == SUCCESS && password == null) {
                check = PASSWORD_NULL;
            }
            byte[] secret = check == SUCCESS ? unprotect(dynamicVector, password, fingerprint) : null;
            if (check == SUCCESS && secret == null) {
                check = PASSWORD_WRONG;
            }
            if (check != SUCCESS) {
                return new GenerationResponse(check, null, dynamicVector);
            }
            long steps = Math.floorDiv(System.currentTimeMillis() / 1000L + timeShift, staticVector[4] & 0xFF);
            ByteArrayOutputStream input = new ByteArrayOutputStream();
            input.write(ByteBuffer.allocate(8).putLong(steps).array(), 0, 8);
            if (data != null) {
                input.write(applicationIndex);
                input.write(data, 0, data.length);
            }
            byte[] next = dynamicVector.clone();
            ByteBuffer.wrap(next, DV_SEQ, 4).putInt(ByteBuffer.wrap(dynamicVector, DV_SEQ, 4).getInt() + 1);
            return new GenerationResponse(SUCCESS, truncate(hmac("HmacSHA1", secret, input.toByteArray()), staticVector[3]), next);
        } catch (GeneralSecurityException e) {
            return new GenerationResponse(INTERNAL_ERROR, null, dynamicVector);
        }
    }

    /** RFC 4226 dynamic truncation to the given number of decimal digits */
    private static String truncate(byte[] hash, int digits) {
        int offset = hash[hash.length - 1] & 0x0F;
        int binary = ((hash[offset] & 0x7F) << 24) | ((hash[offset + 1] & 0xFF) << 16)
                | ((hash[offset + 2] & 0xFF) << 8) | (hash[offset + 3] & 0xFF);
        String otp = Long.toString(binary % (long) Math.pow(10, digits));
        StringBuilder padded = new StringBuilder();
        for (int i = otp.length(); i < digits; i++) {
            padded.append('0');
        }
        return padded.append(otp).toString();
    }

    private static int checkVectors(byte[] staticVector, byte[] dynamicVector) {
        if (staticVector == null || staticVector.length != TEMPLATE_LENGTH + SERIAL_LENGTH || staticVector[0] != 'D') {
            return STATIC_VECTOR_INVALID;
        }
        return dynamicVector == null || dynamicVector.length != DV_LENGTH ? DYNAMIC_VECTOR_INVALID : SUCCESS;
    }

    private static int checkActivated(byte[] staticVector, byte[] dynamicVector, String fingerprint) {
        int check = checkVectors(staticVector, dynamicVector);
        if (check != SUCCESS) {
            return check;
        }
        if (dynamicVector[0] != STATUS_ACTIVATED) {
            return NOT_ACTIVATED;
        }
        return fingerprint == null ? FINGERPRINT_NULL : SUCCESS;
    }

    private static int checkNewPassword(String password) {
        if (password == null) {
            return PASSWORD_NULL;
        }
        return isPasswordWeak(password) ? PASSWORD_WEAK : SUCCESS;
    }

    /** the MAC under the static vector's licence key, the type, and (once licensed) the serial */
    private static int checkMessage(SecureChannelMessage message, byte[] staticVector, int type) {
        if (message == null) {
            return SECURE_CHANNEL_MESSAGE_NULL;
        }
        if (staticVector == null || staticVector.length < TEMPLATE_LENGTH) {
            return STATIC_VECTOR_INVALID;
        }
        if (message.getType() != type) {
            return SECURE_CHANNEL_MESSAGE_TYPE_INVALID;
        }
        try {
            byte[] expected = Arrays.copyOf(hmac("HmacSHA256", licenceKey(staticVector), message.getSignedPart()), MAC_LENGTH);
            if (!MessageDigest.isEqual(expected, message.getMac())) {
                return SECURE_CHANNEL_MESSAGE_SIGNATURE_INVALID;
            }
        } catch (GeneralSecurityException e) {
            return INTERNAL_ERROR;
        }
        if (staticVector.length > TEMPLATE_LENGTH
                && !message.getSerialNumber().equals(new String(staticVector, TEMPLATE_LENGTH, SERIAL_LENGTH, StandardCharsets.US_ASCII))) {
            return SECURE_CHANNEL_MESSAGE_SERIAL_INVALID;
        }
        return SUCCESS;
    }

    private static String deviceCode(byte[] licensedStaticVector, String fingerprint) {
        try {
            byte[] serial = Arrays.copyOfRange(licensedStaticVector, TEMPLATE_LENGTH, TEMPLATE_LENGTH + SERIAL_LENGTH);
            byte[] mac = hmac("HmacSHA256", licenceKey(licensedStaticVector),
                    concat("DC".getBytes(StandardCharsets.US_ASCII), serial, fingerprint.getBytes(StandardCharsets.UTF_8)));
            return toHex(Arrays.copyOf(mac, 8));
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private static byte[] derive(byte[] staticVector, String label, String deviceCode) throws GeneralSecurityException {
        return hmac("HmacSHA256", licenceKey(staticVector),
                concat(label.getBytes(StandardCharsets.US_ASCII), deviceCode.getBytes(StandardCharsets.US_ASCII)));
    }

    private static byte[] licenceKey(byte[] staticVector) {
        return Arrays.copyOfRange(staticVector, 5, TEMPLATE_LENGTH);
    }

    private static byte[] pinKey(byte[] salt, String password, String fingerprint) throws GeneralSecurityException {
        byte[] fullSalt = concat(salt, fingerprint.getBytes(StandardCharsets.UTF_8));
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), fullSalt, PIN_ITERATIONS, 256);
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
    }

    /** stores the secret under a new PIN: fresh salt, check value and encrypted secret */
    private static byte[] protect(byte[] dv, byte[] secret, String password, String fingerprint) throws GeneralSecurityException {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        byte[] key = pinKey(salt, password, fingerprint);
        dv[0] = STATUS_ACTIVATED;
        System.arraycopy(salt, 0, dv, DV_SALT, 16);
        System.arraycopy(hmac("HmacSHA256", key, "PC".getBytes(StandardCharsets.US_ASCII)), 0, dv, DV_CHECK, 16);
        System.arraycopy(aesCtr(key, salt, secret), 0, dv, DV_SECRET, SECRET_LENGTH);
        return dv;
    }

    /** the secret, or null when the PIN doesn't match the check value */
    private static byte[] unprotect(byte[] dv, String password, String fingerprint) throws GeneralSecurityException {
        if (password == null) {
            return null;
        }
        byte[] salt = Arrays.copyOfRange(dv, DV_SALT, DV_SALT + 16);
        byte[] key = pinKey(salt, password, fingerprint);
        byte[] check = Arrays.copyOf(hmac("HmacSHA256", key, "PC".getBytes(StandardCharsets.US_ASCII)), 16);
        if (!MessageDigest.isEqual(check, Arrays.copyOfRange(dv, DV_CHECK, DV_CHECK + 16))) {
            return null;
        }
        return aesCtr(key, salt, Arrays.copyOfRange(dv, DV_SECRET, DV_SECRET + SECRET_LENGTH));
    }

    private static byte[] aesCtr(byte[] key, byte[] iv, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    private static byte[] hmac(String algorithm, byte[] key, byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key, algorithm));
        return mac.doFinal(data);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    private static byte[] fromHex(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16), low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
