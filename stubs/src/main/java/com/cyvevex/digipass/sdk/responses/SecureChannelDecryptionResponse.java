/*
 * Stand-in for the DIGIPASS SDK's secure channel decryption result (the renamed SDK is not
 * served): the return code and the decrypted message body.
 */
package com.cyvevex.digipass.sdk.responses;

public class SecureChannelDecryptionResponse {
    private final int returnCode;
    private final String messageBody;

    public SecureChannelDecryptionResponse(int returnCode, String messageBody) {
        this.returnCode = returnCode;
        this.messageBody = messageBody;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getMessageBody() {
        return messageBody;
    }
}
