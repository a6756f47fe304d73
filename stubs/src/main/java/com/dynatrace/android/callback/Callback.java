/*
 * Stand-in for the Dynatrace agent's instrumentation hooks (com.dynatrace.agent:agent-android is not
 * served). The app calls them from every Activity lifecycle method; monitoring is not rebuilt, so
 * each hook does nothing.
 */
package com.dynatrace.android.callback;

import android.app.Activity;

public final class Callback {
    private Callback() {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onPostCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPostResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
