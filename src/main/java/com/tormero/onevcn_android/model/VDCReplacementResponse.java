package com.tormero.onevcn_android.model;

/**
 * Reply of the VDC service with the replacement card: success, the message and its id, and the data.
 */
public class VDCReplacementResponse {
    private boolean success;
    private String message;
    private String messageID;
    private VDCReplacementResponseData data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageID() {
        return messageID;
    }

    public VDCReplacementResponseData getData() {
        return data;
    }
}
