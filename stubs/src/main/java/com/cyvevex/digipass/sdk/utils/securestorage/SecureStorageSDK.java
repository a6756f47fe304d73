/*
 * Stand-in for the DIGIPASS SDK's secure storage (the renamed SDK is not served): a named key/value
 * store (strings and byte arrays) kept in one file in the app's private files folder, encrypted
 * with AES-GCM under a key derived (PBKDF2) from the caller's fingerprint and iteration count, so
 * it only opens again on the same device binding.
 */
package com.cyvevex.digipass.sdk.utils.securestorage;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class SecureStorageSDK {
    private static final int INTERNAL_ERROR = -4300, NAME_NULL = -4301, NAME_TOO_LONG = -4302, NAME_INVALID = -4303,
            STORAGE_NOT_FOUND = -4304, STORAGE_NOT_READABLE = -4305, CONTEXT_NULL = -4306, ITERATIONS_INVALID = -4307,
            KEY_NULL = -4308, KEY_LENGTH = -4309, VALUE_NULL = -4312, KEY_NOT_FOUND = -4311;

    private final String name;
    /** values are String or byte[] */
    private final Map<String, Object> values = new TreeMap<>();

    private SecureStorageSDK(String name) {
        this.name = name;
    }

    /** opens the named storage, or an empty one if it was never written */
    public static SecureStorageSDK init(String name, String fingerprint, int iterations, Context context) {
        File file = file(name, context);
        checkKeyParams(fingerprint, iterations);
        SecureStorageSDK storage = new SecureStorageSDK(name);
        if (!file.exists()) {
            return storage;
        }
        try {
            byte[] content = Files.readAllBytes(file.toPath());
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, name, fingerprint, iterations, Arrays.copyOf(content, 12));
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(cipher.doFinal(content, 12, content.length - 12)));
            for (int count = in.readInt(); count > 0; count--) {
                String key = in.readUTF();
                boolean bytes = in.readBoolean();
                byte[] value = new byte[in.readInt()];
                in.readFully(value);
                storage.values.put(key, bytes ? value : new String(value, StandardCharsets.UTF_8));
            }
        } catch (GeneralSecurityException | IOException e) {
            throw new SecureStorageSDKException(STORAGE_NOT_READABLE, "Storage not readable", e);
        }
        return storage;
    }

    public static void delete(String name, Context context) {
        File file = file(name, context);
        if (!file.delete()) {
            throw new SecureStorageSDKException(STORAGE_NOT_FOUND, "Storage does not exist", null);
        }
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putBytes(String key, byte[] value) {
        put(key, value == null ? null : value.clone());
    }

    public String getString(String key) {
        Object value = get(key);
        return value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8) : (String) value;
    }

    public byte[] getBytes(String key) {
        Object value = get(key);
        return value instanceof byte[] ? ((byte[]) value).clone() : ((String) value).getBytes(StandardCharsets.UTF_8);
    }

    public Map<String, Object> getAll() {
        return new HashMap<>(values);
    }

    public void remove(String key) {
        checkKey(key);
        values.remove(key);
    }

    public void clear() {
        values.clear();
    }

    /** encrypts the whole storage into its file */
    public void write(String fingerprint, int iterations, Context context) {
        File file = file(name, context);
        checkKeyParams(fingerprint, iterations);
        try {
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(plain);
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                boolean bytes = entry.getValue() instanceof byte[];
                byte[] value = bytes ? (byte[]) entry.getValue() : ((String) entry.getValue()).getBytes(StandardCharsets.UTF_8);
                out.writeUTF(entry.getKey());
                out.writeBoolean(bytes);
                out.writeInt(value.length);
                out.write(value);
            }
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, name, fingerprint, iterations, iv).doFinal(plain.toByteArray());
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(iv);
            content.write(sealed);
            Files.write(file.toPath(), content.toByteArray());
        } catch (GeneralSecurityException | IOException e) {
            throw new SecureStorageSDKException(INTERNAL_ERROR, e.getMessage(), e);
        }
    }

    private void put(String key, Object value) {
        checkKey(key);
        if (value == null) {
            throw new SecureStorageSDKException(VALUE_NULL, "Value null", null);
        }
        values.put(key, value);
    }

    private Object get(String key) {
        checkKey(key);
        Object value = values.get(key);
        if (value == null) {
            throw new SecureStorageSDKException(KEY_NOT_FOUND, "Storage does not contains requested key", null);
        }
        return value;
    }

    private static void checkKey(String key) {
        if (key == null) {
            throw new SecureStorageSDKException(KEY_NULL, "Key null", null);
        }
        if (key.isEmpty() || key.length() > 100) {
            throw new SecureStorageSDKException(KEY_LENGTH, "Key has incorrect length", null);
        }
    }

    private static void checkKeyParams(String fingerprint, int iterations) {
        if (iterations <= 0) {
            throw new SecureStorageSDKException(ITERATIONS_INVALID, "Iteration count must be >0", null);
        }
        if (fingerprint == null) {
            throw new SecureStorageSDKException(INTERNAL_ERROR, "Fingerprint null", null);
        }
    }

    private static File file(String name, Context context) {
        if (context == null) {
            throw new SecureStorageSDKException(CONTEXT_NULL, "Android context null", null);
        }
        if (name == null) {
            throw new SecureStorageSDKException(NAME_NULL, "Name of the storage null", null);
        }
        if (name.length() > 100) {
            throw new SecureStorageSDKException(NAME_TOO_LONG, "Name of the storage too long", null);
        }
        if (!name.matches("[A-Za-z0-9._]+")) {
            throw new SecureStorageSDKException(NAME_INVALID, "Name of the storage contains invalid characters", null);
        }
        return new File(context.getFilesDir(), name + ".securestorage");
    }

    private static Cipher cipher(int mode, String name, String fingerprint, int iterations, byte[] iv) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(fingerprint.toCharArray(), name.getBytes(StandardCharsets.UTF_8), iterations, 256);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
