/*
 * Holds the library's global state in public static fields: the host activity, the result, login
 * binding and migration callbacks, and one ONeMobileInterface instance. ONeMobileInterface writes
 * these before it starts each screen.
 */
package com.lib.ocbcnispcore.caller;

import android.app.Activity;

public class ONeMobile {

    public static Activity activity;
    public static ONeMobileInterface instance;
    public static CallerActivity callerActivity;
    public static LoginBindingCaller loginBindingCaller;
    public static MigrationCaller migrationCaller;

    /**
     * Creates the instance on the first call and returns the same one afterwards, unless
     * setInstance replaces it.
     */
    public static ONeMobileInterface sharedInstance() {
        if (instance == null) {
            instance = new ONeMobileInterface();
        }
        return instance;
    }

    public static CallerActivity getCallerActivity() {
        return callerActivity;
    }

    public static void setCallerActivity(CallerActivity callerActivity) {
        ONeMobile.callerActivity = callerActivity;
    }

    /**
     * Unlike the other setters this one is package-private, so it can be called only inside this
     * package, as ONeMobileInterface.login does.
     */
    static void setLoginBindingCaller(LoginBindingCaller callerActivity) {
        ONeMobile.loginBindingCaller = callerActivity;
    }

    public static void setMigrationCaller(MigrationCaller callerActivity) {
        ONeMobile.migrationCaller = callerActivity;
    }

    /**
     * Unlike sharedInstance, this returns null until an instance has been created or set.
     */
    public static ONeMobileInterface getInstance() {
        return instance;
    }

    public static void setInstance(ONeMobileInterface instance) {
        ONeMobile.instance = instance;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity activity) {
        ONeMobile.activity = activity;
    }

}
