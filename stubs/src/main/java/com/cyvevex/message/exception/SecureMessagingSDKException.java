/*
 * Stand-in for the secure messaging SDK's error (part of the renamed DIGIPASS SDK, not served):
 * the decrypted body is not a transaction request.
 */
package com.cyvevex.message.exception;

public class SecureMessagingSDKException extends Exception {
    public SecureMessagingSDKException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
