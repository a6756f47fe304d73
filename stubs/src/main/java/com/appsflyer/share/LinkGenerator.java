/*
 * Stand-in for the AppsFlyer SDK's invite link generator (not served). No OneLink server is
 * asked: the link is the long form, the OneLink template set on AppsFlyerLib with the campaign,
 * channel, referrer and parameters in its query, handed to the listener at once.
 */
package com.appsflyer.share;

import android.content.Context;
import android.net.Uri;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.CreateOneLinkHttpTask;

import java.util.LinkedHashMap;
import java.util.Map;

public class LinkGenerator {
    private final String oneLinkId = AppsFlyerLib.getInstance().getAppInviteOneLink();
    private final Map<String, String> parameters = new LinkedHashMap<>();

    LinkGenerator() {
        parameters.put("pid", "af_app_invites");
    }

    public LinkGenerator setChannel(String channel) {
        return addParameter("af_channel", channel);
    }

    public LinkGenerator setCampaign(String campaign) {
        return addParameter("c", campaign);
    }

    public LinkGenerator setReferrerName(String referrerName) {
        return addParameter("af_referrer_name", referrerName);
    }

    public LinkGenerator addParameter(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public void generateLink(Context context, CreateOneLinkHttpTask.ResponseListener listener) {
        if (oneLinkId == null || oneLinkId.isEmpty()) {
            listener.onResponseError("no OneLink template set");
            return;
        }
        Uri.Builder link = new Uri.Builder().scheme("https").authority("app.onelink.me").appendPath(oneLinkId);
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            if (parameter.getKey() != null && parameter.getValue() != null) {
                link.appendQueryParameter(parameter.getKey(), parameter.getValue());
            }
        }
        listener.onResponse(link.build().toString());
    }
}
