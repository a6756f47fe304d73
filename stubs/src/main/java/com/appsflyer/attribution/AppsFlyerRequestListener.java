/* Stand-in for the AppsFlyer SDK's event request listener (not served); the stand-in SDK sends no requests, so it is never called. */
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int errorCode, String errorDescription);
}
