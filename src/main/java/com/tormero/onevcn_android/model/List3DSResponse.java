package com.tormero.onevcn_android.model;

/**
 * Reply of the VDC service with the cards' 3-D Secure phone numbers: success, the message and its id, and the data.
 */
public class List3DSResponse {
    private boolean success;
    private String message;
    private String messageID;
    private Data3DS data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageID() {
        return messageID;
    }

    public Data3DS getData() {
        return data;
    }
}
