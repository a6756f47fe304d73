/*
 * Caches the widgets of a login screen, including a WebView, a username field, a passcode
 * component and an error message area, by looking them up once in the constructor. Callers then
 * reach them through getters. The ids resolve against the com.lib.ocbcnispcore R class. Several
 * fields use the module's own CButton, CEditText and CTextView types, so the layout must declare
 * those exact classes or the casts fail.
 */
package com.lib.ocbcnispmodule.view;

import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispmodule.component.passcode.Passcode;
import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CEditText;
import com.lib.ocbcnispmodule.component.ui.CTextView;

public class LoginViewHolder {
    CButton btnSubmitUsername;
    WebView webViewHSM;
    CEditText txtUsername;
    CTextView errorMessage, toolbarTitle, tvSubTitle, please_enter_your_on_mobile_banking,
            please_enter_your_passcode_for_your_account, dont_have_user_id;
    ImageButton btnBack;
    CButton btnCancel, btnRegisterNow, btnForgot;
    RelativeLayout errorMessageWrp;
    /**
     * The constructor never sets this field and it has no getter. It stays null until a caller
     * assigns it, and reading it earlier throws NullPointerException.
     */
    public Animation animShake;
    Passcode pcPassword;

    /**
     * The lookups run once, against the subtree of the view passed in. An id absent from that
     * subtree leaves its field null rather than failing here.
     */
    public LoginViewHolder(View view) {
        btnSubmitUsername = (CButton) view.findViewById(R.id.btnSubmitUsername);
        btnCancel = (CButton) view.findViewById(R.id.btnCancel);
        webViewHSM = (WebView) view.findViewById(R.id.webViewHSM);
        txtUsername = (CEditText) view.findViewById(R.id.txtUsername);
        errorMessage = (CTextView) view.findViewById(R.id.errorMessage);
        btnBack = (ImageButton) view.findViewById(R.id.btnBack);
        btnCancel = (CButton) view.findViewById(R.id.btnCancel);
        errorMessageWrp = (RelativeLayout) view.findViewById(R.id.errorMessageWrp);
        toolbarTitle = (CTextView) view.findViewById(R.id.toolbarTitle);

        // From here on, the fields read the heading and instruction text views, the two extra
        // buttons and the passcode component.
        tvSubTitle = (CTextView) view.findViewById(R.id.tvSubTitle);
        please_enter_your_on_mobile_banking = (CTextView) view.findViewById(R.id.please_enter_your_on_mobile_banking);
        please_enter_your_passcode_for_your_account = (CTextView) view.findViewById(R.id.please_enter_your_passcode_for_your_account);
        dont_have_user_id = (CTextView) view.findViewById(R.id.dont_have_user_id);
        this.btnRegisterNow = (CButton) view.findViewById(R.id.btnRegisterNow);
        this.btnForgot = (CButton) view.findViewById(R.id.btnForgot);
        pcPassword = (Passcode) view.findViewById(R.id.pcPassword);
    }

    public CTextView getTvSubTitle() {
        return tvSubTitle;
    }

    public CButton getBtnSubmitUsername() {
        return btnSubmitUsername;
    }

    public WebView getWebViewHSM() {
        return webViewHSM;
    }

    public CEditText getTxtUsername() {
        return txtUsername;
    }

    public CTextView getErrorMessage() {
        return errorMessage;
    }

    public ImageButton getBtnBack() {
        return btnBack;
    }

    public CButton getBtnCancel() {
        return btnCancel;
    }

    public RelativeLayout getErrorMessageWrp() {
        return errorMessageWrp;
    }

    public CTextView getToolbarTitle() {
        return toolbarTitle;
    }

    public CTextView getPlease_enter_your_on_mobile_banking() {
        return please_enter_your_on_mobile_banking;
    }

    public CTextView getPlease_enter_your_passcode_for_your_account() {
        return please_enter_your_passcode_for_your_account;
    }

    public CTextView getDont_have_user_id() {
        return dont_have_user_id;
    }

    public CButton getBtnRegisterNow() {
        return btnRegisterNow;
    }

    public CButton getBtnForgot() {
        return btnForgot;
    }

    /**
     * The passcode component is the same instance for the life of the holder, so state set on it
     * persists across calls.
     */
    public Passcode getPcPassword() {
        return pcPassword;
    }
}
