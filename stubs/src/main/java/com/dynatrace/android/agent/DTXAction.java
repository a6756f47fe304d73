/* Stand-in for the Dynatrace agent's user action (not served): holds its name and request tag. */
package com.dynatrace.android.agent;

import java.net.HttpURLConnection;

public class DTXAction {
    private final String requestTag;

    DTXAction(String requestTag) {
        this.requestTag = requestTag;
    }

    public String getRequestTag() {
        return requestTag;
    }

    /** Sends the action's request tag in the tag header of the request. */
    public void tagRequest(HttpURLConnection connection) {
        connection.setRequestProperty(Dynatrace.getRequestTagHeader(), requestTag);
    }

    public void reportEvent(String event) {
    }

    public void reportError(String error, Throwable throwable) {
    }

    public void leaveAction() {
    }
}
