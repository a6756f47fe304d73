package com.norlanix.brivevex.shbaselib_eone.shutil;

/**
 * This fork's name for the greatbase log helper: logs only while greatbase's SHLog.DEBUG is on,
 * and returns the message.
 */
public final class SHLog {

    private SHLog() {
    }

    public static String i(String message) {
        return com.dortaria.greatbase.shutil.SHLog.i(message);
    }

    public static String d(String message) {
        return com.dortaria.greatbase.shutil.SHLog.d(message);
    }

    public static String e(String message) {
        return com.dortaria.greatbase.shutil.SHLog.e(message);
    }

    public static String iR(String message) {
        return com.dortaria.greatbase.shutil.SHLog.iR(message);
    }

    public static String iS(String message) {
        return com.dortaria.greatbase.shutil.SHLog.iS(message);
    }
}
