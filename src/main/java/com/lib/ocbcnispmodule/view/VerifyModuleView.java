/*
 * Holds the widgets of a code verification screen and some public state that the screen logic
 * reads and writes directly. The constructor binds only the widgets, by id lookup in the passed
 * view. The token model and counters are left for callers to fill in. Unlike the other holders, it
 * uses plain Button and TextView types, so any widget subclass in the layout satisfies the casts.
 */
package com.lib.ocbcnispmodule.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.model.ModelVerifyToken;

public class VerifyModuleView {
    /**
     * Stays null until a caller assigns it, since the constructor never touches it.
     */
    public ModelVerifyToken modelVerifyToken;
    /**
     * Both counters start at 0: smsCounter explicitly, and maxCounter by the Java default for int
     * fields.
     */
    public int maxCounter, smsCounter = 0;
    TextView moduleToolbarTitle, modulDesc, tvFirstTimeLogin;
    EditText moduleVerifyCode;
    Button moduleBtnCancel, moduleBtnSubmit;
    Button btnResendSMSToken;
    ImageButton moduleBtnBack;
    RelativeLayout errorMessageWrp;
    TextView errorMessage;

    /**
     * A missing id leaves its field null, and that null surfaces only when the getter's result is
     * used.
     */
    public VerifyModuleView(View view) {
        moduleToolbarTitle = (TextView) view.findViewById(R.id.moduleToolbarTitle);
        modulDesc = (TextView) view.findViewById(R.id.modulDesc);
        tvFirstTimeLogin = (TextView) view.findViewById(R.id.tvFirstTimeLogin);
        moduleVerifyCode = (EditText) view.findViewById(R.id.moduleVerifyCode);
        moduleBtnCancel = (Button) view.findViewById(R.id.moduleBtnCancel);
        moduleBtnSubmit = (Button) view.findViewById(R.id.moduleBtnSubmit);
        btnResendSMSToken = (Button) view.findViewById(R.id.btnResendSMSToken);
        moduleBtnBack = (ImageButton) view.findViewById(R.id.moduleBtnBack);
        errorMessageWrp = (RelativeLayout) view.findViewById(R.id.errorMessageWrp);
        errorMessage = (TextView) view.findViewById(R.id.errorMessage);

    }

    public TextView getModuleToolbarTitle() {
        return moduleToolbarTitle;
    }

    public TextView getModulDesc() {
        return modulDesc;
    }

    public TextView getTvFirstTimeLogin() {
        return tvFirstTimeLogin;
    }

    public EditText getModuleVerifyCode() {
        return moduleVerifyCode;
    }

    public Button getModuleBtnCancel() {
        return moduleBtnCancel;
    }

    public Button getModuleBtnSubmit() {
        return moduleBtnSubmit;
    }

    public Button getBtnResendSMSToken() {
        return btnResendSMSToken;
    }

    public ImageButton getModuleBtnBack() {
        return moduleBtnBack;
    }

    public RelativeLayout getErrorMessageWrp() {
        return errorMessageWrp;
    }

    public TextView getErrorMessage() {
        return errorMessage;
    }
}
