package com.tormero.onevcn_android.model;

/**
 * Reply of the VDC service with a community's logo or background: success, the message and its id, and the data.
 */
public class ImageCardCommunityResponse {
    private boolean success;
    private String message;
    private String messageID;
    private ImageCardCommunity data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageID() {
        return messageID;
    }

    public ImageCardCommunity getData() {
        return data;
    }
}
