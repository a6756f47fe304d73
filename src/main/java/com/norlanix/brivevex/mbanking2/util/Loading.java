/*
 * Shows one app-wide progress dialog with a styled message and closes it after an idle timeout.
 * Each show first cancels any current dialog, timer and another module's loading indicator, then
 * arms a fresh Timer and builds a new non-cancelable dialog. The dialog and timer sit in static
 * fields that the synchronized methods read and write, and each timer task checks that it still
 * owns the timer field before acting.
 */
package com.norlanix.brivevex.mbanking2.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.norlanix.brivevex.mbanking2.R;

import java.util.Timer;
import java.util.TimerTask;

public final class Loading {
    private static ProgressDialog progressDialog;
    private static Timer timer;

    /**
     * Default timeout in milliseconds for Timer.schedule: 360,000 ms is six minutes.
     */
    private static int idleTime = 360_000;

    private Loading() {
    }

    public static void showLoading(final Context context) {
        showLoading(context, context.getString(R.string.mb2_common_alert_loading));
    }

    public static void showLoading(final Context context, final String message) {
        // The timer task has already run cancelLoading before this listener fires, so this second
        // call finds both fields null.
        showLoading(context, message, new ILoadingListener() {
            @Override
            public void onTimerOut() {
                Loading.cancelLoading();
            }
        }, idleTime);
    }

    public static void showLoadingWSCall(final Context context) {
        showLoading(context, context.getString(R.string.mb2_common_alert_loading));
    }

    public static void showLoading(final Context context, final String message, final ILoadingListener listener){
        showLoading(context, message, listener, idleTime);
    }

    public static synchronized void showLoading(final Context context, final String message, final ILoadingListener listener, int idleTime){
        // Cancelling first stops the previous timer, so an earlier timeout can't close the dialog
        // about to be shown.
        cancelLoading();
        progressTimer(listener, idleTime);

        SpannableString spannable = new SpannableString(message);
        spannable.setSpan(new RelativeSizeSpan(1f), 0, spannable.length(), 33);
        spannable.setSpan(new CustomTypefaceSpan("", FontUtil.getTypeFace(context, "TheSans-B5Plain.otf")), 0, spannable.length(), 0);

        progressDialog = new ProgressDialog(context, R.style.LoadingStyle);
        progressDialog.setTitle(null);
        progressDialog.setMessage(spannable);
        // Back and outside taps can't dismiss it; only cancelLoading or the timeout does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static synchronized void cancelLoading() {
        if (com.lib.ocbcnispmodule.component.loading.Loading.isShowingLoading()) {
            com.lib.ocbcnispmodule.component.loading.Loading.cancelLoading();
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        try {
            if (progressDialog != null) {
                progressDialog.cancel();
                progressDialog = null;
            }
        } catch (IllegalArgumentException iae) {
            progressDialog = null;
        }
    }

    public static boolean isShowingLoading() {
        return progressDialog != null && progressDialog.isShowing();
    }

    private static void progressTimer(final ILoadingListener listener, int idleTime) {
        final Timer ownTimer = new Timer();
        timer = ownTimer;

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (Loading.class) {
                    // A task from a timer that has since been replaced returns here, leaving the
                    // newer dialog alone.
                    if (timer != ownTimer) {
                        return;
                    }
                    cancelLoading();

                    // A caller may pass a null listener; the dialog is closed either way.
                    if (listener != null) {
                        listener.onTimerOut();
                    }
                }
            }
        };

        timer.schedule(timerTask, idleTime);
    }
}
