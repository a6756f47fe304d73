package com.tormero.onevcn_android.model;

/**
 * Reply of the VDC service with the VDC parameters (limits, charges, allowed products): success, the message and its id, and the data.
 */
public class VDCRequestParam {
    private boolean success;
    private String message;
    private String messageID;
    private UserCardRestriction data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageID() {
        return messageID;
    }

    public UserCardRestriction getData() {
        return data;
    }
}
