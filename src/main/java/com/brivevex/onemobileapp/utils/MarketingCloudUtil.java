package com.brivevex.onemobileapp.utils;

import android.net.Uri;

/**
 * Where a marketing message (its deep link, e.g. ocbcnispmobile://onemobile?type=vkyc) takes the
 * user.
 */
public class MarketingCloudUtil {

    public enum TARGET_MODULE {
        DASHBOARD,
        VKYC,
        EWALLET,
        NONE
    }

    public static TARGET_MODULE getTargetModule(String deepLink) {
        if (deepLink == null || deepLink.isEmpty()) return TARGET_MODULE.NONE;
        String type = Uri.parse(deepLink).getQueryParameter("type");
        if ("dashboard".equalsIgnoreCase(type)) return TARGET_MODULE.DASHBOARD;
        if ("vkyc".equalsIgnoreCase(type)) return TARGET_MODULE.VKYC;
        if ("ewallet".equalsIgnoreCase(type)) return TARGET_MODULE.EWALLET;
        return TARGET_MODULE.NONE;
    }
}
