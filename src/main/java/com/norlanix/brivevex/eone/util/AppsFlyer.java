package com.norlanix.brivevex.eone.util;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.CreateOneLinkHttpTask;
import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The module's AppsFlyer events and refer-a-friend invite links.
 */
public class AppsFlyer {
    private final Context mContext;

    public AppsFlyer(Context context) {
        mContext = context;
    }

    /**
     * Logs the event with the event name as its only value key.
     */
    public void setAppsFlyerEvent(String event) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put(event, "");
        AppsFlyerLib.getInstance().logEvent(mContext, event, eventValue);
    }

    /**
     * Asks for a OneLink invite carrying the referring user; the link (or the error) comes back
     * through the listener.
     */
    public void setAppsGenerateInviteLink(String userId, CreateOneLinkHttpTask.ResponseListener listener) {
        AppsFlyerLib.getInstance().setAppInviteOneLink("YOUR_ONELINK_TEMPLATE_ID");
        LinkGenerator linkGenerator = ShareInviteHelper.generateInviteUrl(mContext);
        linkGenerator.setChannel("referral");
        linkGenerator.setReferrerName(userId);
        linkGenerator.addParameter("referrer_id", userId);
        linkGenerator.generateLink(mContext, listener);
    }
}
