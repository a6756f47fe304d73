package com.norlanix.brivevex.registration.util;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the registration milestones to AppsFlyer.
 */
public class EventTracker {
    private final Context context;

    public EventTracker(Context context) {
        this.context = context;
    }

    public void logEvent(String event) {
        Map<String, Object> values = new HashMap<>();
        values.put(event, "");
        AppsFlyerLib.getInstance().logEvent(context, event, values);
    }
}
