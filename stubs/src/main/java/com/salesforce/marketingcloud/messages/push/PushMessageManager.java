/* Stand-in for the Marketing Cloud SDK's push manager (not served): tells its pushes by the "_sid" = "SFMC" entry the app's parsers read. */
package com.salesforce.marketingcloud.messages.push;

import com.google.firebase.messaging.RemoteMessage;

public final class PushMessageManager {
    private PushMessageManager() {
    }

    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return message != null && "SFMC".equals(message.getData().get("_sid"));
    }
}
