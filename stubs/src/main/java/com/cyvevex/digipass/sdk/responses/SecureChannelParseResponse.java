/*
 * Stand-in for the DIGIPASS SDK's secure channel parse result (the renamed SDK is not served): the
 * return code and the parsed message.
 */
package com.cyvevex.digipass.sdk.responses;

import com.cyvevex.digipass.sdk.models.SecureChannelMessage;

public class SecureChannelParseResponse {
    private final int returnCode;
    private final SecureChannelMessage message;

    public SecureChannelParseResponse(int returnCode, SecureChannelMessage message) {
        this.returnCode = returnCode;
        this.message = message;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public SecureChannelMessage getMessage() {
        return message;
    }
}
