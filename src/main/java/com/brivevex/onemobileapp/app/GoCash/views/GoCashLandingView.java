/*
 * Finds the landing screen's two action buttons and its title and description labels once from the
 * root view and returns them through getters. The public listAccount field is a data slot that
 * this class never touches.
 */
package com.brivevex.onemobileapp.app.GoCash.views;

import android.view.View;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class GoCashLandingView  extends BaseView {
    public String listAccount;

    CButton otpButton, qrNfcButton;
    CTextView titleText, descText;

    public GoCashLandingView(final View pView) {
        super(pView);

        // If the view with this id is not a CButton, the cast throws during construction, before
        // any of the later lookups run.
        otpButton = (CButton) pView.findViewById(R.id.btnOTP);
        qrNfcButton = pView.findViewById(R.id.btnQRNFC);
        titleText = pView.findViewById(R.id.tvTitle);
        descText = pView.findViewById(R.id.tvDesc);
    }

    public CButton getBtnOTP() {
        return otpButton;
    }

    public CButton getBtnQRNFC() {
        return qrNfcButton;
    }

    public CTextView getTvTitle() {
        return titleText;
    }

    public CTextView getTvDesc() {
        return descText;
    }
}
