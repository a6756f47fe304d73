/*
 * Stand-in for the DIGIPASS SDK's device binding settings (the renamed SDK is not served): the
 * app's salt, the context, and which device identifiers go into the fingerprint.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding;

import android.content.Context;

public class DeviceBindingSDKParams {
    final String salt;
    final Context context;
    boolean androidId;
    boolean serial;

    public DeviceBindingSDKParams(String salt, Context context) {
        this.salt = salt;
        this.context = context;
    }

    public void useAndroidId(boolean use) {
        androidId = use;
    }

    public void useSerial(boolean use) {
        serial = use;
    }
}
