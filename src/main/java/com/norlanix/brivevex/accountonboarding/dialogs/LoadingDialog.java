/*
 * Keeps at most one static, non-cancelable progress dialog plus a timeout timer. Each show first
 * dismisses any previous dialog and timer, then schedules a new timeout and shows the dialog. When
 * the timeout fires it dismisses the dialog and runs the given callback; the default timeout is
 * 360000 ms, six minutes.
 */
package com.norlanix.brivevex.accountonboarding.dialogs;

import android.app.ProgressDialog;
import android.content.Context;

import com.norlanix.brivevex.accountonboarding.R;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialog {

	private static ProgressDialog dialog;

	private static Timer timeoutTimer;

	/**
	 * 360 * 1000 ms is six minutes, used by show and showWithMessage.
	 */
	private static int timeoutMillis = 360 * 1000;

	public static void show(Context context) {
		showWithMessage(context, context.getString(R.string.loading));
	}

	public static void showWithMessage(Context context, String message) {

		showWithTimeout(context, message, new TimeoutCallback() {
			@Override
			public void onTimeout() {
				LoadingDialog.dismiss();
			}
		}, timeoutMillis);
	}

	public static void showWithTimeout(Context context, String message, TimeoutCallback timeoutCallback, int timeout) {
		// Dismissing first also cancels the previous timer; without it an old timeout could close
		// the new dialog early.
		LoadingDialog.dismiss();

		scheduleTimeout(timeoutCallback, timeout);

		dialog = new ProgressDialog(context);
		dialog.setTitle(null);
		dialog.setMessage(message);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Safe to call repeatedly: both references are nulled, so a second call does nothing.
	 */
	public static void dismiss() {
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer = null;
		}

		try {
			if (dialog != null) {
				dialog.cancel();
				dialog = null;
			}
		} catch (IllegalArgumentException e) {
			dialog = null;
		}
	}

	public static boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}

	private static void scheduleTimeout(final TimeoutCallback callback, int timeout) {

		timeoutTimer = new Timer();

		// The task runs on the Timer's own thread and dismisses before calling the callback, so
		// the callback sees no dialog showing.
		TimerTask task = new TimerTask() {
			public void run() {
				LoadingDialog.dismiss();
				if (callback != null) {
					callback.onTimeout();
				}
			}
		};

		timeoutTimer.schedule(task, timeout);
	}
}
