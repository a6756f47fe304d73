/*
 * Handles a crash on any thread it is installed on by relaunching InitialisationActivity in a
 * fresh task, flagged with the UncaughtExceptionHandler extra, then finishing the given activity.
 */
package com.brivevex.onemobileapp.utils;

import android.app.Activity;
import android.content.Intent;

import com.brivevex.onemobileapp.app.Main.activities.InitialisationActivity;

public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    Activity activity;

    public UncaughtExceptionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        Intent intent = new Intent(activity, InitialisationActivity.class);
        intent.putExtra("UncaughtExceptionHandler", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        // Ends the current process right after the relaunch is requested, so nothing after this
        // line runs.
        android.os.Process.killProcess(android.os.Process.myPid());

    }

}
