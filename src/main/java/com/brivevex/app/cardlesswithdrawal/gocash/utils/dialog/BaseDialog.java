/*
 * Contract implemented by CommonDialog, ConfirmationDialog, IntroDialog and NFCDialog: initLayout
 * inflates and binds the content view, and createDialog builds, shows and wires a dialog that
 * reports the outcome through the DialogListener.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.brivevex.app.cardlesswithdrawal.gocash.data.models.dialog.DialogRequest;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.listener.DialogListener;

public interface BaseDialog {

    View initLayout(Activity activity);
    Dialog createDialog(Activity activity, DialogRequest dialogRequest, DialogListener listener);

}
