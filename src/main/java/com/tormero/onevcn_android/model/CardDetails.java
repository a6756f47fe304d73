package com.tormero.onevcn_android.model;

/**
 * Reply of the VDC service with the user's virtual cards: success, the message and its id, and the data.
 */
public class CardDetails {
    private boolean success;
    private String message;
    private String messageID;
    private CardDetailsResponseData data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageID() {
        return messageID;
    }

    public CardDetailsResponseData getData() {
        return data;
    }
}
