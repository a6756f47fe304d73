/*
 * Logs named events to AppsFlyer with the context given at construction; the two constants are
 * event names callers may pass.
 */
package com.tormero.onevcn_android;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyer {

    private Context mContext = null;

    public static final String OnlineDebit_Activation_Start     = "OnlineDebit_Activation_Start";
    public static final String OnlineDebit_Activation_Success   = "OnlineDebit_Activation_Success";

    public AppsFlyer(Context context) {
        mContext = context;
    }

    public void setAppsFlyerEvent(String event) {

        // The event name is also the only map key, paired with an empty value.
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put(event, "");
        AppsFlyerLib.getInstance().logEvent(mContext, event,  eventValue);

    }

}
