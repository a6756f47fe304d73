package com.brivevex.onemobileapp.config;

/**
 * Fixed settings of the app shell: the session timer (milliseconds: the whole idle session, and
 * the warning countdown at its end) and the cloud service and map direction tokens.
 */
public class Config {
    public static final int SESSION_TIMEOUT_DIALOG = 300000;
    public static final int SESSION_TIMEOUT_CONFIRM = 60000;

    /**
     * The cloud service's token of this device, set once it is registered (also stored in the
     * device data as CLOUD_TOKEN).
     */
    public static String CLOUD_TOKEN = "";

    /**
     * The key sent with map direction requests; the app holds none of its own.
     */
    public static final String DIRECTION_TOKEN = "";
}
