package com.tormero.onevcn_android.model;

/**
 * Reply of the VDC service with the card BIN (the first digits of a new card number): success, the message and its id, and the data.
 */
public class BinNumber {
    private boolean success;
    private String message;
    private String messageID;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageID() {
        return messageID;
    }

    public String getData() {
        return data;
    }
}
