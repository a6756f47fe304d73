/* Stand-in for the Dynatrace agent's user action (not served): holds its name and request tag. */
package com.dynatrace.android.agent;

public class DTXAction {
    private final String requestTag;

    DTXAction(String requestTag) {
        this.requestTag = requestTag;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public void reportEvent(String event) {
    }

    public void reportError(String error, Throwable throwable) {
    }

    public void leaveAction() {
    }
}
