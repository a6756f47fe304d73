/*
 * Binds the widgets of a transfer form: a toolbar, three input labels, five numbered labels, an
 * entry field, a default-account block, a remark field, a save checkbox with an alias field, two
 * share labels and four buttons. Every widget field is found once in the constructor from the root
 * passed to BaseView and exposed through its own getter, with no setters. The class also carries a
 * static QRTransferACKModel that is shared across every instance and starts null.
 */
package com.brivevex.onemobileapp.app.litemode.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CEditText;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.litemode.models.QRTransferACKModel;
import com.brivevex.onemobileapp.commons.BaseView;

public class FundTransferView extends BaseView {

    /**
     * The field declarations sit below the constructor. This works because they have no
     * initializers, so each holds null until the body assigns it.
     */
    public FundTransferView(View rootView) {
        super(rootView);

        // The toolbar is looked up in this form's root, so it must belong to the same inflated
        // layout. A toolbar that lives elsewhere in the window would leave this field null.
        tlOneMobile = (Toolbar) rootView.findViewById(R.id.tlOneMobile);

        // These label ids share names with the ones in the acknowledgement view. findViewById
        // searches only this root, so the two screens can reuse the ids without picking up each
        // other's widgets.
        tvAckLabel01 = (CTextView) rootView.findViewById(R.id.tvAckLabel01);
        tvAckLabel02 = (CTextView) rootView.findViewById(R.id.tvAckLabel02);
        tvAckLabel03 = (CTextView) rootView.findViewById(R.id.tvAckLabel03);
        tvAckLabel04 = (CTextView) rootView.findViewById(R.id.tvAckLabel04);
        tvAckLabel05 = (CTextView) rootView.findViewById(R.id.tvAckLabel05);
        tvInput01 = (CTextView) rootView.findViewById(R.id.tvInput01);
        tvInput02 = (CTextView) rootView.findViewById(R.id.tvInput02);
        tvInput03 = (CTextView) rootView.findViewById(R.id.tvInput03);
        etInput01 = (CEditText) rootView.findViewById(R.id.etInput01);

        // The container and its three labels are looked up separately. Hiding the container is how
        // a caller would hide the whole default-account block, while the labels carry its text.
        llTrfDefaultAccount = (LinearLayout) rootView.findViewById(R.id.llTrfDefaultAccount);
        tvTrfDefaultAccount = (CTextView) rootView.findViewById(R.id.tvTrfDefaultAccount);
        tvTrfDefaultProduct = (CTextView) rootView.findViewById(R.id.tvTrfDefaultProduct);
        tvTrfDefaultAccNo = (CTextView) rootView.findViewById(R.id.tvTrfDefaultAccNo);


        // The remark field, the save checkbox and the alias field are separate widgets. This class
        // does not link the checkbox to the alias field; any enabling of one by the other is left
        // to callers.
        etInputRemark = (CEditText) rootView.findViewById(R.id.etInputRemark);
        cbSaveBene = (CheckBox) rootView.findViewById(R.id.cbSaveBene);
        ertInputAlias = (CEditText) rootView.findViewById(R.id.ertInputAlias);

        tvShareInfo1 = (CTextView) rootView.findViewById(R.id.tvShareInfo1);
        tvShareInfo2 = (CTextView) rootView.findViewById(R.id.tvShareInfo2);

        // Four buttons are bound, and this class sets no click listener on any of them.
        btnCancel = (CButton) rootView.findViewById(R.id.btnCancel);
        btnTransfer = (CButton) rootView.findViewById(R.id.btnTransfer);
        btnShareLink = (CButton) rootView.findViewById(R.id.btnShareLink);
        btnTrfChangeAccount = (CButton) rootView.findViewById(R.id.btnTrfChangeAccount);
    }

    Toolbar tlOneMobile;

    CTextView tvInput01;
    CTextView tvInput02;
    CTextView tvInput03;

    CTextView tvAckLabel01;
    CTextView tvAckLabel02;
    CTextView tvAckLabel03;
    CTextView tvAckLabel04;
    CTextView tvAckLabel05;

    CEditText etInput01;

    LinearLayout llTrfDefaultAccount;
    CTextView tvTrfDefaultAccount;
    CTextView tvTrfDefaultProduct;
    CTextView tvTrfDefaultAccNo;

    CEditText etInputRemark;
    CheckBox cbSaveBene;
    CEditText ertInputAlias;

    CTextView tvShareInfo1;
    CTextView tvShareInfo2;

    CButton btnCancel;
    CButton btnTransfer;
    CButton btnShareLink;
    CButton btnTrfChangeAccount;

    /**
     * Being static, this one value belongs to the class, not to a screen. It is shared by every
     * FundTransferView, readable without an instance and kept as long as the class stays loaded.
     * Nothing here assigns it, so readers must handle its starting null.
     */
    public static QRTransferACKModel qrTransferACKModel = null;

    public Toolbar getTlOneMobile() {
        return tlOneMobile;
    }

    public CTextView getTvAckLabel01() {
        return tvAckLabel01;
    }

    public CTextView getTvAckLabel02() {
        return tvAckLabel02;
    }

    public CTextView getTvAckLabel03() {
        return tvAckLabel03;
    }

    public CTextView getTvAckLabel04() {
        return tvAckLabel04;
    }

    public CTextView getTvAckLabel05() {
        return tvAckLabel05;
    }

    public CEditText getEtInput01() {
        return etInput01;
    }

    public LinearLayout getLlTrfDefaultAccount() {
        return llTrfDefaultAccount;
    }

    public CTextView getTvTrfDefaultAccount() {
        return tvTrfDefaultAccount;
    }

    public CTextView getTvTrfDefaultProduct() {
        return tvTrfDefaultProduct;
    }

    public CTextView getTvTrfDefaultAccNo() {
        return tvTrfDefaultAccNo;
    }

    public CEditText getEtInputRemark() {
        return etInputRemark;
    }

    public CheckBox getCbSaveBene() {
        return cbSaveBene;
    }

    public CEditText getErtInputAlias() {
        return ertInputAlias;
    }

    public CTextView getTvShareInfo1() {
        return tvShareInfo1;
    }

    public CTextView getTvShareInfo2() {
        return tvShareInfo2;
    }

    public CButton getBtnCancel() {
        return btnCancel;
    }

    public CButton getBtnTransfer() {
        return btnTransfer;
    }

    public CButton getBtnShareLink() {
        return btnShareLink;
    }

    public CButton getBtnTrfChangeAccount() {
        return btnTrfChangeAccount;
    }

    public CTextView getTvInput01() {
        return tvInput01;
    }

    public CTextView getTvInput02() {
        return tvInput02;
    }

    public CTextView getTvInput03() {
        return tvInput03;
    }

}
