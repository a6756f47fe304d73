package com.brivevex.onemobileapp.utils;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/**
 * The shell's AppsFlyer events: the module's events, and events tied to the signed-in user.
 */
public class AppsFlyer extends com.norlanix.brivevex.mbanking2.util.AppsFlyer {
    private final Context context;

    public AppsFlyer(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Logs the event with the user's name as its value.
     */
    public void setAppsFlyerUserName(String userName, String event) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put(event, userName);
        AppsFlyerLib.getInstance().logEvent(context, event, eventValue);
    }
}
