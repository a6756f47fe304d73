package com.lib.ocbcnispmodule.component.loading;

import android.app.ProgressDialog;
import android.content.Context;

import com.lib.ocbcnispcore.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The one loading dialog of the core screens. A new show replaces the dialog that is showing, and
 * the dialog closes by itself after idleTime if nothing cancels it.
 */
public final class Loading {
    private static ProgressDialog progressDialog;
    private static Timer timer;
    private static final int idleTime = 360_000;

    private Loading() {
    }

    public static void showLoading(Context context) {
        showLoading(context, context.getString(R.string.please_wait));
    }

    public static void showLoading(Context context, String message) {
        showLoading(context, message, null);
    }

    public static synchronized void showLoading(Context context, String message, final ILoadingListener listener) {
        cancelLoading();
        final Timer ownTimer = new Timer();
        timer = ownTimer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (Loading.class) {
                    if (timer != ownTimer) {
                        return;
                    }
                    cancelLoading();
                    if (listener != null) {
                        listener.onTimerOut();
                    }
                }
            }
        }, idleTime);

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static synchronized void cancelLoading() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        try {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        } catch (IllegalArgumentException ignored) {
            // the dialog's window is already gone
        }
        progressDialog = null;
    }

    public static boolean isShowingLoading() {
        return progressDialog != null && progressDialog.isShowing();
    }
}
