package com.norlanix.brivevex.registration.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.norlanix.brivevex.registration.R;

/**
 * The registration screens' one loading dialog. A new show replaces whatever was showing.
 */
public final class LoadingDialog {
    private static ProgressDialog dialog;

    private LoadingDialog() {
    }

    public static void showLoading(Context context) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setTitle(null);
        dialog.setMessage(context.getString(R.string.loading));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Safe to call when nothing is showing.
     */
    public static void dismiss() {
        try {
            if (dialog != null) {
                dialog.cancel();
            }
        } catch (IllegalArgumentException ignored) {
            // the window is already gone
        }
        dialog = null;
    }
}
