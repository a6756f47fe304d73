package com.apps;

import java.util.HashMap;
import java.util.Map;

/**
 * Cookies of the sites that NGContentProvider proxies, per host, and request bodies kept for
 * POST/PUT requests, per method and URL. Process-wide.
 */
public class SessionCookieStore {
    private static final Map<String, String> cookies = new HashMap<>();
    private static final Map<String, String> savedData = new HashMap<>();

    public static synchronized String getCookie(String host) {
        return cookies.get(host);
    }

    public static synchronized void saveCookie(String host, String cookie) {
        cookies.put(host, cookie);
    }

    /**
     * The body kept for this request, or null.
     */
    public static synchronized String getSavedData(String method, String url) {
        return savedData.get(method.toUpperCase() + " " + url);
    }
}
