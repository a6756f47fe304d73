/*
 * Stand-in for the Dynatrace agent API (not served). Monitoring is not rebuilt: actions and
 * timings are plain objects, and the request tag is a local counter sent in the tag header.
 */
package com.dynatrace.android.agent;

import java.util.concurrent.atomic.AtomicLong;

public final class Dynatrace {
    private static final AtomicLong TAGS = new AtomicLong();

    private Dynatrace() {
    }

    public static DTXAction enterAction(String name) {
        return new DTXAction(nextTag());
    }

    public static String getRequestTagHeader() {
        return "x-dynatrace";
    }

    public static String getRequestTag() {
        return nextTag();
    }

    public static WebRequestTiming getWebRequestTiming(String requestTag) {
        return new WebRequestTiming(requestTag);
    }

    public static void identifyUser(String user) {
    }

    private static String nextTag() {
        return "local-" + TAGS.incrementAndGet();
    }
}
