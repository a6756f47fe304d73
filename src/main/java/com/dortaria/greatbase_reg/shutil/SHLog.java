/*
 * Logging wrappers around android.util.Log that write only while the public DEBUG flag is true.
 * Long messages are split into pieces of at most 4000 characters and logged as consecutive
 * entries. Every method returns its input unchanged, so a call can wrap an expression inline. The
 * i, d and e variants map to Log levels; iS and iR add arrow prefixes, and the two-argument forms
 * take a caller tag instead of the fixed TAG.
 */
package com.dortaria.greatbase_reg.shutil;

import android.util.Log;

public final class SHLog {
    /**
     * Off by default; while false nothing is written.
     */
    public static boolean DEBUG = false;

    private static String TAG = "BRIVEVEX";

    /**
     * Upper bound for one log entry; messages at or below it are logged in a single call.
     */
    private static final int MAX_LOG_LENGTH = 4000;

    public static String i(String string) {
        if (DEBUG) {
            // Trace: a 9000-character message gives chunkCount 2, so the loop logs characters
            // [0,4000), then [4000,8000), and finally substring(8000) for the last 1000, because
            // max 12000 reaches past the end.
            if (string.length() > MAX_LOG_LENGTH) {
                int chunkCount = string.length() / MAX_LOG_LENGTH;     // integer
                // division
                for (int i = 0; i <= chunkCount; i++) {
                    // max is the exclusive end of piece i; once it reaches the length, the rest of
                    // the string is taken instead.
                    int max = MAX_LOG_LENGTH * (i + 1);
                    if (max >= string.length()) {
                        Log.i(TAG, string.substring(MAX_LOG_LENGTH * i));
                    } else {
                        Log.i(TAG, string.substring(MAX_LOG_LENGTH * i, max));
                    }
                }
            } else {
                Log.i(TAG, string);
            }
        }
        return string;
    }

    public static String d(String string) {
        if (DEBUG) {
            if (string.length() > MAX_LOG_LENGTH) {
                int chunkCount = string.length() / MAX_LOG_LENGTH;     // integer
                // division
                for (int i = 0; i <= chunkCount; i++) {
                    int max = MAX_LOG_LENGTH * (i + 1);
                    if (max >= string.length()) {
                        Log.d(TAG, string.substring(MAX_LOG_LENGTH * i));
                    } else {
                        Log.d(TAG, string.substring(MAX_LOG_LENGTH * i, max));
                    }
                }
            } else {
                Log.d(TAG, string);
            }
        }
        return string;
    }

    /**
     * Debug level with a caller-supplied tag in place of TAG.
     */
    public static String d(String tag, String string) {
        if (DEBUG) {
            if (string.length() > MAX_LOG_LENGTH) {
                int chunkCount = string.length() / MAX_LOG_LENGTH;     // integer
                // division
                for (int i = 0; i <= chunkCount; i++) {
                    int max = MAX_LOG_LENGTH * (i + 1);
                    if (max >= string.length()) {
                        Log.d(tag, string.substring(MAX_LOG_LENGTH * i));
                    } else {
                        Log.d(tag, string.substring(MAX_LOG_LENGTH * i, max));
                    }
                }
            } else {
                Log.d(tag, string);
            }
        }
        return string;
    }

    /**
     * Same splitting as i, with " --> " before every piece.
     */
    public static String iS(String string) {
        if (DEBUG) {
            if (string.length() > MAX_LOG_LENGTH) {
                int chunkCount = string.length() / MAX_LOG_LENGTH;     // integer
                // division
                for (int i = 0; i <= chunkCount; i++) {
                    int max = MAX_LOG_LENGTH * (i + 1);
                    if (max >= string.length()) {
                        Log.i(TAG, " --> " + string.substring(MAX_LOG_LENGTH * i));
                    } else {
                        Log.i(TAG, " --> " + string.substring(MAX_LOG_LENGTH * i, max));
                    }
                }
            } else {
                Log.i(TAG, " --> " + string);
            }
        }
        return string;
    }

    /**
     * Unlike iS, pieces of a long message carry their index after the arrow, e.g. " <--0 " then "
     * <--1 ", while a short message gets " <-- ".
     */
    public static String iR(String string) {
        if (DEBUG) {
            if (string.length() > MAX_LOG_LENGTH) {
                int chunkCount = string.length() / MAX_LOG_LENGTH;     // integer
                // division
                for (int i = 0; i <= chunkCount; i++) {
                    int max = MAX_LOG_LENGTH * (i + 1);
                    if (max >= string.length()) {
                        Log.i(TAG, " <--" + i + " " + string.substring(MAX_LOG_LENGTH * i));
                    } else {
                        Log.i(TAG, " <--" + i + " " +
                                string.substring(MAX_LOG_LENGTH * i, max));
                    }
                }
            } else {
                Log.i(TAG, " <-- " + string);
            }
        }
        return string;
    }

    /**
     * Info level with a caller-supplied tag in place of TAG.
     */
    public static String i(String tag, String string) {
        if (DEBUG) {
            if (string.length() > MAX_LOG_LENGTH) {
                int chunkCount = string.length() / MAX_LOG_LENGTH;     // integer
                // division
                for (int i = 0; i <= chunkCount; i++) {
                    int max = MAX_LOG_LENGTH * (i + 1);
                    if (max >= string.length()) {
                        Log.i(tag, string.substring(MAX_LOG_LENGTH * i));
                    } else {
                        Log.i(tag, string.substring(MAX_LOG_LENGTH * i, max));
                    }
                }
            } else {
                Log.i(tag, string);
            }
        }
        return string;
    }

    /**
     * Error level, with the same splitting and DEBUG gating as the others.
     */
    public static String e(String string) {
        if (DEBUG) {
            if (string.length() > MAX_LOG_LENGTH) {
                int chunkCount = string.length() / MAX_LOG_LENGTH;     // integer
                // division
                for (int i = 0; i <= chunkCount; i++) {
                    int max = MAX_LOG_LENGTH * (i + 1);
                    if (max >= string.length()) {
                        Log.e(TAG, string.substring(MAX_LOG_LENGTH * i));
                    } else {
                        Log.e(TAG, string.substring(MAX_LOG_LENGTH * i, max));
                    }
                }
            } else {
                Log.e(TAG, string);
            }
        }
        return string;
    }
}
