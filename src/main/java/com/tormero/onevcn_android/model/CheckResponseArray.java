package com.tormero.onevcn_android.model;

/**
 * Reply of the VDC service with the result of an approval saved for several members: success, the message and its id, and the data.
 */
public class CheckResponseArray {
    private boolean success;
    private String message;
    private String messageID;
    private ApprovalCommunityResponseData data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageID() {
        return messageID;
    }

    public ApprovalCommunityResponseData getData() {
        return data;
    }
}
