package com.norlanix.brivevex.mbanking2.util;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.CreateOneLinkHttpTask;
import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The module's AppsFlyer events and its refer-a-friend invite link.
 */
public class AppsFlyer {

    private Context mContext = null;

    public AppsFlyer(Context context) {
        mContext = context;
    }

    /**
     * Logs the event with a one-entry value map: the event name as key and an empty string as
     * value.
     */
    public void setAppsFlyerEvent(String event) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put(event, "");
        AppsFlyerLib.getInstance().logEvent(mContext, event, eventValue);
    }

    /**
     * Generates the invite link with the user as referrer; the link (or the error) arrives through
     * listener.
     */
    public void setAppsGenerateInviteLink(String referrer, CreateOneLinkHttpTask.ResponseListener listener) {
        AppsFlyerLib.getInstance().setAppInviteOneLink("YOUR_ONELINK_TEMPLATE_ID");
        LinkGenerator linkGenerator = ShareInviteHelper.generateInviteUrl(mContext);
        linkGenerator.setChannel("OneMobile");
        linkGenerator.setReferrerName(referrer);
        linkGenerator.generateLink(mContext, listener);
    }
}
