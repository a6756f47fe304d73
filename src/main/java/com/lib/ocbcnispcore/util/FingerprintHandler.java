/*
 * Adapts FingerprintManager's abstract AuthenticationCallback to a plain interface by forwarding
 * each of the four authentication events unchanged to the Callback given at construction. Callers
 * supply an interface implementation instead of subclassing. Requires API level 23.
 */
package com.lib.ocbcnispcore.util;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    public interface Callback {
        void onAuthenticationError(int errorCode, CharSequence errString);

        void onAuthenticationHelp(int helpMsgId, CharSequence helpString);

        void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result);

        void onAuthenticationFailed();
    }

    /**
     * Final and never null-checked, so a null callback fails on the first event.
     */
    private final Callback mCallback;

    public FingerprintHandler(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        mCallback.onAuthenticationSucceeded(result);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        mCallback.onAuthenticationHelp(helpMsgId, helpString);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        mCallback.onAuthenticationError(errMsgId, errString);
    }

    /**
     * The framework calls this for a readable but unrecognized fingerprint; unlike
     * onAuthenticationError, scanning continues afterwards.
     */
    @Override
    public void onAuthenticationFailed() {
        mCallback.onAuthenticationFailed();
    }
}
