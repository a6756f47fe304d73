/* Stand-in for the Dynatrace agent's web request timing (not served): timing is not reported. */
package com.dynatrace.android.agent;

import java.net.MalformedURLException;
import java.net.URL;

public class WebRequestTiming {
    private final String requestTag;

    WebRequestTiming(String requestTag) {
        this.requestTag = requestTag;
    }

    public void startWebRequestTiming() {
    }

    /** Like the agent's, it declares MalformedURLException for a URL given as text. */
    public void stopWebRequestTiming(String url, int responseCode, String responseMessage) throws MalformedURLException {
    }

    public void stopWebRequestTiming(URL url, int responseCode, String responseMessage) {
    }
}
