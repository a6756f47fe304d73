package com.tormero.onevcn_android.model;

/**
 * Reply of the VDC service with a card's transactions: success, the message and its id, and the data.
 */
public class HistoryTransResponse {
    private boolean success;
    private String message;
    private String messageID;
    private HistoryTransData data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageID() {
        return messageID;
    }

    public HistoryTransData getData() {
        return data;
    }
}
