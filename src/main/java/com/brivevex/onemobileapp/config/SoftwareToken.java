package com.brivevex.onemobileapp.config;

import android.content.Context;

import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.domain.User;
import com.lib.ocbcnispcore.util.ONCoreHelper;

/**
 * The shell's side of the software token module: the token service's unbind address, dropping
 * this device's token, and whether the signed-in user still confirms with SMS codes.
 */
public class SoftwareToken {
    public static final String UNBOUND_ST_URL = ONCoreHelper.getServiceUrl("softwareToken.unbindSoftwareTokenDevices");

    public static boolean unregister(Context context) {
        return SoftwareTokenUtils.unregister(context);
    }

    /**
     * True when the signed-in user still confirms with an SMS token, so the software token is not
     * set up yet.
     */
    public static boolean checkSMSFromLogin() {
        return StaticData.currentUser != null && User.checkHaveSMSToken();
    }
}
