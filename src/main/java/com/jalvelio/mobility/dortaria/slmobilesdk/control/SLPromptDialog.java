/*
 * Shows and closes at most one tracked progress dialog and one tracked alert dialog, keeping them
 * in static fields with flags that record whether each was shown. Each prompt method can first
 * close whatever is tracked, then builds, shows and stores its new dialog, replacing the earlier
 * reference. Alert buttons report back through an SLDialogListener, passing the caller's request
 * code and data.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.control;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jalvelio.mobility.dortaria.slmobilesdk.listener.SLDialogListener;

public class SLPromptDialog {

	private static ProgressDialog progressDialog;
	private static AlertDialog.Builder alertBuilder;
	private static AlertDialog alertDialog;
	/**
	 * Each flag is set true when its dialog is shown; dismissAnyDialog acts only when at least one
	 * of them is true.
	 */
	private static boolean alertShowing, progressShowing;

	public static void setProgressDialogMessage(String message) {
		if (progressDialog != null) {
			progressDialog.setMessage(message);
		}
	}
	
	public static void setAlertDialogMessage(String message) {
		if (alertDialog != null) {
			alertDialog.setMessage(message);
		}
	}
	
	/**
	 * Exceptions thrown while dismissing are caught and printed, so callers never receive them.
	 */
	public static void dismissAnyAlertDialog() {
		try {
			if (alertDialog != null) {
				alertDialog.dismiss();
				alertBuilder = null;
				alertDialog = null;
				alertShowing = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void dismissAnyProgressDialog() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void dismissAnyDialog() {
		try {
			// If neither flag is set, nothing is dismissed, even when a dialog reference is still
			// held.
			if (alertShowing || progressShowing) {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
					progressShowing = false;
				}
				if (alertDialog != null) {
					alertDialog.dismiss();
					alertBuilder = null;
					alertDialog = null;
					alertShowing = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void promptProgressDialog(Context context, String message, boolean dialogCancelable,
			boolean dialogCanceledOnTouchOutside, boolean dismissPreviousDialog) {
		// When this is false, the earlier dialog stays on screen, but its reference is overwritten
		// below, so later dismiss calls reach only the new dialog.
		if (dismissPreviousDialog) {
			if (alertShowing || progressShowing) {
				dismissAnyDialog();
			}
		}
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(dialogCancelable);
		progressDialog.setCanceledOnTouchOutside(dialogCanceledOnTouchOutside);
		progressDialog.show();
		progressShowing = true;
	}
	
	public static void promptAlertDialog_1Btn(final Context context, final int requestCode,
                                              String title, String message,
                                              String neutralBtnText, final Object data,
                                              final SLDialogListener dialogListener, boolean dismissPreviousDialog) {
		if (dismissPreviousDialog) {
			if (alertShowing || progressShowing) {
				dismissAnyDialog();
			}
		}
		alertBuilder = new AlertDialog.Builder(context);
		if (!SLValidator.isNull(title)) {
			alertBuilder.setTitle(title);
		}
		alertBuilder.setMessage(message);
		// The alert is not cancelable, so Back and outside touches do not close it; only the
		// button does.
		alertBuilder.setCancelable(false);
		
		alertBuilder.setNeutralButton(neutralBtnText,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (dialogListener != null) {
							// The request code and data let a single listener tell apart the
							// dialogs it opened.
							dialogListener.onDialogNeutralClick(requestCode, data);
						}
					}
				});
		
		alertDialog = alertBuilder.create();
		alertDialog.show();
		alertShowing = true;
	}
	
	public static void promptAlertDialog_2Btn(final Context context, final int requestCode, final String title, final String message,
			String positiveButtonText, String negativeButtonText, final Object data,
			final SLDialogListener dialogListener, boolean dismissPreviousDialog) {
		if (dismissPreviousDialog) {
			if (alertShowing || progressShowing) {
				dismissAnyDialog();
			}
		}
		alertBuilder = new AlertDialog.Builder(context);
		if (!SLValidator.isNull(title)) {
			alertBuilder.setTitle(title);
		}
		alertBuilder.setMessage(message);
		alertBuilder.setCancelable(false);
		
		alertBuilder.setPositiveButton(positiveButtonText,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (dialogListener != null) {
							dialogListener.onDialogPositiveClick(requestCode, data);
						}
					}
				});
		alertBuilder.setNegativeButton(negativeButtonText,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (dialogListener != null) {
							dialogListener.onDialogNegativeClick(requestCode, data);
						}
					}
				});

		alertDialog = alertBuilder.create();
		alertDialog.show();
		alertShowing = true;
	}

}
