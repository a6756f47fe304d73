package com.tormero.onevcn_android.model;

/**
 * Reply of the VDC service with the result of a check (card number, security answer, limit, source account): success, the message and its id, and the data.
 */
public class CheckResponse {
    private boolean success;
    private String message;
    private String messageID;
    private CheckResponseData data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageID() {
        return messageID;
    }

    public CheckResponseData getData() {
        return data;
    }
}
