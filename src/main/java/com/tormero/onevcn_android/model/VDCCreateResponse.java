package com.tormero.onevcn_android.model;

/**
 * Reply of the VDC service with the new virtual card: success, the message and its id, and the data.
 */
public class VDCCreateResponse {
    private boolean success;
    private String message;
    private String messageID;
    private VDCCreateResponseData data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageID() {
        return messageID;
    }

    public VDCCreateResponseData getData() {
        return data;
    }
}
