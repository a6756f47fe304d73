/*
 * Shared string constants for errors, credential types, channel and message types, and
 * single-letter flags.
 */
package com.lib.ocbcnispcore.config;

public class Constant {
    public static final String ERROR = "ERROR";
    /**
     * PASSWORD and USERNAME match the values ONeMobileInterface writes to StaticData.forgetAuth.
     */
    public static final String PASSWORD = "PASSWORD";
    public static final String USERNAME = "USERNAME";

    public static final String CHANEL_ONEMOBILE = "MB";
    public static final String GCM = "GCM";
    public static final String SMS = "SMS";
    public static final String Y = "Y";
    public static final String N = "N";
    public static final String I = "I";
}
