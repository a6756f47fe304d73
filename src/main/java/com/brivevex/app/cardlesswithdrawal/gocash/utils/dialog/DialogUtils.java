/*
 * Offers static entry points that create and show dialogs, so callers never construct the dialog
 * classes themselves. The four full-screen dialogs are built fresh on each call and shown inside
 * createDialog, and the returned Dialog lets the caller dismiss one early. The loading and
 * progress helpers build platform dialogs that the user cannot cancel, so the caller must dismiss
 * them once the work ends.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.dialog.DialogRequest;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.listener.DialogListener;

public class DialogUtils {

    public static Dialog showCommonDialog(Activity activity, DialogRequest dialogRequest, DialogListener listener) {
        return new CommonDialog().createDialog(activity, dialogRequest, listener);
    }

    public static Dialog showConfirmationDialog(Activity activity, DialogRequest dialogRequest, DialogListener listener) {
        return new ConfirmationDialog().createDialog(activity, dialogRequest, listener);
    }

    public static Dialog showIntroDialog(Activity activity, DialogListener listener) {
        // Null is passed as the request because IntroDialog and NFCDialog never read it. Passing
        // null to CommonDialog or ConfirmationDialog would throw instead.
        return new IntroDialog().createDialog(activity, null, listener);
    }

    public static Dialog showNFCDialog(Activity activity, DialogListener listener) {
        return new NFCDialog().createDialog(activity, null, listener);
    }

    /**
     * The returned dialog stays on screen until the caller dismisses it, because
     * setCancelable(false) blocks dismissal by back press.
     */
    public static AlertDialog showLoadingDialog(Context activity) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        View layout = LayoutInflater.from(activity).inflate(R.layout.gocashqrnfc_spinner_circle, null);
        dialogBuilder.setView(layout);

        AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.gocashqrnfc_transaparent_background);
        dialog.show();

        return dialog;
    }

    public static ProgressDialog showProgressDialog(Context context) {

        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(context.getString(R.string.process));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        return progressDialog;
    }


}
