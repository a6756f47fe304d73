/*
 * Collects nineteen numbered labels, a status image and three buttons of a transfer
 * acknowledgement layout, looked up once in the constructor from the root also given to BaseView.
 * Each field has exactly one getter and no setter, so callers fill in text and attach click
 * handling through the returned widgets. The label numbers map straight onto the ids tvAckLabel01
 * through tvAckLabel19. Adding a label therefore means adding the layout id, a field, a lookup and
 * a getter together.
 */
package com.brivevex.onemobileapp.app.litemode.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class FundTransferAcknowledgeView extends BaseView {
    CTextView ackLabel01;
    CTextView ackLabel02;
    CTextView ackLabel03;
    CTextView ackLabel04;
    CTextView ackLabel05;
    CTextView ackLabel06;
    CTextView ackLabel07;
    CTextView ackLabel08;
    CTextView ackLabel09;
    CTextView ackLabel10;
    CTextView ackLabel11;
    CTextView ackLabel12;
    CTextView ackLabel13;
    CTextView ackLabel14;
    CTextView ackLabel15;
    CTextView ackLabel16;
    CTextView ackLabel17;
    CTextView ackLabel18;
    CTextView ackLabel19;
    ImageView ackStatusImage;
    /**
     * Two of the buttons are CButton and the save button is a plain Button. Each cast in the
     * constructor must match the widget class declared in the layout, or construction throws
     * ClassCastException.
     */
    CButton ackOkButton;
    CButton ackShareButton;
    Button ackSaveButton;

    /**
     * All lookups search the same root. If the layout lacks an id, construction still succeeds,
     * but that field stays null and its getter returns null, so the failure shows up only when the
     * widget is used.
     */
    public FundTransferAcknowledgeView(View rootView){
        super(rootView);
        ackLabel01 = (CTextView) rootView.findViewById(R.id.tvAckLabel01);
        ackLabel02 = (CTextView) rootView.findViewById(R.id.tvAckLabel02);
        ackLabel03 = (CTextView) rootView.findViewById(R.id.tvAckLabel03);
        ackLabel04 = (CTextView) rootView.findViewById(R.id.tvAckLabel04);
        ackLabel05 = (CTextView) rootView.findViewById(R.id.tvAckLabel05);
        ackLabel06 = (CTextView) rootView.findViewById(R.id.tvAckLabel06);
        ackLabel07 = (CTextView) rootView.findViewById(R.id.tvAckLabel07);
        ackLabel08 = (CTextView) rootView.findViewById(R.id.tvAckLabel08);
        ackLabel09 = (CTextView) rootView.findViewById(R.id.tvAckLabel09);
        ackLabel10 = (CTextView) rootView.findViewById(R.id.tvAckLabel10);
        ackLabel11 = (CTextView) rootView.findViewById(R.id.tvAckLabel11);
        ackLabel12 = (CTextView) rootView.findViewById(R.id.tvAckLabel12);
        ackLabel13 = (CTextView) rootView.findViewById(R.id.tvAckLabel13);
        ackLabel14 = (CTextView) rootView.findViewById(R.id.tvAckLabel14);
        ackLabel15 = (CTextView) rootView.findViewById(R.id.tvAckLabel15);
        ackLabel16 = (CTextView) rootView.findViewById(R.id.tvAckLabel16);
        ackLabel17 = (CTextView) rootView.findViewById(R.id.tvAckLabel17);
        ackLabel18 = (CTextView) rootView.findViewById(R.id.tvAckLabel18);
        ackLabel19 = (CTextView) rootView.findViewById(R.id.tvAckLabel19);
        ackStatusImage = (ImageView) rootView.findViewById(R.id.imgAckStatus);
        ackOkButton = (CButton) rootView.findViewById(R.id.btnAckOk);
        ackShareButton = (CButton) rootView.findViewById(R.id.btnShareAck);
        ackSaveButton = (Button) rootView.findViewById(R.id.btnSaveAck);
    }

    /**
     * The getters are not in numeric order, and their order carries no meaning.
     */
    public CTextView getTvAckLabel08() {
        return ackLabel08;
    }

    public CTextView getTvAckLabel09() {
        return ackLabel09;
    }

    public CTextView getTvAckLabel10() {
        return ackLabel10;
    }

    public CButton getBtnShareAck() {
        return ackShareButton;
    }

    public Button getBtnSaveAck() {
        return ackSaveButton;
    }

    public CTextView getTvAckLabel07() {
        return ackLabel07;
    }

    public CTextView getTvAckLabel01() {
        return ackLabel01;
    }

    public CTextView getTvAckLabel02() {
        return ackLabel02;
    }

    public CTextView getTvAckLabel03() {
        return ackLabel03;
    }

    public CTextView getTvAckLabel04() {
        return ackLabel04;
    }

    public CTextView getTvAckLabel05() {
        return ackLabel05;
    }

    public CTextView getTvAckLabel06() {
        return ackLabel06;
    }

    public ImageView getImgAckStatus() {
        return ackStatusImage;
    }

    public CButton getBtnAckOk() {
        return ackOkButton;
    }

    public CTextView getTvAckLabel11() {
        return ackLabel11;
    }

    public CTextView getTvAckLabel12() {
        return ackLabel12;
    }

    public CTextView getTvAckLabel13() {
        return ackLabel13;
    }

    public CTextView getTvAckLabel14() {
        return ackLabel14;
    }

    public CTextView getTvAckLabel15() {
        return ackLabel15;
    }

    public CTextView getTvAckLabel16() {
        return ackLabel16;
    }

    public CTextView getTvAckLabel17() {
        return ackLabel17;
    }

    public CTextView getTvAckLabel18() {
        return ackLabel18;
    }

    public CTextView getTvAckLabel19() {
        return ackLabel19;
    }
}
