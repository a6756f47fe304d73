/*
 * Looks up the views of an account-recovery screen from an already inflated layout and exposes
 * them through getters, so screen logic need not repeat the findViewById calls. Every lookup
 * happens once in the constructor, which binds the holder to that one view tree. The ids come from
 * the com.lib.ocbcnispcore R class, so the layout passed in must declare them. The fields are
 * package-private, so other classes in this package can also reach them without the getters.
 */
package com.lib.ocbcnispmodule.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispmodule.component.passcode.Passcode;
import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;

import java.io.Serializable;

public class ForgotAuthView implements Serializable {
    /**
     * Each field stays null if its id is missing from the tree passed to the constructor.
     */
    Passcode pcPassword;
    CTextView tvStep, tvToolbarTitle;
    EditText etCardNumber, etPhoneNumber;
    ImageButton iBtnCalendar, ibtnBack;
    CButton btnCancel, btnSubmit, btnLoginAgain;
    ImageView ivCardNumber, ivSuccessForgot, ivLogo;
    TextView tvFlagCardNumber, tvFlagPhoneNumber, tvFlagBirthday, tvTitle, tvBirthdayField;
    LinearLayout llMandatory;
    RelativeLayout rlBirthday;

    /**
     * findViewById searches only below view. A missing id yields null, and a cast of null
     * succeeds, so the error shows up later as a null getter result. An id bound to a widget of
     * another type fails right here with ClassCastException.
     */
    public ForgotAuthView(View view) {
        pcPassword = (Passcode) view.findViewById(R.id.pcPassword);
        tvStep = (CTextView) view.findViewById(R.id.tvStep);
        tvToolbarTitle = (CTextView) view.findViewById(R.id.tvToolbarTitle);
        etCardNumber = (EditText) view.findViewById(R.id.etCardNumber);
        etPhoneNumber = (EditText) view.findViewById(R.id.etPhoneNumber);
        iBtnCalendar = (ImageButton) view.findViewById(R.id.iBtnCalendar);
        ibtnBack = (ImageButton) view.findViewById(R.id.ibtnBack);
        btnCancel = (CButton) view.findViewById(R.id.btnCancel);
        btnSubmit = (CButton) view.findViewById(R.id.btnSubmit);
        btnLoginAgain = (CButton) view.findViewById(R.id.btnLoginAgain);
        ivCardNumber = (ImageView) view.findViewById(R.id.ivCardNumber);
        ivSuccessForgot = (ImageView) view.findViewById(R.id.ivSuccessForgot);
        ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
        tvFlagCardNumber = (TextView) view.findViewById(R.id.tvFlagCardNumber);
        tvFlagPhoneNumber = (TextView) view.findViewById(R.id.tvFlagPhoneNumber);
        tvFlagBirthday = (TextView) view.findViewById(R.id.tvFlagBirthday);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvBirthdayField = (TextView) view.findViewById(R.id.tvBirthdayField);
        llMandatory = (LinearLayout) view.findViewById(R.id.llMandatory);
        rlBirthday = (RelativeLayout) view.findViewById(R.id.rlBirthday);
    }

    /**
     * Every getter returns the instance found at construction and never searches again.
     */
    public Passcode getPcPassword() {
        return pcPassword;
    }

    public CTextView getTvStep() {
        return tvStep;
    }

    public CTextView getTvToolbarTitle() {
        return tvToolbarTitle;
    }

    public EditText getEtCardNumber() {
        return etCardNumber;
    }

    public EditText getEtPhoneNumber() {
        return etPhoneNumber;
    }

    public ImageButton getiBtnCalendar() {
        return iBtnCalendar;
    }

    public ImageButton getIbtnBack() {
        return ibtnBack;
    }

    public CButton getBtnCancel() {
        return btnCancel;
    }

    public CButton getBtnSubmit() {
        return btnSubmit;
    }

    public CButton getBtnLoginAgain() {
        return btnLoginAgain;
    }

    public ImageView getIvCardNumber() {
        return ivCardNumber;
    }

    public ImageView getIvSuccessForgot() {
        return ivSuccessForgot;
    }

    public ImageView getIvLogo() {
        return ivLogo;
    }

    public TextView getTvFlagCardNumber() {
        return tvFlagCardNumber;
    }

    public TextView getTvFlagPhoneNumber() {
        return tvFlagPhoneNumber;
    }

    public TextView getTvFlagBirthday() {
        return tvFlagBirthday;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvBirthdayField() {
        return tvBirthdayField;
    }

    public LinearLayout getLlMandatory() {
        return llMandatory;
    }

    /**
     * A layout that replaces or re-inflates the views leaves this holder pointing at the old ones.
     */
    public RelativeLayout getRlBirthday() {
        return rlBirthday;
    }
}
