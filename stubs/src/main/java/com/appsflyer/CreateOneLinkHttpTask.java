/* Stand-in for the AppsFlyer SDK's OneLink task (not served): only its listener type is used. */
package com.appsflyer;

public final class CreateOneLinkHttpTask {
    private CreateOneLinkHttpTask() {
    }

    public interface ResponseListener {
        void onResponse(String link);

        void onResponseError(String error);
    }
}
