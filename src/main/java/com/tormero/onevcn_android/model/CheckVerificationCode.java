package com.tormero.onevcn_android.model;

/**
 * Reply of the VDC service with whether the verification code was right: success, the message and its id, and the data.
 */
public class CheckVerificationCode {
    private boolean success;
    private String message;
    private String messageID;
    private VerificationCode data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageID() {
        return messageID;
    }

    public VerificationCode getData() {
        return data;
    }
}
