/*
 * Keeps an RSA key pair under KEY_NAME in the Android Keystore for fingerprint-gated storage of a
 * passcode. encrypt generates a fresh pair and encrypts with a public key rebuilt outside the
 * keystore, returning Base64 text. startListening prepares the cipher for decryption with the
 * authentication-bound private key and hands it to FingerprintManager.authenticate inside a
 * CryptoObject. decrypt applies a given initialised cipher to the Base64 text in
 * StaticData.UserFingerprint. All state lives in static fields shared across calls, such as
 * keyStore, cipher, fingerprintManager and cancellationSignal. Because of this,
 * checkDeviceFingerprint must run before startListening, and stopListening cancels a scan in
 * progress.
 */
package com.lib.ocbcnispcore.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.FingerprintModel;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public class FingerprintUtilities {

    /**
     * Both fields are set by checkDeviceFingerprint. startListening calls authenticate on
     * fingerprintManager without setting it, so the check must have run first in this process.
     */
    public static KeyguardManager keyguardManager;
    public static FingerprintManager fingerprintManager;

    /**
     * These are shared by all methods. keyStore and cipher are replaced on each init, and
     * startListening wraps whatever cipher is current at that moment.
     */
    public static KeyStore keyStore;
    public static KeyPairGenerator keyPairGenerator;
    public static Cipher cipher;

    private static Callback callback;

    /**
     * Alias of the single key pair; generating again under it replaces the previous entry.
     */
    private static String KEY_NAME = "ONeMobileKey";

    public static FingerprintManager.CryptoObject cryptoObject;

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String TAG = "FingerprintAuth";

    /**
     * A new signal is made on each startListening. stopListening cancels and clears it, so a
     * second stop call does nothing.
     */
    public static CancellationSignal cancellationSignal;

    private static KeyStore getKeyStore() {
        try {
            return KeyStore.getInstance(ANDROID_KEY_STORE);
        } catch (KeyStoreException e) {
            throw new RuntimeException("Failed to get an instance of KeyStore", e);
        }
    }

    private static KeyPairGenerator getKeyPairGenerator() {
        try {
            return KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_RSA,
                    ANDROID_KEY_STORE);
        } catch (NoSuchAlgorithmException |
                NoSuchProviderException e) {
            throw new RuntimeException(
                    "Failed to get an instance of KeyPairGenerator", e);
        }
    }

    private static Cipher getCipher() {
        try {
            // OAEP with SHA-256. The encryption side overrides the mask-function digest with an
            // explicit spec, while decryption uses the transformation's defaults.
            return Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            throw new RuntimeException(
                    "Failed to get an instance of Cipher", e);
        }
    }

    /**
     * Generates the RSA pair inside the Android Keystore for decryption only, with SHA-256 and
     * SHA-512 digests and OAEP padding. Because user authentication is required, the private key
     * can only be used through a cipher that a successful fingerprint scan has authorised; the
     * public key can encrypt without a scan.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void createKeyPair() {
        keyStore = getKeyStore();
        keyPairGenerator = getKeyPairGenerator();
        try {
            // The Android Keystore must be loaded with a null parameter before its entries can be
            // created or read.
            keyStore.load(null);
            keyPairGenerator.initialize(
                    new KeyGenParameterSpec.Builder(KEY_NAME,
                            KeyProperties.PURPOSE_DECRYPT)
                            .setDigests(KeyProperties.DIGEST_SHA256,
                                    KeyProperties.DIGEST_SHA512)
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(
                                    KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                            .build());
            keyPairGenerator.generateKeyPair();
        } catch (NoSuchAlgorithmException |
                InvalidAlgorithmParameterException
                | CertificateException | IOException exc) {
            throw new RuntimeException("Failed to generate key pair", exc);
        }
    }

    /**
     * Returns true once cipher is ready for opmode. It returns false when the keystore reports the
     * key permanently invalidated, as after fingerprint enrollment changes or removal of the
     * secure lock screen. Other errors are rethrown unchecked. Encrypt mode first generates a new
     * pair, so the key behind any earlier encrypted text is replaced.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean initCipher(int opmode) {
        cipher = getCipher();
        try {
            if (opmode == Cipher.ENCRYPT_MODE) {
                createKeyPair();
                keyStore.load(null);
                PublicKey key =
                        keyStore.getCertificate(KEY_NAME).getPublicKey();

                // Rebuilding the public key from its X.509 encoding gives a key object outside the
                // keystore, so the OAEP parameters below are not checked against the keystore
                // key's authorised digests.
                PublicKey unrestricted = KeyFactory.getInstance(key.getAlgorithm())
                        .generatePublic(new X509EncodedKeySpec(key.getEncoded()));
                // SHA-256 hashes the label and SHA-1 drives MGF1; the label is the default empty
                // one.
                OAEPParameterSpec spec = new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);

                cipher.init(opmode, unrestricted, spec);
            } else {
                // Decrypt mode reloads the keystore itself, so it works even when no encryption
                // has run in this process. The private key is fetched under KEY_NAME with no
                // password.
                keyStore = getKeyStore();
                keyPairGenerator = getKeyPairGenerator();

                keyStore.load(null);
                PrivateKey key =
                        (PrivateKey) keyStore.getKey(KEY_NAME, null);
                cipher.init(opmode, key);

            }
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (KeyStoreException
                | CertificateException | UnrecoverableKeyException
                | IOException | NoSuchAlgorithmException
                | InvalidKeyException
                | InvalidAlgorithmParameterException
                | InvalidKeySpecException exc) {
            throw new RuntimeException("Failed to initialize Cipher", exc);
        }
    }

    /**
     * Performs the same public-key setup as the encrypt branch of initCipher, but without
     * generating a new pair. It uses the static keyStore as is, so a method that sets keyStore
     * must have run earlier.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean cipherInit() {
        cipher = getCipher();

        try {
            keyStore.load(null);
            PublicKey key = keyStore.getCertificate(KEY_NAME).getPublicKey();
            PublicKey unrestricted = KeyFactory.getInstance(key.getAlgorithm())
                    .generatePublic(new X509EncodedKeySpec(key.getEncoded()));
            OAEPParameterSpec spec = new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
            cipher.init(Cipher.ENCRYPT_MODE, unrestricted, spec);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (KeyStoreException | CertificateException
                | IOException
                | NoSuchAlgorithmException | InvalidKeyException
                | InvalidAlgorithmParameterException | InvalidKeySpecException exc) {
            throw new RuntimeException("Failed to init Cipher", exc);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static String encrypt(String passcode) {
        try {
            // 1 is the value of Cipher.ENCRYPT_MODE, so each call generates a fresh key pair.
            // Bytes come from the platform default charset, and Base64 DEFAULT output breaks long
            // text into lines. An empty string signals failure.
            FingerprintUtilities.initCipher(1);

            byte[] encryptedPass = cipher.doFinal(passcode.getBytes());

            return Base64.encodeToString(encryptedPass, Base64.DEFAULT);

        } catch (IllegalBlockSizeException |
                BadPaddingException e) {
            Log.i("errorEncrypt", "Failed to encrypt password");
        }
        return "";
    }

    /**
     * Expects a cipher already initialised for decryption, such as the one startListening
     * prepares, and decodes the Base64 in StaticData.UserFingerprint before applying it. Padding
     * or block errors return an empty string, the same as an empty plaintext would.
     */
    public static String decrypt(Cipher cipher) {
        try {
            byte[] info =
                    Base64.decode(StaticData.UserFingerprint, Base64.DEFAULT);

            byte[] plainBytes = cipher.doFinal(info);

            return new String(plainBytes);

        } catch (IllegalBlockSizeException |
                BadPaddingException e) {
            Log.i("errorDecrypt", "Failed to decrypt password");
        }
        return "";
    }

    /**
     * Checks conditions in a fixed order and reports the first one unmet: hardware, permission,
     * enrolled prints, secure lock screen; otherwise it reports ENABLED. For example, a device
     * with a sensor and permission but no enrolled prints gets NOTCONFIGURED whatever its lock
     * screen. Any exception, such as a missing fingerprint service, yields NONE, and versions
     * below Jelly Bean yield an empty string.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static String checkDeviceFingerprint(Context context) {

        String fingerprintStatus = "";
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                fingerprintStatus = "";
            } else {
                keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);

                if (!fingerprintManager.isHardwareDetected()) {
                    fingerprintStatus = FingerprintModel.Status.NOTSUPPOERTED.toString();
                } else if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                    fingerprintStatus = FingerprintModel.Status.NOTPERMITED.toString();
                } else {
                    if (!fingerprintManager.hasEnrolledFingerprints()) {
                        fingerprintStatus = FingerprintModel.Status.NOTCONFIGURED.toString();
                    } else {
                        if (!keyguardManager.isKeyguardSecure()) {
                            fingerprintStatus = FingerprintModel.Status.LOCKSCREENNOTACTIVE.toString();
                        } else {
                            fingerprintStatus = FingerprintModel.Status.ENABLED.toString();
                        }
                    }
                }
            }
        } catch (Exception e) {
            fingerprintStatus = FingerprintModel.Status.NONE.toString();
        }

        return fingerprintStatus;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void startListening(Activity activity, boolean isScanning, ScanFingerprintCallback scanFingerprintCallback) {
        callback = new Callback(scanFingerprintCallback);

        boolean initCipher = true;

        if (!isScanning) {
            initCipher = initCipher(Cipher.DECRYPT_MODE);
        }

        cancellationSignal = new CancellationSignal();

        // Binding the scan to this cipher means a successful fingerprint authorises the cipher's
        // use of the private key.
        cryptoObject = new FingerprintManager.CryptoObject(cipher);

        if (initCipher) {
            // If the permission is missing, the method returns without starting a scan and without
            // calling the listener.
            if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The activity is cast to FingerprintHandler.Callback, so it must implement that
            // interface. The listener is then told at once, with canUse false and an empty
            // message, that listening began.
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0,
                    new FingerprintHandler((FingerprintHandler.Callback) activity), null);
            callback.fingerprintCallback.onListening(false, "");
        } else {
            // An invalidated key while an encrypted passcode is stored means that data can no
            // longer be decrypted, so it is deleted and the listener gets canUse true with the
            // fingerprint-change text. With nothing stored, the listener is told no fingerprint is
            // registered.
            if (!StaticData.UserFingerprint.equalsIgnoreCase("")) {
                SharedPreferencesUtil.deleteDeviceFingerprintData(activity, true);
                callback.fingerprintCallback.onListening(true, activity.getResources().getString(R.string.fingerprint_change));
            } else {
                callback.fingerprintCallback.onListening(false, activity.getResources().getString(R.string.fingerprint_status_not_registered));
            }
        }
    }

    public static void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    /**
     * Deletes the KEY_NAME entry if present and leaves keyStore loaded in the static field.
     * Keystore errors are only logged, never thrown.
     */
    public static void removePermanentlyInvalidatedKey() {
        try {
            keyStore = getKeyStore();
            keyPairGenerator = getKeyPairGenerator();

            keyStore.load(null);

            if (keyStore != null && keyStore.isKeyEntry(KEY_NAME)) {
                keyStore.deleteEntry(KEY_NAME);
            }

            Log.i(TAG, "Permanently invalidated key was removed.");
        } catch (KeyStoreException | CertificateException
                | NoSuchAlgorithmException | IOException exc) {
            Log.e(TAG, exc.getMessage());
        }
    }

    /**
     * Holds the listener of the latest startListening call; the static field is replaced on each
     * call.
     */
    public static class Callback {
        protected ScanFingerprintCallback fingerprintCallback;

        public Callback(ScanFingerprintCallback fingerprintCallback) {
            this.fingerprintCallback = fingerprintCallback;
        }
    }

    public interface ScanFingerprintCallback {
        void onListening(boolean canUse, String message);
    }

}
