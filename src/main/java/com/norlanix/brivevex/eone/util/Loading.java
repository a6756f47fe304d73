package com.norlanix.brivevex.eone.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.norlanix.brivevex.eone.R;

/**
 * The module's one loading dialog. A new show replaces whatever was showing.
 */
public final class Loading {
    private static ProgressDialog progressDialog;

    private Loading() {
    }

    public static void showLoading(final Context context) {
        cancelLoading();
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(null);
        progressDialog.setMessage(context.getString(R.string.loading));
        // Back and outside taps do not close it, only cancelLoading does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void cancelLoading() {
        // cancel throws when the dialog's window is already gone; the field is cleared either way.
        try {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        } catch (IllegalArgumentException ignored) {
        }
        progressDialog = null;
    }
}
