package com.lib.ocbcnispcore.parameters;

import lombok.Setter;

/**
 * Body of the login calls. randomID, cString and pString come from the HSM page (hsm.html), which
 * encrypts the password; the screens add the user and device fields.
 */
@Setter
public class LoginParameter {
    private String randomID, cString, pString;
    private String userName, userCIF, lang, channel, actionCode;
    private String deviceId, oldDeviceId, deviceModel, deviceOs, deviceType;
    private boolean deviceIsRooted;
    private String pushToken, pushTokenType;

    public String getRandomID() {
        return randomID;
    }

    public String getcString() {
        return cString;
    }

    public String getpString() {
        return pString;
    }
}
