/*
 * Stand-in for the DIGIPASS SDK's generation result (the renamed SDK is not served): the return
 * code, the generated one-time password or signature, and the dynamic vector to store afterwards.
 */
package com.cyvevex.digipass.sdk.responses;

public class GenerationResponse {
    private final int returnCode;
    private final String response;
    private final byte[] dynamicVector;

    public GenerationResponse(int returnCode, String response, byte[] dynamicVector) {
        this.returnCode = returnCode;
        this.response = response;
        this.dynamicVector = dynamicVector;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getResponse() {
        return response;
    }

    public byte[] getDynamicVector() {
        return dynamicVector;
    }
}
