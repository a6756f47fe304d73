package com.tormero.onevcn_android.model;

/**
 * Reply of the VDC service with the communities of a card: success, the message and its id, and the data.
 */
public class CommunityResponse {
    private boolean success;
    private String message;
    private String messageID;
    private CommunityResponseData data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageID() {
        return messageID;
    }

    public CommunityResponseData getData() {
        return data;
    }
}
