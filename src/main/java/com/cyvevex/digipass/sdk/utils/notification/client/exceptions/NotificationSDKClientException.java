package com.cyvevex.digipass.sdk.utils.notification.client.exceptions;

/**
 * The Notification SDK Client Exception.
 */
public class NotificationSDKClientException extends Exception {

    /**
     * The Error code.
     */
    private int errorCode;

    /**
     * Instantiates a new Notification sdk client exception.
     *
     * @param errorCode the error code
     */
    public NotificationSDKClientException(int errorCode) {
        // The code-only form leaves getCause() null.
        this(errorCode, null);
    }

    /**
     * Instantiates a new Notification sdk client exception.
     *
     * @param errorCode the error code
     * @param cause     the cause
     */
    public NotificationSDKClientException(int errorCode, Throwable cause) {
        super(cause);
        // Callers branch on this code, a NotificationSDKClientErrorCodes constant, rather than on
        // the message.
        this.errorCode = errorCode;
    }

    /**
     * Gets error code.
     *
     * @return the error code
     */
    public int getErrorCode() {
        return this.errorCode;
    }

}
