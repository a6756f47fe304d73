/*
 * Stand-in for the Salesforce Marketing Cloud SDK (marketingcloudsdk 8.x, not served). Marketing
 * is not rebuilt: the SDK is ready at once and keeps the contact key locally.
 */
package com.salesforce.marketingcloud;

import com.salesforce.marketingcloud.registration.RegistrationManager;

public class MarketingCloudSdk {
    private static final MarketingCloudSdk INSTANCE = new MarketingCloudSdk();
    private final RegistrationManager registrationManager = new RegistrationManager();

    public static void requestSdk(WhenReadyListener listener) {
        listener.ready(INSTANCE);
    }

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }
}
