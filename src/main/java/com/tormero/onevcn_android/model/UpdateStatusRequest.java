package com.tormero.onevcn_android.model;

/**
 * Reply of the VDC service with the result of blocking, unblocking or renewing a card: success, the message and its id, and the data.
 */
public class UpdateStatusRequest {
    private boolean success;
    private String message;
    private String messageID;
    private UpdateStatus data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageID() {
        return messageID;
    }

    public UpdateStatus getData() {
        return data;
    }
}
