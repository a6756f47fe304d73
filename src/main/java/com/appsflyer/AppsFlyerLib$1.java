/*
 * Merges a result map into the attribution map passed in at construction, hands it as JSON under a
 * key through the weakly held context, then passes the merged map on; on failure it stores the
 * unmerged map and forwards the error text.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$1 implements t.c {
    private Map attributionData;
    private AppsFlyerLib appsFlyerLib;
    private WeakReference contextReference;

    AppsFlyerLib$1(AppsFlyerLib appsFlyerLib, Map map, WeakReference weakReference) {
        this.appsFlyerLib = appsFlyerLib;
        this.attributionData = map;
        this.contextReference = weakReference;
    }

    @Override
    public final void ˊ(Map<String, String> map) {
        // Incoming entries overwrite equal keys in the shared map given to the constructor, so the
        // caller's map is changed in place.
        for (String str : map.keySet()) {
            this.attributionData.put(str, map.get(str));
        }
        sendDeepLinkAttribution(this.attributionData);
        AppsFlyerLib.access$7800(this.attributionData);
    }

    @Override
    public final void ˏ(String str) {
        // When AppsFlyerLib.ॱˊ is null, neither the JSON hand-off nor the failure forward happens.
        if (AppsFlyerLib.ॱˊ != null) {
            sendDeepLinkAttribution(this.attributionData);
            AppsFlyerLib.ॱˊ.onAttributionFailure(str);
        }
    }

    // Stores the attribution data as JSON under "deeplinkAttribution" while the context is still alive.
    private void sendDeepLinkAttribution(Map<String, String> map) {
        // A context already cleared from the weak reference makes this skip silently.
        if (this.contextReference.get() != null) {
            String jSONObject = new JSONObject(map).toString();
            AppsFlyerLib.access$6400((Context) this.contextReference.get(), "deeplinkAttribution", jSONObject);
        }
    }
}
