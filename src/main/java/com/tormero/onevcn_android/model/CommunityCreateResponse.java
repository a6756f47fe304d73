package com.tormero.onevcn_android.model;

/**
 * Reply of the VDC service with the result of creating, joining or changing a community: success, the message and its id, and the data.
 */
public class CommunityCreateResponse {
    private boolean success;
    private String message;
    private String messageID;
    private CommunityCreateResponseData data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageID() {
        return messageID;
    }

    public CommunityCreateResponseData getData() {
        return data;
    }
}
