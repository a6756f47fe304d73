/*
 * Stand-in for the DIGIPASS SDK's plain result (the renamed SDK is not served): a return code and
 * the dynamic vector to store afterwards (e.g. after a PIN change).
 */
package com.cyvevex.digipass.sdk.responses;

public class GenericResponse {
    private final int returnCode;
    private final byte[] dynamicVector;

    public GenericResponse(int returnCode, byte[] dynamicVector) {
        this.returnCode = returnCode;
        this.dynamicVector = dynamicVector;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public byte[] getDynamicVector() {
        return dynamicVector;
    }
}
