/*
 * Stand-in for the DIGIPASS SDK's licence activation result (the renamed SDK is not served): the
 * device code that the server checks in the next activation step, and the licensed static and
 * dynamic vectors (all null when the server's activation data did not verify).
 */
package com.cyvevex.digipass.sdk.responses;

public class MultiDeviceLicenseActivationResponse extends ActivationResponse {
    private final String deviceCode;

    public MultiDeviceLicenseActivationResponse(String deviceCode, byte[] staticVector, byte[] dynamicVector) {
        super(staticVector, dynamicVector);
        this.deviceCode = deviceCode;
    }

    public String getDeviceCode() {
        return deviceCode;
    }
}
