/*
 * Gathers the actions of the contact screen: three CButton controls for calling, opening and
 * emailing, four plain Buttons for social links and feedback, and a CTextView for the address. All
 * of them are found once in the constructor from the root view. Callers get them through getters
 * and attach behaviour themselves, while the public contactUsList string and listContactUs list
 * carry contact data for that code.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;
import android.widget.Button;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.models.ContactUs;
import com.brivevex.onemobileapp.commons.BaseView;

import java.util.ArrayList;

public class ContactUsView extends BaseView {

    public String contactUsList;
    public ArrayList<ContactUs> listContactUs;

    CButton btnCall, btnOpen, btnSendEmail;
    Button btnFacebook, btnInstagram, btnTwitter, btnGiveUsFeedback;
    CTextView tvContactAddress;

    public ContactUsView(View contactUsView) {
        super(contactUsView);

        // The resource ids and getter names end with a suffix that the field names drop, so the
        // call button's getter and id do not match the field btnCall. When tracing usage, search
        // by the id or the getter rather than the field name.
        btnCall = (CButton) contactUsView.findViewById(R.id.btnCallBRIVEVEX);
        btnOpen = (CButton)contactUsView.findViewById(R.id.btnOpenBRIVEVEX);
        btnSendEmail = (CButton)contactUsView.findViewById(R.id.btnSendEmailBRIVEVEX);
        btnFacebook = (Button)contactUsView.findViewById(R.id.btnFacebookBRIVEVEX);
        btnInstagram = (Button)contactUsView.findViewById(R.id.btnInstagramBRIVEVEX);
        btnTwitter = (Button)contactUsView.findViewById(R.id.btnTwitterBRIVEVEX);
        btnGiveUsFeedback = (Button)contactUsView.findViewById(R.id.btnGiveUsFeedback);
        tvContactAddress = (CTextView)contactUsView.findViewById(R.id.tvContactAddress);
    }

    public CButton getBtnCallBRIVEVEX() {
        return btnCall;
    }

    public CButton getBtnOpenBRIVEVEX() {
        return btnOpen;
    }

    public CButton getBtnSendEmailBRIVEVEX() {
        return btnSendEmail;
    }

    public Button getBtnFacebookBRIVEVEX() {
        return btnFacebook;
    }

    public Button getBtnInstagramBRIVEVEX() {
        return btnInstagram;
    }

    public Button getBtnTwitterBRIVEVEX() { return btnTwitter; }

    public Button getBtnGiveUsFeedback() {
        return btnGiveUsFeedback;
    }

    public CTextView getTvContactAddress() { return tvContactAddress; }
}
