package com.tormero.onevcn_android.model;

/**
 * Reply of the VDC service with the card's security question: success, the message and its id, and the data.
 */
public class SecurityQuestionRequest {
    private boolean success;
    private String message;
    private String messageID;
    private SecurityQuestion data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageID() {
        return messageID;
    }

    public SecurityQuestion getData() {
        return data;
    }
}
