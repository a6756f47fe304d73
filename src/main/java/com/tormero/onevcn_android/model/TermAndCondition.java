package com.tormero.onevcn_android.model;

/**
 * Reply of the VDC service with the terms and conditions text: success, the message and its id, and the data.
 */
public class TermAndCondition {
    private boolean success;
    private String message;
    private String messageID;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageID() {
        return messageID;
    }

    public String getData() {
        return data;
    }
}
