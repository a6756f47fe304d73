package com.brivevex.app.cardlesswithdrawal.gocash.utils.listener;

import com.brivevex.app.cardlesswithdrawal.gocash.data.models.dialog.DialogResponse;

/**
 * Called when the dialog closes, telling whether confirm or cancel ended it.
 */
public interface DialogListener {

    /**
     * Dialog dismiss event.
     *
     * @param isConfirm   To check is user press confirm or cancel button.
     * @param extra      The model for extra data.
     */
    void onDismiss(boolean isConfirm, DialogResponse extra);
}
