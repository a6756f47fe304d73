/*
 * Holds a web view, a checkbox and two buttons for a fingerprint terms screen, found by id in the
 * root that is also passed to BaseView. Getter and setter pairs let callers read or swap each
 * reference. The class loads no page, sets no listener and reads no checked state, so all of that
 * is left to its users.
 */
package com.brivevex.onemobileapp.app.litemode.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class FingerprintTncView extends BaseView {
    WebView tncWebView;
    CheckBox tncCheckBox;
    CButton tncNegativeButton;
    CButton tncPositiveButton;

    public FingerprintTncView(View rootView){
        super(rootView);
        tncWebView = (WebView) rootView.findViewById(R.id.wvFingerprintTnc);
        tncCheckBox = (CheckBox) rootView.findViewById(R.id.cbTnc);
        tncNegativeButton = (CButton) rootView.findViewById(R.id.btnTncNegative);
        tncPositiveButton = (CButton)rootView.findViewById(R.id.btnTncPositive);
    }

    public WebView getWvFingerprintTnc() {
        return tncWebView;
    }

    /**
     * Replacing a reference here changes only what the getter returns. The web view shown in the
     * layout stays as it is.
     */
    public void setWvFingerprintTnc(WebView wvFingerprintTnc) {
        this.tncWebView = wvFingerprintTnc;
    }

    public CheckBox getCbTnc() {
        return tncCheckBox;
    }

    public void setCbTnc(CheckBox cbTnc) {
        this.tncCheckBox = cbTnc;
    }

    public CButton getBtnTncNegative() {
        return tncNegativeButton;
    }

    public void setBtnTncNegative(CButton btnTncNegative) {
        this.tncNegativeButton = btnTncNegative;
    }

    public CButton getBtnTncPositive() {
        return tncPositiveButton;
    }

    public void setBtnTncPositive(CButton btnTncPositive) {
        this.tncPositiveButton = btnTncPositive;
    }
}
