/*
 * Stand-in for the DIGIPASS SDK's instance activation result (the renamed SDK is not served): the
 * activated token's static and dynamic vectors (both null when activation failed).
 */
package com.cyvevex.digipass.sdk.responses;

public class ActivationResponse {
    private final byte[] staticVector;
    private final byte[] dynamicVector;

    public ActivationResponse(byte[] staticVector, byte[] dynamicVector) {
        this.staticVector = staticVector;
        this.dynamicVector = dynamicVector;
    }

    public byte[] getStaticVector() {
        return staticVector;
    }

    public byte[] getDynamicVector() {
        return dynamicVector;
    }
}
