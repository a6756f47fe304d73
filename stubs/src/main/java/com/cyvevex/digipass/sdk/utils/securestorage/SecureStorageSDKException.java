/*
 * Stand-in for the DIGIPASS SDK's secure storage error (the renamed SDK is not served). The app
 * writes to the storage without a throws clause and catches this around those writes, so it is
 * unchecked. Codes: the ones SecureStorageUtils.getErrorMessage lists.
 */
package com.cyvevex.digipass.sdk.utils.securestorage;

public class SecureStorageSDKException extends RuntimeException {
    private final int errorCode;

    public SecureStorageSDKException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
