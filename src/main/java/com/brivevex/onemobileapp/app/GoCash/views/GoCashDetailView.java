/*
 * Holds the widgets of a screen showing one GoCash entry's details, looked up once from the root
 * view passed to the constructor. Getters hand those same widget instances to other code, which
 * fills in the text and attaches click handling. The public string fields sit beside the widgets
 * as plain data slots, and this class never reads or writes them.
 */
package com.brivevex.onemobileapp.app.GoCash.views;

import android.view.View;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class GoCashDetailView extends BaseView {
    /**
     * These public fields stay null until outside code assigns them, because nothing in this class
     * sets or uses them.
     */
    public String amount;
    public String status;
    public String benePhone;
    public String GoCashOTP;
    public String GoCashSessionId;
    public String dateExpired;

    /**
     * Package-private references that are assigned once in the constructor, so every getter call
     * returns the same widget instance.
     */
    CTextView titleView, pleaseShareText, recipientNumberText, passCodeText, forAText, amountText,codeWillText, expiredDateText;

    CButton deleteCodeButton, shareCodeButton;

    public GoCashDetailView(final View pView) {
        // The super call must come first in a Java constructor, so all the view lookups below run
        // after BaseView has been built.
        super(pView);

        // findViewById searches only inside pView's hierarchy, and it returns null if the id is
        // not there, so a layout without this id makes the matching getter return null.
        titleView = pView.findViewById(R.id.tvTitle);
        pleaseShareText = pView.findViewById(R.id.tvPleaseShare);
        recipientNumberText = pView.findViewById(R.id.tvRecipientNumber);
        passCodeText = pView.findViewById(R.id.tvPassCode);
        forAText = pView.findViewById(R.id.tvForA);
        amountText = pView.findViewById(R.id.tvAmount);
        codeWillText = pView.findViewById(R.id.tvCodeWill);
        expiredDateText = pView.findViewById(R.id.tvExpiredDate);

        // The buttons are only looked up here, so callers attach click listeners through the
        // getters.
        deleteCodeButton = pView.findViewById(R.id.btnDeleteCode);
        shareCodeButton = pView.findViewById(R.id.btnShareCode);
    }

    /*-----------Textview-----------------*/
    public CTextView getTvTitle() { return titleView; }

    public CTextView getTvPleaseShare() {
        return pleaseShareText;
    }

    public CTextView getTvRecipientNumber() {
        return recipientNumberText;
    }

    public CTextView getTvPassCode() {
        return passCodeText;
    }

    public CTextView getTvForA() {
        return forAText;
    }

    public CTextView getTvAmount() {
        return amountText;
    }

    public CTextView getTvCodeWill() {
        return codeWillText;
    }

    public CTextView getTvExpiredDate() {
        return expiredDateText;
    }

    /*-----------Button-----------------*/
    public CButton getBtnDeleteCode() {
        return deleteCodeButton;
    }

    public CButton getBtnShareCode() {
        return shareCodeButton;
    }
}
