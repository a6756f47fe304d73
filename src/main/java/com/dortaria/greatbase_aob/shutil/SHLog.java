/*
 * Wraps android.util.Log so that nothing is written unless the static DEBUG flag is set. Each
 * method returns the message it was given, so a call can sit inside an expression. Messages longer
 * than 4000 characters are written as consecutive slices of at most 4000 characters. Most methods
 * use the fixed TAG, the two-argument overloads take their tag from the caller, and iS and iR add
 * arrow prefixes to the text.
 */
package com.dortaria.greatbase_aob.shutil;

import android.util.Log;

public final class SHLog {
    private static String TAG = "EXAMPLEBANK";
    /**
     * Defaults to false, so every method only returns its message until some caller sets this to
     * true.
     */
    public static boolean DEBUG;

    /**
     * For a 9000-character message the loop runs for i = 0, 1 and 2, logging characters 0-4000 and
     * 4000-8000, then the rest from 8000 through the open-ended substring. The methods below
     * repeat the same slicing. A null message throws only when DEBUG is true, because length() is
     * not reached otherwise.
     */
    public static String i(String message) {
        if (DEBUG) {
            if (message.length() > 4000) {
                for (int i  = 0;i <= (message.length() / 4000);i++) {
                    if (((i+1) * 4000) >= message.length()) {
                        Log.i(TAG, message.substring((i * 4000)));
                    } else {
                        Log.i(TAG, message.substring((i * 4000), (i+1) * 4000));
                    }
                }
            } else {
                Log.i(TAG, message);
            }
        }
        return message;
    }

    public static String d(String message) {
        if (DEBUG) {
            if (message.length() > 4000) {
                for (int i  = 0;i <= (message.length() / 4000);i++) {
                    if (((i+1) * 4000) >= message.length()) {
                        Log.d(TAG, message.substring((i * 4000)));
                    } else {
                        Log.d(TAG, message.substring((i * 4000), (i+1) * 4000));
                    }
                }
            } else {
                Log.d(TAG, message);
            }
        }
        return message;
    }

    /**
     * Uses the same chunking as d(String) at debug level, but with the caller's tag in place of
     * TAG.
     */
    public static String d(String tag, String message) {
        if (DEBUG) {
            if (message.length() > 4000) {
                for (int i  = 0;i <= (message.length() / 4000);i++) {
                    if (((i+1) * 4000) >= message.length()) {
                        Log.d(tag, message.substring((i * 4000)));
                    } else {
                        Log.d(tag, message.substring((i * 4000), (i+1) * 4000));
                    }
                }
            } else {
                Log.d(tag, message);
            }
        }
        return message;
    }

    /**
     * Prefixes each slice with " --> ". The prefix is not counted in the 4000-character slice
     * length.
     */
    public static String iS(String message) {
        if (DEBUG) {
            if (message.length() > 4000) {
                for (int i  = 0;i <= (message.length() / 4000);i++) {
                    if (((i+1) * 4000) >= message.length()) {
                        Log.i(TAG, " --> " + message.substring((i * 4000)));
                    } else {
                        Log.i(TAG, " --> " + message.substring((i * 4000), (i+1) * 4000));
                    }
                }
            } else {
            Log.i(TAG, " --> " + message);
            }
        }
        return message;
    }

    /**
     * A short message gets " <-- ", while each slice of a long one is prefixed with " <--" and its
     * index, so slices 0, 1 and 2 of one message can be told apart and ordered in the log.
     */
    public static String iR(String message) {
        if (DEBUG) {
            if (message.length() > 4000) {
                for (int i  = 0;i <= (message.length() / 4000);i++) {
                    if (((i+1) * 4000) >= message.length()) {
                        Log.i(TAG, " <--" + i + " " + message.substring((i * 4000)));
                    } else {
                        Log.i(TAG, " <--" + i + " " + message.substring((i * 4000), (i+1) * 4000));
                    }
                }
            } else {
                Log.i(TAG, " <-- " + message);
            }
        }
        return message;
    }

    /**
     * Info-level counterpart of d(String, String), using the caller's tag.
     */
    public static String i(String tag, String message) {
        if (DEBUG) {

            if (message.length() > 4000) {
                for (int i  = 0;i <= (message.length() / 4000);i++) {
                    if (((i+1) * 4000) >= message.length()) {
                        Log.i(tag, message.substring((i * 4000)));
                    } else {
                        Log.i(tag, message.substring((i * 4000), (i+1) * 4000));
                    }
                }
            } else {
                Log.i(tag, message);
            }
        }
        return message;
    }

    /**
     * Logs at error level with TAG. Like the other methods it logs nothing when DEBUG is false, so
     * errors are silent in non-debug runs.
     */
    public static String e(String message) {
        if (DEBUG) {
            if (message.length() > 4000) {
                for (int i  = 0;i <= (message.length() / 4000);i++) {
                    if (((i+1) * 4000) >= message.length()) {
                        Log.e(TAG, message.substring((i * 4000)));
                    } else {
                        Log.e(TAG, message.substring((i * 4000), (i+1) * 4000));
                    }
                }
            } else {
                Log.e(TAG, message);
            }
        }
        return message;
    }
}
