package com.tormero.onevcn_android.model;

/**
 * Reply of the VDC service with one community's details: success, the message and its id, and the data.
 */
public class CommunityDetailByIDResponse {
    private boolean success;
    private String message;
    private String messageID;
    private CommunityDetailByID data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageID() {
        return messageID;
    }

    public CommunityDetailByID getData() {
        return data;
    }
}
