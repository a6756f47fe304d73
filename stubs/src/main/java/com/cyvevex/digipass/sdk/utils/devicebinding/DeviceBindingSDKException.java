/*
 * Stand-in for the DIGIPASS SDK's device binding error (the renamed SDK is not served): the device
 * data the fingerprint is made from could not be read.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding;

public class DeviceBindingSDKException extends Exception {
    public DeviceBindingSDKException(String message) {
        super(message);
    }
}
