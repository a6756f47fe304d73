/*
 * Binds a push-notification dialog's title, message and OK button, and also carries the message
 * body as a public string field.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class PushNotificationView extends BaseView {
    /**
     * Never set here and not linked to the message text view; whoever sets it must also copy it
     * into the view if it should be shown.
     */
    public String messageBody;

    CTextView
            titleView,
            messageView;
    CButton okButton;

    public PushNotificationView(View view) {
        super(view);

        titleView = (CTextView) view.findViewById(R.id.tvTitle);
        messageView = (CTextView) view.findViewById(R.id.tvMessage);
        okButton = (CButton) view.findViewById(R.id.btnOK);
    }

    public CTextView getTvTitle() {
        return titleView;
    }

    public CTextView getTvMessage() {
        return messageView;
    }

    public CButton getBtnOK() {
        return okButton;
    }
}
